/*
 * Shows a paged list of users, ten per page, narrowed by tab type, chosen city and an online-only
 * switch. Every filter change, a pull to refresh and the "UppMainInfo" event reload page 1, while
 * scrolling to the end asks for the next page. getUserList is the one path to the server: it
 * builds the parameters from the current fields and the stored position, then fills or extends
 * mainAdapter. saveLocation, run at start and on each refresh, stores the last known position,
 * reports it and resolves it to a city for the header.
 */
package com.lorriza.maskparty.ui.main;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.MainNewRvAdapter;
import com.lorriza.maskparty.adapter.MainOneRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseFragment;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.entity.MainListEntity;
import com.lorriza.maskparty.entity.UserLocalEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.util.dropdown.PopWindowsUtils;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.CityUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Home tab: the paged list of users (requestUserList), with the two list tabs, a city choice and
 * an online filter. A row opens the user's detail page; "UppMainInfo" (after blocking a user)
 * reloads the list.
 */
public class MainFragment extends BaseFragment {

    @BindView(R.id.main_fg_dingwei_tv)
    TextView mainFgDingweiTv;
    @BindView(R.id.main_fg_dingwei_layout)
    LinearLayout mainFgDingweiLayout;
    @BindView(R.id.main_fg_radio1)
    RadioButton mainFgRadio1;
    @BindView(R.id.main_fg_radio2)
    RadioButton mainFgRadio2;
    @BindView(R.id.main_fg_shaixuan_img)
    ImageView mainFgShaixuanImg;
    @BindView(R.id.main_fg_shaixuan_layout)
    LinearLayout mainFgShaixuanLayout;
    @BindView(R.id.main_fg_rv)
    RecyclerView mainFgRv;
    @BindView(R.id.main_fg_relayout)
    RelativeLayout noMsgRalyout;
    @BindView(R.id.main_swf)
    SwipeRefreshLayout swipeRefreshLayout;

    private MainNewRvAdapter mainAdapter;
    /**
     * Page last requested; getUserList sets or advances it before sending and steps it back when a
     * later page fails.
     */
    private int mPage = 1;
    private String type = "1";      //1 推荐 2 新人
    /**
     * Empty means no city filter and leaves the parameter out of the request; the same holds for
     * isOnline and is_online.
     */
    private String city = "";       //城市筛选
    private String isOnline = "";   //1 只看在线
    private PopupWindow cityPop, filterPop;
    private Geocoder geocoder;

    @Override
    protected int getLayoutResource() {
        return R.layout.main_fg;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initView() {
        mainAdapter = new MainNewRvAdapter();
        mainFgRv.setLayoutManager(new LinearLayoutManager(mContext));
        mainFgRv.setAdapter(mainAdapter);
        mainAdapter.setMyIconItemClickListener(new MainOneRvAdapter.IconMyViewClickListener() {
            @Override
            public void onItemClick(View view, String userId, int xz) {
                Bundle bundle = new Bundle();
                bundle.putString("myids", userId);
                startActivity(UserNewDetailsActivity.class, bundle);
            }
        });
        mainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // isFirst false advances mPage; no loading dialog is shown for further pages.
                getUserList(false, false);
            }
        }, mainFgRv);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // saveLocation stores the position before returning, so the list request right
                // after already sends the new lat/lng.
                saveLocation();
                getUserList(true, false);
            }
        });
        // Locale.CHINA asks the geocoder for place names in Chinese, the text later shown in the
        // header.
        geocoder = new Geocoder(mContext.getApplicationContext(), Locale.CHINA);
        saveLocation();
    }

    @Override
    protected void initData() {
        CityUtils cityUtils = new CityUtils(mContext);
        cityUtils.initJsonData();
        // Both pops are built once here; showPop only swaps the click listener on the shared
        // PopWindowsUtils instance before showing one.
        cityPop = PopWindowsUtils.getInstance().initmPopupWindowView2(getActivity(), cityUtils.options1Items222, 2);
        filterPop = PopWindowsUtils.getInstance().initmPopupWindowView2(getActivity(), Arrays.asList("不限", "只看在线"), 2);
        getUserList(true, true);
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(EventMessage eventMessage) {
        super.onReceiveEvent(eventMessage);
        if ("UppMainInfo".equals(eventMessage.getCode())) {
            getUserList(true, false);
        }
    }

    @OnClick({R.id.main_fg_dingwei_layout, R.id.main_fg_radio1, R.id.main_fg_radio2, R.id.main_fg_shaixuan_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_fg_dingwei_layout:
                showPop(cityPop, 1);
                break;
            case R.id.main_fg_radio1:
                type = "1";
                getUserList(true, true);
                break;
            case R.id.main_fg_radio2:
                type = "2";
                getUserList(true, true);
                break;
            case R.id.main_fg_shaixuan_layout:
                showPop(filterPop, 2);
                break;
        }
    }

    /**
     * which 1 is the city list, 2 the online filter. The choice reloads page 1.
     */
    private void showPop(PopupWindow pop, final int which) {
        // The listener lives on the PopWindowsUtils singleton and is replaced on every showPop;
        // the captured which tells that single callback which pop the choice came from.
        PopWindowsUtils.getInstance().setMyIconItemClickListener(new PopWindowsUtils.IconMyViewClickListener() {
            @Override
            public void onItemClick(View v, int t, int possition, String content) {
                if (which == 1) {
                    // Picking "不限地区" stores "" so no city is sent, while the header still shows
                    // the picked text.
                    city = "不限地区".equals(content) ? "" : content;
                    mainFgDingweiTv.setText(content);
                } else {
                    isOnline = "只看在线".equals(content) ? "1" : "";
                }
                getUserList(true, true);
            }
        });
        // Both pops drop down under the city layout, whichever one was tapped.
        pop.showAsDropDown(mainFgDingweiLayout);
    }

    private void getUserList(boolean isFirst, boolean isShowLoading) {
        // Example: with page 3 loaded, load-more requests 4; any isFirst call goes back to 1.
        mPage = isFirst ? 1 : mPage + 1;
        TreeMap<String, String> map = new TreeMap<>();
        map.put("per_page", "10");
        map.put("current_page", mPage + "");
        map.put("type", type);
        if (!TextUtils.isEmpty(city)) {
            map.put("city", city);
        }
        if (!TextUtils.isEmpty(isOnline)) {
            map.put("is_online", isOnline);
        }
        // lat/lng are sent only after saveLocation has stored a position; until then both are left
        // out.
        if (!TextUtils.isEmpty(SharedPrefsUtils.getValue("latitude"))) {
            map.put("lat", SharedPrefsUtils.getValue("latitude"));
            map.put("lng", SharedPrefsUtils.getValue("longitude"));
        }
        LogUtils.logd("首页参数：" + map);
        Api.getDefault(1)
                .requestUserList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.<MainListEntity>io_main())
                .compose(this.<MainListEntity>bindToLife())
                .subscribe(new MyRxSubscriber<MainListEntity>(mContext, "加载中", isShowLoading) {
                    @Override
                    protected void _onNext(MainListEntity entity) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (entity != null && entity.getCode() == 200 && entity.getData() != null) {
                            // Only page 1 chooses between the empty placeholder and the list;
                            // later pages never switch them.
                            if (mPage == 1) {
                                if (entity.getData().size() > 0) {
                                    AppUtils.setMyViewIsGone(noMsgRalyout);
                                    AppUtils.setMyViewIsVisibity(mainFgRv);
                                } else {
                                    AppUtils.setMyViewIsVisibity(noMsgRalyout);
                                    AppUtils.setMyViewIsGone(mainFgRv);
                                }
                            }
                            // Passes whether this is page 1 and the page size 10, the same value
                            // as per_page.
                            setData(mPage == 1, entity.getData(), mainAdapter, 10);
                        } else if (entity != null) {
                            showShortToast("" + entity.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Example: if page 4 fails, mPage returns to 3, so the next load-more asks
                        // for page 4 again; a failed page 1 leaves mPage at 1.
                        if (mPage > 1) {
                            mPage--;
                            mainAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Keeps the last known position under "latitude"/"longitude", which the online-status and
     * user-detail calls send, tells the server where the user is, and shows the city of that
     * position (also kept as "MY_CITY30"). Nothing happens while there is no fix or no location
     * permission.
     */
    private void saveLocation() {
        Location location = null;
        try {
            LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // Takes the first enabled provider with a cached fix; no new fix is requested, so with
            // none cached nothing is stored or sent.
            for (String provider : lm.getProviders(true)) {
                location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    break;
                }
            }
        } catch (SecurityException e) {
            LogUtils.logd("定位权限未开启");
        }
        if (location == null) {
            return;
        }
        final double lat = location.getLatitude();
        final double lng = location.getLongitude();
        // Stored as text, e.g. 31.2 becomes "31.2", which getUserList sends back as lat and lng.
        SharedPrefsUtils.putValue("latitude", "" + lat);
        SharedPrefsUtils.putValue("longitude", "" + lng);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("lat", "" + lat);
        map.put("lng", "" + lng);
        Api.getDefault(1)
                .requestUserLocal(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.<UserLocalEntity>io_main())
                .compose(this.<UserLocalEntity>bindToLife())
                .subscribe(new MyRxSubscriber<UserLocalEntity>(mContext, "", false) {
                    @Override
                    protected void _onNext(UserLocalEntity entity) {
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
        final Geocoder coder = geocoder;
        // Reverse geocoding blocks, so it runs on the io pool and the city comes back on the main
        // thread.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                List<Address> found = coder.getFromLocation(lat, lng, 1);
                // Returns "" when nothing is found or the first address has no locality; _onNext
                // then ignores it.
                return found == null || found.isEmpty() || found.get(0).getLocality() == null ? "" : found.get(0).getLocality();
            }
        }).compose(RxSchedulers.<String>io_main())
                .compose(this.<String>bindToLife())
                .subscribe(new MyRxSubscriber<String>(mContext, "", false) {
                    @Override
                    protected void _onNext(String myCity) {
                        if (!TextUtils.isEmpty(myCity)) {
                            SharedPrefsUtils.putValue("MY_CITY30", myCity);
                            // The located city fills the header only while no city filter is
                            // chosen, so a picked city is never overwritten.
                            if (TextUtils.isEmpty(city) && mainFgDingweiTv != null) {
                                mainFgDingweiTv.setText(myCity);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.logd("城市获取失败：" + message);
                    }
                });
    }
}

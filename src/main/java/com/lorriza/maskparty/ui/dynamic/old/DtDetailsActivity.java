/*
 * Loads one post from the server by its post id and author id, then shows the author, text, image
 * grid, like and comment counts and the list of users who liked it. The user can also like,
 * comment on or report the post. initView reads the ids from the intent extras, sets up both lists
 * and builds the popup, and initData then starts the load, so the ids are in place before the
 * request is sent. Every request puts its form fields in a TreeMap and sends them with the saved
 * token. It runs on the io scheduler, delivers on the main thread and is bound to the activity
 * lifecycle. The load fills thnumVal, updates_img and target_gender, which the like, image-viewer
 * and comment paths read later.
 */
package com.lorriza.maskparty.ui.dynamic.old;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.DyOneImgRvAdapter;
import com.lorriza.maskparty.adapter.ZanItemRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.DtDeleteEntity;
import com.lorriza.maskparty.entity.DtDetailsEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.LookPicUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.tool.DialogUtils;
import com.lorriza.maskparty.util.tool.SizeUtils;
import com.lorriza.maskparty.view.dialog.ExitDialog;
import com.lorriza.maskparty.view.dialog.PingLunDialog;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DtDetailsActivity extends BaseActivity {
    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.dongtai_des_img)
    ImageView myimg;
    @BindView(R.id.de_details_zan_rv)
    RecyclerView zanRv;
    @BindView(R.id.dt_details_item1_img)
    ImageView dtDetailsItem1Img;
    @BindView(R.id.dt_details_item1_sex)
    ImageView dtDetailsItemSexImg;
    @BindView(R.id.dt_details_item1_tv1)
    TextView dtDetailsItem1Tv1;
    @BindView(R.id.dt_details_item1_status_tv)
    TextView dtDetailsItemStatusTv;
    @BindView(R.id.dt_details_item1_tv2)
    TextView dtDetailsItem1Tv2;
    @BindView(R.id.dt_details_item1_more_img)
    ImageView dtDetailsItem1MoreImg;
    @BindView(R.id.dt_details_item1_dianzan_tv)
    TextView dtDetailsItem1DianzanTv;
    @BindView(R.id.dt_details_item1_dianzan_tv1)
    ImageView dtDetailsItem1DianzanTv1;
    @BindView(R.id.dt_details_item1_pinglun_tv)
    TextView dtDetailsItem1PinglunTv;
    @BindView(R.id.dt_details_item_img_rv)
    RecyclerView dtDetailsItemImgRv;
    /**
     * Image entries from the latest load; stays null until getDtDetails succeeds, so image taps
     * before then do nothing.
     */
    private List<DtDetailsEntity.DataBean.UpdatesBean.ImgBean> updates_img;
    @BindView(R.id.dt_details_content_tv)
    TextView dtDetailsContentTv;
    @BindView(R.id.dt_details_item_img_layout)
    LinearLayout dtDetailsItemImgLayout;
    /**
     * Kept as a field so the comment response handlers can dismiss the dialog opened by
     * onViewClicked232.
     */
    private PingLunDialog pinlundialog;
    /**
     * Like count from the latest load; clickZan adds one to it for display but never writes it
     * back.
     */
    private int thnumVal;
    private DyOneImgRvAdapter dyOneImgRvAdapter;
    private ZanItemRvAdapter zanItemRvAdapter;
    /**
     * These start empty and are replaced from the intent extras in initView; target_gender is set
     * only by a successful load.
     */
    private String updates_id = "";
    private String u_id = "";
    private String target_gender = "";

    @Override
    public int getLayoutId() {
        return R.layout.dt_details_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("动态详情");
        // With no extras the ids stay empty and getDtDetails still sends the request with empty
        // values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            u_id = "" + bundle.getString("u_id");
            updates_id = "" + bundle.getString("updates_id");
        }
        dyOneImgRvAdapter = new DyOneImgRvAdapter();
        // Three columns, so for example five images fill one full row and two cells of the next.
        dtDetailsItemImgRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        dtDetailsItemImgRv.setAdapter(dyOneImgRvAdapter);
        zanItemRvAdapter = new ZanItemRvAdapter();
        zanRv.setLayoutManager(new LinearLayoutManager(mContext));
        zanRv.setAdapter(zanItemRvAdapter);
        // Built once here and reused by every showMyPop2 call instead of creating a popup per tap.
        mCirclePop2 = EasyPopup.create()
                .setContentView(mContext, R.layout.menu_pop_layout2)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .setDimValue(0.4f)
                .setDimColor(getResources().getColor(R.color.color_565656))
                .apply();
    }

    @Override
    public void initData() {
        // The request is asynchronous, so the listener below is attached before any images arrive.
        getDtDetails();
        dyOneImgRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setViewPagerAndZoom(position);
            }
        });
    }

    /**
     * Opens the full-screen viewer at the tapped index, using the URL list rebuilt from
     * updates_img so indexes line up with the grid built in getDtDetails.
     */
    public void setViewPagerAndZoom(int position) {
        if (updates_img != null && updates_img.size() > 0) {
            LogUtils.logd("相册大小：" + updates_img.size());
            // With more than three images the viewer still gets every URL, so position matches the
            // tapped grid cell.
            if (updates_img.size() > 3) {
                List<String> urlList = new ArrayList<>();
                for (int i = 0; i < updates_img.size(); i++) {
                    urlList.add(updates_img.get(i).getUrl());
                }
                LookPicUtils.showPicByUrl(getSupportFragmentManager(), urlList, position);
            } else {
                List<String> urlList = new ArrayList<>();
                for (int i = 0; i < updates_img.size(); i++) {
                    // Prefixing an empty string turns each URL into text, so a null URL becomes
                    // the text "null".
                    urlList.add("" + updates_img.get(i).getUrl());
                }
                LookPicUtils.showPicByUrl(getSupportFragmentManager(), urlList, position);
            }
        }
    }

    /**
     * Back arrow in the shared header closes this screen.
     */
    @OnClick({R.id.unified_head_back_layout})
    public void onViewClicked() {
        closeActivity(this);
    }

    @OnClick({R.id.dt_details_item1_more_img})
    public void onViewClicked22() {
        showMyPop2(dtDetailsItem1MoreImg);
    }

    @OnClick({R.id.dt_details_item1_dianzan_tv})
    public void onViewClickedZan() {
        // Likes the post whose id came from the intent.
        clickZan("" + updates_id);
    }

    @OnClick({R.id.dt_details_item1_pinglun_tv})
    public void onViewClicked232() {
        // Both flags are read by the dialog base class when newInstance builds the dialog.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        pinlundialog = (PingLunDialog) PingLunDialog
                .newInstance(PingLunDialog.class, bundle);
        pinlundialog.show(getSupportFragmentManager(),
                PingLunDialog.class.getName());
        // The listener is set after show and passes the typed text to dtPingLun together with the
        // author id and post id.
        pinlundialog
                .setYesOnclickListener(new PingLunDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick(String contenxt) {
                        dtPingLun("" + u_id, "" + contenxt, "" + updates_id);
                    }
                });
    }

    /**
     * 点赞
     */
    private void clickZan(String updates_id) {
        // TreeMap keeps the fields sorted by key, so they always go out in the same order.
        TreeMap<String, String> map = new TreeMap<>();
        // target_id here is the current user's own id from preferences, not the author's.
        map.put("target_id", "" + SharedPrefsUtils.getValue("UserId30"));
        map.put("updates_id", "" + updates_id);
        LogUtils.logd("动态点赞：" + map);
        Api.getDefault(1)
                .requestDtZan(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose res) {
                        if (res != null && res.getCode() == 200) {
                            showShortToast("点赞成功");
                            dtDetailsItem1DianzanTv1.setImageResource(R.drawable.dy_dz_pic2);
                            // The shown count is derived from the loaded value: with thnumVal 4 it
                            // becomes "5", with 0 or below it becomes "1". Because thnumVal is
                            // unchanged, a second success shows the same number again.
                            if (thnumVal <= 0) {
                                dtDetailsItem1DianzanTv.setText("" + 1);
                            } else {
                                dtDetailsItem1DianzanTv.setText("" + (thnumVal + 1));
                            }
                        } else {
                            // Any code other than 200 shows the server's message and leaves the
                            // icon and count as they were.
                            showShortToast("" + res.getMessage());
                        }
                    }

                    // Network errors are ignored here, so the icon and count stay unchanged.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private ExitDialog exitdialog;
    private EasyPopup mCirclePop2;

    private void showMyPop2(View v) {
        // Horizontal offset from the anchor: for example, if 20dp converts to 60px and the anchor
        // is 48px wide, the offset is 60 - 24 - 10 = 26.
        int pop_width = SizeUtils.dip2px(20) - v.getWidth() / 2 - 10;
        int pop_yoff = -58;
        mCirclePop2.showAtAnchorView(v,
                2, 4,
                pop_width, pop_yoff);
        // The click listener is set again on every show, replacing the previous one on the same
        // reused popup view.
        View contentview2 = mCirclePop2.findViewById(R.id.menu_pop2_layout1);
        contentview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                // The popup is closed first so the report dialog isn't drawn over it.
                mCirclePop2.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("dialog_back", true);
                bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                exitdialog = (ExitDialog) ExitDialog
                        .newInstance(ExitDialog.class, bundle);
                exitdialog.show(getSupportFragmentManager(),
                        ExitDialog.class.getName());
                exitdialog
                        .setYesOnclickListener(new ExitDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick(String contenxt) {
                                // The reason typed in the dialog becomes the report reason, with
                                // the stored post id.
                                dtJuBao(updates_id + "", contenxt, "");
                            }
                        });
            }
        });
    }

    /**
     * 举报
     */
    private void dtJuBao(String updates_id, String reason, String img) {
        // Only the post id and the reason are put in the form; img is not added.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("updates_id", "" + updates_id);
        map.put("reason", "" + reason);
        LogUtils.logd("动态举报：" + map);
        Api.getDefault(1)
                .requestDtJuBao(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose res) {
                        if (res != null && res.getCode() == 200) {
                            // The report dialog closes only on code 200, so on failure it stays
                            // open and the user can retry.
                            exitdialog.dismiss();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 动态详情
     */
    private void getDtDetails() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("updates_id", "" + updates_id);
        map.put("target_id", "" + u_id);
        LogUtils.logd("动态详情：" + map);
        Api.getDefault(1)
                .requestDtDetails(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<DtDetailsEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(DtDetailsEntity res) {
                        // Every view update below depends on code 200; any other response leaves
                        // the layout's initial content in place.
                        if (res != null && res.getCode() == 200) {
                            DtDetailsEntity.DataBean.UpdatesBean users = res.getData().getUpdates();
                            dtDetailsItem1Tv1.setText("" + users.getUsername());
                            dtDetailsContentTv.setText("" + users.getDes());
                            target_gender = "" + users.getGender();
                            String status = "" + users.getStatus();
                            // The status label is shown only when the status text is not empty and
                            // is hidden otherwise.
                            if (!TextUtils.isEmpty(status)) {
                                dtDetailsItemStatusTv.setText("" + status);
                                AppUtils.setMyViewIsVisibity(dtDetailsItemStatusTv);
                            } else {
                                AppUtils.setMyViewIsGone(dtDetailsItemStatusTv);
                            }
                            String sex = "" + users.getGender();
                            // Gender "0" keeps the female default avatar and gets the dy_pic2
                            // icon, and "1" switches to the male default and dy_pic3. Any other
                            // value leaves the gender icon untouched and falls back to moren_nv.
                            int def_icon = R.drawable.moren_nv;
                            if ("0".equals(sex)) {
                                dtDetailsItemSexImg.setImageResource(R.drawable.dy_pic2);
                            } else if ("1".equals(sex)) {
                                def_icon = R.drawable.moren_nan;
                                dtDetailsItemSexImg.setImageResource(R.drawable.dy_pic3);
                            }
                            //图片使用圆圈方式显示
                            GlideUtils.loadCricleByUrl4(mContext, dtDetailsItem1Img,
                                    "" + users.getAvatar(),
                                    3, def_icon);
                            // Created time is shown followed by a "published" suffix.
                            dtDetailsItem1Tv2.setText("" + users.getCreated_at() + "发布");
                            thnumVal = users.getThumb_num();
                            // Counts of zero or less show the label text instead of the number,
                            // both here and for comments.
                            if (thnumVal <= 0) {
                                dtDetailsItem1DianzanTv.setText("点赞");
                            } else {
                                dtDetailsItem1DianzanTv.setText("" + thnumVal);
                            }
                            int pingnum = users.getComment_num();
                            if (pingnum <= 0) {
                                dtDetailsItem1PinglunTv.setText("评论");
                            } else {
                                dtDetailsItem1PinglunTv.setText("" + pingnum);
                            }
                            // Stored for setViewPagerAndZoom. The grid and the viewer both receive
                            // every URL.
                            updates_img = users.getUpdates_img();
                            // The image area is hidden when the post has no images, and shown with
                            // one grid cell per URL otherwise.
                            if (updates_img != null && updates_img.size() > 0) {
                                AppUtils.setMyViewIsVisibity(dtDetailsItemImgLayout);
                                List<String> urlList1 = new ArrayList<>();
                                for (int i = 0; i < updates_img.size(); i++) {
                                    urlList1.add("" + updates_img.get(i).getUrl());
                                }
                                dyOneImgRvAdapter.setNewData(urlList1);
                            } else {
                                AppUtils.setMyViewIsGone(dtDetailsItemImgLayout);
                            }
                            // The current user's id is compared with each liker to decide which
                            // like icon to show.
                            String id = "" + SharedPrefsUtils.getValue("UserId30");
                            List<DtDetailsEntity.DataBean.ThumbBean> zan_datas = res.getData().getThumb();
                            if (zan_datas != null && zan_datas.size() > 0) {
                                zanItemRvAdapter.setNewData(zan_datas);
                                // Each non-matching liker sets the hollow icon until a match sets
                                // the filled one and stops the loop. For example, if the user is
                                // third of five likers, the final icon is filled; if the user is
                                // absent, it is hollow.
                                for (int i = 0; i < zan_datas.size(); i++) {
                                    if (id.equals("" + zan_datas.get(i).getId())) {
                                        dtDetailsItem1DianzanTv1.setImageResource(R.drawable.dy_dz_pic2);
                                        break;
                                    } else {
                                        dtDetailsItem1DianzanTv1.setImageResource(R.drawable.dy_dz_pic1);
                                    }
                                }
                            } else {
                                // With no likers the list adapter keeps whatever data it had, and
                                // only the icon is reset.
                                dtDetailsItem1DianzanTv1.setImageResource(R.drawable.dy_dz_pic1);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 动态评论
     */
    private void dtPingLun(String target_id, String contents, String updates_id) {
        // target_gender comes from the last successful load, so commenting before it finishes
        // sends an empty value.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("target_id", "" + target_id);
        map.put("contents", "" + contents);
        map.put("updates_id", "" + updates_id);
        map.put("target_gender", "" + target_gender);
        LogUtils.logd("动态评论：" + map);
        Api.getDefault(1)
                .requestDtPingLun(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose res) {
                        // The dialog is closed before the result is checked, so it closes on
                        // success, on a rejection and on error alike.
                        if (pinlundialog != null) {
                            pinlundialog.dismiss();
                        }
                        if (res != null && res.getCode() == 200) {
                            showShortToast("评论成功");
                        } else if (res != null && res.getCode() == 207) {
                            DialogUtils.pinglunErrDialog(DtDetailsActivity.this, getSupportFragmentManager(),
                                    "认证后可评论喔","成为会员后可评论喔");
                        } else {
                            showShortToast("" + res.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (pinlundialog != null) {
                            pinlundialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 动态删除
     */
    private void dtDelete(String updates_id) {
        // Sends a delete request for the given post id; both handlers are empty, so the screen
        // doesn't change afterwards.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("updates_id", "" + updates_id);
        LogUtils.logd("动态删除：" + map);
        Api.getDefault(1)
                .requestDtDelete(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<DtDeleteEntity>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(DtDeleteEntity res) {

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees Glide's in-memory image cache when the screen closes, after the base class has
        // done its own teardown.
        Glide.get(mContext).clearMemory();
    }
}

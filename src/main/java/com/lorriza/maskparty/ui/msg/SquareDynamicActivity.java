/*
 * Shows a list of square feed notices. initView sets up the RecyclerView and its child-click
 * routing, and initData fetches the list from the server. The response decides whether the list or
 * an empty-state layout is shown, then hands the items to the base class's setRvData. Taps on an
 * item's image or its view button open a user profile, a post, or an activity details screen,
 * depending on the item's type and owner as compared with values stored in SharedPrefs. On
 * destroy, the screen posts an EventBus message so subscribers can react.
 */
package com.lorriza.maskparty.ui.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.SquareRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.entity.SquareDyEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.MyHdDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.NewDtDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.NewHdDetailsActivity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.EventBusUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.List;
import java.util.TreeMap;

/**
 * 广场动态页面
 */
public class SquareDynamicActivity extends BaseActivity {

    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.square_msg_rv)
    RecyclerView squareMsgRv;
    /**
     * Empty-state layout, shown instead of the list when the server returns no items.
     */
    @BindView(R.id.squaret_nomsg)
    LinearLayout squaret_nomsg;
    /**
     * Created in initView and reused for every load, so it must exist before getSystemMsgInfo
     * delivers data.
     */
    private SquareRvAdapter squareRvAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.square_dynamic_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("广场动态");
        squareRvAdapter = new SquareRvAdapter();
        squareMsgRv.setLayoutManager(new LinearLayoutManager(mContext));
        squareMsgRv.setAdapter(squareRvAdapter);
        // The switch below handles two child view ids and ignores any other child click that
        // reaches this listener.
        squareRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The current user's id is read on each click and decides whether a post or
                // activity opened from the list counts as the user's own.
                String myId = SharedPrefsUtils.getValue("UserId30");
                SquareDyEntity.DataBean item = (SquareDyEntity.DataBean) adapter.getData().get(position);
                if (item != null) {
                    int finalType = item.getType();
                    switch (view.getId()) {
                        case R.id.square_rv_item_img:
                            String myGenger = SharedPrefsUtils.getValue("User_Sex30");
                            // Profiles open only across genders. When the stored gender string
                            // equals the item's gender (for example both "1"), a toast is shown
                            // instead, and its wording depends on whether the stored value is "0".
                            if (myGenger.equals("" + item.getGender())) {
                                if ("0".equals(myGenger)) {
                                    showShortToast("女士无法查看其她女士详情~");
                                } else {
                                    showShortToast("男士无法查看其他男士详情~");
                                }
                            } else {
                                Bundle bundle;
                                bundle = new Bundle();
                                // The profile screen receives the user id under key "myids". Ids
                                // are turned into strings by concatenating them with an empty
                                // string.
                                bundle.putString("myids", "" + item.getUser_id());
                                startActivity(UserNewDetailsActivity.class, bundle);
                            }
                            break;
                        case R.id.square_rv_qukk:
                            // Type 1 opens post details with isMyDt set to the string "yes" or
                            // "no". Type 2 uses a boolean isMyHd and picks a different activity
                            // class depending on the owner. Any other type value does nothing.
                            if (finalType == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putString("updates_id", "" + item.getType_id());
                                bundle.putString("u_id", "" + item.getUser_id());
                                if (myId.equals("" + item.getUser_id())) {
                                    bundle.putString("isMyDt", "yes");
                                } else {
                                    bundle.putString("isMyDt", "no");
                                }
                                startActivity(NewDtDetailsActivity.class, bundle);
                            } else if (finalType == 2) {
                                Bundle bundle = new Bundle();
                                bundle.putString("activity_id", "" + item.getType_id());
                                bundle.putString("u_id", "" + item.getUser_id());
                                // Example: with myId "42" and an item posted by user 42,
                                // MyHdDetailsActivity opens; an item from any other user opens
                                // NewHdDetailsActivity.
                                if (myId.equals("" + item.getUser_id())) {
                                    bundle.putBoolean("isMyHd", true);
                                    startActivity(MyHdDetailsActivity.class, bundle);
                                } else {
                                    bundle.putBoolean("isMyHd", false);
                                    startActivity(NewHdDetailsActivity.class, bundle);
                                }

                            }
                            break;
                    }
                }

            }
        });
    }

    @Override
    public void initData() {
        // Loads once when the screen is created, passing true as isShow to the subscriber.
        getSystemMsgInfo(true);
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @OnClick(R.id.unified_head_back_layout)
    public void onViewClicked() {
        closeActivity(this);
    }

    private void getSystemMsgInfo(boolean isShow) {
        // The request sends an empty parameter map, which the log line below records.
        TreeMap map = new TreeMap<>();
        LogUtils.logd("广场动态：" + map);
        // Concatenating with an empty string means a null stored token is sent as the text "null"
        // rather than as a null argument.
        String token = "" + SharedPrefsUtils.getValue("User_Token30");
        // Both compose steps are applied before subscribing, so whatever thread switching and
        // lifecycle binding they add wraps the whole request; results arrive in _onNext.
        Api.getDefault(1)
                .requestSquareDy(Api.getCacheControl(), token, map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<SquareDyEntity>(mContext, "", isShow) {
                    @Override
                    protected void _onNext(SquareDyEntity entity) {
                        // Only code 200 changes the screen. Any other code, a null entity, or an
                        // error leaves the list and the empty-state layout as they were.
                        if (entity != null && entity.getCode() == 200) {
                            List<SquareDyEntity.DataBean> msgList = entity.getData();
                            // A null or empty list shows the empty-state layout and hides the
                            // RecyclerView; one or more items does the opposite.
                            if (msgList != null && msgList.size() > 0) {
                                AppUtils.setMyViewIsVisibity(squareMsgRv);
                                AppUtils.setMyViewIsGone(squaret_nomsg);
                            } else {
                                AppUtils.setMyViewIsVisibity(squaret_nomsg);
                                AppUtils.setMyViewIsGone(squareMsgRv);
                            }
                            // setRvData is called in both branches, including for a null or empty
                            // list, with 10 passed through as its last argument.
                            setRvData(true, msgList, squareRvAdapter, 10);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy with key "uppMsgInfo" and value "99", so subscribers learn
        // that this screen has closed.
        EventBusUtils.post(new EventMessage<>("uppMsgInfo", "99"));
    }

}

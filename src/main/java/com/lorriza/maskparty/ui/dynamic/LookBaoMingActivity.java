/*
 * Shows the sign-up list for one activity and lets the user open a signer's profile or start a
 * chat with them. initView reads activity_id and SexVal from the launching intent, initData wires
 * the adapter and its click handlers, and onResume fetches the list, so it is reloaded each time
 * the screen returns to the foreground. Both requests send activity_id and the stored User_Token30
 * value. The chat request also sends the tapped entry's user_id, and only a code 200 reply opens
 * the chat screen.
 */
package com.lorriza.maskparty.ui.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMMessage;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.LookBaoMingRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.HdBmListEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.msg.ChatActivity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.List;
import java.util.TreeMap;

/**
 * 查看报名的界面
 */

public class LookBaoMingActivity extends BaseActivity {

    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_back_close_tv)
    TextView unifiedHeadBackCloseTv;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;

    @BindView(R.id.look_baoming_rv)
    RecyclerView lookBaomingRv;
    @BindView(R.id.look_baoming_swf)
    SwipeRefreshLayout lookBaomingSwf;
    private LookBaoMingRvAdapter lookBaoMingRvAdapter;
    /**
     * Both stay null when the intent has no extras; the requests then send the text "null",
     * because null + "" yields "null".
     */
    private String activity_id, SexVal;
    @BindView(R.id.look_baoming_nomsg_layout)
    RelativeLayout lookBaoMingNoRelayout;

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("查看报名");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activity_id = bundle.getString("activity_id");
            SexVal = bundle.getString("SexVal");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.look_baoming_activity;
    }

    @Override
    public void initData() {
        // The adapter is created once here and later only its data is replaced, so each reload
        // from onResume reuses the same list view.
        lookBaoMingRvAdapter = new LookBaoMingRvAdapter();
        lookBaomingRv.setLayoutManager(new LinearLayoutManager(mContext));
        lookBaomingRv.setAdapter(lookBaoMingRvAdapter);
        lookBaoMingRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the cast relies on the list
                // holding only the HdBmListEntity.DataBean items set by getLookBookInfo.
                HdBmListEntity.DataBean data = (HdBmListEntity.DataBean) adapter.getData().get(position);
                if (data != null) {
                    // The entry's user_id, as text, becomes the myids extra for the detail screen.
                    String myids = data.getUser_id() + "";
                    String HxUserName = data.getHx_username() + "";
                    String User_HeadImg = data.getUsername() + "";
                    //跳转到详情
                    String userGender = SharedPrefsUtils.getValue("User_Sex30");
                    //userGender  我自己的性别

                    if (userGender.equals(data.getGender() + "")) {
                        // Reached when the stored own gender equals the entry's gender as text:
                        // own "1" and an entry gender of 1 give "1".equals("1"). Here "0" picks
                        // the ladies' message and any other shared value picks the men's.
                        if ("0".equals(userGender)) {
                            showShortToast("女士无法查看其她女士详情~");
                        } else {
                            showShortToast("男士无法查看其他男士详情~");
                        }
                    } else {
                        // Different genders open the detail screen; for example, own "0" and an
                        // entry gender of 1 land here.
                        Bundle bundle = new Bundle();
                        bundle.putString("myids", myids + "");
                        startActivity(UserNewDetailsActivity.class, bundle);
                    }
                }
            }
        });
        lookBaoMingRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HdBmListEntity.DataBean data = (HdBmListEntity.DataBean) adapter.getData().get(position);
                // A tap on a child view of a row starts the chat request with the entry's user_id,
                // hx_username and username, matching targetId, MyName and DuiFangName in that
                // order.
                getLookBookDueChat(data.getUser_id() + "", data.getHx_username() + "", data.getUsername() + "");
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData refreshes the list whenever the user comes back,
        // for example from the detail or chat screen opened from this list.
        getLookBookInfo();
    }

    /**
     * ButterKnife routes taps on the header's back layout to this method, and the binding class
     * wires it through a debounced listener.
     */
    @OnClick({R.id.unified_head_back_layout})
    public void onViewClicked() {
        closeActivity(this);

    }


    //获取活动报名列表
    private void getLookBookInfo() {
        // TreeMap keeps the parameters in key order, so the logged map lists activity_id before
        // target_gender.
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("activity_id", activity_id + "");
        // Sends the SexVal string from the intent unchanged as target_gender.
        paramMap.put("target_gender", SexVal + "");
        LogUtils.logd("活动报名列表：" + paramMap);
        Api.getDefault(1)
                .requestHdBmList(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", paramMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<HdBmListEntity>(mContext, "", true) {
                    @Override
                    protected void _onNext(HdBmListEntity respose) {
                        // Replies that are null or carry any code other than 200 leave both views
                        // and the adapter as they were.
                        if (respose != null && respose.getCode() == 200) {
                            List<HdBmListEntity.DataBean> HdBmlist = respose.getData();
                            // A non-empty list hides the empty-state layout, shows the refresh
                            // container and replaces the adapter's data. A null or empty list does
                            // the reverse and leaves the old adapter data behind the hidden
                            // container.
                            if (HdBmlist != null && HdBmlist.size() > 0) {

                                AppUtils.setMyViewIsGone(lookBaoMingNoRelayout);
                                AppUtils.setMyViewIsVisibity(lookBaomingSwf);


                                lookBaoMingRvAdapter.setNewData(HdBmlist);

                            } else {
                                AppUtils.setMyViewIsVisibity(lookBaoMingNoRelayout);
                                AppUtils.setMyViewIsGone(lookBaomingSwf);

                            }
                        }


                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //报名活动之后请求聊天，成功后打开聊天界面
    private void getLookBookDueChat(String targetId, String MyName, String DuiFangName) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        // activity_id comes from the intent, as in the list request, and target_id is the tapped
        // signer's user_id.
        paramMap.put("activity_id", activity_id + "");
        paramMap.put("target_id", targetId + "");
        LogUtils.logd("报名活动之后的聊天接口：" + paramMap);
        Api.getDefault(1)
                .requestHdDueChat(Api.getCacheControl(),
                        SharedPrefsUtils.getValue("User_Token30") + "",
                        paramMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        // Only a code 200 reply opens the chat; any other reply makes this method
                        // open nothing.
                        if (respose != null && respose.getCode() == 200) {

                            Bundle bundle = new Bundle();
                            // The hx_username passed in as MyName fills both userId and myName.
                            // The entry's username becomes userTitle, and isShowTitle is true.
                            bundle.putString("userId", MyName + "");
                            // The chat type is sent as the enum constant's string form, produced
                            // by the concatenation with "".
                            bundle.putString("chatType", EMMessage.ChatType.Chat + "");
                            bundle.putBoolean("isShowTitle", true);
                            bundle.putString("userTitle", DuiFangName + "");
                            bundle.putString("myName", MyName + "");
                            startActivity(ChatActivity.class, bundle);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });

    }


}

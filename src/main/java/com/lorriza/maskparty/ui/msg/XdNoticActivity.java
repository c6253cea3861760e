/*
 * Lists the users found in the follow_user_list of the signed-in user's follow-notice response and
 * offers two tap actions per row. initView attaches an XdNoticRvAdapter with two listeners. The
 * icon listener opens another user's details after a gender-match check, and the child-click
 * listener opens BeHeartBeatActivty for one button id. initData fetches the list once; the
 * response handler unwraps data.follow_user_list, switches between the list and infoNomsg, and
 * passes the rows to setRvData. Closing the screen posts the shared event-bus message.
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
import com.lorriza.maskparty.adapter.XdNoticRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.entity.MsgXdListEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.ui.mine.BeHeartBeatActivty;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.EventBusUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.List;
import java.util.TreeMap;

/**
 * 心动通知
 */
public class XdNoticActivity extends BaseActivity {


    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.info_nomsg)
    LinearLayout infoNomsg;
    @BindView(R.id.xd_notic_rv)
    RecyclerView xdNoticRv;

    /**
     * Created in initView; the child-click handler reads rows back from it by position, and the
     * fetch handler fills it.
     */
    private XdNoticRvAdapter xdNoticRvAdapter;

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }


    @Override
    protected void initInjector() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.xd_notic_activity;
    }


    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("心动通知");
        xdNoticRvAdapter = new XdNoticRvAdapter();
        xdNoticRv.setLayoutManager(new LinearLayoutManager(mContext));
        xdNoticRv.setAdapter(xdNoticRvAdapter);
        xdNoticRvAdapter.setMyIconItemClickListener(new XdNoticRvAdapter.IconMyViewClickListener() {
            @Override
            public void onItemClick(View view, MsgXdListEntity.DataBean.FollowUserListBean itemsBean, int position) {
                // Null rows are ignored; otherwise the stored User_Sex30 text is compared with ""
                // + gender. Example: stored "0" and gender 0 match, so the toast for a "0" value
                // is shown. Stored "0" and gender 1 differ, so UserNewDetailsActivity opens with
                // the user id as text under "myids".
                if (itemsBean != null) {
                    String value = SharedPrefsUtils.getValue("User_Sex30");
                    if (value.equals("" + itemsBean.getGender())) {
                        if ("0".equals(value)) {
                            showShortToast("女士无法查看其她女士详情~");
                        } else {
                            showShortToast("男士无法查看其他男士详情~");
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("myids", "" + itemsBean.getUser_id());
                        startActivity(UserNewDetailsActivity.class, bundle);
                    }
                }
            }
        });
        // Only the view with id xd_notic_rv_item_layout_go is acted on; any other child id falls
        // to the empty default. The row is looked up by position before the switch, so it is read
        // even for ids that are then ignored.
        xdNoticRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MsgXdListEntity.DataBean.FollowUserListBean itemsBean = xdNoticRvAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.xd_notic_rv_item_layout_go:
                        Bundle bundle = new Bundle();
                        // Unlike the icon path, no gender check happens here. The row's gender is
                        // passed on as text under "my_gender"; for example, 1 becomes "1".
                        bundle.putString("my_gender", "" + itemsBean.getGender());
                        startActivity(BeHeartBeatActivty.class, bundle);
                        break;
                    default:
                }
            }
        });
    }

    @Override
    public void initData() {
        // Single fetch with the dialog flag on; nothing else in this class reloads the list.
        getSystemMsgInfo(true);
    }

    /**
     * 获取心动通知
     */
    private void getSystemMsgInfo(boolean isHaveDialog) {
        // Left empty, so no parameters are sent and the log shows "{}"; only the User_Token30
        // token identifies the user.
        TreeMap<String, String> recordAudioMap = new TreeMap<>();
        LogUtils.logd("心动通知：" + recordAudioMap);
        Api.getDefault(1).requestMsgFollowList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), recordAudioMap)
                .compose(RxSchedulers.<MsgXdListEntity>io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<MsgXdListEntity>(mContext, "", isHaveDialog) {
                    @Override
                    protected void _onNext(MsgXdListEntity msgXdListEntity) {
                        if (msgXdListEntity != null) {
                            // Any code other than 200, like the empty _onError, leaves the list
                            // and infoNomsg as the layout set them.
                            if (msgXdListEntity.getCode() == 200) {
                                // Here the rows sit one level deeper than on the other message
                                // screens, so the code expects getData() to be present on a 200
                                // response.
                                List<MsgXdListEntity.DataBean.FollowUserListBean> data = msgXdListEntity.getData().getFollow_user_list();
                                // At least one row shows xdNoticRv and hides infoNomsg; a null or
                                // empty list shows infoNomsg instead. setRvData runs either way.
                                if (data != null && data.size() > 0) {
                                    AppUtils.setMyViewIsVisibity(xdNoticRv);
                                    AppUtils.setMyViewIsGone(infoNomsg);
                                } else {
                                    AppUtils.setMyViewIsVisibity(infoNomsg);
                                    AppUtils.setMyViewIsGone(xdNoticRv);
                                }
                                setRvData(true, data, xdNoticRvAdapter, 10);
                            }
                        }

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    @OnClick(R.id.unified_head_back_layout)
    public void onViewClicked() {
        closeActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy with key "uppMsgInfo" and value "99", the same pair the
        // system and wallet screens send.
        EventBusUtils.post(new EventMessage<>("uppMsgInfo", "99"));
    }
}

/*
 * Shows the invite-friends screen. initView picks reward texts by the stored user sex and sets up
 * the QQ and WeChat share APIs and the list adapter. initData then loads page one of the
 * invitation list and registers load-more paging. Page one also fills is_receive, vip_num and
 * gold, which later drive the VIP-claim button and the withdraw request. The invite button fetches
 * the share title, text and link from the server, stores them in fxTitle and fxContont, and opens
 * a dialog that sends the link to a WeChat chat, the WeChat timeline or QQ.
 */
package com.lorriza.maskparty.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.InvitationListAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.InvitationListEntity;
import com.lorriza.maskparty.entity.ShareUrlEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.tool.Util;
import com.lorriza.maskparty.view.dialog.BaseDialogFragment;
import com.lorriza.maskparty.view.dialog.CloseDialog;
import com.lorriza.maskparty.view.dialog.FenXiangDialog;
import com.lorriza.maskparty.view.dialog.InvitationRuleDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;
import java.util.TreeMap;

/**
 * 邀请好友
 */
public class InvitationFriendActivity extends BaseActivity {

    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.invitation_rule1_tv)
    TextView invitationRule1Tv;
    @BindView(R.id.invitation_rule2_tv)
    TextView invitationRule2Tv;
    @BindView(R.id.invitation_sex_number_tv)
    TextView invitationSexNumberTv;
    @BindView(R.id.invitation_withdrawal_number_tv)
    TextView invitationWithdrawalNumberTv;
    @BindView(R.id.invitation_man_tv)
    TextView invitationmanTv;
    @BindView(R.id.invitation_list_rv)
    RecyclerView invitationListRv;
    @BindView(R.id.invitation_no_layout)
    LinearLayout invitationNoLayout;
    @BindView(R.id.invitation_withdrawal_tv)
    TextView invitationWithdrawalTv;
    @BindView(R.id.invitation_invitation_friend_tv)
    TextView invitation_invitation_friend_tv;
    @BindView(R.id.invitation_list_title_v)
    View invitationListTitleV;
    @BindView(R.id.invitation_list_title_ll)
    LinearLayout invitationListTitleLl;

    /**
     * Read once in initView. The value "0" selects the gold-reward texts, and any other value
     * selects the VIP-trial texts.
     */
    private String userSex;
    private Tencent mTencent;//QQ Api管理类
    private String APP_ID = "YOUR_QQ_APP_ID";
    private String fxTitle = "";//分享标题
    private String fxContont = "";//分享内容
    private IWXAPI api;

    private InvitationListAdapter invitationListAdapter;
    /**
     * Page number starting at 1 and sent as current_page. It is raised before each load-more
     * request and lowered again if that request fails.
     */
    private int mPage = 1;


    /**
     * Stays -1 until the first page loads. Only a value of 1 lets a tap on invitation_man_tv open
     * the claim dialog.
     */
    private int is_receive = -1;//是否能领取vip体验期 1:可以
    private BaseDialogFragment invitationRuleDialog;
    private int vip_num;//已邀请人数
    /**
     * Taken from getReceive on page one and sent unchanged as the gold parameter of
     * requestWithdraw. It is 0 before the first load.
     */
    private int gold;//金币

    @Override
    public int getLayoutId() {
        return R.layout.invitation_friend_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("邀请好友");

        // Appending "" turns a null stored value into the text "null", which is not "0" and so
        // takes the VIP-trial branch.
        userSex = SharedPrefsUtils.getValue("User_Sex30") + "";
        // The QQ instance and the registered WeChat API are created here because QqShare and
        // shareWeChatByInfo use them later.
        mTencent = Tencent.createInstance(APP_ID, getApplicationContext());
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        if (("0").equals(userSex)) {
            invitationRule1Tv.setText("好友通过你分享的邀请链接注册登录，并且认证成功，你即可获得400金币奖励,无上限");
            invitationSexNumberTv.setText("已累计获得金币(个)");
            invitationWithdrawalTv.setVisibility(View.GONE);
            invitation_invitation_friend_tv.setText("邀请好友赚赏金");


            // Hides the VIP-claim button for this group; the else branch shows it.
            AppUtils.setMyViewIsGone(invitationmanTv);
        } else {
            invitationRule1Tv.setText("邀请3个好友注册并且成功登陆，即可获得VIP体验资格");
            invitationSexNumberTv.setText("可体验VIP(天)");
            invitationWithdrawalTv.setVisibility(View.GONE);
            invitation_invitation_friend_tv.setText("邀请好友领会员");

            AppUtils.setMyViewIsVisibity(invitationmanTv);
        }


        // The adapter must exist before initData runs, since initData attaches the load-more
        // listener to it.
        invitationListAdapter = new InvitationListAdapter();
        invitationListRv.setLayoutManager(new LinearLayoutManager(mContext));
        invitationListRv.setAdapter(invitationListAdapter);

    }

    @Override
    public void initData() {

        // Loads page one first while mPage is still 1, then registers the listener that requests
        // the following pages.
        getInvitationList();


        /**
         * 加载更多
         */
        invitationListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before requesting it. _onError steps it back, so a retry asks
                // for the same page.
                mPage++;
                getInvitationList();
            }
        }, invitationListRv);
    }

    /**
     * 获取邀请列表
     */
    private void getInvitationList() {
        TreeMap<String, String> map = new TreeMap<>();
        // The page size of 10 here must match the size < 10 end-of-list test in setData.
        map.put("per_page", "10");
        map.put("current_page", mPage + "");
        LogUtils.logd("邀请列表参数：" + map);
        String token = SharedPrefsUtils.getValue("User_Token30") + "";
        Api.getDefault(1)
                .requestInvitationList(Api.getCacheControl(), "" + token, map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<InvitationListEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(InvitationListEntity entity) {
                        if (entity != null && entity.getCode() == 200) {
                            // Only page one refreshes the header figures and the empty-state
                            // layout; later pages just append rows.
                            if (mPage == 1) {
                                is_receive = entity.getData().getIs_receive();
                                vip_num = entity.getData().getNum();
                                gold = entity.getData().getReceive();
                                invitationRule2Tv.setText("您已邀请" + vip_num + "位好友");
                                if (userSex.equals("0")) {
                                    invitationWithdrawalNumberTv.setText(gold + "");
                                } else {
                                    invitationWithdrawalNumberTv.setText(gold + "");
                                }

                                // The button background shows whether the trial can be claimed:
                                // yuanjiao_img18 when is_receive is 1, otherwise yuanjiao_img188.
                                if (is_receive == 1) {
                                    invitationmanTv.setBackgroundResource(R.drawable.yuanjiao_img18);
                                } else {
                                    invitationmanTv.setBackgroundResource(R.drawable.yuanjiao_img188);
                                }


                                List<InvitationListEntity.DataBeanX.ListBean.DataBean> data = entity.getData().getList().getData();
                                // An empty or null first page hides the list and its title row and
                                // shows invitationNoLayout instead.
                                if (data != null && data.size() > 0) {
                                    invitationListRv.setVisibility(View.VISIBLE);
                                    invitationNoLayout.setVisibility(View.GONE);
                                    invitationListTitleLl.setVisibility(View.VISIBLE);
                                    invitationListTitleV.setVisibility(View.VISIBLE);
                                } else {
                                    invitationListRv.setVisibility(View.GONE);
                                    invitationNoLayout.setVisibility(View.VISIBLE);
                                    invitationListTitleLl.setVisibility(View.GONE);
                                    invitationListTitleV.setVisibility(View.GONE);
                                }

                                LogUtils.logd("邀请列表:" + entity.getData().getList());

                                // With isRefresh true, this page replaces all rows in the adapter.
                                setData(true, data, invitationListAdapter);
                            } else {
                                List<InvitationListEntity.DataBeanX.ListBean.DataBean> data = entity.getData().getList().getData();
                                setData(false, data, invitationListAdapter);
                            }
                        } else {
                            // Any code other than 200 shows the server's message as a toast.
                            showShortToast(entity.getMessage() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed first page leaves mPage at 1. A failed later page undoes the
                        // increment and marks the load-more as failed in the adapter.
                        if (mPage > 1) {
                            mPage--;
                            invitationListAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * One handler serves five views, dispatched by id; each case starts its own dialog or request.
     */
    @OnClick({R.id.unified_head_back_layout, R.id.invitation_man_tv, R.id.invitation_withdrawal_tv, R.id.invitation_invitation_friend_tv, R.id.invitation_rule_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.unified_head_back_layout:
                closeActivity(this);
                break;
            //领取会员体验
            case R.id.invitation_man_tv:
                // Ignored until page one has reported is_receive == 1.
                if (is_receive == 1) {
                    sexShowVip();
                }
                break;
            //提现
            case R.id.invitation_withdrawal_tv:
                requestWithdraw();
                break;
            //邀请好友
            case R.id.invitation_invitation_friend_tv:
                getShareUrl();
                break;
            //邀请规则
            case R.id.invitation_rule_rl:
                ShowRuleDialog();
                break;


        }
    }

    /**
     * 显示VIP会员领取说明
     */
    private void sexShowVip() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        bundle.putString("Close_info", "是否领取所有的vip体验天数");
        // The confirm listener is attached after show, and getVipCard runs only when the user
        // confirms.
        CloseDialog CzSuccess = (CloseDialog) CloseDialog.newInstance(CloseDialog.class, bundle);
        CzSuccess.show(getSupportFragmentManager(), CloseDialog.class.getName());
        CzSuccess.setYesOnclickListener(new CloseDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                //领取vip卡
                getVipCard();
            }
        });
    }

    /**
     * 领取vip卡
     */
    private void getVipCard() {

        TreeMap<String, String> map = new TreeMap<>();
        Api.getDefault(1)
                .requestGetVipCard(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "领取中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("领取会员卡成功");
                            // Requests the list again with the current mPage; when that is 1, the
                            // header figures and claim button are refreshed.
                            getInvitationList();
                        } else {
                            showShortToast(respose.getMessage() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });

    }


    /**
     * 数据填充
     */
    private void setData(boolean isRefresh, List data, BaseQuickAdapter adapter) {
        // A null list counts as size 0, so nothing is appended and loading is ended.
        final int size = data == null ? 0 : data.size();
        // Page one replaces all rows; later pages append only when they contain items.
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // Fewer than 10 rows means there is no further page. Page 1 with 7 rows calls
        // loadMoreEnd(true), which hides the end footer. Page 3 with 4 rows calls
        // loadMoreEnd(false), which shows it. A full page of 10 calls loadMoreComplete, so the
        // next scroll can request mPage + 1.
        if (size < 10) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Opens the share-target dialog only for a non-empty url. The chosen target reads fxTitle and
     * fxContont, which getShareUrl sets just before calling this.
     */
    private void popShareDialog(final String url) {
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("dialog_back", true);
            bundle.putBoolean("dialog_cancelable_touch_out_side", true);
            FenXiangDialog popPic = (FenXiangDialog) FenXiangDialog.newInstance(FenXiangDialog.class, bundle);
            popPic.show(getSupportFragmentManager(), FenXiangDialog.class.getName());
            popPic.setYesOnclickListener(new FenXiangDialog.onYesOnclickListener() {
                @Override
                public void onYesClick(int type) {
                    // 1 shares to a WeChat chat, 2 to the WeChat timeline and 3 to QQ; any other
                    // value does nothing.
                    switch (type) {
                        case 1:
                            LogUtils.logd("微信分享11");
                            shareWeChatByInfo(0, "" + url);
                            break;
                        case 2:
                            LogUtils.logd("微信分享22");
                            shareWeChatByInfo(1, "" + url);
                            break;
                        case 3:
                            QqShare(url);
                            break;

                    }
                }
            });
        } else {
            showShortToast("暂无分享");
        }

    }


    /**
     * QQ分享
     */
    private void QqShare(String url) {
        // Title and summary come from the last getShareUrl response, so getShareUrl must have run
        // first.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "" + fxTitle);// 标题
        params.putString("summary", "" + fxContont);// 摘要
        params.putString("targetUrl", "" + url);// 内容地址
        params.putString("appName", "" + getResources().getString(R.string.m_app_name));// 应用名称
        params.putInt("cflag", 1);

        // The share outcome reaches iulist, which shows a toast for success, error or cancel.
        mTencent.shareToQQ(InvitationFriendActivity.this, params, iulist);
    }


    /**
     * Shared by QqShare and onActivityResult, so both report the QQ share outcome through the same
     * toasts.
     */
    IUiListener iulist = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            showLongToast("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            showLongToast("分享异常");
        }

        @Override
        public void onCancel() {
            showLongToast("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (mTencent != null) {
            // Hands the returned result to the QQ SDK, which reports the share outcome to iulist.
            Tencent.onActivityResultData(requestCode, resultCode, data, iulist);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取分享链接
     */
    private void getShareUrl() {
        TreeMap<String, String> map = new TreeMap<>();

        Api.getDefault(1)
                .requestShareUrl(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<ShareUrlEntity>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(ShareUrlEntity entity) {
                        // Stores title and text before opening the dialog, because the share
                        // methods read them from these fields rather than from arguments.
                        if (entity != null && entity.getCode() == 200) {
                            fxTitle = "" + entity.getData().getTitle();
                            fxContont = "" + entity.getData().getContent();
                            popShareDialog("" + entity.getData().getUrl());
                        } else {
                            showShortToast(entity.getMessage() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * 提现
     */
    private void requestWithdraw() {
        TreeMap<String, String> map = new TreeMap<>();
        // Sends the gold total from the most recent first-page load.
        map.put("gold", gold + "");

        Api.getDefault(1)
                .requestWithdraw(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("成功");
                            // Reloads the list, so a current page of 1 shows the updated gold
                            // total.
                            getInvitationList();
                        } else {
                            showShortToast(respose.getMessage() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }


    /**
     * Type 0 sends to a WeChat chat and any other value to the timeline; popShareDialog passes 0
     * or 1.
     */
    private void shareWeChatByInfo(int type, String link) {//分享类型和获取的信息
        LogUtils.logd("微信分享:" + link);
        // Without the WeChat app installed nothing is sent, and only a toast is shown.
        if (!api.isWXAppInstalled()) {
            showShortToast("您手机尚未安装微信，请安装后再登录");
        } else {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = "" + link;
            WXMediaMessage webMsg = new WXMediaMessage();
            webMsg.mediaObject = webpageObject;
            webMsg.title = "" + fxTitle;//标题
            webMsg.description = "" + fxContont;//内容
            //显示缩略图
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.fx_logs);
            webMsg.thumbData = Util.bmpToByteArray(thumb, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id that tags this
            // request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = webMsg;
            if (type == 0) {
                //分享到好友会话
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                //分享到朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            if (api == null) {
                api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
            }
            api.sendReq(req);
        }
    }

    /**
     * Returns the current millisecond time, prefixed by type when type is not null. For example,
     * "web" gives "web" followed by the millisecond count.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 邀请规则
     */
    private void ShowRuleDialog() {
        // Each tap builds a new dialog and stores it in invitationRuleDialog, replacing the
        // previous reference.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        invitationRuleDialog = InvitationRuleDialog.newInstance(InvitationRuleDialog.class, bundle);
        invitationRuleDialog.show(getSupportFragmentManager(), InvitationRuleDialog.class.getName());
    }
}

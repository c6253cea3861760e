/*
 * Shows wallet reminders for the signed-in user and routes taps on them. initView builds the
 * WalletRvAdapter and registers its icon listener, which receives the row and a type code.
 * initData fetches the list once, and the response handler switches between the list and the nomsg
 * empty layout before passing the rows to setRvData. A type 1 tap tries to open another user's
 * details, guarded by a gender-match check; any other type opens MyPurseActivity. Closing the
 * screen posts the same event-bus message as the other message screens.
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

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.WalletRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.entity.MsgWalletListEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.ui.mine.MyPurseActivity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.EventBusUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.List;
import java.util.TreeMap;

/**
 * 钱包提醒
 */
public class WalletMsgActivity extends BaseActivity {


    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.wallet_msg_rv)
    RecyclerView walletMsgRv;
    @BindView(R.id.info_nomsg)
    LinearLayout nomsg;


    /**
     * Created in initView; the fetch handler later fills it, so the fetch relies on initView
     * having run first.
     */
    private WalletRvAdapter walletRvAdapter;

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }


    @Override
    protected void initInjector() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.wallet_msg_activity;
    }


    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("钱包提醒");
        walletRvAdapter = new WalletRvAdapter();
        walletMsgRv.setLayoutManager(new LinearLayoutManager(mContext));
        walletMsgRv.setAdapter(walletRvAdapter);
        walletRvAdapter.setMyIconItemClickListener(new WalletRvAdapter.IconMyViewClickListener() {
            @Override
            public void onItemClick(View view, MsgWalletListEntity.DataBean userInfoEntity, int position, int type) {
                if (userInfoEntity != null) {
                    if (type == 1) {
                        String value = SharedPrefsUtils.getValue("User_Sex30");
                        // The stored User_Sex30 string is compared with the row's gender turned
                        // into text. Example: stored "1" and gender 1 give "1" = "1", so a refusal
                        // toast is shown and nothing opens. Stored "1" and gender 0 differ, so the
                        // details screen opens. The toast text depends only on whether the stored
                        // value is "0".
                        if (value.equals("" + userInfoEntity.getGender())) {
                            if ("0".equals(value)) {
                                showShortToast("女士无法查看其她女士详情~");
                            } else {
                                showShortToast("男士无法查看其他男士详情~");
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            // The user id is passed as a string under "myids"; for example, id 57
                            // becomes "57".
                            bundle.putString("myids", "" + userInfoEntity.getUser_id());
                            startActivity(UserNewDetailsActivity.class, bundle);
                        }
                    } else {
                        // Every type other than 1 goes to MyPurseActivity with no extras, whatever
                        // the row's gender.
                        startActivity(MyPurseActivity.class);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // One fetch per screen creation with the dialog flag on; nothing in this class reloads the
        // list.
        getSystemMsgInfo(true);
    }


    @OnClick(R.id.unified_head_back_layout)
    public void onViewClicked() {
        closeActivity(this);
    }

    /**
     * 获取钱包提醒
     */
    private void getSystemMsgInfo(boolean isHaveDialog) {
        // No parameters are added, so the empty map is sent and logged as "{}". The token comes
        // from User_Token30.
        TreeMap<String, String> recordAudioMap = new TreeMap<>();
        LogUtils.logd("钱包提醒：" + recordAudioMap);
        Api.getDefault(1).requestMsgWalletList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), recordAudioMap)
                .compose(RxSchedulers.<MsgWalletListEntity>io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<MsgWalletListEntity>(mContext, "", isHaveDialog) {
                    @Override
                    protected void _onNext(MsgWalletListEntity msgWalletListEntity) {
                        if (msgWalletListEntity != null) {
                            // Non-200 codes and failures, whose handler is empty, leave both views
                            // in their layout state.
                            if (msgWalletListEntity.getCode() == 200) {
                                List<MsgWalletListEntity.DataBean> data = msgWalletListEntity.getData();
                                // A list with at least one entry shows walletMsgRv and hides
                                // nomsg; a null or empty list shows nomsg instead. setRvData still
                                // runs in either case.
                                if (data != null && data.size() > 0) {
                                    AppUtils.setMyViewIsVisibity(walletMsgRv);
                                    AppUtils.setMyViewIsGone(nomsg);
                                } else {
                                    AppUtils.setMyViewIsVisibity(nomsg);
                                    AppUtils.setMyViewIsGone(walletMsgRv);
                                }
                                setRvData(true, data, walletRvAdapter, 10);
                            }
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
        // Posted after super.onDestroy with key "uppMsgInfo" and value "99", the same pair the
        // system and follow screens post, so a listener cannot tell which screen closed.
        EventBusUtils.post(new EventMessage<>("uppMsgInfo", "99"));
    }
}

/*
 * Shows the signed-in user's system messages in a vertical list. initView sets the title, attaches
 * a SystemMsgRvAdapter to the RecyclerView and wires item taps. initData then makes one network
 * request, and its success handler switches between the list and the empty-state layout before
 * handing the rows to BaseActivity's setRvData. The adapter field is shared by the tap handler and
 * the response handler, so initView must have run before the response arrives. Leaving the screen
 * posts an EventMessage on the event bus.
 */
package com.lorriza.maskparty.ui.msg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.SystemMsgRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.entity.systemMsgEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.EventBusUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.List;
import java.util.TreeMap;

/**
 * 系统消息
 */
public class SystemMsgActivity extends BaseActivity {


    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.system_msg_rv)
    RecyclerView systemMsgRv;
    @BindView(R.id.system_msg_no_layout)
    LinearLayout systemMsgNoLayout;


    /**
     * Created once in initView; the response handler fills it, and the tap handler reads rows back
     * from it by position.
     */
    private SystemMsgRvAdapter systemMsgRvAdapter;

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }


    @Override
    protected void initInjector() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.system_msg_activity;
    }


    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("系统消息");
        systemMsgRvAdapter = new SystemMsgRvAdapter();
        systemMsgRv.setLayoutManager(new LinearLayoutManager(mContext));
        systemMsgRv.setAdapter(systemMsgRvAdapter);
        // A tap reacts only when the row's type is 4 and the stored User_Sex30 value is exactly
        // "0"; every other row or value does nothing. Writing the test as "0".equals(value) means
        // a null value fails the check instead of throwing.
        systemMsgRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<systemMsgEntity.DataBean> data = systemMsgRvAdapter.getData();
                if (data != null) {
                    systemMsgEntity.DataBean bean = data.get(position);
                    if (bean != null) {
                        if (bean.getType() == 4) {
                            String value = SharedPrefsUtils.getValue("User_Sex30");
                            if ("0".equals(value)) {
                                startActivity(ContificationActivity.class);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Runs the fetch once per screen creation with the dialog flag on; this class has no
        // refresh or paging call.
        getSystemMsgInfo(true);
    }


    @OnClick(R.id.unified_head_back_layout)
    public void onViewClicked() {
        closeActivity(this);
    }

    /**
     * 获取系统消息
     */
    private void getSystemMsgInfo(boolean isHaveDialog) {
        // No entries are added, so the request carries an empty parameter map and the log line
        // shows "{}". The token is read under User_Token30 and prefixed with "", so a null token
        // becomes the text "null".
        TreeMap<String, String> recordAudioMap = new TreeMap<>();
        LogUtils.logd("系统消息：" + recordAudioMap);
        Api.getDefault(1).requestSystemSmg(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), recordAudioMap)
                .compose(RxSchedulers.<systemMsgEntity>io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<systemMsgEntity>(mContext, "", isHaveDialog) {
                    // Only a non-null response with code 200 changes the screen; any other code,
                    // like the empty _onError, leaves both views as the layout declared them.
                    @Override
                    protected void _onNext(systemMsgEntity systemMsgEntity) {
                        if (systemMsgEntity != null) {
                            if (systemMsgEntity.getCode() == 200) {
                                List<systemMsgEntity.DataBean> data = systemMsgEntity.getData();
                                // Example: three rows show the list and hide the empty layout,
                                // while a null or zero-size list does the reverse. setRvData runs
                                // in both cases, so the adapter is updated even when nothing came
                                // back.
                                if (data != null && data.size() > 0) {
                                    AppUtils.setMyViewIsVisibity(systemMsgRv);
                                    AppUtils.setMyViewIsGone(systemMsgNoLayout);
                                } else {
                                    AppUtils.setMyViewIsVisibity(systemMsgNoLayout);
                                    AppUtils.setMyViewIsGone(systemMsgRv);
                                }
                                setRvData(true, data, systemMsgRvAdapter, 10);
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
        // Posted after super.onDestroy with key "uppMsgInfo" and value "99", so any subscriber
        // listening for that key can react to the user leaving this screen.
        EventBusUtils.post(new EventMessage<>("uppMsgInfo", "99"));
    }
}

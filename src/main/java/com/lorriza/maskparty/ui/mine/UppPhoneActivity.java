/*
 * Runs a change-phone screen with a number field, a code field, a send-code button and a submit
 * button. Tapping send-code with a non-empty number posts it through requestSendMsg. A code-200
 * reply shows the server message and starts a countdown on that button through
 * getVerificationCode. Submit checks that both fields are filled.
 */
package com.lorriza.maskparty.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.view.CountDownButton;

import java.util.TreeMap;

public class UppPhoneActivity extends BaseActivity {

    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.upp_phone_edit1)
    EditText uppPhoneEdit1;
    @BindView(R.id.upp_phone_edit2)
    EditText uppPhoneEdit2;
    @BindView(R.id.upp_phone_btncode)
    TextView uppPhoneBtncode;
    @BindView(R.id.upp_phone_submit_tv)
    TextView uppPhoneSubmitTv;

    @Override
    public int getLayoutId() {
        return R.layout.upp_phone_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("修改手机号");
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.unified_head_back_layout, R.id.upp_phone_btncode, R.id.upp_phone_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
                closeActivity(this);
                break;
            case R.id.upp_phone_btncode:
                // trim makes a number made only of spaces count as empty, so it gets the toast and
                // no request.
                String phone = uppPhoneEdit1.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号");
                    return;
                }
                sendMsg(phone);
                break;
            case R.id.upp_phone_submit_tv:
                // The number is checked before the code, so with both fields empty only the number
                // prompt appears.
                String phone1 = uppPhoneEdit1.getText().toString().trim();
                if (TextUtils.isEmpty(phone1)) {
                    showShortToast("请输入手机号");
                    return;
                }
                String code = uppPhoneEdit2.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showShortToast("请输入验证码");
                    return;
                }
                break;
        }
    }


    /***
     * 发送验证短信
     */
    private void sendMsg(String phone) {
        // The body holds the single key "mobile" with the trimmed number.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("mobile", "" + phone);
        LogUtils.logd("短信：" + map);
        // This request takes no token argument, only the cache-control value and the body.
        Api.getDefault(1).requestSendMsg(Api.getCacheControl(), map)
                .compose(RxSchedulers.io_main()).compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "发送中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        // Both branches show the server's message, but only code 200 starts the
                        // countdown.
                        if (null != respose && respose.getCode() == 200) {
                            showShortToast("" + respose.getMessage());
                            getVerificationCode();
                        } else {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    /**
     * 开始验证码按钮倒计时
     */
    private void getVerificationCode() {
        // A new CountDownButton is made for each successful send. It is bound to uppPhoneBtncode
        // with two drawable and two color resources before start.
        CountDownButton countDownButton = new CountDownButton();
        countDownButton.init(mContext, uppPhoneBtncode, R.drawable.send_msg_hui, R.drawable.send_msg_liang, R.color.color_d0d0d0, R.color.color_232323);
        countDownButton.start();
    }
}

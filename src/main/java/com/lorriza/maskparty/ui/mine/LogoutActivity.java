/*
 * Screen for deregistering the signed-in account. Tapping the back area or the first text only
 * closes the screen. Tapping the second text opens a confirmation dialog. Confirming sends a
 * cancellation request with the stored token, and on a 200 reply the screen shows the server's
 * message and passes "0" to setUserStatusByt. The ButterKnife annotations inject the view fields,
 * so they hold views only between binding and unbind.
 */
package com.lorriza.maskparty.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.dialog.NewMsg2Dialog;

import java.util.TreeMap;

/*
设置注销
 */
public class LogoutActivity extends BaseActivity {


    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_back_close_tv)
    TextView unifiedHeadBackCloseTv;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.unified_head_title_right_tx)
    TextView unifiedHeadTitleRightTx;
    @BindView(R.id.unified_head_title_right_img)
    ImageView unifiedHeadTitleRightImg;
    @BindView(R.id.logout_tv1)
    TextView logoutTv1;
    @BindView(R.id.logout_tv2)
    TextView logoutTv2;

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound above, or binding throws.
        return R.layout.logout_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("注销账号");
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.unified_head_back_layout, R.id.logout_tv1, R.id.logout_tv2})
    public void onViewClicked(View view) {
        // The back layout and logout_tv1 fall through to the same close, so both act as cancel.
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
            case R.id.logout_tv1:
                closeActivity(this);
                break;
            case R.id.logout_tv2:
                // Arguments read by the dialog: title, button text and body text, plus two flags
                // that are both set to false.
                Bundle bundle = new Bundle();
                bundle.putString("titleInfo", "温馨提示");
                bundle.putString("btnInfo", "确定注销");
                bundle.putString("centerInfo", "是否确定注销账户!");
                bundle.putBoolean("dialog_back", false);
                bundle.putBoolean("dialog_cancelable_touch_out_side", false);
                // newInstance takes the class and the bundle. The cast relies on it returning an
                // instance of that class.
                NewMsg2Dialog msgDialog = (NewMsg2Dialog) NewMsg2Dialog.newInstance(NewMsg2Dialog.class, bundle);
                msgDialog.show(getSupportFragmentManager(), NewMsg2Dialog.class.getName());
                // Listeners are set right after show. The yes path only starts the request and
                // does not dismiss the dialog in this code, while the no path dismisses it.
                msgDialog.setYesOnclickListener(new NewMsg2Dialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        setLogout();
                    }
                });
                msgDialog.setNoOnclickListener(new NewMsg2Dialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        if (msgDialog != null) {
                            msgDialog.dismiss();
                        }

                    }
                });


                break;
        }
    }


    //设置注销
    private void setLogout() {
        // The request carries no parameters. The empty map is still logged and passed to the call.
        TreeMap<String, String> params = new TreeMap<>();

        LogUtils.logd("设置注销：" + params);
        // Api.getDefault(1) picks the service by its argument. The stored token is turned into
        // text by concatenation before it is sent.
        Api.getDefault(1)
                .requestLogoutUser(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "注销中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        // Only code 200 counts as success. A null response or any other code leads
                        // to no visible action in this method.
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast(respose.getMessage() + "");
                            setUserStatusByt("0");//退出登录
                        }

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }


}

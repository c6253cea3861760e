/*
 * Screen with a header title and one row. Tapping account_security_relayout opens LogoutActivity,
 * and the header's back layout closes this screen through closeActivity.
 */
package com.lorriza.maskparty.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.base.BaseActivity;

/**
 * 账号与安全
 */
public class AccountSecurityActivity extends BaseActivity {


    /**
     * Only the back layout and the title need fields. account_security_relayout is handled by its
     * click id alone, so its binder keeps no activity field for it.
     */
    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;

    @Override
    protected void initInjector() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_security_activity;
    }


    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("账号与安全");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.unified_head_back_layout, R.id.account_security_relayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
                closeActivity(this);
                break;
            case R.id.account_security_relayout:
                startActivity(LogoutActivity.class);
                break;
        }
    }
}

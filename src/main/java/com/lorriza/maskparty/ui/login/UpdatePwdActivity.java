/*
 * Screen that only supplies its layout resource to BaseActivity; its view, data and injector hooks
 * are empty.
 */
package com.lorriza.maskparty.ui.login;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.base.BaseActivity;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.update_pwd_activity;
    }

    @Override

    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void initInjector() {

    }
}

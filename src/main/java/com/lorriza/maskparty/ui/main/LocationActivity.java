/*
 * Activity screen whose BaseActivity hooks do no setup: initInjector, initView and initData are
 * empty and getLayoutId returns 0.
 */
package com.lorriza.maskparty.ui.main;

import com.lorriza.maskparty.base.BaseActivity;

/**
 * 所在位置
 *
 */
public class LocationActivity extends BaseActivity {

    @Override
    protected void initInjector() {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
    }


}

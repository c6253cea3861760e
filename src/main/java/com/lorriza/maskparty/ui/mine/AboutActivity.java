/*
 * Screen with a shared header and two rows that each open XieYiActivity. getLayoutId supplies
 * about_activity and initView sets the header title text. onViewClicked handles the back layout
 * and both rows; AboutActivity_ViewBinding wires it to those views.
 */
package com.lorriza.maskparty.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.ui.login.XieYiActivity;

/**
 * 关于约吧
 */
public class AboutActivity extends BaseActivity {

    /**
     * These fields are assigned by AboutActivity_ViewBinding, so each id must exist in
     * about_activity or binding throws.
     */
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
    @BindView(R.id.about_relayout)
    RelativeLayout aboutRelayout;
    @BindView(R.id.about_relayout2)
    RelativeLayout aboutRelayout2;

    @Override
    protected void initInjector() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.about_activity;
    }


    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("关于约吧");
    }

    @Override
    public void initData() {
    }


    /**
     * Both rows start XieYiActivity with the same extra key ist, and only its value differs: 1
     * from about_relayout, 2 from about_relayout2. The back layout closes this screen through
     * closeActivity.
     */
    @OnClick({R.id.unified_head_back_layout, R.id.about_relayout, R.id.about_relayout2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
                closeActivity(this);
                break;
            case R.id.about_relayout:
                Bundle bundle = new Bundle();
                bundle.putString("ist","1");
                startActivity(XieYiActivity.class,bundle);
                break;
            case R.id.about_relayout2:
                Bundle bundle2 = new Bundle();
                bundle2.putString("ist","2");
                startActivity(XieYiActivity.class,bundle2);
                break;
        }
    }
}

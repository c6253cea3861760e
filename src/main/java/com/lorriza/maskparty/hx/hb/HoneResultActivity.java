/*
 * Shows who sent an opened red packet, their wish and the amount received, all read from the
 * intent's extras. initView sets the title and the back action. initData then fills the views from
 * the extras, and if there are no extras the views stay as the layout defines them.
 */
package com.lorriza.maskparty.hx.hb;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.util.myutils.GlideUtils;

/**
 * Result of opening a red packet: the sender ("picHb", "nameHb"), the wish ("remarkHb") and the
 * amount received ("moneyHb").
 */
public class HoneResultActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.hone_result_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.unified_head_title_tx)).setText("红包详情");
        findViewById(R.id.unified_head_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closeActivity comes from BaseActivity; here it is the screen's only way back.
                closeActivity(HoneResultActivity.this);
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // The avatar is drawn as a circle with argument 8, and em_default_avatar is used when the
        // URL gives no image.
        GlideUtils.loadCricleByUrl(mContext, (ImageView) findViewById(R.id.hone_result_head_img), bundle.getString("picHb"), 8, R.drawable.em_default_avatar);
        ((TextView) findViewById(R.id.hone_result_name_tv)).setText(bundle.getString("nameHb") + "的红包");
        ((TextView) findViewById(R.id.hone_result_remark_tv)).setText(bundle.getString("remarkHb"));
        ((TextView) findViewById(R.id.hone_result_money_tv)).setText(bundle.getString("moneyHb") + "金币");
    }
}

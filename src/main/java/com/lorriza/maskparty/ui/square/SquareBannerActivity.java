/*
 * Shows a banner's page: it sets the title and the back click, loads the URL from the "BannerUrl"
 * extra into an AgentWeb view inside square_banner_web_layout, and destroys that view's web
 * lifecycle in onDestroy.
 */
package com.lorriza.maskparty.ui.square;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.base.BaseActivity;

/**
 * Shows the page of a square banner ("BannerUrl") in a web view.
 */
public class SquareBannerActivity extends BaseActivity {
    /**
     * Created in initData; null until then, which is why onDestroy checks it.
     */
    private AgentWeb agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.square_banner_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.unified_head_title_tx)).setText("活动详情");
        findViewById(R.id.unified_head_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(SquareBannerActivity.this);
            }
        });
    }

    @Override
    public void initData() {
        // With no extras the URL is ""; with extras but no "BannerUrl" key getString returns null,
        // and the + "" below turns that into "null".
        String url = getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("BannerUrl");
        // The LayoutParams of -1 by -1 mean MATCH_PARENT in both directions, so the web view fills
        // its parent layout.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) findViewById(R.id.square_banner_web_layout), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(0, 0)
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url + "");
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            // The web view is destroyed before super.onDestroy.
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}

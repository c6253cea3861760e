/*
 * Shows an agreement page. initView reads the ist extra, sets the header title and requests the
 * matching agreement type from the API. On a reply with code 200, AppConfig.CHANNEL_ID decides how
 * the content is shown. For the mz channel a scrollable text view is filled from string resources.
 * For any other channel an AgentWeb browser is built inside xieyiLayout and loads the URL from the
 * reply, and onDestroy releases that browser when one exists.
 */
package com.lorriza.maskparty.ui.login;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.appconfig.AppConfig;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.entity.XieYiEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.AppUtils;

import java.util.TreeMap;

public class XieYiActivity extends BaseActivity {
    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_back_close_tv)
    TextView unifiedHeadBackCloseTv;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.xieyi_layout)
    LinearLayout xieyiLayout;
    @BindView(R.id.xieyi_title_tv)
    TextView t1;
    @BindView(R.id.xieyi_content_tv)
    TextView t2;
    @BindView(R.id.xieyi_title_scroll)
    ScrollView myScroolview;
    /**
     * Null until setWenInfo runs, which never happens on the mz channel or when no reply with code
     * 200 arrives.
     */
    private AgentWeb agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.xieyi_activity;
    }

    @Override
    public void initView() {
        // Default title, kept only when the intent carries no extras; in that case no request is
        // made.
        unifiedHeadTitleTx.setText("协议");
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String ist = bundle.getString("ist");
            // Only the exact string 1 selects the user agreement; any other value, including a
            // missing key, falls through to privacy.
            if ("1".equals(ist)) {
                unifiedHeadTitleTx.setText("用户协议");
                getXieYiInfo("user");
            } else {
                unifiedHeadTitleTx.setText("隐私协议");
                getXieYiInfo("privacy");
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initInjector() {

    }

    @OnClick(R.id.unified_head_back_layout)
    public void onViewClicked() {
        closeActivity(this);
    }

    /**
     * 获取协议信息
     */
    private void getXieYiInfo(String exid) {
        // Only the type parameter is sent, holding either user or privacy.
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("type", "" + exid);
        Api.getDefault(1)
                .requestXieYiInfo(Api.getCacheControl(), paramMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<XieYiEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(XieYiEntity t) {
                        // A null reply or a code other than 200 leaves the page unchanged under
                        // the chosen title.
                        if (null != t && t.getCode() == 200) {
                            // The URL is read on both branches, but only the non-mz branch loads
                            // it.
                            String url = t.getData().getUrl();
                            if ("mz".equals(AppConfig.CHANNEL_ID)) {
                                AppUtils.setMyViewIsGone(xieyiLayout);
                                AppUtils.setMyViewIsVisibity(myScroolview);
                                // The movement method lets t1 scroll its own text; the user
                                // agreement is shown as plain text while the privacy text is
                                // parsed as HTML.
                                t1.setMovementMethod(new ScrollingMovementMethod());
                                if (exid.equals("user")) {
                                    t1.setText(getString(R.string.payment_xieyi));
                                } else {
                                    t1.setText(Html.fromHtml(getString(R.string.xieyi2)));
                                }
                            } else {
                                AppUtils.setMyViewIsVisibity(xieyiLayout);
                                AppUtils.setMyViewIsGone(myScroolview);
                                // The browser is built only here, and this is what makes agentWeb
                                // non-null for onDestroy.
                                setWenInfo(url);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void setWenInfo(String path) {
        // The -1, -1 layout params equal MATCH_PARENT, so the web view fills xieyiLayout;
        // createAgentWeb, ready and go run in that order to build the view, apply its settings and
        // then load the path.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(xieyiLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .useDefaultIndicator(0,0)// 使用默认进度条
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK) //默认安全检查
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()//创建AgentWeb。
                .ready()//设置 WebSettings。
                .go(path + "");
    }

    @Override
    protected void onDestroy() {
        // The guard covers every case where no browser was built; the browser's lifecycle is
        // destroyed before super.onDestroy runs.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}

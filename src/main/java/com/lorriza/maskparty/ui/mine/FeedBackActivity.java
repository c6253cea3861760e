/*
 * Feedback screen: initView routes the back view and the submit view to this activity's onClick. A
 * submit trims the typed text, rejects empty input with a toast, and posts the text under the key
 * "content" with the stored user token. A response with code 200 closes the screen; any other
 * non-null response shows the server's message.
 */
package com.lorriza.maskparty.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.TreeMap;

/**
 * 意见反馈: sends the typed text with requestFeedBack and closes on success.
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initView; onClick reads it on every submit.
     */
    private EditText contentEt;

    @Override
    public int getLayoutId() {
        return R.layout.feed_back_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.unified_head_title_tx)).setText("意见反馈");
        contentEt = findViewById(R.id.feed_back_content_et);
        findViewById(R.id.unified_head_back_layout).setOnClickListener(this);
        findViewById(R.id.feed_back_submit_tv).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // Only the back view and the submit view get this listener, so any other id is handled as
        // a submit.
        if (view.getId() == R.id.unified_head_back_layout) {
            closeActivity(this);
            return;
        }
        // Trimmed first, so text made only of spaces counts as empty and is not sent.
        String content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showShortToast("请输入反馈内容");
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("content", content);
        LogUtils.logd("意见反馈：" + map);
        // The token is joined onto "", so a missing preference value is sent as the text "null"
        // and not as null.
        Api.getDefault(1)
                .requestFeedBack(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        // A null response gives no toast and leaves the screen open.
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("提交成功");
                            closeActivity(FeedBackActivity.this);
                        } else if (respose != null) {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    // Adds nothing on error: the activity stays open and the typed text is kept.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}

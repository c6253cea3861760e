/*
 * Privacy settings screen with two switches: one for the album setting and one for voice chat.
 * Their starting state comes from the intent extras, and the change listeners are attached only
 * after that seeding. Each toggle builds a one-key map and sends its own request through submit,
 * which shows a toast with the outcome. The album state is read as the String extra
 * "is_show_album", while the voice chat state is read as the int extra "is_lianMai".
 */
package com.lorriza.maskparty.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.SwitchButton;

import java.util.Map;
import java.util.TreeMap;

import rx.Observable;

/**
 * 隐私设置: hide the album ("is_show_album" 1 = hidden until unlocked) and close voice chat
 * ("is_lianMai" 1 = closed). Both start from the values MineFragment passes; a toggle is sent at
 * once.
 */
public class PrivacySettingActivity extends BaseActivity {

    /**
     * Found in initView, then seeded and given listeners in initData, so initView must run first.
     */
    private SwitchButton albumSwh, lianMaiSwh;

    @Override
    public int getLayoutId() {
        return R.layout.privacy_setting_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.unified_head_title_tx)).setText("隐私设置");
        findViewById(R.id.unified_head_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(PrivacySettingActivity.this);
            }
        });
        albumSwh = findViewById(R.id.privacy_album_swh);
        lianMaiSwh = findViewById(R.id.privacy_lianmai_swh);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras both switches stay unchecked, but the listeners are still attached below.
        if (bundle != null) {
            // "1".equals also handles a missing extra: null leaves the switch unchecked.
            albumSwh.setChecked("1".equals(bundle.getString("is_show_album")));
            // Bundle.getInt returns 0 when the key is missing or holds another type, so the switch
            // starts unchecked in those cases.
            lianMaiSwh.setChecked(bundle.getInt("is_lianMai") == 1);
        }
        // Listeners are attached after seeding, so seeding sends nothing.
        albumSwh.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Map<String, String> map = new TreeMap<>();
                // Checked sends "1" and unchecked sends "0".
                map.put("is_show_album", isChecked ? "1" : "0");
                LogUtils.logd("隐私设置：" + map);
                submit(Api.getDefault(1).requestSetPrivacy(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map));
            }
        });
        lianMaiSwh.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Map<String, String> map = new TreeMap<>();
                // The key sent here is the lower-case "is_lianmai", unlike the extra "is_lianMai"
                // read in initData.
                map.put("is_lianmai", isChecked ? "1" : "0");
                LogUtils.logd("连麦设置：" + map);
                submit(Api.getDefault(1).requestSetLianMaiStatus(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map));
            }
        });
    }

    /**
     * Shared by both switches. Only a non-null response gives a toast, and nothing turns a switch
     * back after a failure or a response with a code other than 200.
     */
    private void submit(Observable<BaseRespose> request) {
        request.compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("设置成功");
                        } else if (respose != null) {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}

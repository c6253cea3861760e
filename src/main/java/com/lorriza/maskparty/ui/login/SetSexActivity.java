/*
 * Asks the user to choose one of two options and routes to the next screen from that choice.
 * Tapping either option's layout or radio button highlights its three views, resets the other set
 * to white and sets flagSex. The next button requires a choice and stores it. Choice 0 goes to
 * FillInfoActivity. Choice 1 checks a local DBDao table for the current UserId30: on the first
 * time it records the id and opens CenterAdverActivity, and otherwise it calls shenhe, which asks
 * the server and opens PayVipActivity or FillInfoActivity. Back presses are counted by _exit, and
 * two presses within 2000 ms end the process.
 */
package com.lorriza.maskparty.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.entity.CheckAppEntity;
import com.lorriza.maskparty.push.DBDao;
import com.lorriza.maskparty.push.MyUserInfoBean;
import com.lorriza.maskparty.rx.AppManager;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;

import java.util.List;
import java.util.TreeMap;

public class SetSexActivity extends BaseActivity {

    @BindView(R.id.set_sex_xjj_tv1)
    TextView setSexXjjTv1;
    @BindView(R.id.set_sex_xjj_tv2)
    View setSexXjjTv2;
    @BindView(R.id.set_sex_xjj_tv3)
    TextView setSexXjjTv3;
    @BindView(R.id.set_sex_xgg_tv1)
    TextView setSexXggTv1;
    @BindView(R.id.set_sex_xgg_tv2)
    View setSexXggTv2;
    @BindView(R.id.set_sex_xgg_tv3)
    TextView setSexXggTv3;
    @BindView(R.id.set_sex_next_tv)
    TextView setSexNextTv;
    @BindView(R.id.sex_img1)
    ImageView sexImg1;
    @BindView(R.id.sex_img2)
    ImageView sexImg2;
    @BindView(R.id.set_sex_layout1)
    LinearLayout setSexLayout1;
    @BindView(R.id.set_sex_radio1)
    RadioButton setSexRadio1;
    @BindView(R.id.set_sex_layout2)
    LinearLayout setSexLayout2;
    @BindView(R.id.set_sex_radio2)
    RadioButton setSexRadio2;

    /**
     * -1 means nothing chosen, 0 is the first option and 1 is the second. The value is passed on
     * as the string extra "userSex".
     */
    private int flagSex = -1;

    @Override
    public void initView() {
        // Resetting here makes the next button demand a new choice every time the screen is built.
        flagSex = -1;
    }

    /**
     * Time of the last back press that _exit counted; starting at 0 makes the first press only
     * record the time.
     */
    private long mExitTime = 0;

    @OnClick({R.id.set_sex_next_tv, R.id.set_sex_layout1, R.id.set_sex_layout2, R.id.set_sex_radio1, R.id.set_sex_radio2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_sex_layout1:
            case R.id.set_sex_radio1:
                // The layout and the radio button of an option share one case, so tapping either
                // has the same effect. The chosen set is colored and the next button takes its
                // active background and text color.
                setSexXjjTv1.setTextColor(mContext.getResources().getColor(R.color.color_FFFFE22F));
                setSexXjjTv2.setBackgroundColor(mContext.getResources().getColor(R.color.color_FFFFE22F));
                setSexXjjTv3.setTextColor(mContext.getResources().getColor(R.color.color_FFFFE22F));

                setSexXggTv1.setTextColor(mContext.getResources().getColor(R.color.white));
                setSexXggTv2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                setSexXggTv3.setTextColor(mContext.getResources().getColor(R.color.white));
                setSexNextTv.setBackgroundResource(R.drawable.yuanjiao_img3);
                setSexNextTv.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                flagSex = 0;
                break;
            case R.id.set_sex_layout2:
            case R.id.set_sex_radio2:
                // The mirror of the first option: the second set is highlighted, the first is
                // reset to white, and flagSex becomes 1.
                flagSex = 1;
                setSexXjjTv1.setTextColor(mContext.getResources().getColor(R.color.white));
                setSexXjjTv2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                setSexXjjTv3.setTextColor(mContext.getResources().getColor(R.color.white));

                setSexXggTv1.setTextColor(mContext.getResources().getColor(R.color.color_FFFFE22F));
                setSexXggTv2.setBackgroundColor(mContext.getResources().getColor(R.color.color_FFFFE22F));
                setSexXggTv3.setTextColor(mContext.getResources().getColor(R.color.color_FFFFE22F));
                setSexNextTv.setBackgroundResource(R.drawable.yuanjiao_img3);
                setSexNextTv.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                break;

            case R.id.set_sex_next_tv:
                // The analytics event fires before the choice check, so taps with nothing chosen
                // are counted too.
                UmUtils.onEventClick("Register_Sex_click");

                if (flagSex == -1) {
                    showShortToast("请选择您的性别");
                    return;
                }
                // The choice is saved under is_select_sex before routing, whichever branch
                // follows.
                SharedPrefsUtils.putValue("is_select_sex", "" + flagSex);
                Bundle bundle = new Bundle();
                bundle.putString("userSex", "" + flagSex);
                // Choice 0 closes the tracked activities and skips the local lookup and the server
                // check.
                if (flagSex == 0) {
                    AppManager.getAppManager().finishAllActivity();
                    startActivity(FillInfoActivity.class, bundle);
                } else {

                    String myUserId = SharedPrefsUtils.getValue("UserId30");
                    // A linear scan of the stored rows for the current user id; a null list counts
                    // as not found.
                    List<MyUserInfoBean> users = DBDao.getInstance().query();
                    boolean is_In = false;
                    if (users != null) {
                        for (int i = 0; i < users.size(); i++) {
                            String my_user_id = users.get(i).getMy_user_id();
                            if ((myUserId + "").equals(my_user_id)) {
                                is_In = true;
                                break;
                            }
                        }
                    }
                    // A user id already in the table goes to shenhe. A new id is inserted first,
                    // so the next time this user picks option 1 the shenhe path is taken. Unlike
                    // the other branches, this one opens CenterAdverActivity without closing the
                    // tracked activities.
                    if (is_In) {
                        shenhe();
                    } else {
                        MyUserInfoBean bean = new MyUserInfoBean();
                        bean.setMy_user_id("" + myUserId);
                        DBDao.getInstance().insert(bean);
                        startActivity(CenterAdverActivity.class, bundle);
                    }
                }
                break;
        }
    }

    /**
     * Example: presses at 0 ms and 1500 ms end the app, because the gap is not over 2000. Presses
     * at 0 ms and 2500 ms only move mExitTime to the second press. Exiting closes the tracked
     * activities and then calls System.exit(0).
     */
    private void _exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            mExitTime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().finishAllActivity();
            System.exit(0);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs before _exit counts the press.
        super.onBackPressed();
        _exit();
    }

    /**
     * Sends the stored User_Token30, which already has its "Bearer " prefix, with an empty
     * parameter map. On code 200, is_front true opens PayVipActivity and false opens
     * FillInfoActivity, both after closing the tracked activities and with flagSex as "userSex".
     * Other codes and errors leave the user on this screen.
     */
    private void shenhe() {

        TreeMap<String, String> params = new TreeMap<>();

        String access_token = SharedPrefsUtils.getValue("User_Token30");

        Api.getDefault(1)
                .requestCheck(Api.getCacheControl(), "" + access_token, params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<CheckAppEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(CheckAppEntity checkAppEntity) {
                        if (checkAppEntity != null && checkAppEntity.getCode() == 200) {
                            boolean is_front = checkAppEntity.getData().isIs_front();
                            Bundle bundle = new Bundle();
                            bundle.putString("userSex", "" + flagSex);
                            if (is_front) {
                                AppManager.getAppManager().finishAllActivity();
                                startActivity(PayVipActivity.class, bundle);
                            } else {
                                AppManager.getAppManager().finishAllActivity();
                                startActivity(FillInfoActivity.class, bundle);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id in the @BindView and @OnClick annotations above.
        return R.layout.set_sex_activity;
    }

    /**
     * Nothing is loaded up front; the only request, shenhe, starts from the next button.
     */
    @Override
    public void initData() {

    }

    @Override
    protected void initInjector() {

    }
}

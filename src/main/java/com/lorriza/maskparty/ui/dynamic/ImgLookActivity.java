/*
 * Shows a photo only for a short countdown while the viewer holds a long press on a blurred copy,
 * then reports it to the server as burned. initView reads the intent extras, picks a 2- or
 * 6-second countdown from isImgDel, and loads a blurred copy into pic1 and a sharp copy into pic2.
 * A long press on pic1 swaps to pic2 and starts a one-second Timer whose ticks run showIsHid on
 * the UI thread. Lifting the finger, or the countdown dropping below zero, restores the blurred
 * layout, calls ImgBurn and clears isLook to block later viewing. Between onResume and onStop, a
 * screenshot listener warns the user and reports each screenshot.
 */
package com.lorriza.maskparty.ui.dynamic;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.tool.MyScreenShotListenManager;
import com.lorriza.maskparty.view.CirclePercentView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 查看照片
 */
public class ImgLookActivity extends BaseActivity {

    @BindView(R.id.img_look_close_img)
    ImageView imgLookCloseImg;
    @BindView(R.id.img_look_pic1)
    ImageView imgLookPic1;
    @BindView(R.id.img_look_pic2)
    ImageView imgLookPic2;
    @BindView(R.id.img_look_layout1)
    LinearLayout imgLookLayout1;
    @BindView(R.id.img_look_kaitong_tv)
    TextView imgLookKaitongTv;
    @BindView(R.id.img_look_layout2)
    LinearLayout imgLookLayout2;
    @BindView(R.id.img_look_relayout)
    RelativeLayout imgLookRelayout;
    @BindView(R.id.img_look_kaitong_layout)
    LinearLayout kaitongLayout;
    @BindView(R.id.img_look_bottom_tv)
    TextView bottomTv;
    @BindView(R.id.img_look_bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.img_look_bottom_circle)
    CirclePercentView progressView;
    @BindView(R.id.img_look_kaitong_tv1)
    TextView imgLookKaiTv;
    /**
     * Stays 1 until a long press starts a viewing and sets it to 2. The touch listener's ACTION_UP
     * only ends a viewing when it is 2.
     */
    private int myup = 1;
    /**
     * Seconds left in the countdown, shown in bottomTv. initView and each long press reset it, and
     * each timer tick decrements it.
     */
    private int recLen = 3;
    /**
     * Countdown length passed as both arguments of setData, so the first tick animates the ring to
     * 100 * rs / rs = 100 percent.
     */
    private int rs = 3;
    /**
     * True until the first tick after a long press, so the full-ring animation starts once per
     * viewing.
     */
    boolean ms = true;
    /**
     * With no intent extras these stay empty. Glide loads "" + imgUrl, and ImgBurn sends imgId and
     * target_id the same way.
     */
    private String imgUrl = "";
    private String imgId = "";
    private String target_id = "";
    /**
     * Ring animation length in milliseconds. initView matches it to the countdown: 2000 for 2
     * seconds, 6000 for 6.
     */
    public int ANIMATOR_DURATION = 2000;//动画时间设置
    /**
     * Created anew on each long press, and cancelled when the countdown ends or the finger lifts.
     */
    Timer timer;
    TimerTask task;
    /**
     * Cleared once a viewing ends, so later long presses do nothing.
     */
    private boolean isLook = true;
    /**
     * "0" selects the 2-second countdown and shows the upgrade prompt afterwards. Any other value
     * selects 6 seconds and hides the prompt.
     */
    private String isImgDel = "";
    /**
     * Only "0" lets a long press open the sharp image. Any other value makes initView show the
     * after-viewing layout straight away.
     */
    private String ImgStatus = "";

    @Override
    protected void initInjector() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.img_look_activity;
    }

    @Override
    public void initView() {
        // Draws the close button above its sibling image views so it stays tappable over them.
        imgLookCloseImg.bringToFront();
        // Without extras, the defaults stay: recLen 3, rs 3, ANIMATOR_DURATION 2000.
        Bundle bunde = getIntent().getExtras();
        if (null != bunde) {
            imgUrl = bunde.getString("ImgUrl");
            imgId = bunde.getString("ImgId");
            target_id = bunde.getString("target_id");
            isImgDel = bunde.getString("isImgDel");
            ImgStatus = bunde.getString("ImgStatus");
            // For a photo that can no longer be viewed, show the same layout setLayoutXian sets
            // after a viewing, but without setting the prompt texts.
            if (!"0".equals(ImgStatus)) {
                if ("0".equals(isImgDel)) {
                    AppUtils.setMyViewIsGone(imgLookPic2);
                    AppUtils.setMyViewIsGone(imgLookLayout1);
                    AppUtils.setMyViewIsGone(bottomLayout);
                    AppUtils.setMyViewIsVisibity(imgLookPic1);
                    AppUtils.setMyViewIsVisibity(imgLookRelayout);
                    AppUtils.setMyViewIsVisibity(imgLookLayout2);
                    AppUtils.setMyViewIsVisibity(kaitongLayout);
                } else {
                    //保留
                    AppUtils.setMyViewIsGone(imgLookPic2);
                    AppUtils.setMyViewIsGone(imgLookLayout1);
                    AppUtils.setMyViewIsGone(bottomLayout);
                    AppUtils.setMyViewIsVisibity(imgLookPic1);
                    AppUtils.setMyViewIsVisibity(imgLookRelayout);
                    AppUtils.setMyViewIsVisibity(imgLookLayout2);
                    AppUtils.setMyViewIsGone(kaitongLayout);
                }
            }
            // Example: isImgDel "0" gives a 2-second countdown whose ring fills over 2000 ms; any
            // other value gives 6 seconds over 6000 ms.
            if ("0".equals(isImgDel)) {
                recLen = 2;
                rs = 2;
                ANIMATOR_DURATION = 2000;
            } else {
                recLen = 6;
                rs = 6;
                ANIMATOR_DURATION = 6000;
            }
        }

        // The blurred copy uses blur radius 25 and sampling 25 and is shown before and after
        // viewing. pic2 holds the sharp copy, revealed only during a long press.
        Glide.with(ImgLookActivity.this).load("" + imgUrl).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 25))).into(imgLookPic1);
        Glide.with(mContext).load("" + imgUrl).into(imgLookPic2);

        //注册截屏的监听
        registerScreenShotListener();
    }

    /**
     * 注册截屏的监听
     */
    private MyScreenShotListenManager screenShotListenManager;
    /**
     * Set in onResume, cleared in onStop and onDestroy, so screenshots taken while the page is not
     * in front are ignored.
     */
    private boolean isScreenShotListen;//在焦点处于本页面时才处于监听

    /**
     * Starts listening at once if the API level is 22 or lower or storage permission is already
     * granted. Otherwise it requests WRITE_EXTERNAL_STORAGE with request code 0, and
     * onRequestPermissionsResult starts listening once the permission is granted.
     */
    private void registerScreenShotListener() {
        screenShotListenManager = MyScreenShotListenManager.newInstance(mContext);
        screenShotListenManager.setListener(new MyScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                // While the page is in front, each detected screenshot shows a warning toast and
                // is reported through getPunishScreen.
                if (isScreenShotListen){
                    showLongToast("不可以对其他用户的图片进行截屏，如果再有违反，将无法查看图片");
                    getPunishScreen();
                }
            }
        });
        // Runtime permission checks apply from API 23 up, hence the test for greater than 22.
        if (Build.VERSION.SDK_INT > 22) {
            List<String> permissions = new ArrayList<String>();
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                screenShotListenManager.startListen();
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        (String[]) permissions.toArray(new String[permissions.size()]),
                        0);
            }
        } else {
            screenShotListenManager.startListen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isScreenShotListen = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isScreenShotListen = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the listening started in registerScreenShotListener or onRequestPermissionsResult.
        screenShotListenManager.stopListen();
        isScreenShotListen = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, because the request asks for a single permission.
        if (requestCode == 0 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            screenShotListenManager.startListen();
        }
    }

    @Override
    public void initData() {
        // A long press opens the sharp image only while ImgStatus is "0" and isLook is still true.
        // Returning true consumes the press.
        imgLookPic1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //长按事件监听
                if ("0".equals(ImgStatus)) {
                    if (isLook) {
                        // Resets the countdown and animates the ring back to 0 percent over 500 ms
                        // before the timer starts.
                        myup = 2;//2 是长按后
                        if ("0".equals(isImgDel)) {
                            recLen = 2;
                        } else {
                            recLen = 6;
                        }
                        initPData(recLen, 0);
                        ms = true;
                        //长按事件监听
                        AppUtils.setMyViewIsGone(imgLookPic1);
                        AppUtils.setMyViewIsGone(imgLookRelayout);
                        AppUtils.setMyViewIsVisibity(imgLookPic2);
                        AppUtils.setMyViewIsVisibity(bottomLayout);
                        bottomTv.setText("" + recLen);
                        // Timer ticks run on a background thread, first after 1000 ms and then
                        // every 1000 ms, so showIsHid posts its work to the UI thread.
                        timer = new Timer();
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                showIsHid();
                            }
                        };
                        timer.schedule(task, 1000, 1000);
                    }
                }
                return true;
            }
        });

        // Ends a viewing as soon as the finger lifts. Returning false leaves the events to the
        // view's own handling, which is what detects the long press.
        imgLookPic1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (v.getId() == R.id.img_look_close_img) {
                            LogUtils.logd("点击了返回");
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // myup is 2 only once a long press has started, so a short tap does
                        // nothing here.
                        if (myup == 2) {
                            // Reports the burn, stops the countdown, restores the blurred layout
                            // and blocks further viewing.
                            ImgBurn();
                            if (timer != null)
                                timer.cancel();
                            setLayoutXian();
                            isLook = false;
                        }
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Restores the blurred-image layout after a viewing. For isImgDel "0" it also shows the
     * prompt, whose wording follows the stored User_Sex30 value the same way onViewClicked chooses
     * its target.
     */
    private void setLayoutXian() {
        if ("0".equals(isImgDel)) {
            AppUtils.setMyViewIsGone(imgLookPic2);
            AppUtils.setMyViewIsGone(imgLookLayout1);
            AppUtils.setMyViewIsGone(bottomLayout);
            AppUtils.setMyViewIsVisibity(imgLookPic1);
            AppUtils.setMyViewIsVisibity(imgLookRelayout);
            AppUtils.setMyViewIsVisibity(imgLookLayout2);
            AppUtils.setMyViewIsVisibity(kaitongLayout);
            // Joining with "" turns a null stored value into the text "null", so it takes the VIP
            // branch instead of throwing.
            if ("0".equals(""+SharedPrefsUtils.getValue("User_Sex30"))) {
                imgLookKaiTv.setText("去认证增加时长");
                imgLookKaitongTv.setText("去认证");
            } else {
                imgLookKaiTv.setText("开通会员增加时长");
                imgLookKaitongTv.setText("去开通");
            }
        } else {
            //保留
            AppUtils.setMyViewIsGone(imgLookPic2);
            AppUtils.setMyViewIsGone(imgLookLayout1);
            AppUtils.setMyViewIsGone(bottomLayout);
            AppUtils.setMyViewIsVisibity(imgLookPic1);
            AppUtils.setMyViewIsVisibity(imgLookRelayout);
            AppUtils.setMyViewIsVisibity(imgLookLayout2);
            AppUtils.setMyViewIsGone(kaitongLayout);
        }
    }

    /**
     * Runs one countdown tick on the UI thread. Example with recLen 2: the ticks show 1, then 0,
     * then -1; at -1 the timer is cancelled and the viewing ends, about three seconds after the
     * press.
     */
    private void showIsHid() {
        runOnUiThread(new Runnable() {
            public void run() {
                recLen--;
                // On the first tick only, starts the ring animation from 0 to 100 percent over
                // ANIMATOR_DURATION.
                if (ms) {
                    setData(rs, rs);
                    ms = false;
                }
                bottomTv.setText("" + recLen);
                // The viewing ends only once the count passes below zero, not when it reaches
                // zero.
                if (recLen < 0) {
                    if (timer != null)
                        timer.cancel();
                    setLayoutXian();
                    isLook = false;
                    ImgBurn();
                }
            }
        });
    }

    /**
     * Animates the ring's "percentage" property from 0 to 100 * pro / countNum. ObjectAnimator
     * finds the matching setter on CirclePercentView by that name. Called with (rs, rs), so the
     * end value is 100.
     */
    private void setData(int countNum, float pro) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(progressView, "percentage", 0f, 100 * pro / Float.valueOf(countNum));
        animator.setDuration(ANIMATOR_DURATION);
        animator.start();
    }

    /**
     * The same animation as setData, but over 500 ms. Called with pro 0, so the end value is 0 and
     * the ring resets to empty; a countNum of 0 would make that 0/0, which is NaN.
     */
    private void initPData(int countNum, float pro) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(progressView, "percentage", 0f, 100 * pro / Float.valueOf(countNum));
        animator.setDuration(500);
        animator.start();
    }


    /**
     * The close button leaves through closeActivity. The prompt button finishes this page, then
     * opens verification when User_Sex30 is "0" and the VIP center otherwise.
     */
    @OnClick({R.id.img_look_close_img, R.id.img_look_kaitong_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_look_close_img:
                LogUtils.logd("点击了返回22");
                closeActivity(ImgLookActivity.this);
                break;
            case R.id.img_look_kaitong_tv:
                if ("0".equals(""+ SharedPrefsUtils.getValue("User_Sex30"))) {
                    finish();
                    startActivity(ContificationActivity.class);
                } else {
                    finish();
                    startActivity(VipCenterActivity.class);
                }
                break;
        }
    }

    /**
     * 非法截屏操作
     */
    private void getPunishScreen() {
        // Sends an empty parameter map together with the stored User_Token30. The reply code is
        // read but not acted on, and errors are dropped.
        Map<String, String> map = new TreeMap<>();

        LogUtils.logd("非法截屏操作：" + map);
        Api.getDefault(1).requestScreenCapture(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "请求中", false) {

                    @Override
                    protected void _onNext(BaseRespose user) {
                        if (user != null) {
                            user.getCode();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
    //阅后即焚接口
    private void ImgBurn() {
        // Reports image imgId from target_id as viewed, with the stored User_Token30; success and
        // failure are both ignored. It is reached from both the finger-lift path and the
        // countdown-end path.
        Map<String, String> map = new TreeMap<>();
        map.put("img_id", "" + imgId);
        map.put("target_id", "" + target_id);

        LogUtils.logd("阅后即焚：" + map);
        Api.getDefault(1).requestImgBurn(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "", false) {

                    @Override
                    protected void _onNext(BaseRespose user) {

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}

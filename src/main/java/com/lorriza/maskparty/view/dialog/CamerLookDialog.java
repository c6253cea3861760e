/*
 * Shows a full-screen, swipeable pager of album photos, with a dot row and an "n/total" title. The
 * photos come from the "urlList" bundle entry. initView inflates one page per album entry and
 * gives each page one of three modes. A paid entry is unlocked through a confirm dialog and
 * unLuckPay. A timed entry shows its full image only while it is long-pressed, during a countdown
 * ring, and then reports the view through ImgBurn. Any other entry is shown plainly. The timed
 * pages share one set of countdown fields (recLen, rs, ms, timer, ANIMATOR_DURATION). Any
 * successful network call sets isUppInfo, which onDestroy reads to refresh the hosting activity
 * and post a "userPicUpp" event.
 */
package com.lorriza.maskparty.view.dialog;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.PayUserDetailsEntity;
import com.lorriza.maskparty.entity.UserDetailsEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;
import com.lorriza.maskparty.view.CirclePercentView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * Fills the base dialog's hooks: getLayoutResId supplies the layout, initView builds the pages,
 * setSubView wires the close button, and onStart sizes the window. onCreate must run before
 * initView because it fills urlList, custDefault, tagid and isImgDel from the inherited bundle
 * field.
 */
public class CamerLookDialog extends BaseDialogFragment {
    private ImageView picDelImg, pic_del_clost_img;

    /**
     * Container that initPointer adds one indicator dot to for each page.
     */
    private ViewGroup group;
    /**
     * Scratch reference that initPointer reuses for each new dot; it ends up pointing at the last
     * dot created.
     */
    private ImageView imageView;
    /**
     * One dot per page, so index i here matches pager position i and viewPages index i.
     */
    private ImageView[] imageViews;
    private TextView titleTv;
    private ViewPager viewPager;
    /**
     * Pre-inflated pages in the same order as urlList; the adapter hands out these exact views
     * instead of creating new ones.
     */
    private List<View> viewPages = new ArrayList<View>();
    private PagerAdapter pagerAdapter;
    /**
     * dqIdex tracks the visible page for the title; custDefault is the start page from the bundle
     * and defaults to 0.
     */
    private int dqIdex = 0, custDefault = 0;
    private RxManager rxManager;
    private List<UserDetailsEntity.DataBean.AlbumBean> urlList;
    /**
     * recLen is the seconds left on the countdown label and rs is the ring's maximum; both are
     * overwritten with 2 or 6 when a timed page is built.
     */
    private int recLen = 6, rs = 3;
    /**
     * True until the first timer tick of a long press starts the ring animation, so setData runs
     * once per press.
     */
    boolean ms = true;
    /**
     * A single timer shared by every timed page; each long press replaces it with a new one.
     */
    Timer timer;
    TimerTask task;
    private String tagid;
    /**
     * Read from the "imgtime" extra. The value "0" selects the 2-second mode, which shows the
     * upgrade prompt after viewing. Any other value, null included, selects the 6-second mode.
     */
    private String isImgDel = "";
    /**
     * Checked while pages are built, so only pages built while it is true get the timed long-press
     * behaviour; the touch handler sets it to false.
     */
    private boolean isLook = true;
    /**
     * Set to 2 when a timed page is built; the touch handler ignores releases unless it is 2.
     */
    private int myup = 1;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {

    }


    @Override
    public void onStart() {

        // The window attributes set at the end are the ones that take effect: centred, black
        // background, no dimming behind, and MATCH_PARENT in both directions.
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        //解决不能全屏显示的问题
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity),
                getDialog().getWindow().getAttributes().height);

        Window window = getDialog().getWindow();

        window.setBackgroundDrawableResource(R.color.black);
        //设置dialog的位置和宽高
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.0f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast. If the bundle has no "urlList", the list stays null, initView builds no
        // pages and the title shows "1/0" for the default start index.
        urlList = (List<UserDetailsEntity.DataBean.AlbumBean>) bundle.getSerializable("urlList");
        custDefault = bundle.getInt("custDefault", 0);
        tagid = bundle.getString("tagid");
        // May be null when "imgtime" is absent; every comparison uses "0".equals(isImgDel), so
        // null falls into the 6-second branch without throwing.
        isImgDel = bundle.getString("imgtime");

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pic_del_layout4;
    }


    @Override
    protected void onCancel() {

    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        picDelImg = view.findViewById(R.id.pic_del_img);
        pic_del_clost_img = view.findViewById(R.id.pic_del_clost_img);
        group = (ViewGroup) view.findViewById(R.id.viewGroup);
        titleTv = view.findViewById(R.id.pic_del_title_tv);
        viewPager = view.findViewById(R.id.pic_del_viewpage);

        // Each entry gets its own inflated page. Its views are captured by the listeners below, so
        // every listener acts only on the views of its own page.
        if (null != urlList && urlList.size() > 0) {
            for (int i = 0; i < urlList.size(); i++) {
                View pageview = LayoutInflater.from(activity).inflate(R.layout.viewpage_img_item2, null);
                PhotoView imageView = pageview.findViewById(R.id.my_pic_img);
                ImageView hongbaoImg1 = pageview.findViewById(R.id.hongbao_xiangce_img1);
                ImageView hongbaoImg2 = pageview.findViewById(R.id.hongbao_xiangce_img2);
                ImageView weserve_c_s = pageview.findViewById(R.id.img_look_pic1);
                ImageView weserve_c_s2 = pageview.findViewById(R.id.img_look_pic2);

                FrameLayout hongbao_xiangce_layout = pageview.findViewById(R.id.hongbao_xiangce_layout);
                FrameLayout img_look_fg = pageview.findViewById(R.id.img_look_fg);
                CirclePercentView img_look_bottom_circle = pageview.findViewById(R.id.img_look_bottom_circle);
                RelativeLayout img_look_relayout = pageview.findViewById(R.id.img_look_relayout);

                RelativeLayout img_look_bottom_layout = pageview.findViewById(R.id.img_look_bottom_layout);
                TextView img_look_bottom_tv = pageview.findViewById(R.id.img_look_bottom_tv);
                TextView hongbao_item_money_tv = pageview.findViewById(R.id.hongbao_item_money_tv);

                LinearLayout img_look_layout1 = pageview.findViewById(R.id.img_look_layout1);
                LinearLayout img_look_layout2 = pageview.findViewById(R.id.img_look_layout2);

                LinearLayout img_look_kaitong_layout = pageview.findViewById(R.id.img_look_kaitong_layout);
                LinearLayout hongbao_hb_layout = pageview.findViewById(R.id.hongbao_hb_layout);
                LinearLayout hongbao_item_submit_layout = pageview.findViewById(R.id.hongbao_item_submit_layout);

                TextView img_look_kaitong_tv = pageview.findViewById(R.id.img_look_kaitong_tv);
                TextView img_look_kaitong_tv1 = pageview.findViewById(R.id.img_look_kaitong_tv1);


                // The stored value is turned into a string before comparing, so a missing value
                // becomes "null", which takes the else branch.
                if ("0".equals("" + SharedPrefsUtils.getValue("User_Sex30"))) {
                    img_look_kaitong_tv1.setText("认证增加时长");
                    img_look_kaitong_tv.setText("去认证");
                } else {
                    img_look_kaitong_tv1.setText("开通会员增加时长");
                    img_look_kaitong_tv.setText("去开通");
                }


                // The full image is always loaded into the PhotoView; the paid and timed modes
                // then hide that view and show their own image views.
                RequestBuilder builder = Glide.with(activity).asDrawable();
                builder.load(urlList.get(i).getUser_img() + "").into(imageView);
                int stauts = urlList.get(i).getStatus();

                // Paid mode: the PhotoView and the timed overlay are hidden and the paid overlay
                // is shown. is_unlock decides which of the two paid image views is visible.
                if (urlList.get(i).getIs_pay() == 1) {
                    //需要支付
                    Glide.with(activity).asDrawable().load(urlList.get(i).getUser_img() + "").into(hongbaoImg1);
                    GlideUtils.loadCricleByUrl3(activity, hongbaoImg2, urlList.get(i).getUser_img() + "", 0);
                    AppUtils.setMyViewIsVisibity(hongbao_xiangce_layout);
                    AppUtils.setMyViewIsGone(img_look_fg);
                    AppUtils.setMyViewIsGone(imageView);
                    // Locked state: only the second image view and the pay panel with the gold
                    // price are shown until an unlock succeeds.
                    if (urlList.get(i).getIs_unlock() == 0) {
                        AppUtils.setMyViewIsVisibity(hongbaoImg2);
                        AppUtils.setMyViewIsGone(hongbaoImg1);
                        AppUtils.setMyViewIsVisibity(hongbao_hb_layout);
                        hongbao_item_money_tv.setText(urlList.get(i).getGold() + "金币");
                        // Copied into local strings so the anonymous listeners below can capture
                        // them.
                        String stGolds = urlList.get(i).getGold() + "";
                        String stPIds = urlList.get(i).getId() + "";
                        // Opens the pay confirmation dialog with the price. On confirm it
                        // dismisses that dialog and calls unLuckPay with this page's views, so
                        // only this page switches to the unlocked state.
                        hongbao_item_submit_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("dialog_back", true);
                                bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                                bundle.putString("Golde", stGolds + "");
                                PayHongBaoDialog mDialog = (PayHongBaoDialog) PayHongBaoDialog.newInstance(PayHongBaoDialog.class, bundle);
                                mDialog.show(getChildFragmentManager(), PayHongBaoDialog.class.getName());
                                mDialog.setYesOnclickListener(new PayHongBaoDialog.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {
                                        if (mDialog != null) {
                                            mDialog.dismiss();
                                        }
                                        unLuckPay(stPIds + "", hongbaoImg1, hongbaoImg2, hongbao_hb_layout);
                                    }
                                });

                            }
                        });
                    } else {
                        // Already unlocked: the first image view is shown and the pay panel stays
                        // hidden.
                        AppUtils.setMyViewIsVisibity(hongbaoImg1);
                        AppUtils.setMyViewIsGone(hongbaoImg2);
                        AppUtils.setMyViewIsGone(hongbao_hb_layout);
                    }


                } else {

                    // Status 1 marks a timed photo. An ss value of "0" gives the long-press flow;
                    // any other ss value goes straight to the after-viewing state. Any status
                    // other than 1 falls through to the plain photo.
                    if (stauts == 1) {
                        String issd = urlList.get(i).getSs() + "";
                        String rangIds = urlList.get(i).getId() + "";

                        if ("0".equals(issd)) {
                            if (isLook) {
                                myup = 2;
                                AppUtils.setMyViewIsGone(hongbao_xiangce_layout);
                                AppUtils.setMyViewIsVisibity(img_look_fg);
                                AppUtils.setMyViewIsGone(imageView);
                                AppUtils.setMyViewIsVisibity(img_look_layout1);
                                AppUtils.setMyViewIsGone(img_look_layout2);


                                // The countdown seconds, the ring maximum and the ring duration in
                                // milliseconds are kept equal. For example, a non-"0" isImgDel
                                // gives 6, 6 and 6000, so the ring fills over the same six seconds
                                // the label counts.
                                if ("0".equals(isImgDel)) {
                                    recLen = 2;
                                    rs = 2;
                                    ANIMATOR_DURATION = 2000;
                                } else {
                                    recLen = 6;
                                    rs = 6;
                                    ANIMATOR_DURATION = 6000;
                                }
                                // weserve_c_s is the thumbnail that is pressed; weserve_c_s2 gets
                                // the full image that is shown only while the press lasts.
                                GlideUtils.loadCricleByUrl3(activity, weserve_c_s, urlList.get(i).getUser_img() + "", 0);
                                RequestBuilder<Drawable> builder1 = Glide.with(activity).asDrawable().load(urlList.get(i).getUser_img() + "");
                                builder1.into(weserve_c_s2);


                                // Runs on every release of the thumbnail, even after a short tap.
                                // It reports the view, stops the countdown and switches the page
                                // to the after-viewing state. Returning false lets the long-click
                                // detection still see the events.
                                weserve_c_s.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        if (myup == 2) {
                                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                                ImgBurn(rangIds + "");
                                                if (timer != null) {
                                                    timer.cancel();
                                                }
                                                // In "0" mode the after-viewing state also shows the
                                                // upgrade prompt panel, with its text chosen by the
                                                // same stored value as when the page was built.
                                                if ("0".equals(isImgDel)) {
                                                    AppUtils.setMyViewIsGone(weserve_c_s2);
                                                    AppUtils.setMyViewIsGone(img_look_layout1);
                                                    AppUtils.setMyViewIsGone(img_look_bottom_layout);
                                                    AppUtils.setMyViewIsVisibity(weserve_c_s);
                                                    AppUtils.setMyViewIsVisibity(img_look_relayout);
                                                    AppUtils.setMyViewIsVisibity(img_look_layout2);
                                                    AppUtils.setMyViewIsVisibity(img_look_kaitong_layout);
                                                    if ("0".equals("" + SharedPrefsUtils.getValue("User_Sex30"))) {
                                                        img_look_kaitong_tv1.setText("去认证增加时长");
                                                        img_look_kaitong_tv.setText("去认证");
                                                    } else {
                                                        img_look_kaitong_tv1.setText("开通会员增加时长");
                                                        img_look_kaitong_tv.setText("去开通");
                                                    }
                                                } else {
                                                    AppUtils.setMyViewIsGone(weserve_c_s2);
                                                    AppUtils.setMyViewIsGone(img_look_layout1);
                                                    AppUtils.setMyViewIsGone(img_look_bottom_layout);
                                                    AppUtils.setMyViewIsVisibity(weserve_c_s);
                                                    AppUtils.setMyViewIsVisibity(img_look_relayout);
                                                    AppUtils.setMyViewIsVisibity(img_look_layout2);
                                                    AppUtils.setMyViewIsGone(img_look_kaitong_layout);
                                                }
                                                // Pages already built are not affected; only pages
                                                // built after this point skip the timed setup.
                                                isLook = false;
                                            }
                                        }
                                        return false;
                                    }
                                });

                                // A long press resets the countdown and the ring to 0 over 500 ms.
                                // It then swaps the thumbnail for the full image and countdown
                                // label and starts a one-second timer. Returning true consumes the
                                // long click.
                                weserve_c_s.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        if ("0".equals(isImgDel)) {
                                            recLen = 2;
                                        } else {
                                            recLen = 6;
                                        }
                                        initPData(recLen, 0.0f, img_look_bottom_circle);
                                        ms = true;
                                        AppUtils.setMyViewIsGone(weserve_c_s);
                                        AppUtils.setMyViewIsGone(img_look_relayout);
                                        AppUtils.setMyViewIsVisibity(weserve_c_s2);
                                        AppUtils.setMyViewIsVisibity(img_look_bottom_layout);
                                        img_look_bottom_tv.setText(recLen + "");
                                        timer = new Timer();
                                        task = new TimerTask() {
                                            public void run() {
                                                // TimerTask runs on a background thread, so every
                                                // view change is posted to the UI thread.
                                                activity.runOnUiThread(new Runnable() {      // UI thread
                                                    @Override
                                                    public void run() {
                                                        // Example in 2-second mode: the label shows 2 at the
                                                        // press, and the ticks at 1 s, 2 s and 3 s set
                                                        // recLen to 1, 0 and -1. On the -1 tick the
                                                        // countdown ends, so the full image stays visible
                                                        // about three seconds.
                                                        recLen--;
                                                        if (ms) {
                                                            // setData(rs, rs) always targets 100 percent,
                                                            // because 100 * rs / rs = 100, and animates over
                                                            // ANIMATOR_DURATION. The ring therefore starts
                                                            // filling one second after the press.
                                                            setData(rs, rs, img_look_bottom_circle);
                                                            ms = false;

                                                        }
                                                        img_look_bottom_tv.setText(recLen + "");

                                                        // The countdown has run out: the timer is cancelled,
                                                        // the page switches to the same after-viewing state
                                                        // as on release, and the view is reported.
                                                        if (recLen < 0) {
                                                            if (timer != null) {
                                                                timer.cancel();
                                                            }
                                                            if ("0".equals(isImgDel)) {
                                                                AppUtils.setMyViewIsGone(weserve_c_s2);
                                                                AppUtils.setMyViewIsGone(img_look_layout1);
                                                                AppUtils.setMyViewIsGone(img_look_bottom_layout);
                                                                AppUtils.setMyViewIsVisibity(weserve_c_s);
                                                                AppUtils.setMyViewIsVisibity(img_look_relayout);
                                                                AppUtils.setMyViewIsVisibity(img_look_layout2);
                                                                AppUtils.setMyViewIsVisibity(img_look_kaitong_layout);
                                                                if ("0".equals("" + SharedPrefsUtils.getValue("User_Sex30"))) {
                                                                    img_look_kaitong_tv1.setText("去认证增加时长");
                                                                    img_look_kaitong_tv.setText("去认证");
                                                                } else {
                                                                    img_look_kaitong_tv1.setText("开通会员增加时长");
                                                                    img_look_kaitong_tv.setText("去开通");
                                                                }
                                                            } else {
                                                                AppUtils.setMyViewIsGone(weserve_c_s2);
                                                                AppUtils.setMyViewIsGone(img_look_layout1);
                                                                AppUtils.setMyViewIsGone(img_look_bottom_layout);
                                                                AppUtils.setMyViewIsVisibity(weserve_c_s);
                                                                AppUtils.setMyViewIsVisibity(img_look_relayout);
                                                                AppUtils.setMyViewIsVisibity(img_look_layout2);
                                                                AppUtils.setMyViewIsGone(img_look_kaitong_layout);
                                                            }
                                                            ImgBurn(rangIds + "");
                                                        }

                                                    }
                                                });
                                            }
                                        };
                                        // First tick one second after scheduling, then one every
                                        // second until cancelled.
                                        timer.schedule(task, 1000, 1000);

                                        return true;
                                    }
                                });


                            }

                        } else {

                            // Already viewed: the thumbnail and the after-viewing panels are shown
                            // right away, with the prompt panel only in "0" mode, and no press
                            // handlers are attached.
                            GlideUtils.loadCricleByUrl3(activity, weserve_c_s, urlList.get(i).getUser_img() + "", 0);
                            if ("0".equals(isImgDel)) {
                                AppUtils.setMyViewIsGone(weserve_c_s2);
                                AppUtils.setMyViewIsGone(img_look_layout1);
                                AppUtils.setMyViewIsGone(img_look_bottom_layout);
                                AppUtils.setMyViewIsVisibity(weserve_c_s);
                                AppUtils.setMyViewIsVisibity(img_look_relayout);
                                AppUtils.setMyViewIsVisibity(img_look_layout2);
                                AppUtils.setMyViewIsVisibity(img_look_kaitong_layout);

                            } else {
                                AppUtils.setMyViewIsGone(weserve_c_s2);
                                AppUtils.setMyViewIsGone(img_look_layout1);
                                AppUtils.setMyViewIsGone(img_look_bottom_layout);
                                AppUtils.setMyViewIsVisibity(weserve_c_s);
                                AppUtils.setMyViewIsVisibity(img_look_relayout);
                                AppUtils.setMyViewIsVisibity(img_look_layout2);
                                AppUtils.setMyViewIsGone(img_look_kaitong_layout);
                            }


                        }

                    } else {
                        // Plain photo: both overlays are hidden and only the zoomable PhotoView is
                        // shown.
                        AppUtils.setMyViewIsGone(hongbao_xiangce_layout);
                        AppUtils.setMyViewIsGone(img_look_fg);
                        AppUtils.setMyViewIsVisibity(imageView);
                    }
                }

                // Added in list order, so page position i always corresponds to urlList entry i.
                viewPages.add(pageview);
            }
        }
        // The adapter is set before the dots exist. This works because setCurrentItem runs before
        // the page listener is attached, and initPointer marks the start dot itself.
        initAdpater();
        dqIdex = custDefault;
        // Example: custDefault 2 with five entries gives "3/5".
        titleTv.setText("" + (dqIdex + 1) + "/" + (urlList == null ? 0 : urlList.size()));

        initPointer();

    }

    /**
     * Set by any successful burn report or unlock; onDestroy reads it to decide whether to refresh
     * the host.
     */
    private boolean isUppInfo = false;

    /**
     * Sends the viewed photo id and the target id, with the stored token, on a new RxManager that
     * is not kept. Any delivered response sets isUppInfo regardless of its content. Errors are
     * ignored.
     */
    private void ImgBurn(String photoId) {
        TreeMap map = new TreeMap();
        map.put("img_id", "" + photoId);
        map.put("target_id", "" + tagid);
        LogUtils.logd("阅后即焚：" + map);
        new RxManager().add(Api.getDefault(1).requestImgBurn(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .subscribe(new MyRxSubscriber<BaseRespose>(getActivity(), "发送中", false) {
                    @Override
                    protected void _onNext(BaseRespose followRespose) {
                        isUppInfo = true;
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                })
        );
    }


    /**
     * Duration of the ring fill in milliseconds. Every timed page writes it from the same
     * dialog-wide isImgDel, so all pages share one value.
     */
    public int ANIMATOR_DURATION = 2000;

    private void setData(int max, float itemData, CirclePercentView img_look_bottom_circle) {
        // ObjectAnimator drives the view's "percentage" property from 0 to 100 * itemData / max.
        // For example, max 6 with itemData 6 ends at 100, and max must be non-zero.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(img_look_bottom_circle, "percentage", 0, 100 * itemData / max);
        objectAnimator.setDuration(ANIMATOR_DURATION);
        objectAnimator.start();
    }


    private void initPData(int max, float itemData, CirclePercentView img_look_bottom_circle) {
        // Same animation over a fixed 500 ms; the only caller passes itemData 0, so it resets the
        // ring to empty.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(img_look_bottom_circle, "percentage", 0, 100 * itemData / max);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    private void initAdpater() {
        // The adapter serves the pre-built page views. destroyItem only detaches a view from the
        // container and keeps it in the list, so a page that is scrolled back keeps its visibility
        // state.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewPages.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(viewPages.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = viewPages.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The object returned by instantiateItem is the view itself, so an identity check
                // matches them.
                return view == object;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Runs before the page listener is added, so the start page does not trigger
        // onPageSelected.
        viewPager.setCurrentItem(custDefault);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each pass of the loop re-marks the selected dot and clears dot j when it is
                // another page. For example, with three pages and page 1 selected, dot 1 ends
                // selected and dots 0 and 2 unselected.
                dqIdex = i;
                for (int j = 0; j < imageViews.length; j++) {
                    imageViews[i].setBackgroundResource(R.drawable.hongdian22);
                    if (i != j) {
                        imageViews[j].setBackgroundResource(R.drawable.hongdian11);
                    }
                }
                // Pages exist only when urlList is non-empty, so the list is non-null here.
                titleTv.setText("" + (dqIdex + 1) + "/" + urlList.size());

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void setSubView() {
        pic_del_clost_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Frees Glide's in-memory image cache before closing, since each page holds
                // several loaded images.
                Glide.get(activity).clearMemory();
                dismiss();
            }
        });
    }

    private void initPointer() {
        // One dot per built page; sizes and margins are raw pixels, so 25 × 25 with 10 px on each
        // side.
        imageViews = new ImageView[viewPages.size()];
        for (int i = 0; i < imageViews.length; i++) {
            imageView = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
            params.leftMargin = 10;
            params.rightMargin = 10;
            imageView.setLayoutParams(params);
            imageViews[i] = imageView;
            // Only the start page's dot is marked selected; a custDefault outside the page range
            // leaves every dot unselected.
            if (i == custDefault) {
                imageViews[i].setBackgroundResource(R.drawable.hongdian22);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.hongdian11);
            }
            group.addView(imageViews[i]);
        }
    }


    public onNoOnclickListener noOnclickListener;// 取消按钮被点击了的监听器
    public onYesOnclickListener yesOnclickListener;// 确定按钮被点击了的监听器

    public interface onNoOnclickListener {
        void onNoClick(boolean b, int position);
    }

    public interface onYesOnclickListener {
        void onYesClick(int position);
    }

    /**
     * 设置取消按钮的监听
     *
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的监听
     *
     * @param onYesOnclickListener
     */
    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rxManager is created in initView, so it exists here once the view was built.
        Glide.get(activity).clearMemory();
        // When a burn or unlock succeeded, the host is cast to UserNewDetailsActivity, so this
        // dialog must be shown from that activity in that case. The host is told to refresh, and a
        // "userPicUpp" event is posted.
        if (isUppInfo) {
            ((UserNewDetailsActivity) activity).uppInfo();
            rxManager.post("userPicUpp", "yes");
        }

    }


    private void unLuckPay(String photoId, ImageView hongbaoImg1, ImageView hongbaoImg2, LinearLayout hongbao_hb_layout) {
        // Records the click event, then sends a pay unlock request for one photo of the target
        // user, with the stored token.
        UmUtils.onEventClick("Details_Photo_Pay_Unlock");
        TreeMap unLuckRequest = new TreeMap();
        unLuckRequest.put("target_id", tagid + "");
        unLuckRequest.put("type", "photo");
        unLuckRequest.put("action", "pay");
        unLuckRequest.put("photo_id", photoId + "");
        LogUtils.logd("解锁支付：" + unLuckRequest);
        new RxManager().add(Api.getDefault(1).requestUnlock(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", unLuckRequest)
                .compose(RxSchedulers.<PayUserDetailsEntity>io_main())
                .subscribe(new MyRxSubscriber<PayUserDetailsEntity>(getActivity(), "解锁中", true) {
                    @Override
                    protected void _onNext(PayUserDetailsEntity loginRespose) {

                        // Only code 200 counts as success. It sets isUppInfo and swaps this page's
                        // views to the unlocked state, the same as an entry that arrives already
                        // unlocked. Any other response shows its message. Errors are ignored.
                        if (null != loginRespose && loginRespose.getCode() == 200) {
                            EToastUtils.show("解锁成功");
                            isUppInfo = true;
                            AppUtils.setMyViewIsVisibity(hongbaoImg1);
                            AppUtils.setMyViewIsGone(hongbaoImg2);
                            AppUtils.setMyViewIsGone(hongbao_hb_layout);
                        } else {
                            EToastUtils.show(loginRespose.getMessage() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));

    }


}

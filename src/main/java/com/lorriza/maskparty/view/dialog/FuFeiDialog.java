/*
 * Shows a centered, screen-wide unlock prompt and reports which main button the user tapped
 * through two optional callbacks. onCreate copies the string arguments globe and flagFs (plus two
 * status strings) from bundle into fields. initView reads those fields together with the stored
 * User_Sex30 and IS_Type values and fills in the title, prompt and price texts. initEvent wires
 * the taps: each main button dismisses the dialog and then calls its listener if one is set, and
 * both close images only dismiss.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class FuFeiDialog extends BaseDialogFragment {
    /**
     * Called after dismiss() when fufei_cancel_tt is tapped; while null, that tap only closes the
     * dialog.
     */
    public onYesOnclickListener yesOnclickListener;
    /**
     * Called after dismiss() when fufei_money is tapped; while null, that tap only closes the
     * dialog.
     */
    public onNoOnclickListener noOnclickListener;

    private TextView fufei_cancel_tt;
    private TextView fufei_cancel_tt22;
    private TextView fufei_money;
    private TextView fufei_mone2;
    private TextView fufei_dialog_title;
    private TextView fufei_money_jinbi_val;
    private ImageView vip_cz_clost_img;
    private RxManager rxManager;
    private ImageView fufei_close_bot_img;
    /**
     * Price text from the arguments; null or empty leaves the coin texts as the layout defines
     * them.
     */
    private String globe = "";
    private TextView fufei_dialog_rz;
    private String isRzStatus = "";
    private String VipStatus = "";
    /**
     * Picks one of five prompt pairs in initView; a value outside "1" to "5" leaves both prompts
     * empty.
     */
    private String flagFs = "";//传值过来聊天和私照
    private TextView fufei_cancel_tt222;

    @Override
    public void onStart() {
        super.onStart();
        // Only the width is forced to the full screen width, and the dialog is centered on the
        // screen.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The height already in the window attributes is passed back unchanged, so setLayout
        // alters the width only.
        int height = params.height;
        window.setLayout(ScreenUtil.getScreenWidth(activity), height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getString returns null for a missing key, so the caller must put these keys; a
        // null flagFs reaches the switch in initView.
        globe = bundle.getString("globe");
        isRzStatus = bundle.getString("isRzStatus");
        VipStatus = bundle.getString("VipStatus");
        flagFs = bundle.getString("flagFs");

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fufei_dialog;
    }


    @Override
    protected void onCancel() {

    }

    @Override
    protected void initView(View mRootView) {
        rxManager = new RxManager();
        vip_cz_clost_img = (ImageView) mRootView.findViewById(R.id.fufei_close_img);
        fufei_cancel_tt = (TextView) mRootView.findViewById(R.id.fufei_cancel_tt);
        fufei_cancel_tt22 = (TextView) mRootView.findViewById(R.id.fufei_cancel_tt22);
        fufei_money = (TextView) mRootView.findViewById(R.id.fufei_money);
        fufei_mone2 = (TextView) mRootView.findViewById(R.id.fufei_mone2);
        fufei_close_bot_img = (ImageView) mRootView.findViewById(R.id.fufei_close_bot_img);
        fufei_dialog_title = (TextView) mRootView.findViewById(R.id.fufei_dialog_title);
        fufei_money_jinbi_val = (TextView) mRootView.findViewById(R.id.fufei_money_jinbi_val);
        fufei_dialog_rz = (TextView) mRootView.findViewById(R.id.fufei_dialog_rz);
        fufei_cancel_tt222 = (TextView) mRootView.findViewById(R.id.fufei_cancel_tt222);

        // The prefs value "0" selects the first branch below; any other value, including a missing
        // one, selects the second.
        String gender = SharedPrefsUtils.getValue("User_Sex30");
        String s = "";
        String vip_zs = "";

        // Both texts are prepared and the gender check later shows only one. A null flagFs throws
        // NullPointerException here, because Java switches on a String call its hashCode. Cases
        // "2" and "4" set identical texts.
        switch (flagFs) {
            case "1"://私照
                vip_zs = "开通VIP每天都可以免费查看小姐姐的私密照片";
                s = "认证成为VIP每天都可以免费查看小哥哥的私密照片";
                break;
            case "2"://查看联系方式
                vip_zs = "开通VIP每天都可以免费查看小姐姐的联系方式";
                s = "认证成为VIP每天都可以免费查看小哥哥的联系方式";
                break;
            case "3"://私聊
                vip_zs = "开通VIP每天都可以免费与这位小姐姐1对1私密聊天";
                s = "认证成为VIP每天都可以免费与这位小哥哥1对1私密聊天";
                break;
            case "4"://查看联系方式
                vip_zs = "开通VIP每天都可以免费查看小姐姐的联系方式";
                s = "认证成为VIP每天都可以免费查看小哥哥的联系方式";
                break;
            case "5"://连麦
                vip_zs = "开通VIP每天都可以免费与这位小姐姐1对1连麦聊天";
                s = "认证成为VIP每天都可以免费与这位小哥哥1对1连麦聊天";
                break;
        }

        // IS_Type "true" wins over the price: the ad texts are shown even when globe is set.
        // Otherwise, for example, globe "20" shows "20金币1次", and an empty globe leaves the layout
        // texts.
        if (TextUtils.equals("true", SharedPrefsUtils.getValue("IS_Type"))) {
            fufei_money_jinbi_val.setText("观看广告解锁");
            fufei_money.setText("观看并解锁");
        } else {
            if (!TextUtils.isEmpty(globe)) {
                fufei_money_jinbi_val.setText(globe + "金币1次");
                fufei_money.setText("金币解锁");
            }
        }

        // Each branch sets the button label, the title and the prompt, and shows or hides
        // fufei_cancel_tt222, so that view's visibility follows gender alone.
        if ("0".equals(gender)) {
            fufei_cancel_tt.setText("去认证免费查看");
            fufei_dialog_title.setText("这位小姐姐");
            fufei_dialog_rz.setText("" + s);
            AppUtils.setMyViewIsGone(fufei_cancel_tt222);

        } else {
            fufei_cancel_tt.setText("成为会员免费查看");
            fufei_dialog_title.setText("这位官人");
            fufei_dialog_rz.setText("" + vip_zs);
            AppUtils.setMyViewIsVisibity(fufei_cancel_tt222);
        }
    }

    @Override
    protected void initEvent() {
        fufei_cancel_tt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // dismiss() runs before the callback, so the listener is notified only after the
                // dialog has been asked to close.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });

        // The two close images only dismiss and notify neither listener.
        vip_cz_clost_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        fufei_close_bot_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //立即支付
        fufei_money.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });

        fufei_mone2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    /**
     * Setting null stops the fufei_money callback; a listener set after a tap is not called for
     * that tap.
     */
    public void setNoOnclickListener(FuFeiDialog.onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(FuFeiDialog.onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    @Override
    protected void setSubView() {
    }

}

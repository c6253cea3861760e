/*
 * Shows a centered, screen-wide dialog about a daily free quota and sends button taps to one of
 * two optional callbacks. onCreate copies globe, num and flagFs from bundle. initView uses num to
 * choose between a "free uses left" mode (myst 2) and a "used up" mode (myst 1), and then picks
 * the wording from flagFs and the stored User_Sex30 value. In the used-up mode it also chooses an
 * ad label or a coin-price label from the stored IS_Type value and globe. initEvent routes taps on
 * fufei_money and fufeiinfo_ljgx by myst, so the no-listener is reached only in the used-up mode,
 * while the close controls just dismiss.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class FuFeiNumDialog extends BaseDialogFragment {
    private RadioButton fufei_info_zbgx;
    private RadioButton fufeiinfo_ljgx;
    private ImageView vip_cz_clost_img;
    private TextView fufei_info_zbgxcc;
    private TextView fufei_money;
    private TextView fufei_mone2;
    private ImageView fufei_num_close_bot_img;
    private RxManager rxManager;
    public onYesOnclickListener yesOnclickListener;
    public onNoOnclickListener noOnclickListener;
    private String globe = "";
    /**
     * Remaining free count as a decimal string. Empty or null skips the mode logic, so myst stays
     * -1.
     */
    private String num = "";
    private TextView fufei_num_dialog_title;
    /**
     * -1 when num is empty, 2 when the count is above zero, and 1 when it is zero or negative.
     * Only 1 sends taps to noOnclickListener.
     */
    private int myst = -1;
    private TextView fufei_num_mianfei_tv3;
    private TextView fufei_num_mianfei_tv;
    private String flagFs = "";//传值过来聊天和私照
    private TextView fufei_num_mianfei_tv2;


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        int height = params.height;
        window.setLayout(ScreenUtil.getScreenWidth(activity), height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globe = bundle.getString("globe");
        num = bundle.getString("num");
        // A missing key yields null. A null num is treated like an empty one, but a null flagFs
        // with a non-empty num fails at the switch.
        flagFs = bundle.getString("flagFs");//传值过来的

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fufei_num_dialog;
    }


    @Override
    protected void onCancel() {

    }

    @Override
    protected void initView(View mRootView) {
        rxManager = new RxManager();
        vip_cz_clost_img = (ImageView) mRootView.findViewById(R.id.fufei_close_img);
        fufei_info_zbgxcc = (TextView) mRootView.findViewById(R.id.fufei_info_zbgxcc);
        fufei_money = (TextView) mRootView.findViewById(R.id.fufei_money);
        fufei_mone2 = (TextView) mRootView.findViewById(R.id.fufei_mone2);
        fufei_info_zbgx = (RadioButton) mRootView.findViewById(R.id.fufei_info_zbgx);

        fufeiinfo_ljgx = (RadioButton) mRootView.findViewById(R.id.fufeiinfo_ljgx);
        fufei_num_close_bot_img = (ImageView) mRootView.findViewById(R.id.fufei_num_close_bot_img);
        fufei_num_dialog_title = (TextView) mRootView.findViewById(R.id.fufei_num_dialog_title);
        fufei_num_mianfei_tv3 = (TextView) mRootView.findViewById(R.id.fufei_num_mianfei_tv3);
        fufei_num_mianfei_tv = (TextView) mRootView.findViewById(R.id.fufei_num_mianfei_tv);
        fufei_num_mianfei_tv2 = (TextView) mRootView.findViewById(R.id.fufei_num_mianfei_tv2);
        String gender = SharedPrefsUtils.getValue("User_Sex30");

        // This default line stays when num is empty, or when flagFs matches no case in either
        // switch below.
        if ("0".equals(gender)) {
            fufei_num_mianfei_tv3.setText("您当前可以免费查看这位小哥哥");
        } else {
            fufei_num_mianfei_tv3.setText("您当前可以免费查看这位小姐姐");
        }
        if (!TextUtils.isEmpty(globe)) {

        }
        if (!TextUtils.isEmpty(num)) {
            // num must parse as an int, or parseInt throws NumberFormatException. For example, "3"
            // gives i = 3, so myst becomes 2 and the count line shows "3次".
            int i = Integer.parseInt(num);
            if (i > 0) {
                myst = 2;
                // A null flagFs throws NullPointerException here. Cases "2" and "4" show the same
                // wording in both this switch and the used-up switch.
                switch (flagFs) {
                    case "1"://私照
                        if ("0".equals(gender)) {
                            fufei_num_mianfei_tv3.setText("(✿◡‿◡)查看小哥哥的私密照片需要您使用特权呢");
                        } else {
                            fufei_num_mianfei_tv3.setText("(✿◡‿◡)查看小姐姐的私密照片需要您使用特权呢");
                        }
                        break;
                    case "2":
                        if ("0".equals(gender)) {
                            fufei_num_mianfei_tv3.setText("您当前可以免费查看这位小哥哥的联系方式");
                        } else {
                            fufei_num_mianfei_tv3.setText("您当前可以免费查看这位小姐姐的联系方式");
                        }
                        break;
                    case "3":
                        if ("0".equals(gender)) {
                            fufei_num_mianfei_tv3.setText("您当前可以免费与这位小哥哥1对1私密聊天");
                        } else {
                            fufei_num_mianfei_tv3.setText("您当前可以免费与这位小姐姐1对1私密聊天");
                        }
                        break;
                    case "4":
                        if ("0".equals(gender)) {
                            fufei_num_mianfei_tv3.setText("您当前可以免费查看这位小哥哥的联系方式");
                        } else {
                            fufei_num_mianfei_tv3.setText("您当前可以免费查看这位小姐姐的联系方式");
                        }
                        break;
                    case "5":
                        if ("0".equals(gender)) {
                            fufei_num_mianfei_tv3.setText("您当前可以免费与这位小哥哥1对1连麦聊天");
                        } else {
                            fufei_num_mianfei_tv3.setText("您当前可以免费与这位小姐姐1对1连麦聊天");
                        }
                        break;
                }
                // These three labels are set after the switch, so they apply whether or not flagFs
                // matched.
                fufei_num_mianfei_tv.setText("今日免费次数");
                fufei_num_mianfei_tv2.setText(num + "次");
                fufeiinfo_ljgx.setText("立即解锁");
            } else {
                // Reached for "0" and also for negative counts such as "-1", since only i > 0
                // takes the other branch.
                myst = 1;//剩余次数为0
                switch (flagFs) {
                    case "1"://私照
                        if ("0".equals(gender)) {
                            fufei_num_mianfei_tv3.setText("(✿◡‿◡)机会用光啦？付费金币立即解锁小哥哥的私密照片");
                        } else {
                            fufei_num_mianfei_tv3.setText("(✿◡‿◡)机会用光啦？付费金币立即解锁小姐姐的私密照片");
                        }
                        break;
                    case "2":
                        if ("0".equals(gender)) {
                            fufei_num_mianfei_tv3.setText("您把今天免费查看小哥哥联系方式的机会用光了呢");
                        } else {
                            fufei_num_mianfei_tv3.setText("您把今天免费查看小姐姐联系方式的机会用光了呢");
                        }
                        break;
                    case "3":
                        if ("0".equals(gender)) {
                            fufei_num_mianfei_tv3.setText("今天与小哥哥私密聊天的机会用光了呢");
                        } else {
                            fufei_num_mianfei_tv3.setText("今天与小姐姐私密聊天的机会用光了呢");
                        }
                        break;
                    case "4":
                        if ("0".equals(gender)) {
                            fufei_num_mianfei_tv3.setText("您把今天免费查看小哥哥联系方式的机会用光了呢");
                        } else {
                            fufei_num_mianfei_tv3.setText("您把今天免费查看小姐姐联系方式的机会用光了呢");
                        }
                        break;
                    case "5":
                        if ("0".equals(gender)) {
                            fufei_num_mianfei_tv3.setText("今天与小哥哥连麦聊天的机会用光了呢");
                        } else {
                            fufei_num_mianfei_tv3.setText("今天与小姐姐连麦聊天的机会用光了呢");
                        }
                        break;
                }
                // The ad labels take priority when IS_Type is "true". Otherwise, for example,
                // globe "50" shows "付费(50金币)". With an empty globe and no ad mode, the two lines
                // and the button keep their layout text even though the mode is used-up.
                if (TextUtils.equals("true", SharedPrefsUtils.getValue("IS_Type"))) {
                    fufei_num_mianfei_tv.setText("观看广告");
                    fufei_num_mianfei_tv2.setText("立即解锁");
                    fufeiinfo_ljgx.setText("观看并解锁");
                } else {
                    if (!TextUtils.isEmpty(globe)) {
                        fufei_num_mianfei_tv.setText("付费(" + globe + "金币)");
                        fufei_num_mianfei_tv2.setText("立即解锁");
                        fufeiinfo_ljgx.setText("立即解锁");
                    }
                }
            }
        }
    }

    @Override
    protected void initEvent() {

        // Both close images only dismiss, so neither callback fires and myst plays no part.
        vip_cz_clost_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        fufei_num_close_bot_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // fufei_info_zbgx dismisses like a close button, whatever the mode.
        fufei_info_zbgx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        fufeiinfo_ljgx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // dismiss() runs before the callback, as in the other handlers, so the listener
                // sees the dialog already closing.
                dismiss();
                // myst 1 (used up) goes to the no-listener for the paid or ad unlock. Both 2 and
                // -1 go to the yes-listener, so an empty num behaves like free uses remaining.
                if (myst == 1) {
                    if (noOnclickListener != null) {
                        noOnclickListener.onNoClick();
                    }
                } else {
                    if (yesOnclickListener != null) {
                        yesOnclickListener.onYesClick();
                    }
                }
            }
        });

        // The same routing as fufeiinfo_ljgx, so either control triggers the same callback in a
        // given mode.
        fufei_money.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (myst == 1) {
                    if (noOnclickListener != null) {
                        noOnclickListener.onNoClick();
                    }
                } else {
                    if (yesOnclickListener != null) {
                        yesOnclickListener.onYesClick();
                    }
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
     * Used only in the used-up mode (myst 1); setting null makes those taps just dismiss.
     */
    public void setNoOnclickListener(FuFeiNumDialog.onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    /**
     * Used when myst is 2 or -1; setting null makes those taps just dismiss.
     */
    public void setYesOnclickListener(FuFeiNumDialog.onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }


    @Override
    protected void setSubView() {
    }

}

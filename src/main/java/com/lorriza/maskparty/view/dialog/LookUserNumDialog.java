/*
 * Shows how many more users may be viewed today, built from the "gNnm", "isRzStatus" and "num"
 * arguments that onCreate reads. initView picks the quota message, the wording of the upgrade
 * button and the caption from num and a saved preference. It then hides or shows the upgrade row
 * according to isRzStatus. The two close images and the left bottom button follow one rule: when
 * num is zero or below they report code 1 to the yes listener and leave the dialog open, otherwise
 * they only dismiss. The right bottom button always dismisses and then reports code 2.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

public class LookUserNumDialog extends BaseDialogFragment {

    public onYesOnclickListener yesOnclickListener;
    public onNoOnclickListener noOnclickListener;
    private RxManager rxManager;
    private TextView fufei_money,look_usernum_money22,look_usernum_money29;
    private TextView look_usernum_bottom_tv1,look_usernum_bottom_tv2;
    private ImageView vip_cz_clost_img,ceshu_close_img;
    /**
     * Only the exact values "已认证" and "vip" hide the upgrade row; null or any other string keeps
     * it visible.
     */
    private String gNnm = "", isRzStatus = "";
    /**
     * Remaining views for today. A missing "num" key reads as 0, which puts both the texts and the
     * click handlers into the limit-reached state.
     */
    private int num = 0;
    private View KongbaiView;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Stretches the window to the full screen width and keeps the height the window attributes
        // already hold.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public interface onYesOnclickListener {
        void onYesClick(int i);
    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.look_user_num_dialog;
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        vip_cz_clost_img = view.findViewById(R.id.look_usernum_close_img);
        ceshu_close_img = view.findViewById(R.id.ceshu_close_img);
        fufei_money = view.findViewById(R.id.look_usernum_money);
        look_usernum_money22 = view.findViewById(R.id.look_usernum_money22);
        look_usernum_money29 = view.findViewById(R.id.look_usernum_money29);
        look_usernum_bottom_tv1 = view.findViewById(R.id.look_usernum_bottom_tv1);
        look_usernum_bottom_tv2 = view.findViewById(R.id.look_usernum_bottom_tv2);
        KongbaiView = view.findViewById(R.id.look_usernum_bottom_tv2_view);
        if (!TextUtils.isEmpty("" + num)) {
            if (num > 0) {
                // Example: num 3 puts 3 into the remaining-count message, while num 0 or a
                // negative value falls through to the limit-reached message.
                fufei_money.setText("亲，您今日还能查看" + num + "位用户");
            } else {
                fufei_money.setText("亲，您今日的查看已达到上限");
            }
        }
        // The preference only chooses the wording of the upgrade button and the caption; whether
        // they are shown is decided below by isRzStatus.
        if ("0".equals(SharedPrefsUtils.getValue("User_Sex30"))) {//未认证
            look_usernum_bottom_tv2.setText("去认证");
            look_usernum_money29.setText("未认证用户每天只能查看10位用户");
        } else {
            look_usernum_bottom_tv2.setText("开通会员");
            look_usernum_money29.setText("非会员用户每天只能查看10位用户");
        }

        // Both recognised statuses hide the same three views: the upgrade button, the spacer view
        // beside it and the daily-limit caption.
        if ("已认证".equals(isRzStatus)) {
            AppUtils.setMyViewIsGone(look_usernum_bottom_tv2);
            AppUtils.setMyViewIsGone(KongbaiView);
            AppUtils.setMyViewIsGone(look_usernum_money29);
        } else if ("vip".equals(isRzStatus)) {
            AppUtils.setMyViewIsGone(look_usernum_bottom_tv2);
            AppUtils.setMyViewIsGone(KongbaiView);
            AppUtils.setMyViewIsGone(look_usernum_money29);
        } else {
            // Every other status, null included, makes the three views explicitly visible, so the
            // outcome does not depend on their state in the layout.
            AppUtils.setMyViewIsVisibity(look_usernum_bottom_tv2);
            AppUtils.setMyViewIsVisibity(KongbaiView);
            AppUtils.setMyViewIsVisibity(look_usernum_money29);
        }
        // The label uses the same num threshold as the click handlers, so "关闭" appears exactly
        // when tapping it hands off with code 1 instead of closing.
        if (num<= 0) {
            look_usernum_bottom_tv1.setText("关闭");
        }else{
            look_usernum_bottom_tv1.setText("继续查看");
        }
    }

    @Override
    protected void setSubView() {

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected void initEvent() {
        vip_cz_clost_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the limit the dialog stays open and the listener decides what happens next
                // with code 1. If no listener is set, the tap does nothing.
                if (num<= 0) {
                    if (yesOnclickListener != null) {
                        yesOnclickListener.onYesClick(1);
                    }
                } else {
                    dismiss();
                }
            }
        });
        ceshu_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num<= 0) {
                    if (yesOnclickListener != null) {
                        yesOnclickListener.onYesClick(1);
                    }
                } else {
                    dismiss();
                }
            }
        });
        look_usernum_bottom_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(num <=0){
                    if (yesOnclickListener != null) {
                        yesOnclickListener.onYesClick(1);
                    }
                } else {
                    dismiss();
                }
            }
        });
        look_usernum_bottom_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, whatever num is, so the listener runs after the
                // close request.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(2);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads from the argument bundle held by the base class. gNnm is only used in the log line
        // below.
        gNnm = bundle.getString("gNnm");
        isRzStatus = bundle.getString("isRzStatus");
        num = bundle.getInt("num");
        LogUtils.logd("   " + gNnm, "   " + isRzStatus + "   " + num);
    }
}

/*
 * Shows one activity posting loaded from the server and lets the viewer act on it. The owner can
 * open the sign-up list or end the activity, and other users can sign up, comment, like or report
 * it. Intent extras give the ids and the isStatus flag. getDtDetails then fills the views and
 * stores isStop, genner, mthumbNum and updates_img, which the click handlers read later. Sign-up
 * runs in a fixed order: hdBaoMing, a confirm dialog, a picker result in onActivityResult, a Qiniu
 * upload in uploadImgInService, and finally hDBaoMingImg with the uploaded key. Every request
 * sends the token stored under User_Token30 and is tied to the screen's lifetime through
 * bindToLife.
 */
package com.lorriza.maskparty.ui.dynamic.old;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.DyOneImgRvAdapter;
import com.lorriza.maskparty.adapter.PingLunRvAdapter;
import com.lorriza.maskparty.adapter.ZanItemRv2Adapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.entity.LookHdEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.LookBaoMingActivity;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.EventBusUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.LookPicUtils;
import com.lorriza.maskparty.util.myutils.PhoneUitls;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.qiniu.QiNiuPicUtils;
import com.lorriza.maskparty.util.tool.DialogUtils;
import com.lorriza.maskparty.util.tool.SizeUtils;
import com.lorriza.maskparty.util.tool.ViewUtils;
import com.lorriza.maskparty.view.MyDialogLoading;
import com.lorriza.maskparty.view.dialog.CloseDialog;
import com.lorriza.maskparty.view.dialog.ExitDialog;
import com.lorriza.maskparty.view.dialog.PhoneDialog;
import com.lorriza.maskparty.view.dialog.PingLunDialog;
import com.lorriza.maskparty.view.dialog.PromptDialog;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class HdDetailsActivity extends BaseActivity {

    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;

    @BindView(R.id.dh_details_center_tv1)
    TextView dhDetailsCenterTv1;
    @BindView(R.id.dh_details_center_tv2)
    TextView dhDetailsCenterTv2;
    @BindView(R.id.dh_details_center_tv3)
    TextView dhDetailsCenterTv3;
    @BindView(R.id.dh_details_center_tv4)
    TextView dhDetailsCenterTv4;
    @BindView(R.id.dh_details_content_tv)
    TextView dhDetailsContentTv;
    /**
     * Sign-up count label. getDtDetails hides it when the count is zero or less, and tapping it
     * opens the sign-up list only for the owner's own activity.
     */
    @BindView(R.id.dh_details_bm_num_tv)
    TextView dhDetailsBmNumTv;

    //报名
    @BindView(R.id.dh_details_bm_l1234)
    ImageView baoMinImg;
    @BindView(R.id.dh_details_bm_l123)
    TextView baoMinTv;
    @BindView(R.id.hd_details_layout)
    LinearLayout hd_details_layout;
    @BindView(R.id.baoming_rigth_layou)
    LinearLayout baomingRigthLayou;
    /**
     * Tap target whose meaning depends on isStatus: it ends the activity for the owner and signs
     * up everyone else.
     */
    @BindView(R.id.dh_details_bm_layout)
    LinearLayout dhDetailsBmLayout;

    @BindView(R.id.dh_details_item1_img)
    ImageView dhDetailsItem1Img;
    @BindView(R.id.dh_details_item1_tv1)
    TextView dhDetailsItem1Tv1;
    @BindView(R.id.dh_details_item1_tv2)
    TextView dhDetailsItem1Tv2;
    @BindView(R.id.dh_details_item1_more_img)
    ImageView dhDetailsItem1MoreImg;
    @BindView(R.id.dh_details_item1_sex)
    ImageView dhDetailsItem1Sex;

    //状态文字
    @BindView(R.id.dh_details_item1_status_tv)
    TextView renzStatusTv;

    /**
     * Badge whose visibility comes from the publisher's status text and whose drawable comes from
     * the publisher's gender.
     */
    @BindView(R.id.dh_is_vip_img)
    ImageView dh_is_vip_img;

    @BindView(R.id.dt_details_item_img_rv)
    RecyclerView dtDetailsItemImgRv;
    @BindView(R.id.dt_details_item_img_layout)
    LinearLayout dtDetailsItemImgLayout;
    @BindView(R.id.dynamic_rv_zan_layout)
    LinearLayout dynamicRvZanLayout;


    /**
     * Like icon. getDtDetails and hdClickZan switch it between the liked drawable (dy_dz_pic2) and
     * the unliked one (dy_dz_pic1).
     */
    @BindView(R.id.dh_details_item2_dianzan_img)
    ImageView dhDetailsItem2DianzanImg;
    @BindView(R.id.dh_details_item2_dianzan_tv)
    TextView dhDetailsItem2DianzanTv;
    @BindView(R.id.dh_details_item2_pinglun_tv)
    TextView dhDetailsItem2PinglunTv;

    @BindView(R.id.dh_details_zan_rv)
    RecyclerView dhDetailsZanRv;

    @BindView(R.id.dh_details_item2_pinglun_layout)
    LinearLayout dhDetailsItem2PinglunLayout;
    @BindView(R.id.dh_details_item2_pinglun_immg)
    ImageView dhMyPinlunImg;

    /**
     * Image grid adapter. It receives plain URL strings, in the same order as updates_img, so a
     * tapped grid position is also an index into updates_img.
     */
    private DyOneImgRvAdapter dyOneImgRvAdapter;
    /**
     * Liker list adapter, fed with the thumb beans from the details response.
     */
    private ZanItemRv2Adapter zanItemRvAdapter;
    private PingLunRvAdapter pingLunRvAdapter;


    /**
     * Report popup, built once in initView. showMyPop3 anchors it next to the more icon each time
     * it is opened.
     */
    private EasyPopup mCirclePop2;
    private String genner; //发布者的性别

    /**
     * Both ids start empty and are overwritten from the extras in initView. Each request below
     * sends them as strings.
     */
    private String activity_id = "";
    private String u_id = "";
    private String isStatus = "";  //状态：0 自己发布的活动，1 别人发布的活动
    /**
     * Stays -1 until details arrive. hdClickZan reads this value to compute the displayed count
     * but never writes it back.
     */
    private int mthumbNum = -1; //当前点赞的数量


    @Override
    public int getLayoutId() {
        // Layout whose ids back every @BindView field above.
        return R.layout.hd_details_activity;
    }


    @Override
    protected void initInjector() {


    }

    @Override
    public void initView() {

        unifiedHeadTitleTx.setText("活动详情");

        // Extras may be absent. In that case the three ids keep their empty defaults and no
        // isStatus branch anywhere in the class matches.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // The string concatenation turns a missing key into the text "null". A bundle without
            // u_id therefore sends target_id "null" in the details request rather than an empty
            // value.
            u_id = "" + bundle.getString("u_id");
            activity_id = "" + bundle.getString("activity_id");
            isStatus = "" + bundle.getString("isStatus");
        }
        // Only "0" (own activity) and "1" (someone else's) change the more icon. Any other value
        // leaves it as the layout declares it.
        switch (isStatus) {
            case "0":
                AppUtils.setMyViewIsInVisibity(dhDetailsItem1MoreImg);
                break;
            case "1":
                AppUtils.setMyViewIsVisibity(dhDetailsItem1MoreImg);
                break;
        }
        //显示图片的
        dyOneImgRvAdapter = new DyOneImgRvAdapter();
        // Three-column grid, so four images fill one full row plus one cell of the next.
        dtDetailsItemImgRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        dtDetailsItemImgRv.setAdapter(dyOneImgRvAdapter);

        //显示头像的
        zanItemRvAdapter = new ZanItemRv2Adapter();
        dhDetailsZanRv.setLayoutManager(new LinearLayoutManager(mContext));
        dhDetailsZanRv.setAdapter(zanItemRvAdapter);

        pingLunRvAdapter = new PingLunRvAdapter();
        // The popup is created once and reused. Its menu click listener is attached later, in
        // showMyPop3.
        mCirclePop2 = ViewUtils.getCirclePop2(mContext);
    }

    @Override
    public void initData() {
        // The request is asynchronous. The grid listener below is attached before the data
        // arrives, but taps are ignored until updates_img is filled.
        getDtDetails();

        dyOneImgRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // updates_img is null until getDtDetails succeeds, so this check keeps the viewer
                // from opening on an empty list.
                if (updates_img != null && updates_img.size() > 0) {
                    setViewPagerAndZoom(position);
                }
            }
        });

    }


    /**
     * Opens the full-screen viewer at the tapped index. The URL list is rebuilt from updates_img
     * in the same order the grid was filled, so the grid position needs no translation.
     */
    public void setViewPagerAndZoom(int poistion) {

        if (updates_img == null || updates_img.size() <= 0) {
            return;
        }
        LogUtils.logd("相册大小：" + updates_img.size());
        if (updates_img != null && updates_img.size() > 0) {
            LogUtils.logd("相册大小：" + updates_img.size());
            // With more than three images, every URL shown in the grid goes to the viewer, and the
            // tapped position is passed through unchanged.
            if (updates_img.size() > 3) {

                List<String> myls2 = new ArrayList<>();
                for (int i = 0; i < updates_img.size(); i++) {
                    myls2.add(updates_img.get(i).getUrl());
                }
                LookPicUtils.showPicByUrl(getSupportFragmentManager(), myls2, poistion);
            } else {
                List<String> myls2 = new ArrayList<>();

                for (int i = 0; i < updates_img.size(); i++) {
                    myls2.add("" + updates_img.get(i).getUrl());
                }
                LookPicUtils.showPicByUrl(getSupportFragmentManager(), myls2, poistion);

            }

        }
    }

    @OnClick(R.id.unified_head_back_layout)
    public void onViewClicked() {
        closeActivity(HdDetailsActivity.this);
    }

    /**
     * One dispatcher for all tappable areas. Most cases branch again on isStatus, and several also
     * branch on isStop, so the result of a tap depends on whether the details have loaded.
     */
    @OnClick({R.id.unified_head_back_layout, R.id.dh_details_item1_more_img, R.id.dh_details_bm_num_tv, R.id.dh_details_item2_pinglun_layout, R.id.dynamic_rv_zan_layout, R.id.dh_details_bm_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
                closeActivity(HdDetailsActivity.this);
                break;
            case R.id.dh_details_bm_num_tv:
                // Only the owner ("0") may open the sign-up list. The publisher's gender goes
                // along as SexVal, and it is the text "null" if the details have not loaded yet.
                switch (isStatus) {
                    case "0":
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("activity_id", "" + activity_id);
                        bundle2.putString("SexVal", "" + genner);
                        startActivity(LookBaoMingActivity.class, bundle2);
                        break;
                    case "1":
                        showShortToast("无法查看别人活动的报名人数");
                        break;
                }
                break;

            case R.id.dh_details_bm_layout: //报名
                switch (isStatus) {
                    case "0":
                        //结束本次活动
                        if (isStop == 0 || isStop == 2) {
                            Bundle bundle20 = new Bundle();
                            bundle20.putBoolean("dialog_back", true);
                            bundle20.putBoolean("dialog_cancelable_touch_out_side", true);
                            bundle20.putString("Close_info", "是否确定结束此活动");
                            CloseDialog myDialog20 = CloseDialog.newInstance(CloseDialog.class, bundle20);
                            myDialog20.show(getSupportFragmentManager(), CloseDialog.class.getName());

                            myDialog20.setYesOnclickListener(new CloseDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    // The end request is sent only after the user confirms in
                                    // CloseDialog. Dismissing the dialog sends nothing.
                                    DelHdInfo();
                                }
                            });

                        } else if (isStop == 1) {
                            showShortToast("活动已结束");
                        }

                        break;
                    case "1":
                        //判断是否已结束
                        if (isStop == 1) {
                            showShortToast("活动已结束");
                        } else if (isStop == 6) {
                            showShortToast("您已报名,不可重复报名.");
                        } else {
                            // First step of sign-up. The photo upload and the final submission
                            // happen later, through onActivityResult.
                            hdBaoMing("" + activity_id, 1);
                        }
                        break;
                }
                break;
            case R.id.dh_details_item1_more_img:
                switch (isStatus) {
                    case "0":
                        showShortToast("无法举报自己");
                        break;
                    case "1":
                        showMyPop3(dhDetailsItem1MoreImg);

                        break;
                }
                break;
            case R.id.dh_details_item2_pinglun_layout:
                // Only non-owners get the comment dialog. For the owner the tap is a no-op.
                switch (isStatus) {
                    case "0":

                        break;
                    case "1":
                        //普通用户可以评论
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("dialog_back", true);
                        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                        pldialog = PingLunDialog.newInstance(PingLunDialog.class, bundle);
                        pldialog.show(getSupportFragmentManager(), PingLunDialog.class.getName());

                        pldialog.setYesOnclickListener(new PingLunDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick(String val) {
                                // The comment targets u_id, the publisher id from the extras, not
                                // the current user.
                                hdPingLun(u_id, val, activity_id);
                            }
                        });

                        break;
                }
                break;
            case R.id.dynamic_rv_zan_layout:
                // Liking is offered only on someone else's activity. The request is sent without
                // checking whether this user already liked it.
                switch (isStatus) {
                    case "0":

                        break;
                    case "1":
                        hdClickZan("" + activity_id);
                        break;
                }
                break;
        }
    }

    /**
     * Activity state from the server: 0 or 2 means in progress and 1 means ended. It is -1 before
     * loading and becomes 6 locally once this user has signed up.
     */
    private int isStop = -1;

    /**
     * Fetches the activity, its images and its likers, then renders everything in one pass.
     * Rendering happens only for a response with code 200; any other code hides the whole details
     * container. _onError is empty, so a failed call leaves the views untouched.
     */
    private void getDtDetails() {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("activity_id", "" + activity_id);
        treeMap.put("target_id", "" + u_id); //联系人(目标)的id
        LogUtils.logd("活动详情：" + treeMap);
        // Every call in this class sends the token under User_Token30 and the API's cache-control
        // value.
        Api.getDefault(1).requestLookHd(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<LookHdEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(LookHdEntity mInfo) {
                        // Besides filling views, this branch sets the shared state: genner,
                        // isStop, mthumbNum and updates_img.
                        if (mInfo != null && mInfo.getCode() == 200) {
                            AppUtils.setMyViewIsVisibity(hd_details_layout);
                            LookHdEntity.DataBean.ActivityBean myBean = mInfo.getData().getActivity();
                            dhDetailsItem1Tv1.setText("" + myBean.getUsername());
                            dhDetailsCenterTv3.setText("" + myBean.getTime());
                            dhDetailsCenterTv1.setText("" + myBean.getCategory_id());
                            dhDetailsCenterTv2.setText("" + myBean.getCity());
                            // Stored for the sign-up list, the sign-up submission and comments.
                            // Each of these sends the publisher's gender.
                            genner = "" + myBean.getGender();
                            //动态配置
                            if (myBean.getDes() != null && !TextUtils.isEmpty("" + myBean.getDes())) {
                                AppUtils.setMyViewIsVisibity(dhDetailsContentTv);
                                dhDetailsContentTv.setText("" + myBean.getDes());
                            } else {
                                AppUtils.setMyViewIsGone(dhDetailsContentTv);
                            }
                            // A count of 3 shows "报名人数(3)". A count of 0 or less hides the label.
                            if (myBean.getDue_num() <= 0) {
                                AppUtils.setMyViewIsGone(dhDetailsBmNumTv);

                            } else {
                                AppUtils.setMyViewIsVisibity(dhDetailsBmNumTv);
                                dhDetailsBmNumTv.setText("报名人数(" + myBean.getDue_num() + ")");
                            }
                            //0、2进行中，1已结束
                            isStop = myBean.getIs_stop();
                            // isStop is compared through its string form. A value outside 0, 1 and
                            // 2 leaves the icon and label as they were.
                            if ("0".equals("" + isStop)) {
                                baoMinImg.setImageResource(R.drawable.dy_bm_pic);
                                baoMinTv.setText("进行中");
                            } else if ("1".equals("" + isStop)) {
                                baoMinImg.setImageResource(R.drawable.dy_bm_pic222);
                                baoMinTv.setText("已结束");
                            } else if ("2".equals("" + isStop)) {
                                baoMinImg.setImageResource(R.drawable.dy_bm_pic);
                                baoMinTv.setText("进行中");
                            }


                            //红v和certified_v
                            String isV = myBean.getStatus();
                            if ("已认证".equals(isV) || "vip".equals(isV)) {
                                AppUtils.setMyViewIsVisibity(dh_is_vip_img);
                            } else {
                                AppUtils.setMyViewIsGone(dh_is_vip_img);
                            }

                            // Gender "0" selects main_new_pic9. Every other value, including
                            // missing, selects main_new_pic8.
                            if ("0".equals("" + myBean.getGender())) {
                                dh_is_vip_img.setImageResource(R.drawable.main_new_pic9);
                            } else {
                                dh_is_vip_img.setImageResource(R.drawable.main_new_pic8);
                            }

                            // Default avatar starts as the female placeholder and switches to the
                            // male one only for gender "1". The sex icon is set only for "0" or
                            // "1".
                            int defImg = R.drawable.moren_nv;
                            //0女，1男
                            String sex = "" + myBean.getGender();
                            if ("0".equals(sex)) {
                                //女
                                dhDetailsItem1Sex.setImageResource(R.drawable.dy_pic2);
                            } else if ("1".equals(sex)) {
                                defImg = R.drawable.moren_nan;
                                dhDetailsItem1Sex.setImageResource(R.drawable.dy_pic3);
                            }

                            //加载图片
                            GlideUtils.loadCricleByUrl4(mContext, dhDetailsItem1Img, "" + myBean.getAvatar(), 3, defImg);
                            dhDetailsItem1Tv2.setText("" + myBean.getCreated_at() + "发布");
                            //点赞
                            mthumbNum = myBean.getThumb_num();
                            // A count of zero or less shows "0" in the muted color. Any positive
                            // count shows the number in the highlight color.
                            if (mthumbNum <= 0) {
                                dhDetailsItem2DianzanTv.setText("0");
                                dhDetailsItem2DianzanTv.setTextColor(mContext.getResources().getColor(R.color.color_10_FF000000));
                            } else {
                                dhDetailsItem2DianzanTv.setText("" + mthumbNum);
                                dhDetailsItem2DianzanTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                            }
                            // The comment count is checked as text, so only an exact "0" gets the
                            // muted style. Every other value uses the highlighted icon and color.
                            String mPinglunNums = "" + myBean.getComment_num();
                            if ("0".equals(mPinglunNums)) {
                                dhDetailsItem2PinglunTv.setText("0");
                                dhMyPinlunImg.setImageResource(R.drawable.square_class_pic8);
                                dhDetailsItem2PinglunTv.setTextColor(mContext.getResources().getColor(R.color.color_10_FF000000));
                            } else {
                                dhDetailsItem2PinglunTv.setText("" + mPinglunNums);
                                dhDetailsItem2PinglunTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                                dhMyPinlunImg.setImageResource(R.drawable.square_class_pic7);
                            }

                            //展示图片
                            updates_img = myBean.getActivity_img();
                            if (updates_img != null && updates_img.size() > 0) {
                                AppUtils.setMyViewIsVisibity(dtDetailsItemImgLayout);
                                List<String> myList = new ArrayList<>();
                                for (int i = 0; i < updates_img.size(); i++) {
                                    myList.add("" + updates_img.get(i).getUrl());
                                }
                                dyOneImgRvAdapter.setNewData(myList);

                            } else {
                                AppUtils.setMyViewIsGone(dtDetailsItemImgLayout);
                            }

                            //约会期望
                            List<String> myReg = myBean.getDate_goal();
                            if (myReg != null) {
                                String myHuoDongFazhi = "";
                                for (int i = 0; i < myReg.size(); i++) {
                                    myHuoDongFazhi += myReg.get(i) + "/";
                                }
                                if (myHuoDongFazhi.length() > 0) {
                                    myHuoDongFazhi = myHuoDongFazhi.substring(0, myHuoDongFazhi.length() - 1);
                                    dhDetailsCenterTv4.setText("约会期望：" + myHuoDongFazhi);
                                }
                            }
                            //点赞的数据啊
                            String myId = "" + SharedPrefsUtils.getValue("UserId30");
                            List<LookHdEntity.DataBean.ThumbBean> myls = mInfo.getData().getThumb();
                            if (myls != null && myls.size() > 0) {
                                zanItemRvAdapter.setNewData(myls);
                                for (int i = 0; i < myls.size(); i++) {
                                    if (myId.equals("" + myls.get(i).getId())) {
                                        dhDetailsItem2DianzanImg.setImageResource(R.drawable.dy_dz_pic2);
                                        break;
                                    } else {
                                        dhDetailsItem2DianzanImg.setImageResource(R.drawable.dy_dz_pic1);
                                    }
                                }
                            } else {
                                dhDetailsItem2DianzanImg.setImageResource(R.drawable.dy_dz_pic1);
                            }
                        } else {
                            AppUtils.setMyViewIsGone(hd_details_layout);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    private String myPhoneUrl = "";//我上传的图片
    /**
     * Last picker result. It is replaced on each RESULT_OK callback for request 188.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Every non-empty picked path. It is cleared before each new result, but only myPhoneUrl is
     * uploaded.
     */
    private List<String> urlList = new ArrayList<>();
    private List<String> myls = new ArrayList<>();

    //报名活动
    private void hdBaoMing(String activity_id, int page) {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", "" + SharedPrefsUtils.getValue("UserId30"));
        treeMap.put("activity_id", "" + activity_id);
        LogUtils.logd("活动报名：" + treeMap);

        Api.getDefault(1).requestHdBaoMing(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(BaseRespose mInfo) {

                        if (mInfo != null && mInfo.getCode() == 200) {

                            Bundle bundle2 = new Bundle();
                            bundle2.putBoolean("dialog_back", true);
                            bundle2.putBoolean("dialog_cancelable_touch_out_side", true);
                            PhoneDialog myDialog2 = PhoneDialog.newInstance(PhoneDialog.class, bundle2);
                            myDialog2.show(getSupportFragmentManager(), PhoneDialog.class.getName());
                            myDialog2.setYesOnclickListener(new PhoneDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    // After this hand-off, onActivityResult expects request code
                                    // 188 with RESULT_OK to continue the sign-up.
                                    PhoneUitls.ShowUpload3(HdDetailsActivity.this, 1, 2);
                                }
                            });

                        } else if (mInfo != null && mInfo.getCode() == 207) {
                            DialogUtils.pinglunErrDialog(HdDetailsActivity.this, HdDetailsActivity.this.getSupportFragmentManager(), "认证后可报名活动喔", "成为会员后可报名活动喔");
                        } else {
                            showShortToast("" + mInfo.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //这里会在上面方法之后执行的
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK with request code 188 is handled. Any other combination is passed to
        // super and otherwise ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 188:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        // 例如 LocalMedia 里面返回三种path
                        // 1.media.getPath(); 为原图path
                        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                        // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                        if (selectList != null && selectList.size() > 0) {
                            LogUtils.logd("返回来" + selectList.size());
                            if (urlList != null) {
                                urlList.clear();
                            }
                            // The compressed path is used when the media is compressed, otherwise
                            // the plain path. The same "" + trick applies here, so a null path
                            // becomes the text "null", which passes the emptiness check. With
                            // picks A (compressed to A1) and B (not compressed), urlList becomes
                            // [A1, B] and myPhoneUrl becomes B.
                            for (int i = 0; i < selectList.size(); i++) {
                                LocalMedia media = selectList.get(i);
                                String path = "";
                                if (media.isCompressed()) {
                                    path = "" + media.getCompressPath();
                                } else {
                                    path = "" + media.getPath();
                                }
                                if (!TextUtils.isEmpty(path)) {
                                    //使用一个变量接受下就好了
                                    myPhoneUrl = "" + path;
                                    urlList.add("" + path);
                                }

                                LogUtils.logd("压缩::" + media.getCompressPath());
                                LogUtils.logd("原图::" + media.getPath());
                                LogUtils.logd("裁剪::" + media.getCutPath());
                                LogUtils.logd("是否开启原图::" + media.isOriginal());
                                LogUtils.logd("原图路径::" + media.getOriginalPath());
                                LogUtils.logd("Android Q 特有Path::" + media.getAndroidQToPath());
                            }
                            // The upload starts once, after the loop, and sends only myPhoneUrl,
                            // which is the last non-empty path.
                            uploadImgInService();
                        }
                        break;
                }
                break;
        }
    }


    //上传七牛云
    private void uploadImgInService() {
        // Uploads the picked photo to Qiniu using the helper's manager, token and generated key,
        // with a loading dialog shown while it runs. The server is told about the sign-up only
        // after a successful upload.
        LogUtils.logd("上传七牛的图片11：" + myPhoneUrl);
        //上传到服务器
        MyDialogLoading dialogLoading = new MyDialogLoading(mContext);
        dialogLoading.setDialogLabel("上传中");
        dialogLoading.show();

        UploadManager uploadManager = QiNiuPicUtils.initManager();
        String token = QiNiuPicUtils.getQiNiuToken(); //秘钥
        String key = QiNiuPicUtils.getImgUrlVal(1); //图片名字
        // Arguments are the local file path, the object key, the upload token, the completion
        // handler and null for upload options.
        uploadManager.put("" + myPhoneUrl, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // The loading dialog is dismissed on both success and failure. On failure
                        // the chain stops with only a log line, and the sign-up is not submitted.
                        if (dialogLoading != null) {
                            dialogLoading.dismiss();
                        }
                        if (info.isOK()) {
                            // Passes the key reported back by Qiniu to the sign-up submission.
                            hDBaoMingImg(key);
                            LogUtils.logd("Upload Success:" + info.path);
                        } else {
                            LogUtils.logd("Upload Fail");
                        }

                        LogUtils.logd(key + ",\r\n " + info + ",\r\n " + res);

                    }

                }, null);
    }


    //报名
    private void hDBaoMingImg(String imgUrl) {

        //设备id
        String alias = JPushInterface.getRegistrationID(mContext);
        // Final sign-up submission. It sends the uploaded image key, the activity id, the current
        // user id, the device's JPush registration id and the publisher's gender taken from the
        // details.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("due_img", "" + imgUrl);
        treeMap.put("activity_id", "" + activity_id);
        treeMap.put("user_id", "" + SharedPrefsUtils.getValue("UserId30"));
        treeMap.put("reg_id", "" + alias);

        //这里是目标的性别
        treeMap.put("target_gender", "" + genner);
        LogUtils.logd("报名：" + treeMap);
        Api.getDefault(1).requestHdBaoMingImg(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "上传中", true) {
                    @Override
                    protected void _onNext(BaseRespose mInfo) {
                        if (mInfo != null && mInfo.getCode() == 200) {
                            showShortToast("报名成功");
                            // Setting 6 makes the next tap on the sign-up area show the
                            // already-signed-up toast instead of starting again. Only the label is
                            // changed; the icon stays as it was.
                            isStop = 6;
                            baoMinTv.setText("已报名");

                        } else {
                            showShortToast("" + mInfo.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    //评论输入框
    private PingLunDialog pldialog;


    /**
     * Posts a comment with the publisher as target and the publisher's gender. Code 200 toasts
     * success, code 207 shows the verify-or-membership prompt, and any other code toasts the
     * server message.
     */
    private void hdPingLun(String target_id, String contents, String activity_id) {

        TreeMap<String, String> treeMap = new TreeMap<>();

        treeMap.put("target_id", "" + target_id);
        treeMap.put("contents", "" + contents);
        treeMap.put("activity_id", "" + activity_id);

        //这里是目标的性别
        treeMap.put("target_gender", "" + genner);
        LogUtils.logd("动态评论：" + treeMap);


        Api.getDefault(1).requestHdPingLun(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose mInfo) {

                        // The input dialog is closed before the response code is checked, here and
                        // in _onError. The typed text is not kept after a failure.
                        if (pldialog != null) {
                            pldialog.dismiss();
                        }

                        if (mInfo != null && mInfo.getCode() == 200) {
                            showShortToast("评论成功");

                        } else if (mInfo != null && mInfo.getCode() == 207) {
                            DialogUtils.pinglunErrDialog(HdDetailsActivity.this, HdDetailsActivity.this.getSupportFragmentManager(), "认证后可评论喔", "成为会员后可评论喔");
                        } else {
                            showShortToast("" + mInfo.getMessage());
                        }

                    }

                    @Override
                    protected void _onError(String message) {

                        if (pldialog != null) {
                            pldialog.dismiss();
                        }

                    }
                });
    }

    private void pinglunErrDialog(String contentVal1, String contentVal2) {
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("dialog_back", true);
        bundle2.putBoolean("dialog_cancelable_touch_out_side", true);
        String sex = "" + SharedPrefsUtils.getValue("User_Sex30");
        if ("0".equals(sex)) {
            bundle2.putString("contentVal", "" + contentVal1);
            bundle2.putString("bottomVal", "去认证");
        } else {
            bundle2.putString("contentVal", "" + contentVal2);
            bundle2.putString("bottomVal", "成为会员");
        }
        PromptDialog vipDialog = PromptDialog.newInstance(PromptDialog.class, bundle2);
        vipDialog.show(getSupportFragmentManager(), PromptDialog.class.getName());

        vipDialog.setYesOnclickListener(new PromptDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if ("0".equals(sex)) {
                    startActivity(ContificationActivity.class);
                } else {
                    startActivity(VipCenterActivity.class);
                }
            }
        });
    }


    /**
     * Report dialog. It is kept in a field so hdJuBao can close it after a successful report.
     */
    private ExitDialog exitdialog;


    /**
     * Positions the report popup beside the anchor icon. The horizontal offset is 20dp in pixels
     * minus half the anchor width minus 10. For example, with 20dp = 60px and a 90px-wide icon, xx
     * = 60 - 45 - 10 = 5. The vertical offset is a raw -58px.
     */
    private void showMyPop3(View v) {
        int xx = 20;
        xx = SizeUtils.dip2px(xx);
        xx = xx - v.getWidth() / 2 - 10;
        int yy = -58;
        mCirclePop2.showAtAnchorView(v, 2, 4, xx, yy);

        // The listener is attached on every show. setOnClickListener replaces the previous one, so
        // the handlers do not stack.
        mCirclePop2.findViewById(R.id.menu_pop2_layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop2.dismiss();

                Bundle bundle1 = new Bundle();
                exitdialog = ExitDialog.newInstance(ExitDialog.class, bundle1);
                exitdialog.show(getSupportFragmentManager(), ExitDialog.class.getName());
                exitdialog.setYesOnclickListener(new ExitDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick(String val) {
                        hdJuBao("" + activity_id, val, "");
                    }
                });

            }
        });
    }

    /**
     * Sends a report with only the activity id and the reason typed into the report dialog.
     */
    private void hdJuBao(String activity_id, String reason, String user_ids) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("activity_id", "" + activity_id);
        treeMap.put("reason", "" + reason);
        LogUtils.logd("活动举报：" + treeMap);

        Api.getDefault(1).requestHdJuBao(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose mInfo) {
                        if (mInfo != null && mInfo.getCode() == 200) {
                            showShortToast("举报成功");
                            // The dialog closes only on code 200. For any other code it stays open
                            // and the server message is toasted.
                            exitdialog.dismiss();
                        } else {
                            showShortToast("" + mInfo.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    /**
     * Likes the activity. target_id here is the current user's id from UserId30, not the
     * publisher's.
     */
    private void hdClickZan(String activity_id) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("target_id", "" + SharedPrefsUtils.getValue("UserId30"));
        treeMap.put("activity_id", "" + activity_id);
        LogUtils.logd("活动点赞：" + treeMap);
        Api.getDefault(1).requestHdZan(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose mInfo) {
                        if (mInfo != null && mInfo.getCode() == 200) {
                            showShortToast("点赞成功");
                            dhDetailsItem2DianzanImg.setImageResource(R.drawable.dy_dz_pic2);
                            // The shown count is mthumbNum + 1 and the field is not incremented.
                            // With 4 likes loaded, each successful like shows "5". Before loading,
                            // when the field is -1, it shows "1".
                            if (mthumbNum <= 0) {
                                dhDetailsItem2DianzanTv.setText("1");
                            } else {
                                dhDetailsItem2DianzanTv.setText("" + (mthumbNum + 1));
                            }
                        } else {
                            showShortToast("" + mInfo.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void getZanInfo() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("target_id", "" + SharedPrefsUtils.getValue("UserId30"));
        treeMap.put("activity_id", "" + activity_id);
        LogUtils.logd("活动点赞：" + treeMap);
        Api.getDefault(1).requestHdZan(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe();
    }


    private void getPlInfo() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("target_id", "" + SharedPrefsUtils.getValue("UserId30"));
        treeMap.put("activity_id", "" + activity_id);
        LogUtils.logd("活动点赞：" + treeMap);
        Api.getDefault(1).requestHdZan(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe();
    }

    /**
     * Image beans from the last successful details load. They are null before then.
     */
    private List<LookHdEntity.DataBean.ActivityBean.ImgBean> updates_img;


    //结束活动
    private void DelHdInfo() {

        // Ends the activity on the server. On code 200 it broadcasts Status_HD_Upp with value "2"
        // over the event bus, then closes this screen.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("activity_id", "" + activity_id);
        LogUtils.logd("删除活动：" + treeMap);
        Api.getDefault(1).requestStopHd(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "删除中", true) {
                    @Override
                    protected void _onNext(BaseRespose mInfo) {
                        if (mInfo != null && mInfo.getCode() == 200) {
                            showShortToast("成功");
                            // The event is posted before closing, so other screens can refresh
                            // while this one is still finishing.
                            EventBusUtils.post(new EventMessage<String>("Status_HD_Upp", "2"));
                            closeActivity(HdDetailsActivity.this);

                        } else {
                            showShortToast("" + mInfo.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clears Glide's in-memory cache when the screen is destroyed. onDestroy runs on the main
        // thread, which this call requires.
        super.onDestroy();
        // 清除内存
        Glide.get(mContext).clearMemory();
    }
}

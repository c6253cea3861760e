/*
 * Shows a paged list of the activities posted by the user whose id arrives in the intent extra
 * "target_id", and lets the viewer like, comment on, sign up for and view the pictures of each
 * one. getData fetches ten rows per page, and setData either replaces or appends them. Resume,
 * pull-to-refresh and a successful sign-up all reload page 1, while load-more asks for the next
 * page. Signing up is a chain: hdBaoMing, then a PhoneDialog, then a one-image picker, then
 * onActivityResult, then uploadImgInService, then hDBaoMingImg. Row taps store the tapped item,
 * its views, the other user's gender and the activity id in fields, and the asynchronous response
 * handlers later read them back.
 */
package com.lorriza.maskparty.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.UserMoveAboutRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.UserMoveAboutEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.details.NewHdDetailsActivity;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.util.myutils.GlideEngine;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.LookPicUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.util.qiniu.QiNiuPicUtils;
import com.lorriza.maskparty.util.tool.DialogUtils;
import com.lorriza.maskparty.view.MyDialogLoading;
import com.lorriza.maskparty.view.dialog.PhoneDialog;
import com.lorriza.maskparty.view.dialog.PingLunDialog;
import com.lorriza.maskparty.view.dialog.PromptDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * TA的活动列表 Activity
 */
public class UserHdMoveAboutActivity extends BaseActivity {

    /**
     * Next page to request, starting at 1. Resume, pull-to-refresh and a successful sign-up reset
     * it to 1, and load-more increments it. getData captures it when the request is made to decide
     * whether to replace or append the list.
     */
    private int page = 1;
    /**
     * Created in initView. initData registers the refresh, load-more and click listeners on it, so
     * the adapter must already exist when initData runs.
     */
    private UserMoveAboutRvAdapter mMyMoveAboutRvAdapter;
    @BindView(R.id.my_move_about_rv)
    RecyclerView mMyMoveAboutRv;
    @BindView(R.id.move_about_no_layout)
    LinearLayout mMoveAboutNoLayout;
    @BindView(R.id.my_move_about_refresh)
    SwipeRefreshLayout mMyMoveAboutRefresh;
    @BindView(R.id.unified_head_title_tx)
    TextView mUnifiedHeadTitleTx;
    /**
     * Id of the user whose activities are listed. It is sent as "target_id" on every list request
     * and stays "" when the intent carries no extras.
     */
    private String target_id = "";
    /**
     * Held so the comment request's success and error handlers can dismiss the input dialog once
     * the server answers.
     */
    private PingLunDialog pinlundialog;
    /**
     * Views taken from the tapped row at click time. hhPlTv and hhPlImg are the comment count and
     * icon, and hdtv1 is the like count. The response handlers update these views directly instead
     * of reloading the list.
     */
    private TextView hhPlTv,hdtv1;
    /**
     * hdzimgview is the like icon of the tapped row, and hhPlImg is its comment icon. Both are
     * overwritten on each like or comment tap.
     */
    private ImageView hhPlImg,hdzimgview;
    /**
     * Item of the row most recently tapped through a child view. The like handler reads its thumb
     * count, and the comment handler only updates the views when it is non-null.
     */
    private UserMoveAboutEntity.DataBean myData;

    /**
     * myactId is set only when the user confirms the phone dialog after a successful sign-up
     * request, and hDBaoMingImg sends it. myPhoneUrl holds the local path of the picked image that
     * uploadImgInService sends to Qiniu.
     */
    private String myactId = "", myPhoneUrl = "";
    /**
     * Copied from the tapped row on sign-up and comment taps, then sent as "target_gender" by
     * hdPingLun and hDBaoMingImg.
     */
    private String tager_genner = ""; //  对方的性别

    @Override
    public void initView() {
        mUnifiedHeadTitleTx.setText("TA的活动");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The id comes only from the extras bundle. No other code in this class changes it.
            target_id = bundle.getString("target_id");
        }
        mMyMoveAboutRvAdapter = new UserMoveAboutRvAdapter();
        mMyMoveAboutRv.setLayoutManager(new LinearLayoutManager(mContext));
        mMyMoveAboutRv.setAdapter(mMyMoveAboutRvAdapter);
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void onResume() {
        // Runs each time the screen returns to the foreground, for example when coming back from
        // the details page. It reloads page 1 with the loading dialog so counts changed elsewhere
        // are shown.
        super.onResume();
        page = 1;
        getData(true);
    }

    @Override
    public void initData() {
        mMyMoveAboutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 without the loading dialog. The
                // SwipeRefreshLayout spinner is stopped in getData when the page-1 response or
                // error arrives.
                page = 1;
                getData(false);
            }
        });

        mMyMoveAboutRvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request is sent. If that page fails, loadMoreFailed
                // steps it back, so the next load-more asks for the same page again.
                page += 1;
                getData(false);
            }
        }, mMyMoveAboutRv);

        // A tap on the row itself opens the activity details. It passes the activity id, the
        // poster's id and isStatus "1", plus isMyHd to mark whether the poster is the signed-in
        // user.
        mMyMoveAboutRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null && adapter.getData() != null) {
                    UserMoveAboutEntity.DataBean dataBean = (UserMoveAboutEntity.DataBean) adapter.getData().get(position);
                    if (dataBean != null) {
                        String user_id = SharedPrefsUtils.getValue("UserId30");
                        Bundle mbundle = new Bundle();
                        mbundle.putString("activity_id", "" + dataBean.getActivity_id());
                        mbundle.putString("u_id", "" + dataBean.getUser_id());
                        mbundle.putString("isStatus", "1");
                        mbundle.putBoolean("isMyHd", false);
                        // Compares the stored "UserId30" string with the item's user id turned
                        // into text. For example, a stored "42" matches getUser_id() 42, and then
                        // isMyHd replaces the false put just above.
                        if (user_id.equals("" + dataBean.getUser_id())){
                            mbundle.putBoolean("isMyHd",true);
                        } else {
                            mbundle.putBoolean("isMyHd",false);
                        }
                        startActivity(NewHdDetailsActivity.class, mbundle);
                    }
                }
            }
        });
        // Child-view taps arrive with an integer code chosen by the adapter. myData is stored
        // before the switch so any request started here can reach the tapped item later.
        mMyMoveAboutRvAdapter.setMyItemClickListener(new UserMoveAboutRvAdapter.IconMyViewClickListener() {
            @Override
            public void onItemClick(View view, UserMoveAboutEntity.DataBean items, int substitution, int position) {
                myData = items;
                switch (substitution) {
                    case 1: // 活动报名
                        // is_stop is compared as text. "1" only shows a toast. Any other value
                        // saves the poster's gender first, because the sign-up request and the
                        // later upload both need it.
                        String status = "" + items.getIs_stop();
                        if ("1".equals(status)) {
                            showShortToast("活动已经结束了");
                        } else {
                            tager_genner = "" + items.getGender();
                            hdBaoMing("" + items.getActivity_id());
                        }
                        break;
                    case 3: // 活动点赞
                        // The like count and icon views are fetched by adapter position now. When
                        // hdClickZan succeeds, it writes to these same views.
                        hdtv1 = (TextView) mMyMoveAboutRvAdapter.getViewByPosition(mMyMoveAboutRv, position, R.id.dy_rv_item2_dianzan_tv);
                        hdzimgview = (ImageView) mMyMoveAboutRvAdapter.getViewByPosition(mMyMoveAboutRv, position, R.id.dy_rv_item2_dianzan_img);
                        hdClickZan("" + items.getActivity_id(), position);
                        break;
                    case 962: // 活动图片
                        // Builds the list of picture URLs from the row's images. An item with no
                        // image list opens nothing. The row position is passed along as the
                        // viewer's start index.
                        List<UserMoveAboutEntity.DataBean.ImgBean> imgBeans = items.getActivity_img();
                        if (imgBeans != null) {
                            List<String> myimgList = new ArrayList<>();
                            for (int i = 0; i < imgBeans.size(); i++) {
                                myimgList.add("" + imgBeans.get(i).getUrl());
                            }
                            setViewPagerAndZoom(myimgList, position);
                        }
                        break;
                    // This code only shows a toast and sends no request.
                    case 213: // 已点过赞
                        showShortToast("您已经点过赞了");
                        break;
                    case 2612: // 活动评论
                        tager_genner = "" + items.getGender();
                        int ispinglun = items.getIs_prohibit_comment();
                        // Commenting is allowed only when is_prohibit_comment is exactly 0. Any
                        // other value shows the "comments disabled" toast, and no dialog opens.
                        if (ispinglun == 0) {
                            hhPlTv = (TextView) mMyMoveAboutRvAdapter.getViewByPosition(mMyMoveAboutRv, position, R.id.dy_rv_item2_pinglun_tv);
                            hhPlImg = (ImageView) mMyMoveAboutRvAdapter.getViewByPosition(mMyMoveAboutRv, position, R.id.dy_rv_item2_pinglun_img);
                            final Bundle bundleMinePl = new Bundle();
                            bundleMinePl.putBoolean("dialog_back", true);
                            bundleMinePl.putBoolean("dialog_cancelable_touch_out_side", true);
                            // The bundle flags go to PingLunDialog. Confirming sends the entered
                            // text together with this row's position, poster id and activity id.
                            pinlundialog = (PingLunDialog) PingLunDialog.newInstance(PingLunDialog.class, bundleMinePl);
                            pinlundialog.show(getSupportFragmentManager(), PingLunDialog.class.getName());
                            pinlundialog.setYesOnclickListener(new PingLunDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick(String content) {
                                    hdPingLun(position, "" + items.getUser_id(), content, "" + items.getActivity_id());
                                }
                            });
                        } else {
                            showShortToast("此动态禁止评论");
                        }
                        break;
                    case 2: // 查看报名
                        // The sign-up list of another user's activity is not shown. The screen
                        // only shows a toast.
                        showShortToast("TA人活动暂无法查看报名");
                        break;
                }
            }
        });
    }

    //  活动评论
    private void hdPingLun(int position, String tager_id, String contents, String activity_id) {
        String user_sex = SharedPrefsUtils.getValue("User_Sex30");
        if ("0".equals(user_sex)) {
            UmUtils.onEventClick("Dynamic_Comment_Femalet");
        } else {
            UmUtils.onEventClick("Dynamic_Comment_Male");
        }
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("target_id", "" + tager_id); // 评论对象id
        treeMap.put("contents", "" + contents); //  评论内容
        treeMap.put("activity_id", "" + activity_id); // 活动id
        treeMap.put("target_gender", "" + tager_genner); // 对方的性别

        String token = "" + SharedPrefsUtils.getValue("User_Token30");
        LogUtils.logd("活动评论：" + treeMap);
        Api.getDefault(1).requestHdPingLun(Api.getCacheControl(), token, treeMap)
                .compose(RxSchedulers.io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose data) {
                        // The comment dialog is dismissed on every reply, whether success, another
                        // code, or a network error.
                        if (pinlundialog != null) {
                            pinlundialog.dismiss();
                        }
                        if (data != null && data.getCode() == 200){
                            showShortToast("评论成功");
                            if (myData != null){
                                myData.getComment_num();
                                if (hhPlTv != null){
                                    // The new count is computed from the text already shown, not
                                    // from the item. For example, "3" becomes "4" and "0" becomes
                                    // "1". Empty text leaves the view unchanged.
                                    String tvcount = hhPlTv.getText().toString();
                                    if (!TextUtils.isEmpty(tvcount)){
                                        // parseInt needs the view to hold a plain integer string,
                                        // such as the count the adapter rendered.
                                        int cou = Integer.parseInt(tvcount);
                                        if (cou > 0){
                                            hhPlTv.setText("" + (cou + 1));
                                            hhPlTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                                        } else {
                                            hhPlTv.setText("1");
                                            hhPlTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                                        }
                                    }
                                }
                                if (hhPlImg != null){
                                    hhPlImg.setImageResource(R.drawable.square_class_pic7);
                                }
                            }
                        } else if (data != null && data.getCode() == 207) {
                            pinglunErrDialog("认证后可评论喔", "成为会员后可评论喔");
                        } else {
                            showShortToast("" + data.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (pinlundialog != null) {
                            pinlundialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Chooses the prompt by the viewer's own stored gender. "0" shows fcontent with a button to
     * ContificationActivity. Any other value, including a missing one, shows mcont with a button
     * to VipCenterActivity.
     */
    private void pinglunErrDialog(String fcontent, String mcont) {
        final Bundle bundleTousu = new Bundle();
        bundleTousu.putBoolean("dialog_back", true);
        bundleTousu.putBoolean("dialog_cancelable_touch_out_side", true);

        // Kept as a local string so the button listener below uses the gender that was read when
        // the dialog was built.
        String myuser_sex = SharedPrefsUtils.getValue("User_Sex30") + "";
        if ("0".equals(myuser_sex)) {
            bundleTousu.putString("contentVal", "" + fcontent);
            bundleTousu.putString("bottomVal", "去认证");
        } else {
            bundleTousu.putString("contentVal", "" + mcont);
            bundleTousu.putString("bottomVal", "成为会员");
        }
        final PromptDialog dialog = (PromptDialog) PromptDialog.newInstance(PromptDialog.class, bundleTousu);
        dialog.show(getSupportFragmentManager(), PromptDialog.class.getName());
        dialog.setYesOnclickListener(new PromptDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if ("0".equals(myuser_sex)) {
                    startActivity(ContificationActivity.class);
                } else {
                    startActivity(VipCenterActivity.class);
                }
            }
        });
    }

    //设置viewpager  路径集合
    public void setViewPagerAndZoom(List<String> iglist, int mpos) {
        // Shows at most the first three URLs in the viewer. For example, five URLs give a
        // three-item list, while a list of one to three URLs is passed on as it is. mpos is
        // forwarded unchanged, and a null or empty list shows nothing.
        if (iglist != null && iglist.size() > 0) {
            LogUtils.logd("相册大小："+iglist.size());
            if (iglist.size() > 3) {
                List<String> templist = new ArrayList<>();
                for (int i = 0; i < iglist.size(); i++) {
                    if (i<3){
                        templist.add(iglist.get(i));
                    }
                }
                LookPicUtils.showPicByUrl(getSupportFragmentManager(), templist, mpos);
            } else {
                LookPicUtils.showPicByUrl(getSupportFragmentManager(), iglist, mpos);
            }
        }
    }


    // 活动报名
    private void hdBaoMing(String activity_id) {
        // The first step of signing up sends only the viewer's id and the activity id. Code 200
        // opens the phone dialog, and confirming it starts the picture step. Code 207 shows the
        // certification or membership prompt with sign-up wording.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", "" + SharedPrefsUtils.getValue("UserId30"));
        treeMap.put("activity_id", "" + activity_id);
        LogUtils.logd("活动报名：" + treeMap);
        Api.getDefault(1).requestHdBaoMing(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "获取中", true) {
                    @Override
                    protected void _onNext(BaseRespose data) {
                        if (data != null && data.getCode() == 200) {
                            Bundle bd = new Bundle();
                            bd.putBoolean("dialog_back", true);
                            bd.putBoolean("dialog_cancelable_touch_out_side", true);
                            PhoneDialog phoneDialog = (PhoneDialog) PhoneDialog.newInstance(PhoneDialog.class, bd);
                            phoneDialog.show(getSupportFragmentManager(), PhoneDialog.class.getName());
                            phoneDialog.setYesOnclickListener(new PhoneDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    // The activity id is stored only when the user confirms the
                                    // dialog. hDBaoMingImg reads it after the picker and the
                                    // upload have finished.
                                    myactId = activity_id;
                                    ShowUpload3(1);
                                }
                            });
                        } else if (data != null && data.getCode() == 207) {
                            DialogUtils.pinglunErrDialog(UserHdMoveAboutActivity.this
                                    , getSupportFragmentManager(), "认证后可报名活动喔", "成为会员后可报名活动喔");
                        } else {
                            showShortToast("" + data.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    //  开启多图
    private void ShowUpload3(int selPicSize) {
        // Opens the image-only gallery with the camera button, allowing at most selPicSize images
        // (1 from hdBaoMing) and at least 0. Compression is on and images under 200 KB stay
        // uncompressed. The result comes back to onActivityResult with request code 8864, which
        // must match the case there.
        PictureSelector.create(UserHdMoveAboutActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .maxSelectNum(selPicSize)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(2)
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(180, 180)// glide 加载宽高
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .videoQuality(0)// 视频录制质量 0 or 1
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(8864);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing intent does nothing, so the sign-up simply stops after
        // the phone dialog.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8864:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LogUtils.logd("返回来" + selectList.size());
                        // Uses the compressed path when compression produced one, otherwise the
                        // original path. Because the loop keeps overwriting myPhoneUrl, the last
                        // non-empty path wins, which is the only path when at most one image is
                        // allowed.
                        for (int i = 0; i < selectList.size(); i++) {
                            LocalMedia media = selectList.get(i);
                            String path = "";
                            if (media.isCompressed()) {
                                path = "" + media.getCompressPath();
                            } else {
                                path = "" + media.getPath();
                            }
                            if (!TextUtils.isEmpty(path)) {
                                myPhoneUrl = "" + path;
                            }
                            LogUtils.logd("finalPath:" + path);
                        }
                        // Called once after the loop, so one upload is started for the whole
                        // selection.
                        uploadImgInService();
                    }
                    break;
            }
        }
    }

    //  已选图片
    private List<LocalMedia> selectList = new ArrayList<>();

    //  上传七牛的图片
    private void uploadImgInService() {
        LogUtils.logd("上传七牛的图片11：" + myPhoneUrl);
        // The loading dialog stays up until the completion handler runs, and it is dismissed on
        // both success and failure.
        final MyDialogLoading dialogLoading = new MyDialogLoading(mContext);
        dialogLoading.setDialogLabel("上传中");
        dialogLoading.show();

        // The upload manager, token and object key all come from QiNiuPicUtils. The key passed
        // here is the one the handler receives and forwards.
        UploadManager uploadManager = QiNiuPicUtils.initManager();
        String token = QiNiuPicUtils.getQiNiuToken();
        String photoUrl = QiNiuPicUtils.getImgUrlVal(1);
        // 上传本地图片，上传后异步返回
        // 参数：本地地址，key，token
        uploadManager.put("" + myPhoneUrl, photoUrl, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (dialogLoading != null) {
                    dialogLoading.dismiss();
                }
                // The second sign-up request is sent only when the upload reports success, using
                // the stored key. A failed upload is only logged, so no sign-up is recorded.
                if (info.isOK()) {
                    hDBaoMingImg(key);
                    LogUtils.logd("Upload Success:" + info.path);
                } else {
                    LogUtils.logd("Upload Fail");
                }
                LogUtils.logd(key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null);
    }

    //  活动报名上传
    private void hDBaoMingImg(String imgPhoto) {
        // Sends the uploaded image key as "due_img", along with the activity id confirmed earlier,
        // the viewer's id, this device's JPush registration id and the saved target gender. On 200
        // the list reloads from page 1 without the loading dialog.
        String mjgid = JPushInterface.getRegistrationID(mContext);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("due_img", "" + imgPhoto);
        treeMap.put("activity_id", "" + myactId); // 活动id
        treeMap.put("user_id", "" + SharedPrefsUtils.getValue("UserId30"));
        treeMap.put("reg_id", "" + mjgid); // 极光推送id
        treeMap.put("target_gender", "" + tager_genner); //  对方的性别
        LogUtils.logd("报名：" + treeMap);
        Api.getDefault(1).requestHdBaoMingImg(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "上传中", true) {
                    @Override
                    protected void _onNext(BaseRespose data) {
                        if (data != null && data.getCode() == 200) {
                            showShortToast("报名成功");
                            page = 1;
                            getData(false);
                        } else {
                            showShortToast("" + data.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    //  活动点赞
    private void hdClickZan(String activity_id, int position) {
        // "target_id" carries the signed-in user's own stored id here, and the activity id names
        // what is liked. The success handler writes into the views captured in the click listener.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("target_id", "" + SharedPrefsUtils.getValue("UserId30"));
        treeMap.put("activity_id", "" + activity_id);
        LogUtils.logd("活动点赞：" + treeMap);
        LogUtils.logd("UserId：" + SharedPrefsUtils.getValue("UserId30"));
        Api.getDefault(1).requestHdZan(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose data) {
                        if (data != null && data.getCode() == 200) {
                            showShortToast("点赞成功");
                            if (myData != null){
                                // Unlike the comment path, the new count comes from the stored
                                // item, not from the view text. For example, a thumb_num of 7
                                // shows "8" and 0 shows "1". The text is then recoloured and the
                                // icon swapped.
                                int thumb_num = myData.getThumb_num();
                                if (thumb_num > 0){
                                    hdtv1.setText(""  + (thumb_num+1));
                                    hdtv1.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                                    hdzimgview.setImageResource(R.drawable.square_class_pic5);
                                } else {
                                    hdtv1.setText("1");
                                    hdtv1.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                                    hdzimgview.setImageResource(R.drawable.square_class_pic5);
                                }
                            }
                        } else {
                            showShortToast("" + data.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * Sends only the activity id to the stop request. On 200 it shows a toast and reloads page 1
     * without the loading dialog. Other codes show the server message.
     */
    private void stophdBaoMing(String activity_id) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("activity_id", "" + activity_id);
        LogUtils.logd("停止活动：" + treeMap);
        Api.getDefault(1).requestStopHd(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "删除中", true) {
                    @Override
                    protected void _onNext(BaseRespose data) {
                        if (data != null && data.getCode() == 200) {
                            showShortToast("成功");
                            page = 1;
                            getData(false);
                        } else {
                            showShortToast("" + data.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    //  获取数据
    private void getData(boolean isShowDialog) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("target_id", "" + target_id); // 活动发布者id
        // Pages are requested ten rows at a time. setData, however, treats any page with fewer
        // than 4 rows as the last one.
        map.put("per_page", "10");
        map.put("current_page", "" + page);
        final int reqPage = page;
        LogUtils.logd("活动列表：" + map);
        Api.getDefault(1).requestUserDesHdList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(this.<UserMoveAboutEntity>bindToLife())
                .subscribe(new MyRxSubscriber<UserMoveAboutEntity>(mContext, "加载中", isShowDialog) {
                    @Override
                    protected void _onNext(UserMoveAboutEntity data) {
                        // A later page that answers after a refresh belongs to the list it replaced.
                        if (reqPage != page) {
                            return;
                        }
                        // Only page-1 requests can come from pull-to-refresh or resume, so only
                        // they stop the refresh spinner.
                        if (reqPage == 1 && mMyMoveAboutRefresh != null) {
                            mMyMoveAboutRefresh.setRefreshing(false);
                        }
                        if (data != null && data.getCode() == 200) {
                            List<UserMoveAboutEntity.DataBean> myList = data.getData();
                            // Page 1 switches between the list and the empty layout by whether any
                            // rows came back, then replaces the data. Later pages only append, and
                            // the visibility stays as it is.
                            if (reqPage == 1) {
                                if (myList != null && myList.size() > 0) {
                                    mMyMoveAboutRv.setVisibility(View.VISIBLE);
                                    mMoveAboutNoLayout.setVisibility(View.GONE);
                                } else {
                                    mMyMoveAboutRv.setVisibility(View.GONE);
                                    mMoveAboutNoLayout.setVisibility(View.VISIBLE);
                                }
                                setData(true, myList, mMyMoveAboutRvAdapter);
                            } else {
                                setData(false, myList, mMyMoveAboutRvAdapter);
                            }
                        } else {
                            // A non-200 reply on the first page shows the empty layout. Later
                            // pages mark load-more as failed.
                            if (reqPage == 1) {
                                mMyMoveAboutRv.setVisibility(View.GONE);
                                mMoveAboutNoLayout.setVisibility(View.VISIBLE);
                            } else {
                                loadMoreFailed(reqPage);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed page-1 request only stops the spinner and leaves the current
                        // rows and layout as they were. A failed later page marks load-more as
                        // failed.
                        if (reqPage == 1 && mMyMoveAboutRefresh != null) {
                            mMyMoveAboutRefresh.setRefreshing(false);
                        }
                        if (reqPage != 1) {
                            loadMoreFailed(reqPage);
                        }
                    }
                });
    }

    /**
     * size counts a null list as 0. A refresh always replaces the data, even with an empty or null
     * list, while an append adds only non-empty lists. With fewer than 4 rows loading ends: for
     * example, 3 rows ends it, and 10 rows lets another load-more fire. The isRefresh flag passed
     * to loadMoreEnd decides whether the footer is hidden when a short first page arrives.
     */
    private void setData(boolean isRefresh, List data, BaseQuickAdapter mAdapter) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < 4) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Puts the adapter's load-more footer into its failed state. page goes back one step only if
     * no refresh has reset it since the request. For example, a failed page 3 sets page to 2, so
     * the next load-more asks for 3 again. If a refresh already set page to 1, it stays 1.
     */
    private void loadMoreFailed(int reqPage) {
        mMyMoveAboutRvAdapter.loadMoreFail();
        if (page == reqPage) {
            page = reqPage - 1;
        }
    }

    /**
     * BaseActivity uses this layout, and the views bound above must exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.my_move_about_activity;
    }

    // 标题栏返回点击事件
    @OnClick(R.id.unified_head_back_layout)
    public void onViewClicked() {
        // The back area in the shared title bar closes this screen through BaseActivity's
        // closeActivity.
        closeActivity(this);
    }
}

/*
 * Shows an anonymous report form for a post, an activity or a user, chosen by the "reportFlag"
 * extra, and submits it to the matching server endpoint. initView reads the extras and sets up the
 * screen, and initData loads the report reasons as radio buttons. For user reports, picked images
 * are uploaded one thread each through QiNiuPicUtils, and their keys are collected in upList. On
 * submit, the checked reason, the description and the comma-joined keys are posted. On success a
 * result dialog is shown, and the screen closes two seconds later.
 */
package com.lorriza.maskparty.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.GridImageAdapter;
import com.lorriza.maskparty.adapter.GridImageAdapter2;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.entity.ReportEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.EventBusUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.PhoneUitls;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.util.qiniu.QiNiuPicUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;
import com.lorriza.maskparty.view.dialog.ResultDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 匿名举报界面
 */
public class JuBaoActivity extends BaseActivity {

    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_back_close_tv)
    TextView unifiedHeadBackCloseTv;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.unified_head_title_right_tx)
    TextView unifiedHeadTitleRightTx;
    @BindView(R.id.jubao_img_layout)
    LinearLayout jubaoImgLayout;
    @BindView(R.id.jubao_radio_group)
    RadioGroup jubaoRadioGroup;
    @BindView(R.id.jubao_add_img)
    ImageView jubaoAddImg;
    @BindView(R.id.jubao_add_rv)
    RecyclerView jubaoAddRv;
    @BindView(R.id.jubao_miaoshu_edit)
    EditText jubaoMiaoshuEdit;

    /**
     * Id of the item being reported, read from the "hdOrDtId" extra; it is sent as target_id,
     * updates_id or activity_id depending on reportFlag.
     */
    private String hdOrDtId;
    /**
     * Also decides the header title, whether the screenshot section is visible, and which request
     * onViewClicked sends on submit.
     */
    private String reportFlag;  //举报标志，0==动态，1==活动，2==用户

    private GridImageAdapter adapter;
    /**
     * Media last returned by the picker; it is shared with the adapter and passed back to the
     * picker as the current selection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Local file paths for the picked media, in picker order; the delete listener removes entries
     * by grid position.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Keys of images whose upload succeeded, in completion order rather than picker order; they
     * are joined into the img parameter of a user report.
     */
    private List<String> upList = new ArrayList<>();
    /**
     * Uploaded key for each local image path.
     */
    private Map<String, String> uploadedKeys = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.ju_bao_activity;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("匿名举报");
        unifiedHeadTitleRightTx.setText("提交");

        // Both values stay null when the screen is started without extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            reportFlag = bundle.getString("reportFlag");
            hdOrDtId = bundle.getString("hdOrDtId");
            LogUtils.logd("reportFlag:" + reportFlag + "    hdOrDtId:" + hdOrDtId);
        }

        // Only flag "2" shows the image section; flags "0" and "1" hide it, so their reports never
        // carry screenshots.
        switch (reportFlag) {
            case "0":   //动态举报
                unifiedHeadTitleTx.setText("举报动态");
                AppUtils.setMyViewIsGone(jubaoImgLayout);
                break;
            case "1":   //活动举报
                unifiedHeadTitleTx.setText("举报活动");
                AppUtils.setMyViewIsGone(jubaoImgLayout);
                break;
            case "2":   //用户举报，需要上传截图
                unifiedHeadTitleTx.setText("举报用户");
                AppUtils.setMyViewIsVisibity(jubaoImgLayout);
                break;
        }

        // Four-column grid whose adapter allows at most five selections; tapping its add cell
        // opens the same picker as the add button.
        jubaoAddRv.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(5);
        jubaoAddRv.setAdapter(adapter);
        // Drops the deleted position from the path list and that image's key from the uploaded-key
        // list, so that image is no longer sent with the report.
        adapter.setOnItemDelClickListener(new GridImageAdapter2.OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position, View v) {
                LogUtils.logd("删除的：" + position);
                if (urlList != null) {
                    // remove(int) returns the removed path, so its key can be found; if that image
                    // never finished uploading, the lookup gives null and upList stays unchanged.
                    String removedPath = urlList.remove(position);
                    if (upList != null) {
                        upList.remove(uploadedKeys.get(removedPath));
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The reason options come from the server rather than from the layout.
        getReportList();
    }

    @OnClick({R.id.unified_head_back_layout, R.id.jubao_add_img, R.id.jubao_info_submit_tv})
    public void onViewClicked(View view) {
        // All three clickable views are wired to this method by the view binding class.
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
                closeActivity(this);
                break;
            case R.id.jubao_add_img:
                PhoneUitls.ShowUploadSelImg(JuBaoActivity.this, mContext, 4, selectList);
                break;
            case R.id.jubao_info_submit_tv:
                String reason = "";
                // The reason is the text of the first checked button among those built by
                // getReportList.
                int j = jubaoRadioGroup.getChildCount();
                for (int k = 0; k < j; k++) {
                    RadioButton radioButton = (RadioButton) jubaoRadioGroup.getChildAt(k);
                    if (radioButton.isChecked()) {
                        reason = radioButton.getText().toString();
                        break;
                    }
                }
                // Submission stops here if no reason is checked.
                if (TextUtils.isEmpty(reason)) {
                    showShortToast("请选择举报原因");
                    return;
                }

                // Trimmed description; every request method leaves "des" out when it is empty.
                String des = jubaoMiaoshuEdit.getText().toString().trim();

                String img = "";
                // Only user reports require at least one uploaded key; with keys "k1" and "k2" the
                // loop builds "k1,k2,".
                if ("2".equals(reportFlag)) {
                    if (upList != null && upList.size() <= 0) {
                        showShortToast("请上传相关截图");
                        return;
                    }
                    for (int i = 0; i < upList.size(); i++) {
                        img = img + upList.get(i) + ",";
                    }
                    // Drops the trailing comma, so "k1,k2," becomes "k1,k2".
                    if (!TextUtils.isEmpty(img)) {
                        img = img.substring(0, img.length() - 1);
                    }
                }

                // Each flag logs its own analytics event and then calls its request; post and
                // activity reports pass an empty img.
                switch (reportFlag) {
                    case "0":   //动态举报
                        UmUtils.onEventClick("Dynamic_Report_Dynamic");
                        juBaoDongTai(reason, des, "");
                        break;
                    case "1":   //活动举报
                        UmUtils.onEventClick("Dynamic_Report_Activity");
                        juBaoHuoDong(reason, des, "");
                        break;
                    case "2":   //用户举报
                        UmUtils.onEventClick("Details_Report__Submission");
                        juBaoUser(reason, des, img);
                        break;
                }
                break;
        }
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Same picker call as the standalone add button, so both entry points lead to
            // onActivityResult.
            PhoneUitls.ShowUploadSelImg(JuBaoActivity.this, mContext, 4, selectList);
        }
    };

    /**
     * Shows the result dialog, then a Timer dismisses it and closes the screen 2000 ms later.
     */
    private void resultDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        ResultDialog tDialog = (ResultDialog) ResultDialog.newInstance(ResultDialog.class, bundle);
        tDialog.show(getSupportFragmentManager(), ResultDialog.class.getName());
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            // Runs on the Timer's own thread; dismissAllowingStateLoss avoids the exception a
            // plain dismiss throws after the activity's state is saved, and cancel ends the timer
            // thread.
            @Override
            public void run() {
                if (tDialog != null) {
                    tDialog.dismissAllowingStateLoss();
                }
                timer.cancel();
                closeActivity(JuBaoActivity.this);
            }
        }, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, which keeps the previous selection and
        // uploads.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: //相机或相册回调
                    // The picker returns the whole new selection, replacing the old list rather
                    // than adding to it.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LogUtils.logd("返回来" + selectList.size());
                        if (urlList != null) {
                            urlList.clear();  //每次调相机相册，把之前的图片清空，重新上传
                        }

                        // After the first pick, the grid replaces the standalone add button.
                        AppUtils.setMyViewIsGone(jubaoAddImg);
                        AppUtils.setMyViewIsVisibity(jubaoAddRv);
                        adapter.setList(selectList);
                        for (int i = 0; i < selectList.size(); i++) {
                            LocalMedia localMedia = selectList.get(i);
                            String finalPath = "";
                            // The compressed file is uploaded when the picker produced one;
                            // otherwise the original path is used.
                            if (localMedia.isCompressed()) {
                                finalPath = finalPath + localMedia.getCompressPath();
                            } else {
                                finalPath = finalPath + localMedia.getPath();
                            }

                            // Empty paths are skipped, so urlList can end up shorter than
                            // selectList.
                            if (!TextUtils.isEmpty(finalPath)) {
                                urlList.add(finalPath);
                            }
                            LogUtils.logd("finalPath:" + finalPath);
                            LogUtils.logd("isCompressed:" + localMedia.isCompressed());
                        }
                        // Uploads start as soon as images are picked, not when the report is
                        // submitted.
                        uploadImgs();
                    }
                    break;
            }
        }
    }

    /**
     * Starts one upload thread per path in urlList after clearing upList, so the keys for a new
     * selection replace the old ones.
     */
    private void uploadImgs() {
        if (urlList != null && urlList.size() > 0) {
            if (upList != null) {
                upList.clear();  //每次调相机相册，把之前的图片清空，重新上传
            }
            for (int i = 0; i < urlList.size(); i++) {
                // Copies the current path into a local so the thread started in this iteration
                // uploads that path.
                String imgPath = "" + urlList.get(i);
                new Thread() {
                    @Override
                    public void run() {
                        // Each thread builds its own upload manager, token and generated key name
                        // from QiNiuPicUtils before uploading.
                        UploadManager uploadManager = QiNiuPicUtils.initManager();
                        String token = QiNiuPicUtils.getQiNiuToken();
                        String number = QiNiuPicUtils.getImgUrlVal(1);
                        // Passing null as the last argument uploads without extra options; the
                        // handler receives the stored key.
                        uploadManager.put(imgPath, number, token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // A failed upload is only logged, so that image's key is simply
                                // missing when the report is submitted.
                                if (info.isOK()) {
                                    upList.add("" + key);
                                    uploadedKeys.put(imgPath, "" + key);
                                    LogUtils.logd("Upload Success:" + key);
                                } else {
                                    LogUtils.logd("Upload Fail");
                                }
                                LogUtils.logd(key + ",\r\n " + info + ",\r\n " + response);
                            }
                        }, null);
                    }
                }.start();
            }
        }
    }

    //获取举报原因列表
    private void getReportList() {
        // The request sends no parameters besides the user token.
        Map<String, String> times = new TreeMap<>();
        Api.getDefault(1)
                .requestReport(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), times)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<ReportEntity>(mContext, "", false) {
                    @Override
                    protected void _onNext(ReportEntity reportEntity) {
                        // The radio group is rebuilt only when the reply has code 200 and a
                        // non-empty list; otherwise it is left as it is.
                        if (reportEntity != null && reportEntity.getCode() == 200) {
                            List<String> data = reportEntity.getData();
                            if (data != null && data.size() > 0) {

                                if (jubaoRadioGroup != null) {
                                    // Clears any earlier buttons so that reloading does not
                                    // duplicate the options.
                                    jubaoRadioGroup.removeAllViews();
                                }

                                for (int i = 0; i < data.size(); i++) {
                                    String s = data.get(i);
                                    // Inflated without a parent; only its RadioButton is kept and
                                    // added to the group.
                                    View view = LayoutInflater.from(mContext).inflate(R.layout.jubao_item, null);
                                    RadioButton radioButton = view.findViewById(R.id.jubao_radio_btn1);
                                    radioButton.setText("" + s);
                                    // Each option is as wide as the group and 48dp tall, converted
                                    // to pixels.
                                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(mContext, 48f));
                                    radioButton.getTag(i);
                                    // The button id equals its index, so a group of n reasons has
                                    // ids 0 to n-1.
                                    radioButton.setId(i);   //以下标作为选项id
                                    jubaoRadioGroup.addView(radioButton, i, layoutParams);    //逐个加入RegioGroup组中去
                                }
                            }
                        }
                    }

                    // Load errors are ignored, so no toast is shown.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //举报用户
    private void juBaoUser(String reason, String des, String img) {
        //接口需要target_id  reason
        Map<String, String> times = new TreeMap<>();
        // The TreeMap sends the parameters sorted by key; the id is concatenated into a string, so
        // a null id is sent as the text "null".
        times.put("target_id", "" + hdOrDtId);
        times.put("reason", "" + reason);
        if (!TextUtils.isEmpty(des)) {
            times.put("des", "" + des);
        }
        // Unlike the other two report types, user reports always send img, even when it is empty.
        times.put("img", "" + img);
        LogUtils.logd("举报用户：" + times);
        Api.getDefault(1)
                .requestReportUser(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), times)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        // A 200 code shows the result dialog and closes the screen; any other code
                        // shows the server's message as a toast.
                        if (respose != null && respose.getCode() == 200) {
                            resultDialog();
                        } else {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //举报动态
    private void juBaoDongTai(String reason, String des, String img) {
        //接口需要updates_id  reason
        Map<String, String> times = new TreeMap<>();
        // Post reports identify the target by updates_id.
        times.put("updates_id", "" + hdOrDtId);
        times.put("reason", "" + reason);
        if (!TextUtils.isEmpty(des)) {
            times.put("des", "" + des);
        }
        if (!TextUtils.isEmpty(img)) {
            times.put("img", "" + img);
        }
        LogUtils.logd("举报动态：" + times);
        Api.getDefault(1)
                .requestReportDynamic(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), times)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            // Broadcasts "Status_HD_Upp" with value "1" so other screens can react
                            // to the reported post.
                            EventBusUtils.post(new EventMessage<>("Status_HD_Upp", "1"));
                            resultDialog();
                        } else {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //举报活动
    private void juBaoHuoDong(String reason, String des, String img) {
        //接口需要activity_id  reason
        Map<String, String> times = new TreeMap<>();
        // Activity reports identify the target by activity_id.
        times.put("activity_id", "" + hdOrDtId);
        times.put("reason", "" + reason);
        if (!TextUtils.isEmpty(des)) {
            times.put("des", "" + des);
        }
        if (!TextUtils.isEmpty(img)) {
            times.put("img", "" + img);
        }
        LogUtils.logd("举报：" + times);
        Api.getDefault(1)
                .requestReportActivity(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), times)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            // Same broadcast as for post reports, but with value "2" for an
                            // activity.
                            EventBusUtils.post(new EventMessage<>("Status_HD_Upp", "2"));
                            resultDialog();
                        } else {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}

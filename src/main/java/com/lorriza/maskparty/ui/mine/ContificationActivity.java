/*
 * Runs the certification screen: it loads the user's certification status and album size from the
 * API, then lets a user without certification pick one short video. The video is compressed on a
 * background thread, uploaded to cloud storage, and the returned key is submitted for review.
 * Control flows from a button click through onViewClicked to the picker, onActivityResult,
 * VideoCompressAsyncTask, uploadQiNiuYun and uploadVideo. That last step calls certStore again to
 * refresh the screen. The two startup requests fill mStatus and ImageSize, which decide what the
 * button does, and dialogLoading is shared between the compression task and the upload.
 */
package com.lorriza.maskparty.ui.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.CertStoreEntity;
import com.lorriza.maskparty.entity.MineImgEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.GlideEngine;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.qiniu.QiNiuPicUtils;
import com.lorriza.maskparty.view.MyDialogLoading;
import com.lorriza.maskparty.view.dialog.ContificationDialog;
import com.lorriza.maskparty.view.dialog.NewMsg2Dialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

import rx.functions.Action1;

public class ContificationActivity extends BaseActivity {
    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.contrfication_code_tv)
    TextView contrficationCodeTv;
    @BindView(R.id.contrfication_btn_tv)
    TextView contrficationBtnTv;

    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("认证中心");

        // Asks for storage and camera access up front, since the picker can record with the camera
        // and compression writes under the public Movies directory; the callback leaves the grant
        // result unused.
        RxPermissions permissions = new RxPermissions(ContificationActivity.this);
        permissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {

            }
        });
        // Starts the album request; until it answers, ImageSize stays 0, so an early tap on the
        // button shows the upload-photos notice instead of the picker.
        getImgs();
    }

    @Override
    public void initData() {
        // Fills the code text and the button text and sets mStatus; the same request runs again
        // after a successful video submission.
        certStore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.contification_activity;
    }

    @Override
    protected void initInjector() {

    }

    @OnClick({R.id.unified_head_back_layout, R.id.contification_fangshi_layout, R.id.contrfication_btn_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
                closeActivity(ContificationActivity.this);
                break;
            case R.id.contification_fangshi_layout:
                showDialogRenZheng();
                break;
            case R.id.contrfication_btn_tv:
                // mStatus comes from cert_status in certStore; when it is true, the button only
                // echoes its server-supplied text as a toast.
                if (mStatus) {
                    showShortToast(contrficationBtnTv.getText().toString() + "");
                } else {
                    // ImageSize counts album photos from getImgs: for example, 3 photos opens the
                    // video picker, while 0 (including after a failed request) shows
                    // showDialogCenter.
                    if (ImageSize > 0) {
                        ShowUpload6();
                    } else {
                        showDialogCenter();
                    }


                }
                break;
        }
    }

    /**
     * Shows a notice that cannot be dismissed by back press or outside touch, saying album photos
     * are required; its confirm button closes this activity and its other button only dismisses
     * the dialog.
     */
    private void showDialogCenter() {
        Bundle args = new Bundle();
        args.putString("titleInfo", "温馨提示");
        args.putString("btnInfo", "上传照片");
        args.putString("centerInfo", "上传相册照片后才能认证哦~");
        args.putBoolean("dialog_back", false);
        args.putBoolean("dialog_cancelable_touch_out_side", false);
        NewMsg2Dialog pddialog = (NewMsg2Dialog) NewMsg2Dialog.newInstance(NewMsg2Dialog.class, args);
        pddialog.show(getSupportFragmentManager(), NewMsg2Dialog.class.getName());

        pddialog.setYesOnclickListener(new NewMsg2Dialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                closeActivity(ContificationActivity.this);
            }
        });
        pddialog.setNoOnclickListener(new NewMsg2Dialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                if (pddialog != null)
                    pddialog.dismiss();
            }
        });

    }


    /**
     * Opens ContificationDialog with back press and outside touch disabled; nothing is read back
     * from it.
     */
    private void showDialogRenZheng() {
        Bundle args = new Bundle();
        args.putBoolean("dialog_back", false);
        args.putBoolean("dialog_cancelable_touch_out_side", false);
        ContificationDialog dialog = (ContificationDialog) ContificationDialog.newInstance(ContificationDialog.class, args);
        dialog.show(getSupportFragmentManager(), ContificationDialog.class.getName());
    }

    /**
     * Requests the certification state with an empty parameter map and the stored user token; only
     * a code of 200 updates the screen, and errors are dropped, leaving the previous text and
     * mStatus unchanged.
     */
    private void certStore() {
        TreeMap map = new TreeMap();
        Api.getDefault(1)
                .requestCertStore(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", map)
                .compose(RxSchedulers.<CertStoreEntity>io_main())
                .compose(ContificationActivity.this.<CertStoreEntity>bindToLife())
                .subscribe(new MyRxSubscriber<CertStoreEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(CertStoreEntity entity) {
                        if (entity != null && entity.getCode() == 200) {
                            String uuid = entity.getData().getUuid();
                            // An empty uuid keeps whatever the code view already shows rather than
                            // blanking it.
                            if (!TextUtils.isEmpty(uuid)) {
                                contrficationCodeTv.setText(uuid + "");
                            }
                            mStatus = entity.getData().isCert_status();
                            contrficationBtnTv.setText(entity.getData().getMsg() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //从相册里面取视频
    private void ShowUpload6() {
        // Opens the gallery filtered to video, with camera capture allowed, at most one selection
        // and recordings of 3 to 15 seconds; the result comes back to onActivityResult under
        // request code 9661.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .glideOverride(180, 180)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(false)
                .cropCompressQuality(90)
                .minimumCompressSize(200)
                .synOrAsy(true)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .videoQuality(1)
                .videoMaxSecond(15)
                .videoMinSecond(3)
                .recordVideoSecond(15)
                .isDragFrame(false)
                .forResult(9661);
    }

    private List<LocalMedia> selectList = new ArrayList<>();  //存储选择的媒体信息
    private String myPhoneUrl = "";  //本地 手机相册地址
    private boolean mStatus; //审核状态
    /**
     * Number of album photos reported by getImgs; it stays 0 unless that request returns a
     * non-empty list.
     */
    private int ImageSize = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, leaving myPhoneUrl as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9661:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LogUtils.logd("返回来" + selectList.size());
                    } else {
                        return;
                    }
                    String finalPath = "";
                    // With maxSelectNum(1) this normally runs once; if several items came back,
                    // the last one with a non-empty path string wins.
                    for (int j = 0; j < selectList.size(); j++) {
                        finalPath = selectList.get(j).getPath() + "";
                        if (!TextUtils.isEmpty(finalPath)) {
                            myPhoneUrl = finalPath + "";
                        }
                        LogUtils.logd("finalPath:" + finalPath);
                    }
                    uploadImgInService(myPhoneUrl);
                    break;
            }
        }
    }

    private void uploadImgInService(String filePath) {
        // Compressed output goes to Silicompressor/videos under the shared Movies directory;
        // mkdirs returns false when the folder already exists, so isDirectory covers that case,
        // and if neither holds nothing is compressed or uploaded.
        String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath() + "/Silicompressor/videos";
        File path = new File(outputDir);
        if (path.mkdirs() || path.isDirectory()) {
            new VideoCompressAsyncTask(mContext).execute(filePath, path.getPath());  //开始压缩视频
        }
    }

    /**
     * Compresses the chosen video off the main thread, taking the source path and the output
     * directory as its two arguments, and hands the result to uploadQiNiuYun.
     */
    class VideoCompressAsyncTask extends AsyncTask<String, String, String> {
        Context mContext;

        public VideoCompressAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Writes the outer field dialogLoading so that onPostExecute can dismiss it.
            dialogLoading = new MyDialogLoading(mContext);
            dialogLoading.setDialogLabel("上传中");
            dialogLoading.show();
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = null;
            try {
                // Blocks the worker thread until compression finishes; a URISyntaxException leaves
                // filePath null.
                filePath = SiliCompressor.with(mContext).compressVideo(paths[0], paths[1]);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return filePath; //这里返回压缩后的视频路径
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            if (dialogLoading != null)
                dialogLoading.dismiss();
            // A null path ends the flow after the loading dialog is closed, so nothing is
            // uploaded.
            if (compressedFilePath == null)
                return;
            File imageFile = new File(compressedFilePath);
            // The size is only logged: for example, 3,145,728 bytes gives 3072 KB, which is at
            // least 1024 and prints as 3.0 MB, while 512,000 bytes prints as 500.0 KB.
            float length = imageFile.length() / 1024f; // Size in KB
            String value;
            if (length >= 1024) {
                value = length / 1024f + " MB";
            } else {
                value = length + " KB";
            }
            LogUtils.logd("压缩后的filePath22:" + compressedFilePath);
            LogUtils.logd("压缩后的value:" + value);
            uploadQiNiuYun(compressedFilePath);
        }
    }

    /**
     * Loading dialog shared by the compression task and the upload; each step creates a new one,
     * and the matching completion dismisses it.
     */
    MyDialogLoading dialogLoading;

    // 上传视频
    private void uploadQiNiuYun(String url) {
        // Uploads the compressed file under a key and token from QiNiuPicUtils; only a successful
        // response continues to uploadVideo with the stored key, and a failure is just logged.
        dialogLoading = new MyDialogLoading(mContext);
        dialogLoading.setDialogLabel("上传中");
        dialogLoading.show();
        UploadManager uploadManager = QiNiuPicUtils.initManager();
        String mToken = QiNiuPicUtils.getQiNiuToken();
        String key = QiNiuPicUtils.getImgUrlVal(2);
        uploadManager.put("" + url, key, mToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (dialogLoading != null)
                    dialogLoading.dismiss();
                if (info.isOK()) {
                    uploadVideo("" + key);
                    LogUtils.logd("Upload Success:" + key);
                } else {
                    LogUtils.logd("Upload Fail");
                }
                LogUtils.logd(key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null);
    }


    /**
     * Submits the storage key as the video field; on code 200 it shows a toast and reruns
     * certStore so mStatus and the button text reflect the pending review, otherwise it shows the
     * server message.
     */
    private void uploadVideo(String key) {
        TreeMap map = new TreeMap();
        map.put("video", "" + key);
        LogUtils.logd("上传视频认证：" + map);
        Api.getDefault(1)
                .requestUploadCert(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", map)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(ContificationActivity.this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "上传中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("上传成功,请耐心等待审核。");
                            certStore();
                        } else {
                            showShortToast(respose.getMessage() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //获取个人相册
    private void getImgs() {
        Glide.with(mContext).resumeRequests();//恢复Glide加载图片
        TreeMap<String, String> map = new TreeMap<>();
        Api.getDefault(1)
                .requestMineImg(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", map)
                .compose(RxSchedulers.<MineImgEntity>io_main())
                .compose(ContificationActivity.this.<MineImgEntity>bindToLife())
                .subscribe(new MyRxSubscriber<MineImgEntity>(mContext, "", false) {
                    @Override
                    protected void _onNext(MineImgEntity entity) {
                        if (entity != null && entity.getCode() == 200) {
                            List<MineImgEntity.DataBean> dataBeanList = entity.getData();
                            // A null or empty list leaves ImageSize unchanged rather than
                            // resetting it.
                            if (dataBeanList != null && dataBeanList.size() > 0) {
                                ImageSize = dataBeanList.size();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

}

/*
 * Composes and publishes a dynamic post made of text, optional pictures and two switches. Tapping
 * the add image asks for permissions and opens PictureSelector with request code 188.
 * onActivityResult turns the picked media into local paths in urlList, and uploadImgs puts each
 * path to Qiniu on its own thread. Each successful upload is passed to pornography, which adds
 * accepted keys to myls, while uploadFinished counts sCount down and closes the loading dialog at
 * zero. fbDtRequest sends the text, the switch value and whatever keys myls holds when publish is
 * tapped, so it includes only images whose check has already answered.
 */
package com.lorriza.maskparty.ui.dynamic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.GridImageAdapter2;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.appconfig.MyAppliaction;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.entity.QiNiuYellowEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.EventBusUtils;
import com.lorriza.maskparty.util.myutils.GlideEngine;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.util.qiniu.QiNiuPicUtils;
import com.lorriza.maskparty.util.tool.DialogUtils;
import com.lorriza.maskparty.view.MyDialogLoading;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 *
 *      动态发表の界面
 *
 * */
public class ReleaseDynamicActivity extends BaseActivity {


    /**
     * The view fields below are assigned by ReleaseDynamicActivity_ViewBinding from the layout ids
     * and set back to null by its unbind.
     */
    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.release_dy_edit)
    EditText releaseDyEdit;
    @BindView(R.id.release_dy_add_img)
    ImageView releaseDyAddImg;
    @BindView(R.id.release_dy_rv)
    RecyclerView releaseDyRv;
    @BindView(R.id.release_dy_switch1)
    Switch releaseDySwitch1;
    @BindView(R.id.release_dy_switch2)
    Switch releaseDySwitch2;
    @BindView(R.id.release_dy_next_tv)
    TextView releaseDyNextTv;


    /**
     * Holds "1" while releaseDySwitch1 is checked and "0" otherwise; fbDtRequest sends it as the
     * is_prohibit_comment parameter.
     */
    private String switchVal1="0";//是否禁止评论
    /**
     * Follows releaseDySwitch2 the same way switchVal1 follows releaseDySwitch1.
     */
    private String switchVal2="0";//只允许会员查看

    private GridImageAdapter2 adapter;
    /**
     * Media picked in the gallery. It is passed back to the picker as the preselected media,
     * replaced by the picker's result in onActivityResult, and shrunk by pornography when an image
     * is rejected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Images of the current batch whose upload or image check has not yet finished.
     */
    private int sCount;//用于计算未完成回调个数
    /**
     * Remote keys that passed the image check, in the order the checks answered rather than grid
     * order; uploadImgs clears it at the start of each batch.
     */
    private List<String> myls = new ArrayList<>();//所存储的图片（七牛云服务器）
    /**
     * Uploaded key for each local image path.
     */
    private Map<String, String> uploadedKeys = new HashMap<>();
    /**
     * Local path of each picked image, using the compressed path when the picker compressed it,
     * built in selectList order with empty paths skipped.
     */
    private List<String> urlList=new ArrayList<>();//手机地址

    /**
     * A new dialog is created for each batch in uploadImgs and is dismissed by uploadFinished.
     */
    private MyDialogLoading dialogLoading;//上传图片loading

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }
    @Override
    protected void initInjector() {

    }
    @Override
    public int getLayoutId() {
        return R.layout.release_dynamic_activity;
    }

    /**
     * Sets the title and a three-column grid for the picked images. The adapter gets the current
     * selectList reference here, and onActivityResult hands it the new list later through setList.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void initView() {
        unifiedHeadTitleTx.setText("发布动态");
        //RecyclerView是否需要添加装饰
        if (releaseDyRv.getItemDecorationCount() == 0) {
            releaseDyRv.addItemDecoration(new GridSpacingItemDecoration(3,20, false));
        }
        //设置RecyclerView的布局
        releaseDyRv.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        //实例化RecyclerView的Adapter
        adapter = new GridImageAdapter2(this, onAddPicClickListener);
        adapter.setList(selectList);
        // This is the adapter's limit; the picker opened in ShowUpload caps each selection at 3.
        adapter.setSelectMax(5);
        //给RecyclerView设置Adapter
        releaseDyRv.setAdapter(adapter);
        //对RecyclerView点击监听
        adapter.setOnItemDelClickListener(new GridImageAdapter2.OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position, View v) {
                LogUtils.logd("删除的：" + position);
                // The grid's index is removed from urlList, and the key uploaded for that image is
                // removed from myls.
                if (urlList != null) {
                    String removedPath = urlList.remove(position);
                    if (myls != null) {
                        // If the image was never uploaded, get returns null; if its check rejected
                        // it, the key is not in myls. In both cases remove just returns false.
                        myls.remove(uploadedKeys.get(removedPath));
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Both listeners only record the switch state as "1" or "0"; nothing is sent until
        // fbDtRequest reads the fields.
        releaseDySwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    switchVal1="1";
                }else {
                    switchVal1="0";
                }
            }
        });
        releaseDySwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    switchVal2="1";
                }else {
                    switchVal2="0";
                }
            }
        });
    }

    /**
     * Handles the three clicks wired by the view binding: back closes the screen, the add image
     * opens the picker after permissions, and publish checks the text before sending.
     */
    @OnClick({R.id.unified_head_back_layout, R.id.release_dy_add_img, R.id.release_dy_next_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
                closeActivity(this);
                break;
            case R.id.release_dy_add_img:
                // Camera and storage are requested here, then ShowUpload requests them again with
                // RECORD_AUDIO added; a refusal at this first step shows nothing.
                RxPermissions rxPermission = new RxPermissions(this);
                rxPermission
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    ShowUpload();
                                }
                            }
                        });
                break;
            case R.id.release_dy_next_tv:
                UmUtils.onEventClick("Dynamic_publish_click");
                // The text is trimmed, so input of only spaces counts as empty and stops
                // publishing with a toast. Pictures are optional: with no accepted keys, the
                // request simply has no img parameter.
                String str=releaseDyEdit.getText().toString().trim();
                if(TextUtils.isEmpty(str)){
                    showShortToast("请输入动态内容");
                    return;
                }

                fbDtRequest(switchVal1,switchVal2,str);
                break;
        }
    }
    /**
     * Opens the gallery for images only, with multiple selection, the camera button and
     * compression on, and no cropping. Passing selectList as selectionMedia keeps the earlier
     * picks selected.
     */
    private void ShowUpload() {//选择图片
        RxPermissions rxPermission;
        rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // The result comes back to onActivityResult under request code 188,
                            // which must match the case there.
                            PictureSelector.create(ReleaseDynamicActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)//主题样式
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(3)// 最大选择数量 int
                                    .minSelectNum(0)// 最小选择数量 int
                                    .imageSpanCount(3)// 每行显示个数 int
                                    .selectionMode(2)// 多选
                                    .previewImage(false)// 是否可预览图片 true or false
                                    .previewVideo(false)// 是否可预览视频 true or false
                                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                                    .isCamera(true)// 是否显示拍照按钮 true or false
                                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                                    .enableCrop(false)// 是否裁剪 true or false
                                    .compress(true)// 是否压缩 true or false
                                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                                    .isGif(false)// 是否显示gif图片 true or false
                                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                                    .openClickSound(false)// 是否开启点击声音 true or false
                                    .selectionMedia(selectList)// 是否传入已选图片
                                    .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                                    .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                    .rotateEnabled(false)
                                    .scaleEnabled(false)
                                    .videoQuality(0)
                                    .isDragFrame(false)
                                    .forResult(188);//结果回调onActivityResult code
                        } else {
                            // Shown when any permission of the second request is refused.
                            showShortToast("请打开访问相册权限");
                        }
                    }
                });
    }

    /**
     * 返回相册数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK with code 188 is handled, so a cancelled picker leaves the selection, the
        // paths and the collected keys as they were.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Replaces selectList with the returned list. Because urlList is cleared and
                    // rebuilt from it, every image in the result is uploaded again as a new batch.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LogUtils.logd("返回来" + selectList.size());
                        if (urlList != null) {
                            urlList.clear();
                        }
                        // Swaps the single add image for the grid; later picks arrive through
                        // onAddPicClickListener, which the adapter calls.
                        AppUtils.setMyViewIsGone(releaseDyAddImg);
                        AppUtils.setMyViewIsVisibity(releaseDyRv);
                        adapter.setList(selectList);
                        String finalPath;
                        for (int i = 0; i < selectList.size(); i++) {
                            LocalMedia media = selectList.get(i);
                            finalPath = "";
                            // Prefers the compressed file. pornography finds a rejected image by
                            // the same rule, so both places must choose the path the same way.
                            if (media.isCompressed()) {
                                finalPath = finalPath + media.getCompressPath();
                            } else {
                                finalPath = finalPath + media.getPath();
                            }
                            // An empty path is skipped. For example, 3 picked media with one empty
                            // path give 2 entries, so sCount starts at 2.
                            if (!TextUtils.isEmpty(finalPath)) {
                                urlList.add("" + finalPath);
                            }
                            LogUtils.logd("finalPath:" + finalPath);
                            LogUtils.logd("isCompressed:" + media.isCompressed());
                        }
                        uploadImgs();
                    }
                    break;
            }

        }
    }

    /**
     * 上传图片
     */
    private void uploadImgs() {
        // An empty path list returns at once, so no dialog is shown and no counter is set.
        if (urlList != null && urlList.size() > 0) {
            dialogLoading = new MyDialogLoading(mContext);
            dialogLoading.setDialogLabel("上传中");
            dialogLoading.show();
            // Keys of an earlier batch are dropped, so only this batch's accepted keys can be
            // published.
            if (myls != null) {
                myls.clear();
            }
            // Set before any thread starts to the number of images this batch waits for.
            sCount = urlList.size();
            // Starts one thread per image. With three paths, three uploads run at once and the
            // dialog stays open until the third uploadFinished call.
            for (int i = 0; i < urlList.size(); i++) {
                // Copied into a local variable so the thread and its callback keep this image's
                // path instead of reading urlList later, after a rejection or delete may have
                // changed it.
                String imgPath=""+urlList.get(i);
                new Thread() {
                    public void run() {

                        // A new manager, token and remote key are fetched for every image;
                        // getImgUrlVal(1) supplies the key passed to put.
                        UploadManager uploadManager = QiNiuPicUtils.initManager();
                        String mToken = QiNiuPicUtils.getQiNiuToken();
                        String imgUrlVal= QiNiuPicUtils.getImgUrlVal(1);
                        // complete receives the stored key and the response; only a successful
                        // response goes on to the image check.
                        uploadManager.put(""+imgPath, imgUrlVal, mToken,
                                new UpCompletionHandler() {
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                                        if (info.isOK()) {
                                            // The remote key goes through the image check, which
                                            // adds it to myls only when it passes; fbDtRequest
                                            // joins these keys into the "img" parameter.
                                            pornography("" + key, myls, selectList, imgPath);
                                            // Recorded so that deleting this path from the grid
                                            // can later remove its key from myls.
                                            uploadedKeys.put(imgPath, "" + key);
                                            LogUtils.logd("Upload Success:" + key);
                                        } else {
                                            LogUtils.logd("Upload Fail");
                                            // A failed upload still counts down; otherwise sCount
                                            // could never reach zero and the dialog would stay
                                            // open.
                                            uploadFinished();
                                        }
                                        LogUtils.logd(key + ",\r\n " + info + ",\r\n " + res);
                                    }
                                }, null);
                    }
                }.start();
            }
        }
    }

    /**
     * One image of the batch has finished: its upload failed or its check answered. The last one
     * closes the loading dialog.
     */
    private void uploadFinished() {
        // Called once for a failed upload and, for a successful one, once from the check's _onNext
        // or _onError. The dismiss fires only when the count reaches exactly zero.
        sCount = sCount - 1;
        if (sCount == 0 && dialogLoading != null) {
            dialogLoading.dismiss();
        }
    }

    /**
     * Checks an uploaded image by requesting its CDN URL with "?nrop" appended. An accepted result
     * adds the key to myls. A rejected one removes the picture of path from selectList and urlList,
     * keeps the key out of myls and shows a toast. A request error adds no key.
     */
    public void pornography(String pis,List<String> myls,List<LocalMedia> selectList,String path){
        TreeMap<String, String> param = new TreeMap<>();
        param.put(pis+"?nrop", "");
        // The same key with "?nrop" appended is added to Api.getHost(3), and the result is
        // requested as a full URL through Api.getDefault(3).
        String url=Api.getHost(3)+pis+"?nrop";
        // A new RxManager is made for each check, and the subscription is not tied to this
        // Activity's lifecycle the way fbDtRequest's bindToLife is.
        RxManager mRxManager=new RxManager();
        mRxManager.add(Api.getDefault(3).requestQiNiuYellow(Api.getCacheControl(),url)
                .compose(RxSchedulers.<QiNiuYellowEntity>io_main())
                .subscribe(new MyRxSubscriber<QiNiuYellowEntity>(MyAppliaction.getAppContext(),"",
                        false) {
                    @Override
                    protected void _onNext(QiNiuYellowEntity qiNiuYellowEntity) {
                        // Only code 0 is read further; any other code shows the response message,
                        // adds no key and leaves the picture in the grid.
                        if(qiNiuYellowEntity.getCode()==0){
                            // Only the first file entry is read. Labels 1 and 2 accept the image,
                            // and any other label rejects it.
                            if(qiNiuYellowEntity.getFileList().get(0).getLabel()==2||qiNiuYellowEntity.getFileList().get(0).getLabel()==1){//图片审核通过
                                myls.add(pis);
                            }else {
                                // Finds the first picked media whose path, chosen by the same
                                // compressed-or-original rule as onActivityResult, equals the
                                // uploaded path. The break right after the removal stops the
                                // for-each loop, which would otherwise throw
                                // ConcurrentModificationException on its next step.
                                for (LocalMedia media : selectList) {
                                    if (path.equals(media.isCompressed() ? media.getCompressPath() : media.getPath())) {
                                        selectList.remove(media);
                                        break;
                                    }
                                }
                                // Removes by value, so only the first equal path in urlList is
                                // taken out.
                                urlList.remove(path);
                                // Redraws the grid after the removal; the selectList argument is
                                // the field as it was read when the upload completed.
                                adapter.notifyDataSetChanged();
                                // Has an effect only if the key was already present in myls.
                                myls.remove(pis);
                                EToastUtils.show("您上传的图片含有非法裸露色情");
                            }
                        }else {
                            EToastUtils.show(""+qiNiuYellowEntity.getMessage());
                        }
                        // Reached for every answer, whether the image was accepted, rejected or
                        // returned a non-zero code, so each checked image counts down once.
                        uploadFinished();
                    }

                    @Override
                    protected void _onError(String message) {
                        uploadFinished();
                    }
                }));
    }

    /**
     * Called by the adapter to add more pictures; it goes straight to ShowUpload without the first
     * permission request that onViewClicked makes.
     */
    private GridImageAdapter2.onAddPicClickListener onAddPicClickListener = new GridImageAdapter2.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            ShowUpload();
        }
    };


    /**
     * Builds a TreeMap of parameters: des, is_prohibit_comment and, when keys were collected, img
     * as a comma-joined list. The request is then sent with the stored user token.
     */
    private void fbDtRequest(String switchIsBm,String is,String des) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("des", "" + des);
        param.put("is_prohibit_comment", "" + switchIsBm);
        if (myls != null && myls.size() > 0) {
            String imgVal="";
            // Keys a and b build "a,b,", and the step below trims the trailing comma to "a,b".
            for (int i = 0; i < myls.size(); i++) {
                imgVal = imgVal + myls.get(i) + ",";
            }
            // With at least one key the string always ends in a comma; the length check keeps
            // substring from running on a string that is too short.
            if(!TextUtils.isEmpty(imgVal)&&imgVal.length()>1){
                imgVal = imgVal.substring(0, imgVal.length() - 1);
            }
            param.put("img", "" + imgVal);
            LogUtils.logd("发布动态图片格式22："+imgVal);
        }
        LogUtils.logd("发布动态参数："+param);
        // The token is read from SharedPrefsUtils under User_Token30 at send time and passed next
        // to the parameter map.
        Api.getDefault(1).requestFbDt(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), param)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        // Code 200 shows a toast, logs an analytics event chosen by the stored
                        // User_Sex30 value ("0" or anything else), posts an event and closes the
                        // screen. Code 207 opens a dialog asking for verification or membership.
                        if (baseRespose != null && baseRespose.getCode() == 200) {
                            showShortToast("发布成功");
                            if("0".equals(SharedPrefsUtils.getValue("User_Sex30"))){
                                UmUtils.onEventClick("Dynamic_Dynamic_Female_Release");
                            }else {
                                UmUtils.onEventClick("Dynamic_Dynamic_Male_Release");
                            }
                            // Posts the tag Status_HD_Upp with value "1" for other EventBus
                            // subscribers before this screen closes.
                            EventBusUtils.post(new EventMessage<String>("Status_HD_Upp", "1"));
                            closeActivity(ReleaseDynamicActivity.this);
                        }else if(baseRespose != null && baseRespose.getCode() == 207){
                            DialogUtils.pinglunErrDialog(ReleaseDynamicActivity.this,getSupportFragmentManager(),
                                    "认证后可发布动态喔","成为会员后可发布动态喔");
                        } else {
                            showShortToast("" + baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}

/*
 * Static helpers that open the PictureSelector image gallery with several fixed configurations and
 * send the picked images back to the calling activity's onActivityResult. Each helper builds one
 * fluent PictureSelector chain and ends it with forResult. The request code is 188, except
 * ShowUploadImg3, which uses 8864, and the five-argument ShowUploadSelImg, which uses the caller's
 * code. Four helpers first ask RxPermissions for storage write, camera and storage read, and open
 * the picker only when all three are granted. On refusal they show either a toast or a MsgDialog
 * whose confirm button calls NotificationsUtils.openPush. The other four open the gallery directly
 * without asking for any permission.
 */
package com.lorriza.maskparty.util.myutils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.util.NotificationsUtils;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.view.dialog.MsgDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.functions.Action1;

/**
 * Holds no state, and every method is static. The two ShowUpload overloads are told apart by first
 * parameter type and arity. The four-argument Activity version opens a single-pick cropping picker
 * with no permission request. The four-argument BaseActivity version asks for permissions first
 * and then opens a multi-select picker.
 */
public class PhoneUitls {

    /**
     * 图片选择 单选，可裁剪
     *
     * @param activity
     * @param selectList    已选中数据
     * @param maxSelectNum  最大选中数量
     * @param imageSpanCount 列数
     */
    public static void ShowUpload(Activity activity, List<LocalMedia> selectList, int maxSelectNum, int imageSpanCount) {
        // Single-pick picker with cropping: selection mode is SINGLE, cropping is enabled with a
        // fixed 1:1 ratio and a 280x280 crop size, and compression is off. The theme is
        // picture_default_style and Glide is the image loader. selectList is handed to
        // selectionMedia as the already-chosen items. The result arrives under request code 188.
        // The same code is used by ShowUpload2, ShowUpload3, the BaseActivity ShowUpload,
        // ShowUploadOneImg and the four-argument ShowUploadSelImg, so onActivityResult cannot tell
        // these apart by request code alone.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式设置
                .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                //-----------------------------------------------------------
                .maxSelectNum(maxSelectNum)// 可选择图片数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(imageSpanCount)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 PictureConfig.MULTIPLE 单选 PictureConfig.SINGLE
                //-----------------------------------------------------------
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                //-----------------------------------------------------------
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(true)// 开启裁剪
                .compress(false)// 是否压缩
                .glideOverride(180, 180)// 精确图片加载宽高
                .withAspectRatio(1, 1)//裁剪固定长宽比例
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                //-----------------------------------------------------------
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 传入已选图片
                //-----------------------------------------------------------
                .previewEggs(false)//查看图片时列表的勾选样式
                //-----------------------------------------------------------
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .cropWH(280, 280)// 裁剪宽高
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .videoQuality(0)// 视频录制质量 0 or 1
                .isDragFrame(false)
                //结果回调onActivityResult code
                .forResult(188);
    }

    /**
     * 图片选择 多选
     *
     * @param activity
     * @param selectList    已选中数据
     * @param maxSelectNum  最大选中数量
     * @param imageSpanCount 列数
     */
    public static void ShowUpload2(Activity activity, List<LocalMedia> selectList, int maxSelectNum, int imageSpanCount) {
        // Same chain shape as the single-pick ShowUpload, but selection is MULTIPLE, cropping is
        // off and compression is on. withAspectRatio and cropWH are not set here. The caller's
        // maxSelectNum and imageSpanCount set the selection limit and the grid width. selectList
        // is passed as the pre-chosen items, and the result comes back under request code 188.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式设置
                .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                //-----------------------------------------------------------
                .maxSelectNum(maxSelectNum)// 可选择图片数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(imageSpanCount)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 PictureConfig.MULTIPLE 单选 PictureConfig.SINGLE
                //-----------------------------------------------------------
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                //-----------------------------------------------------------
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 开启裁剪
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .compress(true)// 是否压缩
                .glideOverride(180, 180)// 精确图片加载宽高
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                //-----------------------------------------------------------
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 传入已选图片
                //-----------------------------------------------------------
                .previewEggs(false)//查看图片时列表的勾选样式
                //-----------------------------------------------------------
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .videoQuality(0)// 视频录制质量 0 or 1
                .isDragFrame(false)
                //结果回调onActivityResult code
                .forResult(188);
    }


    /**
     * three
     *
     * @param activity
     * @param maxSelectNum 最大选中数量
     * @param mode         选中模式
     */
    public static void ShowUpload3(Activity activity, int maxSelectNum, int mode) {
        // Unlike ShowUpload and ShowUpload2, the caller chooses the selection mode, for example
        // PictureConfig.SINGLE or PictureConfig.MULTIPLE, and the grid is fixed at three columns.
        // No selectionMedia call is made, so no earlier picks are handed to the gallery. Cropping
        // is off, compression is on, and the result returns under request code 188.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式设置
                .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                //-----------------------------------------------------------
                .maxSelectNum(maxSelectNum)// 可选择图片数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(mode)// 多选 PictureConfig.MULTIPLE 单选 PictureConfig.SINGLE
                //-----------------------------------------------------------
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                //-----------------------------------------------------------
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 开启裁剪
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .compress(true)// 是否压缩
                .glideOverride(180, 180)// 精确图片加载宽高
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                //-----------------------------------------------------------
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                //-----------------------------------------------------------
                .previewEggs(false)//查看图片时列表的勾选样式
                //-----------------------------------------------------------
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .videoQuality(0)// 视频录制质量 0 or 1
                .isDragFrame(false)
                //结果回调onActivityResult code
                .forResult(188);
    }

    // 申请权限后多选图片，无裁剪
    public static void ShowUpload(final BaseActivity activity, Context context, final int maxImg, final List selectList) {
        // RxPermissions is built from this activity, so the request is tied to it. The activity
        // must still be alive when the request runs.
        RxPermissions rxPermissions = new RxPermissions(activity);
        // With several permissions, request emits a single Boolean that is true only when every
        // listed permission is granted. Refusing any one of storage write, camera or storage read
        // sends control to the else branch.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Action1<Boolean>() {
            // activity, maxImg and selectList are declared final so that this anonymous Action1
            // can capture them.
            @Override
            public void call(Boolean isGranted) {
                if (isGranted) {
                    // Four-column multi-select picker with isOpenStyleCheckNumMode enabled and PNG
                    // as the format for photos taken with the camera. No theme is set here, unlike
                    // the Activity-based overloads. Cropping is off and compression is on.
                    // cutOutQuality stands where the Activity-based methods use
                    // cropCompressQuality. The result returns under request code 188.
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                            .maxSelectNum(maxImg)// 可选择图片数量
                            .minSelectNum(0)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .isSingleDirectReturn(false)
                            .isOpenStyleCheckNumMode(true)//图片选择后的样式类型
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 PictureConfig.MULTIPLE 单选 PictureConfig.SINGLE
                            .previewImage(false)// 是否可预览图片
                            .previewVideo(false)// 是否可预览视频
                            .enablePreviewAudio(false) // 是否可播放音频
                            .isCamera(true)// 是否显示拍照按钮
                            .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                            .enableCrop(false)// 开启裁剪
                            .compress(true)// 是否压缩
                            //-----------------------------------------------------------
                            .isGif(false)// 是否显示gif图片
                            .openClickSound(false)// 是否开启点击声音
                            .selectionMedia(selectList)// 传入已选图片
                            .previewEggs(false)//查看图片时列表的勾选样式
                            .cutOutQuality(90)// 裁剪压缩质量
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .videoQuality(1)// 视频录制质量 0 or 1 0低，1高
                            .videoMaxSecond(15)//显示多少秒以内的视频
                            .videoMinSecond(10)//显示多少秒以上的视频
                            .recordVideoSecond(15)//视频录制秒数
                            .isDragFrame(false)
                            //结果回调onActivityResult code
                            .forResult(188);
                } else {
                    // Refusal only shows this toast. Nothing is retried, so the picker opens only
                    // if the method is called again and the permissions are granted then.
                    EToastUtils.show("请打开访问相册权限");
                }
            }
        });

    }

    // 只要一个，有裁剪
    public static void ShowUploadOneImg(final BaseActivity activity, Context context, final int maxImg, final List selectList) {
        // Same permission flow and toast on refusal as the BaseActivity ShowUpload. Only the
        // picker configuration below differs.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isGranted) {
                if (isGranted) {
                    // SINGLE mode with cropping at a 1:1 ratio, a free-style crop frame, and
                    // compression all turned on. No cropWH or theme is set, which is how this
                    // differs from the Activity-based single-pick ShowUpload. maxImg is still
                    // forwarded to maxSelectNum, and selectList supplies the pre-chosen items. The
                    // result returns under request code 188.
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                            .maxSelectNum(maxImg)// 可选择图片数量
                            .minSelectNum(0)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .isSingleDirectReturn(false)
                            .isOpenStyleCheckNumMode(true)//图片选择后的样式类型
                            .selectionMode(PictureConfig.SINGLE)// 多选 PictureConfig.MULTIPLE 单选 PictureConfig.SINGLE
                            .previewImage(false)// 是否可预览图片
                            .previewVideo(false)// 是否可预览视频
                            .enablePreviewAudio(false) // 是否可播放音频
                            .isCamera(true)// 是否显示拍照按钮
                            .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                            .enableCrop(true)// 开启裁剪
                            .compress(true)// 是否压缩
                            .withAspectRatio(1, 1)
                            .isGif(false)// 是否显示gif图片
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .openClickSound(false)// 是否开启点击声音
                            .selectionMedia(selectList)// 传入已选图片
                            //-----------------------------------------------------------
                            .previewEggs(false)//查看图片时列表的勾选样式
                            .cutOutQuality(90)// 裁剪压缩质量
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .rotateEnabled(false)// 裁剪是否可旋转图片
                            .scaleEnabled(false)// 裁剪是否可放大缩小图片
                            .videoQuality(1)// 视频录制质量 0 or 1 0低，1高
                            .videoMaxSecond(15)//显示多少秒以内的视频
                            .videoMinSecond(10)//显示多少秒以上的视频
                            .recordVideoSecond(15)//视频录制秒数
                            .isDragFrame(false)
                            //结果回调onActivityResult code
                            .forResult(188);

                } else {
                    // Same toast as the BaseActivity ShowUpload. There is no dialog and no route
                    // to settings in this method.
                    EToastUtils.show("请打开访问相册权限");
                }
            }
        });

    }

    // 申请权限后多选图片，未授权时弹窗引导去设置
    public static void ShowUploadSelImg(final BaseActivity activity, Context context, final int maxImg, final List selectList) {

        // When permission is granted, this opens the same four-column multi-select picker as the
        // BaseActivity ShowUpload, under request code 188. The difference is the refusal branch,
        // which shows a confirm dialog instead of a toast.
        RxPermissions rxPermissions = new RxPermissions(activity);
        // As in the other permission-gated helpers, all three permissions must be granted before
        // the picker opens.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isGranted) {
                if (isGranted) {
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                            .maxSelectNum(maxImg)// 可选择图片数量
                            .minSelectNum(0)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .isSingleDirectReturn(false)
                            .isOpenStyleCheckNumMode(true)//图片选择后的样式类型
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 PictureConfig.MULTIPLE 单选 PictureConfig.SINGLE
                            .previewImage(false)// 是否可预览图片
                            .previewVideo(false)// 是否可预览视频
                            .enablePreviewAudio(false) // 是否可播放音频
                            .isCamera(true)// 是否显示拍照按钮
                            .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                            .enableCrop(false)// 开启裁剪
                            .compress(true)// 是否压缩
                            //-----------------------------------------------------------
                            .isGif(false)// 是否显示gif图片
                            .openClickSound(false)// 是否开启点击声音
                            .selectionMedia(selectList)// 传入已选图片
                            .previewEggs(false)//查看图片时列表的勾选样式
                            .cutOutQuality(90)// 裁剪压缩质量
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .videoQuality(1)// 视频录制质量 0 or 1 0低，1高
                            .videoMaxSecond(15)//显示多少秒以内的视频
                            .videoMinSecond(10)//显示多少秒以上的视频
                            .recordVideoSecond(15)//视频录制秒数
                            .isDragFrame(false)
                            //结果回调onActivityResult code
                            .forResult(188);
                } else {
                    // The dialog's arguments travel in a Bundle: two boolean flags, the prompt
                    // text, and the right-button label, which is 开启 here. The five-argument
                    // overload uses 设置 as the label instead.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("dialog_back", true);
                    bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                    bundle.putString("titleInfo", "您还没有开启相册/相机访问权限，是否去设置中开启");
                    bundle.putString("btnRightTv", "开启");
                    // The cast is required to reach setYesOnclickListener on the instance returned
                    // by newInstance.
                    MsgDialog bugDialog = (MsgDialog) MsgDialog.newInstance(MsgDialog.class, bundle);
                    // The dialog is shown through the activity's support FragmentManager with the
                    // class name as its tag. The listener is then set on this same bugDialog
                    // instance.
                    bugDialog.show(activity.getSupportFragmentManager(), MsgDialog.class.getName());
                    bugDialog.setYesOnclickListener(new MsgDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // Confirm hands the activity to NotificationsUtils.openPush. No
                            // permission request follows in this code, so reopening the picker
                            // needs another call to this method.
                            NotificationsUtils.openPush(activity);
                        }
                    });
                }
            }
        });


    }

    // 申请权限后多选图片，可指定回调 code，未授权时弹窗引导去设置
    public static void ShowUploadSelImg(final BaseActivity activity, Context context, final int maxImg, final List selectList, final int reusltCode) {

        // Differs from the four-argument ShowUploadSelImg in three ways: the grid has three
        // columns, the result returns under the caller's reusltCode instead of 188, and the
        // dialog's right button reads 设置.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isGranted) {
                if (isGranted) {
                    // Passing a reusltCode other than 188 and 8864 lets onActivityResult tell this
                    // picker apart from the other helpers in this class.
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                            .maxSelectNum(maxImg)// 可选择图片数量
                            .minSelectNum(0)// 最小选择数量
                            .imageSpanCount(3)// 每行显示个数
                            .isSingleDirectReturn(false)
                            .isOpenStyleCheckNumMode(true)//图片选择后的样式类型
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 PictureConfig.MULTIPLE 单选 PictureConfig.SINGLE
                            .previewImage(false)// 是否可预览图片
                            .previewVideo(false)// 是否可预览视频
                            .enablePreviewAudio(false) // 是否可播放音频
                            .isCamera(true)// 是否显示拍照按钮
                            .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                            .enableCrop(false)// 开启裁剪
                            .compress(true)// 是否压缩
                            //-----------------------------------------------------------
                            .isGif(false)// 是否显示gif图片
                            .openClickSound(false)// 是否开启点击声音
                            .selectionMedia(selectList)// 传入已选图片
                            .previewEggs(false)//查看图片时列表的勾选样式
                            .cutOutQuality(90)// 裁剪压缩质量
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .videoQuality(1)// 视频录制质量 0 or 1 0低，1高
                            .videoMaxSecond(15)//显示多少秒以内的视频
                            .videoMinSecond(10)//显示多少秒以上的视频
                            .recordVideoSecond(15)//视频录制秒数
                            .isDragFrame(false)
                            //结果回调onActivityResult code
                            .forResult(reusltCode);
                } else {
                    // Same Bundle keys and flags as the four-argument overload; only the
                    // btnRightTv text differs.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("dialog_back", true);
                    bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                    bundle.putString("titleInfo", "您还没有开启相册/相机访问权限，是否去设置中开启");
                    bundle.putString("btnRightTv", "设置");
                    MsgDialog bugDialog = (MsgDialog) MsgDialog.newInstance(MsgDialog.class, bundle);
                    bugDialog.show(activity.getSupportFragmentManager(), MsgDialog.class.getName());
                    bugDialog.setYesOnclickListener(new MsgDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            NotificationsUtils.openPush(activity);
                        }
                    });
                }
            }
        });

    }

    /**
     * Opens a three-column multi-select gallery directly, with no permission request and no
     * pre-chosen list. The result returns under request code 8864, which no other helper here
     * uses. The theme is set as in the Activity-based helpers. minimumCompressSize is 200 here,
     * where every other helper uses 100.
     */
    public static void ShowUploadImg3(BaseActivity activity, int maxSelectNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .theme(R.style.picture_default_style)//主题样式设置
                .maxSelectNum(maxSelectNum)// 可选择图片数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 PictureConfig.MULTIPLE 单选 PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 开启裁剪
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .compress(true)// 是否压缩
                .glideOverride(180, 180)// 精确图片加载宽高
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                //-----------------------------------------------------------
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                //-----------------------------------------------------------
                .previewEggs(false)//查看图片时列表的勾选样式
                //-----------------------------------------------------------
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .videoQuality(0)// 视频录制质量 0 or 1
                .isDragFrame(false)
                //结果回调onActivityResult code
                .forResult(8864);
    }
}

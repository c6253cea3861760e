/*
 * Lets the signed-in user edit their profile and avatar. initView builds the height and weight
 * pick lists and requests the career list, initData loads the current profile into the form, and
 * the submit button checks the form and posts it back with the stored user token. Pickers and
 * dialogs write their choice straight into the text views, and submit reads it back from there.
 * Interest labels come back from the label page through two RxManager events, and flga decides
 * whether they fill the activity fields or the expectation fields. A new avatar is cropped, shown
 * locally and uploaded to Qiniu storage, and the returned key is then sent to the app server.
 */
package com.lorriza.maskparty.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.MineEntity;
import com.lorriza.maskparty.entity.UserCareerEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.login.FillLableSelectActivity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.CityUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.PhoneUitls;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.util.qiniu.QiNiuPicUtils;
import com.lorriza.maskparty.util.tool.TimeUtils;
import com.lorriza.maskparty.view.CircleImageView;
import com.lorriza.maskparty.view.MyDialogLoading;
import com.lorriza.maskparty.view.dialog.TermDialog;
import com.lorriza.maskparty.view.dialog.WhellListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.functions.Action1;

public class EditDataActivity extends BaseActivity {

    @BindView(R.id.my_edit_tv_zhanghao)
    TextView editZhanghaoLayout;

    @BindView(R.id.unified_head_title_tx)
    TextView mUnifiedHeadTitleTx;


    @BindView(R.id.edit_data_head_img)
    CircleImageView mEditDataHeadImg;
    @BindView(R.id.edit_data_name_et)
    EditText mEditDataNameEt;
    @BindView(R.id.edit_data_born_year_tv)
    TextView mEditDataBornYearTv;
    @BindView(R.id.edit_data_city_tv)
    TextView mEditDataCityTv;
    @BindView(R.id.edit_data_job_tv)
    TextView mEditDataJobTv;
    @BindView(R.id.edit_data_height_tv)
    TextView mEditDataHeightTv;
    @BindView(R.id.edit_data_weight_tv)
    TextView mEditDataWeightTv;
    @BindView(R.id.fill_info_tv77)
    TextView fillInfoTv77;
    @BindView(R.id.edit_data_label_tv)
    TextView mEditDataLabelTv;

    @BindView(R.id.fill_info_edit2)
    EditText mFillInfoEdit2;

    @BindView(R.id.edit_data_wei_chat_et)
    EditText mEditDataWeiChatEt;
    @BindView(R.id.edit_data_qq_et)
    EditText mEditDataQqEt;

    /**
     * Images returned by the picker. The whole list is replaced on each result and passed back
     * into PhoneUitls.ShowUpload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Cropped paths from the latest selection. It is cleared before each refill, so it never mixes
     * two selections.
     */
    private List<String> urlList = new ArrayList<>();

    private String imgUp = "";
    /**
     * Local path of the cropped avatar that uploadImgs sends. When several images come back, the
     * last one with a non-empty path wins.
     */
    private String myPhoneUrl = "";
    /**
     * Avatar address loaded from the server profile. A failed upload reloads this picture.
     */
    private String myAvatarUrl = "";

    private TimePickerView pvTime;
    private CityUtils cityUtils;
    /**
     * Holds only the second-level city name, first from the profile and later from the picker. It
     * is written to preferences after a successful save.
     */
    private String myCity = "";

    /**
     * Career names from the server. The career dialog shows this list and starts empty until that
     * request returns.
     */
    private ArrayList<String> mylistzy = new ArrayList<>();
    private ArrayList<String> mylistzy2 = new ArrayList<>();
    private ArrayList<String> mylistzy3 = new ArrayList<>();

    MyDialogLoading dialogLoading;

    /**
     * Sex type passed in the intent extras. "0" makes at least one social account required, and
     * the value is sent as gender on submit.
     */
    private String userSex;
    /**
     * Comma-separated expectation ids from the label page or the profile. This, not the label
     * text, is what gets submitted as expectation.
     */
    private String myIndex = "";
    /**
     * Comma-separated activity ids, handled the same way as myIndex but submitted as activity.
     */
    private String myIndex77 = "";

    /**
     * Set just before the label page opens. 1 sends incoming label events to the activity fields,
     * and any other value sends them to the expectation fields.
     */
    private int flga = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // The first event carries the display text of the chosen labels.
        mRxManager.on("QI_LABLE", new Action1<String>() {   //接受到Activity发送的数据
            @Override
            public void call(String s) {
                if (flga == 1) {
                    fillInfoTv77.setText("" + s);
                } else {
                    mEditDataLabelTv.setText("" + s);
                }
            }
        });

        // The second event carries the matching comma-separated ids that are submitted later.
        mRxManager.on("QI_LABLE2", new Action1<String>() {   //接受到Activity发送的数据
            @Override
            public void call(String s) {
                if (flga == 1) {
                    myIndex77 = s;
                } else {
                    myIndex = s;
                }
            }
        });
    }


    @Override
    protected void initInjector() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_data_activity;
    }

    @Override
    public void initView() {
        mUnifiedHeadTitleTx.setText("修改个人资料");

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            userSex = mBundle.getString("userSex");
        }

        // The heading tells the "0" user type that a social account is required, matching the
        // check in the submit branch.
        if ("0".equals(userSex)) {
            editZhanghaoLayout.setText("社交账号（至少填写一个）");
        } else {
            editZhanghaoLayout.setText("社交账号（选填）");
        }

        //个人资料修改统计
        if ("0".equals(SharedPrefsUtils.getValue("User_Sex30"))) {
            // This analytics branch follows the sex stored in preferences under User_Sex30, not
            // the userSex extra read above.
            UmUtils.onEventClick("My_Information_Female_Modify");
        } else {
            UmUtils.onEventClick("My_Information_Male_Modify");
        }

        // The time picker is given the birth text view, and the chosen date is later read back
        // from that view on submit.
        pvTime = TimeUtils.showTime22(mContext, mEditDataBornYearTv, "选择出生年月");
        cityUtils = new CityUtils(mContext);
        // Must run before the city picker opens, because showPickerView reads cityUtils' option
        // lists directly.
        cityUtils.initJsonData();

        // Weights run from "31kg" (i = 0) to "130kg" (i = 99), giving 100 entries that keep their
        // unit suffix.
        for (int i = 0; i < 100; i++) {
            mylistzy3.add((30 + (i + 1)) + "kg");
        }
        // Heights run from "131" (i = 0) to "280" (i = 149) as bare numbers, giving 150 entries.
        for (int i = 0; i < 150; i++) {
            mylistzy2.add((130 + (i + 1)) + "");
        }

        //获取用户职业列表
        getUserCareer();
    }

    @Override
    public void initData() {
        // Loads the profile after initView has bound the views and built the lists.
        getMyUserInfos();
    }

    /**
     * 个人信息获取
     */
    private void getMyUserInfos() {
        // Takes no extra parameters; the user is identified only by the User_Token30 value passed
        // next.
        TreeMap qiNiuParamMap = new TreeMap();
        Api.getDefault(1).requestMineInfo(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), qiNiuParamMap)
                .compose(RxSchedulers.io_main()).compose(this.<MineEntity>bindToLife())
                .subscribe(new MyRxSubscriber<MineEntity>(mContext, "获取中", false) {
                    @Override
                    protected void _onNext(MineEntity mineEntity) {

                        // Only code 200 fills the form. Other codes and errors leave the fields as
                        // they were.
                        if (mineEntity != null && mineEntity.getCode() == 200) {
                            MineEntity.DataBean data = mineEntity.getData();

                            mEditDataNameEt.setText("" + data.getUsername());
                            mEditDataBornYearTv.setText("" + data.getBirthday());
                            mEditDataCityTv.setText("" + data.getCity());
                            myCity = "" + data.getCity();
                            mEditDataJobTv.setText("" + data.getCareer());
                            fillInfoTv77.setText("" + data.getActivity_text());
                            // The ids are kept so the label page can preselect them. They are also
                            // resubmitted unchanged if the user never reopens that page.
                            myIndex77 = "" + data.getActivity();

                            myIndex = "" + data.getExpectation();
                            mEditDataHeightTv.setText("" + data.getHeight());
                            mEditDataWeightTv.setText("" + data.getWeight());

                            mEditDataLabelTv.setText("" + data.getExpectation_text());

                            mFillInfoEdit2.setText("" + data.getDes());

                            mEditDataWeiChatEt.setText("" + data.getWx());
                            mEditDataQqEt.setText("" + data.getQq());

                            // Stored so a failed avatar upload can bring this picture back.
                            myAvatarUrl = "" + data.getAvatar();
                            GlideUtils.loadCircle(mContext, mEditDataHeadImg, myAvatarUrl,
                                    R.drawable.file_top_pic);

                        }

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }

    /**
     * 获取用户职业列表
     */
    private void getUserCareer() {
        // The career list request sends no parameters.
        TreeMap<String, String> params = new TreeMap<String, String>();

        Api.getDefault(1).requestUserCareer(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main()).compose(this.<UserCareerEntity>bindToLife())
                .subscribe(new MyRxSubscriber<UserCareerEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(UserCareerEntity userCareerEntity) {
                        if (userCareerEntity != null && userCareerEntity.getCode() == 200) {
                            List<String> data = userCareerEntity.getData();
                            if (data != null && data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    // Entries are appended, not replaced. This is safe only
                                    // because the request is made once, from initView.
                                    mylistzy.add(data.get(i) + "");
                                }
                            }

                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });

    }

    /**
     * 去标签选择
     */
    private void gotoLable(int flage) {
        // flage 1 sends the activity ids under jiaoyouList, and flage 2 sends the expectation ids
        // under qiwangList. For example, myIndex77 "3,5" becomes ["3", "5"]. Empty ids leave the
        // list out, so the page opens with nothing preselected.
        Bundle bundle = new Bundle();
        bundle.putString("userSex", userSex + "");//获取资料的携带用户类型
        bundle.putString("flage", flage + "");
        if (flage == 1) {
            if (!TextUtils.isEmpty(myIndex77)) {
                ArrayList<String> myList = new ArrayList<>();
                String[] split = myIndex77.split(",");
                for (int i = 0; i < split.length; i++) {
                    myList.add(split[i] + "");
                }
                bundle.putStringArrayList("jiaoyouList", myList);
            }
        } else if (flage == 2) {
            if (!TextUtils.isEmpty(myIndex)) {
                ArrayList<String> myList = new ArrayList<>();
                String[] split = myIndex.split(",");
                for (int i = 0; i < split.length; i++) {
                    myList.add(split[i] + "");
                }
                bundle.putStringArrayList("qiwangList", myList);
            }
        }
        startActivity(FillLableSelectActivity.class, bundle);
    }

    @OnClick({R.id.edit_data_head_img, R.id.unified_head_back_layout,
            R.id.edit_data_born_year_tv, R.id.edit_data_city_tv, R.id.edit_data_job_tv,
            R.id.edit_data_height_tv, R.id.edit_data_weight_tv, R.id.edit_data_label_tv,
            R.id.fill_info_tv77, R.id.fill_info_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
                closeActivity(this);
                break;
            case R.id.edit_data_head_img:
                PhoneUitls.ShowUpload(this, selectList, 1, 3); //头像需要

                break;
            case R.id.edit_data_born_year_tv:
                pvTime.show();
                break;
            case R.id.edit_data_city_tv:
                // Hides the keyboard, which may still be up from one of the EditTexts, before the
                // city wheel opens.
                AppUtils.closeKeyboard(this);
                showPickerView();
                break;
            case R.id.edit_data_job_tv:
                if (mylistzy != null) {
                    // Type 1 routes the chosen name into the career text view.
                    showLzd(1, mylistzy);
                }
                break;

            case R.id.edit_data_height_tv:
                // Start index 30 preselects "161" in the height list.
                showListDialog("请选择身高", mylistzy2, 30, 1);
                break;
            case R.id.edit_data_weight_tv:
                // Start index 20 preselects "51kg" in the weight list.
                showListDialog("请选择体重", mylistzy3, 20, 2);
                break;
            case R.id.edit_data_label_tv:
                // flga must be set before the label page opens, so that its events land in the
                // expectation fields.
                flga = 2;
                gotoLable(2);
                break;
            case R.id.fill_info_tv77:
                // Here flga is set to 1, so the label events fill the activity text and myIndex77.
                flga = 1;
                gotoLable(1);
                break;

            case R.id.fill_info_submit_tv://提交用户资料

                // Every value is read back from the views, where the pickers and dialogs wrote it.
                String nameStr = mEditDataNameEt.getText().toString().trim();
                String bornStr = mEditDataBornYearTv.getText().toString().trim();
                String cityStr = mEditDataCityTv.getText().toString().trim();
                String jobStr = mEditDataJobTv.getText().toString().trim();
                String heightStr = mEditDataHeightTv.getText().toString().trim();
                String weightStr = mEditDataWeightTv.getText().toString().trim();
                String lableStr = mEditDataLabelTv.getText().toString().trim();
                String huodongStr = fillInfoTv77.getText().toString().trim();
                String info2Str = mFillInfoEdit2.getText().toString().trim();
                String wxStr = mEditDataWeiChatEt.getText().toString().trim();
                String qqStr = mEditDataQqEt.getText().toString().trim();

                // Checks run in order: name, birth date, city, career, expectation text, activity
                // text. The first empty one shows its toast and stops the submit. Height, weight
                // and description are optional.
                if (TextUtils.isEmpty(nameStr)) {
                    showLongToast("请输入昵称");
                    return;
                }
                if (TextUtils.isEmpty(bornStr)) {
                    showLongToast("请选择出生年份");
                    return;
                }
                if (TextUtils.isEmpty(cityStr)) {
                    showLongToast("请选择所在城市");
                    return;
                }
                if (TextUtils.isEmpty(jobStr)) {
                    showLongToast("请选择职业");
                    return;
                }

                if (TextUtils.isEmpty(lableStr)) {
                    showLongToast("请选择期望对象");
                    return;
                }

                if (TextUtils.isEmpty(huodongStr)) {
                    showLongToast("请选择交友活动");
                    return;
                }

                // For the "0" user type, WeChat and QQ may not both be empty; one of them is
                // enough.
                if ("0".equals(userSex)) {//该用户类型至少填写一个社交账号
                    if (TextUtils.isEmpty(wxStr) && TextUtils.isEmpty(qqStr)) {
                        showLongToast("请填写一个社交账号");
                        return;
                    }
                }

                // The label texts are only checked for presence. What gets sent is the id strings
                // myIndex and myIndex77.
                setUserDataInfo(nameStr, bornStr, cityStr, jobStr, heightStr, weightStr, myIndex, info2Str, wxStr, qqStr, myIndex77);
                break;
        }
    }

    /**
     * 提交用户资料
     */
    private void setUserDataInfo(String username, String birthday, String city, String career, String height, String weight,
                                 String expectation, String des, String wx, String qq, String activity) {
        // Optional fields are sent as empty strings instead of being left out, so the request
        // always carries all thirteen keys.
        TreeMap qiNiuParamMap = new TreeMap();
        qiNiuParamMap.put("username", username);
        qiNiuParamMap.put("birthday", birthday);
        qiNiuParamMap.put("city", city);
        qiNiuParamMap.put("career", career);
        qiNiuParamMap.put("gender", userSex + "");
        qiNiuParamMap.put("activity", activity);
        qiNiuParamMap.put("expectation", expectation);
        if (!TextUtils.isEmpty(height)) {
            qiNiuParamMap.put("height", height);
        } else {
            qiNiuParamMap.put("height", "");
        }
        if (!TextUtils.isEmpty(weight)) {
            qiNiuParamMap.put("weight", weight);
        } else {
            qiNiuParamMap.put("weight", "");
        }

        if (!TextUtils.isEmpty(des)) {
            qiNiuParamMap.put("des", des);
        } else {
            qiNiuParamMap.put("des", "");
        }

        qiNiuParamMap.put("wx", wx + "");
        qiNiuParamMap.put("qq", qq + "");

        LogUtils.logd("资料填写：" + qiNiuParamMap);
        // The request is authorised with the same stored token used to load the profile.
        Api.getDefault(1).requestUppUserInfo(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), qiNiuParamMap)
                .compose(RxSchedulers.io_main()).compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        if (baseRespose != null && baseRespose.getCode() == 200) {
                            showShortToast("提交成功");
                            // The save analytics use the stored User_Sex30 value, just as initView
                            // does.
                            if ("0".equals(SharedPrefsUtils.getValue("User_Sex30"))) {
                                UmUtils.onEventClick("My_Information_Female_Save");
                            } else {
                                UmUtils.onEventClick("My_Information_Male_Save");
                            }

                            //保存状态城市
                            SharedPrefsUtils.putValue("User_Cit30y", "" + myCity);
                            // Closes the screen only after a code-200 save. Any other code shows
                            // the server message and keeps the form open.
                            closeActivity(EditDataActivity.this);
                        } else {
                            showShortToast("" + baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 188 is handled. Every other result is passed to the
        // superclass and then ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 188:  //头像图片选择返回
                        selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList != null && selectList.size() > 0) {
                            LogUtils.logd("返回来" + selectList.size());
                            if (urlList != null) {
                                urlList.clear();
                            }
                            for (int i = 0; i < selectList.size(); i++) {
                                // Uses the cropped image path rather than the original file.
                                String finalPath = "" + selectList.get(i).getCutPath();//裁剪
                                if (!TextUtils.isEmpty(finalPath)) {
                                    Bitmap bit = BitmapFactory.decodeFile(finalPath);
                                    // The new avatar is shown locally before the upload has
                                    // finished; a failed upload puts the previous picture back.
                                    mEditDataHeadImg.setImageBitmap(bit);
                                    imgUp = finalPath;
                                    // With several images, each one overwrites this path, so only
                                    // the last is uploaded.
                                    myPhoneUrl = finalPath;
                                    urlList.add(finalPath + "");
                                }
                                LogUtils.logd("finalPath:" + finalPath);
                            }
                            // Called once after the loop, even if no path was usable, and it
                            // always uploads whatever myPhoneUrl holds.
                            uploadImgs();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 七牛云上传文件
     **/
    private void uploadImgs() {
        // Kept in a field so the Qiniu completion callback can dismiss it.
        dialogLoading = new MyDialogLoading(mContext);
        dialogLoading.setDialogLabel("上传中");
        dialogLoading.show();

        UploadManager uploadManager = QiNiuPicUtils.initManager();
        String token = QiNiuPicUtils.getQiNiuToken();
        // Takes a new object key from QiNiuPicUtils and the upload token from the same helper, and
        // hands both to put with the file path.
        String key = QiNiuPicUtils.getImgUrlVal(1);//获取唯一标识
        uploadManager.put("" + String.valueOf(myPhoneUrl), key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (dialogLoading != null) {
                            dialogLoading.dismiss();
                        }
                        // The dialog is closed in both outcomes. On failure, the user gets a
                        // message and the previous avatar is shown again.
                        if (info.isOK()) {
                            // Passes the key reported by the callback on to the app server, which
                            // links the uploaded object to the user.
                            uploadImgInService(key); //上传至自己的服务器

                            LogUtils.logd("Upload Success:" + info.path);
                        } else {
                            LogUtils.logd("Upload Fail");
                            showShortToast("头像上传失败");
                            GlideUtils.loadCircle(mContext, mEditDataHeadImg, myAvatarUrl,
                                    R.drawable.file_top_pic);
                        }
                        LogUtils.logd(key + ",\r\n " + info + ",\r\n " + response);

                    }
                }, null
        );
    }


    /**
     * 上传到自己的 服务器
     *
     * @param key
     */
    private void uploadImgInService(String key) {
        LogUtils.logd("上传地址：" + key);
        Map<String, RequestBody> params = new HashMap<>();
        // Sends the key as a plain-text multipart part named "avatar", under the same stored
        // token.
        params.put("avatar", RequestBody.create(MediaType.parse("text/plain"), "" + key));
        Api.getDefault(1).requestUploadUserImg(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.io_main()).compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "上传中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        // A code-200 reply only shows a toast. The screen stays open and
                        // myAvatarUrl keeps its old value.
                        if (baseRespose != null && baseRespose.getCode() == 200) {
                            showShortToast("修改用户头像成功");
                        } else {
                            showShortToast("" + baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });

    }

    /**
     * Builds a new two-level picker on each tap, using the lists that cityUtils.initJsonData
     * filled.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mEditDataCityTv.setText(cityUtils.options1Items.get(options1).getPickerViewText() + " " + cityUtils.options2Items.get(options1).get(options2));
                // The view shows "first-level second-level", but myCity keeps only the
                // second-level name, which is what gets saved to preferences.
                myCity = cityUtils.options2Items.get(options1).get(options2);
            }
        }).setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.color_232323))
                .setTextColorCenter(getResources().getColor(R.color.color_232323)) //设置选中项文字颜色
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_232323))
                .setSubCalSize(16)
                .build();
        // Only two option lists are set, so onOptionsSelect ignores options3.
        pvOptions.setPicker(cityUtils.options1Items, cityUtils.options2Items);//二级选择器
        pvOptions.show();
    }

    private void showLzd(final int type, ArrayList<String> listdata) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("termList", listdata);
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        // The career list is sent in the dialog arguments, and the listener then writes the chosen
        // name into the view picked by type.
        TermDialog dialog = (TermDialog) TermDialog.newInstance(TermDialog.class, bundle);
        dialog.show(getSupportFragmentManager(), TermDialog.class.getName());
        dialog.setYesOnclickListener(new TermDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String name, int pos) {
                if (type == 1) {
                    mEditDataJobTv.setText("" + name);
                } else if (type == 2) {
                    mEditDataHeightTv.setText("" + name);
                } else if (type == 3) {
                    mEditDataWeightTv.setText("" + name);
                }
            }
        });
    }

    /**
     * 加载列表对话框数据
     */
    private void showListDialog(String str, final ArrayList list, int selectedPos, final int type) {
        // Type 1 writes the chosen entry into the height view and any other type into the weight
        // view. Index pos reads from the same list the wheel showed, for example pos 0 of the
        // weight list gives "31kg".
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        bundle.putStringArrayList("termList", list);
        bundle.putString("titleTv", "" + str);
        bundle.putInt("intSelPos", selectedPos);
        WhellListDialog dialog = (WhellListDialog) WhellListDialog.newInstance(WhellListDialog.class, bundle);
        dialog.show(getSupportFragmentManager(), WhellListDialog.class.getName());
        dialog.setYesOnclickListener(new WhellListDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(final int pos) {

                if (type == 1) {
                    mEditDataHeightTv.setText("" + list.get(pos));
                } else {
                    mEditDataWeightTv.setText("" + list.get(pos));
                }


            }
        });
    }

}

/*
 * Collects a new user's profile (nickname, birth date, city, career, height, weight, avatar, two
 * label sets, a description and optional wx/qq accounts) and submits it as one multipart request.
 * The avatar runs as a two-stage flow: onActivityResult stores the picked local path in imgUp and
 * starts a background upload, whose completion handler sets shangChuanImg; submit refuses until
 * both are set. Label picks happen in FillLableSelectActivity and come back through the
 * "QI_LABLE"/"QI_LABLE2" events, routed by the flga field set just before launch. On a 200
 * response it saves a few preferences, finishes every activity and opens either RegistActivity or
 * MainActivity.
 */
package com.lorriza.maskparty.ui.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.UserCareerEntity;
import com.lorriza.maskparty.rx.AppManager;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.NotificationsUtils;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.CityUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.PhoneUitls;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.util.qiniu.QiNiuPicUtils;
import com.lorriza.maskparty.util.tool.TimeUtils;
import com.lorriza.maskparty.view.CircleImageView;
import com.lorriza.maskparty.view.MyDialogLoading;
import com.lorriza.maskparty.view.dialog.CloseDialog;
import com.lorriza.maskparty.view.dialog.WhellListDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Fields are bound by ButterKnife from fill_info_activity; the tv* views show picker results and
 * are read back as text on submit, while the edit* views take typed input.
 */
public class FillInfoActivity extends BaseActivity {


    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.unified_head_back_close_tv)
    TextView unifiedHeadBackCloseTv;
    @BindView(R.id.fill_info_img)
    CircleImageView fillInfoImg;
    @BindView(R.id.fill_info_edit1)
    EditText fillInfoEdit1;
    @BindView(R.id.fill_info_right1)
    ImageView fillInfoRight1;
    @BindView(R.id.fill_info_tv2)
    TextView fillInfoTv2;
    @BindView(R.id.fill_info_right2)
    ImageView fillInfoRight2;
    @BindView(R.id.fill_info_tv3)
    TextView fillInfoTv3;
    @BindView(R.id.fill_info_right3)
    ImageView fillInfoRight3;
    @BindView(R.id.fill_info_tv4)
    TextView fillInfoTv4;
    @BindView(R.id.fill_info_right4)
    ImageView fillInfoRight4;
    @BindView(R.id.fill_info_tv5)
    TextView fillInfoTv5;
    @BindView(R.id.fill_info_right5)
    ImageView fillInfoRight5;
    @BindView(R.id.fill_info_tv6)
    TextView fillInfoTv6;
    @BindView(R.id.fill_info_right6)
    ImageView fillInfoRight6;
    @BindView(R.id.fill_info_tv7)
    TextView fillInfoTv7;
    @BindView(R.id.fill_info_edit2)
    EditText fillInfoEdit2;
    @BindView(R.id.edit_data_wei_chat_et)
    EditText wxEditText;

    @BindView(R.id.edit_data_qq_et)
    EditText qqEditText;

    @BindView(R.id.fill_info_wxorqq_layout)
    LinearLayout fillInfoWxOrQLayout;

    /**
     * Shows the activity labels; fillInfoTv7 shows the expectation labels, and the QI_LABLE
     * handler picks which one to write by the value of flga.
     */
    @BindView(R.id.fill_info_tv77)
    TextView fillInfoTv77;

    /**
     * Heading above the wx/qq inputs; initView sets its text from userSex to mark the accounts as
     * required or optional.
     */
    @BindView(R.id.fill_info_sex_tvs)
    TextView fill_info_sex_tvs;


    @BindView(R.id.fill_info_submit_tv)
    TextView fillInfoSubmitTv;
    private MyDialogLoading dialogLoading;
    /**
     * Replaced wholesale by the picker result in onActivityResult and handed back to
     * PhoneUitls.ShowUpload on the next avatar tap.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Cleared and refilled with the chosen image paths on every pick.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Local path of the last picked image; non-empty only proves a pick happened, not that the
     * upload finished.
     */
    private String imgUp ="";

    private String myData = "";

    /**
     * Career names, filled asynchronously by getUserCareer; it stays empty until that response
     * arrives, so an early tap opens an empty list.
     */
    private ArrayList<String> mylistzy = new ArrayList<>();
    /**
     * Heights as bare numbers "131" to "280", filled in initView.
     */
    private ArrayList<String> mylistzy2 = new ArrayList<>();
    /**
     * Weights with a unit suffix, "31kg" to "130kg", filled in initView.
     */
    private ArrayList<String> mylistzy3 = new ArrayList<>();
    private CityUtils cityUtils;
    //时间选择
    private TimePickerView pvTime;
    /**
     * Only the second-level city name from the picker, while fillInfoTv3 shows both levels; this
     * value, not the displayed text, is sent as "city".
     */
    private String myCity;
    /**
     * Read from the "userSex" extra; the value "0" makes at least one social account mandatory,
     * and the value is also sent as "gender".
     */
    private String userSex="";
    /**
     * Comma-separated expectation values from QI_LABLE2 (myIndex77 holds the activity values);
     * they are sent to the server and split again by gotoLable to preselect entries.
     */
    private String myIndex="";
    private String myIndex77="";

    /**
     * Upload key set by the upload completion handler and read by the submit check; volatile makes
     * a write from another thread visible to that read.
     */
    private volatile String shangChuanImg ="";

    /**
     * 1 after the activity label screen was opened, 2 after the expectation one; any value other
     * than 1, including the initial 0, routes returning label events to the expectation fields.
     */
    private int flga =0;


    @Override
    public int getLayoutId() {
        return R.layout.fill_info_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {

        unifiedHeadTitleTx.setText("填写资料");

        // The result is ignored here; the avatar tap asks again and acts on the answer.
        new RxPermissions(this).request(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                    }
                });

        // Without extras userSex stays "", which is not "0", so the social accounts are treated as
        // optional.
        Bundle bundleExtra = getIntent().getExtras();

        if (bundleExtra!=null){

            userSex = bundleExtra.getString("userSex");
        }

        if ("0".equals(userSex)){

            fill_info_sex_tvs.setText("社交账号（至少填写一个）");
        }else{

            fill_info_sex_tvs.setText("社交账号（选填）");
        }

        // City data is loaded up front because showPickerView reads options1Items and
        // options2Items directly.
        cityUtils = new CityUtils(mContext);
        cityUtils.initJsonData();
        //出生年月模块
        pvTime = TimeUtils.showTime22(mContext, fillInfoTv2, "选择出生年月");
        // i runs 30..129, so i + 1 yields 100 entries, "31kg" through "130kg".
        for (int i = 30; i < 130; i++) {

            mylistzy3.add((i + 1) + "kg");

        }

        // i runs 130..279, giving 150 entries "131" through "280"; index 0 is "131".
        for (int i = 130; i < 280; i++) {

            mylistzy2.add((i + 1 + ""));
        }

        // Started here so the career list is ready before the user reaches the career field.
        getUserCareer();

    }

    @Override
    public void initData() {

        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                    }
                });

    }


    @Override
    protected void onResume() {
        super.onResume();


        // Registered on every resume, so the listeners are in place when the label screen finishes
        // and this activity returns to the front.
        mRxManager.on("QI_LABLE", new Action1<String>() {
            @Override
            public void call(String s) {

                if (flga==1){

                    fillInfoTv77.setText(""+s);
                }else{

                    fillInfoTv7.setText(""+s);
                }

            }
        });
        // Carries the raw comma-separated values that are submitted and later split by gotoLable.
        mRxManager.on("QI_LABLE2", new Action1<String>() {
            @Override
            public void call(String s) {

                if (flga==1){

                    myIndex77 = s;
                }else{

                    myIndex = s;
                }

            }
        });
    }

    @OnClick({R.id.unified_head_back_layout, R.id.fill_info_top_layout, R.id.fill_info_tv2, R.id.fill_info_tv3, R.id.fill_info_tv4, R.id.fill_info_tv5, R.id.fill_info_tv6, R.id.fill_info_tv7, R.id.fill_info_tv77, R.id.fill_info_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.unified_head_back_layout:

                closeActivity(this);

                break;
            case R.id.fill_info_top_layout:

                // Permission is checked on every tap; if granted the picker opens, if denied a
                // dialog offers to open the settings screen.
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {

                                    // The picked media come back through onActivityResult under
                                    // request code 188.
                                    PhoneUitls.ShowUpload(FillInfoActivity.this, selectList, 1, 3);

                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("dialog_back", true);
                                    bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                                    bundle.putString("Close_info", "您还没有开启相册/相机访问权限，是否去设置中开启");
                                    CloseDialog closeDialog = (CloseDialog) CloseDialog.newInstance(CloseDialog.class, bundle);
                                    closeDialog.show(getSupportFragmentManager(), CloseDialog.class.getName());
                                    closeDialog.setYesOnclickListener(new CloseDialog.onYesOnclickListener() {
                                        @Override
                                        public void onYesClick() {
                                            //跳转设置
                                            NotificationsUtils.openPush(FillInfoActivity.this);
                                        }
                                    });
                                }
                            }
                        });
                break;

            case R.id.fill_info_tv2:

                pvTime.show();
                break;
            case R.id.fill_info_tv3:
                //所在城市
                //地址选择器
                AppUtils.closeKeyboard(this);
                showPickerView();

                break;
            case R.id.fill_info_tv4:

                // mylistzy is assigned at declaration and never reassigned, so this test always
                // passes; the list may still be empty.
                if (mylistzy!=null){
                    // fieldType 3 makes the dialog's confirm write into fillInfoTv4; selPos 0
                    // preselects the first career.
                    showListDialog("请选择职业",mylistzy,0,3);
                }

                break;
            case R.id.fill_info_tv5:

                // selPos 30 preselects mylistzy2.get(30), which is "161" (i = 160, plus 1).
                showListDialog("请选择身高",mylistzy2,30,1);
                break;

            case R.id.fill_info_tv6:
                // selPos 20 preselects mylistzy3.get(20), which is "51kg" (i = 50, plus 1).
                showListDialog("请选择体重",mylistzy3,20,2);
                break;
            case R.id.fill_info_tv7:
                // flga is set before launch so the returning QI_LABLE events land in fillInfoTv7
                // and myIndex.
                flga =2;
                gotoLable(2);

                break;
            case R.id.fill_info_tv77:

                flga=1;
                //社交活动    1
                gotoLable(1);

                break;
            case R.id.fill_info_submit_tv:

                // Values are read from the displayed texts; the checks below run in order and the
                // first empty one shows a toast and returns without sending anything.
                String fillInfoEdit1Str = fillInfoEdit1.getText().toString().trim();
                String str2 = fillInfoTv2.getText().toString().trim();
                String str3 = fillInfoTv3.getText().toString().trim();
                String str4 = fillInfoTv4.getText().toString().trim();
                String str5 = fillInfoTv5.getText().toString().trim();
                String str6 = fillInfoTv6.getText().toString().trim();
                String str7 = fillInfoTv7.getText().toString().trim();
                String str77 = fillInfoTv77.getText().toString().trim();
                String fillInfoEdit2Str = fillInfoEdit2.getText().toString().trim();

                String edit_wx_str = wxEditText.getText().toString().trim();
                String edit_qq_str = qqEditText.getText().toString().trim();


                if (TextUtils.isEmpty(fillInfoEdit1Str)) {

                    showLongToast("请输入昵称");
                    return;
                }
                if (TextUtils.isEmpty(str2)) {

                    showLongToast("请选择出生年份");
                    return;
                }
                if (TextUtils.isEmpty(str3)) {

                    showLongToast("请选择所在城市");
                    return;
                }
                if (TextUtils.isEmpty(str4)) {

                    showLongToast("请选择职业");
                    return;
                }
                // imgUp only proves a local image was picked. shangChuanImg is set only once an
                // upload has succeeded.
                if (TextUtils.isEmpty(imgUp)) {

                    showLongToast("请选择头像");
                    return;
                }
                if (TextUtils.isEmpty(shangChuanImg)) {

                    showLongToast("头像上传中，请稍后再试");
                    return;
                }
                if (TextUtils.isEmpty(str7)) {

                    showLongToast("请选择期望对象");
                    return;
                }
                if (TextUtils.isEmpty(str77)) {

                    showLongToast("请选择交友活动");
                    return;
                }


                // Only when userSex is "0" must wx or qq be non-empty; otherwise both may be
                // blank.
                if ("0".equals(userSex)){
                    if (TextUtils.isEmpty(edit_wx_str)&&TextUtils.isEmpty(edit_qq_str)) {

                        showLongToast("请填写一个社交账号");
                        return;
                    }
                }


                // The analytics event is sent once validation has passed, before the request goes
                // out.
                UmUtils.onEventClick("Register_information_click");


                // Sends myCity, myIndex and myIndex77 rather than the displayed city and label
                // texts; str7 and str77 serve only the emptiness checks, and str5/str6 may be
                // empty.
                setUserDataInfo(fillInfoEdit1Str,str2,myCity,str4,str5,str6,myIndex,fillInfoEdit2Str,edit_wx_str,edit_qq_str,myIndex77);


                break;


        }

    }

    /**
     * The parameter shadows the field of the same name; the caller has already stored the same
     * value in the field.
     */
    private void gotoLable(int flga) {

        Bundle bundle3 = new Bundle();
        bundle3.putString("userSex",""+userSex);
        // Passed as a string, "1" or "2", together with userSex so the selection screen knows
        // which label set to show.
        bundle3.putString("flage",""+flga);

        // Earlier picks are split back into a list so the selection screen can preselect them; for
        // example "a,b" becomes ["a", "b"], and an empty value adds no list at all.
        if (flga==1){

            //交友
            if (!TextUtils.isEmpty(myIndex77)){

                ArrayList<String> listArr = new ArrayList<>();
                String[] split = myIndex77.split(",");
                for (int i = 0; i <split.length ; i++) {

                    listArr.add(""+split[i]);
                }
                bundle3.putStringArrayList("jiaoyouList", listArr);
            }



        }else  if (flga==2){

            // Same split as above for the expectation values, sent under the "qiwangList" key
            // instead.
            if (!TextUtils.isEmpty(myIndex)){

                ArrayList<String> listArr2 = new ArrayList<>();
                String[] split2 = myIndex.split(",");
                for (int i = 0; i <split2.length ; i++) {

                    listArr2.add(""+split2[i]);
                }
                bundle3.putStringArrayList("qiwangList", listArr2);
            }

        }









        startActivity(FillLableSelectActivity.class,bundle3);

    }


    /**********收集用户资料*********/
    //上传用户头像，还有性别 到 个人详情 中
    private void setUserDataInfo( String username,String birthday,String city,String career,String height,String weight,String expectation,String des,String wx,String qq,String activity) {

        // Every value becomes a text/plain part keyed by its server field name; the required
        // fields are always added, and the optional ones only when non-empty.
        Map<String, RequestBody> params = new HashMap<>();

        LogUtils.logd("上传头像img:" + shangChuanImg);
        LogUtils.logd("上传myCity:" + myCity);
        LogUtils.logd("filleInfo昵称：" + username);


        RequestBody User_NickName = RequestBody.create(MediaType.parse("text/plain"), ""+username );//上传昵称
        RequestBody User_Birthday = RequestBody.create(MediaType.parse("text/plain"), ""+birthday );//上传生日
        RequestBody User_City = RequestBody.create(MediaType.parse("text/plain"), ""+city);//上传myCity
        RequestBody User_career = RequestBody.create(MediaType.parse("text/plain"), ""+career );//上传职业
        // Sends the upload key returned by the upload, not the local file path.
        RequestBody User_IMG = RequestBody.create(MediaType.parse("text/plain"), ""+shangChuanImg ); //上传头像
        RequestBody User_Sex = RequestBody.create(MediaType.parse("text/plain"),""+ userSex);//上传性别
        RequestBody expectationStr = RequestBody.create(MediaType.parse("text/plain"), ""+expectation);
        RequestBody activityStr = RequestBody.create(MediaType.parse("text/plain"), ""+activity);


        params.put("username", User_NickName);
        params.put("birthday", User_Birthday);
        params.put("city", User_City);
        params.put("career", User_career);
        params.put("gender", User_Sex);
        params.put("avatar", User_IMG);
        params.put("activity", activityStr);
        params.put("expectation", expectationStr);

        if (!TextUtils.isEmpty(wx)){
            RequestBody wxStr = RequestBody.create(MediaType.parse("text/plain"), ""+wx);
            params.put("wx", wxStr);
        }
        if (!TextUtils.isEmpty(qq)){

            RequestBody qqstr = RequestBody.create(MediaType.parse("text/plain"), ""+qq);
            params.put("qq", qqstr);
        }
        // Height and weight are sent as displayed, so height is a bare number like "161" and
        // weight carries its suffix, like "51kg".
        if (!TextUtils.isEmpty(height)){

            RequestBody heightStr = RequestBody.create(MediaType.parse("text/plain"), ""+height);
            params.put("height", heightStr);
        }
        if (!TextUtils.isEmpty(weight)){

            RequestBody weightStr = RequestBody.create(MediaType.parse("text/plain"), ""+weight);
            params.put("weight", weightStr);
        }
        if (!TextUtils.isEmpty(des)){

            RequestBody didStr = RequestBody.create(MediaType.parse("text/plain"), ""+des);
            params.put("des", didStr);
        }



        // The token is read from the "User_Token30" preference; the request runs through the
        // io_main scheduler transform and bindToLife.
        Api.getDefault(1)
                .requestUserData(Api.getCacheControl(),""+SharedPrefsUtils.getValue("User_Token30"),params)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext,"提交中",true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {

                        // Only code 200 counts as success; another code shows the server message,
                        // and a null response does nothing.
                        if (baseRespose != null && baseRespose.getCode() == 200) {

                            showShortToast("提交成功");

                            // Saves the submitted city and sex and sets "is_fill_detail" to "1"
                            // before leaving the screen.
                            SharedPrefsUtils.putValue("User_Cit30y",""+myCity);
                            SharedPrefsUtils.putValue("User_Sex30",""+userSex);
                            //资料是否填写好了
                            SharedPrefsUtils.putValue("is_fill_detail",""+"1");

                            // Every activity is finished before the next screen starts, so back
                            // navigation cannot return to this form.
                            AppManager.getAppManager().finishAllActivity();

                            String is_bind_mobile = SharedPrefsUtils.getValue("is_bind_mobile");
                            // Only the exact string "false" leads to RegistActivity with the
                            // stored wx_unionid and wx_openId; any other value, including a
                            // missing one, opens MainActivity.
                            if ("false".equals(is_bind_mobile)){

                                String wx_unionid = SharedPrefsUtils.getValue("wx_unionid");
                                String wx_openId = SharedPrefsUtils.getValue("wx_openId");
                                Bundle bundle = new Bundle();
                                bundle.putString("unionid",""+wx_unionid);
                                bundle.putString("openId",""+wx_openId);

                                AppManager.getAppManager().finishAllActivity();
                                startActivity(RegistActivity.class,bundle);


                            }else{

                                //跳转主页
                                AppManager.getAppManager().finishAllActivity();
                                startActivity(MainActivity.class);
                            }



                        }else if (baseRespose != null) {
                            showShortToast(""+baseRespose.getMessage());

                        }
                    }

                    // Errors take no action in this method.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }




    //获取职业列表
    private void getUserCareer() {

        // The career request is sent with no parameters.
        TreeMap<String, String> map = new TreeMap<String, String>();

        Api.getDefault(1)
                .requestUserCareer(Api.getCacheControl(),map)
                .compose(RxSchedulers.<UserCareerEntity>io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<UserCareerEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(UserCareerEntity respose) {

                        if (respose != null) {

                            // Names are appended to mylistzy, which starts empty; this method runs
                            // once, from initView, so nothing is added twice.
                            if (respose.getCode() == 200) {

                              List<String>  mList=respose.getData();
                                if (mList != null && mList.size()>0){

                                    for (int i = 0; i < mList.size(); i++) {
                                        mylistzy.add(""+mList.get(i));
                                    }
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
     * 将Date类型转为规定格式的String类型
     */
    private String getTime(Date date) {


        // Pattern yields year, month and day separated by hyphens; a new formatter is built per
        // call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    private String getTime2(Date date) {


        // Same fields as getTime but with no separators, eight digits in all.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(date);
    }

    /***** 地址城市联动*********/
    private void showPickerView() {// 弹出选择器

        // Only the first two selected positions are used; options3 is ignored because setPicker
        // below supplies just two levels.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx = cityUtils.options1Items.get(options1).getPickerViewText()
                        + " " + cityUtils.options2Items.get(options1).get(options2);
                fillInfoTv3.setText(tx);
                // The value saved is only the city name, without the province shown in the text
                // view.
                myCity = cityUtils.options2Items.get(options1).get(options2);

                LogUtils.logd("选择的是：" + myCity);

            }
        })
                .setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.color_232323))
                .setTextColorCenter(getResources().getColor(R.color.color_232323)) //设置选中项文字颜色
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_232323))
                .setSubCalSize(16)
                .build();

        // Two-level setup: options2Items.get(i) holds the cities under options1Items.get(i), which
        // is how the listener indexes it.
        pvOptions.setPicker(cityUtils.options1Items, cityUtils.options2Items);//二级选择器
        pvOptions.show();


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A cancelled pick leaves the previous avatar, imgUp and shangChuanImg as they were.
        if (resultCode == RESULT_OK) {


            switch (requestCode) {

                case 188:

                    // An empty result returns before any upload starts.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.size() <= 0) {

                        return;

                    }
                    LogUtils.logd("返回来" + selectList.size());

                    if (urlList != null)
                        urlList.clear();

                    // Each entry uses its cropped path when it was cut, else its original path;
                    // when several are returned, the last non-empty path is the one kept as imgUp
                    // and shown.
                    for (int i = 0; i < selectList.size(); i++) {


                        LocalMedia media = selectList.get(i);

                        String path = "";
                        if (media.isCut()) {
                            path += "" + media.getCutPath();

                        } else {
                            path += "" + media.getPath();

                        }

                        if (!TextUtils.isEmpty(path)) {
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            fillInfoImg.setImageBitmap(bitmap);
                            imgUp = "" + path;
                            urlList.add("" + path);
                        }

                        LogUtils.logd("压缩::" + selectList.get(i).getCompressPath());
                        LogUtils.logd("原图::" + selectList.get(i).getPath());
                        LogUtils.logd("裁剪::" + selectList.get(i).getCutPath());
                        LogUtils.logd("是否开启原图::" + selectList.get(i).isOriginal());
                        LogUtils.logd("原图路径::" + selectList.get(i).getOriginalPath());
                        LogUtils.logd("Android Q 特有Path::" + selectList.get(i).getAndroidQToPath());

                    }
                    // Only imgUp is uploaded, whatever the number of picked entries.
                    uploadImgInService(imgUp);


                    break;

            }

        }
    }

    /***开启线程去上传七牛云**/

    private void uploadImgInService(String path) {
        // Token lookup and the upload start run on a new thread rather than on the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();

                UploadManager uploadManager = QiNiuPicUtils.initManager();
                //获取QiNiuToken
                String QiNiuToken = QiNiuPicUtils.getQiNiuToken();
                // strModel is passed as the storage key, so on success the handler's key is what
                // gets saved as shangChuanImg.
                String strModel = QiNiuPicUtils.getImgUrlVal(1);
                String data = path;
                // The last argument gives no upload options, so the upload manager's defaults
                // apply.
                uploadManager.put("" + data, strModel, QiNiuToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {

                            shangChuanImg = key;

                            LogUtils.logd("Upload Success:" + info.path);
                        } else {
                            LogUtils.logd("Upload Fail");
                        }
                        LogUtils.logd(key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, null);
            }
        }.start();


    }


    /**
     * 列表弹窗 1身高   2体重   3职业
     */
    private void showListDialog(String title,  ArrayList listFata, int selPos,int fieldType) {

        // The dialog gets the list, a title and a preselected index, and reports the confirmed
        // position back through onYesClick.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        bundle.putStringArrayList("termList", listFata);
        bundle.putString("titleTv", "" + title);
        bundle.putInt("intSelPos", selPos);
        WhellListDialog whellListDialog = (WhellListDialog) WhellListDialog.newInstance(WhellListDialog.class, bundle);
        whellListDialog.show(getSupportFragmentManager(), WhellListDialog.class.getName());
        whellListDialog.setYesOnclickListener(new WhellListDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int pos) {
                // fieldType 1 writes the height into tv5 and 3 writes the career into tv4; any
                // other value, in practice 2, writes the weight into tv6.
                if (fieldType==1){

                    fillInfoTv5.setText("" + listFata.get(pos));
                }else if(fieldType==3){

                    fillInfoTv4.setText("" + listFata.get(pos));
                }else{

                    fillInfoTv6.setText("" + listFata.get(pos));
                }

            }
        });

    }



}

/*
 * Collects the details of a new dated activity (topic, city, date, time period, expectation label,
 * description, a comment switch and up to five images) and posts them to the server. initView sets
 * up the image grid, the city data, the fixed list of time periods and the switch listeners, and
 * initData fetches the list of topics. Picked images come back through onActivityResult, which
 * rebuilds urlList and starts one background upload per path. Each upload completion records the
 * returned key in myls and decrements pendingUploads. On submit the screen checks the five text
 * fields, refuses while uploads are still running, then fbHdRequest joins the keys into one
 * comma-separated img parameter and sends the form; a 200 reply broadcasts an event and closes the
 * screen.
 */
package com.lorriza.maskparty.ui.dynamic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.GridImageAdapter2;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.entity.UserGoalEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.login.LableSelectActivity;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.CityUtils;
import com.lorriza.maskparty.util.myutils.EventBusUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.PhoneUitls;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.util.qiniu.QiNiuPicUtils;
import com.lorriza.maskparty.util.tool.DialogUtils;
import com.lorriza.maskparty.util.tool.TimeUtils;
import com.lorriza.maskparty.view.dialog.PromptDialog;
import com.lorriza.maskparty.view.dialog.WhellListDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 发布活动
 */
public class ReleaseEventActivity extends BaseActivity {
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.release_event_edit)
    EditText releaseEventEdit;
    @BindView(R.id.release_event_rv)
    RecyclerView releaseEventRv;
    @BindView(R.id.release_event_add_img)
    ImageView releaseEventAddImg;
    @BindView(R.id.release_event_tv1)
    TextView releaseEventTv1;
    @BindView(R.id.release_event_tv2)
    TextView releaseEventTv2;
    @BindView(R.id.release_event_tv3)
    TextView releaseEventTv3;
    @BindView(R.id.release_event_tv4)
    TextView releaseEventTv4;
    @BindView(R.id.release_event_tv5)
    TextView releaseEventTv5;
    @BindView(R.id.release_event_switch1)
    Switch releaseEventSwitch1;
    @BindView(R.id.release_event_switch2)
    Switch releaseEventSwitch2;
    @BindView(R.id.release_event_next_tv)
    TextView releaseEventNextTv;
    /**
     * Grid adapter for the picked images. It is built in initView with a limit of five items and
     * is given a new list again after each pick in onActivityResult.
     */
    private GridImageAdapter2 adapter;
    /**
     * One-based index of the chosen topic, set in showListDialog as posVal + 1 (picking the first
     * topic, posVal 0, stores 1) and sent as category_id. It stays 0 until a topic is picked.
     */
    private int zhitiIndex;
    private ArrayList<String> dataQiWang = new ArrayList<>();
    /**
     * Topic names, appended by getUserZhuTi on a 200 reply and offered as the options of the topic
     * dialog.
     */
    private ArrayList<String> dataZhuti = new ArrayList<>();
    /**
     * Holds options1Items and options2Items for showPickerView; initJsonData in initView must fill
     * them before the picker is opened.
     */
    private CityUtils cityUtils;//城市选择器

    /**
     * Date picker built in initView with releaseEventTv3 as its target view; the text of that view
     * is later read on submit and sent as activity_at.
     */
    private TimePickerView pvTime;

    /**
     * "1" while the first switch is checked and "0" otherwise; fbHdRequest sends it as
     * is_prohibit_comment.
     */
    private String switchVal1 = "0";
    private String switchVal2 = "0";
    //图片选择
    private List<LocalMedia> selectList = new ArrayList<>();
    //图片路径列表
    private List<String> urlList = new ArrayList<>();
    //时间选择
    private ArrayList<String> timeList = new ArrayList<>();
    /**
     * City name alone, without the province. It is sent as city instead of the text of tv2, which
     * can hold both names.
     */
    private String myCity = "";
    private String myData = "";
    /**
     * Index of the chosen expectation, delivered by the QI_LABLE2 message and sent as date_goal.
     */
    private String myIndex = "";
    /**
     * Keys of the successful uploads, in the order they complete. uploadImgs clears it at the
     * start of each batch, and the delete listener removes single entries from it.
     */
    private List<String> myls = new ArrayList<>();
    /**
     * Uploaded key for each local image path.
     */
    private Map<String, String> uploadedKeys = new HashMap<>();
    /**
     * Number of uploads started and not yet completed.
     */
    private int pendingUploads;

    @Override
    public int getLayoutId() {
        return R.layout.release_event_activity;
    }

    @Override
    protected void initInjector() {
    }

    /**
     * The suppression covers passing the literal 1 (vertical) as the orientation of
     * GridLayoutManager below.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("发布活动");
        // The spacing decoration is added only when none is present, so running initView again
        // does not stack the spacing.
        if (releaseEventRv.getItemDecorationCount() == 0) {
            releaseEventRv.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        }
        // Three columns, vertical orientation, not reversed; this matches the three-column spacing
        // decoration above.
        releaseEventRv.setLayoutManager(new GridLayoutManager(this, 3, 1, false));
        adapter = new GridImageAdapter2(this, onAddPicClickListener);
        // Starts with the empty selectList. onActivityResult replaces the selectList field, so it
        // must call setList again to refresh the grid.
        adapter.setList(selectList);
        adapter.setSelectMax(5);
        releaseEventRv.setAdapter(adapter);

        cityUtils = new CityUtils(mContext);
        // Must run before any call to showPickerView, because the picker reads the option lists
        // filled here.
        cityUtils.initJsonData();
        // The text of the chosen entry, not its index, is written to tv4 and sent as period.
        timeList.add("凌晨");
        timeList.add("上午");
        timeList.add("中午");
        timeList.add("下午");
        timeList.add("晚上");
        timeList.add("通宵");
        timeList.add("一整天");

        pvTime = TimeUtils.showTime(mContext, releaseEventTv3, "选择约会日期");

        // Fills tv2 and myCity from the stored city, so the user can submit without opening the
        // city picker.
        String cityVal = "" + SharedPrefsUtils.getValue("User_Cit30y");
        if (!TextUtils.isEmpty(cityVal)) {
            releaseEventTv2.setText("" + cityVal);
            myCity = "" + cityVal;
        }

        // Keeps urlList, myls and the grid in step when the user deletes an image.
        adapter.setOnItemDelClickListener(new GridImageAdapter2.OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int position, View v) {
                LogUtils.logd("删除的：" + position);
                if (urlList != null) {
                    // The position comes from the adapter. That index is removed from urlList,
                    // and the key uploaded for that image is removed from myls.
                    String removedPath = urlList.remove(position);
                    // If the removed path has no key yet (its upload is still running or failed),
                    // get returns null; remove(Object) then finds no match, because myls only
                    // holds non-null strings, and myls stays unchanged.
                    if (myls != null) {
                        myls.remove(uploadedKeys.get(removedPath));
                    }
                }

            }
        });
        // Both switch listeners only record the checked state as "1" or "0"; nothing is sent until
        // submit.
        releaseEventSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {
                if (isSelect) {
                    switchVal1 = "1";
                } else {
                    switchVal1 = "0";
                }
            }
        });
        releaseEventSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {
                if (isSelect) {
                    switchVal2 = "1";
                } else {
                    switchVal2 = "0";
                }
            }
        });
    }


    @Override
    public void initData() {
        // Loads the topics once the screen has started, so the topic dialog has options.
        getUserZhuTi();
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        // The two messages deliver the chosen expectation. QI_LABLE puts its text in tv5, which
        // submit checks for emptiness, and QI_LABLE2 stores its index for date_goal.
        super.onResume();
        mRxManager.on("QI_LABLE", new Action1<String>() {
            @Override
            public void call(String qiWang) {
                releaseEventTv5.setText("" + qiWang);
            }
        });
        mRxManager.on("QI_LABLE2", new Action1<String>() {
            @Override
            public void call(String index) {
                myIndex = "" + index;
            }
        });

    }

    //点击事件
    @OnClick({R.id.unified_head_back_layout, R.id.release_event_add_img, R.id.release_event_tv1, R.id.release_event_tv2, R.id.release_event_tv3, R.id.release_event_tv4, R.id.release_event_tv5, R.id.release_event_next_tv})
    public void onViewClicked(View view) {
        // Dispatches the clicks bound by the annotation above to the matching action, from the
        // back button to the submit button.
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
                closeActivity(ReleaseEventActivity.this);
                break;
            case R.id.release_event_add_img:
                // The image picker opens only when the request emits true; RxPermissions emits
                // true for a multi-permission request only when every permission is granted.
                new RxPermissions(this)
                        .request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    PhoneUitls.ShowUpload2(ReleaseEventActivity.this, selectList, 3, 3);
                                }
                            }
                        });
                break;
            case R.id.release_event_tv1:
                // Opens the topic dialog with the first entry preselected. The value 1 makes the
                // dialog callback write tv1 and zhitiIndex.
                if (dataZhuti != null) {
                    showListDialog("请选择约会主题", dataZhuti, 0, 1);
                }
                break;
            case R.id.release_event_tv2:
                // The keyboard is closed first so it does not cover the city picker.
                AppUtils.closeKeyboard(ReleaseEventActivity.this);
                showPickerView();
                break;
            case R.id.release_event_tv3:
                pvTime.show();
                break;
            case R.id.release_event_tv4:
                if (timeList != null) {
                    showListDialog("请选择约会时间", timeList, 0, 4);
                }
                break;
            case R.id.release_event_tv5:
                // Swaps the stored sex before opening the label screen: "1" becomes "0" and "0"
                // becomes "1"; any other value is passed through unchanged.
                String userSex = SharedPrefsUtils.getValue("User_Sex30");
                if ("1".equals(userSex)) {
                    userSex = "0";
                } else if ("0".equals(userSex)) {
                    userSex = "1";
                }
                Bundle bundle = new Bundle();
                bundle.putString("userSex", "" + userSex);
                startActivity(LableSelectActivity.class, bundle);
                break;
            // Checks run in order (topic, city, date, time, expectation), and only the first empty
            // field is reported before returning.
            case R.id.release_event_next_tv://提交
                UmUtils.onEventClick("Dynamic_publish_click");
                String edit = "" + releaseEventEdit.getText().toString().trim();
                String tv1 = "" + releaseEventTv1.getText().toString().trim();
                String tv2 = "" + releaseEventTv2.getText().toString().trim();
                String tv3 = "" + releaseEventTv3.getText().toString().trim();
                String tv4 = "" + releaseEventTv4.getText().toString().trim();
                String tv5 = "" + releaseEventTv5.getText().toString().trim();
                if (TextUtils.isEmpty(tv1)) {
                    showShortToast("请选择约会主题");
                    return;
                }
                if (TextUtils.isEmpty(tv2)) {
                    showShortToast("请选择约会城市");
                    return;
                }
                if (TextUtils.isEmpty(tv3)) {
                    showShortToast("请选择约会日期");
                    return;
                }
                if (TextUtils.isEmpty(tv4)) {
                    showShortToast("请选择约会时间");
                    return;
                }
                if (TextUtils.isEmpty(tv5)) {
                    showShortToast("请选择约会期望");
                    return;
                }
                // Submitting waits until every upload has finished, so myls is complete when it is
                // read below.
                if (pendingUploads > 0) {
                    showShortToast("图片上传中，请稍候");
                    return;
                }
                // myls is passed once every upload has finished. Only keys of successful uploads
                // go into the img parameter.
                fbHdRequest(tv1, tv5, tv2, tv3, tv4, edit, switchVal1, switchVal2, myls);
                break;
        }
    }

    //循环上传图片
    private void uploadImgs() {
        // Uploads every path in urlList again from the start; myls is cleared first so keys from
        // an earlier batch are not sent twice.
        if (urlList != null) {
            if (myls != null) {
                myls.clear();
            }
            for (int i = 0; i < urlList.size(); i++) {
                String imgStr = "" + urlList.get(i);
                // The counter goes up on the calling thread before the worker thread starts, so a
                // submit tap right after a pick already sees the upload as pending.
                pendingUploads++;
                new Thread() {
                    @Override
                    public void run() {
                        // Each worker thread gets its own manager, token and freshly generated key
                        // name, then uploads the local file stored in imgStr.
                        UploadManager uploadManager = QiNiuPicUtils.initManager();
                        String qiNiuToken = QiNiuPicUtils.getQiNiuToken();
                        String newImgUrl = QiNiuPicUtils.getImgUrlVal(1);
                        uploadManager.put("" + imgStr, newImgUrl, qiNiuToken,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                        //                图片名字          状态             七牛返回信息
                                        if (info.isOK()) {
                                            // The key goes into myls for the request and into
                                            // uploadedKeys under its local path, so the delete
                                            // listener can find it later.
                                            myls.add("" + key);
                                            uploadedKeys.put(imgStr, "" + key);
                                            LogUtils.logd("Upload Success:" + key);
                                        } else {
                                            LogUtils.logd("Upload Fail");
                                        }
                                        // The counter goes down on success and on failure alike. A
                                        // failed image therefore does not block submit; it simply
                                        // has no key in myls.
                                        pendingUploads--;
                                        LogUtils.logd(key + ",\r\n " + info + ",\r\n " + res);
                                    }
                                }, null);
                    }
                }.start();
            }

        }
    }

    /**
     * The add tile inside the grid opens the same picker as releaseEventAddImg. Unlike that view,
     * it does not request permissions first.
     */
    private GridImageAdapter2.onAddPicClickListener onAddPicClickListener = new GridImageAdapter2.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PhoneUitls.ShowUpload2(ReleaseEventActivity.this, selectList, 3, 3);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case 188:
                    //返回来的是一个集合
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LogUtils.logd("返回来" + selectList.size());
                        if (urlList != null) {
                            urlList.clear();
                        }
                        // Once images exist, the standalone add image is hidden and the grid, with
                        // its own add tile, takes its place.
                        AppUtils.setMyViewIsGone(releaseEventAddImg);
                        AppUtils.setMyViewIsVisibity(releaseEventRv);
                        adapter.setList(selectList);
                        for (int i = 0; i < selectList.size(); i++) {
                            LocalMedia media = selectList.get(i);
                            String finalPath = "";
                            // The compressed file is used when the picker made one, otherwise the
                            // original path. A path that comes out empty is skipped and never
                            // uploaded.
                            if (media.isCompressed()) {
                                finalPath = "" + media.getCompressPath();
                            } else {
                                finalPath = "" + media.getPath();
                            }
                            if (!TextUtils.isEmpty(finalPath)) {
                                urlList.add(finalPath);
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
     * 发布活动
     */
    private void fbHdRequest(String tv1, String tv5, String cityName, String date, String time,
                             String edit, String switchVal1, String switchVal2, List<String> pickList) {

        LogUtils.logd("主题下标:" + zhitiIndex);
        LogUtils.logd("主题期望:" + myIndex);
        // TreeMap keeps the parameters sorted by name.
        Map<String, String> map = new TreeMap<>();
        if (pickList != null && pickList.size() > 0) {
            String imgVal = "";
            // Joins the keys with a trailing comma, then cuts off the last character. For example,
            // keys a and b give "a,b," and then "a,b". img is left out entirely when there are no
            // keys.
            for (int i = 0; i < pickList.size(); i++) {
                imgVal = imgVal + "" + pickList.get(i) + ",";
            }
            LogUtils.logd("图片格式：" + imgVal);
            if (!TextUtils.isEmpty(imgVal) && imgVal.length() > 1) {
                imgVal = imgVal.substring(0, imgVal.length() - 1);
            }
            LogUtils.logd("图片格式22：" + imgVal);
            map.put("img", "" + imgVal);
        }
        map.put("category_id", "" + zhitiIndex);
        map.put("date_goal", "" + myIndex);
        map.put("city", "" + myCity);
        map.put("activity_at", "" + date);
        map.put("period", "" + time);
        map.put("is_prohibit_comment", "" + switchVal1);
        // A description is sent only when the user typed one.
        if (!TextUtils.isEmpty(edit)) {
            map.put("des", "" + edit);
        }
        LogUtils.logd("发布活动参数：" + map);
        // Sends the stored user token with the form. io_main runs the call off the main thread and
        // delivers the reply on it, and bindToLife ties the subscription to this screen's
        // lifecycle.
        Api.getDefault(1).requestFbHd(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose o) {
                        if (o != null) {
                            // On 200 an analytics event is logged by stored sex ("0" logs the
                            // female event), Status_HD_Upp with value "2" is posted on the event
                            // bus, and then the screen closes.
                            if (o.getCode() == 200) {
                                showShortToast("发布成功");

                                if ("0".equals(SharedPrefsUtils.getValue("User_Sex30"))) {
                                    UmUtils.onEventClick("Dynamic_Activity_Female_Release");
                                } else {
                                    UmUtils.onEventClick("Dynamic_Activity_Male_Release");
                                }

                                EventBusUtils.post(new EventMessage<String>("Status_HD_Upp", "2"));
                                closeActivity(ReleaseEventActivity.this);
                            } else if (o.getCode() == 207) {//认证后可发布活动
                                DialogUtils.pinglunErrDialog(ReleaseEventActivity.this, getSupportFragmentManager(), "认证后可发布活动喔", "成为会员后可发布活动喔");
                            } else {
                                showShortToast("" + o.getMessage());
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //认证或会员提示弹窗
    private void pinglunErrDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        String userSex = "" + SharedPrefsUtils.getValue("User_Sex30");
        if ("0".equals(userSex)) {
            bundle.putString("contentVal", "认证后可发布活动喔");
            bundle.putString("bottomVal", "去认证");
        } else {
            bundle.putString("contentVal", "成为会员后可发布活动喔");
            bundle.putString("bottomVal", "成为会员");
        }
        PromptDialog promptDialog = (PromptDialog) PromptDialog.newInstance(PromptDialog.class, bundle);
        promptDialog.show(getSupportFragmentManager(), PromptDialog.class.getName());
        promptDialog.setYesOnclickListener(new PromptDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if ("0".equals(userSex)) {
                    startActivity(ContificationActivity.class);
                } else {
                    startActivity(VipCenterActivity.class);
                }
            }
        });
    }

    //显示列表弹出
    private void showListDialog(String title, ArrayList dataList, int pos, int sex) {
        // Shows a wheel list of dataList with pos preselected. The sex argument picks the target:
        // 1 writes tv1 and zhitiIndex, 4 writes tv4, and 5 writes tv5.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        bundle.putStringArrayList("termList", dataList);
        bundle.putString("titleTv", "" + title);
        bundle.putInt("intSelPos", pos);
        WhellListDialog typeListDialog = (WhellListDialog) WhellListDialog.newInstance(WhellListDialog.class, bundle);
        typeListDialog.show(getSupportFragmentManager(), WhellListDialog.class.getName());
        typeListDialog.setYesOnclickListener(new WhellListDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int posVal) {//返回来的int 是选择的下标
                LogUtils.logd("选择的：" + posVal);
                if (sex == 1) {
                    releaseEventTv1.setText("" + dataList.get(posVal));
                    zhitiIndex = posVal + 1;
                } else if (sex == 4) {
                    releaseEventTv4.setText("" + dataList.get(posVal));
                } else if (sex == 5) {
                    releaseEventTv5.setText("" + dataList.get(posVal));
                }
            }
        });
    }


    /**
     * 选择 城市
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ReleaseEventActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                releaseEventTv2.setText("" + cityUtils.options1Items.get(options1).getPickerViewText() + " " + cityUtils.options2Items.get(options1).get(option2));
                myCity = "" + cityUtils.options2Items.get(options1).get(option2);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.color_232323))
                .setTextColorCenter(getResources().getColor(R.color.color_232323))
                .setContentTextSize(18)
                .setCancelColor(getResources().getColor(R.color.color_232323))
                .setTextColorOut(getResources().getColor(R.color.color_232323))
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_232323))
                .setSubCalSize(16)
                .build();
        // Each entry of options1Items pairs with the list at the same index in options2Items to
        // form the second wheel.
        pvOptions.setPicker(cityUtils.options1Items, cityUtils.options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Requests the topic list with no parameters. On a 200 reply with data, each name is appended
     * to dataZhuti without clearing it first, so every call adds the whole list again.
     */
    private void getUserZhuTi() {
        Map<String, String> map = new TreeMap<>();
        LogUtils.logd("标签1：" + map);

        Api.getDefault(1)
                .requestUserGoal(Api.getCacheControl(), map)
                .compose(RxSchedulers.<UserGoalEntity>io_main())
                .compose(this.<UserGoalEntity>bindToLife())
                .subscribe(new MyRxSubscriber<UserGoalEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(UserGoalEntity o) {
                        if (o != null) {
                            if (o.getCode() == 200) {
                                List<String> us0 = o.getData();
                                if (us0 != null && us0.size() > 0) {
                                    for (int i = 0; i < us0.size(); i++) {
                                        dataZhuti.add("" + us0.get(i));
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
}

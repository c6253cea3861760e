/*
 * Drives the profile screen. It loads the user's profile, album, ratings, paid-photo price options
 * and a review flag from the server, and keeps the header, tags, counters and a three-column album
 * grid in step with the responses. Album responses from getImgs or uppImgs fill three lists:
 * picData, which the grid shows with a trailing add tile while under six photos, and picNewData
 * and urlData, which hold only real photos and which the drag, viewer and paid-photo handlers
 * index into. New photos go from the picker to getMyResult, then to one background upload per file
 * through the Qiniu UploadManager; uploadImgs then registers each key, and the shared counters
 * sCount and rCount decide when the batch is done. Viewer actions (delete, burn flag, paid flag)
 * and drag reordering each send one request and reload the album on success.
 */
package com.lorriza.maskparty.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.MineImgRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.appconfig.AppConfig;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseFragment;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.CheckAppEntity;
import com.lorriza.maskparty.entity.MineEntity;
import com.lorriza.maskparty.entity.MineImgEntity;
import com.lorriza.maskparty.entity.MoneyListEntity;
import com.lorriza.maskparty.entity.MyPingJiaEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.ReleaseEventActivity;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.PhoneUitls;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.util.qiniu.QiNiuPicUtils;
import com.lorriza.maskparty.view.MyDialogLoading;
import com.lorriza.maskparty.view.dialog.CloseDialog;
import com.lorriza.maskparty.view.dialog.MyMsgDialog;
import com.lorriza.maskparty.view.dialog.MyPingJiaDialog;
import com.lorriza.maskparty.view.dialog.NewMsgDialog;
import com.lorriza.maskparty.view.dialog.PicImgLookDialog;
import com.lorriza.maskparty.view.dialog.PrivilegeDialog;
import com.lorriza.maskparty.view.dialog.YiJianDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.Serializable;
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
 * 我的界面
 **/
public class MineFragment extends BaseFragment {
    /**
     * Badge shown only when the profile reports a VIP account; its drawable differs between gender
     * "0" and gender "1".
     */
    @BindView(R.id.mine_isvip_img)
    ImageView isVipImg;
    @BindView(R.id.mine_yaoqing_tv)
    TextView mineYqTv;
    @BindView(R.id.mine_fg_fufei_tv)
    TextView mineFgFuFeiTv;
    /**
     * Pull-to-refresh container. Its indicator is cleared by the profile, album and ratings
     * responses. It is disabled while an album item is dragged, so the drag gesture is not taken
     * as a pull.
     */
    @BindView(R.id.mine_swf)
    SwipeRefreshLayout mineSwf;
    /**
     * Album grid, made visible only when the server returns at least one photo; otherwise
     * mineAddImgLayout is shown in its place.
     */
    @BindView(R.id.mine_img_rv)
    RecyclerView mineImgRv;
    /**
     * Shows the real photo count against the six-photo limit, for example "(4/6)" for four photos.
     */
    @BindView(R.id.mine_fg_came_num)
    TextView cameNumTv;
    @BindView(R.id.mine_add_img_layout)
    LinearLayout mineAddImgLayout;
    @BindView(R.id.mine_add_img)
    ImageView mineAddImg;
    @BindView(R.id.mine_img)
    ImageView mineImg;
    @BindView(R.id.mine_name_tv)
    TextView mineNameTv;
    @BindView(R.id.mine_edit_img)
    ImageView mineEditImg;
    @BindView(R.id.mine_user_rz_img)
    ImageView mineUserRzImg;
    @BindView(R.id.mine_user_rz_tv1)
    TextView mineUserRzTv1;
    @BindView(R.id.mine_user_rz_tv2)
    TextView mineUserRzTv2;
    @BindView(R.id.mine_user_city_tv)
    TextView mineUserCityTv;
    @BindView(R.id.mine_user_xz_tv)
    TextView mineUserXzTv;
    @BindView(R.id.mine_user_zy_tv)
    TextView mineUserZyTv;
    @BindView(R.id.mine_user_rz_layout)
    LinearLayout mineUserRzLayout;
    @BindView(R.id.mine_user_qb_layout)
    LinearLayout mineUserQbLayout;
    @BindView(R.id.mine_user_xd_tv1)
    TextView mineUserXdTv1;
    @BindView(R.id.mine_user_xd_tv2)
    TextView mineUserXdTv2;
    @BindView(R.id.mine_user_xd_tv3)
    TextView mineUserXdTv3;
    @BindView(R.id.mine_user_xd_tv4)
    TextView mineUserXdTv4;
    @BindView(R.id.mine_bt_layout1)
    RelativeLayout mineBtLayout1;
    @BindView(R.id.mine_bt_layout2)
    RelativeLayout mineBtLayout2;
    /**
     * Shows how many people burned the user's photos; yiJian resets it to the zero text after a
     * successful restore.
     */
    @BindView(R.id.mine_bt_layout3_tv1)
    TextView mineBtLayout3Tv1;
    @BindView(R.id.mine_bt_layout3_tv2)
    TextView mineBtLayout3Tv2;
    @BindView(R.id.mine_bt_layout4)
    RelativeLayout mineBtLayout4;
    @BindView(R.id.mine_bt_layout5)
    RelativeLayout mineBtLayout55;
    @BindView(R.id.mine_user_setup_img)
    ImageView mineUserSetupImg;
    @BindView(R.id.mine_edit_data_ll)
    LinearLayout mine_edit_data_ll;
    /**
     * Last selection from the picture picker. ShowUpload3 passes it back into the picker and
     * getMyResult replaces it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Path of the last non-empty file in the most recent picker result, written by getMyResult.
     */
    private String myPhoneUrl = "";
    /**
     * Sex value from the last profile response as a string, "0" or "1". It selects the header
     * styling and what the certification/VIP entry opens, and it is passed to the heart-beat list
     * screen.
     */
    private String gender = "";
    private MineImgRvAdapter mineImgRvAdapter;
    /**
     * List handed to the adapter: the server's photo list with one placeholder item (updated_at
     * "noimg", status 0) appended when there are fewer than six photos, so it can be one item
     * longer than the real album.
     */
    private List<MineImgEntity.DataBean> picData;
    /**
     * Copy of the real photos only, taken before the placeholder is appended. The drag handlers
     * compare its size with the adapter size to tell whether a placeholder sits at the end.
     */
    private List<MineImgEntity.DataBean> picNewData;
    /**
     * Real photos only, in server order. The viewer dialog receives this list, and its delete,
     * burn and paid callbacks look up photo ids here by the positions they report, so it must
     * match what the viewer shows.
     */
    private List<MineImgEntity.DataBean> urlData = new ArrayList<>();
    /**
     * VIP state from the last profile response. It selects the name colour and badge, and whether
     * VipCenterActivity gets "true" or "false".
     */
    private boolean is_vip;
    /**
     * Push setting from the profile, forwarded as a string to SetUpActivity; it stays 0 until the
     * first profile response.
     */
    private int is_push = 0;
    /**
     * Photo viewer opened last by setViewPagerAndZoom. getImgs(1) pushes fresh data into it, and
     * the delete confirmation dismisses it.
     */
    private PicImgLookDialog picimgdialog;
    /**
     * Price options for paid photos, filled by getMoneyList and passed to the viewer; null until
     * that request succeeds.
     */
    private List<MoneyListEntity.DataBean> dataPicMoney;
    /**
     * Album visibility value from the profile, forwarded with is_lianMai to
     * PrivacySettingActivity.
     */
    private String is_show_album;
    private int is_lianMai;
    /**
     * Section hidden while getAPPCheck reports its flag as true and shown when the flag is false.
     */
    @BindView(R.id.mine_fg_yhjf_relayout)
    LinearLayout yhjfRelayout;
    /**
     * Local file paths of the current upload batch; its size is the number of upload completions
     * that end the batch.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Storage keys of files in the current batch that uploaded successfully. Each key is
     * registered with the server, so its size is the number of registrations the batch waits for.
     */
    private List<String> myls = new ArrayList<>();
    /**
     * Real photo count from the last album load. The picker allows 6 minus this value new images;
     * for example, 4 photos leave room for 2.
     */
    private int myImgSize = 0;
    /**
     * 上传七牛弹出框
     **/
    private MyDialogLoading dialogLoading;

    /**
     * Ratings from getMyPingjia, shown by getPingJia; null until the first successful response.
     */
    private List<MyPingJiaEntity.DataBean> pjData;

    @Override
    protected int getLayoutResource() {
        return R.layout.mine_fg_layout;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * On every resume the transparent status bar is reapplied and the profile is reloaded, so
     * changes made in the editor, VIP or settings screens appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(getActivity())
                .transparentStatusBar()
                .init();
        getMyUserInfos();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when the fragment becomes visible again is the status bar reset. Show/hide
        // switching does not call onResume, so this branch covers that path.
        if (!hidden) {
            ImmersionBar.with(getActivity())
                    .transparentStatusBar()
                    .init();
        }
    }

    /**
     * Drag listener for the album grid. The trailing add placeholder is removed when a drag
     * starts, so only real photos move. When the drag ends, the new order of real photos is sent
     * to the server.
     */
    OnItemDragListener onItemSwipeListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            LogUtils.logd("拖拽开始:" + picNewData.size());

            if (mineSwf != null) {
                mineSwf.setEnabled(false);
            }
            // The placeholder is removed only when there are fewer than six photos and the adapter
            // still holds more items than there are real photos. Example: 4 photos give 5 adapter
            // items, so index 4 (the placeholder) is removed and 4 remain. The size check stops a
            // second drag start from removing a real photo.
            if (picNewData != null && picNewData.size() < 6
                    && mineImgRvAdapter.getData().size() > picNewData.size()) {
                mineImgRvAdapter.remove(picNewData.size());
            }
            // The item at position 0 keeps its background; any other dragged item turns light
            // grey.
            if (pos != 0) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                LogUtils.logd("adapterPosition:" + viewHolder.getAdapterPosition());
            }
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            if (mineSwf != null) {
                mineSwf.setEnabled(true);
            }
            if (mineImgRvAdapter != null) {
                LogUtils.logd("拖拽停止" + mineImgRvAdapter.getData().size());
                String myPhoneIds = "";
                String myOrderIds = "";
                int myy = 0;

                // Number of leading adapter items to report. With fewer than six photos it is the
                // real count, so a placeholder is never included. With six photos, or when
                // picNewData has not been loaded, it is the adapter size.
                if (picNewData != null) {
                    if (picNewData.size() < 6) {
                        myy = picNewData.size();
                    } else {
                        myy = mineImgRvAdapter.getData().size();
                    }
                } else {
                    myy = mineImgRvAdapter.getData().size();
                }

                // Builds matching comma lists of photo ids and 1-based positions in the new
                // adapter order. Example: ids 23, 45 and 67 in that order give "23,45,67," and
                // "1,2,3,"; the trailing commas are trimmed below.
                for (int i = 0; i < myy; i++) {
                    myPhoneIds += mineImgRvAdapter.getData().get(i).getId() + ",";
                    myOrderIds += (i + 1) + ",";
                }
                // The last character is trimmed only when something was appended. With zero items
                // both strings stay empty and are still sent.
                if (myPhoneIds.length() > 1) {
                    myPhoneIds = myPhoneIds.substring(0, myPhoneIds.length() - 1);
                }

                if (myOrderIds.length() > 1) {
                    myOrderIds = myOrderIds.substring(0, myOrderIds.length() - 1);
                }

                LogUtils.logd("拖拽停止myPhoneIds:" + myPhoneIds + "   myOrderIds:" + myOrderIds);
                // On success the server order is reloaded through uppImgs, which also appends the
                // placeholder again.
                setImgTuoZhuai(myPhoneIds, myOrderIds);
            }
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }
    };

    /**
     * Builds the grid, drag support and first round of requests. initData uses the adapter created
     * here, so it must run after this method.
     */
    @Override
    protected void initView() {
        mineImgRvAdapter = new MineImgRvAdapter();
        mineImgRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Spacing is added only when the RecyclerView has none, so running initView again on the
        // same view does not stack the gaps.
        if (mineImgRv.getItemDecorationCount() == 0) {
            mineImgRv.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        }
        mineImgRv.setAdapter(mineImgRvAdapter);
        // The library callback carries out the moves inside ItemTouchHelper. enableDragItem ties
        // the start of a drag to the child view with the given id.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mineImgRvAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mineImgRv);
        // 开启拖拽
        mineImgRvAdapter.enableDragItem(itemTouchHelper, R.id.mine_rv_one_item1_pic_img1, true);
        mineImgRvAdapter.setOnItemDragListener(onItemSwipeListener);
        // Passing 0 loads the album without touching an open viewer.
        getImgs(0);
        if ("0".equals(SharedPrefsUtils.getValue("User_Sex30"))) {
            AppUtils.setMyViewIsGone(mineBtLayout55);
        } else {
            AppUtils.setMyViewIsGone(mineBtLayout55);
        }

        // These three requests run independently; each only stores a field or toggles a view when
        // its response arrives.
        getAPPCheck();

        getMyPingjia();

        getMoneyList();
        mineSwf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                uppInfos();
            }
        });
    }

    /**
     * Pull-to-refresh reload that repeats the profile, album, ratings, price and review-flag
     * requests. The indicator is cleared by whichever of the profile, album or ratings responses
     * returns first; the price and review-flag requests do not touch it.
     */
    private void uppInfos() {
        getMyUserInfos();
        getImgs(0);
        if ("0".equals(SharedPrefsUtils.getValue("User_Sex30"))) {
            AppUtils.setMyViewIsGone(mineBtLayout55);
        } else {
            AppUtils.setMyViewIsGone(mineBtLayout55);
        }

        getAPPCheck();
        getMyPingjia();
        getMoneyList();
    }

    @Override
    protected void initData() {

        if ("0".equals(SharedPrefsUtils.getValue("User_Sex30"))) {
            AppUtils.setMyViewIsGone(mineBtLayout55);
        } else {
            AppUtils.setMyViewIsGone(mineBtLayout55);
        }

        // Adapter click handler. Flag 0 is a photo item and flag 1 the add placeholder. Because
        // the placeholder is always last, a photo's position cus is also its index in urlData.
        mineImgRvAdapter.setMyIconItemClickListener(new MineImgRvAdapter.IconMyViewClickListener() {
            @Override
            public void onItemClick(View v, final int myFlag, final MineImgEntity.DataBean str, final int cus) {

                /**
                 *    0: 图片项
                 *    1: 添加项
                 * */
                switch (myFlag) {
                    case 0:
                        setViewPagerAndZoom(cus);
                        break;
                    case 1:
                        ShowUpload3();
                        break;
                }
            }
        });

        getAPPCheck();
    }

    /**
     * 加载轮播图
     */
    public void setViewPagerAndZoom(final int cus) {
        UmUtils.onEventClick("My_Album_click");
        LogUtils.logd("图片张数：" + urlData.size() + "    cusIndes: " + cus);
        if (urlData != null && urlData.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("dialog_back", true);
            bundle.putBoolean("dialog_cancelable_touch_out_side", true);
            bundle.putSerializable("urlList", (Serializable) urlData);
            bundle.putSerializable("custDefault", cus);
            bundle.putSerializable("dataPicMoney", (Serializable) dataPicMoney);
            picimgdialog = (PicImgLookDialog) PicImgLookDialog.newInstance(PicImgLookDialog.class, bundle);
            picimgdialog.show(getChildFragmentManager(), PicImgLookDialog.class.getName());
            picimgdialog.setYesOnclickListener(new PicImgLookDialog.onYesOnclickListener() {
                @Override
                public void onYesClick(final int myPosition) {
                    LogUtils.logd("位置1：" + myPosition);

                    // The id is read before the confirmation appears, so the photo deleted is the
                    // one selected when the viewer reported it.
                    String myids = "" + urlData.get(myPosition).getId();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("dialog_back", true);
                    bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                    bundle.putString("Close_info", "是否确定删除此照片");
                    CloseDialog dialog = (CloseDialog) CloseDialog.newInstance(CloseDialog.class, bundle);
                    dialog.show(getChildFragmentManager(), CloseDialog.class.getName());
                    dialog.setYesOnclickListener(new CloseDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // The viewer is closed before the delete because its list still
                            // contains the photo; delImg reloads the grid on success.
                            if (picimgdialog != null) {
                                picimgdialog.dismiss();
                            }
                            delImg(myids);
                        }
                    });
                }
            });

            picimgdialog.setNoOnclickListener(new PicImgLookDialog.onNoOnclickListener() {
                @Override
                public void onNoClick(final boolean boolan, int position, final ImageView ivs,
                        final boolean ishongbaos, final CheckBox mck) {
                    LogUtils.logd("是否阅后即焚：" + boolan + "  位置：" + position);
                    String idss = "" + urlData.get(position).getId();
                    // boolan is the requested burn-after-reading state: true sends status "1" and
                    // false sends "0". The viewer's icon and checkbox are passed along so
                    // setImgStatus can update or revert them.
                    if (boolan) {
                        setImgStatus("1", idss, position, ivs, ishongbaos, mck);
                    } else {
                        setImgStatus("0", idss, position, ivs, ishongbaos, mck);
                    }
                }
            });

            picimgdialog.setCameraOnclickListener(new PicImgLookDialog.onCameraOnclickListener() {
                @Override
                public void onCameraClick(final ImageView hbCamera, boolean isLock, final int mySTatus, final
                String myPriceId, final CheckBox moHongBao) {
                    // mySTatus is used as the photo index into urlData. The photo's current status
                    // and the isLock choice ("0" or "1", true or false) are passed on to
                    // setHongBaoPic.
                    String idss = "" + urlData.get(mySTatus).getId();
                    String myaljf = "" + urlData.get(mySTatus).getStatus();
                    if (isLock) {
                        setHongBaoPic(myaljf, idss, "0", myPriceId, hbCamera, true, moHongBao);
                    } else {
                        setHongBaoPic(myaljf, idss, "1", myPriceId, hbCamera, false, moHongBao);
                    }

                }
            });


        }
    }

    /**
     * 获取购买照片价钱
     * */
    private void getMoneyList() {
        // Loads the paid-photo price options into dataPicMoney. Errors are ignored, so the
        // previous value, or null, stays.
        TreeMap<String, String> params = new TreeMap<>();
        Api.getDefault(1)
                .requestMoneyList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.io_main())
                .compose(this.<MoneyListEntity>bindToLife())
                .subscribe(new MyRxSubscriber<MoneyListEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(MoneyListEntity respose) {
                        if (respose != null && respose.getCode() == 200) {
                            dataPicMoney = respose.getData();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * One click handler that Butter Knife binds to every listed view id. Each case opens a screen
     * or a dialog, and several first log a click event through UmUtils.
     */
    @OnClick({R.id.mine_add_img, R.id.mine_img, R.id.mine_bt_layout8, R.id.mine_user_setup_img, R.id.mine_bt_layout9, R.id.mine_fg_fufei_tv,
            R.id.mine_user_rz_layout, R.id.mine_user_qb_layout, R.id.mine_bt_layout1, R.id.mine_bt_layout2, R.id.mine_bt_layout5,
            R.id.mine_bt_layout6, R.id.mine_bt_layout4, R.id.mine_bt_layout3_tv2, R.id.mine_add_img_layout, R.id.mine_hdd_layout1,
            R.id.mine_hdd_layout2, R.id.mine_hdd_layout3, R.id.mine_hdd_layout4, R.id.mine_edit_data_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_add_img:
                ShowUpload3();
                break;
            case R.id.mine_add_img_layout:
                ShowUpload3();
                break;
            case R.id.mine_edit_data_ll:
                gotoEditUserINfo();
                break;
            case R.id.mine_img:

                gotoEditUserINfo();
                break;
            case R.id.mine_bt_layout4:
                startActivity(FeedBackActivity.class);
                break;
            case R.id.mine_bt_layout5:
                startActivity(InvitationFriendActivity.class);
                break;
            case R.id.mine_bt_layout6:
                //发布或参与邀约
                startActivity(MyParticipateActivity.class);
                break;
            case R.id.mine_bt_layout1:
                UmUtils.onEventClick("My_Privacy_Set");
                //隐私设置
                Bundle bundles = new Bundle();
                // Both values come from the last profile response. Before that response they are
                // null and 0, and the string concatenation turns null into "null".
                bundles.putString("is_show_album", "" + is_show_album);
                bundles.putInt("is_lianMai", is_lianMai);
                startActivity(PrivacySettingActivity.class, bundles);
                break;
            case R.id.mine_bt_layout2:
                //黑名单
                startActivity(BlackListActivity.class);
                break;
            case R.id.mine_bt_layout3_tv2:
                // A confirmation dialog comes first; only its confirm button sends the restore
                // request in yiJian.
                Bundle bundle = new Bundle();
                bundle.putBoolean("dialog_back", true);
                bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                YiJianDialog dialog = (YiJianDialog) YiJianDialog.newInstance(YiJianDialog.class, bundle);
                dialog.show(getChildFragmentManager(), YiJianDialog.class.getName());
                dialog.setYesOnclickListener(new YiJianDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        yiJian();
                    }
                });
                break;

            case R.id.mine_bt_layout9:
                Bundle bundle1 = new Bundle();
                bundle1.putString("zhangHao1", "官方客服：");
                bundle1.putString("zhangHao", "12345678");
                bundle1.putBoolean("dialog_back", true);
                bundle1.putBoolean("dialog_cancelable_touch_out_side", true);
                MyMsgDialog dialog2 = (MyMsgDialog) MyMsgDialog.newInstance(MyMsgDialog.class, bundle1);
                dialog2.show(getChildFragmentManager(), MyMsgDialog.class.getName());
                // On confirm, a chat is opened through an mqqwpa URI only when
                // AppUtils.isQQClientAvailable reports the client installed; otherwise a toast
                // asks the user to install it.
                dialog2.setYesOnclickListener(new MyMsgDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        //调用客户端发消息
                        boolean isQqInstall = AppUtils.isQQClientAvailable(mContext);
                        if (isQqInstall) {
                            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + "12345678";
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } else {
                            EToastUtils.show("请先安装QQ客户端");
                        }
                    }
                });
                break;
            case R.id.mine_bt_layout8:
                //查看评价
                getPingJia();
                break;
            case R.id.mine_hdd_layout1:
                //心动的人
                startActivity(HeartBeatActivty.class);
                break;
            case R.id.mine_hdd_layout2:
                //对我心动
                Bundle bundlexd = new Bundle();
                // gender comes from the last profile load and is sent as a string.
                bundlexd.putString("my_gender", "" + gender);
                startActivity(BeHeartBeatActivty.class, bundlexd);
                break;
            case R.id.mine_hdd_layout3:
                startActivity(MyMoveAboutActivity.class);
                break;
            case R.id.mine_hdd_layout4:
                startActivity(MyDynamicActivity.class);
                break;
            case R.id.mine_user_setup_img:
                Bundle setupShezhi = new Bundle();
                // is_push is sent as a string so the settings screen can show the current push
                // state.
                setupShezhi.putString("is_push", "" + is_push);
                startActivity(SetUpActivity.class, setupShezhi);
                break;
            case R.id.mine_fg_fufei_tv:
                UmUtils.onEventClick("My_Album_Set_Pay_Click");
                //更多付费照片
                if (urlData != null && urlData.size() > 0) {
                    int cus = 0;
                    for (int i = 0; i < urlData.size(); i++) {
                        int piflag = urlData.get(i).getIs_pay();
                        if (1 == piflag) {
                            //付费状态
                            cus = i;
                            break;
                        }
                    }
                    setViewPagerAndZoom(cus);

                } else {
                    showShortToast("请先上传照片");
                }
                break;
            case R.id.mine_user_rz_layout:
                // The entry means certification for gender "0" and membership for gender "1". Any
                // other value, including the empty string before the profile has loaded, does
                // nothing.
                if ("0".equals(gender)) {
                    UmUtils.onEventClick("My_Authentication_click");
                    startActivity(ContificationActivity.class);
                } else if ("1".equals(gender)) {
                    UmUtils.onEventClick("My_vip_click");
                    Bundle bundle2 = new Bundle();
                    if (is_vip) {
                        bundle2.putString("isVip", "true");
                        startActivity(VipCenterActivity.class, bundle2);
                    } else {
                        bundle2.putString("isVip", "false");
                        startActivity(VipCenterActivity.class, bundle2);
                    }
                }
                break;
            case R.id.mine_user_qb_layout:
                UmUtils.onEventClick("My_wallet_click");
                startActivity(MyPurseActivity.class);
                break;
        }
    }

    /**
     * 跳转编辑用户信息
     */
    private void gotoEditUserINfo() {
        Bundle bundles = new Bundle();
        bundles.putString("userSex", "" + SharedPrefsUtils.getValue("User_Sex30"));
        startActivity(EditDataActivity.class, bundles);
    }

    /**
     * 我的评价数据
     */
    private void getMyPingjia() {
        // Fetches the user's ratings into pjData for later display. Both success and error stop
        // the refresh indicator.
        TreeMap<String, String> params = new TreeMap<>();
        Api.getDefault(1)
                .requestMyPjList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.io_main())
                .compose(this.<MyPingJiaEntity>bindToLife())
                .subscribe(new MyRxSubscriber<MyPingJiaEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(MyPingJiaEntity respose) {
                        if (mineSwf != null) {
                            mineSwf.setRefreshing(false);
                        }
                        if (respose != null && respose.getCode() == 200) {
                            pjData = respose.getData();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (mineSwf != null) {
                            mineSwf.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 我的评价查看
     */
    private void getPingJia() {
        // The ratings dialog opens only after pjData has loaded; before that a tap does nothing.
        if (pjData != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("dialog_back", true);
            bundle.putBoolean("dialog_cancelable_touch_out_side", true);
            bundle.putSerializable("pjData", (Serializable) pjData);
            MyPingJiaDialog dialog = (MyPingJiaDialog) MyPingJiaDialog.newInstance(MyPingJiaDialog.class, bundle);
            dialog.show(getChildFragmentManager(), MyPingJiaDialog.class.getName());
        }
    }

    /**
     * 获取个人信息
     */
    private void getMyUserInfos() {
        // Glide requests for this context are resumed before any new image loads.
        Glide.with(mContext).resumeRequests();
        TreeMap<String, String> params = new TreeMap<>();
        Api.getDefault(1)
                .requestMineInfo(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.io_main())
                .compose(this.<MineEntity>bindToLife())
                .subscribe(new MyRxSubscriber<MineEntity>(mContext, "获取中", false) {
                    @Override
                    protected void _onNext(MineEntity respose) {
                        if (mineSwf != null) {
                            mineSwf.setRefreshing(false);
                        }
                        if (respose != null && respose.getCode() == 200) {
                            // Applies the profile to the header: name colour by VIP state,
                            // optional city, constellation and career tags, four counters, the
                            // burn count and gender-specific styling. VIP state and sex are also
                            // saved in shared preferences for other screens.
                            MineEntity.DataBean responseData = respose.getData();
                            String mobile = "" + responseData.getMobile();
                            LogUtils.logd("手机号：" + mobile);
                            is_lianMai = responseData.getIs_lianmai();
                            mineNameTv.setText("" + responseData.getUsername());
                            is_vip = responseData.isIs_vip();
                            LogUtils.logd("个人中心vip：" + is_vip);
                            // Cached under "UserIsVip30" so other screens can read VIP state
                            // without another request.
                            SharedPrefsUtils.putValue("UserIsVip30", is_vip);
                            if (is_vip) {
                                mineNameTv.setTextColor(getResources().getColor(R.color.color_ffc617));
                            } else {
                                mineNameTv.setTextColor(getResources().getColor(R.color.white));
                            }
                            /**推送开启*/
                            is_push = responseData.getIs_push();
                            // The city tag is shown only when the value is present and not empty;
                            // otherwise it is removed from the layout.
                            if (responseData.getCity() != null && !TextUtils.isEmpty("" + responseData.getCity())) {
                                AppUtils.setMyViewIsVisibity(mineUserCityTv);
                                mineUserCityTv.setText("" + responseData.getCity());
                            } else {
                                AppUtils.setMyViewIsGone(mineUserCityTv);
                            }

                            if (responseData.getConstellation() != null && !TextUtils.isEmpty("" + responseData.getConstellation())) {
                                AppUtils.setMyViewIsVisibity(mineUserXzTv);
                                // The constellation is shown with the "座" suffix appended to the
                                // server value.
                                mineUserXzTv.setText(responseData.getConstellation() + "座");
                            } else {
                                AppUtils.setMyViewIsGone(mineUserXzTv);
                            }

                            if (!TextUtils.isEmpty("" + responseData.getCareer())) {
                                AppUtils.setMyViewIsVisibity(mineUserZyTv);
                                mineUserZyTv.setText("" + responseData.getCareer());
                            } else {
                                AppUtils.setMyViewIsGone(mineUserZyTv);
                            }

                            // Follow, followed, activity and update counts are written in that
                            // order into the four counter views.
                            int xd1 = responseData.getFollow_count();
                            int xd2 = responseData.getFollowed_count();
                            int xd3 = responseData.getActivity_count();
                            int xd4 = responseData.getUpdates_count();
                            mineUserXdTv1.setText("" + xd1);
                            mineUserXdTv2.setText("" + xd2);
                            mineUserXdTv3.setText("" + xd3);
                            mineUserXdTv4.setText("" + xd4);
                            String myBurns = "" + responseData.getBurn_img_num();
                            if (!TextUtils.isEmpty(myBurns)) {
                                mineBtLayout3Tv1.setText("已有" + myBurns + "个人焚毁了您的照片");
                            } else {
                                mineBtLayout3Tv1.setText("已有0个人焚毁了您的照片");
                            }
                            is_show_album = "" + responseData.getIs_show_album();
                            gender = "" + responseData.getSex();
                            // The cached sex value is read by gotoEditUserINfo, the daily edit
                            // prompt and the checks in initView and initData.
                            SharedPrefsUtils.putValue("User_Sex30", "" + gender);
                            // Default avatar drawable used while the image loads; gender "1"
                            // switches it to a different drawable below.
                            int myMoren = R.drawable.moren_nv;
                            if ("0".equals(gender)) {
                                AppUtils.setMyViewIsVisibity(mineFgFuFeiTv);
                                mineUserCityTv.setTextColor(mContext.getResources().getColor(R.color.white));
                                mineUserXzTv.setTextColor(mContext.getResources().getColor(R.color.white));
                                mineUserZyTv.setTextColor(mContext.getResources().getColor(R.color.white));
                                mineUserCityTv.setBackgroundResource(R.drawable.yuanjiao_img49);
                                mineUserXzTv.setBackgroundResource(R.drawable.yuanjiao_img49);
                                mineUserZyTv.setBackgroundResource(R.drawable.yuanjiao_img49);
                                mineUserRzTv1.setText("认证");
                                mineUserRzImg.setImageResource(R.drawable.mine_rz_pic1);
                                if (is_vip) {
                                    AppUtils.setMyViewIsVisibity(isVipImg);
                                    isVipImg.setImageResource(R.drawable.vip_m_pic11);

                                    // The privilege dialog is shown once, for a VIP user with
                                    // gender "0". The marker is written before the dialog opens,
                                    // so later loads skip it.
                                    if (TextUtils.isEmpty("" + SharedPrefsUtils.getValue("IS_NOTICE_TE_QUAN"))) {
                                        SharedPrefsUtils.putValue("IS_NOTICE_TE_QUAN", "使用特权");
                                        privilegeDialog();
                                    }

                                } else {
                                    AppUtils.setMyViewIsGone(isVipImg);
                                }
                                mineYqTv.setText("邀请好友 赚赏金");

                                String mQq = responseData.getQq() == null ? "" : "" + responseData.getQq();
                                String mWx = responseData.getWx() == null ? "" : "" + responseData.getWx();
                                // When neither the QQ nor the WeChat field has a value, the
                                // "complete your profile" prompt shows at most once per calendar
                                // day. Today's formatted date is compared with the date stored
                                // when the prompt last showed, and today's date is stored before
                                // the prompt is shown.
                                if (TextUtils.isEmpty(mQq) && TextUtils.isEmpty(mWx)) {
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                                    Date date = new Date(System.currentTimeMillis());
                                    String myTimes = formatter.format(date);
                                    if (!myTimes.equals("" + SharedPrefsUtils.getValue("UserIsRenZheng30"))) {
                                        /**完善资料弹框*/
                                        SharedPrefsUtils.putValue("UserIsRenZheng30", "" + myTimes);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("titleInfo", "完善资料");
                                        bundle.putString("centerInfo", "完善资料可以增加交友成功率哦");
                                        bundle.putString("btnInfo", "去完善");
                                        bundle.putBoolean("dialog_back", true);
                                        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                                        NewMsgDialog dialog = (NewMsgDialog) NewMsgDialog.newInstance(NewMsgDialog.class, bundle);
                                        dialog.show(getChildFragmentManager(), NewMsgDialog.class.getName());
                                        dialog.setYesOnclickListener(new NewMsgDialog.onYesOnclickListener() {
                                            @Override
                                            public void onYesClick() {
                                                Bundle bundles = new Bundle();
                                                bundles.putString("userSex", "" + SharedPrefsUtils.getValue("User_Sex30"));
                                                startActivity(EditDataActivity.class, bundles);
                                            }
                                        });
                                    }
                                }
                            } else if ("1".equals(gender)) {
                                AppUtils.setMyViewIsGone(mineFgFuFeiTv);
                                myMoren = R.drawable.moren_nan;
                                mineUserCityTv.setBackgroundResource(R.drawable.yuanjiao_img50);
                                mineUserXzTv.setBackgroundResource(R.drawable.yuanjiao_img50);
                                mineUserZyTv.setBackgroundResource(R.drawable.yuanjiao_img50);
                                mineUserCityTv.setTextColor(mContext.getResources().getColor(R.color.white));
                                mineUserXzTv.setTextColor(mContext.getResources().getColor(R.color.white));
                                mineUserZyTv.setTextColor(mContext.getResources().getColor(R.color.white));
                                mineUserRzTv1.setText("会员");
                                mineUserRzImg.setImageResource(R.drawable.mine_hy_pic);
                                if (is_vip) {
                                    AppUtils.setMyViewIsVisibity(isVipImg);
                                    isVipImg.setImageResource(R.drawable.vip_m_pic12);
                                } else {
                                    AppUtils.setMyViewIsGone(isVipImg);
                                }
                                mineYqTv.setText("邀请好友 领会员");
                            }
                            // Loads the avatar as a circle, with the gender-dependent default
                            // drawable as placeholder.
                            GlideUtils.loadCircle991(mContext, mineImg, "" + responseData.getAvatar(), 6, myMoren);

                        } else if (respose != null && respose.getCode() == 408) {
                            showShortToast("您的账号异常，已封禁。");
                            setUserStatusByt("0");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (mineSwf != null) {
                            mineSwf.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 获取照片
     */
    private void getImgs(final int sul) {
        // Loads the album and rebuilds picData, picNewData and urlData from it. With sul 1 the new
        // urlData is also pushed into the open viewer; the burn and paid handlers use this so the
        // viewer shows the new state. With no photos the grid is hidden and the add layout shown.
        Glide.with(mContext).resumeRequests();
        TreeMap<String, String> params = new TreeMap<>();
        Api.getDefault(1)
                .requestMineImg(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.io_main())
                .compose(this.<MineImgEntity>bindToLife())
                .subscribe(new MyRxSubscriber<MineImgEntity>(mContext, "", false) {
                    @Override
                    protected void _onNext(MineImgEntity respose) {
                        if (mineSwf != null) {
                            mineSwf.setRefreshing(false);
                        }
                        if (respose != null && respose.getCode() == 200) {
                            picData = respose.getData();
                            LogUtils.logd("返回图片张数：" + respose.getData().size());
                            // urlDatas and picData refer to the same list object, so the copies
                            // below must be taken before the placeholder is appended to picData.
                            List<MineImgEntity.DataBean> urlDatas = respose.getData();

                            if (urlDatas != null) {
                                picNewData = new ArrayList<>();
                                for (int i = 0; i < urlDatas.size(); i++) {
                                    picNewData.add(urlDatas.get(i));
                                }
                            }


                            if (picData != null) {
                                urlData = new ArrayList<>();
                                for (int i = 0; i < picData.size(); i++) {
                                    urlData.add(picData.get(i));
                                }
                                if (sul == 1) {
                                    if (picimgdialog != null) {
                                        // Keeps the open viewer's list in line with urlData after
                                        // a burn or paid change, so its positions still match the
                                        // indexes used by the callbacks.
                                        picimgdialog.upplistinfo(urlData);
                                    }
                                }
                            }

                            if (picData != null && picData.size() > 0) {
                                AppUtils.setMyViewIsVisibity(mineImgRv);
                                AppUtils.setMyViewIsGone(mineAddImg);
                                AppUtils.setMyViewIsGone(mineAddImgLayout);
                                cameNumTv.setText("(" + picData.size() + "/6)");
                                myImgSize = picData.size();
                                // Example: 4 photos become 5 adapter items, the last being the add
                                // tile. At 6 photos no tile is added, so the grid offers no way to
                                // add a seventh.
                                if (picData.size() < 6) {
                                    MineImgEntity.DataBean d = new MineImgEntity.DataBean();
                                    d.setUpdated_at("noimg");
                                    d.setStatus(0);
                                    picData.add(d);
                                }
                                mineImgRvAdapter.setNewData(picData);
                                // Clears Glide's memory cache, so the new grid images are loaded
                                // again rather than taken from that cache.
                                Glide.get(mContext).clearMemory();
                            } else {
                                // With an empty album the count reads "(0/6)" and only the large
                                // add layout is shown.
                                cameNumTv.setText("(0/6)");
                                AppUtils.setMyViewIsGone(mineImgRv);
                                AppUtils.setMyViewIsGone(mineAddImg);
                                AppUtils.setMyViewIsVisibity(mineAddImgLayout);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (mineSwf != null) {
                            mineSwf.setRefreshing(false);
                        }
                    }
                });
    }

    private void ShowUpload3() {
        UmUtils.onEventClick("My_Album_Upload");
        // Requests storage, camera and audio permissions together; the RxPermissions request emits
        // true only when all of them are granted. The picker then opens for up to 6 minus
        // myImgSize images with request code 6913. At six photos the user is told the album is
        // full instead.
        final RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            if(myImgSize>=6){
                                showShortToast("相册照片已满");
                            }else{
                                PhoneUitls.ShowUploadSelImg((BaseActivity) getActivity(), mContext, 6-myImgSize, selectList, 6913);
                            }

                        } else {
                            showShortToast("请允许访问权限");
                        }
                    }
                });
    }

    /**
     * Handles a picker result passed in with its request code; only 6913 is processed. Each picked
     * item supplies its compressed path when it was compressed, otherwise its original path. Empty
     * paths are skipped, and the collected paths are then uploaded as one batch.
     */
    public void getMyResult(int requestCode, Intent data) {
        if (requestCode == 6913) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // 已压缩时取压缩路径，否则取原图路径

            if (selectList != null && selectList.size() > 0) {
                LogUtils.logd("返回来" + selectList.size());
                // urlList is cleared so only this selection is uploaded and counted.
                if (urlList != null) {
                    urlList.clear();
                }
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia d = selectList.get(i);
                    String myPah = "";
                    if (d.isCompressed()) {
                        myPah = "" + d.getCompressPath();
                    } else {
                        myPah = "" + d.getPath();
                    }
                    if (!TextUtils.isEmpty(myPah)) {
                        myPhoneUrl = "" + myPah;
                        urlList.add("" + myPah);
                    }
                    LogUtils.logd("压缩::" + d.getCompressPath());
                    LogUtils.logd("原图::" + d.getPath());
                    LogUtils.logd("裁剪::" + d.getCutPath());
                    LogUtils.logd("是否开启原图::" + d.isOriginal());
                    LogUtils.logd("原图路径::" + d.getOriginalPath());
                    LogUtils.logd("Android Q 特有Path::" + d.getAndroidQToPath());
                }
                // Runs only when at least one item was picked; an empty result does not start an
                // upload.
                uploadImgInService();
            }

        }
    }

    /**
     * Number of files in the current batch that the upload service has reported as finished. It
     * is reset to 0 at the start of each batch.
     */
    private int sCount = 0;
    /**
     * Number of accepted registrations in the current batch.
     */
    private int rCount = 0;

    /**
     * 上传七牛服务器
     */
    private void uploadImgInService() {
        LogUtils.logd("上传七牛的图片11：" + urlList.size());
        // Uploads every path in urlList at the same time, one thread each, and registers each
        // successful key through uploadImgs. The counters and myls are reset before any thread
        // starts because the completion and registration callbacks compare against them to find
        // the end of the batch.
        if (urlList != null && urlList.size() > 0) {
            dialogLoading = new MyDialogLoading(mContext);
            // 设置提示内容
            dialogLoading.setDialogLabel("上传中");
            // 显示
            dialogLoading.show();

            if (myls != null) {
                myls.clear();
            }
            sCount = 0;
            rCount = 0;

            for (int i = 0; i < urlList.size(); i++) {
                // Copied into a final local on each pass so every thread uploads its own path.
                final String myaf = "" + urlList.get(i);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Each thread builds its own manager and fetches a token and a destination
                        // key from QiNiuPicUtils before starting its upload.
                        UploadManager qiNiuManager = QiNiuPicUtils.initManager();
                        String token = QiNiuPicUtils.getQiNiuToken();
                        String qiNiuPicImgUrl = QiNiuPicUtils.getImgUrlVal(1);
                        qiNiuManager.put(myaf, qiNiuPicImgUrl, token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // Every finished upload is counted, and only successful ones are
                                // registered with the server. The loading dialog closes once the
                                // count reaches the number of selected files.
                                if (info.isOK()) {
                                    myls.add("" + key);
                                    sCount++;
                                    uploadImgs(key);
                                    if (sCount == urlList.size()) {
                                        if (dialogLoading != null) {
                                            dialogLoading.dismiss();
                                        }
                                    }
                                    LogUtils.logd("Upload Success:" + key);
                                } else {
                                    // A failed file still counts toward the batch. If it is the
                                    // last to finish and every registration has already returned,
                                    // this branch reloads the album; otherwise the last
                                    // registration reply in uploadImgs does. Example: 3 files, 2
                                    // succeed and both are registered before the third fails, so
                                    // sCount is 3 and rCount 2 equals the myls size of 2, and the
                                    // album reloads here.
                                    sCount++;
                                    if (sCount == urlList.size()) {
                                        if (dialogLoading != null) {
                                            dialogLoading.dismiss();
                                        }
                                        if (rCount == myls.size()) {
                                            getImgs(0);
                                        }
                                    }
                                    LogUtils.logd("Upload Fail");
                                }
                                LogUtils.logd(key + ",\r\n " + info + ",\r\n " + response);

                            }
                        }, null);
                    }
                }).start();
            }

        }
    }


    /**
     * 上传图片
     */
    private void uploadImgs(String imgUrl) {
        // Registers one uploaded key with the server, sent as a text/plain multipart part named
        // "photo".
        LogUtils.logd("上传七牛的图片：" + imgUrl + "   大小：" + sCount + "   66:" + urlList.size());
        Map<String, RequestBody> params = new HashMap<>();
        params.put("photo", RequestBody.create(MediaType.parse("text/plain"), "" + imgUrl));
        Api.getDefault(1)
                .requestUpploadImg(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "上传中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            rCount++;
                            // The success toast and album reload fire only for the last
                            // registration that returns once every file in the batch has been counted.
                            if (sCount == urlList.size() && rCount == myls.size()) {
                                EToastUtils.show("上传成功");
                                getImgs(0);
                            }
                        } else {
                            // A rejected registration shows the server message, closes the dialog
                            // and reloads the album at once, so photos already registered in the
                            // batch appear.
                            showShortToast("" + respose.getMessage());
                            if (dialogLoading != null) {
                                dialogLoading.dismiss();
                            }
                            /**
                             * 刷新下数据
                             * */
                            getImgs(0);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A network error only closes the loading dialog; the album is not
                        // reloaded here.
                        if (dialogLoading != null) {
                            dialogLoading.dismiss();
                        }
                    }
                });
    }

    /**
     * Sends the restore request for burned photos. On success the album is reloaded and the burn
     * counter text is reset to zero directly, without fetching the profile again.
     */
    private void yiJian() {
        TreeMap<String, String> params = new TreeMap<>();
        Api.getDefault(1)
                .requestMeBurn(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "恢复中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("恢复成功");
                            getImgs(0);
                            mineBtLayout3Tv1.setText("已有0个人焚毁了您的照片");
                        } else {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 删除照片
     */
    private void delImg(String photo_ID) {
        // Deletes one photo by id. On success the album reloads, which also recomputes myImgSize,
        // the count text and the placeholder.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("photo_id", "" + photo_ID);
        Api.getDefault(1)
                .requestDelImg(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "删除中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("删除成功");
                            getImgs(0);
                        } else {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 设置图片状态
     */
    private void setImgStatus(final String push_status, final String push_range, final int myStatus, final ImageView
            ivs, final boolean ishongbaos, final CheckBox mocks) {
        // Sets or clears burn-after-reading for one photo: push_status is the new status and
        // push_range the photo id, while is_pay and price_id are sent as "0". On success ivs gets
        // the pay_check_pic2 drawable, the checkbox shows the requested state and the album
        // reloads with sul 1. If the server rejects it, the checkbox is set to the opposite of the
        // request.
        UmUtils.onEventClick("My_Album_Set_Burn");
        TreeMap<String, String> params = new TreeMap<>();
        params.put("status", "" + push_status);
        params.put("photo_id", "" + push_range);
        params.put("is_pay", "0");//不是支付状态
        params.put("price_id", "0");//支付标识
        LogUtils.logd("设置图片阅后即焚：" + params);
        Api.getDefault(1)
                .requestImgjf(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "设置中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("设置成功");
                            boolean ifs = ishongbaos;
                            ivs.setImageResource(R.drawable.pay_check_pic2);
                            if ("1".equals(push_status)) {
                                mocks.setChecked(true);
                            } else {
                                mocks.setChecked(false);
                            }
                            getImgs(1);
                        } else {
                            showShortToast("" + respose.getMessage());

                            if ("1".equals(push_status)) {
                                mocks.setChecked(false);
                            } else {
                                mocks.setChecked(true);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Same revert as a rejected response: a request for "1" leaves the box
                        // unchecked, and any other request leaves it checked.
                        mocks.setChecked(!"1".equals(push_status));
                    }
                });
    }

    /**
     * 检查APP是否处于审核状态
     */
    private void getAPPCheck() {
        // Reads a flag from the check endpoint; true hides yhjfRelayout and false shows it. Errors
        // leave the view as it was.
        TreeMap<String, String> params = new TreeMap<>();
        LogUtils.logd("渠道：" + AppConfig.CHANNEL_ID);
        Api.getDefault(1)
                .requestCheck(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.io_main())
                .compose(this.<CheckAppEntity>bindToLife())
                .subscribe(new MyRxSubscriber<CheckAppEntity>(mContext, "", false) {
                    @Override
                    protected void _onNext(CheckAppEntity respose) {
                        if (respose != null && respose.getCode() == 200) {
                            boolean isFlag = respose.getData().isFlag();
                            LogUtils.logd("是否审核：" + isFlag);
                            if (isFlag) {
                                AppUtils.setMyViewIsGone(yhjfRelayout);
                            } else {
                                AppUtils.setMyViewIsVisibity(yhjfRelayout);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 设置付费红包照片
     *
     * @param photo_id 被设置为付费照片的ID
     * @param priceId  付费照片的价格标识
     */
    private void setHongBaoPic(final String status, final String photo_id, final String is_pay, final String
            priceId, final ImageView isck, final boolean isHongBao, final CheckBox yuehoujife) {
        // The request sends the photo id and price id with status "0" and is_pay "1". On success
        // the burn checkbox is cleared, isck gets the pay_check_pic1 drawable and the album
        // reloads with sul 1 so the open viewer is updated.
        LogUtils.logd(" ifs:" + isHongBao + "   ispay:" + is_pay);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("status", "0");
        params.put("photo_id", "" + photo_id);
        params.put("price_id", "" + priceId);
        params.put("is_pay", "1");
        LogUtils.logd("设置红包相册：" + params);
        Api.getDefault(1)
                .requestSetHbPic(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "设置中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("设置成功");
                            UmUtils.onEventClick("My_Album_Set_Pay");
                            yuehoujife.setChecked(false);
                            isck.setImageResource(R.drawable.pay_check_pic1);
                            getImgs(1);
                        } else {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 设置图片拖拽排序
     *
     * @param photo_ids 多张照片的主键ID, 以','隔开. 例主键ID: 23,45,67
     * @param orders    对应主键ID的顺序: 1,2,3
     */
    private void setImgTuoZhuai(String photo_ids, String orders) {
        // Sends the reordered ids and positions and, on success, reloads through uppImgs. Errors
        // are ignored, so the grid keeps the dragged order without its add tile until the next
        // album load.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("photo_ids", "" + photo_ids);
        params.put("orders", "" + orders);
        LogUtils.logd("照片拖拽：" + params);
        Api.getDefault(1)
                .requestImgTuoZhuai(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "设置中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            uppImgs();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Shows the VIP privilege dialog; confirming opens ReleaseEventActivity.
     */
    private void privilegeDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        PrivilegeDialog dialog = (PrivilegeDialog) PrivilegeDialog.newInstance(PrivilegeDialog.class, bundle);
        dialog.show(getChildFragmentManager(), PrivilegeDialog.class.getName());
        dialog.setYesOnclickListener(new PrivilegeDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                startActivity(ReleaseEventActivity.class);
            }
        });
    }

    /**
     * 更新图片
     */
    private void uppImgs() {
        // Album reload used after a reorder. It rebuilds the same lists as getImgs(0) but empties
        // and refills urlData in place instead of replacing it. It does not touch the refresh
        // indicator, and it changes no views when the list comes back empty.
        Glide.with(mContext).resumeRequests();
        TreeMap<String, String> params = new TreeMap<>();
        Api.getDefault(1)
                .requestMineImg(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.io_main())
                .compose(this.<MineImgEntity>bindToLife())
                .subscribe(new MyRxSubscriber<MineImgEntity>(mContext, "", false) {
                    @Override
                    protected void _onNext(MineImgEntity respose) {
                        if (respose != null && respose.getCode() == 200) {
                            picData = respose.getData();

                            List<MineImgEntity.DataBean> urlDatas = respose.getData();
                            if (urlDatas != null) {
                                picNewData = new ArrayList<>();
                                for (int i = 0; i < urlDatas.size(); i++) {
                                    picNewData.add(urlDatas.get(i));
                                }
                            }

                            if (picData != null) {
                                if (urlData != null) {
                                    // urlData is refilled in place, so anything holding this same
                                    // list object sees the new order.
                                    urlData.clear();
                                }

                                for (int i = 0; i < picData.size(); i++) {
                                    urlData.add(picData.get(i));
                                }
                            }

                            if (picData != null && picData.size() > 0) {
                                AppUtils.setMyViewIsVisibity(mineImgRv);
                                AppUtils.setMyViewIsGone(mineAddImg);
                                AppUtils.setMyViewIsGone(mineAddImgLayout);
                                cameNumTv.setText("(" + picData.size() + "/6)");
                                myImgSize =  picData.size();
                                // As in getImgs, the add tile is appended only below six photos;
                                // picNewData was copied first, so it still holds real photos only.
                                if (picData.size() < 6) {
                                    MineImgEntity.DataBean d = new MineImgEntity.DataBean();
                                    d.setUpdated_at("noimg");
                                    d.setStatus(0);
                                    picData.add(d);
                                }
                                mineImgRvAdapter.setNewData(picData);
                                Glide.get(mContext).clearMemory();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

}

/*
 * Lets the user pick up to five tags from a list loaded from the server, then hands the choice
 * back through mRxManager events. The intent extra flage sets the mode: "1" loads dating-activity
 * categories, and any other value loads expectation entries. Each loader builds a list of display
 * names and keeps the matching entity list beside it in the same order. It then attaches a
 * TagFlowLayout adapter, preselecting any positions the caller passed in. On submit, each selected
 * tag position indexes both lists of the active mode, and the joined names and joined entity ids
 * are posted before the screen closes.
 */
package com.lorriza.maskparty.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.LableRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.entity.JiaoYouEntity;
import com.lorriza.maskparty.entity.QiWangEntity;
import com.lorriza.maskparty.entity.UserLableEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class FillLableSelectActivity extends BaseActivity {

    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_back_close_tv)
    TextView unifiedHeadBackCloseTv;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.lable_select_rv)
    RecyclerView lableSelectRv;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    /**
     * Sent as the gender request parameter by getUserLable; stays empty when no extras arrive.
     */
    private String userSex = "";
    private LableRvAdapter lableRvAdapter;
    private List<String> data;
    private int selSize = 0;
    /**
     * Any value other than "1", null included, selects the expectation mode.
     */
    private String flage;//flage=1 交友活动
    /**
     * The caller's earlier picks for activity mode, read as 1-based tag positions; null means no
     * tag is preselected.
     */
    private ArrayList<String> SeljiaoyouList;
    /**
     * The caller's earlier picks for expectation mode, read the same way as SeljiaoyouList.
     */
    private ArrayList<String> SelqiwangList;


    /**
     * Server entities for activity mode; position i here matches position i in jiaoyouList, which
     * submit relies on to pair a shown name with its id.
     */
    private List<JiaoYouEntity.DataBean> jiaoYouData;
    /**
     * Display names built from jiaoYouData in the same order; the activity-mode tag adapter shows
     * this list.
     */
    private ArrayList<String> jiaoyouList = new ArrayList<>();
    /**
     * Expectation texts built from mdata in the same order; the expectation-mode tag adapter shows
     * this list.
     */
    private ArrayList<String> qiwangList = new ArrayList<>();
    /**
     * Server entities for expectation mode, kept index-aligned with qiwangList.
     */
    List<QiWangEntity.DataBean> mdata;

    @Override
    public void initView() {
        // Without extras every field keeps its default, so flage is null and the expectation mode
        // runs with no preselection.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            userSex = bd.getString("userSex");
            flage = bd.getString("flage");
            SeljiaoyouList = bd.getStringArrayList("jiaoyouList");
            SelqiwangList = bd.getStringArrayList("qiwangList");
        }
        lableRvAdapter = new LableRvAdapter();
        lableSelectRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        lableSelectRv.setAdapter(lableRvAdapter);
        // Calling equals on the literal keeps a null flage from throwing. The title and the loader
        // are chosen together, so submit later reads the lists of the same mode.
        if ("1".equals(flage)) {
            unifiedHeadTitleTx.setText("选择交友活动");
            getJyHuoDong();
        } else {
            unifiedHeadTitleTx.setText("选择期望对象");
            getQiWang();
        }

    }

    @Override
    public void initData() {
        lableRvAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.lable_select_activity;
    }

    @Override
    protected void initInjector() {
    }


    @OnClick(R.id.unified_head_back_layout)
    public void onViewClicked() {
        closeActivity(this);
    }


    @OnClick(R.id.select_lable_sumbit_tv)
    public void onViewClicked22() {
        // Reads the tag positions currently selected; with none selected a toast asks for at least
        // one and nothing is posted.
        Set<Integer> selectedList = mFlowLayout.getSelectedList();
        if (selectedList != null) {
            if (selectedList.size() < 1) {
                showShortToast("最少选择1个标签");
                return;
            }
        }
        String res = "";
        String ids = "";
        // Each selected position indexes both the name list and the entity list of the active
        // mode, so the matching loader must already have filled them.
        Iterator<Integer> i = selectedList.iterator();
        if ("1".equals(flage)) {
            while (i.hasNext()) {
                Integer sel = i.next();
                String det = jiaoyouList.get(sel);
                ids = ids + jiaoYouData.get(sel).getId() + ",";
                res = res + det + ",";
            }

        } else {
            while (i.hasNext()) {
                Integer sel = i.next();
                String det = qiwangList.get(sel);
                ids = ids + mdata.get(sel).getId() + ",";
                res = res + det + ",";
            }
        }

        // Drops the trailing comma; the early return above keeps the string non-empty here.
        // Example: positions 0 and 2 over names [A, B, C] with ids 7, 8, 9 give res "A,C" and ids
        // "7,9" when the set yields 0 first.
        CharSequence charSequence = res.subSequence(0, res.length() - 1);
        res = "" + charSequence;

        CharSequence charSequence1 = ids.subSequence(0, ids.length() - 1);
        ids = "" + charSequence1;
        LogUtils.logd("选择1：" + res);
        LogUtils.logd("选择2：" + ids);
        // Names go out under "QI_LABLE" and ids under "QI_LABLE2", each as one comma-separated
        // string, before the screen closes.
        mRxManager.post("QI_LABLE", "" + res);
        mRxManager.post("QI_LABLE2", "" + ids);
        closeActivity(this);
    }

    /**
     * Requests labels for the stored gender and, on a 200 code, keeps the returned list in data;
     * nothing is displayed from it here.
     */
    private void getUserLable() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("gender", "" + userSex);

        Api.getDefault(1).requestUserLable(Api.getCacheControl(), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<UserLableEntity>(mContext, "加载中", true) {

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(UserLableEntity item) {
                        if (null != item) {
                            if (item.getCode() == 200) {//成功
                                data = item.getData();
                                List<String> str = data;

                            }
                        }


                    }
                });


    }

    /**
     * Loads dating-activity categories with an empty parameter map. On a 200 response it rebuilds
     * jiaoyouList from the category names and attaches a new tag adapter.
     */
    private void getJyHuoDong() {
        TreeMap<String, String> map = new TreeMap<>();

        Api.getDefault(1).requestJiaoYou(Api.getCacheControl(), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<JiaoYouEntity>(mContext, "", false) {

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(JiaoYouEntity item) {
                        if (null != item) {
                            if (item.getCode() == 200) {//成功
                                jiaoYouData = item.getData();
                                if (jiaoYouData != null) {
                                    // Clearing before refilling keeps the name list aligned
                                    // position for position with the new jiaoYouData.
                                    if (jiaoyouList != null)
                                        jiaoyouList.clear();
                                    for (int j = 0; j < jiaoYouData.size(); j++) {
                                        JiaoYouEntity.DataBean item2 = jiaoYouData.get(j);
                                        // String concatenation turns a null category name into the
                                        // text "null" instead of failing.
                                        jiaoyouList.add("" + item2.getCategory_name());
                                    }

                                    TagAdapter bindAdapter = new TagAdapter<String>(jiaoyouList) {
                                        @Override
                                        public View getView(FlowLayout parent, int position, String o) {
                                            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.lable_radio_item,
                                                    mFlowLayout, false);
                                            tv.setText(o + "");
                                            return tv;
                                        }
                                    };

                                    if (SeljiaoyouList != null) {
                                        // Each caller entry is parsed as a 1-based number and
                                        // shifted to a 0-based tag position; for example "3"
                                        // preselects the third tag, at position 2. A non-numeric
                                        // entry makes Integer.parseInt throw
                                        // NumberFormatException.
                                        int[] select = new int[SeljiaoyouList.size()];
                                        for (int i = 0; i < SeljiaoyouList.size(); i++) {
                                            int seld = Integer.parseInt(SeljiaoyouList.get(i)) - 1;
                                            select[i] = seld;
                                        }
                                        bindAdapter.setSelectedList(select);
                                    }
                                    mFlowLayout.setAdapter(bindAdapter);
                                    // Caps how many tags the user can have selected at once at
                                    // five.
                                    mFlowLayout.setMaxSelectCount(5);

                                }

                            }
                        }

                    }

                });

    }


    /**
     * Follows the same flow as getJyHuoDong for expectation entries. A 200 response rebuilds
     * qiwangList from each entry's expectation text and keeps mdata alongside it. It then attaches
     * a tag adapter capped at five, with optional preselection from SelqiwangList.
     */
    private void getQiWang() {
        TreeMap<String, String> map = new TreeMap<>();
        Api.getDefault(1).requestQiWang(Api.getCacheControl(), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<QiWangEntity>(mContext, "", false) {

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(QiWangEntity item) {
                        if (null != item) {
                            if (item.getCode() == 200) {//成功
                                mdata = item.getData();
                                if (mdata != null) {
                                    if (qiwangList != null)
                                        qiwangList.clear();
                                    for (int j = 0; j < mdata.size(); j++) {
                                        // A null expectation text becomes the string "null"
                                        // through concatenation.
                                        String desc = "" + mdata.get(j).getExpectation();
                                        qiwangList.add("" + desc);
                                    }
                                    TagAdapter bindAdapter = new TagAdapter<String>(qiwangList) {
                                        @Override
                                        public View getView(FlowLayout parent, int position, String o) {
                                            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.lable_radio_item,
                                                    mFlowLayout, false);
                                            tv.setText(o + "");
                                            return tv;
                                        }
                                    };

                                    if (SelqiwangList != null) {
                                        int[] select = new int[SelqiwangList.size()];
                                        for (int i = 0; i < SelqiwangList.size(); i++) {
                                            // Uses the same 1-based to 0-based shift as activity
                                            // mode, so "1" preselects the first expectation tag.
                                            int seld = Integer.parseInt(SelqiwangList.get(i)) - 1;
                                            select[i] = seld;
                                        }
                                        bindAdapter.setSelectedList(select);
                                    }

                                    mFlowLayout.setAdapter(bindAdapter);
                                    mFlowLayout.setMaxSelectCount(5);

                                }

                            }
                        }

                    }

                });

    }


}

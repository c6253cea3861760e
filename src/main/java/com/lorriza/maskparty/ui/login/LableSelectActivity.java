/*
 * Shows a gender-specific label list from the server as selectable tags, up to five at once, and
 * returns the choice through mRxManager events. initView reads the gender extra and starts the
 * request; the response fills data and attaches the tag adapter. On submit, each selected tag
 * position both looks up its text in data and serves as the reported id. The second event
 * therefore carries 0-based positions, not server ids.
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
import com.lorriza.maskparty.entity.UserLableEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class LableSelectActivity extends BaseActivity {

    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_back_close_tv)
    TextView unifiedHeadBackCloseTv;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.lable_select_rv)
    RecyclerView lableSelectRv;
    @BindView(R.id.mylable_tv)
    TextView lableTv;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    /**
     * If the extras lack the key, Bundle.getString returns null and the request sends the text
     * "null" as the gender.
     */
    private String userSex = "";
    private LableRvAdapter lableRvAdapter;
    /**
     * Label texts from the last successful response; submit indexes it by tag position, so it must
     * be the same list the adapter was built from.
     */
    private List<String> data;
    private int selSize = 0;

    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("约会期望");
        lableTv.setText("选择你的期望对象");
        Bundle b = getIntent().getExtras();
        if (null != b) {
            userSex = b.getString("userSex");
        }
        lableRvAdapter = new LableRvAdapter();
        lableSelectRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        lableSelectRv.setAdapter(lableRvAdapter);
        // Starts the request only after the gender has been read and the adapter set up.
        getUserLable();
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
        // An empty selection shows a toast and posts nothing.
        Set<Integer> selectedList = mFlowLayout.getSelectedList();
        if (selectedList.size() < 1) {
            showShortToast("最少选择1个标签");
            return;
        }
        String res = "";
        String ids = "";
        Iterator<Integer> i = selectedList.iterator();
        while (i.hasNext()) {
            Integer sel = i.next();
            String det = data.get(sel);
            // The tag position itself is reported as the id. Picking positions 1 and 4 of [a, b,
            // c, d, e] yields "b,e" and "1,4" when the set yields 1 first.
            ids = ids + sel + ",";
            res = res + det + ",";
        }
        // Removes the trailing comma; the early return guarantees at least one entry.
        CharSequence charSequence = res.subSequence(0, res.length() - 1);
        res = "" + charSequence;

        CharSequence charSequence1 = ids.subSequence(0, ids.length() - 1);
        ids = "" + charSequence1;
        LogUtils.logd("选择1：" + res);
        LogUtils.logd("选择2：" + ids);
        // Posts under the same two keys FillLableSelectActivity uses, then closes.
        mRxManager.post("QI_LABLE", "" + res);
        mRxManager.post("QI_LABLE2", "" + ids);
        closeActivity(this);
    }

    /**
     * Requests labels for the current gender. A null response, a code other than 200, or null data
     * leaves the flow layout unchanged.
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
                                if (data != null) {

                                    // The adapter wraps data directly, so tag position i shows
                                    // data.get(i), the same index submit later reads.
                                    mFlowLayout.setAdapter(new TagAdapter<String>(data) {
                                        @Override
                                        public View getView(FlowLayout parent, int position, String o) {
                                            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.lable_radio_item,
                                                    mFlowLayout, false);
                                            tv.setText(o);
                                            return tv;
                                        }
                                    });
                                    // Caps how many tags the user can have selected at once at
                                    // five.
                                    mFlowLayout.setMaxSelectCount(5);

                                }

                            }
                        }

                    }
                });


    }
}

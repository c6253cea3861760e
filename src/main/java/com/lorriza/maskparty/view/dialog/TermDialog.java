/*
 * A bottom-anchored dialog that lists term strings taken from the bundle under "termList".
 * onCreate reads the list, initView finds the RecyclerView and the close area, setSubView binds a
 * MyRvAdapter to that list, and initEvent wires the close area. Picking a row dismisses and
 * reports the row's text and index. Closing dismisses and reports a cancel.
 */
package com.lorriza.maskparty.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.MyRvAdapter;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;

import java.util.ArrayList;

/**
 * 期限选择dialog
 */
public class TermDialog extends BaseDialogFragment {
    private LinearLayout closeImg;
    /**
     * Replaced in onCreate by the list from the bundle, so this empty list is only a starting
     * value. The adapter and the item click handler both index into whichever list is held here.
     */
    private ArrayList<String> mList = new ArrayList<>();
    public onYesOnclickListener yesOnclickListener;
    public onCancelOnclickListener CancelOnclickListener;
    private RxManager rxManager;
    private Context mcontext;
    private MyRvAdapter rvAdapter;
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.qixian_listview_layout2;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
        // The attribute values written next override the width passed to setLayout. -1 is
        // MATCH_PARENT and -2 is WRAP_CONTENT, so the window spans the width and fits the height
        // of its content, anchored at the bottom, with the FragmentDialogAnimation style for its
        // enter and exit.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = -1;
        params.height = -2;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.FragmentDialogAnimation;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and the click handler both read this list, looked up by the key "termList".
        mList = bundle.getStringArrayList("termList");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();

        recyclerView = (RecyclerView) view.findViewById(R.id.qixianlayout_rv);
        closeImg = (LinearLayout) view.findViewById(R.id.qixian_listivew_linlayoutingo2);
    }

    @Override
    protected void setSubView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        rvAdapter = new MyRvAdapter(mcontext, mList);
        recyclerView.setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismisses before calling back. The "" + concatenation turns a null entry into
                // the text "null" rather than passing null.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick("" + mList.get(position), position);
                }
            }
        });
    }

    @Override
    protected void onCancel() {


    }

    @Override
    protected void initEvent() {
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close area also dismisses first, then notifies the cancel listener if one is
                // registered.
                dismiss();
                if (CancelOnclickListener != null) {
                    CancelOnclickListener.onCancelClick();
                }
            }
        });
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setCancelOnclickListener(onCancelOnclickListener CancelOnclickListener) {
        this.CancelOnclickListener = CancelOnclickListener;
    }


    public interface onYesOnclickListener {
        void onYesClick(String term, int position);
    }

    public interface onCancelOnclickListener {
        void onCancelClick();
    }

}

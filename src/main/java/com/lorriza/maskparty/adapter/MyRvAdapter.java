/*
 * Lists plain strings in qixian_layout2 rows and hides the divider under the last row.
 */
package com.lorriza.maskparty.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.util.myutils.AppUtils;

import java.util.List;

public class MyRvAdapter extends BaseQuickAdapter <String, BaseViewHolder> {
    /**
     * The same list reference given to the parent. Its size marks which row is last.
     */
    private List<String> mylists;

    public MyRvAdapter(Context context, List<String> data) {
        //既然继承了父类的强大，那么开头就得用父类的方法去初始化了
        super(R.layout.qixian_layout2, data);
        this.mylists = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.qixian_layout_text2,""+item);
        View mline3 = helper.getView(R.id.qixian_layout_view);
        int layoutPosition = helper.getLayoutPosition();
        // The divider is made invisible rather than gone, so the last row keeps its height. With
        // three items, only position 2 hides its line.
        if (layoutPosition== mylists.size()-1){
            AppUtils.setMyViewIsInVisibity(mline3);
        }else {
            AppUtils.setMyViewIsVisibity(mline3);
        }
    }


}

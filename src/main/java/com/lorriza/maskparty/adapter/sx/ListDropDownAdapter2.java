package com.lorriza.maskparty.adapter.sx;

import android.content.Context;

import java.util.List;

/**
 * Second drop-down list type of the old dynamic screen; it shows its entries as ListDropDownAdapter
 * does.
 */
public class ListDropDownAdapter2 extends ListDropDownAdapter {

    public ListDropDownAdapter2(Context context, List<String> list) {
        super(context, list);
    }
}

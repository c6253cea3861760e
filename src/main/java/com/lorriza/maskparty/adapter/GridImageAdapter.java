package com.lorriza.maskparty.adapter;

import android.content.Context;

/**
 * The report screen's screenshot grid. It works as GridImageAdapter2 does, whose listener types
 * the report screen uses.
 */
public class GridImageAdapter extends GridImageAdapter2 {

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        super(context, onAddPicClickListener);
    }
}

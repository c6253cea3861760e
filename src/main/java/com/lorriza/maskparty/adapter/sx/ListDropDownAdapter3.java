package com.lorriza.maskparty.adapter.sx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorriza.maskparty.R;

import java.util.List;

/**
 * Drop-down filter list that highlights the chosen entry; the first entry (the "no filter" one) is
 * chosen at the start.
 */
public class ListDropDownAdapter3 extends ListDropDownAdapter {
    private int checkItemPosition = 0;

    public ListDropDownAdapter3(Context context, List<String> list) {
        super(context, list);
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.text)).setTextColor(ContextCompat.getColor(context,
                position == checkItemPosition ? R.color.color_FFFF9A00 : R.color.color_232323));
        return view;
    }
}

/*
 * Backs a drop-down list with a list of strings. Each row is inflated from list_drop_down_item, or
 * a recycled row is reused, and its R.id.text view gets the entry. ListDropDownAdapter3 calls this
 * getView and then colours that same text view.
 */
package com.lorriza.maskparty.adapter.sx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorriza.maskparty.R;

import java.util.List;

/**
 * Drop-down filter list: one text row (R.id.text) per entry.
 */
public class ListDropDownAdapter extends BaseAdapter {
    protected final Context context;
    protected final List<String> list;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_drop_down_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text)).setText(list.get(position));
        return convertView;
    }
}

/*
 * Pages a ViewPager through one page per list entry; instantiateItem inflates the same img_item
 * layout for every position and adds it to the container, and destroyItem removes it again. The
 * inflated view itself serves as the page key, which isViewFromObject compares by identity.
 */
package com.lorriza.maskparty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lorriza.maskparty.R;

import java.util.List;

public class PhoneViewPageAdapter extends PagerAdapter {
    private List<String> imageUrls;
    private Context mconn;

    public PhoneViewPageAdapter(List<String> imageUrls,Context mconn) {
        this.imageUrls = imageUrls;
        this.mconn = mconn;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return imageUrls != null? imageUrls.size() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(mconn).inflate(R.layout.img_item,null);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}

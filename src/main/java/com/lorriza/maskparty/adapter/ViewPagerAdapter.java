/*
 * Pager adapter that creates a full-size ImageView for each page on demand and removes it when the
 * pager discards that page. Tapping a page calls closeZoomAnim on the ZoomTutorial given to the
 * constructor, passing that page's position.
 */
package com.lorriza.maskparty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lorriza.maskparty.util.ZoomTutorial;

public class ViewPagerAdapter extends PagerAdapter {

    private String myurls;
    private Context mContext;
    private ZoomTutorial mZoomTutorial;

    public ViewPagerAdapter(Context context, String urls, ZoomTutorial zoomTutorial) {
        myurls = urls;
        mContext = context;
        mZoomTutorial = zoomTutorial;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the ImageView itself as the page key, so comparing identity is
        // enough to match a view to its page.
        return arg0 == arg1;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        ImageView view = new ImageView(mContext);

        // The page must be added to the container here, because the pager only keeps the returned
        // object and never attaches the view itself.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZoomTutorial.closeZoomAnim(position);
            }
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because the key object handed back by the pager is the ImageView created
        // in instantiateItem.
        container.removeView((View) object);
    }

}

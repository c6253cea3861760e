// Stand-in for youth Banner 1.x Transformer: page-transformer classes for Banner.setBannerAnimation; the app uses
// only Default, which leaves pages as the ViewPager places them.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}

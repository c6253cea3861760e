/*
 * Full-screen picture viewer. It reads a list of URLs and a start index from the extras, and a
 * ViewPager with an inline PagerAdapter builds one page per URL, loading each picture with Glide.
 * A counter shows the position as "n/total" and changes when the page changes. Tapping a picture
 * finishes the screen with no transition.
 */
package com.lorriza.maskparty.ui.square;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of the pictures in "urlList", opened at "custDefault". A tap on a picture
 * closes it.
 */
public class BigImgViewActivity extends BaseActivity {

    /**
     * Defaults to empty, so with no "urlList" extra the pager has no pages and the counter reads
     * "1/0".
     */
    private List<String> urlList = new ArrayList<>();
    private TextView indexTv;

    @Override
    public int getLayoutId() {
        return R.layout.big_img_view_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        int custDefault = 0;
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable("urlList") != null) {
                // The extra must hold a List of String; it replaces the default list.
                urlList = (List<String>) getIntent().getExtras().getSerializable("urlList");
            }
            // The counter below uses this value directly, so it should lie between 0 and
            // urlList.size() - 1.
            custDefault = getIntent().getExtras().getInt("custDefault", 0);
        }
        indexTv = findViewById(R.id.big_img_index_tv);
        ViewPager viewPager = findViewById(R.id.big_img_viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urlList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the page view itself, so identity is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = LayoutInflater.from(mContext).inflate(R.layout.viewpage_img_item, container, false);
                ImageView img = page.findViewById(R.id.my_pic_img);
                // Joined onto "", so a null entry is passed to Glide as the text "null".
                Glide.with(mContext).load("" + urlList.get(position)).into(img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        // Passing 0 for both animations after finish closes the viewer without an
                        // exit transition.
                        overridePendingTransition(0, 0);
                    }
                });
                // The adapter must add the page to the container itself; destroyItem removes that
                // same view.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the third of five pages shows "3/5".
                indexTv.setText((position + 1) + "/" + urlList.size());
            }
        });
        viewPager.setCurrentItem(custDefault);
        // Set directly, so the counter is filled for the opening page without waiting for a
        // page-change callback.
        indexTv.setText((custDefault + 1) + "/" + urlList.size());
    }

    @Override
    public void initData() {

    }
}

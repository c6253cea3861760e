/*
 * A full-screen image viewer that pages through the URL list given in the arguments, with a
 * "current/total" title and a row of dot indicators. onCreate reads the list and the start index.
 * initView then inflates one zoomable PhotoView page per URL up front, builds the adapter, sets
 * the title and finally creates the dots. The pages, the dots and dqIdex are shared by the
 * adapter, the page listener and the title. Both the close button and onDestroy clear Glide's
 * memory cache.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.tool.ScreenUtil;
import com.lorriza.maskparty.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class AlbumLookDialog extends BaseDialogFragment {
    public onNoOnclickListener noOnclickListener;
    private ArrayList<String> urlList = new ArrayList<>();
    private RxManager rxManager;
    private PagerAdapter pagerAdapter;
    private TextView mTitleTv;
    private ImageView picDelImg,pic_del_clost_img;
    public onYesOnclickListener yesOnclickListener;
    /**
     * A list passed here before onCreate is overwritten there by the "urlList" argument.
     */
    public void upplistinfo(ArrayList<String> urlList){
        this.urlList = urlList;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pic_del_layout3;
    }
    @Override
    protected void initEvent() {
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.TOP);
        // The attribute changes below override this size: both sides end up MATCH_PARENT, and the
        // DialogScaleAnim style is attached as the window animation.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.black);
        WindowManager.LayoutParams colorDrawable = window.getAttributes();
        colorDrawable.dimAmount = 0.0f; // 去除黑色背景
        colorDrawable.width = WindowManager.LayoutParams.MATCH_PARENT;
        colorDrawable.height = WindowManager.LayoutParams.MATCH_PARENT;
        colorDrawable.windowAnimations = R.style.DialogScaleAnim;
        window.setAttributes(colorDrawable);
    }
    private int custDefault = 0;//选中图片位置
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urlList = (ArrayList<String>) bundle.getSerializable("urlList");
        // Falls back to the first page when the arguments hold no index.
        custDefault = bundle.getInt("custDefault",0);
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        picDelImg = (ImageView) view.findViewById(R.id.pic_del_img);
        pic_del_clost_img = (ImageView) view.findViewById(R.id.pic_del_clost_img);
        mTitleTv = view.findViewById(R.id.pic_del_title_m_tv);
        group = (ViewGroup) view.findViewById(R.id.viewGroup);
        viewPager = (ViewPagerFixed)view.findViewById(R.id.pic_del_viewpage);
        // A null or empty list builds no pages, so the pager and the dot row both stay empty.
        if(null!=urlList&& urlList.size()>0){
            for (int i = 0; i < urlList.size(); i++) {
                // Each page is inflated once here and then reused by the adapter for as long as
                // the dialog lives. Its image skips Glide's memory cache.
                View view1 = LayoutInflater.from(activity).inflate(R.layout.viewpage_img_item,null);
                PhotoView mypicimg = (PhotoView) view1.findViewById(R.id.my_pic_img);
                Glide.with(activity).asDrawable().skipMemoryCache(true)
                        .load(""+urlList.get(i)).into(mypicimg);
                viewPages.add(view1);
            }
        }
        initAdpater();
        dqIdex = custDefault;
        // Example: custDefault 2 with five URLs shows "3/5". A null list counts as 0 pages.
        mTitleTv.setText((dqIdex + 1) + "/" + (null == urlList ? 0 : urlList.size()));
        initPointer();

    }
    private ImageView imageView;
    private ViewGroup group;
    private ViewPagerFixed viewPager;
    private ImageView[] imageViews;
    private List<View> viewPages = new ArrayList<>();
    /**
     * Index of the page on screen. onPageSelected keeps it in step with the pager, and it is used
     * for the title.
     */
    private int dqIdex = 0;

    /*初始化viewpage 适配器*/
    private void initAdpater() {
        // The adapter hands out the pre-built views. instantiateItem adds the stored view and
        // returns it as the key, and destroyItem only detaches it. isViewFromObject compares by
        // identity because the key is the view itself.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewPages.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(viewPages.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = viewPages.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
                return arg0 == arg1;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Called before the listener is added, so the opening page raises no onPageSelected. The
        // listener indexes imageViews and runs only on later page changes, by which time
        // initPointer has built the dots.
        viewPager.setCurrentItem(custDefault); //初始时显示哪个页面
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example with three pages and position 1: dot 1 gets hongdian22, dots 0 and 2 get
                // hongdian11, and the title reads "2/3".
                dqIdex = position ;
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[position].setBackgroundResource(R.drawable.hongdian22);
                    if (position != i) {
                        imageViews[i].setBackgroundResource(R.drawable.hongdian11);
                    }
                }
                mTitleTv.setText((dqIdex + 1) + "/" + urlList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void setSubView() {

        pic_del_clost_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing Glide's in-memory cache before dismissing drops the decoded images of
                // the pages; onDestroy does the same.
                Glide.get(activity).clearMemory();
                AlbumLookDialog.this.dismiss();
            }
        });
    }

     private void initPointer(){
         // Creates one dot per built page, each 25 by 25 pixels with 10-pixel side margins. The
         // dot at custDefault starts as hongdian22 and the rest as hongdian11.
         this.imageViews = new ImageView[viewPages.size()];
         for (int i = 0; i < imageViews.length; i++) {
             imageView = new ImageView(activity);
             LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(25, 25);
             linearParams.leftMargin = 10;
             linearParams.rightMargin = 10;
             imageView.setLayoutParams(linearParams);
             imageViews[i] = imageView;
             if (i ==custDefault) {
                 imageViews[i].setBackgroundResource(R.drawable.hongdian22);
             } else {
                 imageViews[i].setBackgroundResource(R.drawable.hongdian11);
             }
             group.addView(imageViews[i]);
         }
     }
    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }
    @Override
    protected void onCancel() {

    }
    public interface onNoOnclickListener {
        void onNoClick(boolean isCheck, int dqIdex);
    }

    public interface onYesOnclickListener {
        void onYesClick(int dqIdex);
    }
    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initImmersionBar() {}
    @Override
    public void onDestroy() {
        super.onDestroy();
        Glide.get(activity).clearMemory();
    }
}

/*
 * Full-screen black gallery over a list of album images: each entry becomes a zoomable page in a
 * ViewPager, with a row of dots for the current page and a "(n/total)" title. The current page
 * index dqIdex is the shared state: page changes update it together with the checkbox and the
 * paid-state icon, and every button passes it to the host through one of three listener
 * interfaces. A paid-state tap opens a TermDialog listing gold amounts, and the chosen package id
 * goes back through the camera listener. onCreate fills urlList, custDefault and dataPicMoney,
 * which initView then reads.
 */
package com.lorriza.maskparty.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.MineImgEntity;
import com.lorriza.maskparty.entity.MoneyListEntity;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class PicImgLookDialog extends BaseDialogFragment {
    private ImageView picDelImg;
    private ImageView pic_del_clost_img;
    private RxManager rxManager;
    public onNoOnclickListener noOnclickListener;
    public onYesOnclickListener yesOnclickListener;
    /**
     * Album entries, one page per entry; getStatus drives the checkbox and getIs_pay drives the
     * paid-state icon.
     */
    private List<MineImgEntity.DataBean> urlList=new ArrayList<>();
    private List<View> viewPages= new ArrayList<>();
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private ViewGroup group;
    private ImageView imageView;
    private ImageView[] imageViews;
    private int dqIdex=0;
    private TextView phoneAlbum;
    private CheckBox yuehoujifen_checkbox;
    /**
     * True when the current entry's is_pay is "1"; passed unchanged to the no and camera
     * listeners.
     */
    private boolean isHongbao;

    private ImageView yuehoujifen_checkbox2_img;
    private LinearLayout yuehoujifen_checkbox2_layout;

    /**
     * Page to open first, read from the "custDefault" argument (0 when absent); it must be a valid
     * index into urlList when the list is non-empty.
     */
    private int custDefault=0;
    private ArrayList<String> myArList=new ArrayList<>();

    private List<MoneyListEntity.DataBean> dataPicMoney;
    /**
     * Replaces the list reference; if this runs before onCreate, the "urlList" argument overwrites
     * it there.
     */
    public void upplistinfo(List<MineImgEntity.DataBean> urlList){
        this.urlList=urlList;
    }


    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.TOP);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.black);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.0f;//将背景阴影去掉
        // -1 is MATCH_PARENT, so these attributes replace the screen-width sizing set above and
        // make the window cover the whole screen in both directions.
        lp.width=-1;
        lp.height=-1;
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast: the caller must put a List of MineImgEntity.DataBean under "urlList"; if
        // the key is absent the list is null and no pages or dots are built.
        urlList = (List<MineImgEntity.DataBean>) bundle.getSerializable("urlList");
        custDefault = bundle.getInt("custDefault",0);

        // Gold packages for the paid-state picker; when null or empty the picker is never shown.
        dataPicMoney = (List<MoneyListEntity.DataBean>) bundle.getSerializable("dataPicMoney");
    }

    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        picDelImg = view.findViewById(R.id.pic_del_img);
        pic_del_clost_img = view.findViewById(R.id.pic_del_clost_img);

        group =  view.findViewById(R.id.viewGroup);
        phoneAlbum = view.findViewById(R.id.my_xiangce_title_tv);
        viewPager = view.findViewById(R.id.pic_del_viewpage);
        yuehoujifen_checkbox  = view.findViewById(R.id.yuehoujifen_checkbox);

        yuehoujifen_checkbox2_img = view.findViewById(R.id.yuehoujifen_checkbox2_img);
        yuehoujifen_checkbox2_layout = view.findViewById(R.id.yuehoujifen_checkbox2_layout);
        // Checkbox and icon are first set from entry 0, then set again below for custDefault, so
        // entry 0's values only remain when custDefault is 0.
        if(urlList!=null && urlList.size()>0) {

            // Concatenating with "" turns the status into text whatever its type, so 1 or "1"
            // checks the box and anything else, including null (which becomes "null"), clears it.
            if ("1".equals(""+urlList.get(0).getStatus())) {
                yuehoujifen_checkbox.setChecked(true);
            } else {
                yuehoujifen_checkbox.setChecked(false);
            }

            if ("1".equals(""+urlList.get(0).getIs_pay())) {
                isHongbao = true;
                yuehoujifen_checkbox2_img.setImageResource(R.drawable.pay_check_pic1);
            }else{
                isHongbao = false;
                yuehoujifen_checkbox2_img.setImageResource(R.drawable.pay_check_pic2);
            }

            // The paid-state control is hidden when the stored "User_Sex30" value is "1" and shown
            // for any other value.
            if ("1".equals("" + SharedPrefsUtils.getValue("User_Sex30"))) {
                AppUtils.setMyViewIsGone(yuehoujifen_checkbox2_layout);
            } else {
                AppUtils.setMyViewIsVisibity(yuehoujifen_checkbox2_layout);
            }

            // Pages are inflated once up front, so viewPages index i matches urlList index i; the
            // adapter, the dots and the page listener rely on that.
            for (int i = 0; i < urlList.size(); i++) {
                View viewI= LayoutInflater.from(activity).inflate(R.layout.viewpage_img_item,null);
                PhotoView imgI=viewI.findViewById(R.id.my_pic_img);
                Glide.with(activity)
                        .asDrawable()
                        .skipMemoryCache(true)  //true代表不能缓存 ，false代表能缓存
                        .error(R.drawable.zhanwei4)
                        .load(""+urlList.get(i).getUser_img())
                        .into(imgI);
                viewPages.add(viewI);
            }

        }
        // The adapter is created after viewPages is filled, because its count is read from that
        // list.
        initAdpater();

        // Example: custDefault 2 with 5 images shows "我的相册(3/5)" and the checkbox and icon of
        // entry 2.
        dqIdex=custDefault;
        if(urlList!=null && urlList.size()>0) {
        phoneAlbum.setText("我的相册("+(dqIdex+1)+"/"+urlList.size() +")" );
        if ("1".equals(""+urlList.get(dqIdex).getStatus())) {
            yuehoujifen_checkbox.setChecked(true);
        } else {
            yuehoujifen_checkbox.setChecked(false);
        }
        if ("1".equals(""+urlList.get(dqIdex).getIs_pay())) {
            isHongbao = true;
            yuehoujifen_checkbox2_img.setImageResource(R.drawable.pay_check_pic1);
        }else{
            isHongbao = false;
            yuehoujifen_checkbox2_img.setImageResource(R.drawable.pay_check_pic2);
        }

        }
        // The highlighted dot is chosen from custDefault, the same page the pager starts on.
        initPointer();
    }


    /**
     * The adapter serves the prebuilt page views instead of creating views per position; the pager
     * is then moved to the start page and a page listener is added.
     */
    private void initAdpater(){
        pagerAdapter=new PagerAdapter() {
            @Override
            public int getCount() {
                return viewPages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view==object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {//创建item

               // The same prebuilt view is attached each time its position is instantiated;
               // destroyItem detaches it so it can be attached again later.
               View view=viewPages.get(position);

                container.addView(view);

                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {       //页卡销毁

                container.removeView(viewPages.get(position));
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // The start page is set before the page listener is added, so onPageSelected is not called
        // for it; initView sets that page's title, checkbox and icon itself.
        viewPager.setCurrentItem(custDefault);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change keeps dqIdex, the title, the checkbox and the paid-state icon
                // in step with urlList at the new position.
                dqIdex=position;
                LogUtils.logd("当前page:"+position);
                phoneAlbum.setText("我的相册("+(dqIdex+1)+"/"+urlList.size() +")" );
                if ("1".equals(""+urlList.get(position).getStatus())) {
                    yuehoujifen_checkbox.setChecked(true);
                } else {
                    yuehoujifen_checkbox.setChecked(false);
                }

                if ("1".equals(""+urlList.get(position).getIs_pay())) {
                    isHongbao = true;
                    yuehoujifen_checkbox2_img.setImageResource(R.drawable.pay_check_pic1);
                }else{
                    isHongbao = false;
                    yuehoujifen_checkbox2_img.setImageResource(R.drawable.pay_check_pic2);
                }

                // highlight the indicator dot of the selected page
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[position].setBackgroundResource(R.drawable.hongdian22);
                    if (position != i) {
                        imageViews[i].setBackgroundResource(R.drawable.hongdian11);
                    }
                }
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
                // Releases Glide's in-memory image cache for this context before the dialog
                // closes.
                Glide.get(activity).clearMemory();
                dismiss();
            }
        });

        picDelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(yesOnclickListener!=null){
                    // Passes only the current page index; the host maps it back to its own list.
                    yesOnclickListener.onYesClick(dqIdex);
                }
            }
        });

        yuehoujifen_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(noOnclickListener!=null){
                    // By the time a CheckBox's click listener runs its checked state has already
                    // toggled, so isChecked() is the new value; the icon and checkbox views are
                    // handed over as well.
                    noOnclickListener.onNoClick(yuehoujifen_checkbox.isChecked(),dqIdex,yuehoujifen_checkbox2_img,isHongbao,yuehoujifen_checkbox);
                }
            }
        });

        yuehoujifen_checkbox2_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowGlobe();
            }
        });
    }


    /**
     * Rebuilds myArList from dataPicMoney and, when there are labels, shows a TermDialog with
     * them; with no packages the tap does nothing.
     */
    private void ShowGlobe(){

        if(dataPicMoney!=null && dataPicMoney.size()>0){

            if(myArList!=null){
                // Cleared first so repeated taps do not append a second copy of every label.
                myArList.clear();
            }

            for (int i = 0; i < dataPicMoney.size(); i++) {
                // Example: a package with gold 100 becomes the label "100金币".
                myArList.add(dataPicMoney.get(i).getGold()+"金币");
            }

        }

        if(myArList!=null && myArList.size()>0){
            Bundle bundle=new Bundle();
            bundle.putStringArrayList("termList",myArList);
            bundle.putBoolean("dialog_back",true);
            bundle.putBoolean("dialog_cancelable_touch_out_side",true);

            final TermDialog termDialog = (TermDialog) TermDialog.newInstance(TermDialog.class,bundle);
            termDialog.show(getChildFragmentManager(), TermDialog.class.getName());
            termDialog.setYesOnclickListener(new TermDialog.onYesOnclickListener() {
                @Override
                public void onYesClick(String content, int id) {
                    // id is used as an index into dataPicMoney, which matches the chosen label
                    // only because labels were added in the same order as the packages.
                    String packageId = ""+dataPicMoney.get(id).getPackage_id();
                    LogUtils.logd("isHongbao:"+isHongbao);
                    if(cameraOnclickListener!=null){
                        // isHongbao is the paid state of the page shown when the choice is made.
                        cameraOnclickListener.onCameraClick(yuehoujifen_checkbox2_img,isHongbao,dqIdex,packageId,yuehoujifen_checkbox);
                    }
                }
            });

            termDialog.setCancelOnclickListener(new TermDialog.onCancelOnclickListener() {
                @Override
                public void onCancelClick() {
                    if(termDialog!=null){
                        termDialog.dismiss();
                    }
                }
            });
        }
    }


    private void initPointer(){
        // One dot per page; with no pages the array is empty and nothing is added to the group.
        imageViews = new ImageView[viewPages.size()];
        for (int i = 0; i < imageViews.length; i++) {
            imageView = new ImageView(activity);
            // Sizes are in pixels: each dot is 25 by 25 with 10 on each side, so five pages take 5
            // × 45 = 225 pixels of the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(25, 25);
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            imageView.setLayoutParams(layoutParams);

            imageViews[i] = imageView;

            if (i == custDefault) {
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

    public onCameraOnclickListener cameraOnclickListener;

    public void setCameraOnclickListener(onCameraOnclickListener cameraOnclickListener) {
        this.cameraOnclickListener = cameraOnclickListener;
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.pic_del_layout2;
    }

    public interface onNoOnclickListener {
        void onNoClick(boolean isPublic, int position, ImageView imageView, boolean isHongbao, CheckBox yuehoujifen_checkbox);
    }
    public interface onYesOnclickListener {
        void onYesClick(int id);
    }

    public interface onCameraOnclickListener {
        void onCameraClick(ImageView imageView,boolean isHongbao,int dqIdex,String packageId,CheckBox yuehoujifen_checkbox);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCancel() {

    }

}

/*
 * Binds post entries into list rows. Each bind fills the name, time, text, badge, gender icon and
 * avatar, sets the like and comment controls, and fills a nested three-column grid with at most
 * three images. No action is taken here: every clickable part forwards the bound item, an integer
 * type code and a position to the one IconMyViewClickListener set through
 * setMyIconItemClickListener, and the caller tells actions apart by that code. The like control's
 * icon and code depend on whether the id stored under the "UserId30" preference appears in the
 * item's thumb list.
 */
package com.lorriza.maskparty.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.MuserListEntity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.MyRecyclerViewGlideLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态
 *
 */

public class TheDynamicRvAdapter extends BaseQuickAdapter<MuserListEntity.DataBean, BaseViewHolder> {

    private int position = -1;//记录选中item位置


    /**
     * This one receiver serves every click in every row. Each handler checks it for null, so
     * clicks are dropped until setMyIconItemClickListener is called.
     */
    private IconMyViewClickListener mItemClickListener;


    /**
     * 切换选中状态,
     *
     * @param position
     */

    public void setSelectOK(int position) {
        this.position = position;//记录选中的位置
        notifyItemChanged(position);//只刷新当前选择项
    }


    public TheDynamicRvAdapter() {
        super(R.layout.dynamic_rv_item1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MuserListEntity.DataBean item) {

        // The layout position is read once per bind. The handlers below capture this value and
        // report it as the row position.
        int position0 = helper.getLayoutPosition();

        helper.setVisible(R.id.dy_rv_item1_more_img, false);//加好友

        helper.setText(R.id.dy_rv_item1_tv1, "" + item.getUsername());//姓名
        helper.setText(R.id.dy_rv_item1_tv2, item.getCreated_at() + "发布");//发布时间

        // The content view is shown only for non-null, non-empty text. The null test must come
        // first, because "" + null yields the non-empty string "null".
        if (item.getDes() != null && !TextUtils.isEmpty("" + item.getDes())) {
            helper.setGone(R.id.dy_rv_item1_content_tv, true);
        } else {
            helper.setGone(R.id.dy_rv_item1_content_tv, false);
        }
        // The text is set even when the view is gone, so a null description becomes "null" in a
        // hidden view.
        helper.setText(R.id.dy_rv_item1_content_tv, "" + item.getDes());//内容


        String status = "" + item.getStatus();//认证 vip
        // A null status becomes "null", matches neither value, and hides the badge.
        if ("已认证".equals(status) || "vip".equals(status)) {//认证或vip
            helper.setGone(R.id.d_is_vip_pic, true);
        } else {
            helper.setGone(R.id.d_is_vip_pic, false);
        }

        // The same badge view takes its background from gender: "0" selects main_new_pic9, and any
        // other value, including a null turned into "null", selects main_new_pic8.
        if ("0".equals("" + item.getGender())) {//性别图标
            helper.setBackgroundRes(R.id.d_is_vip_pic, R.drawable.main_new_pic9);

        } else {
            helper.setBackgroundRes(R.id.d_is_vip_pic, R.drawable.main_new_pic8);
        }


        //设置头像
        ImageView iv = helper.getView(R.id.dy_rv_item1_img);
        String sex = "" + item.getGender();
        // The fallback avatar starts as moren_nv and switches to moren_nan only for gender "1".
        // For values other than "0" and "1", the gender icon is cleared but moren_nv stays the
        // fallback.
        int fal = R.drawable.moren_nv;
        //性别的图片
        if ("0".equals(sex)) {
            helper.setImageResource(R.id.dy_rv_item1_sex_img, R.drawable.gc_pic1);
        } else if ("1".equals(sex)) {
            fal = R.drawable.moren_nan;
            helper.setImageResource(R.id.dy_rv_item1_sex_img, R.drawable.gc_pic2);
        } else {
            helper.setImageDrawable(R.id.dy_rv_item1_sex_img, null);
        }

        //头像
        GlideUtils.loadCircle(mContext, iv, "" + item.getAvatar(), fal);


        String thumb_num = "" + item.getThumb_num();
        //判断自己的用户id 点蓝点红 是否为空
        List<String> listrat = item.getThumb_list();

        // The current user id comes from preferences under "UserId30" and is compared as a string
        // with each thumb list entry.
        String userId = "" + SharedPrefsUtils.getValue("UserId30");

        // Each non-matching entry sets dy_dz_pic1 and code 1, and a match sets dy_dz_pic2 and code
        // 199 and stops. Example: list ["5","7"] with user "7" first sets code 1 at k=0, then code
        // 199 at k=1.
        if (listrat != null && listrat.size() > 0) {
            for (int k = 0; k < listrat.size(); k++) {

                if (userId.equals("" + listrat.get(k))) {//如果找到了自己，那么就变红色
                    helper.setImageResource(R.id.dy_rv_item1_dianzan_img, R.drawable.dy_dz_pic2);

                    helper.getView(R.id.dy_item1_zan_bm_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClickListener != null) {
                                mItemClickListener.onItemClick(v, item, 199, position0);
                            }
                        }
                    });

                    // Without this break, a later non-matching entry would set the icon back to
                    // dy_dz_pic1 and the code back to 1.
                    break;
                } else {
                    //蓝色点赞
                    helper.setImageResource(R.id.dy_rv_item1_dianzan_img, R.drawable.dy_dz_pic1);

                    helper.getView(R.id.dy_item1_zan_bm_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClickListener != null) {
                                mItemClickListener.onItemClick(v, item, 1, position0);
                            }
                        }
                    });
                }
            }
        } else {//蓝色点赞
            // A null or empty thumb list always gives dy_dz_pic1 and code 1.
            helper.setImageResource(R.id.dy_rv_item1_dianzan_img, R.drawable.dy_dz_pic1);

            helper.getView(R.id.dy_item1_zan_bm_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, item, 1, position0);
                    }
                }
            });
        }


        //点赞数量
        if (item.getThumb_num() > 0) {
            helper.setText(R.id.dy_rv_item1_dianzan_tv, "" + item.getThumb_num());
        } else {
            // Zero and negative counts both display "0".
            helper.setText(R.id.dy_rv_item1_dianzan_tv, "0");
        }

        //评论数量
        int co = item.getComment_num();
        // A count of zero or below shows "0" with color_90_FF000000 and square_class_pic8. A
        // positive count shows the number with color_90_FFFF9A00 and square_class_pic7.
        if (co <= 0) {
            helper.setText(R.id.dy_rv_item1_pinglun_tv, "0");//评论
            helper.setTextColor(R.id.dy_rv_item1_pinglun_tv, mContext.getResources().getColor(R.color.color_90_FF000000));
            helper.setImageResource(R.id.dy_rv_item1_pinglun_ig, R.drawable.square_class_pic8);//灰色
        } else {//大于0
            helper.setText(R.id.dy_rv_item1_pinglun_tv, "" + co);
            helper.setTextColor(R.id.dy_rv_item1_pinglun_tv, mContext.getResources().getColor(R.color.color_90_FFFF9A00));
            helper.setImageResource(R.id.dy_rv_item1_pinglun_ig, R.drawable.square_class_pic7);
        }


        // A fresh image adapter is created on every bind, so a recycled row never shows images
        // from the item it held before.
        DyOneImgRvAdapter mImgAdapter = new DyOneImgRvAdapter();

        RecyclerView rv = helper.getView(R.id.dy_namic_item_img_rv);
        // The decoration is added only once per RecyclerView. Rows are recycled and rebound, and
        // each extra decoration would add its spacing again. Arguments: 3 columns, spacing 20,
        // edges excluded.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        }

        // This container holds the image grid and is shown or hidden by whether the item has
        // images.
        LinearLayout faxianLin = helper.getView(R.id.dy_namic_item_img_linlayout);

        ImageView img1 = helper.getView(R.id.dy_rv_item1_pic_img1);
        ImageView img2 = helper.getView(R.id.dy_rv_item1_pic_img2);
        ImageView img3 = helper.getView(R.id.dy_rv_item1_pic_img3);


        // A new three-column manager, matching the decoration's column count, is attached on each
        // bind with scrolling turned off.
        MyRecyclerViewGlideLayoutManager manager = new MyRecyclerViewGlideLayoutManager(mContext, 3);
        manager.setScrollEnabled(false);//禁止滑动
        rv.setLayoutManager(manager);


        rv.setAdapter(mImgAdapter);

        //图片
        List<MuserListEntity.DataBean.ImgBean> list = item.getUpdates_img();
        if (list != null && list.size() > 0) {

            AppUtils.setMyViewIsVisibity(faxianLin);

            // subList is a view of the first three beans and is only read here. Example: five
            // images yield the URLs of entries 0, 1 and 2.
            if (list.size() > 3) {//判断 是否 大于 3 张
                list = list.subList(0, 3);//截取
            }

            List<String> imgList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // A null URL is passed on as the string "null".
                imgList.add("" + list.get(i).getUrl());
            }

            mImgAdapter.setNewData(imgList);
        } else {
            // A null or empty image list hides the whole container.
            AppUtils.setMyViewIsGone(faxianLin);
        }

        // This handler reports code 990 with the tapped image's index in the grid (0 to 2) as
        // position, not the row position. Its parameter shadows the position field.
        mImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, item, 990, position);
                }
            }
        });

        //1 本地照片
        helper.getView(R.id.dy_rv_item1_pic_img1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Codes 3, 4 and 5 identify the fixed views dy_rv_item1_pic_img1 to img3, each
                    // reported with the row position.
                    mItemClickListener.onItemClick(v, item, 3, position0);
                }
            }
        });

        //2 本地照片
        helper.getView(R.id.dy_rv_item1_pic_img2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, item, 4, position0);
                }
            }
        });

        //3 本地照片
        helper.getView(R.id.dy_rv_item1_pic_img3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, item, 5, position0);
                }
            }
        });


        //4对动态评论
        helper.getView(R.id.dynamic_rv_dt_pinglun_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Tapping the comment layout reports code 599 with the row position.
                    mItemClickListener.onItemClick(v, item, 599, position0);
                }
            }
        });


    }


    /**
     * This replaces any earlier listener. Handlers read the field when a click happens, not at
     * bind time, so rows that are already bound use the new listener too.
     */
    public void setMyIconItemClickListener(IconMyViewClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    //此处需要定义一个接口
    public interface IconMyViewClickListener {
        //参数依次为点击的View、数据、点击类型、位置position
        void onItemClick(View view, MuserListEntity.DataBean itemDate, int IdType, int position);
    }


}

/*
 * Binds activity entries into list rows. Each bind fills text about the poster and the activity,
 * shows the signup label from the stop flag, joins the date goals into one line, sets the like and
 * comment controls, and fills a nested three-column grid with at most three images. Every
 * clickable part forwards the bound item, an integer code and a position to the one
 * IconMyViewClickListener set through setMyItemClickListener. Codes: 1 for the signup layout, 2
 * for the signup count, 2612 for comments, 213 or 3 for the like control, and 962 for a grid
 * image. The like code depends on whether the id stored under "UserId30" appears in the item's
 * thumb list.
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
import com.lorriza.maskparty.entity.UserMoveAboutEntity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.MyRecyclerViewGlideLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事主页
 *
 */

public class UserMoveAboutRvAdapter extends BaseQuickAdapter<UserMoveAboutEntity.DataBean, BaseViewHolder> {


    private int position = -1;//记录选中item位置

    /**
     * This one receiver serves every click in every row. Each handler checks it for null, so
     * clicks are dropped until setMyItemClickListener is called.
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

    public UserMoveAboutRvAdapter() {
        super(R.layout.dynamic_rv_item2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserMoveAboutEntity.DataBean item) {

        // The layout position is read once per bind. Every handler except the image grid's
        // captures this value as the row position.
        int position0 = helper.getLayoutPosition();

        helper.setVisible(R.id.dy_rv_item2_more_img, false);//加好友

        helper.setText(R.id.dy_rv_item2_tv1, "" + item.getUsername());//姓名
        helper.setText(R.id.dy_rv_item2_tv2, item.getCreated_at() + "发布");//发布时间
        helper.setText(R.id.dy_namic_rv_item2_content_tv, "" + item.getDes());//发布的内容
        // The category id is written as it is, and a null shows as "null".
        helper.setText(R.id.dy_item2_center_tv1, "" + item.getCategory_id());//分类 兴趣
        helper.setText(R.id.dy_item2_center_tv2, "" + item.getCity());//城市
        // Start time and period are joined with one space. A null part appears as "null".
        helper.setText(R.id.dy_item2_center_tv3, item.getActivity_at() + " " + item.getPeriod());//时间
        // TextUtils.isEmpty treats both null and "" as empty, and either case hides the content
        // view whose text was set above.
        if (!TextUtils.isEmpty(item.getDes())) {
            helper.setGone(R.id.dy_namic_rv_item2_content_tv, true);
        } else {
            helper.setGone(R.id.dy_namic_rv_item2_content_tv, false);
        }

        //是否结束
        String is_stop = "" + item.getIs_stop();

        // "0" and "2" both show "我要报名", and "1" shows "已结束". Any other value, including a null
        // turned into "null", sets no text here and leaves whatever the view already shows.
        if ("0".equals(is_stop)) {
            helper.setText(R.id.dy_item2_bm_layout123, "我要报名");//报名
        } else if ("1".equals(is_stop)) {
            helper.setText(R.id.dy_item2_bm_layout123, "已结束");//已经结束
        } else if ("2".equals(is_stop)) {
            helper.setText(R.id.dy_item2_bm_layout123, "我要报名");//报名
        }


        List<String> list = item.getDate_goal();//约会期望
        // The goal text is cleared first, so a row whose goal list is null or empty does not keep
        // text from an earlier bind.
        helper.setText(R.id.dy_item2_center_tv4, "");
        if (list != null) {
            String str = "";
            // Each goal is followed by a slash, and the last slash is then cut off. Example:
            // ["A","B"] builds "A/B/" and shows "约会期望：A/B". An empty list leaves str empty, so
            // nothing is set.
            for (int n = 0; n < list.size(); n++) {
                str = str + list.get(n) + "/";
            }
            if (str.length() > 0) {
                helper.setText(R.id.dy_item2_center_tv4, "约会期望：" + str.substring(0, str.length() - 1));
            }
        }

        // A count of zero or below hides the count view. A positive count shows it, for example 4
        // as "报名人数(4)".
        if (item.getDue_num() <= 0) {//报名人数
            helper.setGone(R.id.dy_item2_bm_num_tv, false);
        } else {
            helper.setGone(R.id.dy_item2_bm_num_tv, true);
            helper.setText(R.id.dy_item2_bm_num_tv, "报名人数(" + item.getDue_num() + ")");

        }

        // The status is not prefixed with "" here. A null value simply fails both equals checks
        // and hides the badge.
        String status = item.getStatus();//认证 vip
        if ("已认证".equals(status) || "vip".equals(status)) {//认证或vip
            helper.setGone(R.id.dy_is_vip_img, true);
        } else {
            helper.setGone(R.id.dy_is_vip_img, false);
        }

        // The badge background is main_new_pic9 for gender "0" and main_new_pic8 for any other
        // value, including null.
        if ("0".equals("" + item.getGender())) {//性别图标
            helper.setBackgroundRes(R.id.dy_is_vip_img, R.drawable.main_new_pic9);
        } else {
            helper.setBackgroundRes(R.id.dy_is_vip_img, R.drawable.main_new_pic8);
        }


        //设置头像
        ImageView iv = helper.getView(R.id.dy_rv_item2_img);
        String sex = "" + item.getGender();
        // The fallback avatar starts as moren_nv and switches to moren_nan only for gender "1".
        // For other values, the top gender icon is cleared.
        int fal = R.drawable.moren_nv;
        //性别的图片
        if ("0".equals(sex)) {
            helper.setImageResource(R.id.dy_item2_top_img, R.drawable.gc_pic1);
        } else if ("1".equals(sex)) {
            fal = R.drawable.moren_nan;
            helper.setImageResource(R.id.dy_item2_top_img, R.drawable.gc_pic2);
        } else {
            helper.setImageDrawable(R.id.dy_item2_top_img, null);
        }

        //头像
        GlideUtils.loadCircle(mContext, iv, "" + item.getAvatar(), fal);


        //1约会报名
        helper.getView(R.id.dy_item2_bm_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Tapping the signup layout reports code 1 with the row position.
                    mItemClickListener.onItemClick(v, item, 1, position0);
                }
            }
        });

        //2约会报名
        helper.getView(R.id.dy_item2_bm_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, item, 1, position0);
                }
            }
        });

        //3 约会人数
        helper.getView(R.id.dy_item2_bm_num_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Tapping the signup count view reports code 2. That view is gone when the
                    // count is zero or below, so this code only comes from rows with signups.
                    mItemClickListener.onItemClick(v, item, 2, position0);
                }
            }
        });

        //4 对约会评论
        helper.getView(R.id.huodong_pinglun_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Tapping the comment layout reports code 2612 with the row position.
                    mItemClickListener.onItemClick(v, item, 2612, position0);
                }
            }
        });


        //判断自己的用户id 点蓝点红 是否为空
        List<String> listrat = item.getThumb_list();
        // The current user id comes from preferences under "UserId30" and is compared as a string
        // with each thumb list entry.
        String userId = "" + SharedPrefsUtils.getValue("UserId30");

        //对动态点赞
        if (listrat != null && listrat.size() > 0) {
            // Each non-matching entry sets dy_dz_pic1 and code 3, and a match sets dy_dz_pic2 and
            // code 213 and stops. Example: ["5","7"] with user "7" ends at k=1 with code 213.
            for (int k = 0; k < listrat.size(); k++) {

                if (userId.equals("" + listrat.get(k))) {//如果找到了自己，那么就变红色
                    helper.setImageResource(R.id.dy_rv_item2_dianzan_img, R.drawable.dy_dz_pic2);

                    //10对动态取消点赞
                    helper.getView(R.id.dynamic_rv_zan_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClickListener != null) {
                                mItemClickListener.onItemClick(v, item, 213, position0);
                            }
                        }
                    });

                    // Without this break, a later non-matching entry would set the icon back to
                    // dy_dz_pic1 and the code back to 3.
                    break;
                } else {//蓝色点赞
                    helper.setImageResource(R.id.dy_rv_item2_dianzan_img, R.drawable.dy_dz_pic1);
                    //5 对动态点赞
                    helper.getView(R.id.dynamic_rv_zan_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClickListener != null) {
                                mItemClickListener.onItemClick(v, item, 3, position0);
                            }
                        }
                    });
                }
            }
        } else {//蓝色点赞
            // A null or empty thumb list always gives dy_dz_pic1 and code 3.
            helper.setImageResource(R.id.dy_rv_item2_dianzan_img, R.drawable.dy_dz_pic1);
            //6 对动态点赞
            helper.getView(R.id.dynamic_rv_zan_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, item, 3, position0);
                    }
                }
            });
        }


        //8点赞数量
        if (item.getThumb_num() > 0) {
            helper.setText(R.id.dy_rv_item2_dianzan_tv, "" + item.getThumb_num());
        } else {
            // Zero and negative counts both display "0".
            helper.setText(R.id.dy_rv_item2_dianzan_tv, "0");
        }

        //9评论数量
        int co = item.getComment_num();
        // A count of zero or below shows "0" with color_90_FF000000 and square_class_pic8. A
        // positive count shows the number with color_90_FFFF9A00 and square_class_pic7.
        if (co <= 0) {
            helper.setText(R.id.dy_rv_item2_pinglun_tv, "0");//评论
            helper.setTextColor(R.id.dy_rv_item2_pinglun_tv, mContext.getResources().getColor(R.color.color_90_FF000000));
            helper.setImageResource(R.id.dy_rv_item2_pinglun_img, R.drawable.square_class_pic8);//灰色
        } else {//大于0
            helper.setText(R.id.dy_rv_item2_pinglun_tv, "" + co);
            helper.setTextColor(R.id.dy_rv_item2_pinglun_tv, mContext.getResources().getColor(R.color.color_90_FFFF9A00));
            helper.setImageResource(R.id.dy_rv_item2_pinglun_img, R.drawable.square_class_pic7);
        }


        // A fresh image adapter is created on every bind, so a recycled row never shows images
        // from the item it held before.
        DyOneImgRvAdapter mImgAdapter = new DyOneImgRvAdapter();

        RecyclerView rv = helper.getView(R.id.dy_namic_item2_img_rv);
        // The decoration is added only once per RecyclerView, because a recycled row rebinds and
        // each extra decoration would add its spacing again. Arguments: 3 columns, spacing 20,
        // edges excluded.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        }

        // A new three-column manager, matching the decoration, is attached on each bind with
        // scrolling turned off.
        MyRecyclerViewGlideLayoutManager manager = new MyRecyclerViewGlideLayoutManager(mContext, 3);
        manager.setScrollEnabled(false);//禁止滑动
        rv.setLayoutManager(manager);

        rv.setAdapter(mImgAdapter);

        LinearLayout faxianLin = helper.getView(R.id.dy_namic_item2_img_linlayout);

        //图片
        List<UserMoveAboutEntity.DataBean.ImgBean> imgBeanList = item.getActivity_img();
        // A null or empty image list hides the container below, and the new adapter stays empty.
        if (imgBeanList != null && imgBeanList.size() > 0) {

            AppUtils.setMyViewIsVisibity(faxianLin);

            // subList is a view of the first three beans and is only read here. Example: four
            // images yield the URLs of entries 0, 1 and 2.
            if (imgBeanList.size() > 3) {//判断 是否 大于 3 张
                imgBeanList = imgBeanList.subList(0, 3);//截取
            }

            List<String> imgList = new ArrayList<>();
            for (int i = 0; i < imgBeanList.size(); i++) {
                // A null URL is passed on as the string "null".
                imgList.add("" + imgBeanList.get(i).getUrl());
            }

            mImgAdapter.setNewData(imgList);
        } else {
            AppUtils.setMyViewIsGone(faxianLin);
        }

        // This handler reports code 962 with the tapped image's index in the grid (0 to 2) as
        // position, not the row position. Its parameter shadows the position field.
        mImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, item, 962, position);
                }
            }
        });


    }


    /**
     * This replaces any earlier listener. Handlers read the field when a click happens, so rows
     * that are already bound use the new listener too.
     */
    public void setMyItemClickListener(IconMyViewClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    //此处需要定义一个接口
    public interface IconMyViewClickListener {
        //参数依次为点击的View、数据、点击类型、位置position
        void onItemClick(View view, UserMoveAboutEntity.DataBean itemDate, int IdType, int position);
    }


}

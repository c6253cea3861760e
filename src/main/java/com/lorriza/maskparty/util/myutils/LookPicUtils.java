/*
 * Opens image viewers. Three methods show a dialog fragment made by BaseDialogFragment.newInstance
 * from a Bundle of arguments. showPicByUrl2 instead starts BigImgViewActivity with the URLs and
 * the on-screen bounds of a source view. Arguments travel under string keys such as urlList and
 * custDefault, so a key renamed here must also be renamed where the receiving screen reads it.
 * Each dialog is shown on the supplied FragmentManager with its class name as tag.
 */
package com.lorriza.maskparty.util.myutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.lorriza.maskparty.entity.ImgOptionEntity;
import com.lorriza.maskparty.entity.UserDetailsEntity;
import com.lorriza.maskparty.ui.square.BigImgViewActivity;
import com.lorriza.maskparty.view.dialog.AlbumLookDialog;
import com.lorriza.maskparty.view.dialog.BaseDialogFragment;
import com.lorriza.maskparty.view.dialog.CamerLookDialog;
import com.lorriza.maskparty.view.dialog.LookPicDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LookPicUtils {

    /**
     * Wraps one URL for LookPicDialog and returns the shown dialog so the caller can dismiss it
     * later; concatenating with an empty prefix turns a null URL into the text null.
     */
    public static BaseDialogFragment showPicByUrl(FragmentManager fragmentManager, String imgUrl) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        bundle.putString("imgUrl", "" + imgUrl);
        LookPicDialog givTypeDialog = (LookPicDialog) LookPicDialog.newInstance(LookPicDialog.class, bundle);
        givTypeDialog.show(fragmentManager, LookPicDialog.class.getName());
        return givTypeDialog;
    }

    public static void showPicByUrl(FragmentManager fragmentManager, List<String> urlList, int showD) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        // The cast works for an ArrayList but throws ClassCastException for a list type that is
        // not Serializable; showD is boxed to an Integer under custDefault.
        bundle.putSerializable("urlList", (Serializable) urlList);
        bundle.putSerializable("custDefault", showD);
        AlbumLookDialog givTypeDialog = (AlbumLookDialog) AlbumLookDialog.newInstance(AlbumLookDialog.class, bundle);
        givTypeDialog.show(fragmentManager, AlbumLookDialog.class.getName());
    }


    /**
     * urlList must not be null, because its size drives both loops; an empty list still starts the
     * activity, just with no entries.
     */
    public static void showPicByUrl2(Activity activity,List<String> urlList, int showD, View v) {
        Bundle args = new Bundle();
        args.putSerializable("urlList", (Serializable) urlList);
        args.putSerializable("custDefault", showD);
        List<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < urlList.size(); i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 居中裁剪显示
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
        }
        ArrayList<ImgOptionEntity> optionEntities = new ArrayList<>();
        int[] mTempLocation = new int[2];
        for (int i = 0; i < imageViews.size(); i++) {
            // The same view v is measured on every pass, and getLocationOnScreen refills the
            // shared array with x then y. With v at x 40, y 300 and a size of 200 by 150, every
            // ImgOptionEntity is (40, 300, 200, 150), differing only in its URL.
            v.getLocationOnScreen(mTempLocation);
            ImgOptionEntity imgOptionEntity = new ImgOptionEntity(mTempLocation[0], mTempLocation[1], v.getWidth(), v.getHeight());
            imgOptionEntity.setImgUrl("" + urlList.get(i));
            optionEntities.add(imgOptionEntity);
        }
        args.putParcelableArrayList("optionEntities", optionEntities);

        Intent intent=new Intent(activity, BigImgViewActivity.class);
        intent.putExtras(args);
        activity.startActivity(intent);
        // Passing 0 for both animations turns off the default activity transition.
        activity.overridePendingTransition(0,0);
    }

    /**
     * Album entries take the place of plain URLs, and the tagid and imgtime strings go along for
     * CamerLookDialog; the list cast to Serializable follows the same rule as in showPicByUrl.
     */
    public static void showPicByUrl66(FragmentManager fragmentManager, List<UserDetailsEntity.DataBean.AlbumBean> urlList, int showD,String tagid,String imgtime) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        bundle.putSerializable("urlList", (Serializable) urlList);
        bundle.putSerializable("custDefault", showD);
        bundle.putSerializable("tagid", tagid);
        bundle.putSerializable("imgtime", imgtime);
        CamerLookDialog givTypeDialog = (CamerLookDialog) CamerLookDialog.newInstance(CamerLookDialog.class, bundle);
        givTypeDialog.show(fragmentManager, CamerLookDialog.class.getName());
    }



}

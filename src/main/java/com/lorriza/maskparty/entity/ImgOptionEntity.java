/*
 * Carries a thumbnail's on-screen rect and an image address through an Android Parcel. The rect
 * comes in through the public constructor, and the address is added afterwards with setImgUrl.
 */
package com.lorriza.maskparty.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Screen rect of a thumbnail and the picture it shows, handed to {@code BigImgViewActivity} in the
 * "optionEntities" list so the viewer can open from that rect.
 */
public class ImgOptionEntity implements Parcelable {
    private int left;
    private int top;
    private int width;
    private int height;
    private String imgUrl;

    /**
     * Leaves imgUrl null until setImgUrl is called; a null imgUrl is written and read back as
     * null.
     */
    public ImgOptionEntity(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * Must read in the same order writeToParcel writes: left, top, width, height, imgUrl. A rect
     * (10, 20, 300, 200) comes back as left 10, top 20, width 300, height 200, and reordering only
     * one side shifts every value.
     */
    protected ImgOptionEntity(Parcel in) {
        left = in.readInt();
        top = in.readInt();
        width = in.readInt();
        height = in.readInt();
        imgUrl = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild single objects and arrays.
     */
    public static final Creator<ImgOptionEntity> CREATOR = new Creator<ImgOptionEntity>() {
        @Override
        public ImgOptionEntity createFromParcel(Parcel in) {
            return new ImgOptionEntity(in);
        }

        @Override
        public ImgOptionEntity[] newArray(int size) {
            return new ImgOptionEntity[size];
        }
    };

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(imgUrl);
    }
}

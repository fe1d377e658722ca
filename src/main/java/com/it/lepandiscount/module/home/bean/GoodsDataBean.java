/*
 * Goods item that is passed between screens through a Parcel. writeToParcel writes the ten fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The image list is written with writeStringList and read with createStringArrayList.
 * Apart from setSmallImages, the fields have no setters and are filled only from a Parcel or by a
 * JSON parser.
 */
package com.it.lepandiscount.module.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One goods item. Parcelable so it can be handed to the detail screen in an Intent. Prices and
 * amounts are kept as the strings the server sends; couponAmount is null when there is no coupon.
 */
public class GoodsDataBean implements Parcelable {
    private String itemId;
    private String title;
    private String pictUrl;
    private List<String> smallImages;
    private String zkFinalPrice;
    private String lwzkPrice;
    private String rebateMoney;
    private String couponAmount;
    private String couponStartTime;
    private String couponEndTime;

    protected GoodsDataBean(Parcel in) {
        itemId = in.readString();
        title = in.readString();
        pictUrl = in.readString();
        // If a null list was written, createStringArrayList returns null, so getSmallImages can
        // still be null after the transfer.
        smallImages = in.createStringArrayList();
        zkFinalPrice = in.readString();
        lwzkPrice = in.readString();
        rebateMoney = in.readString();
        couponAmount = in.readString();
        couponStartTime = in.readString();
        couponEndTime = in.readString();
    }

    // The write order must match the read order in the constructor above.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(title);
        dest.writeString(pictUrl);
        dest.writeStringList(smallImages);
        dest.writeString(zkFinalPrice);
        dest.writeString(lwzkPrice);
        dest.writeString(rebateMoney);
        dest.writeString(couponAmount);
        dest.writeString(couponStartTime);
        dest.writeString(couponEndTime);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<GoodsDataBean> CREATOR = new Creator<GoodsDataBean>() {
        @Override
        public GoodsDataBean createFromParcel(Parcel in) {
            // The framework calls this to rebuild the item from the Parcel written by
            // writeToParcel.
            return new GoodsDataBean(in);
        }

        @Override
        public GoodsDataBean[] newArray(int size) {
            // The framework uses this to size arrays of unparceled items; the slots start out
            // null.
            return new GoodsDataBean[size];
        }
    };

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public List<String> getSmallImages() {
        return smallImages;
    }

    /**
     * Stores the given reference as it is, so later changes to that list show up in this item.
     */
    public void setSmallImages(List<String> smallImages) {
        this.smallImages = smallImages;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public String getLwzkPrice() {
        return lwzkPrice;
    }

    public String getRebateMoney() {
        return rebateMoney;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }
}

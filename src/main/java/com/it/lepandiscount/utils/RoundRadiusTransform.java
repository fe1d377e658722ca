/*
 * Glide bitmap transformation that crops to the target size, then rounds the chosen corners with
 * one radius. Its identity in Glide's caches is the key built from the class id, the radius and
 * the four corner flags. equals, hashCode and updateDiskCacheKey all use that key, so two
 * instances with the same settings share cached results. Changing the corner flags changes the
 * key, so they belong set before the transform is given to Glide.
 */
package com.it.lepandiscount.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 圆角变换: center-crops the image and rounds only the corners chosen with setNeedCorner
 * (all four by default).
 */
public class RoundRadiusTransform extends BitmapTransformation {

    private static final String ID = "com.it.lepandiscount.utils.RoundRadiusTransform";

    private final int radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public RoundRadiusTransform(int radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded on the final output size, not on the source
        // image.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // 不需要圆角的角半径为 0
        return TransformationUtils.roundedCorners(pool, source, leftTop ? radius : 0, rightTop ? radius : 0,
                rightBottom ? radius : 0, leftBottom ? radius : 0);
    }

    private String getKey() {
        // The key is plain concatenation; for example, radius 8 with all flags true appends
        // "8truetruetruetrue" to the id.
        return ID + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public boolean equals(Object o) {
        // Two transforms are equal only when radius and all four flags match, which Glide's memory
        // cache relies on.
        return o instanceof RoundRadiusTransform && ((RoundRadiusTransform) o).getKey().equals(getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET is Glide's UTF-8 constant from the Key interface, so the disk cache key matches
        // the in-memory key.
        messageDigest.update(getKey().getBytes(CHARSET));
    }
}

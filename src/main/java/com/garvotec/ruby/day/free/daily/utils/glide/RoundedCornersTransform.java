/*
 * A Glide bitmap transformation whose identity is its radius. equals, hashCode and the disk cache
 * key all combine the class name with the radius. As a result, two instances with the same radius
 * share cached results, and instances with different radii never do.
 */
package com.garvotec.ruby.day.free.daily.utils.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the image's corners with the given radius in pixels.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    /**
     * The class name's bytes, written first into the disk cache key.
     */
    private static final byte[] ID = RoundedCornersTransform.class.getName().getBytes(Charset.forName("UTF-8"));
    private final int radius;

    public RoundedCornersTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output size plays no part here; the corners are cut using the radius
        // alone, and the bitmap for the result comes from Glide's pool.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals: equal radii give equal hashes.
        return RoundedCornersTransform.class.getName().hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
        // The radius is written as four big-endian bytes, so radii 8 and 16 produce different
        // keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}

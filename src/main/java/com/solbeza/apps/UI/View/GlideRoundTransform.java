/*
 * Rounds a bitmap's corners for Glide, with a radius fixed in pixels when the object is built.
 * equals, hashCode and the disk cache key all depend on that radius, so Glide treats two instances
 * with the same radius as one transformation and caches their results together.
 */
package com.solbeza.apps.UI.View;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds an image's corners by the given number of dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.solbeza.apps.UI.View.GlideRoundTransform";

    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        // Converts dp to px once: 10 dp at density 1.5 gives Math.round(15.0) = 15 px.
        radius = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; only the corners change.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}

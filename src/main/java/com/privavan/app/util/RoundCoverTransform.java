/*
 * Centre-crops a cover to a fixed width and height with Glide, then paints it through a bitmap
 * shader as a rounded rectangle onto a new ARGB bitmap.
 */
package com.privavan.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Crops a cover image to width x height (centre crop) and rounds its corners by radius pixels.
 */
public class RoundCoverTransform extends BitmapTransformation {

    private final int radius;
    private final int width;
    private final int height;

    public RoundCoverTransform(Context context, int radius, int width, int height) {
        super(context);
        this.radius = radius;
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The constructor's width and height are used, not Glide's outWidth and outHeight, so
        // every result has the same size.
        Bitmap cropped = TransformationUtils.centerCrop(null, toTransform, width, height);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP tiling never shows, because the cropped bitmap already matches the rectangle.
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide keys its cache on this id, so each radius and size caches apart; radius 8 at
        // 120x160 gives RoundCoverTransform8x120x160.
        return "RoundCoverTransform" + radius + "x" + width + "x" + height;
    }
}

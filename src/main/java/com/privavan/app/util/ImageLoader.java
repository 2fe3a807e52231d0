/*
 * Wraps Glide so screens can fill an ImageView from a drawable resource or a URL with one call.
 * Each overload builds a request scoped to the view's context, a given Context or a Fragment,
 * which ties the load to that owner's lifecycle. Where a defResId is passed, it serves as both
 * placeholder and error image. Circular images come from a BitmapImageViewTarget whose setResource
 * wraps the bitmap in a circular RoundedBitmapDrawable. Rounded cover images go through
 * RoundCoverTransform with full disk caching, and a relative cover path is first turned into a URL
 * on AppEnvConstants.host.
 */
package com.privavan.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.core.constant.AppEnvConstants;

/**
 * 图片加载
 */
public class ImageLoader {

    public static void setImageView(ImageView imageView, int resId, int defResId) {
        // Decodes the resource as an animated GIF, so resId is meant to point at a GIF; static
        // drawables go through setImageViewAsBitmap instead. crossFade fades from the placeholder
        // to the loaded image.
        Glide.with(imageView.getContext())
                .load(resId)
                .asGif()
                .placeholder(defResId)
                .error(defResId)
                .crossFade()
                .into(imageView);
    }
    public static void setImageViewAsBitmap(ImageView imageView, int resId, int defResId) {
        // Forces a single static bitmap decode and sets it without a fade.
        Glide.with(imageView.getContext())
                .load(resId)
                .asBitmap()
                .placeholder(defResId)
                .error(defResId)
                .into(imageView);
    }

    public static void setImageView(ImageView imageView, String url, int defResId) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(defResId)
                .error(defResId)
                .crossFade()
                .into(imageView);
    }
    public static void setImageView(ImageView imageView, String url, int defResId, Context context) {
        // Same as the view-context overload, except that the request follows the lifecycle of the
        // supplied Context rather than the view's.
        Glide.with(context)
                .load(url)
                .placeholder(defResId)
                .error(defResId)
                .crossFade()
                .into(imageView);
    }

    public static void setImageView(ImageView imageView, String url, int defResId, Fragment fragment) {
        // Scoping to the Fragment lets Glide pause and clear this request together with the
        // fragment.
        Glide.with(fragment)
                .load(url)
                .placeholder(defResId)
                .error(defResId)
                .crossFade()
                .into(imageView);
    }

    public static void setRoundImageView(ImageView imageView, String url, int defResId) {
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .placeholder(defResId)
                .error(defResId)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Glide calls setResource once the bitmap is decoded. Overriding it swaps
                        // the plain bitmap for a drawable clipped to a circle before it reaches
                        // the view.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    public static void setRoundImageView(ImageView imageView, String url, Context context) {
        // No placeholder or error image is set here, so the view keeps whatever it showed until
        // the bitmap arrives.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    public static void setRoundImageView(ImageView imageView, String url, int defResId, Fragment fragment) {
        // Placeholder and error are passed as Drawables loaded from the application's resources
        // rather than as resource ids.
        Glide.with(fragment)
                .load(url)
                .asBitmap()
                .placeholder(MainApplication.getInstance().getResources().getDrawable(defResId))
                .error(MainApplication.getInstance().getResources().getDrawable(defResId))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(fragment.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    public static void setRoundImageView(ImageView imageView, String url, Fragment fragment) {
        Glide.with(fragment)
                .load(url)
                .asBitmap()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(fragment.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    public static void setRoundCornerCoverImage(ImageView imageView, String url, int defResId,int radiusResId) {
        // Passes 0 for both width and height to RoundCoverTransform and converts radiusResId to
        // pixels via ResourcesUtils.getDimen.
        setRoundCornerCoverImage(imageView, url, defResId,0,0, ResourcesUtils.getDimen(radiusResId));
    }

    public static void setRoundCornerCoverImage(ImageView imageView, String url, int defResId) {
        // A null url, or one starting with http (which also covers https), is used as it is.
        // Anything else is treated as a server path and prefixed with the http scheme,
        // AppEnvConstants.host and the /els/ segment, so cover/1.png ends up right after /els/.
        url = (url == null || url.startsWith("http")) ? url : "http://" + AppEnvConstants.host + "/els/" + url;
        // Default cover width, height and corner radius come from the mc_dp_135, mc_dp_75 and
        // mc_dp_4 dimension resources, truncated to whole pixels.
        setRoundCornerCoverImage(imageView, url, defResId, ResourcesUtils.getDimen(R.dimen.mc_dp_135), ResourcesUtils.getDimen(R.dimen.mc_dp_75), ResourcesUtils.getDimen(R.dimen.mc_dp_4));
    }

    public static void setRoundCornerCoverImage(ImageView imageView, String url, int defResId, int width, int height, int radius) {
        // DiskCacheStrategy.ALL keeps both the downloaded source and the transformed result on
        // disk, so repeat loads skip the transform. width, height and radius are pixel values
        // handed to RoundCoverTransform.
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .placeholder(defResId)
                .error(defResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundCoverTransform(imageView.getContext(), radius, width, height))
                .into(imageView);
    }
}

/*
 * Loads images into views with Glide, which binds each request to the given context's lifecycle;
 * every method except loadWithoutFade adds a cross-fade.
 */
package com.norvizo.zdm.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * <p>描述：图片加载（Glide），默认淡入；placeholder/error为占位图资源id</p>
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        // Unlike the other methods, this one sets no placeholder or error drawable.
        Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    public static void load(Context context, String url, int placeholder, ImageView imageView) {
        // The placeholder also serves as the error image when loading fails.
        load(context, url, placeholder, placeholder, imageView);
    }

    public static void load(Context context, String url, int placeholder, int error, ImageView imageView) {
        request(context, url, placeholder).error(error)
                .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * 不做淡入，列表复用时不闪烁
     */
    public static void loadWithoutFade(Context context, String url, int placeholder, ImageView imageView) {
        // dontAnimate drops the transition, so a recycled view switches images without a fade.
        request(context, url, placeholder).error(placeholder).dontAnimate().into(imageView);
    }

    private static RequestBuilder<Drawable> request(Context context, String url, int placeholder) {
        return Glide.with(context).load(url).placeholder(placeholder);
    }
}

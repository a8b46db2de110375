/*
 * Two-step wrapper over Glide: loadImage builds a Drawable request for the URL and returns this,
 * and into starts that request on the ImageView, so loadImage must be called first.
 */
package com.norvizo.player.widget.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * <p>描述：播放器封面图加载,交给Glide</p>
 */
public class ImageLoaderImpl {
    private RequestBuilder<Drawable> mRequest;

    public ImageLoaderImpl loadImage(Context context, String url) {
        mRequest = Glide.with(context).load(url);
        return this;
    }

    public void into(ImageView imageView) {
        mRequest.into(imageView);
    }
}

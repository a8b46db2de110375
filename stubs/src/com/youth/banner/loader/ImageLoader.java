/*
 * Stand-in for Banner 1.4's ImageLoader: the app's subclass puts the image for one item of the
 * banner's list into that page's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

package com.norvizo.zdm.widget.banner;

import com.youth.banner.loader.ImageLoader;

/**
 * <p>描述：轮播图的图片加载器，子类实现displayImage</p>
 */
public abstract class BannerImageLoader extends ImageLoader {
}

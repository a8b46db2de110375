/*
 * Stand-in for Banner 1.4's OnBannerListener: told the index, in the list given to setImages, of
 * the page the user tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

// Stand-in for youth Banner 1.x OnBannerListener: told which image (0-based) of the banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

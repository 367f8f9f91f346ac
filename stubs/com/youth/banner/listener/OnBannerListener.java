// Stand-in for com.youth.banner 1.x OnBannerListener: told the position of the tapped banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

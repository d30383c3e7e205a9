// Stand-in for the youth Banner 1.x library, written for this project: told which page was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

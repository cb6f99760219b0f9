// Stand-in for the unserved banner library (com.youth.banner 1.4.x API): the click listener the app implements.
package com.youth.banner.listener;

/**
 * Told which picture of the banner was tapped.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}

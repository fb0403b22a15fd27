// Stand-in for youth banner 1.x's click listener (the code calls the 1.x API; Maven serves only 2.x).
package com.youth.banner.listener;

/**
 * Told which page of the banner was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}

// Replacement for youth Banner 1.4 (com.youth.banner, not served): a small working image pager;
// the page click listener the app sets.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}

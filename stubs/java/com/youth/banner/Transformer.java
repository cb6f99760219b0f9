// Stand-in for the unserved banner library (com.youth.banner 1.4.x API): the page animations the app picks.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change animations for Banner.setBannerAnimation.
 */
public class Transformer {

    /**
     * The pager's own sliding, unchanged.
     */
    public static final ViewPager.PageTransformer Default = (page, position) -> {
    };
}

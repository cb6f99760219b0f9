/*
 * Pages a ViewPager through a fixed list of prebuilt views. Each page's key object is the view
 * itself, added to the container when the page is created and removed when it is destroyed.
 */
package com.pridatra.talkypen.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
    private List<View> list;

    public GuidePagerAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager asks instantiateItem for nothing.
        return list == null ? 0:list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(list.get(position));
        // Returning the view itself is what makes the identity check in isViewFromObject match.
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

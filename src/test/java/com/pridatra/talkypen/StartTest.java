package com.pridatra.talkypen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pridatra.talkypen.index.IndexActivity;
import com.pridatra.talkypen.launcher.BabyInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends JobTest {
    @Test
    public void firstRunShowsPolicyThenGuide() {
        Activity launcher = launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ViewPager pager = launcher.findViewById(R.id.guide_pager);
        assertEquals(View.INVISIBLE, pager.getVisibility());
        idle(1500);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void babyInfoSkipOpensIndex() {
        Activity index = firstRunToIndex();
        assertTrue(index instanceof IndexActivity);
        assertTrue(!App.getIsFirst());
    }
}

package com.pridatra.talkypen.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for panels that come up from the bottom edge.
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    /**
     * Slides a view up from below its own bottom edge into place.
     */
    public static Animation moveToViewLocation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * Slides a view from its place down below its own bottom edge.
     */
    public static Animation moveToViewBottom() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(DURATION);
        return animation;
    }
}

package com.pridatra.talkypen;

import android.webkit.WebSettings;

import com.just.agentweb.AbsAgentWebSettings;

/**
 * Web view settings of the app's pages (agreement, privacy, help, book details, pen page).
 */
public class CustomSettings extends AbsAgentWebSettings {

    @Override
    protected void onSettings(WebSettings settings) {
        // Like the app's own text (App pins fontScale to 1.0), pages ignore the system font size.
        settings.setTextZoom(100);
        // Pages are laid out for the phone's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}

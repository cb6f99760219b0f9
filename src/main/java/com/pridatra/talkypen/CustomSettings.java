package com.pridatra.talkypen;

import android.webkit.WebSettings;

import com.just.agentweb.AbsAgentWebSettings;

/**
 * Web view settings of the app's pages (agreement, privacy, help, book details, pen page).
 */
public class CustomSettings extends AbsAgentWebSettings {

    @Override
    protected void onSettings(WebSettings settings) {
    }
}

/*
 * Screen that hosts the login flow: it hides the inherited player view, pans the window for the
 * keyboard, then shows the login layout and calls showFackStatusBar.
 */
package com.pridatra.talkypen.login;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPlayerView().setVisibility(View.GONE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentLayout(R.layout.activity_login);
        showFackStatusBar();
    }
}

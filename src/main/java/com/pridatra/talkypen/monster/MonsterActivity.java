/*
 * Activity for the monster screens. After the base setup it makes the soft keyboard pan the
 * window, binds the activity_monster layout, and calls showFackStatusBar before an empty init.
 */
package com.pridatra.talkypen.monster;

import android.os.Bundle;
import android.view.WindowManager;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseActivity;
import com.pridatra.talkypen.databinding.ActivityMonsterBinding;

public class MonsterActivity extends BaseActivity<ActivityMonsterBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentLayoutBinding(R.layout.activity_monster);
        showFackStatusBar();
        init();
    }

    private void init(){

    }
}

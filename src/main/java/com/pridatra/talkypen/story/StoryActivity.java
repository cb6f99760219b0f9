/*
 * Hosts the story navigation graph. It starts the graph at the destination id passed in the "dest"
 * extra, or at the story detail page when that extra is absent, with the "args" bundle as that
 * destination's arguments.
 */
package com.pridatra.talkypen.story;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseActivity;

public class StoryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan the window rather than resize it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentLayout(R.layout.activity_penbook);
        showFackStatusBar();

        NavController navController = NavHostFragment.findNavController(getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
        NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.story_navigation);
        Intent intent = getIntent();
        int destination = intent.getIntExtra("dest", R.id.navigation_storydetail);
        Bundle argBundle = intent.getBundleExtra("args");
        // The start destination must be set before setGraph, which navigates to it with argBundle.
        navGraph.setStartDestination(destination);
        navController.setGraph(navGraph, argBundle);
    }

}

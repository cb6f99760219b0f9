/*
 * Hosts the navigation fragment for the personal-center screens and picks which of them opens
 * first. onCreate sets the layout, inflates the mine_navigation graph, overrides its start
 * destination from the launching intent, and only then hands the graph to the controller.
 */
package com.pridatra.talkypen.mine;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseActivity;

public class MineActivity extends BaseActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window instead of resizing it when the keyboard opens, so the focused
        // field in a hosted fragment stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentLayout(R.layout.activity_mine);

        showFackStatusBar();

        // Start destination can be chosen by the caller through the "dest" extra
        Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = NavHostFragment.findNavController(navHostFragment);
        NavInflater inflater = navController.getNavInflater();
        NavGraph graph = inflater.inflate(R.navigation.mine_navigation);
        int destId = getIntent().getIntExtra("dest", R.id.navigation_personal_info);
        // The start destination has to be set before setGraph, because setGraph opens whatever
        // start destination the graph holds at that moment; with no "dest" extra the personal-info
        // screen opens.
        graph.setStartDestination(destId);
        navController.setGraph(graph);

    }

}

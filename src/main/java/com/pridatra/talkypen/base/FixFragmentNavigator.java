package com.pridatra.talkypen.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

/**
 * Fragment navigator for the bottom tabs. Each destination's fragment is made once and kept:
 * navigating hides the current fragment and shows (or first adds) the target, so a tab keeps its
 * state and gets onHiddenChanged instead of being rebuilt. Registered under "fragment", it takes
 * the place of the host's own fragment navigator.
 */
@Navigator.Name("fragment")
public class FixFragmentNavigator extends FragmentNavigator {

    private final Context mContext;
    private final FragmentManager mManager;
    private final int mContainerId;

    public FixFragmentNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
        super(context, manager, containerId);
        mContext = context;
        mManager = manager;
        mContainerId = containerId;
    }

    @Nullable
    @Override
    public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args,
                                   @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        if (mManager.isStateSaved()) {
            return null;
        }
        // The destination id names the kept fragment.
        String tag = String.valueOf(destination.getId());
        Fragment target = mManager.findFragmentByTag(tag);
        Fragment current = mManager.getPrimaryNavigationFragment();

        FragmentTransaction ft = mManager.beginTransaction();
        if (current != null && current != target) {
            ft.hide(current);
        }
        if (target == null) {
            target = mManager.getFragmentFactory().instantiate(mContext.getClassLoader(), destination.getClassName());
            target.setArguments(args);
            ft.add(mContainerId, target, tag);
        } else {
            ft.show(target);
        }
        ft.setPrimaryNavigationFragment(target);
        ft.setReorderingAllowed(true);
        ft.commit();
        return destination;
    }
}

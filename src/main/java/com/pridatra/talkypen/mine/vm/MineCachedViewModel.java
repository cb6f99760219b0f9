/*
 * Keeps the cached-items list and its adapter in a ViewModel so they outlive the fragment's view.
 * The list starts empty.
 */
package com.pridatra.talkypen.mine.vm;

import androidx.lifecycle.ViewModel;

import com.pridatra.talkypen.mine.adapter.MineCachedAdapter;
import com.pridatra.talkypen.mine.data.MineCached;

import java.util.ArrayList;
import java.util.List;

public class MineCachedViewModel extends ViewModel {
    public MineCachedAdapter mineCachedAdapter;
    public List<MineCached> lCollections = new ArrayList<>();
}

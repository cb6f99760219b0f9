/*
 * Keeps the collection list and its adapter in a ViewModel so they outlive the fragment's view.
 * The list starts empty.
 */
package com.pridatra.talkypen.mine.vm;

import androidx.lifecycle.ViewModel;

import com.pridatra.talkypen.mine.adapter.MineCollectionAdapter;
import com.pridatra.talkypen.mine.data.MineCollection;

import java.util.ArrayList;
import java.util.List;

public class MineCollectionViewModel extends ViewModel {
    public MineCollectionAdapter mineCollectionAdapter;
    public List<MineCollection> lCollections = new ArrayList<>();
}

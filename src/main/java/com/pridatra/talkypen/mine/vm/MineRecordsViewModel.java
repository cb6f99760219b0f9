/*
 * Keeps the records list and its adapter in a ViewModel so they outlive the fragment's view. The
 * list starts empty.
 */
package com.pridatra.talkypen.mine.vm;

import androidx.lifecycle.ViewModel;

import com.pridatra.talkypen.mine.adapter.MineRecordsAdapter;
import com.pridatra.talkypen.mine.data.MineRecords;

import java.util.ArrayList;
import java.util.List;

public class MineRecordsViewModel extends ViewModel {
    public MineRecordsAdapter mineRecordsAdapter;
    public List<MineRecords> lCollections = new ArrayList<>();
}

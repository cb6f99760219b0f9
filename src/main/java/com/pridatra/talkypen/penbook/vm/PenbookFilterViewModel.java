package com.pridatra.talkypen.penbook.vm;

import androidx.lifecycle.ViewModel;

import com.pridatra.talkypen.penbook.adapter.PenbookFilterAdapter;
import com.pridatra.talkypen.penbook.data.PenbookFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Kept in a ViewModel so the filter items outlive the view. The fragment builds the adapter over
 * them on each setup.
 */
public class PenbookFilterViewModel extends ViewModel {

    public PenbookFilterAdapter filterAdapter;

    public List<PenbookFilter> lCollections = new ArrayList<>();

}

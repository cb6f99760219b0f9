package com.pridatra.talkypen.penbook.vm;

import androidx.lifecycle.ViewModel;

import com.pridatra.talkypen.penbook.adapter.PenbookListAdapter;
import com.pridatra.talkypen.penbook.data.Penbook;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the book rows across view recreation, with the adapter the fragment builds over them on
 * each setup. lCollections is the list the adapter is built on.
 */
public class PenbookListViewModel extends ViewModel {

    public PenbookListAdapter penbookListAdapter;

    public List<Penbook> lCollections = new ArrayList<>();

}

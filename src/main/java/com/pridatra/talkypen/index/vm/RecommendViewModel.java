package com.pridatra.talkypen.index.vm;

import androidx.lifecycle.ViewModel;

import com.pridatra.talkypen.index.adapter.RecommendAdapter;
import com.pridatra.talkypen.index.data.Recommend;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the album list across StoryFragment view rebuilds. Each setup sets a new adapter over it,
 * on the current activity; the adapter stays null until the first setup.
 */
public class RecommendViewModel extends ViewModel {

    public List<Recommend> lRecommend = new ArrayList<>();

    public RecommendAdapter aRecommendAdapter;

}

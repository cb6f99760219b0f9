/*
 * Shows the user's cached books as a list fetched from the server ten items at a time, with
 * pull-to-refresh and load-more. The items and adapter live in a ViewModel, so they survive the
 * view being rebuilt, while the fragment keeps the next page number and the server's total count.
 * A refresh resets the page to 1 and replaces the list once the reply arrives. Load-more appends
 * another page only while fewer items are held than the total. One request method serves both
 * paths, and its forRefresh flag decides whether the list is cleared first.
 */
package com.pridatra.talkypen.mine.frgment;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentMineCollectionBinding;
import com.pridatra.talkypen.mine.adapter.MineCachedAdapter;
import com.pridatra.talkypen.mine.data.MineCached;
import com.pridatra.talkypen.mine.vm.MineCachedViewModel;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.HashMap;
import java.util.Map;

public class MineCachedFragment extends BaseFragment<FragmentMineCollectionBinding> {
    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this fragment.
     */
    private MineCachedViewModel cachedViewModel;
    /**
     * The page for the next request; it is read and then increased while the request is built,
     * before any reply arrives.
     */
    private Integer pageNo = 1;
    /**
     * The "count" from the latest successful reply. It starts at 0, so load-more before any reply
     * finishes with no more data.
     */
    private Integer totalCount = 0;

    @Override
    public void setup() {
        mBinding.titleView.setTitle("已缓存图书");
        mBinding.titleView.setBackClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        cachedViewModel = new ViewModelProvider(this).get(MineCachedViewModel.class);
        // The adapter is null only on the first setup for this ViewModel. After that, the items are
        // reused under an adapter for the current context and the first page is not requested again.
        if (cachedViewModel.mineCachedAdapter == null) {
            requestCachedData(false);
        }
        // A new adapter is built on every setup, but it wraps the same list held by the ViewModel,
        // so the request callbacks notify whichever adapter is current.
        cachedViewModel.mineCachedAdapter = new MineCachedAdapter(getContext(), cachedViewModel.lCollections);
        mBinding.rvRecommend.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mBinding.rvRecommend.setAdapter(cachedViewModel.mineCachedAdapter);


        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reset first because the request sends the current value and then increases it, so a
            // refresh asks for page 1 and the next load-more asks for page 2.
            pageNo = 1;
            requestCachedData(true);
        });
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: 20 items held with a count of 25 requests page 3; 30 items held with a
            // count of 25 ends loading and marks that there is no more data.
            if (cachedViewModel.lCollections.size() < totalCount) {
                requestCachedData(false);
            } else {
                // Ends loading after 500 ms, reported as successful, with the no-more-data state
                // set.
                refreshLayout.finishLoadMore(500, true, true);
            }
        });
    }

    private void requestCachedData(boolean forRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo++));
        params.put("pageSize", String.valueOf(10));
        HttpUtils.getInstance().post(Constants.URL_BOOK_CACHEDBOOK, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String s) {
                JSONObject data = JSONObject.parseObject(s).getJSONObject("data");
                totalCount = data.getInteger("count");
                JSONArray list = data.getJSONArray("list");
                if (forRefresh) {
                    // The list is cleared only once the refresh reply succeeds, so a failed
                    // refresh leaves the old items on screen.
                    cachedViewModel.lCollections.clear();
                    cachedViewModel.mineCachedAdapter.notifyDataSetChanged();
                }
                cachedViewModel.lCollections.addAll(JSON.parseArray(list.toJSONString(), MineCached.class));
                // The inserted range starts at the new size minus the page size: with 10 items
                // held and 10 arriving, positions 10 to 19 are announced.
                cachedViewModel.mineCachedAdapter.notifyItemRangeInserted(cachedViewModel.lCollections.size() - list.size(), list.size());

                // Both are finished because the same callback serves both refresh and load-more.
                mBinding.refreshLayout.finishLoadMore(500);
                mBinding.refreshLayout.finishRefresh(500);

            }

            @Override
            public void onError(String s) {
                // The next request asks for the page after the items still held (10 a page), so a
                // failed refresh, which reset the counter, does not fetch a held page again.
                pageNo = cachedViewModel.lCollections.size() / 10 + 1;
                // Both indicators are ended as failed; load-more does not set the no-more-data
                // state here.
                mBinding.refreshLayout.finishRefresh(false);
                mBinding.refreshLayout.finishLoadMore(500, false, false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The same layout is used by the collection and listening-record screens.
        return R.layout.fragment_mine_collection;
    }
}

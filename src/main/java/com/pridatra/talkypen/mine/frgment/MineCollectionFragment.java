/*
 * Shows the user's saved books as a paged list, ten items at a time, with pull-to-refresh at the
 * top and load-more at the bottom. The items and adapter live in a ViewModel so they outlive a
 * rebuilt view, while the fragment tracks the next page to ask for and the total the server
 * reported. Refresh restarts at page 1 and swaps in the new items only after a successful reply.
 * Load-more adds a page only while the held items are fewer than that total. A single request
 * method handles both, and its flag says whether to clear the list first.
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
import com.pridatra.talkypen.mine.adapter.MineCollectionAdapter;
import com.pridatra.talkypen.mine.data.MineCollection;
import com.pridatra.talkypen.mine.vm.MineCollectionViewModel;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.HashMap;
import java.util.Map;

public class MineCollectionFragment extends BaseFragment<FragmentMineCollectionBinding> {
    /**
     * Comes from ViewModelProvider(this), so the held items belong to this fragment's scope.
     */
    private MineCollectionViewModel collectionViewModel;
    /**
     * The next page to request; it is read and then increased as each request is built, before any
     * reply arrives.
     */
    private Integer pageNo = 1;
    /**
     * The server's "count" from the last successful reply. At 0, the starting value, load-more
     * stops at once with no more data.
     */
    private Integer totalCount = 0;

    @Override
    public void setup() {
        mBinding.titleView.setTitle("我的收藏");
        mBinding.titleView.setBackClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        collectionViewModel = new ViewModelProvider(this).get(MineCollectionViewModel.class);
        // A null adapter means this ViewModel is new. Only then is the first page fetched; otherwise
        // the held items are shown as they are, under an adapter for the current context.
        if (collectionViewModel.mineCollectionAdapter == null) {
            requestCollectionsData(false);
        }
        // Each setup makes a fresh adapter over the same list in the ViewModel, which is why the
        // callbacks reach it through the ViewModel field.
        collectionViewModel.mineCollectionAdapter = new MineCollectionAdapter(getContext(), collectionViewModel.lCollections);
        mBinding.rvRecommend.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mBinding.rvRecommend.setAdapter(collectionViewModel.mineCollectionAdapter);


        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Set back to 1 because the request posts the current value and then increases it: the
            // refresh fetches page 1 and a later load-more fetches page 2.
            pageNo = 1;
            requestCollectionsData(true);
        });
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, 10 items held with a count of 12 fetches page 2, while 12 held with a
            // count of 12 ends with no more data.
            if (collectionViewModel.lCollections.size() < totalCount) {
                requestCollectionsData(false);
            } else {
                // Finishes after a 500 ms delay, marked successful, and sets the no-more-data
                // state.
                refreshLayout.finishLoadMore(500, true, true);
            }
        });
    }

    private void requestCollectionsData(boolean forRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo++));
        params.put("pageSize", String.valueOf(10));
        HttpUtils.getInstance().post(Constants.URL_COLLECTION_LIST, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String s) {
                JSONObject data = JSONObject.parseObject(s).getJSONObject("data");
                totalCount = data.getInteger("count");
                JSONArray list = data.getJSONArray("list");
                if (forRefresh) {
                    // The list is emptied only when the refresh reply has arrived, so the old
                    // items stay visible if the request fails.
                    collectionViewModel.lCollections.clear();
                    collectionViewModel.mineCollectionAdapter.notifyDataSetChanged();
                }
                collectionViewModel.lCollections.addAll(JSON.parseArray(list.toJSONString(), MineCollection.class));
                // The new items fill the tail of the list: starting at 20 items and receiving 5
                // announces positions 20 to 24.
                collectionViewModel.mineCollectionAdapter.notifyItemRangeInserted(collectionViewModel.lCollections.size() - list.size(), list.size());

                // Both indicators are closed because one callback handles both refresh and
                // load-more.
                mBinding.refreshLayout.finishLoadMore(500);
                mBinding.refreshLayout.finishRefresh(500);

            }

            @Override
            public void onError(String s) {
                // The next request asks for the page after the items still held (10 a page), so a
                // failed refresh, which reset the counter, does not fetch a held page again.
                pageNo = collectionViewModel.lCollections.size() / 10 + 1;
                // Both indicators are reported as failed, and load-more is left able to try again.
                mBinding.refreshLayout.finishRefresh(false);
                mBinding.refreshLayout.finishLoadMore(500, false, false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout is shared with the cached-book and listening-record screens.
        return R.layout.fragment_mine_collection;
    }
}

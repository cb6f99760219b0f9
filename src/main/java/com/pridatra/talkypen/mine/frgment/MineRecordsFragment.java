/*
 * Shows the user's listening records in a paged list fetched ten at a time, with pull-to-refresh
 * and load-more. The list and its adapter sit in a ViewModel, so they survive a rebuilt view,
 * while the fragment keeps the next page number and the server's total. Refresh resets to page 1
 * and replaces the items when the reply succeeds. Load-more appends the next page only while fewer
 * items are held than that total. One request method serves both paths, and a flag tells it
 * whether to clear the list before adding.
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
import com.pridatra.talkypen.mine.adapter.MineRecordsAdapter;
import com.pridatra.talkypen.mine.data.MineRecords;
import com.pridatra.talkypen.mine.vm.MineRecordsViewModel;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.HashMap;
import java.util.Map;

public class MineRecordsFragment extends BaseFragment<FragmentMineCollectionBinding> {
    /**
     * Scoped to this fragment through ViewModelProvider(this).
     */
    private MineRecordsViewModel recordsViewModel;
    /**
     * The next page to request; it is increased when each request is built, not when the reply
     * comes back.
     */
    private Integer pageNo = 1;
    /**
     * Holds the "count" from the latest successful reply. Before any reply it is 0, so load-more
     * ends immediately with no more data.
     */
    private Integer totalCount = 0;

    @Override
    public void setup() {
        mBinding.titleView.setTitle("我的收听记录");
        mBinding.titleView.setBackClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        recordsViewModel = new ViewModelProvider(this).get(MineRecordsViewModel.class);
        // The first page is requested only when this ViewModel has no adapter yet. A reused
        // ViewModel keeps its loaded items; each setup builds the adapter for the current context.
        if (recordsViewModel.mineRecordsAdapter == null) {
            requestRecordsData(false);
        }
        // A fresh adapter is created on each setup over the same list held by the ViewModel, and
        // the callbacks reach it through that field.
        recordsViewModel.mineRecordsAdapter = new MineRecordsAdapter(getContext(), recordsViewModel.lCollections);
        mBinding.rvRecommend.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mBinding.rvRecommend.setAdapter(recordsViewModel.mineRecordsAdapter);


        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reset first, since the request sends the current value and then increments it, so
            // the refresh gets page 1 and the next load-more gets page 2.
            pageNo = 1;
            requestRecordsData(true);
        });
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, 30 held with a count of 41 fetches page 4, while 41 held with a count
            // of 41 ends with no more data.
            if (recordsViewModel.lCollections.size() < totalCount) {
                requestRecordsData(false);
            } else {
                // Ends after 500 ms, marked successful, and sets the no-more-data state.
                refreshLayout.finishLoadMore(500, true, true);
            }
        });
    }

    private void requestRecordsData(boolean forRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo++));
        params.put("pageSize", String.valueOf(10));
        HttpUtils.getInstance().post(Constants.URL_RECORDS_LIST, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String s) {
                JSONObject data = JSONObject.parseObject(s).getJSONObject("data");
                totalCount = data.getInteger("count");
                JSONArray list = data.getJSONArray("list");
                if (forRefresh) {
                    // Cleared only inside the success callback, so the earlier records remain if
                    // the refresh fails.
                    recordsViewModel.lCollections.clear();
                    recordsViewModel.mineRecordsAdapter.notifyDataSetChanged();
                }
                recordsViewModel.lCollections.addAll(JSON.parseArray(list.toJSONString(), MineRecords.class));
                // The range begins at the new size minus the page size: 0 held and 10 received
                // announces positions 0 to 9.
                recordsViewModel.mineRecordsAdapter.notifyItemRangeInserted(recordsViewModel.lCollections.size() - list.size(), list.size());

                // Both are closed because this single callback answers either a refresh or a
                // load-more.
                mBinding.refreshLayout.finishLoadMore(500);
                mBinding.refreshLayout.finishRefresh(500);

            }

            @Override
            public void onError(String s) {
                // The next request asks for the page after the items still held (10 a page), so a
                // failed refresh, which reset the counter, does not fetch a held page again.
                pageNo = recordsViewModel.lCollections.size() / 10 + 1;
                // Refresh and load-more are both ended as failed, without the no-more-data state.
                mBinding.refreshLayout.finishRefresh(false);
                mBinding.refreshLayout.finishLoadMore(500, false, false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The same layout is used by the cached-book and collection screens.
        return R.layout.fragment_mine_collection;
    }
}

/*
 * Shows a paged three-column grid of books from the book-list endpoint, with pull-to-refresh,
 * load-more, a sort toggle and a filter page. The rows and their adapter live in
 * PenbookListViewModel. requestBookData posts the current page, sort and filter, then either
 * replaces the rows (refresh) or appends the returned ones. pageNo is the next page to ask for:
 * every request consumes it, and each reload first sets it back to 1. The filter is chosen on
 * another destination and handed back through App.suitable and App.categoryId, which onResume
 * reads only after this list has opened that page.
 */
package com.pridatra.talkypen.penbook.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridatra.talkypen.App;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentMineCollectionBinding;
import com.pridatra.talkypen.penbook.adapter.PenbookListAdapter;
import com.pridatra.talkypen.penbook.data.Penbook;
import com.pridatra.talkypen.penbook.vm.PenbookListViewModel;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.HashMap;
import java.util.Map;

public class PenbookListFragment extends BaseFragment<FragmentMineCollectionBinding> {

    private PenbookListViewModel penbookListViewModel;
    /**
     * Next page number to request; requestBookData post-increments it, so after page 1 is asked
     * for it holds 2.
     */
    private Integer pageNo = 1;
    /**
     * Total row count from the server's last successful reply; load-more stops once the held rows
     * reach it.
     */
    private Integer totalCount = 0;
    /**
     * Sort value sent as suitableSort; null until the first toggle, then it alternates between "1"
     * and "2".
     */
    private String suitableSort;
    private String suitable;
    private String categoryId;
    /**
     * Marks that this list opened the filter page; onResume clears it each time.
     */
    private boolean filterOpened;

    public PenbookListFragment() {
        // Required empty public constructor
    }


    @Override
    public void setup() {
        mBinding.titleView.setTitle("可点读图书");
        mBinding.titleView.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        mBinding.titleView.getOptionOne().setVisibility(View.VISIBLE);
        mBinding.titleView.getOptionTwo().setVisibility(View.VISIBLE);
        mBinding.titleView.getOptionOne().setImageResource(R.mipmap.icon_rank);
        mBinding.titleView.getOptionTwo().setImageResource(R.mipmap.icon_shaixuan);
        //切换排序方式并重新加载
        mBinding.titleView.getOptionOne().setOnClickListener(v -> {
            // Worked: null or "2" becomes "1", and "1" becomes "2"; the reload starts from page 1
            // and replaces the rows.
            suitableSort = "1".equals(suitableSort)? "2":"1";
            pageNo = 1;
            requestBookData(true);
        });
        //分类筛选
        mBinding.titleView.getOptionTwo().setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putString("suitable", suitable);
            args.putString("categoryId", categoryId);
            // The filter page receives the current selection so it can show it; "type" is passed
            // as "1".
            args.putString("type", "1");
            filterOpened = true;
            Navigation.findNavController(v).navigate(R.id.action_to_penbookFilterFragment, args);
        });

        penbookListViewModel = new ViewModelProvider(this).get(PenbookListViewModel.class);
        // The list lives in the ViewModel, so it outlives the view. Only the first creation
        // fetches page 1. Each setup builds the adapter for the current context over the rows
        // already loaded.
        if (penbookListViewModel.penbookListAdapter == null) {
            requestBookData(false);
        }
        penbookListViewModel.penbookListAdapter = new PenbookListAdapter(getContext(), penbookListViewModel.lCollections);
        // Three books per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mBinding.rvRecommend.setLayoutManager(manager);
        mBinding.rvRecommend.setAdapter(penbookListViewModel.penbookListAdapter);

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            requestBookData(true);
        });
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //判断是否可以加载更多
            if (penbookListViewModel.lCollections.size() < totalCount) {
                requestBookData(false);
            } else {
                // All rows are already held, so end the load-more after 300 ms; the two true flags
                // report success and no more data.
                refreshLayout.finishLoadMore(300, true, true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //筛选返回的结果
        // Taken only on the return from the filter page this list opened, so a return from any
        // other screen keeps the filter.
        if (filterOpened && (suitable != App.suitable || categoryId != App.categoryId)) {
            // Copy the returned filter, then clear App's fields so the values are consumed once;
            // the reload from page 1 replaces the rows.
            suitable = App.suitable;
            categoryId = App.categoryId;
            App.suitable = null;
            App.categoryId = null;
            pageNo = 1;
            requestBookData(true);
        }
        filterOpened = false;
    }

    private void requestBookData(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        // Sends the current page and advances the counter in the same step, so the next load-more
        // asks for the following page.
        params.put("pageNo", (pageNo++).toString());
        // Page size 15; the page arithmetic in onError assumes this same size.
        params.put("pageSize", "15");
        params.put("suitableSort", suitableSort);
        params.put("suitable", suitable);
        params.put("category", categoryId);
        HttpUtils.getInstance().post(Constants.URL_BOOK_LIST, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String result) {
                //列表数据
                JSONObject resultJson = JSONObject.parseObject(result).getJSONObject("data");
                // count is the total across all pages, and load-more compares the held rows
                // against it.
                totalCount = resultJson.getInteger("count");
                JSONArray dataArr = resultJson.getJSONArray("list");
                // A refresh empties the list first, so the new page 1 replaces what was shown.
                if (isRefresh) {
                    penbookListViewModel.lCollections.clear();
                    penbookListViewModel.penbookListAdapter.notifyDataSetChanged();
                }
                penbookListViewModel.lCollections.addAll(JSON.parseArray(dataArr.toJSONString(), Penbook.class));
                // Notify only the appended range: e.g. 15 rows held plus 15 new makes 30, so 15
                // items are inserted from position 15.
                penbookListViewModel.penbookListAdapter.notifyItemRangeInserted(penbookListViewModel.lCollections.size() - dataArr.size(), dataArr.size());
                // Both finish calls run because one callback serves refresh and load-more alike.
                mBinding.refreshLayout.finishLoadMore(300);
                mBinding.refreshLayout.finishRefresh(300);
            }
            @Override
            public void onError(String error) {
                // The next request asks for the page after the items still held (15 a page), so a
                // failed refresh, which reset the counter, does not fetch a held page again.
                pageNo = penbookListViewModel.lCollections.size() / 15 + 1;
                // Report the refresh or load-more as failed.
                mBinding.refreshLayout.finishRefresh(false);
                mBinding.refreshLayout.finishLoadMore(300, false, false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_collection;
    }

}

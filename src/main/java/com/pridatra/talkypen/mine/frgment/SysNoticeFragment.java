/*
 * Lists system notices page by page, with pull-to-refresh, load-more, and a title-bar action that
 * clears all notices. The list and its adapter live in SysNoticeViewModel, so a recreated view
 * reuses items already loaded. pageNo and totalCount live in the fragment and decide which page is
 * fetched next and when loading stops. Refresh and load-more both call requestNoticeData, whose
 * callback adds to the shared list.
 */
package com.pridatra.talkypen.mine.frgment;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentMineCollectionBinding;
import com.pridatra.talkypen.mine.adapter.SysNoticeAdapter;
import com.pridatra.talkypen.mine.data.SysNotice;
import com.pridatra.talkypen.mine.vm.SysNoticeViewModel;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.HashMap;
import java.util.Map;

public class SysNoticeFragment extends BaseFragment<FragmentMineCollectionBinding> {

    private SysNoticeViewModel sysNoticeViewModel;
    /**
     * The next page to request. A request sends it and then advances it, a refresh resets it to 1,
     * and a failed request recomputes it.
     */
    private Integer pageNo = 1;
    /**
     * The total reported by the last successful response; load-more fetches only while the list
     * holds fewer items than this.
     */
    private Integer totalCount = 0;

    @Override
    public void setup() {
        mBinding.titleView.setTitle("系统通知");
        mBinding.titleView.getOptionOne().setVisibility(View.VISIBLE);
        mBinding.titleView.setBackClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        mBinding.titleView.getOptionOne().setOnClickListener(view -> {
           clearAll();
        });
        sysNoticeViewModel = new ViewModelProvider(this).get(SysNoticeViewModel.class);
        // A null adapter means this ViewModel has not been set up yet, so only then is page 1
        // fetched. Otherwise the items already held are shown again.
        if (sysNoticeViewModel.sysNoticeAdapter == null) {
            requestNoticeData(false);
        }
        sysNoticeViewModel.sysNoticeAdapter = new SysNoticeAdapter(getContext(), sysNoticeViewModel.lCollections);
        mBinding.rvRecommend.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mBinding.rvRecommend.setAdapter(sysNoticeViewModel.sysNoticeAdapter);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            requestNoticeData(true);
        });
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: with 20 items held and a count of 25, page 3 is requested. With 25 held,
            // loading ends and the footer is marked as having no more data.
            if (sysNoticeViewModel.lCollections.size() < totalCount) {
                requestNoticeData(false);
            } else {
                refreshLayout.finishLoadMore(500, true, true);
            }
        });
    }

    /**
     * 加载系统通知
     *
     * @param isRefresh
     */
    private void requestNoticeData(boolean isRefresh) {

        Map<String, String> map = new HashMap<>();
        // The post-increment sends the current page and leaves the next one, so it sends 1 and
        // keeps 2.
        map.put("pageNo", String.valueOf(pageNo++));
        map.put("pageSize", "10");
        HttpUtils.getInstance().post(Constants.URL_NEWS_LIST, "xdd", map, new HttpRequestCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSONObject.parseObject(response).getJSONObject("data");
                totalCount = jsonObject.getInteger("count");
                JSONArray jsonArray = jsonObject.getJSONArray("list");

                // On refresh the old items are dropped first, so the list then holds only page 1.
                if (isRefresh) {
                    sysNoticeViewModel.lCollections.clear();
                    sysNoticeViewModel.sysNoticeAdapter.notifyDataSetChanged();
                }
                sysNoticeViewModel.lCollections.addAll(JSON.parseArray(jsonArray.toJSONString(), SysNotice.class));
                // The range starts at the old size: adding 10 items to 10 held notifies positions
                // 10 to 19.
                sysNoticeViewModel.sysNoticeAdapter.notifyItemRangeInserted(sysNoticeViewModel.lCollections.size() - jsonArray.size(), jsonArray.size());

                // Both are finished because this one callback serves either gesture.
                mBinding.refreshLayout.finishLoadMore(500);
                mBinding.refreshLayout.finishRefresh(500);
            }

            @Override
            public void onError(String response) {
                // The next request asks for the page after the items still held (10 a page), so a
                // failed refresh, which reset the counter, does not fetch a held page again.
                pageNo = sysNoticeViewModel.lCollections.size() / 10 + 1;
                mBinding.refreshLayout.finishRefresh(false);
                // The footer is not marked as having no more data, so load-more can be tried
                // again.
                mBinding.refreshLayout.finishLoadMore(500, false, false);
            }
        });
    }


    /**
     * 一键清空
     */

    private  void clearAll(){
        // The clear request sends no parameters. On success the local list is emptied and the
        // server's data.msg is shown.
        HashMap<String,String> params = new HashMap<>();
        HttpUtils.getInstance().post(Constants.URL_NEWS_CLEAR, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSONObject.parseObject(response).getJSONObject("data");

                //清空本地列表
                sysNoticeViewModel.lCollections.clear();
                sysNoticeViewModel.sysNoticeAdapter.notifyDataSetChanged();

                toast(jsonObject.getString("msg"));
            }
            @Override
            public void onError(String response) {
               toast("接口请求异常");

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_collection;
    }

}

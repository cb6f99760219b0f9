/*
 * Shows a two-column grid of albums fetched page by page from the album-list endpoint, with
 * pull-to-refresh, load-more, a sort toggle and a filter page. setup ties the grid to the list and
 * adapter held in RecommendViewModel and hooks up the refresh layout. The menu handler and
 * onResume change the search fields, reset pageNo to 1 and call requestAlbumData as a refresh.
 * requestAlbumData posts the current page with the filters and advances pageNo at once. On success
 * it replaces or appends items; on failure it recomputes pageNo from the items held. The
 * totalCount from each reply decides whether load-more asks for another page.
 */
package com.pridatra.talkypen.index.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridatra.talkypen.App;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentStoryBinding;
import com.pridatra.talkypen.index.adapter.RecommendAdapter;
import com.pridatra.talkypen.index.data.Recommend;
import com.pridatra.talkypen.index.vm.RecommendViewModel;
import com.pridatra.talkypen.penbook.PenbookActivity;
import com.pridatra.talkypen.utils.AppUtil;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.HashMap;
import java.util.Map;

public class StoryFragment extends BaseFragment<FragmentStoryBinding> {

    /**
     * Obtained per fragment in setup and holds the list and adapter that the network callbacks
     * update.
     */
    private RecommendViewModel recommendViewModel;

    /**
     * 当前页
     */
    private Integer pageNo = 1;

    /**
     * 数据总量
     */
    private Integer totalCount = 0;

    /**
     * 搜索条件
     */
    private String suitableSort;
    /**
     * 搜索条件
     */
    private String suitable;
    /**
     * 搜索条件
     */
    private String categoryId;
    /**
     * Set when this list opens the filter page: only the resume that returns from it takes the
     * filter from the App fields.
     */
    private boolean filterOpened;

    @Override
    public void setup() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mBinding.toolsBar);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called, so the rank and filter items would not appear or respond.
        setHasOptionsMenu(true);

        //1.进入页面进行初始化
        recommendViewModel = new ViewModelProvider(this).get(RecommendViewModel.class);
        // The list lives in the ViewModel, so it outlives this view. Each setup gives it an adapter
        // on the current activity; only the first fetches page 1.
        if(recommendViewModel.aRecommendAdapter == null){
            requestAlbumData(false);
        }
        // The adapter wraps the ViewModel's own list, so items added in the callbacks show up once
        // the adapter is notified.
        recommendViewModel.aRecommendAdapter = new RecommendAdapter(getContext(),getActivity(),recommendViewModel.lRecommend);
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mBinding.rvRecommend.setLayoutManager(layoutManager);
        mBinding.rvRecommend.setAdapter(recommendViewModel.aRecommendAdapter);

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        // Pull-to-refresh starts again at page 1, and the success callback clears the old items
        // before adding the new page.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            requestAlbumData(true);
        });
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Another page is requested only while fewer items are held than the count last
            // reported: with 20 of 23 held it asks for the next page, and with 23 of 23 it ends
            // after 500 ms with the footer set to no more data.
            if(recommendViewModel.lRecommend.size()<totalCount){
                requestAlbumData(false);
            }else{
                refreshLayout.finishLoadMore(500,true,true);
            }

        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears any items already in the menu so the shared top menu is not added twice; the
        // message action is then dropped from it for this screen.
        menu.clear();
        inflater.inflate(R.menu.top_action_menu, menu);
        menu.removeItem(R.id.action_message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 根据选项菜单项的id来识别点击的哪个菜单项
        if (R.id.action_rank == item.getItemId()) {
            // Flips between "1" and "2"; the first tap, while the value is still null, gives "1".
            suitableSort = "1".equals(suitableSort) ? "2" : "1" ; //排序
            // The new order applies from page 1, and the list is replaced rather than appended.
            pageNo = 1;
            requestAlbumData(true);
        } else if (R.id.action_shaixuan == item.getItemId()) {
            // The current filters go to the filter page so it can open with them.
            Bundle bundle = new Bundle();
            bundle.putString("suitable",suitable);
            bundle.putString("categoryId",categoryId);
            bundle.putString("type","2");
            Map<String,Object> params = new HashMap<>();
            params.put("dest",R.id.nav_penbook_filter);
            params.put("args",bundle);
            // Must be set before leaving, because onResume only reads the App fields when this
            // flag is on.
            filterOpened = true;
            AppUtil.startActivityWithParam(getActivity(),params,PenbookActivity.class);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        //2.回到页面刷新
        if(filterOpened&&((suitable!=App.suitable)||(categoryId!=App.categoryId))) {
            suitable = App.suitable;
            categoryId = App.categoryId;
            App.suitable = null;
            App.categoryId = null;
            //进行数据刷新
            pageNo = 1;
            requestAlbumData(true);
        }
        // Cleared on every resume, so returning from any other screen leaves the filters alone.
        filterOpened = false;
    }


    /**
     * Builds the request from the current page and filters. isRefresh decides whether the reply
     * replaces the list or is appended to it.
     */
    private void requestAlbumData(final boolean isRefresh) {
        Map<String,String> params = new HashMap<>();
        params.put("pageNo",pageNo.toString());
        // Advanced before the reply arrives, so the next load-more asks for the following page;
        // onError rebuilds it from the items held if the call fails.
        pageNo ++ ;
        // Ten per page, the same size onError divides by.
        params.put("pageSize","10");
        params.put("suitableSort",suitableSort);
        params.put("suitable",suitable);
        params.put("category",categoryId);
        HttpUtils.getInstance().post(Constants.URL_ALBUM_LIST, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject resultObj = JSONObject.parseObject(result);
                JSONObject data = resultObj.getJSONObject("data");
                // Refreshed on every successful reply and used by the load-more check.
                totalCount = data.getInteger("count");
                JSONArray list = data.getJSONArray("list");
                // Clearing and notifying before the add keeps the inserted range counted from
                // position 0 on a refresh.
                if(isRefresh){
                    recommendViewModel.lRecommend.clear();
                    recommendViewModel.aRecommendAdapter.notifyDataSetChanged();
                }
                recommendViewModel.lRecommend.addAll(JSON.parseArray(list.toJSONString(), Recommend.class));
                // The new items from their first position: 20 held after adding 10 gives 10 to 19.
                recommendViewModel.aRecommendAdapter.notifyItemRangeInserted(recommendViewModel.lRecommend.size() - list.size(), list.size());

                // The same callback serves both refresh and load-more, so both are finished here.
                mBinding.refreshLayout.finishLoadMore(500);
                mBinding.refreshLayout.finishRefresh(500);
            }

            @Override
            public void onError(String error) {
                // On failure the next request asks for the page after the items still held (10 a
                // page), and refresh and load-more finish as failed, without marking the footer as
                // having no more data.
                pageNo = recommendViewModel.lRecommend.size() / 10 + 1;
                mBinding.refreshLayout.finishRefresh(false);
                mBinding.refreshLayout.finishLoadMore(500,false,false);//调用加载完成的方法
            }
        });
    }
    @Override
    public int getLayoutId() {
        // Layout that BaseFragment inflates for this fragment.
        return R.layout.fragment_story;
    }
}

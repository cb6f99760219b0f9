/*
 * Filter screen with two single-choice tag groups, age and class. The incoming suitable and
 * categoryId arguments are copied to App's static fields and used to pre-check the fetched tags.
 * Confirm writes the chosen tags' values back to App and goes back; reset clears both groups. Each
 * group's list and adapter live in a separately keyed ViewModel, so the tags survive recreation
 * and are fetched only while both lists are empty.
 */
package com.pridatra.talkypen.penbook.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.pridatra.talkypen.App;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentPenbookFilterBinding;
import com.pridatra.talkypen.penbook.adapter.PenbookFilterAdapter;
import com.pridatra.talkypen.penbook.data.PenbookFilter;
import com.pridatra.talkypen.penbook.vm.PenbookFilterViewModel;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PenbookFilterFragment extends BaseFragment<FragmentPenbookFilterBinding> {

    private PenbookFilterViewModel filterAgeVM;
    private PenbookFilterViewModel filterClassVM;
    private String type;
    private String suitable;
    private String categoryId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_penbook_filter;
    }

    @Override
    public void setup() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            suitable = bundle.getString("suitable");
            categoryId = bundle.getString("categoryId");
            // App is set from the arguments at once, so closing the screen with the close icon
            // leaves the filter that was already in effect.
            App.suitable = suitable;
            App.categoryId = categoryId;
        }
        initView();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化view
     */
    private void initView() {
        mBinding.titleView.setTitle("筛选");
        // The back arrow is hidden; option one is shown as a close icon that goes back.
        mBinding.titleView.getBack().setVisibility(View.GONE);
        mBinding.titleView.getOptionOne().setVisibility(View.VISIBLE);
        mBinding.titleView.getOptionOne().setImageResource(R.mipmap.icon_guanbi);
        mBinding.titleView.getOptionOne().setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });


        // The two ViewModels use separate keys, so each group keeps its own list and adapter. Each
        // setup builds the adapter for the current context over the items the ViewModel keeps.
        filterAgeVM = new ViewModelProvider(this).get("filterAgeVM", PenbookFilterViewModel.class);
        filterAgeVM.filterAdapter = new PenbookFilterAdapter(getContext(), filterAgeVM.lCollections);
        // Tags flow in wrapping rows, and vertical scrolling is turned off so the list does not
        // scroll on its own.
        FlexboxLayoutManager ageLayoutManager = new FlexboxLayoutManager(getActivity(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mBinding.rvAge.setLayoutManager(ageLayoutManager);
        mBinding.rvAge.setAdapter(filterAgeVM.filterAdapter);


        filterClassVM = new ViewModelProvider(this).get("filterClassVM", PenbookFilterViewModel.class);
        filterClassVM.filterAdapter = new PenbookFilterAdapter(getContext(), filterClassVM.lCollections);
        FlexboxLayoutManager classLayoutManager = new FlexboxLayoutManager(getActivity(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mBinding.rvClass.setLayoutManager(classLayoutManager);
        mBinding.rvClass.setAdapter(filterClassVM.filterAdapter);
        // The request is made after both adapters are attached, because its callback notifies
        // them. Tags the ViewModels already hold are not fetched again.
        if (filterAgeVM.lCollections.isEmpty() && filterClassVM.lCollections.isEmpty()) {
            requestCategoryData();
        }

    }

    private void initEvent() {
        mBinding.btReset.setOnClickListener(v -> {
            // Each group's selection comes from its adapter's lastPosition. Reset unchecks that
            // item, clears the position and refreshes the row. Reset changes only the local
            // fields, so App keeps its values until confirm.
            int agePosition = filterAgeVM.filterAdapter.getLastPosition();
            if (agePosition != -1) {
                filterAgeVM.lCollections.get(agePosition).setChecked(false);
                filterAgeVM.filterAdapter.setLastPosition(-1);
                filterAgeVM.filterAdapter.notifyItemChanged(agePosition);
            }
            int classPosition = filterClassVM.filterAdapter.getLastPosition();
            if (classPosition != -1) {
                filterClassVM.lCollections.get(classPosition).setChecked(false);
                filterClassVM.filterAdapter.setLastPosition(-1);
                filterClassVM.filterAdapter.notifyItemChanged(classPosition);
            }
            suitable = null;
            categoryId = null;
        });

        mBinding.btConfirm.setOnClickListener(v -> {
            // App is cleared first, so a group with no selection confirms as null. Age stores the
            // tag's value and class stores the tag's id, the same fields the pre-check compares.
            App.suitable = null;
            App.categoryId = null;
            int agePosition = filterAgeVM.filterAdapter.getLastPosition();
            if (-1 != agePosition) {
                App.suitable = filterAgeVM.lCollections.get(agePosition).getValue();
            }
            int classPosition = filterClassVM.filterAdapter.getLastPosition();
            if (-1 != classPosition) {
                App.categoryId = filterClassVM.lCollections.get(classPosition).getId();
            }
            getActivity().onBackPressed();
        });
    }


    /**
     * 请求数据
     */
    private void requestCategoryData() {
        Map<String, String> params = new HashMap<>();
        // type comes from the arguments and is null if they are absent.
        params.put("type", type);
        HttpUtils.getInstance().post(Constants.URL_CATEGORY_DATA, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                if ("1".equals(jsonObject.getString("code"))) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray suitableArray = data.getJSONArray("suitable");
                    JSONArray categoryArray = data.getJSONArray("category");
                    List<PenbookFilter> ages = JSON.parseArray(suitableArray.toJSONString(), PenbookFilter.class);
                    List<PenbookFilter> classes = JSON.parseArray(categoryArray.toJSONString(), PenbookFilter.class);
                    // A tag is pre-checked when its value equals suitable, or when its id equals
                    // categoryId. Every matching tag is checked, and the adapter tracks the last
                    // one bound.
                    for (PenbookFilter age : ages) {
                        if (age.getValue().equals(suitable)) {
                            age.setChecked(true);
                        }
                    }
                    for (PenbookFilter pclass : classes) {
                        if (pclass.getId().equals(categoryId)) {
                            pclass.setChecked(true);
                        }
                    }
                    // New tags are added to the ViewModel lists that the adapters already hold.
                    // notifyDataSetChanged then makes the adapters show them.
                    filterAgeVM.lCollections.addAll(ages);
                    filterClassVM.lCollections.addAll(classes);
                    filterAgeVM.filterAdapter.notifyDataSetChanged();
                    filterClassVM.filterAdapter.notifyDataSetChanged();
                } else {
                    // A code other than "1" shows the server's msg text.
                    toast(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(String msg) {
                // A request failure shows a fixed message and leaves both lists empty, so the next
                // setup requests the tags again.
                toast("操作异常，请重新尝试");
            }
        });

    }
}

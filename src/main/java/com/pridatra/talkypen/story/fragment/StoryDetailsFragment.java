package com.pridatra.talkypen.story.fragment;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentStoryDetailsBinding;
import com.pridatra.talkypen.story.data.Album;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Story detail: the album's title over its audio list. The album named by the "id" argument is
 * loaded and handed to a StoryAudioListFragment placed in fl_audio_list.
 */
public class StoryDetailsFragment extends BaseFragment<FragmentStoryDetailsBinding> {

    private String id;
    private String name;

    public StoryDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void setup() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
            name = bundle.getString("name");
        }
        mBinding.titleView.setTitle(name);
        mBinding.titleView.setBackClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // When the view is made again (back from another screen) the list fragment is still there
        // and refreshes itself on resume.
        if (getChildFragmentManager().findFragmentById(R.id.fl_audio_list) == null) {
            requestDetails();
        }
    }

    private void requestDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpUtils.getInstance().post(Constants.URL_ALBUM_DETAIL, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject resultObj = JSONObject.parseObject(result);
                if ("1".equals(resultObj.getString("code")) && isAdded()) {
                    Album album = JSONObject.parseObject(resultObj.getString("data"), Album.class);
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.fl_audio_list, new StoryAudioListFragment(album))
                            .commitAllowingStateLoss();
                }
            }

            @Override
            public void onError(String error) {
                toast("操作异常，请重新尝试");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_story_details;
    }
}

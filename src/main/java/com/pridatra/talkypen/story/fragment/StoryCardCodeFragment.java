/*
 * Lets the user type a card code and registers it with the card-code endpoint, going back on
 * success. The text watcher keeps cardCode in step with the field and makes the submit button
 * clickable only while the field holds text. A click posts that value.
 */
package com.pridatra.talkypen.story.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.alibaba.fastjson.JSONObject;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentStoryCardcodeBinding;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class StoryCardCodeFragment extends BaseFragment<FragmentStoryCardcodeBinding> {

    public StoryCardCodeFragment() {
        // Required empty public constructor
    }

    @Override
    public void setup() {
        initView();
        initEvent();
    }

    /**
     * Latest field text, set by onTextChanged.
     */
    private String cardCode;

    private void initEvent() {
        mBinding.back.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        mBinding.etCardCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cardCode =  s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // onTextChanged runs before afterTextChanged for the same edit, so cardCode
                // already holds the new text here.
                if (cardCode.length() > 0) {
                    mBinding.btCheckCardcode.setBackground(getResources().getDrawable(R.drawable.button_background_normal));
                    mBinding.btCheckCardcode.setClickable(true);
                } else {
                    mBinding.btCheckCardcode.setBackground(getResources().getDrawable(R.drawable.button_background_normal_gray));
                    // An empty field greys the button and makes it not clickable.
                    mBinding.btCheckCardcode.setClickable(false);
                }
            }
        });
        //注册点读卡
        mBinding.btCheckCardcode.setOnClickListener(v -> {
            checkCardCode();
        });
    }

    private void checkCardCode() {
        Map<String, String> params = new HashMap<>();
        params.put("cardCode", cardCode);
        HttpUtils.getInstance().post(Constants.URL_USER_REGISTERCARDCODE, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject resultObj = JSONObject.parseObject(result).getJSONObject("data");
                // On status "1", show the server's message and go back; any other status shows the
                // message and stays on this page.
                if ("1".equals(resultObj.getString("status"))) {
                    toast(resultObj.getString("msg"));
                    getActivity().onBackPressed();
                } else {
                    toast(resultObj.getString("msg"));
                }
            }
            @Override
            public void onError(String error) {
                // A failed request shows a generic retry message and keeps the entered code in the
                // field.
                toast("操作异常，请重新尝试");
            }
        });
    }

    private void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_story_cardcode;
    }

}

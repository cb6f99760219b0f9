/*
 * Shows a pen book's detail web page in an AgentWeb view. The id and name arguments give the page
 * URL and the title, and the web view's cache and lifecycle are released when the fragment is
 * destroyed.
 */
package com.pridatra.talkypen.penbook.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.CustomSettings;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentPenbookDetailsBinding;

public class PenbookDetailsFragment extends BaseFragment<FragmentPenbookDetailsBinding> {

    private String id;
    private String name;
    protected AgentWeb mAgentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_penbook_details;
    }

    @Override
    public void setup() {
        Bundle bundle = getArguments();
        // Without arguments, id and name stay null. The URL needs id, because String.concat throws
        // NullPointerException on a null argument.
        if (bundle != null) {
            id = bundle.getString("id");
            name = bundle.getString("name");
        }
        initView();
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before setup built the web view. The web view
        // is released before super.onDestroy.
        if (mAgentWeb != null) {
            mAgentWeb.clearWebCache();
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 初始化view
     */
    private void initView() {
        mBinding.titleView.setTitle(name);
        mBinding.titleView.setBackClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // The view fills rootView. The page address is the details base URL with the id appended
        // as is; for example, id "42" is added directly to the end.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mBinding.rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new CustomSettings())
                .interceptUnkownUrl()
                .setWebChromeClient(new WebChromeClient())
                .createAgentWeb()
                .ready()
                .go(Constants.URL_PENBOOK_DETAILS.concat(id));
    }
}

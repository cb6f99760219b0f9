/*
 * Shows a web page inside rootView, taking the address and title from the fragment arguments under
 * the keys dest and title, as RegisterFragment supplies them. setup builds the AgentWeb instance
 * and loads the page. onDestroy clears its cache and ends its web lifecycle before the fragment's
 * own teardown.
 */
package com.pridatra.talkypen.login.frgment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.pridatra.talkypen.CustomSettings;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentServicePolicyBinding;

public class ServicePolicyFragment extends BaseFragment<FragmentServicePolicyBinding> {
    protected AgentWeb mAgentWeb;

    @Override
    public void setup() {
        initView();
    }


    @Override
    public void onDestroy() {
        // mAgentWeb stays null if setup never ran, so the cleanup only runs for an instance that
        // was created.
        if (null != mAgentWeb) {
            mAgentWeb.clearWebCache();
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();

    }

    private void initView() {
        // Arguments must be present; the defaults only cover a missing key, and the title falls
        // back to the same title RegisterFragment uses for its agreement link.
        Bundle bundle = getArguments();
        String url = bundle.getString("dest", "");
        String title = bundle.getString("title", "响铛铛用户服务协议");
        mBinding.titleView.setTitle(title);
        mBinding.titleView.setBackClickListener((View v) -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        // The web view fills rootView and loads the dest passed by the caller.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mBinding.rootView,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()//不显示 WebView 加载下载进度条
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new CustomSettings())
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .setWebChromeClient(new WebChromeClient())
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_policy;
    }
}

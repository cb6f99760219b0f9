/*
 * Shows a help web page inside the fragment's root layout and hides the host activity's player
 * view while the fragment exists. setup builds the title bar and web view and hides the player.
 * onDestroy tears down the web view and then shows the player again. Both methods cast the host to
 * MineActivity, so the fragment only works inside that activity.
 */
package com.pridatra.talkypen.mine.frgment;

import android.view.View;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.CustomSettings;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentServicePolicyBinding;
import com.pridatra.talkypen.mine.MineActivity;

/**
 * 帮助
 */
public class PenHelpFragment extends BaseFragment<FragmentServicePolicyBinding> {
    /**
     * Stays null until initView runs, so onDestroy checks for null before touching it.
     */
    protected AgentWeb mAgentWeb;


    @Override
    public void setup() {
        initView();
        ((MineActivity) getActivity()).getPlayerView().setVisibility(View.GONE);
    }


    @Override
    public void onDestroy() {
        if (mAgentWeb != null) {
            // The cache is cleared before the web lifecycle is destroyed, while the web view still
            // exists.
            mAgentWeb.clearWebCache();
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        ((MineActivity) getActivity()).getPlayerView().setVisibility(View.VISIBLE);
    }

    private void initView() {
        mBinding.titleView.setTitle("帮助");
        mBinding.titleView.setBackClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // The web view fills rootView, shows no progress indicator, uses strict security checks
        // and the app's custom settings, intercepts unknown URLs, and loads the help URL.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mBinding.rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new CustomSettings())
                .interceptUnkownUrl()
                .setWebChromeClient(new WebChromeClient())
                .createAgentWeb()
                .ready()
                .go(Constants.URL_HELP);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_policy;
    }
}

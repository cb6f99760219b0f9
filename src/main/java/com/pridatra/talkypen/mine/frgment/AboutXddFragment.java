/*
 * Shows the about screen: it sets the title, makes the back button trigger the host activity's
 * back action, and displays the app's version name.
 */
package com.pridatra.talkypen.mine.frgment;

import com.pridatra.talkypen.App;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentAboutXddBinding;
import com.pridatra.talkypen.utils.AppUtil;

public class AboutXddFragment extends BaseFragment<FragmentAboutXddBinding> {

    public AboutXddFragment() {
    }

    @Override
    public void setup() {
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mBinding.titleView.setTitle("关于响铛铛");
        mBinding.titleView.setBackClickListener(v -> {
            // getActivity returns null once the fragment is detached, so back is forwarded only
            // while an activity is attached.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        // The version name from AppUtil is shown after the prefix "Version ".
        mBinding.tvVersionNo.setText("Version ".concat(AppUtil.getVersionName(App.getAppContext())));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about_xdd;
    }
}

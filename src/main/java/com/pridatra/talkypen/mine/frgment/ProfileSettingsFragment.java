/*
 * Shows the stored nickname and account on a profile screen and sends row taps to the nickname,
 * mobile and password editors. initView reads the values from SharePreferenceUtil once during
 * setup. onHiddenChanged repeats the same reads each time the fragment is shown again, so values
 * saved while it was hidden appear without rebuilding the view.
 */
package com.pridatra.talkypen.mine.frgment;

import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentProfileSettingsBinding;
import com.pridatra.talkypen.utils.SharePreferenceUtil;

/**
 * 资料设置
 */
public class ProfileSettingsFragment extends BaseFragment<FragmentProfileSettingsBinding> {

    @Override
    public void setup() {
        initView();
        initEvent();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // If nothing is stored, the nickname falls back to the hello_world string and the
            // account to an empty string. These keys and defaults must stay the same as in
            // initView, or the screen will change after being hidden and shown.
            String nickname = SharePreferenceUtil.getString("nickname", getString(R.string.hello_world));
            String account = SharePreferenceUtil.getString("account", "");
            mBinding.tvUsername.setText(nickname);
            mBinding.tvUsernameInfo.setText(nickname);
            mBinding.tvMobile.setText(account);
            mBinding.tvMobileInfo.setText(account);
        }
    }

    private void initView() {
        mBinding.titleView.setTitle("资料设置");
        String nickname = SharePreferenceUtil.getString("nickname", getString(R.string.hello_world));
        String account = SharePreferenceUtil.getString("account", "");
        mBinding.tvUsername.setText(nickname);
        mBinding.tvUsernameInfo.setText(nickname);
        mBinding.tvMobile.setText(account);
        mBinding.tvMobileInfo.setText(account);
        // Loads the bundled user icon into the header with a circle crop and no disk caching.
        Glide.with(this).load(getResources().getDrawable(R.mipmap.icon_user)).diskCacheStrategy(DiskCacheStrategy.NONE).apply(RequestOptions.circleCropTransform()).into(mBinding.ivMineFragmentHeader);
    }

    private void initEvent() {
        mBinding.titleView.setBackClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        // Each row navigates by a navigation-graph action id, so each id must exist as an action
        // from this fragment's destination.
        mBinding.minePersonalInfo.setOnClickListener(view ->
                Navigation.findNavController(view).navigate(R.id.navigation_personal_info_to_change_nickname));
        mBinding.minePersonalMobile.setOnClickListener(view ->
                Navigation.findNavController(view).navigate(R.id.navigation_personal_info_to_change_mobile));
        mBinding.minePersonalPwd.setOnClickListener(view ->
                Navigation.findNavController(view).navigate(R.id.navigation_personal_info_to_change_password));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_settings;
    }
}

/*
 * Shows the user's profile tab: nickname and mobile read from shared preferences, a round default
 * avatar, rows that each open MineActivity at a navigation destination, and a logout button that
 * calls the server. setup attaches the toolbar and menu, fills the views and wires the clicks.
 * onHiddenChanged refreshes the text when the tab is shown again.
 */
package com.pridatra.talkypen.index.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pridatra.talkypen.App;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentMineBinding;
import com.pridatra.talkypen.index.vm.MineViewModel;
import com.pridatra.talkypen.mine.MineActivity;
import com.pridatra.talkypen.utils.AppUtil;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.pridatra.talkypen.utils.SharePreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment<FragmentMineBinding> {
    private MineViewModel mineViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void setup() {
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        activity.setSupportActionBar(mBinding.toolsBar);
        setHasOptionsMenu(true);

        initView();
        initEvent();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-read each time the tab becomes visible, since the stored values may have changed
            // while it was hidden. The nickname falls back to hello_world and the mobile to empty
            // text.
            String nickname = SharePreferenceUtil.getString("nickname", getString(R.string.hello_world));
            String mobile = SharePreferenceUtil.getString("account", "");
            mBinding.tvUsername.setText(nickname);
            mBinding.tvMobile.setText(mobile);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Cleared before inflating so only this fragment's items appear on the shared toolbar;
        // unlike the home tab, login state does not change the icon.
        menu.clear();
        inflater.inflate(R.menu.top_action_menu, menu);
        menu.removeItem(R.id.action_rank);
        menu.removeItem(R.id.action_shaixuan);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item, whatever its id, opens the system notice page.
        Map<String, Object> map = new HashMap<>();
        map.put("dest", R.id.navigation_sys_notice);
        AppUtil.startActivityWithParam(getActivity(), map, MineActivity.class);
        return true;
    }

    private void initView() {
        String nickname = SharePreferenceUtil.getString("nickname", getString(R.string.hello_world));
        String mobile = SharePreferenceUtil.getString("account", "");
        mBinding.tvUsername.setText(nickname);
        mBinding.tvMobile.setText(mobile);

        // Loads the bundled user icon with disk caching off, cropped to a circle.
        Glide.with(this).load(getResources().getDrawable(R.mipmap.icon_user))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.circleCropTransform())
                .into(mBinding.ivMineFragmentHeader);
    }

    private void initEvent() {
        mBinding.mineProfile.setOnClickListener(v -> clickCallback(R.id.navigation_personal_info));
        mBinding.mineCollection.setOnClickListener(v -> clickCallback(R.id.navigation_mine_collections));
        mBinding.mineRecords.setOnClickListener(v -> clickCallback(R.id.navigation_mine_records));
        mBinding.mineCached.setOnClickListener(v -> clickCallback(R.id.navigation_mine_cached));
        mBinding.mineAboutus.setOnClickListener(v -> clickCallback(R.id.navigation_about_xdd));
        mBinding.minePenhelp.setOnClickListener(v -> {
            // Disabled before navigating so a quick second tap cannot open the help page twice;
            // onResume turns it back on when the user returns.
            mBinding.minePenhelp.setClickable(false);
            clickCallback(R.id.navigation_pen_help);
        });
        mBinding.tvLogout.setOnClickListener(v -> logout());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the disable in the pen-help click handler.
        mBinding.minePenhelp.setClickable(true);
    }

    private void logout() {
        Map<String, String> params = new HashMap<>();
        // Sends no parameters. Success means data.status equals "1", which hands off to
        // App.logout; otherwise the server's data.msg is shown. A failed request shows a fixed
        // retry message.
        HttpUtils.getInstance().post(Constants.URL_USER_LOGOUT, "xdd-logout", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject = JSONObject.parseObject(data).getJSONObject("data");
                if("1".equals(jsonObject.getString("status"))) {
                    App.logout(getActivity());
                } else {
                    toast(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                toast("登出异常，请重新尝试");
            }
        });
    }

    private void clickCallback(int dest) {
        // Every profile row routes through here: MineActivity receives the destination id under
        // "dest", with no "args" entry.
        Map<String, Object> map = new HashMap<>();
        map.put("dest", dest);
        AppUtil.startActivityWithParam(getActivity(), map, MineActivity.class);
    }
}

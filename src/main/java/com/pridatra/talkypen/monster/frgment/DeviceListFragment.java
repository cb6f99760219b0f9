/*
 * Fragment that lists the devices bound to the current user. Setup titles the screen, attaches an
 * adapter over the view model's list, starts the logo spin and sends one request for App.userId. A
 * success response clears and refills that list, stops the spin and shows the list with the add
 * icon; any other code shows the empty state instead. Both add controls lead to the Wi-Fi login
 * screen, and a successful pairing there returns here.
 */
package com.pridatra.talkypen.monster.frgment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenbetia.zwsdklib.http.ZwHttpUtils;
import com.fenbetia.zwsdklib.http.ZwOkCallBackAdapter;
import com.pridatra.talkypen.App;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentDeviceListBinding;
import com.pridatra.talkypen.monster.adapter.MonsterAdapter;
import com.pridatra.talkypen.monster.data.Monster;
import com.pridatra.talkypen.monster.vm.MonsterViewModel;

/**
 * 设备列表
 */
public class DeviceListFragment extends BaseFragment<FragmentDeviceListBinding> {

    private MonsterViewModel mViewModel;
    private ObjectAnimator animator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoped to this fragment, so the list survives when the fragment's view is destroyed and
        // rebuilt.
        mViewModel = new ViewModelProvider(this).get(MonsterViewModel.class);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    @Override
    public void setup() {
        mBinding.titleView.setTitle("我的怪兽朋友");
        mBinding.titleView.setBackClickListener(v -> {
            // Guards against a click that arrives after the fragment is detached, when getActivity
            // returns null.
            if (getActivity()!=null){
                getActivity().onBackPressed();
            }
        });

        // Builds the adapter over the list held in the view model on each setup, so a recreated
        // view shows the same list through the current activity.
        mViewModel.mMonsterAdapter = new MonsterAdapter(getContext(), mViewModel.mMonsterList);
        // Spins the logo one full turn every 10000 ms (10 s), repeating until a successful load
        // ends it or the view is destroyed.
        animator = ObjectAnimator.ofFloat(mBinding.logo, "rotation", 0, 360);
        animator.setDuration(10000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();


        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mViewModel.mMonsterAdapter);
        initListener();
        loadBindDeviceList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this cancel, a load that never succeeds would leave the animator repeating after
        // the view is gone.
        animator.cancel();
    }

    /**
     * Requests the bound devices of App.userId. The callback treats the response as a JSON string
     * whose code field decides the outcome, and it logs the raw response in both cases.
     */
    private void loadBindDeviceList() {
        ZwHttpUtils.getInstance()
                .ManagerUserIsBindedDeviceList(App.userId, new ZwOkCallBackAdapter() {
                    @Override
                    public void onResponse(Object response, Object tag) {
                        super.onResponse(response, tag);
                        JSONObject jsonObject = JSONObject.parseObject((String) response);
                        String code = jsonObject.getString("code");
                        // Only the exact code "success" fills the list. On any other code the logo
                        // keeps spinning, and the previous rows stay in the list but are hidden.
                        if ("success".equals(code)){
                            // Clearing first keeps repeated loads from adding the same devices
                            // twice.
                            mViewModel.mMonsterList.clear();
                            // end() jumps the rotation to its final 360 degrees, which looks the
                            // same as 0, and stops the repeat.
                            animator.end();
                            mBinding.logo.setVisibility(View.GONE);
                            mBinding.noData.setVisibility(View.GONE);
                            mBinding.recyclerView.setVisibility(View.VISIBLE);
                            mBinding.addDeviceIcon.setVisibility(View.VISIBLE);
                            // Re-serializes the data array and parses it into Monster objects; for
                            // example, [{"pcode":"A1"}] gives one Monster with pcode A1 and all
                            // other fields null.
                            String jsonString = jsonObject.getJSONArray("data").toJSONString();
                            mViewModel.mMonsterList.addAll(JSON.parseArray(jsonString,Monster.class));
                            // The adapter holds this same list object, so notifying it is enough
                            // to redraw the rows.
                            mViewModel.mMonsterAdapter.notifyDataSetChanged();
                        }else{
                            mBinding.noData.setVisibility(View.VISIBLE);
                            mBinding.recyclerView.setVisibility(View.GONE);
                            mBinding.addDeviceIcon.setVisibility(View.GONE);
                        }
                        // Logs the whole response at error level on success and failure alike.
                        Log.e("DeviceListFragment",JSONObject.toJSONString(response));
                    }
                });
    }

    private void initListener(){
        // The add icon and the add button both lead to the Wi-Fi login screen, the first step of
        // pairing a new device.
        mBinding.addDeviceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.action_deviceListFragment_to_loginWiFiFragment);
            }
        });
        mBinding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.action_deviceListFragment_to_loginWiFiFragment);
            }
        });
    }
}

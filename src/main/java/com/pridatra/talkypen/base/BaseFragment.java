/*
 * Base for fragments that inflate their layout through data binding and share one MonsterViewModel
 * scoped to the host activity. onCreateView inflates the layout from getLayoutId and fetches the
 * view model. onViewCreated then finds the NavController, creates RxPermissions and calls setup,
 * so subclasses can use all of these inside setup. checkBluetoothState asks for Bluetooth to be
 * turned on and reports missing hardware or missing low-energy support with toasts.
 */
package com.pridatra.talkypen.base;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.pridatra.talkypen.monster.vm.MonsterViewModel;
import com.pridatra.talkypen.utils.ToastUtil;
import com.talkpen.rxpermisson.RxPermissions;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment  {
    protected T mBinding;
    protected MonsterViewModel mViewModel;
    protected NavController mNavController;
    protected RxPermissions rxPermissions;
    /**
     * Request code 0, under which the result of the Bluetooth enable request comes back.
     */
    protected final static int REQUEST_BLUETOOTH_OPEN_CODE = 0X000;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNavController = Navigation.findNavController(view);
        rxPermissions = new RxPermissions(this);
        setup();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent. The view model comes from the activity's store, so every
        // fragment of one activity gets the same MonsterViewModel instance.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),getLayoutId(),null,false);
        mViewModel = new ViewModelProvider(getActivity()).get(MonsterViewModel.class);
        // Keeps this fragment instance across configuration changes, so its fields survive, while
        // onCreateView still inflates a fresh binding each time.
        setRetainInstance(true);
        return mBinding.getRoot();
    }

    /**
     * 初始化
     */
    public abstract void setup();

    /**
     * 获取布局ID
     * @return 布局ID
     */
    public abstract int getLayoutId();

    /**
     * toast通知
     * @param text 文本
     */
    public void toast(String text){
        ToastUtil.showShort(getContext(),text);
    }

    /**检测蓝牙通信模块是否打开的方法
     *
     * @param activity
     */
    protected void checkBluetoothState(Activity activity){
        // 获取本地蓝牙适配器，即蓝牙设备
        BluetoothAdapter mBluetoothAdapter =BluetoothAdapter.getDefaultAdapter();
        // A null activity returns before any check or toast.
        if(activity==null){
            return;
        }
        // 判断是否在手机上打开蓝牙设备
        if(mBluetoothAdapter==null){
            // 提示用户蓝牙不可用
            toast("本机没有找到蓝牙硬件或驱动！");
        }else {
            // The enable request and the low-energy check below are independent; both can happen
            // in one call.
            if(!mBluetoothAdapter.isEnabled()){
                // 如果蓝牙服务不可用则请求打开
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent,REQUEST_BLUETOOTH_OPEN_CODE);
            }
            // 不论蓝牙是否打开，都检查是否支持低功耗蓝牙
            if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                toast("本机不支持低功耗蓝牙！");
            }
        }
    }
}

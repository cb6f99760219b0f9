/*
 * Screen for connecting to the pen whose Bluetooth address arrives as "addr". It hides the
 * activity's player view while it is shown and shows it again on destroy. The connect button calls
 * connect for each device in BluetoothLeManager's list that has that address. A CLOSE_CONNECT
 * event closes the screen.
 */
package com.pridatra.talkypen.penbook.fragment;

import android.view.View;

import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.base.MessageEvent;
import com.pridatra.talkypen.bluetooth.BluetoothLeManager;
import com.pridatra.talkypen.bluetooth.beans.BleDevice;
import com.pridatra.talkypen.databinding.FragmentPenConnectBinding;
import com.pridatra.talkypen.penbook.PenbookActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PenConnectFragment extends BaseFragment<FragmentPenConnectBinding> {

    private String addr;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pen_connect;
    }

    @Override
    public void setup() {
        // Arguments are required here: they are read without a null check.
        addr = getArguments().getString("addr");
        ((PenbookActivity) getActivity()).getPlayerView().setVisibility(View.GONE);

        initView();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ((PenbookActivity) getActivity()).getPlayerView().setVisibility(View.VISIBLE);
    }

    /**
     * 初始化view
     */
    private void initView() {
        mBinding.titleView.setTitle("我的设备");
        mBinding.titleView.setBackClickListener(v -> {
            if (getActivity() != null) {
                // Clears the manager's device list before leaving, so the list is empty once this
                // screen closes.
                BluetoothLeManager.getInstance().clearDevices();
                getActivity().onBackPressed();
            }
        });
        mBinding.btnConnect.setOnClickListener(v ->{
            List<BleDevice> devices = BluetoothLeManager.getInstance().getDevices();
            // The address comparison is exact and case-sensitive. Every match is connected, and
            // nothing happens if no device matches.
            for (BleDevice device : devices) {
                if (device.getDevice().getAddress().equals(addr)){
                    BluetoothLeManager.getInstance().connect(device);
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (MessageEvent.CODE.CLOSE_CONNECT == event.getCode()) {
            // Leaving goes through the back press, so it returns to the previous destination.
            getActivity().onBackPressed();
        }
    }
}

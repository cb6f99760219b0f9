/*
 * Fragment that sends Wi-Fi credentials to a device over Bluetooth through BleWifiLib. Setup wires
 * the tmjj tap, initializes the library with its timeout and three result listeners, and only then
 * starts pairing from the arguments set by the login screen. The listeners toast each failure. A
 * successful connection swaps in the radar view, a successful configuration goes on to the device
 * list, and some failures step back. The library is released when the view is destroyed.
 */
package com.pridatra.talkypen.monster.frgment;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.fenbetia.blewifilib.BleCheckEnum;
import com.fenbetia.blewifilib.BleConfigResultEnum;
import com.fenbetia.blewifilib.BleLogUtils;
import com.fenbetia.blewifilib.BleWifiLib;
import com.fenbetia.blewifilib.ConnectEnum;
import com.fenbetia.blewifilib.callback.BleCheckWifiResult;
import com.fenbetia.blewifilib.callback.BleConfigResult;
import com.fenbetia.blewifilib.callback.IConnectResult;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentPairWifiBinding;
import com.pridatra.talkypen.utils.ToastUtil;

/**
 * 配置连接wifi
 */
public class PairWiFiFragment extends BaseFragment<FragmentPairWifiBinding> {
    /**
     * Argument keys written by LoginWiFiFragment and read back in setup.
     */
    public static final String KEY_WIFI = "monster_wifi";
    public static final String KEY_PASSWORD = "monster_password";
    public static final String KEY_USER = "monster_user_id";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pair_wifi;
    }

    @Override
    public void setup() {
        mBinding.titleView.setTitle(getString(R.string.tamll_elf));
        mBinding.titleView.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        initListener();
        initBleWifiLib();
        Bundle bundle = getArguments();
        // Without arguments the screen still shows, but pairing never starts.
        if (bundle != null) {
            startBleConfig(bundle.getString(KEY_WIFI), bundle.getString(KEY_PASSWORD), bundle.getString(KEY_USER));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the singleton, so a later visit starts from a fresh init in setup.
        BleWifiLib.getInstance().release();
    }

    private void initListener(){
        mBinding.tmjj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeUI();
            }
        });
    }



    /**
     * Shows the pairing layout in place of the alert layout and starts the radar ripple; it is
     * reached by tapping tmjj or by a successful Bluetooth connection.
     */
    public void changeUI(){
        mBinding.pairLayout.setVisibility(View.VISIBLE);
        mBinding.alertLayout.setVisibility(View.GONE);
        mBinding.radar.startRippleAnimation();
    }

    private void initBleWifiLib() {
        BleWifiLib.getInstance().init(getActivity().getApplication());
        BleWifiLib.getInstance().setTimeOut(60);
        BleWifiLib.getInstance().setIConnectResult(new IConnectResult() {
            @Override
            public void onConnectResult(ConnectEnum connectEnum) {
                // Only CONNECT_SUCCESS changes the screen; the other outcomes toast and leave the
                // user here.
                switch (connectEnum) {
                    case CONNECT_SUCCESS:
                        changeUI();
                        break;
                    case CONNECT_FAIL:
                        ToastUtil.showLong(getContext(), "蓝牙连接失败");
                        break;
                    case WRITE_ERROR:
                        ToastUtil.showLong(getContext(), "蓝牙配网信息发送失败");
                        break;
                    case SUPPORT_ERROR:
                        ToastUtil.showLong(getContext(), "当前手机不支持");
                        break;
                    default:
                        break;
                }
            }
        });
        BleWifiLib.getInstance().setBleConfigResult(new BleConfigResult() {
            @Override
            public void onBleConfigResult(BleConfigResultEnum resultEnum) {
                // SUCCESS goes on to the device list, whose setup loads the list again. FAIL goes
                // back with onBackPressed. OVERTIME and NOSEARCH_WiFi only toast and stay.
                switch (resultEnum) {
                    case SUCCESS:
                        toast("音箱配对成功");
                        // getView() supplies the view the NavController is found from, since a
                        // callback has no clicked view.
                        Navigation.findNavController(getView()).navigate(R.id.action_pairWiFiFragment_to_deviceListFragment);
                        break;
                    case FAIL:
                        ToastUtil.showLong(getContext(), "配网失败");
                        getActivity().onBackPressed();
                        break;
                    case OVERTIME:
                        ToastUtil.showLong(getContext(), "配网超时");
                        break;
                    case NOSEARCH_WiFi:
                        ToastUtil.showLong(getContext(), "设备未搜索到当前WiFi");
                        break;
                    default:
                        break;
                }
            }
        });
        BleWifiLib.getInstance().setCheckWifiResult(new BleCheckWifiResult() {
            @Override
            public void onBleCheckResult(BleCheckEnum bleCheckEnum) {
                // A 5G network, or one the device cannot find, both end the attempt by going back
                // to the credential screen.
                switch (bleCheckEnum) {
                    case IS5G:
                        ToastUtil.showLong(getContext(), "不支持5GWiFi");
                        getActivity().onBackPressed();
                        break;
                    case NOSEARCHWIFI:
                        ToastUtil.showLong(getContext(), "未搜索到对应WiFi");
                        getActivity().onBackPressed();
                        break;
                    default:
                        break;
                }
            }
        });
        // Turns on the library's log output.
        BleLogUtils.sLogSwitch = true;
    }

    private void startBleConfig(String wifiSsid, String wifiPassword, String userId) {
        // Bluetooth is checked again because it may have been turned off since the login screen's
        // check.
        if (BleWifiLib.getInstance().checkNOBle()) {
            ToastUtil.showLong(getContext(), "请打开蓝牙");
            return;
        }
        BleWifiLib.getInstance().setSSID(wifiSsid);
        // Appends "uid" and the user id to the password, so password abc123 with user id 42 is
        // sent as abc123uid42.
        BleWifiLib.getInstance().setWifiPasswd(wifiPassword + "uid" + userId);
        BleWifiLib.getInstance().startBle();
    }
}

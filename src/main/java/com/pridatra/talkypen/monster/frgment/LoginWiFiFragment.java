/*
 * Fragment where the user enters the Wi-Fi name and password that a new device should join. Each
 * resume puts back the last typed values and, unless permission was just denied, requests the
 * Wi-Fi and location permissions; once they are granted, the connected network's name is filled in
 * and Bluetooth is checked. The next button saves the trimmed input and validates it together with
 * the user id and the Bluetooth state. It then passes all three to the pairing screen in a bundle.
 */
package com.pridatra.talkypen.monster.frgment;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.navigation.Navigation;

import com.fenbetia.blewifilib.BleWifiLib;
import com.pridatra.talkypen.App;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseFragment;
import com.pridatra.talkypen.databinding.FragmentLoginWifiBinding;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机登录wifi
 */
public class LoginWiFiFragment extends BaseFragment<FragmentLoginWifiBinding> {

    /**
     * Last values read from the fields on a next click. They are written back on every resume, so
     * the form refills when the view is rebuilt, for example on return from the pairing screen.
     */
    private String wifiSsid = "";
    private String wifiPass = "";
    /**
     * Set when the permissions were denied, so the resume that follows the dialog asks no more.
     */
    private boolean permissionDenied;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_wifi;
    }

    @Override
    public void setup() {
        mBinding.titleView.setTitle(getString(R.string.tamll_elf));
        mBinding.titleView.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity()!=null){
                    getActivity().onBackPressed();
                }
            }
        });
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.wifi.getEditText().setText(wifiSsid);
        mBinding.password.getEditText().setText(wifiPass);
        if (!permissionDenied) {
            checkPermission();
        }
        // Cleared after the check, so only the one resume after a denial is skipped and later
        // resumes ask again.
        permissionDenied = false;
    }

    private void checkPermission() {
        List<String> permissonsList = new ArrayList<>();
        permissonsList.add("android.permission.ACCESS_WIFI_STATE");
        permissonsList.add("android.permission.ACCESS_FINE_LOCATION");
        permissonsList.add("android.permission.ACCESS_WIFI_STATE");
        // Runs on every resume but the one after a denial. Only when all permissions are granted
        // is the SSID filled and Bluetooth checked; otherwise a toast asks for them.
        rxPermissions.request(permissonsList.toArray(new String[permissonsList.size()])).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // Runs after onResume has put back the saved name, so on each grant the
                    // connected network's name overwrites it.
                    setWifiSsid();
                    checkBluetoothState(getActivity());
                } else {
                    permissionDenied = true;
                    toast("缺少必要权限，请手动开启");
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initListener() {
        mBinding.next.setOnClickListener(v -> {

            // Saved to the fields before validation, so the typed values are kept for the next
            // resume even when a check fails.
            wifiSsid = mBinding.wifi.getEditText().getText().toString().trim();
            wifiPass = mBinding.password.getEditText().getText().toString().trim();
            String userId = App.userId;
            if (checkParams(wifiSsid, wifiPass, userId)) {
                Bundle bundle = new Bundle();
                // The keys are PairWiFiFragment's constants, which that screen reads back from its
                // arguments.
                bundle.putString(PairWiFiFragment.KEY_WIFI, wifiSsid);
                bundle.putString(PairWiFiFragment.KEY_PASSWORD, wifiPass);
                bundle.putString(PairWiFiFragment.KEY_USER, userId);
                Navigation.findNavController(v)
                        .navigate(R.id.action_loginWiFiFragment_to_pairWiFiFragment, bundle);
            }

        });

    }

    private void setWifiSsid() {
        mBinding.wifi.getEditText().setText(getConnectWifiSsid());
    }


    // 获取当前连接的wifi名称
    private String getConnectWifiSsid() {
        // Android reports a readable SSID wrapped in double quotes; the two checks below remove
        // one leading quote and one trailing quote.
        String wifiSsid = null;
        WifiManager wifiManager = (WifiManager) (getActivity().getApplicationContext()).getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi disabled an empty name is returned.
        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
            return "";
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                wifiSsid = wifiInfo.getSSID();
            }
            // A quoted name such as "Home" arrives as 6 characters. The leading quote is cut here,
            // leaving Home" of length 5. Its last quote sits at index 4, which equals 5 - 1, so
            // the next check cuts it and Home is returned.
            if (wifiSsid.indexOf("\"") == 0) {
                wifiSsid = wifiSsid.substring(1, wifiSsid.length());
            }

            if (wifiSsid.lastIndexOf("\"") == wifiSsid.length() - 1) {
                wifiSsid = wifiSsid.substring(0, wifiSsid.length() - 1);
            }

            return wifiSsid;
        }
    }

    /**
     * 请输入网络名称
     * 请输入WiFi密码
     * 用户名不能为空
     */
    private boolean checkParams(String wifiSsid, String wifiPassword, String userId) {
        // Checks run in order and only the first failure is toasted, so an empty name and an empty
        // password show just the network name prompt. The method returns true only when checkNOBle
        // reports false after the other checks pass.
        if (TextUtils.isEmpty(wifiSsid.trim())) {
            toast("请输入网络名称");
        } else if (TextUtils.isEmpty(wifiPassword.trim())) {
            toast("请输入Wi-Fi密码");
        } else if (userId == null || TextUtils.isEmpty(userId.trim())) {
            toast("用户名不能为空");
        } else if (BleWifiLib.getInstance().checkNOBle()) {
            toast("请打开蓝牙");
        } else {
            return true;
        }
        return false;
    }
}

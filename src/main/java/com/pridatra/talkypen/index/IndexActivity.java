/*
 * Hosts the app's bottom-tab home screen and acts as the central handler for the talking pen over
 * Bluetooth Low Energy. onCreate checks Bluetooth and permissions, then installs mBLEListener on
 * the shared BluetoothLeManager. A connect callback runs initReadPen and sendNotify, and the pen's
 * read reply switches mGattCharacteristic to the notify characteristic. Each status string the pen
 * reports passes through getCode, checkCodeAndPlay and playMP3, which plays a downloaded file or
 * asks the server for the audio. onResume refreshes the cached book-code list, checks for an app
 * update and checks whether the account is still valid on this device.
 */
package com.pridatra.talkypen.index;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pridatra.talkypen.App;
import com.pridatra.talkypen.Constants;
import com.pridatra.talkypen.MainActivity;
import com.pridatra.talkypen.R;
import com.pridatra.talkypen.base.BaseActivity;
import com.pridatra.talkypen.base.FixFragmentNavigator;
import com.pridatra.talkypen.base.MessageEvent;
import com.pridatra.talkypen.bluetooth.BluetoothLeManager;
import com.pridatra.talkypen.bluetooth.beans.BleDevice;
import com.pridatra.talkypen.bluetooth.interfaces.BLEListener;
import com.pridatra.talkypen.databinding.ActivityIndexBinding;
import com.pridatra.talkypen.index.fragment.HomeFragment;
import com.pridatra.talkypen.index.fragment.MineFragment;
import com.pridatra.talkypen.index.fragment.StoryFragment;
import com.pridatra.talkypen.login.LoginActivity;
import com.pridatra.talkypen.login.frgment.ServicePolicyFragment;
import com.pridatra.talkypen.manager.PlayerManager;
import com.pridatra.talkypen.penbook.PenbookActivity;
import com.pridatra.talkypen.penbook.data.PenbookAudio;
import com.pridatra.talkypen.penbook.data.PenbookDetail;
import com.pridatra.talkypen.utils.AlertUtils;
import com.pridatra.talkypen.utils.AppUtil;
import com.pridatra.talkypen.utils.HttpRequestCallback;
import com.pridatra.talkypen.utils.HttpUtils;
import com.pridatra.talkypen.utils.ToastUtil;
import com.talkpen.rxpermisson.RxPermissions;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class IndexActivity extends BaseActivity<ActivityIndexBinding> {
    /**
     * Kept so checkUpdate can skip a new request while an update prompt is still on screen.
     */
    private AlertDialog updateDialog;
    /**
     * Filled only by requestBookByCode's success callback.
     */
    private PenbookDetail bookDetail;
    /**
     * The book the pen last selected; codes the pen reports later are played as pages of this book
     * until another listed book code arrives.
     */
    private String currentBookCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the binding and navigation must exist before the player views are looked
        // up.
        setContentLayoutBinding(R.layout.activity_index);
        AppUtil.fullScreen(this);
        showFackStatusBar();
        checkState(false);
        initNavgation();
        // One params object is shared by both player views, so both sit 57dp above the bottom
        // navigation bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)getPlayerView().getLayoutParams();
        layoutParams.bottomMargin = AppUtil.dp2px(this, 57);
        getPlayerView().setLayoutParams(layoutParams);
        // Passing the same params instance means later edits to one view's margins also affect the
        // other.
        getPenbookPlayer().setLayoutParams(layoutParams);

        // 注册蓝牙状态
        registerReceiver(mReceiver, makeFilter());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        // Clears the manager's listener only if it is still this activity's, so a listener set by
        // another screen is left in place.
        if (BluetoothLeManager.getInstance().getBLEListener() == mBLEListener) {
            BluetoothLeManager.getInstance().setBLEListener(null);
        }
    }

    // 注册蓝牙状态广播
    private IntentFilter makeFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    /**
     * Set by checkState; only when true does a switch to STATE_ON post BLUETOOTH_ON. onCreate
     * passes false, so turning Bluetooth on after launch posts nothing.
     */
    private Boolean startToScan = false;
    // 蓝牙打开响应的广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The filter from makeFilter registers only ACTION_STATE_CHANGED, so this is the only
            // case that can match.
            switch (action) {
                // 蓝牙状态
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra yields 0, which matches none of the cases and is ignored.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            Log.e("TAG", "STATE_OFF");
                            // Other screens learn of Bluetooth going off through this EventBus
                            // event; the transitional states only log.
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.CODE.BLUETOOTH_OFF, "0"));
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Log.e("TAG", "STATE_TURNING_OFF");
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Log.e("TAG", "TURNING_ON");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            Log.e("TAG", "STATE_ON");
                            if(startToScan){
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.CODE.BLUETOOTH_ON, "0"));
                            }
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * -1 marks that no earlier press is recorded.
     */
    private Long lastBackPressTime = -1L;
    @Override
    public void onBackPressed() {
        Long now = System.currentTimeMillis();
        // Exit needs two presses less than 2000 ms apart. A press at t=0 shows the toast; a press
        // at t=1500 finishes. If the second press comes at t=2500, the toast shows again and the
        // timer restarts.
        if(lastBackPressTime == -1 ||now - lastBackPressTime >= 2000){
            ToastUtil.showShort(this, "再按一次退出");
            lastBackPressTime = now;
        }else{
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so each of the three network checks below repeats
        // whenever the user comes back.
        super.onResume();
        requestBookCodeList();
        checkUpdate();
        checkDevice();
    }

    private void checkUpdate() {
        // Avoids stacking a second prompt over one that is still showing.
        if(updateDialog != null && updateDialog.isShowing()) return;
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.getInstance().get(Constants.URL_CHECK_UPDATE, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String resultJson) {
                JSONObject resultObj = JSONObject.parseObject(resultJson);
                // The server marks success with code "1"; any other code or a failed request
                // leaves the screen unchanged.
                if("1".equals(resultObj.getString("code"))){
                    JSONObject dataJSON = resultObj.getJSONObject("data");
                    //如果服务器的版本大于当前版本
                    if (AppUtil.checkNewVersion(IndexActivity.this, dataJSON.getString("android_version"))) {
                        Uri uri = Uri.parse(dataJSON.getString("downUrl"));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // The intent is built before the dialog so the button just opens downUrl
                        // in whatever app handles ACTION_VIEW for it.
                        updateDialog = AlertUtils.showUpdateAlert(IndexActivity.this, v -> {
                            startActivity(intent);
                        });
                        // The dialog must already be shown for findViewById to find its content
                        // view, so this has to come after showUpdateAlert.
                        TextView contentView = updateDialog.findViewById(R.id.tv_update_content);
                        contentView.setText(dataJSON.getString("android_desc"));
                    }
                }
            }

            @Override
            public void onError(String errorJson) {
            }
        });
    }

    private void initNavgation() {
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setItemIconTintList(null);
        Fragment hostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = NavHostFragment.findNavController(hostFragment);
        NavigatorProvider provider = navController.getNavigatorProvider();
        // The custom navigator is registered before the graph is set, so the destinations made
        // from it are created and shown by it.
        FixFragmentNavigator fragmentNavigator = new FixFragmentNavigator(this, hostFragment.getChildFragmentManager(), hostFragment.getId());
        provider.addNavigator(fragmentNavigator);
        NavigationUI.setupWithNavController(navView, navController);
        // The graph is built in code rather than from XML so that its destinations use
        // fragmentNavigator.
        navController.setGraph(initNavGraph(provider, fragmentNavigator));
        // Replaces the listener set by setupWithNavController. Tapping the mine tab while logged
        // out opens LoginActivity and returns false, so the tab is not selected and the current
        // fragment stays.
        navView.setOnNavigationItemSelectedListener(item -> {
            if(R.id.navigation_mine == item.getItemId() && !App.getIsLogin()){
                AppUtil.startActivity(IndexActivity.this, LoginActivity.class);
                return false;
            }
            navController.navigate(item.getItemId());
            return true;
        });
    }

    private NavGraph initNavGraph(NavigatorProvider provider, FixFragmentNavigator fragmentNavigator){
        // Defines four destinations with home as the start; servicePolicyFragment is reachable
        // only through navigate with its id.
        NavGraph navGraph = new NavGraph(new NavGraphNavigator(provider));
        FragmentNavigator.Destination  homeDestination = fragmentNavigator.createDestination();
        homeDestination.setId(R.id.navigation_home);
        homeDestination.setClassName(HomeFragment.class.getCanonicalName());
        navGraph.addDestination(homeDestination);

        FragmentNavigator.Destination  storyDestination = fragmentNavigator.createDestination();
        storyDestination.setId(R.id.navigation_story);
        storyDestination.setClassName(StoryFragment.class.getCanonicalName());
        navGraph.addDestination(storyDestination);

        FragmentNavigator.Destination  mineDestination = fragmentNavigator.createDestination();
        mineDestination.setId(R.id.navigation_mine);
        mineDestination.setClassName(MineFragment.class.getCanonicalName());
        navGraph.addDestination(mineDestination);

        FragmentNavigator.Destination  policyDestination = fragmentNavigator.createDestination();
        policyDestination.setId(R.id.servicePolicyFragment);
        policyDestination.setClassName(ServicePolicyFragment.class.getCanonicalName());
        navGraph.addDestination(policyDestination);

        navGraph.setStartDestination(homeDestination.getId());
        return navGraph;
    }

    private void requestBookCodeList(){
        // The list is cached app-wide; once loaded it is never fetched again, and a failed request
        // leaves it null so the next onResume retries.
        if(App.bookCodeList != null) return;
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.getInstance().post(Constants.URL_BOOK_CODELIST, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String resultJson) {
                JSONObject resultObj = JSONObject.parseObject(resultJson);
                if("1".equals(resultObj.getString("code"))){
                    // checkCodeAndPlay looks up codes in this list to tell book codes apart from
                    // page codes.
                    App.bookCodeList = resultObj.getJSONArray("data");
                }
            }

            @Override
            public void onError(String errorJson) {
            }
        });
    }

    private void checkDevice(){
        // Skipped when logged out, because the request needs the stored account and device id.
        if(!App.getIsLogin()) return;
        Map<String, String> params = new HashMap<>();
        params.put("account", App.sMobile);
        params.put("deviceId", App.deviceId);
        HttpUtils.getInstance().post(Constants.URL_USER_CHECK_DEVICE, "xdd-login", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String resultJson) {
                JSONObject resultObj = JSONObject.parseObject(resultJson);
                if ("1".equals(resultObj.getString("code"))) {
                    JSONObject jsonObject = resultObj.getJSONObject("data");
                    // Status "3" from the server makes the app show the logout alert with the
                    // server's message; other statuses are ignored.
                    if ("3".equals(jsonObject.getString("status"))) {
                        AlertUtils.showLogout(IndexActivity.this, jsonObject.getString("msg"));
                    }
                }
            }
            @Override
            public void onError(String errorJson) {
            }
        });
    }

    /**
     * Any failed hardware check ends the activity. A disabled adapter only triggers the system
     * enable prompt and the checks carry on without waiting for the answer.
     */
    public void checkState(Boolean startToScan){
        this.startToScan = startToScan;
        BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
        if (blueadapter == null){
            ToastUtil.showShort(this, "本机没有找到蓝牙硬件或驱动！");
            finish();
            return;
        }else{
            if(!blueadapter.isEnabled()){
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent,0);
            }
        }
        // 使用getPackageManager().hasSystemFeature()判断是否支持BLE
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)){
            ToastUtil.showShort(this, "本机不支持低功耗蓝牙！");
            finish();
            return;
        }

        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // Coarse location is added only from API 23 onward; storage and fine location are always
        // requested.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // RxPermissions emits one combined result, so a single denial blocks initBluetooth.
        rxPermissions.request(permissionList.toArray(new String[permissionList.size()]))
                .subscribe(granted -> {
                    if (granted) {
                        initBluetooth();
                    } else {
                        ToastUtil.showLong(IndexActivity.this, "缺少必要权限，请手动开启");
                    }
                });

    }

    /**
     * Created when the activity is constructed, because RxPermissions needs the activity before
     * any request is made.
     */
    public final RxPermissions rxPermissions = new RxPermissions(this);
    public void initBluetooth() {
        final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // If Bluetooth is still off when permissions are granted, for example while the enable
        // prompt is open, only the toast appears and no listener is installed.
        boolean isEnabled = mBluetoothAdapter.isEnabled();
        if (isEnabled) {
            //初始化蓝牙管理工具类
            BluetoothLeManager.getInstance().init(this, mBluetoothAdapter);
            // 设置蓝牙回调接口
            BluetoothLeManager.getInstance().setBLEListener(mBLEListener);
        } else {
            ToastUtil.showShort(this, "请确保蓝牙打开，以保证蓝牙功能正常使用");
        }
    }

    /**
     * Set on connect and used by initReadPen, sendNotify and onCharacteristicRead for the GATT
     * handle.
     */
    private BleDevice mConnectSuccbleDevice;
    private BLEListener mBLEListener = new BLEListener() {
        @Override
        public void onStartScan() {

        }

        @Override
        public void onStopScan() {

        }

        @Override
        public void onFoundDevice(BleDevice bleDevice) {
            String address = bleDevice.getDevice().getAddress();
            String name = bleDevice.getDevice().getName();
            // Only a device advertising the name "Wand" (case ignored) stops the scan. Its address
            // is passed to PenbookActivity, which opens at navigation_pen_connect.
            if ("Wand".equalsIgnoreCase(name)) {
                Log.e("Index", "onFoundDevice: " + address);
                Log.e("Index", "onFoundDevice: " + name);
                BluetoothLeManager.getInstance().stopLeScan();

                Map<String, Object> extras = new HashMap<>();
                extras.put("dest", R.id.navigation_pen_connect);
                Bundle args = new Bundle();
                args.putString("addr", bleDevice.getDevice().getAddress());
                extras.put("args", args);
                AppUtil.startActivityWithParam(IndexActivity.this, extras, PenbookActivity.class);

            }
        }

        @Override
        public void onConnectSucc(final BleDevice device) {
            // Connect callbacks may arrive off the main thread, so GATT setup and its toasts run
            // through runOnUiThread.
            EventBus.getDefault().post(new MessageEvent(MessageEvent.CODE.CLOSE_CONNECT));
            mConnectSuccbleDevice = device;
            runOnUiThread(() -> {
                initReadPen();
            });
        }

        @Override
        public void onDisConnect(final BleDevice device) {
            ToastUtil.showShort(IndexActivity.this, "点读笔已断开连接");
            EventBus.getDefault().post(new MessageEvent(MessageEvent.CODE.PEN_DISCONNECT));
            // Clearing the manager's device list lets the next scan find the pen again.
            BluetoothLeManager.getInstance().clearDevices();
        }

        @Override
        public void onReportDeviceStatus(String status, byte[] data) {
            Log.e("index", "onReportDeviceStatus: " + status);
            // Every status report is treated as a possible code to play.
            getCode(status);
        }

        @Override
        public void onScanfailed(int errorCode) {

        }

        @Override
        public void onCharacteristicRead(final byte[] bs) {
            runOnUiThread(() -> {
                // The read value is compared with the same four bytes sendNotify wrote. On a
                // match, notifications move to the fed6 characteristic of the service found by
                // initReadPen; any other value counts as a failed connection.
                if ("ffff0000".equalsIgnoreCase(BluetoothLeManager.toHexString(bs))) {
                    mGattCharacteristic = mGattService.getCharacteristic(UUID.fromString("0000fed6-0000-1000-8000-00805f9b34fb"));
                    BluetoothGatt gatt = mConnectSuccbleDevice.getGatt();
                    gatt.setCharacteristicNotification(mGattCharacteristic, true);
                    List<BluetoothGattDescriptor> descriptorList = mGattCharacteristic.getDescriptors();
                    UUID uuid;
                    // When the characteristic lists no descriptors, the fixed UUID below is used
                    // instead.
                    if (descriptorList == null || descriptorList.size() == 0) {
                        uuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
                    } else {
                        uuid = descriptorList.get(0).getUuid();
                    }
                    BluetoothGattDescriptor descriptor = mGattCharacteristic.getDescriptor(uuid);
                    // With no descriptor, notifications are not enabled and PEN_CONNECTED is not
                    // posted.
                    if (descriptor == null) {
                        Log.e("index", mConnectSuccbleDevice.getDevice().getName() + " bluetoothGattDescriptor is null");
                        return;
                    }
                    // Writing ENABLE_NOTIFICATION_VALUE to the descriptor makes the pen push
                    // updates; setCharacteristicNotification alone only turns on local delivery.
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                    //连接成功
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.CODE.PEN_CONNECTED));
                    ToastUtil.showShort(IndexActivity.this, "点读笔连接成功");
                } else {
                    //连接失败
                    ToastUtil.showShort(IndexActivity.this, "点读笔连接失败");
                }
            });

        }
    };

    /**
     * Both are set in initReadPen; onCharacteristicRead then replaces the characteristic with
     * fed6.
     */
    private BluetoothGattService mGattService;
    private BluetoothGattCharacteristic mGattCharacteristic;
    private void initReadPen() {
        if (mConnectSuccbleDevice == null) {

            ToastUtil.showShort(this, "连接失败");
            return;
        }
        BluetoothGatt bluetoothGatt = mConnectSuccbleDevice.getGatt();
        List<BluetoothGattService> bluetoothGattServiceList = bluetoothGatt.getServices();

        boolean hasService = false;
        // The loop does not break, so if several services match, the last one wins.
        for (BluetoothGattService bluetoothGattService : bluetoothGattServiceList) {
            if (bluetoothGattService.getUuid().toString().equals("0000feb3-0000-1000-8000-00805f9b34fb")) {
                mGattService = bluetoothGattService;
                hasService = true;
            }
        }
        // Only when both the feb3 service and its fed7 characteristic exist is the handshake write
        // sent; otherwise a toast names what is missing.
        if (hasService) {
            BluetoothGattCharacteristic fed7Characteristic = mGattService.getCharacteristic(UUID.fromString("0000fed7-0000-1000-8000-00805f9b34fb"));
            if (fed7Characteristic != null) {
                mGattCharacteristic = fed7Characteristic;
                if (mConnectSuccbleDevice != null) {
                    sendNotify();
                }
            } else {
                ToastUtil.showShort(this, "未找到fed7特性发通知");
            }
        } else {
            ToastUtil.showShort(this, "未找到服务");
        }
    }

    /**
     * Writes a fixed four-byte value to fed7. The reply comes back through onCharacteristicRead
     * and decides whether the connection succeeded.
     */
    private void sendNotify() {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) 0xff;
        bytes[1] = (byte) 0xff;
        bytes[2] = 0x00;
        bytes[3] = 0x00;
        mGattCharacteristic.setValue(bytes);
        mConnectSuccbleDevice.getGatt().writeCharacteristic(mGattCharacteristic);
    }

    private void getCode(String codeStr) {
        // Only a 40-character status is accepted. Characters 12 to 19 (four bytes) are read as a
        // little-endian number, so its byte pairs are reversed before parsing.
        if (!TextUtils.isEmpty(codeStr) && codeStr.length() == 40) {
            String littleEndianHex = codeStr.substring(12, 20);
            //把小段存儲轉爲大段存儲
            StringBuilder bigEndianHex = new StringBuilder();
            // Steps backwards two characters at a time. For "78563412" this appends 12, 34, 56,
            // 78, giving "12345678", which parses as 305419896.
            for (int i = littleEndianHex.length() - 2; i >= 0; i -= 2) {
                bigEndianHex.append(littleEndianHex.substring(i, i + 2));
            }
            //把16進制轉爲10進制
            BigInteger bigInteger = new BigInteger(bigEndianHex.toString(), 16);
            checkCodeAndPlay(bigInteger.toString(10));
        } else {
            ToastUtil.showShort(IndexActivity.this, "读取code错误，无法播放");
        }
    }

    private void checkCodeAndPlay(String code){
        // A code found in the cached list becomes the current book. Until one such code has been
        // read, currentBookCode stays null and no other code plays.
        if(App.bookCodeList != null && App.bookCodeList.contains(code) && !code.equals(currentBookCode)){
            currentBookCode = code;
        }
        if(!TextUtils.isEmpty(currentBookCode)){
            // A newly selected book code is also passed as the MP3 code, so it plays as
            // bookCode/bookCode.mp3.
            playMP3(currentBookCode, code);
        }
    }

    private void playMP3(String bookCode, String mp3Code){
        runOnUiThread( () -> {
            // fileExists only tests that the book folder has some files, not that this code's file
            // exists.
            if(fileExists(bookCode)){
                // Files live under app-specific Downloads/mp3/<bookCode>/<mp3Code>.mp3.
                String path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + File.separator + "mp3" + File.separator + bookCode).getAbsolutePath() + File.separator + mp3Code + ".mp3";
                PlayerManager.getInstance().play(path);
            }else{
                // Without a local copy of the book, the single page's audio is requested from the
                // server instead.
                requestBookAudio(mp3Code);
            }
        });
    }

    private boolean fileExists(String bookCode){
        File bookDirFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + File.separator + "mp3"), bookCode);
        // listFiles is called twice; the null check covers an I/O error, and an empty folder
        // counts as not downloaded.
        return bookDirFile.exists() && bookDirFile.isDirectory() && bookDirFile.listFiles() != null && bookDirFile.listFiles().length > 0;
    }

    private void requestBookByCode(String bookCode){
        Map<String, String> params = new HashMap<>();
        params.put("code", bookCode);
        HttpUtils.getInstance().post(Constants.URL_BOOK_BYCODE, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String resultJson) {
                JSONObject resultObj = JSONObject.parseObject(resultJson);
                if ("1".equals(resultObj.getString("code"))) {
                    JSONObject jsonObject = resultObj.getJSONObject("data");
                    bookDetail = JSONObject.parseObject(jsonObject.toJSONString(), PenbookDetail.class);
                }
            }
            @Override
            public void onError(String errorJson) {

            }
        });
    }

    private void requestBookAudio(String code){
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        // The book code is read when the request is built, so it matches the book that was current
        // when the pen reported the code.
        params.put("bookCode", currentBookCode);
        HttpUtils.getInstance().post(Constants.URL_BOOK_AUDIO, "xdd", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(String resultJson) {
                JSONObject resultObj = JSONObject.parseObject(resultJson);
                if ("1".equals(resultObj.getString("code"))) {
                    JSONObject jsonObject = resultObj.getJSONObject("data");
                    PenbookAudio audio = JSONObject.parseObject(jsonObject.toJSONString(), PenbookAudio.class);
                    // Playback happens only on a server success code; errors are silently dropped.
                    playingPenBookAudio(audio);
                }
            }
            @Override
            public void onError(String errorJson) {

            }
        });
    }
}

/*
 * Drives Bluetooth LE Wi-Fi provisioning of a device from the phone. startBle first checks the
 * phone's Wi-Fi: the hotspot state and the band of the target SSID. It then scans for a device
 * whose name contains one of two substrings, connects, and either sends the network profile at
 * once (soft-AP mode) or negotiates the MTU and starts a command exchange. A read loop polls every
 * 200 ms and hands replies to DataBleUtils, which answers through this object's overridden
 * methods, so those methods both write the next command and report the outcome. All steps share
 * one singleton, one Handler and the fields mBleDevice, mData, mWriteFailCount, isSuccess and
 * isShow, and a timeout runnable armed by startBle ends the run with OVERTIME.
 */
package com.fenbetia.blewifilib;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import bolts.Task;

import com.fenbetia.blewifilib.callback.BleCheckWifiResult;
import com.fenbetia.blewifilib.callback.BleConfigResult;
import com.fenbetia.blewifilib.callback.IConnectResult;
import com.fenbetia.blewifilib.callback.IDataParse;
import com.fenbetia.blewifilib.callback.MyBleConfigResult;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Singleton that DataBleUtils receives both as its data handler and as its result listener, so
 * each overridden method here is a call back from that parser.
 */
public class BleWifiLib implements IDataParse, MyBleConfigResult {

    public static String sSupportError = "蓝牙配网无法支持当前设备", sSupportLow = "android版本过低";
    private static  BleWifiLib sinstance;
    private  BleConfigResult mBleConfigResult;
    /**
     * Unquoted SSID of the network the phone is on, refreshed by getSSid at every config start;
     * isCurrentWifi compares the target SSID with it.
     */
    public String mCurrentSSid = "";
    private  String mCurrent_bssid, mSSid = "", wifiPasswd;
    private Handler mHandler;
    private DataBleUtils mDataBleUtils;
    /**
     * isShow lets Success, fail and noSearch2SSID report at most one result per connection
     * attempt; ClickConnect clears it for each new device.
     */
    private boolean mIsDebug = true, isShow;
    /**
     * Last command passed to writeData. The delayed write and mWriteRetryRun both read it when
     * they run, and onWriteFailure matches its hex form against the known commands.
     */
    private volatile byte[] mData;
    private Application mApplication;
    /**
     * Timeout in seconds, kept within 1 to 500 by setTimeOut.
     */
    private int mTimeOutSecond = 60;
    private  boolean mSoftAp;
    private IConnectResult mIConnectResult;
    private boolean mAuto =true; //失败后自动重新配网
    private BleCheckWifiResult mBleCheckWifiResult;
    private boolean mCheck5G = true;
    /**
     * Set by mTimeOutRun and cleared by startBle; while it is true, connect and write failures are
     * reported instead of restarting the config.
     */
    private boolean mIsTimeOut = false;

    private BleWifiLib() {
    }

    /**
     * 双重锁 确保线程安全,必须放在Init前
     *
     * @return
     */
    public static BleWifiLib getInstance() {
        // The test outside the lock skips locking once the instance exists; the second test inside
        // the lock stops two threads that both saw null from building two instances.
        if (sinstance == null) {
            synchronized (BleWifiLib.class) {
                if (sinstance == null) {
                    sinstance = new BleWifiLib();
                }
            }
        }
        return sinstance;
    }
    public void setCheck5G(boolean mCheck5G) {
        // When false, is5G returns WIFIAPOPEN at once, which startBle treats as fit to continue,
        // so the band check is skipped.
        this.mCheck5G = mCheck5G;
    }

    /**
     * onScanning targets a device when its name contains either of these two strings.
     */
    private String mScanName1 = "realtek_rpt";
    private String mScanName2 = "Ameba";

    public void setScanName1(String mScanName1) {
        this.mScanName1 = mScanName1;
    }

    public void setScanName2(String mScanName2) {
        this.mScanName2 = mScanName2;
    }
    /**
     * 初始化sdk
     *
     * @param application
     */
    public void init(Application application) {
        // Must run before startBle and before any callback, since mApplication, mDataBleUtils and
        // mHandler are set only here.
        mApplication = application;
        BleManager.getInstance().init(mApplication);
        // BleManager gives up on a connect after 20000 ms and on a single operation after 5000 ms.
        BleManager.getInstance()
                .enableLog(true)
                .setConnectOverTime(20000)
                .setOperateTimeout(5000);

        mDataBleUtils = new DataBleUtils(this);
        mDataBleUtils.setBleConfigResult(this);
        // A Handler built without a Looper argument binds to the calling thread's Looper, so init
        // needs a thread that has one. Every delayed step (writes, resends, restarts, read
        // polling, timeout) runs on that thread.
        mHandler = new Handler();
    }

    /**
     * 监听连接结果回调
     *
     * @param mIConnectResult
     */
    public void setIConnectResult(IConnectResult mIConnectResult) {
        this.mIConnectResult = mIConnectResult;
    }

    /**
     * 监听配网结果回调
     *
     * @param mBleConfigResult
     */
    public void setBleConfigResult(BleConfigResult mBleConfigResult) {
        this.mBleConfigResult = mBleConfigResult;
    }

    /**
     * 监听开启蓝牙配网结果
     *
     * @param mBleCheckWifiResult
     */
    public void setCheckWifiResult(BleCheckWifiResult mBleCheckWifiResult) {
        this.mBleCheckWifiResult = mBleCheckWifiResult;
    }

    /**
     * 需要配网的WiFi SSID
     *
     * @param SSID
     */
    public void setSSID(String SSID) {
        mSSid = SSID;
    }

    public String getSSID() {
        return mSSid;
    }

    /**
     * 需要配网的wifi密码
     *
     * @param wifiPasswd
     */
    public void setWifiPasswd(String wifiPasswd) {
        this.wifiPasswd = wifiPasswd;
    }

    /**
     * 配网的时候是否连接当前wifi
     */
    public boolean isCurrentWifi() {
        return mSSid.equals(mCurrentSSid);
    }

    /**
     * 设置配网超时时间
     *
     * @param second 超时秒数  1-500
     */
    public void setTimeOut(int second) {
        // Out-of-range values such as 0 or 600 fall back to 60 rather than being clamped to the
        // nearest bound.
        if (second > 0 && second <= 500) {
            mTimeOutSecond = second;
        } else {
            mTimeOutSecond = 60;
        }
    }


    @Override
    public void showHomeAP2List(String ssid, String bssid) {
        // An empty BSSID or SSID is replaced by a fixed default, so constructAPProfile always has
        // text to pack.
        if (TextUtils.isEmpty(bssid)) {
            bssid = "8c:a6:df:ba:9b:b3";
        }
        if (TextUtils.isEmpty(ssid)) {
            ssid = "chomp";
        }
        // Encryption types 0, 1 and 2 are passed through unchanged; any other value, for example
        // 3, is sent as 1.
        int encrypt = BTConfig.mHomeAP_encrypt;//加密类型
        if (BTConfig.mHomeAP_encrypt == 0) {
            encrypt = 0;
        } else if (BTConfig.mHomeAP_encrypt == 1) {
            encrypt = 1;
        } else if (BTConfig.mHomeAP_encrypt == 2) {
            encrypt = 2;
        } else {
            encrypt = 1;
        }

        BleLogUtils.e(encrypt + "send profile: " + ssid.toString());
        // The profile uses the ssid and bssid passed in, together with the password from
        // setWifiPasswd, and is wrapped by sendAPProfile before it is written.
        mRemoteAPBuf = constructAPProfile((byte) BTConfig.mHomeAP_band, (byte) encrypt, ssid, bssid, wifiPasswd);
        BleLogUtils.e("发送密码了");
        writeData(mDataBleUtils.sendAPProfile(mRemoteAPBuf));
    }

    @Override
    public void showHomeAP_Dialog() {

        // Unlike showHomeAP2List, SSID and BSSID come from the phone's own current connection; the
        // soft-AP path in onConnectSuccess uses this.
        WifiManager wifiManager = (WifiManager) mApplication.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        String bssId = wifiInfo.getBSSID();

        if (TextUtils.isEmpty(bssId)) {
            bssId = "8c:a6:df:ba:9b:b3";
        }
        String ssid = wifiInfo.getSSID();

        if (TextUtils.isEmpty(ssid)) {
            ssid = "chomp";
        }

        // getSSID returns quoted names, and a leading quote is taken to mean one quote at each
        // end, so "\"Home\"" becomes "Home".
        if (ssid.indexOf("\"") == 0) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }

        int encrypt = BTConfig.mHomeAP_encrypt;
        if (BTConfig.mHomeAP_encrypt == 0) {
            encrypt = 0;
        } else if (BTConfig.mHomeAP_encrypt == 1) {
            encrypt = 1;
        } else if (BTConfig.mHomeAP_encrypt == 2) {
            encrypt = 2;
        } else {
            encrypt = 1;
        }

        BleLogUtils.e(encrypt + "send profile: " + ssid.toString());
        mRemoteAPBuf = constructAPProfile((byte) BTConfig.mHomeAP_band, (byte) encrypt, ssid, bssId, wifiPasswd);
        BleLogUtils.e(encrypt + "发送密码了");
        writeData(mDataBleUtils.sendAPProfile(mRemoteAPBuf));
    }


    @Override
    public void writeData(byte[] data) {
        mData = data;
        // The 200 ms pause runs off the calling thread, then the write is posted back to the
        // handler thread. The runnable reads mData when it runs, so the bytes sent are the ones
        // stored last, and the outcome arrives at mBleWriteCallback.
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                SystemClock.sleep(200);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Ble.getInstance().write(mData, mBleDevice,mBleWriteCallback);
                    }
                });
                return null;
            }
        });
    }




    /**
     * 构造AP配置数据
     *
     * @param band
     * @param encryptionType 加密类型
     * @param SSID
     * @param bSSID
     * @param passwd
     * @return
     */
    private byte[] constructAPProfile(byte band, byte encryptionType,
                                      String SSID, String bSSID, String passwd) {

        // Fixed 104-byte layout: byte 0 is the band, byte 1 the encryption, bytes 2 to 33 the SSID
        // (32 bytes), 34 to 39 the BSSID (6 bytes) and 40 to 103 the password (64 bytes); unused
        // bytes stay zero. The 104 matches the MTU check in onMtuChanged.
        byte[] buffer = new byte[104];
        // getBytes uses the platform default charset, UTF-8 on Android, so a non-ASCII SSID takes
        // more bytes than it has characters.
        byte[] SSID_bytes = SSID.getBytes();
        byte[] bSSID_bytes = MacToByteArray(bSSID);

        buffer[0] = band;
        buffer[1] = encryptionType;
        System.arraycopy(SSID_bytes, 0, buffer, 2, SSID_bytes.length);
        System.arraycopy(bSSID_bytes, 0, buffer, 34, bSSID_bytes.length);
        // A null or empty password leaves all 64 password bytes zero.
        if (!TextUtils.isEmpty(passwd)) {
            byte[] passwd_bytes = passwd.getBytes();
            System.arraycopy(passwd_bytes, 0, buffer, 40, passwd_bytes.length);
        }
        return buffer;
    }

    /**
     * Splits on colons and parses each part as hex, so "ff" becomes (byte) 0xff, which is -1. Six
     * parts give the 6 bytes that fill buffer offsets 34 to 39, and a non-hex part throws
     * NumberFormatException.
     */
    private byte[] MacToByteArray(String macStr) {

        String[] mac = macStr.split(":");
        byte[] macBytes = new byte[mac.length];

        for (int i = 0; i < mac.length; i++) {
            macBytes[i] = (byte) Integer.parseInt(mac[i].substring(0), 16);
        }
        return macBytes;
    }


    //通过反射，判断是否打开WIFI热点
    public static boolean isWifiApOpen(Context context) {
        // Reads the hidden getWifiApState method and WIFI_AP_STATE_ENABLED field by reflection; if
        // either is missing or inaccessible, the exception is printed and false is returned.
        try {
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Method method = manager.getClass().getDeclaredMethod("getWifiApState");
            int state = (int) method.invoke(manager);
            Field field = manager.getClass().getDeclaredField("WIFI_AP_STATE_ENABLED");
            int value = (int) field.get(manager);
            BleLogUtils.w(state + "=state == value=" + value);
            if (state == value) {
                return true;
            } else {
                return false;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return false;
    }

//判断是否是2.4G WIFI
    public BleCheckEnum is5G(Context context, String SSID) {
        // Checked in this order: hotspot on gives WIFIAPOPEN, an SSID absent from the scan results
        // gives NOSEARCHWIFI, any 2.4 GHz match gives IS24G even when the same SSID also appears
        // on 5 GHz, and otherwise the result is IS5G.
        if (!mCheck5G) return BleCheckEnum.WIFIAPOPEN;
        boolean isopenwifi = isWifiApOpen(context);
        if (isopenwifi) {
            return BleCheckEnum.WIFIAPOPEN;
        }
        BleLogUtils.w("wifi ap open=" + isopenwifi);
        boolean isSearch = false;
        boolean is24G = false;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Uses the scan results the system already holds and starts no new scan, so a network not
        // yet seen yields NOSEARCHWIFI.
        List<ScanResult> scanResults = wifiManager.getScanResults(); //获取当前搜索的wifi
        for (ScanResult scanResult : scanResults) {
            if (!TextUtils.isEmpty(scanResult.SSID) && scanResult.SSID.equals(SSID)) {
                int frequency = scanResult.frequency;
                BleLogUtils.e("river", "frequency=" + frequency);
                isSearch = true;
                if (DataBleUtils.is24GHz(frequency)) {
                    is24G = true;
                }
            }
        }
        if (!isSearch) return BleCheckEnum.NOSEARCHWIFI;
        if (is24G) return BleCheckEnum.IS24G;
        return BleCheckEnum.IS5G;
    }

    public void setAutoConnect(boolean auto) {
        mAuto = auto;
    }
    /**
     * 开始配网
     *
     */
    public BleCheckEnum startBle() {
        // Cleared so that a timeout from an earlier run no longer blocks auto-restart.
        mIsTimeOut = false;
        BleCheckEnum b = startBleConfig();
        // A stop result is reported with no timeout armed. A continue result arms the timeout
        // first and is reported after; scanning has already begun inside startBleConfig by then.
        if (isStopContinue(b)) {
            if (mBleCheckWifiResult != null) {
                mBleCheckWifiResult.onBleCheckResult(b);
            }
            return b;
        }
        setTimeOutDelay();
        if (mBleCheckWifiResult != null) {
            mBleCheckWifiResult.onBleCheckResult(b);
        }
        return b;
    }

    //开始蓝牙配网
    private BleCheckEnum startBleConfig() {
        // The failure count is reset, the phone's Wi-Fi is read and the encryption is derived from
        // it. stopBleConfig then drops the old connection and every handler task before the band
        // check and the new scan, which is why startBle arms the timeout only after this method
        // returns.
        mWriteFailCount = 0;
        getSSid();
        // The encryption type comes from the network the phone is on (mCurrentSSid), not from the
        // target mSSid.
        BTConfig.mHomeAP_encrypt = mDataBleUtils.getCipherType(mApplication, mCurrentSSid);
        BleLogUtils.e("加密类型" + BTConfig.mHomeAP_encrypt);
        stopBleConfig();
        BleCheckEnum b = is5G(mApplication, mSSid); //获取wifi的频率信息
        if (isStopContinue(b)) {
            return b;
        }
        checkPermissions();
        return b;
    }

    /**
     * 是否继续检测
     *
     * @param b
     * @return
     */
    private boolean isStopContinue(BleCheckEnum b) {
        // Only IS5G and NOSEARCHWIFI stop the run; IS24G and WIFIAPOPEN go on to scanning.
        return b == BleCheckEnum.IS5G || b == BleCheckEnum.NOSEARCHWIFI;
    }


    /**
     * 蓝牙已打开时开始扫描
     */
    private void checkPermissions() {
         // With Bluetooth off this returns quietly and no scan starts. startBle still arms the
         // timeout, which later reports OVERTIME.
         if(checkNOBle()) return;
        setScanRule();
        startScan();
    }

    /**
     * 蓝牙模块没开
     *
     * @return
     */
    public boolean checkNOBle() {
        return !BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * 开始扫描设备
     */
    private void startScan() {
        BleLogUtils.e("开始扫描");
        Ble.getInstance().scan(mBleScanCallback);
        // The scan start time is recorded only in debug mode, to log the search time in
        // onScanning.
        if (mIsDebug) {
            BleDataUtils.sScanStartTime = System.currentTimeMillis();
            BleLogUtils.e("蓝牙时长", "开始蓝牙搜索扫描" + BleDataUtils.sScanStartTime);
        }
    }

    private void setTimeOutDelay() {
        // Removing the old runnable first keeps a single pending timeout, so calling startBle
        // again restarts the countdown; 60 seconds becomes a 60000 ms delay.
        mHandler.removeCallbacks(mTimeOutRun);
        mHandler.postDelayed(mTimeOutRun, mTimeOutSecond * 1000);
    }

    /**
     * 超时处理
     */
    protected Runnable mTimeOutRun = new Runnable() {
        @Override
        public void run() {
            BleLogUtils.w("超时");
            // Set before stopBleConfig so that any later connect or write failure reports instead
            // of restarting.
            mIsTimeOut = true;
            stopBleConfig();
            if (mBleConfigResult != null) {
                mBleConfigResult.onBleConfigResult(BleConfigResultEnum.OVERTIME);
            }
        }
    };

    protected void setScanRule() {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(-1)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * 扫描的结果
     * 从当前列表连接上去
     */
    private BleDevice mBleDevice;
    /**
     * While true, startNotify and its read callbacks stop polling. ClickConnect clears it for each
     * new device, and this class sets it only on an MTU failure.
     */
    public volatile boolean isSuccess;
    BleScanCallback mBleScanCallback = new BleScanCallback() {

        @Override
        public void onScanStarted(boolean success) {

        }

        @Override
        public void onLeScan(BleDevice bleDevice) {
            super.onLeScan(bleDevice);
        }

        @Override
        public void onScanning(BleDevice result) {
            BleLogUtils.e(result.getName() + "---" + result.getMac());
            String name = result.getName();
            boolean isTargetDevice = false;
            if (name != null) {
                // Case-sensitive substring match; a device with a null name never matches.
                if (name.indexOf(mScanName1) >= 0) {
                    isTargetDevice = true;
                }
                if (name.indexOf(mScanName2) >= 0) {
                    isTargetDevice = true;
                }
            }
            if (isTargetDevice) {
                if (mIsDebug) {
                    BleDataUtils.sDeviceFoundTime = System.currentTimeMillis();
                    float seconds = (BleDataUtils.sDeviceFoundTime - BleDataUtils.sScanStartTime) / 1000.f;
                    BleLogUtils.e("蓝牙时长", "蓝牙扫描到指定设备--蓝牙搜索时长=" + seconds);
                }
                // Connects to the first matching device seen.
                ClickConnect(result);
            }


        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {

        }
    };

    /**
     * Cancels the scan before connecting, so later matches don't start a second connect. An
     * already connected device is left alone, though both flags are still reset.
     */
    private void ClickConnect(BleDevice result) {
        isSuccess = false;
        isShow = false;
        if (!BleManager.getInstance().isConnected(result)) {
            BleManager.getInstance().cancelScan();
            connect(result);
        }
    }

    /**
     * 是否是ap热点
     *
     * @param softAp
     */
    public void setSoftAp(boolean softAp) {
        mSoftAp = softAp;
    }

    /**
     * 连接设备
     *
     * @param bleDevice
     */
    private void connect(BleDevice bleDevice) {
        Ble.getInstance().connect(bleDevice, mBleGattCallback);
    }

    /**
     * 读取当前连接的wifi信息
     */
    private void getSSid() {
        WifiManager wifiManager = (WifiManager) mApplication.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        mCurrentSSid = wifiInfo.getSSID();
        // The quotes are stripped from each end separately, unlike showHomeAP_Dialog, which cuts
        // both once it sees a leading quote.
        if (mCurrentSSid.indexOf("\"") == 0) {
            mCurrentSSid = mCurrentSSid.substring(1, mCurrentSSid.length());
        }
        if (mCurrentSSid.lastIndexOf("\"") == mCurrentSSid.length() - 1) {
            mCurrentSSid = mCurrentSSid.substring(0, mCurrentSSid.length() - 1);
        }
        mCurrent_bssid = wifiInfo.getBSSID();
        int ipAddress = wifiInfo.getIpAddress();
        // getIpAddress keeps the first octet in the low byte, so 0x0101A8C0 is formatted as
        // 192.168.1.1.
        String ip = String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff),
                (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
        BleLogUtils.e(mCurrent_bssid + "物理地址" + ip);
        // The phone counts as connected only with a real BSSID and a non-zero IP. Then
        // check_HomeAP is 1 and the BSSID bytes are stored; otherwise check_HomeAP is 0 with six
        // zero bytes.
        if (mCurrent_bssid != null && !mCurrent_bssid.equals("00:00:00:00:00:00") && !ip.equals("0.0.0.0")) {
            BTConfig.check_HomeAP = 1;
            BTConfig.Check_HomeAP_BSSID = MacToByteArray(mCurrent_bssid);
        } else {
            BTConfig.check_HomeAP = 0;
            BTConfig.Check_HomeAP_BSSID = new byte[6];
        }
    }


    BleGattCallback mBleGattCallback = new BleGattCallback() {

        @Override
        public void onStartConnect() {

        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            // mBleDevice still holds the previously connected device, or null, because it is set
            // only on a successful connect.
            BleManager.getInstance().disconnect(mBleDevice);
            Ble.getInstance().release();
            // With auto-restart on and no timeout yet, the whole config (Wi-Fi check and scan)
            // reruns after 1 s; otherwise CONNECT_FAIL is reported.
            if (mAuto && !mIsTimeOut) {
                mHandler.postDelayed(mStartBleConfigRun, 1000);
            } else {
                if (mIConnectResult != null) {
                    mIConnectResult.onConnectResult(ConnectEnum.CONNECT_FAIL);
                }
            }
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            if (mIConnectResult != null) {
                mIConnectResult.onConnectResult(ConnectEnum.CONNECT_SUCCESS);
            }

            mWriteFailCount = 0;
            mBleDevice = bleDevice;
            // mDataBleUtils.clear() runs before any command of the new connection is written.
            mDataBleUtils.clear();
            // The soft-AP path sends the profile at once, built from the phone's own network, and
            // starts reading after 300 ms; the other path first asks for a 185-byte MTU.
            if (mSoftAp) {
                showHomeAP_Dialog();

                SystemClock.sleep(300);
                startNotify(mBleDevice);
            } else {
                // MTU requests need API 21, so older versions are disconnected and reported as
                // SUPPORT_ERROR.
                if (Build.VERSION.SDK_INT >= 21) {
                    BleManager.getInstance().setMtu(mBleDevice, 185, new BleMtuChangedCallback() {
                        @Override
                        public void onSetMTUFailure(BleException exception) {
                            // Setting isSuccess stops the read loop, and
                            // removeCallbacksAndMessages drops every pending handler task, the
                            // timeout included, so no OVERTIME follows.
                            isSuccess = true;
                            mHandler.removeCallbacksAndMessages(null);
                            BleManager.getInstance().disconnect(mBleDevice);
                            if (mIConnectResult != null) {
                                mIConnectResult.onConnectResult(ConnectEnum.SUPPORT_ERROR);
                            }
                        }

                        @Override
                        public void onMtuChanged(int mtu) {
                            // The granted MTU must be at least the 104-byte profile length; a
                            // smaller value, such as 23, ends the connection as SUPPORT_ERROR.
                            if (mtu < 104) {//支持的报文长度无法使用蓝牙配网
                                BleManager.getInstance().disconnect(mBleDevice);
                                if (mIConnectResult != null) {
                                    mIConnectResult.onConnectResult(ConnectEnum.SUPPORT_ERROR);
                                }
                                return;
                            }
                            BleLogUtils.e("设置的是多少" + mtu);
                            // The exchange opens with queryWlanBand. When that write succeeds,
                            // onWriteSuccess advances the state and sends the 2.4 GHz site survey.
                            writeData(mDataBleUtils.queryWlanBand());
                            SystemClock.sleep(400);
                            startNotify(mBleDevice);
                        }
                    });
                } else {
                    BleManager.getInstance().disconnect(mBleDevice);
                    if (mIConnectResult != null) {
                        mIConnectResult.onConnectResult(ConnectEnum.SUPPORT_ERROR);
                    }
                }
            }
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            if (mIConnectResult != null) {
                mIConnectResult.onConnectResult(ConnectEnum.DISCONNECTED);
            }

            // When the disconnect was not requested locally, the timeout is cancelled, so no
            // OVERTIME follows it.
            if (!isActiveDisConnected) {
                BleLogUtils.e("关闭=" + isActiveDisConnected);
                mHandler.removeCallbacks(mTimeOutRun);
            }

        }
    };


    /**
     * 清空回调并停止配网
     */
    public void release() {
        try {
            // The listeners are cleared before stopping, so no event after this call is reported.
            mIConnectResult = null;
            mBleConfigResult = null;
            mBleCheckWifiResult = null;
            stopBleConfig();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 停止配网并断开连接
     */
    public void stopBleConfig() {
        try {
            // Removes every pending handler task: the timeout, resends, restarts, read polling and
            // queued writes.
            mHandler.removeCallbacksAndMessages(null);
            if (mBleDevice != null) {
                BleManager.getInstance().disconnect(mBleDevice);
            }
            Ble.getInstance().release();
            BleManager.getInstance().cancelScan();
            BleManager.getInstance().disconnectAllDevice();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Reposted 200 ms after each read result or failure by startNotify's callbacks, which keeps
     * reading in a loop.
     */
    public Runnable mStartNotifyRun = new Runnable() {
        @Override
        public void run() {
            startNotify(mBleDevice);
        }
    };


    @Override
    public void Success() {
        // Success, noSearch2SSID and fail share one pattern: cancel the timeout, disconnect, and
        // report once, guarded by isShow.
        mHandler.removeCallbacks(mTimeOutRun);
        if (!isShow) {
            BleManager.getInstance().disconnect(mBleDevice);
            isShow = true;
            if (mBleConfigResult != null) {
                mBleConfigResult.onBleConfigResult(BleConfigResultEnum.SUCCESS);
            }
        }
    }

    @Override
    public void noSearch2SSID() {
        mHandler.removeCallbacks(mTimeOutRun);
        if (!isShow) {
            BleManager.getInstance().disconnect(mBleDevice);
            isShow = true;
            if (mBleConfigResult != null) {
                mBleConfigResult.onBleConfigResult(BleConfigResultEnum.NOSEARCH_WiFi);
            }
        }
    }

    @Override
    public void fail() {
        mHandler.removeCallbacks(mTimeOutRun);
        if (!isShow) {
            BleManager.getInstance().disconnect(mBleDevice);
            isShow = true;
            if (mBleConfigResult != null) {
                mBleConfigResult.onBleConfigResult(BleConfigResultEnum.FAIL);
            }
        }
    }

    private int mMaxOnceCount = 8; //单次允许失败的次数

    /**
     * A written command as the log shows it: the AP profile carries the Wi-Fi password, so its bytes
     * stay out of the log.
     */
    private String forLog(String written) {
        return written.equals(mDataBleUtils.sendAPProfile) ? "AP profile" : written;
    }


    BleWriteCallback mBleWriteCallback = new BleWriteCallback() {

        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
            // Any successful write resets the run of failures.
            mWriteFailCount = 0;
            String mJustWriteString = HexUtil.formatHexString(justWrite);
            BleLogUtils.e("okmin", "write success, current: " + current + " total: " + total
                    + " justWrite: " + forLog(mJustWriteString));
            // Drops a pending resend, since the last write got through.
            mHandler.removeCallbacks(mWriteRetryRun);
            // The hex text of the bytes just written is compared with the command strings
            // DataBleUtils holds. A queryWlanBand success advances the state only from STATE_INIT
            // and then sends doSiteSurvey_2G; the other commands only record their state.
            if (mJustWriteString.equals(mDataBleUtils.queryWlanBand)
                    && mDataBleUtils.getCurrent_state() == DataBleUtils.STATE_INIT) {
                mDataBleUtils.setCurrent_state(DataBleUtils.STATE_QUERYWLANBAND_0);
                writeData(mDataBleUtils.doSiteSurvey_2G());
            } else if (mJustWriteString.equals(mDataBleUtils.doSiteSurvey_2G)) {
                mDataBleUtils.setCurrent_state(DataBleUtils.STATE_DOSITESURVEY_2G_1);
            } else if (mJustWriteString.equals(mDataBleUtils.sendAPProfile)) {
                mDataBleUtils.setCurrent_state(DataBleUtils.STATE_SENDAPPROFILE_2);
                if (mIsDebug) {
                    BleDataUtils.sProfileSentTime = System.currentTimeMillis();
                    BleLogUtils.e("蓝牙时长", "密码发送完毕--密码发送完毕=" + ((BleDataUtils.sProfileSentTime - BleDataUtils.sConnectedTime) / 1000.f));
                }
            } else if (mJustWriteString.equals(mDataBleUtils.queryRepeaterStatus)) {
                mDataBleUtils.setCurrent_state(DataBleUtils.STATE_QUERYREPEATERSTATUS_3);
            }
        }

        @Override
        public void onWriteFailure(BleException exception) {
            boolean b = BleManager.getInstance().isConnected(mBleDevice);
            String data = HexUtil.formatHexString(mData);
            BleLogUtils.e(b + "=count=" + mWriteFailCount + "==data=" + forLog(data));
            // Resends only while connected and after fewer than 5 failures. The delay is 300 ms
            // plus 50 ms per earlier failure, so 0 failures give 300 ms and 4 give 500 ms.
            // Repeater status and the AP profile start at 500 ms, so 2 failures give 600 ms.
            if (b && mWriteFailCount < 5) {//单次失败超过五次就不在重发了，统一在总次数大于x次的时候提醒重连
                long delay = (mWriteFailCount * 50) + 300;
                if (data.equals(mDataBleUtils.queryRepeaterStatus)) {
                    delay = (mWriteFailCount * 50) + 500;
                } else if (data.equals(mDataBleUtils.sendAPProfile)) {
                    delay = (mWriteFailCount * 50) + 500;
                }
                // No resend once the state shows the command already went through, and data
                // matching none of the four commands is never resent.
                if (data.equals(mDataBleUtils.queryWlanBand)) {
                    if (mDataBleUtils.getCurrent_state() != DataBleUtils.STATE_QUERYWLANBAND_0) {
                        mHandler.postDelayed(mWriteRetryRun, delay);
                    }
                } else if (data.equals(mDataBleUtils.doSiteSurvey_2G)) {
                    if (mDataBleUtils.getCurrent_state() != DataBleUtils.STATE_DOSITESURVEY_2G_1) {
                        mHandler.postDelayed(mWriteRetryRun, delay);
                    }
                } else if (data.equals(mDataBleUtils.sendAPProfile)) {
                    if (mDataBleUtils.getCurrent_state() != DataBleUtils.STATE_SENDAPPROFILE_2) {
                        mHandler.postDelayed(mWriteRetryRun, delay);
                    }
                } else if (data.equals(mDataBleUtils.queryRepeaterStatus)) {
                    if (mDataBleUtils.getCurrent_state() != DataBleUtils.STATE_QUERYREPEATERSTATUS_3) {
                        mHandler.postDelayed(mWriteRetryRun, delay);
                    }
                }
            }

            // The count grows on every failure, resent or not. Reaching mMaxOnceCount exactly (8
            // by default) stops the config, then restarts it after 1 s or reports WRITE_ERROR.
            mWriteFailCount++;
            if (mWriteFailCount == mMaxOnceCount) {
                stopBleConfig();
                if (mAuto && !mIsTimeOut) {
                    mHandler.postDelayed(mStartBleConfigRun, 1000);
                } else {
                    if (mIConnectResult != null) {
                        mIConnectResult.onConnectResult(ConnectEnum.WRITE_ERROR);
                    }
                }
            }
        }
    };
    /**
     * Auto-restart path: it reruns startBleConfig and reports the band check result the same way
     * startBle does.
     */
    private Runnable mStartBleConfigRun = new Runnable() {
        @Override
        public void run() {
            BleLogUtils.w("retry ble");
            BleCheckEnum b = startBleConfig();
            if (mBleCheckWifiResult != null) {
                mBleCheckWifiResult.onBleCheckResult(b);
            }
        }
    };
    /**
     * Consecutive write failures. Reset by a successful write, a successful connect, each config
     * start and a failed band reply.
     */
    public int mWriteFailCount;

    //发送同一条消息的时候才用重发
    private Runnable mWriteRetryRun = new Runnable() {
        @Override
        public void run() {
            writeData(mData);
        }
    };

    /**
     * Issues one read. Each callback schedules the next read after 200 ms through mStartNotifyRun,
     * and the loop ends once the device is disconnected or isSuccess is set.
     */
    public void startNotify(BleDevice device) {

        if (isSuccess) {
            return;
        }
        Ble.getInstance().startRead(device,
                new BleReadCallback() {
                    @Override
                    public void onReadSuccess(byte[] data) {

                        // Results arriving after a disconnect or after isSuccess is set are
                        // dropped, which ends the loop.
                        boolean b = BleManager.getInstance().isConnected(mBleDevice);
                        if (!b) {
                            return;
                        }
                        if (isSuccess) {
                            return;
                        }
                        // The reply is copied into the shared BTBle.mReceiveBuf, which the parsing
                        // below reads.
                        BTBle.mReceiveBuf = new byte[data.length];
                        System.arraycopy(data, 0, BTBle.mReceiveBuf, 0, data.length);
                        // The buffer was just allocated, so only the zero-length case can match;
                        // an empty reply is polled again after 200 ms.
                        if (BTBle.mReceiveBuf == null || BTBle.mReceiveBuf.length == 0) {
                            BleLogUtils.e("空数据");
                            mHandler.removeCallbacks(mStartNotifyRun);
                            mHandler.postDelayed(mStartNotifyRun, 200);
                            return;
                        }
                        // At state -1 the reply is first checked by parse_wlan_band_reply. A
                        // result of 1 moves to STATE_INIT; any other result resets the failure
                        // count. Either way queryWlanBand is resent, and the reply still goes on
                        // to parseReceiveData.
                        if (mDataBleUtils.getCurrent_state() == -1) {
                            mHandler.removeCallbacks(mStartNotifyRun);
                            int isOK = BTConfig.BTConfigLib.parse_wlan_band_reply(BTBle.mReceiveBuf, BTBle.mReceiveBuf.length);
                            if (isOK == 1) {
                                mDataBleUtils.setCurrent_state(DataBleUtils.STATE_INIT);
                                writeData(mDataBleUtils.queryWlanBand());
                            } else {
                                //如果到这里，那就是集合失败了，重新再来

                                mWriteFailCount = 0;
                                writeData(mDataBleUtils.queryWlanBand());
                            }

                        }
                        BleLogUtils.e("数据回调" + HexUtil.formatHexString(BTBle.mReceiveBuf));
                        mDataBleUtils.parseReceiveData(BTBle.mReceiveBuf);
                        mHandler.removeCallbacks(mStartNotifyRun);
                        mHandler.postDelayed(mStartNotifyRun, 200);

                    }

                    @Override
                    public void onReadFailure(BleException exception) {
                        boolean b = BleManager.getInstance().isConnected(mBleDevice);
                        if (!b || isSuccess) {
                            return;
                        }
                        mHandler.removeCallbacks(mStartNotifyRun);
                        mHandler.postDelayed(mStartNotifyRun, 200);
                    }
                });

    }

    /**
     * Last 104-byte profile built by showHomeAP2List or showHomeAP_Dialog.
     */
    protected static byte[] mRemoteAPBuf;
    public int getmMaxOnceCount() {
        return mMaxOnceCount;
    }
    /**
     * onWriteFailure compares the count with this limit using ==, so a limit set below the current
     * count is not reached until the count is reset.
     */
    public void setmMaxOnceCount(int mMaxOnceCount) {
        this.mMaxOnceCount = mMaxOnceCount;
    }
}

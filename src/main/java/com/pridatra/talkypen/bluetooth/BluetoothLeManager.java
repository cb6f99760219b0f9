/*
 * Manages BLE scanning and a single GATT connection for the whole app through one shared instance.
 * startLeScan runs a timed scan that gathers devices into a list kept unique by address. connect
 * opens GATT for the chosen device; once the link is up, service discovery starts, and only after
 * discovery succeeds is the device marked connected and onConnectSucc raised. Every scanner and
 * GATT callback is reposted to a main-thread handler before it touches shared state or the single
 * listener, which screens may swap at any time. init must run before connect does anything.
 */
package com.pridatra.talkypen.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pridatra.talkypen.bluetooth.beans.BleDevice;
import com.pridatra.talkypen.bluetooth.interfaces.BLEListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 低功耗蓝牙管理：扫描、连接、发现服务、读写回调。
 * 所有回调都在主线程发给BLEListener；握手写入和开启通知由调用者自己做。
 */
public class BluetoothLeManager {
    private static final String TAG = "BluetoothLeManager";
    /**
     * Created lazily under the lock of the synchronized getInstance.
     */
    private static BluetoothLeManager sInstance;

    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    private BLEListener mBLEListener;
    /**
     * Main-looper handler that carries every callback to the main thread and runs the scan
     * timeout.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BleDevice> mDevices = new ArrayList<>();
    private BluetoothLeScanner mScanner;
    /**
     * Set by startLeScan and cleared by stopLeScan or a scan failure; it gates both result
     * delivery and stopScan.
     */
    private boolean mScanning;
    //正在连接或已连接的设备
    private BleDevice mCurrentDevice;

    private BluetoothLeManager() {
    }

    public static synchronized BluetoothLeManager getInstance() {
        if (sInstance == null) {
            sInstance = new BluetoothLeManager();
        }
        return sInstance;
    }

    /**
     * Keeps the application context, not the caller's, because this instance lives as long as the
     * process.
     */
    public void init(Context context, BluetoothAdapter bluetoothAdapter) {
        mContext = context.getApplicationContext();
        mBluetoothAdapter = bluetoothAdapter;
    }

    public void setBLEListener(BLEListener listener) {
        mBLEListener = listener;
    }

    public BLEListener getBLEListener() {
        return mBLEListener;
    }

    /**
     * 扫描scanTime毫秒后自动停止
     *
     * @param scanMode ScanSettings的扫描模式，0为低功耗
     */
    public void startLeScan(int scanTime, int scanMode) {
        // Fails at once with SCAN_FAILED_INTERNAL_ERROR when there is no adapter, Bluetooth is
        // off, or no LE scanner is available.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()
                || mBluetoothAdapter.getBluetoothLeScanner() == null) {
            if (mBLEListener != null) mBLEListener.onScanfailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
            return;
        }
        // Ends any running scan and cancels its timer, so two scans or two timeouts never overlap.
        stopLeScan();
        mScanner = mBluetoothAdapter.getBluetoothLeScanner();
        mScanning = true;
        if (mBLEListener != null) mBLEListener.onStartScan();
        // With a null filter list, every advertising device nearby is reported.
        mScanner.startScan(null, new ScanSettings.Builder().setScanMode(scanMode).build(), mScanCallback);
        // For example, a scanTime of 10000 calls stopLeScan after ten seconds.
        mHandler.postDelayed(mStopScanRunnable, scanTime);
    }

    public void stopLeScan() {
        // The timer is cancelled even when no scan is running, so an old timeout cannot stop a
        // later scan.
        mHandler.removeCallbacks(mStopScanRunnable);
        if (!mScanning) return;
        mScanning = false;
        mScanner.stopScan(mScanCallback);
        if (mBLEListener != null) mBLEListener.onStopScan();
    }

    private final Runnable mStopScanRunnable = this::stopLeScan;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            // On the main thread, a new address adds a BleDevice and a known one only updates its
            // RSSI. The listener hears every result, so one device is reported many times.
            mHandler.post(() -> {
                // 停止扫描后还在队列里的结果不再上报
                if (!mScanning) return;
                BleDevice bleDevice = findDevice(result.getDevice().getAddress());
                if (bleDevice == null) {
                    bleDevice = new BleDevice(result.getDevice(), result.getRssi());
                    mDevices.add(bleDevice);
                } else {
                    bleDevice.setRssi(result.getRssi());
                }
                if (mBLEListener != null) mBLEListener.onFoundDevice(bleDevice);
            });
        }

        @Override
        public void onScanFailed(final int errorCode) {
            mHandler.post(() -> {
                // A failure ends the scan without calling stopScan or onStopScan; the listener
                // gets only onScanfailed.
                mScanning = false;
                mHandler.removeCallbacks(mStopScanRunnable);
                if (mBLEListener != null) mBLEListener.onScanfailed(errorCode);
            });
        }
    };

    private BleDevice findDevice(String address) {
        for (BleDevice device : mDevices) {
            // Linear search by address string over every device seen since the last clearDevices.
            if (device.getDevice().getAddress().equals(address)) return device;
        }
        return null;
    }

    public void connect(BleDevice bleDevice) {
        if (bleDevice == null || mContext == null) return;
        // Stored before connecting so deviceOf can match the coming callbacks. This replaces any
        // earlier current device.
        mCurrentDevice = bleDevice;
        // With autoConnect false the system makes one direct attempt, and the LE transport is
        // forced.
        BluetoothGatt gatt = bleDevice.getDevice().connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        bleDevice.setGatt(gatt);
    }

    /**
     * 断开当前设备
     *
     * @return "1" 已断开，"0" 没有连接的设备
     */
    public String disConnect() {
        // This only requests the disconnect; closing the GATT and clearing mCurrentDevice happen
        // when the DISCONNECTED callback arrives.
        if (mCurrentDevice == null || mCurrentDevice.getGatt() == null) return "0";
        mCurrentDevice.getGatt().disconnect();
        return "1";
    }

    public void disConnect(BluetoothGatt gatt) {
        if (gatt == null) return;
        // Closes right after disconnecting; once closed, this gatt delivers no more callbacks, so
        // onDisConnect is not raised for it.
        gatt.disconnect();
        gatt.close();
    }

    public boolean isConnect() {
        // Counts as connected only after service discovery has succeeded, not as soon as the link
        // comes up.
        return mCurrentDevice != null && mCurrentDevice.isConnected();
    }

    public List<BleDevice> getDevices() {
        // Returns the live list that scanning keeps adding to, not a copy.
        return mDevices;
    }

    public void clearDevices() {
        mDevices.clear();
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff turns a signed byte into 0..255, so {0x0A, -1} gives "0aff" rather
            // than a sign-extended value.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private BleDevice deviceOf(BluetoothGatt gatt) {
        // Compares addresses against the current device only; callbacks for any other GATT are
        // dropped by the callers.
        if (mCurrentDevice != null && mCurrentDevice.getDevice().getAddress().equals(gatt.getDevice().getAddress())) {
            return mCurrentDevice;
        }
        return null;
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            mHandler.post(() -> {
                BleDevice device = deviceOf(gatt);
                if (device == null) return;
                // When the link is up with a success status, the manager keeps the gatt and starts
                // discovery; the listener hears nothing until onServicesDiscovered succeeds.
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    device.setGatt(gatt);
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.e(TAG, "disconnected " + status);
                    gatt.close();
                    device.setConnectTime(0);
                    mCurrentDevice = null;
                    if (mBLEListener != null) mBLEListener.onDisConnect(device);
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            mHandler.post(() -> {
                BleDevice device = deviceOf(gatt);
                if (device == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // A nonzero time is what makes isConnected true for this device.
                    device.setConnectTime(System.currentTimeMillis());
                    if (mBLEListener != null) mBLEListener.onConnectSucc(device);
                } else {
                    // If discovery fails the link is dropped, and the DISCONNECTED callback that
                    // follows does the cleanup.
                    gatt.disconnect();
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            // 设备的应答放在同一个特征值里，写入成功后读回来
            mHandler.post(() -> {
                // After a successful write to a readable characteristic, it reads the same
                // characteristic back, and the result reaches the listener through
                // onCharacteristicRead.
                if (status == BluetoothGatt.GATT_SUCCESS
                        && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
                    gatt.readCharacteristic(characteristic);
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Failed reads are dropped without telling the listener. The value is taken on the
            // callback thread before being posted.
            if (status != BluetoothGatt.GATT_SUCCESS) return;
            final byte[] value = characteristic.getValue();
            mHandler.post(() -> {
                if (mBLEListener != null) mBLEListener.onCharacteristicRead(value);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            final byte[] value = characteristic.getValue();
            mHandler.post(() -> {
                // Notifications reach the listener twice over: once as hex text and once as the
                // raw bytes.
                if (mBLEListener != null) mBLEListener.onReportDeviceStatus(toHexString(value), value);
            });
        }
    };
}

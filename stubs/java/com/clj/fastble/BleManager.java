// Stand-in for the unserved FastBle library (com.clj.fastble): only what blewifilib calls.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Scans, connects and runs GATT operations one at a time per device over Android's BLE API;
 * every callback arrives on the main thread.
 */
public class BleManager {
    private static final String TAG = "FastBle";
    private static final int SPLIT_SIZE = 20;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int WRITE = 0, READ = 1, NOTIFY = 2, MTU = 3;
    private static final BleManager INSTANCE = new BleManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> mConnections = new HashMap<>();
    private final List<BleDevice> mScanResults = new ArrayList<>();
    private Application mContext;
    private boolean mLog;
    private long mConnectOverTime = 10000;
    private int mOperateTimeout = 5000;
    private BleScanRuleConfig mScanRule = new BleScanRuleConfig.Builder().build();
    private BluetoothLeScanner mScanner;
    private ScanCallback mScanCallback;
    private BleScanCallback mBleScanCallback;
    private final Runnable mScanTimeout = this::cancelScan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        mContext = app;
    }

    public BleManager enableLog(boolean enable) {
        mLog = enable;
        return this;
    }

    public BleManager setConnectOverTime(long millis) {
        mConnectOverTime = millis;
        return this;
    }

    public BleManager setOperateTimeout(int millis) {
        mOperateTimeout = millis;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        mScanRule = config;
    }

    private void log(String msg) {
        if (mLog) Log.d(TAG, msg);
    }

    /**
     * Cancels any running scan and starts a new one, where FastBle keeps the running scan and
     * reports onScanStarted(false) to the new caller.
     */
    public void scan(final BleScanCallback callback) {
        cancelScan();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onScanStarted(false);
            return;
        }
        mScanner = scanner;
        mBleScanCallback = callback;
        mScanResults.clear();
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                mHandler.post(() -> {
                    if (mScanCallback == this) handleScanResult(result);
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed " + errorCode);
                mHandler.post(() -> {
                    if (mScanCallback == this) cancelScan();
                });
            }
        };
        callback.onScanStarted(true);
        scanner.startScan(mScanCallback);
        if (mScanRule.getScanTimeOut() > 0) mHandler.postDelayed(mScanTimeout, mScanRule.getScanTimeOut());
    }

    private void handleScanResult(ScanResult result) {
        BleDevice device = null;
        for (BleDevice d : mScanResults) {
            if (d.getMac().equals(result.getDevice().getAddress())) device = d;
        }
        boolean first = device == null;
        if (first) {
            device = new BleDevice(result.getDevice());
            mScanResults.add(device);
        }
        BleScanCallback callback = mBleScanCallback;
        callback.onLeScan(device);
        if (first && mScanCallback != null) callback.onScanning(device);
    }

    public void cancelScan() {
        mHandler.removeCallbacks(mScanTimeout);
        if (mScanCallback == null) return;
        mScanner.stopScan(mScanCallback);
        mScanCallback = null;
        BleScanCallback callback = mBleScanCallback;
        mBleScanCallback = null;
        callback.onScanFinished(new ArrayList<>(mScanResults));
    }

    /**
     * Never checks that Bluetooth is on, where FastBle's connect reports onConnectFail at once
     * when the adapter is off.
     */
    public BluetoothGatt connect(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        if (device == null || mContext == null) {
            callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_OTHER, "no device or not initialised"));
            return null;
        }
        disconnect(device);
        Connection connection = new Connection(device, callback);
        mConnections.put(device.getMac(), connection);
        mHandler.postDelayed(connection.mConnectTimeout, mConnectOverTime);
        connection.mGatt = device.getDevice().connectGatt(mContext, false, connection, BluetoothDevice.TRANSPORT_LE);
        if (connection.mGatt == null) connection.teardown(false, BluetoothGatt.GATT_FAILURE, null);
        return connection.mGatt;
    }

    public void disconnect(BleDevice device) {
        Connection connection = device == null ? null : mConnections.get(device.getMac());
        if (connection == null) return;
        connection.mGatt.disconnect();
        connection.teardown(true, BluetoothGatt.GATT_SUCCESS, null);
    }

    public void disconnectAllDevice() {
        for (Connection connection : new ArrayList<>(mConnections.values())) {
            disconnect(connection.mDevice);
        }
    }

    /**
     * True only once service discovery has succeeded on this manager's own connection, where
     * FastBle asks the system BluetoothManager for the device's GATT link state.
     */
    public boolean isConnected(BleDevice device) {
        Connection connection = device == null ? null : mConnections.get(device.getMac());
        return connection != null && connection.mConnected;
    }

    /**
     * Hands any value to requestMtu, where FastBle rejects values above 512 or below 23 through
     * onSetMTUFailure without asking the device.
     */
    public void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        Op op = new Op(MTU, null, null, callback);
        op.mMtu = mtu;
        enqueue(device, op);
    }

    /** Writes data in packets of 20 bytes, reporting each packet. */
    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        write(device, serviceUuid, writeUuid, data, true, callback);
    }

    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, boolean split, BleWriteCallback callback) {
        Op op = new Op(WRITE, serviceUuid, writeUuid, callback);
        if (data == null || data.length == 0) {
            op.fail(new BleException(BleException.ERROR_CODE_OTHER, "no data"));
            return;
        }
        for (int i = 0; i < data.length; i += split ? SPLIT_SIZE : data.length) {
            op.mPackets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + (split ? SPLIT_SIZE : data.length))));
        }
        enqueue(device, op);
    }

    public void notify(BleDevice device, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        enqueue(device, new Op(NOTIFY, serviceUuid, notifyUuid, callback));
    }

    public void read(BleDevice device, String serviceUuid, String readUuid, BleReadCallback callback) {
        enqueue(device, new Op(READ, serviceUuid, readUuid, callback));
    }

    /**
     * Each operation on a device waits in that device's queue until the one before it has
     * answered, failed or timed out, where FastBle starts every operation at once and leaves the
     * spacing to its callers.
     */
    private void enqueue(BleDevice device, Op op) {
        Connection connection = device == null ? null : mConnections.get(device.getMac());
        if (connection == null || !connection.mConnected) {
            op.fail(new BleException(BleException.ERROR_CODE_OTHER, "device not connected"));
            return;
        }
        connection.mOps.add(op);
        connection.next();
    }

    /** One queued GATT operation. */
    private static class Op {
        final int mKind;
        final String mService, mCharacteristic;
        final Object mCallback;
        final List<byte[]> mPackets = new ArrayList<>();
        int mSent;
        int mMtu;

        Op(int kind, String service, String characteristic, Object callback) {
            mKind = kind;
            mService = service;
            mCharacteristic = characteristic;
            mCallback = callback;
        }

        void fail(BleException e) {
            if (mCallback == null) return;
            switch (mKind) {
                case WRITE: ((BleWriteCallback) mCallback).onWriteFailure(e); break;
                case READ: ((BleReadCallback) mCallback).onReadFailure(e); break;
                case NOTIFY: ((BleNotifyCallback) mCallback).onNotifyFailure(e); break;
                default: ((BleMtuChangedCallback) mCallback).onSetMTUFailure(e); break;
            }
        }
    }

    /** One device's GATT connection; the framework calls it on a binder thread, it works on the main thread. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice mDevice;
        final BleGattCallback mCallback;
        final ArrayDeque<Op> mOps = new ArrayDeque<>();
        final Map<UUID, BleNotifyCallback> mNotifyCallbacks = new HashMap<>();
        BluetoothGatt mGatt;
        boolean mConnected;
        Op mCurrent;

        final Runnable mConnectTimeout = () -> {
            mGatt.disconnect();
            teardown(false, BluetoothGatt.GATT_FAILURE, new BleException(BleException.ERROR_CODE_TIMEOUT, "connect timeout"));
        };
        final Runnable mOperateTimeoutRun = () -> {
            Op op = mCurrent;
            mCurrent = null;
            if (op != null) op.fail(new BleException(BleException.ERROR_CODE_TIMEOUT, "operation timeout"));
            next();
        };

        Connection(BleDevice device, BleGattCallback callback) {
            mDevice = device;
            mCallback = callback;
        }

        boolean alive() {
            return mConnections.get(mDevice.getMac()) == this;
        }

        void next() {
            if (mCurrent != null || mOps.isEmpty()) return;
            mCurrent = mOps.poll();
            startCurrent();
        }

        void startCurrent() {
            Op op = mCurrent;
            if (mConnected && start(op)) {
                mHandler.postDelayed(mOperateTimeoutRun, mOperateTimeout);
                return;
            }
            mCurrent = null;
            op.fail(new BleException(BleException.ERROR_CODE_OTHER, "operation could not start"));
            next();
        }

        boolean start(Op op) {
            if (op.mKind == MTU) return mGatt.requestMtu(op.mMtu);
            BluetoothGattService service = mGatt.getService(UUID.fromString(op.mService));
            BluetoothGattCharacteristic characteristic = service == null ? null
                    : service.getCharacteristic(UUID.fromString(op.mCharacteristic));
            if (characteristic == null) return false;
            if (op.mKind == READ) return mGatt.readCharacteristic(characteristic);
            if (op.mKind == WRITE) {
                characteristic.setValue(op.mPackets.get(op.mSent));
                return mGatt.writeCharacteristic(characteristic);
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
            if (descriptor == null || !mGatt.setCharacteristicNotification(characteristic, true)) return false;
            mNotifyCallbacks.put(characteristic.getUuid(), (BleNotifyCallback) op.mCallback);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return mGatt.writeDescriptor(descriptor);
        }

        void done(int kind, int status, byte[] value, int mtu) {
            Op op = mCurrent;
            if (!alive() || op == null || op.mKind != kind) return;
            mHandler.removeCallbacks(mOperateTimeoutRun);
            if (status != BluetoothGatt.GATT_SUCCESS) {
                mCurrent = null;
                op.fail(new BleException(BleException.ERROR_CODE_GATT, "GATT status " + status));
                next();
                return;
            }
            if (kind == WRITE) {
                op.mSent++;
                boolean more = op.mSent < op.mPackets.size();
                if (!more) mCurrent = null;
                if (op.mCallback != null) {
                    ((BleWriteCallback) op.mCallback).onWriteSuccess(op.mSent, op.mPackets.size(), op.mPackets.get(op.mSent - 1));
                }
                if (more && mCurrent == op) {
                    startCurrent();
                    return;
                }
            } else {
                mCurrent = null;
                if (kind == READ) ((BleReadCallback) op.mCallback).onReadSuccess(value == null ? new byte[0] : value);
                else if (kind == NOTIFY) ((BleNotifyCallback) op.mCallback).onNotifySuccess();
                else ((BleMtuChangedCallback) op.mCallback).onMtuChanged(mtu);
            }
            next();
        }

        void teardown(boolean active, int status, BleException failure) {
            if (!alive()) return;
            mConnections.remove(mDevice.getMac());
            mHandler.removeCallbacks(mConnectTimeout);
            mHandler.removeCallbacks(mOperateTimeoutRun);
            List<Op> pending = new ArrayList<>();
            if (mCurrent != null) pending.add(mCurrent);
            pending.addAll(mOps);
            mCurrent = null;
            mOps.clear();
            if (mGatt != null) mGatt.close();
            boolean wasConnected = mConnected;
            mConnected = false;
            log("disconnected " + mDevice.getMac() + " status " + status);
            for (Op op : pending) {
                op.fail(new BleException(BleException.ERROR_CODE_OTHER, "disconnected"));
            }
            if (wasConnected) {
                mCallback.onDisConnected(active, mDevice, mGatt, status);
            } else {
                mCallback.onConnectFail(mDevice, failure != null ? failure
                        : new BleException(BleException.ERROR_CODE_GATT, "connect failed, status " + status));
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, final int status, final int newState) {
            mHandler.post(() -> {
                if (!alive()) return;
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!mGatt.discoverServices()) teardown(false, status, null);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    teardown(false, status, null);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, final int status) {
            mHandler.post(() -> {
                if (!alive() || mConnected) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    mGatt.disconnect();
                    teardown(false, status, null);
                    return;
                }
                mHandler.removeCallbacks(mConnectTimeout);
                mConnected = true;
                log("connected " + mDevice.getMac());
                mCallback.onConnectSuccess(mDevice, mGatt, status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            mHandler.post(() -> done(WRITE, status, null, 0));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            final byte[] value = characteristic.getValue();
            mHandler.post(() -> done(READ, status, value, 0));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
            mHandler.post(() -> done(NOTIFY, status, null, 0));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, final int mtu, final int status) {
            mHandler.post(() -> done(MTU, status, null, mtu));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            final byte[] value = characteristic.getValue();
            mHandler.post(() -> {
                BleNotifyCallback callback = mNotifyCallbacks.get(characteristic.getUuid());
                if (alive() && callback != null) callback.onCharacteristicChanged(value);
            });
        }
    }
}

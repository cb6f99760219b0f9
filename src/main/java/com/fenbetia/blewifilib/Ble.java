/*
 * Wraps the FastBle BleManager singleton in one process-wide Ble object that fans library events
 * out to lists of registered listeners. Scan, connect, write and notify each hand BleManager a
 * single shared relay callback. The relay updates shared state, namely isScaning, mBleDevice and
 * the timing fields in BleDataUtils, and then forwards the event to every listener in its list.
 * Write, notify and read all address the same fixed service UUID and characteristic UUID pair.
 * Listeners stay registered until they are removed individually or until release clears all four
 * lists.
 */
package com.fenbetia.blewifilib;

import android.app.Application;
import android.bluetooth.BluetoothGatt;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;

import java.util.ArrayList;
import java.util.List;

public class Ble {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static Ble sinstance;

        private Ble() {};

        public static Ble getInstance() {

            // The outer check avoids taking the lock once the instance exists. The inner check
            // stops a thread that waited on the lock from creating a second instance.
            if (sinstance == null) {

                synchronized (Ble.class) {

                    if (sinstance == null) {

                        sinstance = new Ble();

                    }

                }

            }

            return sinstance;

        }

        /**
         * Holds the device from the latest successful connect. It is public, so callers read it
         * directly. It is cleared on disconnect only when the disconnected device equals it.
         */
        public BleDevice mBleDevice;

        public void init(Application app){

            BleManager.getInstance().init(app);

        }

        /**
         * 获取蓝牙管理类
         * @return
         */
        public BleManager getBleManager(){

            return BleManager.getInstance();

        }

        /**
         * 初始化蓝牙设置
         * @param bleScanRuleConfig
         */
        public void initScanRule(BleScanRuleConfig bleScanRuleConfig){

            BleManager.getInstance().initScanRule(bleScanRuleConfig);

        }


        /**
         * Written by mBleScanCallback: set true when a scan starts and false when it finishes.
         */
        private boolean isScaning;

        /**
         * Every listener here receives every scan event. Duplicates are skipped through contains,
         * which compares with equals.
         */
        ArrayList<BleScanCallback> mBleScanCallBackList = new ArrayList<>();

        /**
         * 开始scan
         * @param callback
         */
        public void scan(BleScanCallback callback){

            // A null callback makes addBleScanCallback return true, so the method returns without
            // scanning. Any other callback is registered first and then the scan starts with the
            // shared relay.
            if(addBleScanCallback(callback))
                return;
            BleLogUtils.e("真正开始蓝牙扫描");
            BleManager.getInstance().scan(mBleScanCallback);

        }


        /**
         * The return value means "abort". It is true only for a null callback.
         */
        public boolean addBleScanCallback(BleScanCallback callback){

            if(callback == null)
                return true;
            if(!mBleScanCallBackList.contains(callback))
                mBleScanCallBackList.add(callback);

            return false;

        }

        private BleScanCallback mBleScanCallback = new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                isScaning = true;
                for(BleScanCallback callback:mBleScanCallBackList)
                    callback.onScanStarted(success);
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                // Runs the base implementation before forwarding the device to each listener.
                super.onLeScan(bleDevice);
                for(BleScanCallback callback:mBleScanCallBackList)
                    callback.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice result) {
                for(BleScanCallback callback:mBleScanCallBackList)
                    callback.onScanning(result);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                isScaning = false;
                for(BleScanCallback callback:mBleScanCallBackList)
                    callback.onScanFinished(scanResultList);
            }
        };


        ArrayList<BleWriteCallback> mBleWriteCallbackList = new ArrayList<>();
        /**
         * write
         * @param hex
         * @param device
         */
        public void write(String hex, BleDevice device,BleWriteCallback callback){

            // A null device returns without writing. A null callback still writes, but registers
            // nothing.
            if(addBleWriteCallBack(device,callback))
                return;

            // HexUtil.hexStringToBytes turns the text into bytes; for example, "0A1B" becomes
            // 0x0A, 0x1B. Unlike the byte[] overload, this call passes no split flag, so the
            // library default applies.
            BleManager.getInstance().write(
                    device,
                    "0000ff01-0000-1000-8000-00805f9b34fb",
                    "00002a0d-0000-1000-8000-00805f9b34fb",
                    HexUtil.hexStringToBytes(hex),
                    mBleWriteCallback);

        }

        /**
         * write
         * @param rawData
         * @param device
         */
        public void write(byte[] rawData, BleDevice device,BleWriteCallback callback){

            if(addBleWriteCallBack(device,callback))
                return;

            // Passes false for FastBle's split flag, so rawData is sent without being divided into
            // packets.
            BleManager.getInstance().write(
                    device,
                    "0000ff01-0000-1000-8000-00805f9b34fb",
                    "00002a0d-0000-1000-8000-00805f9b34fb",
                    rawData,false,
                    mBleWriteCallback);

        }

        /**
         * Returns true only when device is null. The callback is optional and is added once.
         */
        public boolean addBleWriteCallBack(BleDevice device, BleWriteCallback callback){

            if(device == null)
                return true;

            if(callback != null)
                if(!mBleWriteCallbackList.contains(callback))
                    mBleWriteCallbackList.add(callback);

            return false;

        }

        /**
         * Results for any write go to every registered write listener, not only to the caller that
         * started that write.
         */
        private BleWriteCallback mBleWriteCallback = new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                for(BleWriteCallback callback:mBleWriteCallbackList)
                    callback.onWriteSuccess(current,total,justWrite);
            }

            @Override
            public void onWriteFailure(BleException exception) {
                BleLogUtils.e("okmin",exception.toString());
                for(BleWriteCallback callback:mBleWriteCallbackList)
                    callback.onWriteFailure(exception);
            }
        };


        ArrayList<BleGattCallback> mBleGattCallbackList = new ArrayList<>();

        /**
         * 蓝牙连接
         * @param bleDevice
         */
        public void connect(BleDevice bleDevice,BleGattCallback callback) {

            // Registers before connecting so the new listener also receives onStartConnect.
            addBleGattCallback(callback);

            BleManager.getInstance().connect(bleDevice, mBleGattCallback);

        }

        /**
         * Removes only a connection listener. Calling release clears every list.
         */
        public void removeConnectCallBack(BleGattCallback callback){

            mBleGattCallbackList.remove(callback);

        }

        public void addBleGattCallback(BleGattCallback callback){
            if(callback != null)
                if(!mBleGattCallbackList.contains(callback))
                    mBleGattCallbackList.add(callback);
        }

        BleGattCallback mBleGattCallback = new BleGattCallback() {
            @Override
            public void onStartConnect() {
                BleLogUtils.e("开始连接");
                for(BleGattCallback callback:mBleGattCallbackList)
                    callback.onStartConnect();
            }

            @Override
            public void onConnectFail(BleDevice device, BleException exception) {
                BleLogUtils.e("蓝牙时长", "连接失败");
                for(BleGattCallback callback:mBleGattCallbackList)
                    callback.onConnectFail(device,exception);
            }

            @Override
            public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {

                // Stores the device before notifying listeners, so they can read mBleDevice inside
                // onConnectSuccess.
                mBleDevice = device;
                /*蓝牙时长*/
                BleDataUtils.sConnectedTime = System.currentTimeMillis();
                // Logs the seconds from sDeviceFoundTime to this connection. For example, found at
                // 10000 ms and connected at 12500 ms logs 2.5.
                BleLogUtils.e("蓝牙时长", "连接成功--蓝牙连接成功时长=" + (BleDataUtils.sConnectedTime - BleDataUtils.sDeviceFoundTime) / 1000.0f);

                for (BleGattCallback callback : mBleGattCallbackList)
                    callback.onConnectSuccess(device, gatt, status);

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {

                // Only the stored device is cleared, so a disconnect of a different device leaves
                // mBleDevice unchanged.
                if(device.equals(mBleDevice))
                    mBleDevice = null;

                BleDataUtils.sDisconnectedTime = System.currentTimeMillis();
                // Both logs divide milliseconds by 1000: the first since sProfileSentTime, the
                // second since sScanStartTime.
                BleLogUtils.e("蓝牙时长", isActiveDisConnected + "断开连接" + "--断开连接=" + (BleDataUtils.sDisconnectedTime - BleDataUtils.sProfileSentTime) / 1000.0f);
                BleLogUtils.e("蓝牙时长", "总时长=" + (BleDataUtils.sDisconnectedTime - BleDataUtils.sScanStartTime) / 1000.0f);

                for(BleGattCallback callback:mBleGattCallbackList)
                    callback.onDisConnected(isActiveDisConnected,device,gatt,status);

            }
        };

        public void startNotify(BleDevice device,BleNotifyCallback callback){

            // Registers the listener even when device is null and no notify is started, unlike
            // write, which registers nothing for a null device.
            addBleNotifyCallback(callback);

            if(device == null)
                return;
            BleManager.getInstance().notify(
                    device,
                    "0000ff01-0000-1000-8000-00805f9b34fb",
                    "00002a0d-0000-1000-8000-00805f9b34fb",
                    mBleNotifyCallback);

        }

        /**
         * 读取蓝牙信息
         * @param device
         * @param bleReadCallback
         */
        public void startRead(BleDevice device ,BleReadCallback bleReadCallback){

            // The read callback is passed straight to BleManager rather than through a list, so
            // only this caller receives the result.
            if(device == null)
                return;
            BleManager.getInstance().read(
                    device,
                    "0000ff01-0000-1000-8000-00805f9b34fb",
                    "00002a0d-0000-1000-8000-00805f9b34fb",
                    bleReadCallback);

        }

        ArrayList<BleNotifyCallback> mBleNotifyCallbackList = new ArrayList<>();

        /**
         * Always returns false.
         */
        public boolean addBleNotifyCallback(BleNotifyCallback callback){

            if(callback != null)
                if(!mBleNotifyCallbackList.contains(callback))
                    mBleNotifyCallbackList.add(callback);

            return false;
        }

        private BleNotifyCallback mBleNotifyCallback =  new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                BleLogUtils.e("okmin","onNotifySuccess");
                for(BleNotifyCallback callback:mBleNotifyCallbackList)
                    callback.onNotifySuccess();
            }
            @Override
            public void onNotifyFailure(BleException exception) {
                BleLogUtils.e("okmin","onNotifyFailure");
                for(BleNotifyCallback callback:mBleNotifyCallbackList)
                    callback.onNotifyFailure(exception);
            }
            @Override
            public void onCharacteristicChanged(byte[] data) {

                // formatHexString with true logs the bytes as hex with spaces between them.
                BleLogUtils.e("okmin","onCharacteristicChanged=" + HexUtil.formatHexString(data, true));
                for(BleNotifyCallback callback:mBleNotifyCallbackList)
                    callback.onCharacteristicChanged(data);
            }
        };
        /**
         * 移除扫描监听
         * @param callback
         */
        public void removeBleScanCallBack(BleScanCallback callback){

            mBleScanCallBackList.remove(callback);

        }

        /**
         * 移除write监听
         * @param callback
         */
        public void removeBleWriteCallback(BleWriteCallback callback){

            mBleWriteCallbackList.remove(callback);

        }

        /**
         * Clears only the listener lists. The relays and mBleDevice are left as they are.
         */
        public void release(){

            mBleScanCallBackList.clear();
            mBleWriteCallbackList.clear();
            mBleNotifyCallbackList.clear();
            mBleGattCallbackList.clear();

        }

        public void removeBleNotifyCallback(BleNotifyCallback callback) {

            // remove reports whether the callback was present. The log prints the remaining count
            // and that flag on every call, whatever the outcome.
            boolean isRemove = mBleNotifyCallbackList.remove(callback);

            BleLogUtils.e(mBleNotifyCallbackList.size() + "接受监听移除失败" + isRemove);

        }

}

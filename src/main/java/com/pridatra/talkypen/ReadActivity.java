/*
 * Shows the UUID of the characteristic picked on the characteristic list screen and reads its
 * value through the connected device's GATT. It reads once on creation and again on each button
 * press. While open, it puts its own listener into the BluetoothLeManager singleton so read
 * results arrive here and show as hex text. On destroy it hands the earlier listener back, but
 * only if no other screen has replaced it meanwhile. Disconnects are shown here and also passed on
 * to the earlier listener.
 */
package com.pridatra.talkypen;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pridatra.talkypen.bluetooth.BluetoothLeManager;
import com.pridatra.talkypen.bluetooth.beans.BleDevice;
import com.pridatra.talkypen.bluetooth.interfaces.BLEListener;

/**
 * 读取CharactListActivity选中的特征值并显示
 */
public class ReadActivity extends AppCompatActivity implements View.OnClickListener {

    private BluetoothGattCharacteristic mGattCharacteristic;
    private TextView mTvValue;
    //进入本页前的回调，退出时还给它
    private BLEListener mPreviousListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        // Takes a static field of CharactListActivity, which must be set before this screen
        // starts; if it is null, getUuid on the next line throws.
        mGattCharacteristic = CharactListActivity.mGattCharacteristic;
        ((TextView) findViewById(R.id.tv_uuid)).setText(mGattCharacteristic.getUuid().toString());
        mTvValue = findViewById(R.id.tv_value);
        findViewById(R.id.btn_read).setOnClickListener(this);

        // The listener active before this screen is kept so it can be restored and can still hear
        // disconnects.
        mPreviousListener = BluetoothLeManager.getInstance().getBLEListener();
        BluetoothLeManager.getInstance().setBLEListener(mBLEListener);
        read();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores only while our listener is still the one installed, so a listener set by a
        // later screen is left in place.
        if (BluetoothLeManager.getInstance().getBLEListener() == mBLEListener) {
            BluetoothLeManager.getInstance().setBLEListener(mPreviousListener);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_read) {
            read();
        }
    }

    private void read() {
        // Shows a toast when no device is connected or readCharacteristic returns false. On
        // success the value comes back later through mBLEListener.onCharacteristicRead.
        if (MainActivity.mConnectSuccbleDevice == null
                || !MainActivity.mConnectSuccbleDevice.getGatt().readCharacteristic(mGattCharacteristic)) {
            Toast.makeText(this, "读取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles only read results and disconnects; scan and connection callbacks are ignored while
     * this listener is installed.
     */
    private final BLEListener mBLEListener = new BLEListener() {
        @Override
        public void onCharacteristicRead(byte[] data) {
            // For example, bytes {0x01, 0xAB} show as "01ab".
            mTvValue.setText(BluetoothLeManager.toHexString(data));
        }

        @Override
        public void onDisConnect(BleDevice bleDevice) {
            Toast.makeText(ReadActivity.this, "设备已断开连接", Toast.LENGTH_SHORT).show();
            if (mPreviousListener != null) mPreviousListener.onDisConnect(bleDevice);
        }

        @Override
        public void onConnectSucc(BleDevice bleDevice) {
        }

        @Override
        public void onFoundDevice(BleDevice bleDevice) {
        }

        @Override
        public void onReportDeviceStatus(String type, byte[] data) {
        }

        @Override
        public void onStartScan() {
        }

        @Override
        public void onStopScan() {
        }

        @Override
        public void onScanfailed(int error) {
        }
    };
}

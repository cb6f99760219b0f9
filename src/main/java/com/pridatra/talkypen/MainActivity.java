/*
 * Shows the Bluetooth LE devices that the shared BluetoothLeManager finds. Tapping a device
 * connects to it, or, if it is already connected, opens ServiceListActivity for it. In onCreate
 * the activity installs its own BLEListener on the manager and saves the previous one; onDestroy
 * puts that one back. The list adapter holds no data of its own and reads the manager's device
 * list every time, so each listener event calls notifyDataSetChanged.
 */
package com.pridatra.talkypen;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatra.talkypen.bluetooth.BluetoothLeManager;
import com.pridatra.talkypen.bluetooth.beans.BleDevice;
import com.pridatra.talkypen.bluetooth.interfaces.BLEListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 蓝牙工具：扫描设备，连接后查看服务列表
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 最近连接成功的设备，ServiceListActivity从这里取服务
     */
    public static BleDevice mConnectSuccbleDevice;

    private Button mBtnScan;
    private DeviceAdapter mDeviceAdapter;
    //进入本页前的回调，退出时还给它
    private BLEListener mPreviousListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mBtnScan = findViewById(R.id.btn_scan);
        mBtnScan.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDeviceAdapter = new DeviceAdapter();
        recyclerView.setAdapter(mDeviceAdapter);

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the activity finishes before init, so its listener is never
        // installed.
        if (bluetoothAdapter == null) {
            Toast.makeText(this, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        BluetoothLeManager.getInstance().init(this, bluetoothAdapter);
        // Saved before replacing it, so that onDestroy can restore it.
        mPreviousListener = BluetoothLeManager.getInstance().getBLEListener();
        BluetoothLeManager.getInstance().setBLEListener(mBLEListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores only if this activity's listener is still installed; if another one was set
        // since, that listener and its scan are left alone.
        if (BluetoothLeManager.getInstance().getBLEListener() == mBLEListener) {
            BluetoothLeManager.getInstance().stopLeScan();
            BluetoothLeManager.getInstance().setBLEListener(mPreviousListener);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_scan) {
            // Scans in the low-power mode; the first argument is passed as it stands.
            BluetoothLeManager.getInstance().startLeScan(10000, ScanSettings.SCAN_MODE_LOW_POWER);
        }
    }

    private void openServices(BleDevice device) {
        // Stored in the static field before starting the activity, since that activity reads the
        // device from there.
        mConnectSuccbleDevice = device;
        startActivity(new Intent(this, ServiceListActivity.class));
    }

    private final BLEListener mBLEListener = new BLEListener() {
        @Override
        public void onConnectSucc(BleDevice bleDevice) {
            // Refreshes the rows first, so the connected status and time show before the services
            // screen opens.
            mDeviceAdapter.notifyDataSetChanged();
            openServices(bleDevice);
        }

        @Override
        public void onDisConnect(BleDevice bleDevice) {
            // Compares by identity and clears the field only when that device is the one that
            // disconnected.
            if (mConnectSuccbleDevice == bleDevice) mConnectSuccbleDevice = null;
            mDeviceAdapter.notifyDataSetChanged();
            Toast.makeText(MainActivity.this, "设备已断开连接", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFoundDevice(BleDevice bleDevice) {
            mDeviceAdapter.notifyDataSetChanged();
        }

        @Override
        public void onReportDeviceStatus(String type, byte[] data) {
        }

        @Override
        public void onCharacteristicRead(byte[] data) {
        }

        @Override
        public void onStartScan() {
            // The button label follows the scan state; each way a scan ends resets it.
            mBtnScan.setText("正在扫描...");
        }

        @Override
        public void onStopScan() {
            mBtnScan.setText("扫描设备");
        }

        @Override
        public void onScanfailed(int error) {
            mBtnScan.setText("扫描设备");
            Toast.makeText(MainActivity.this, "扫描失败：" + error, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Item count and rows come straight from the manager's list, so positions stay valid only if
     * every change to that list is followed by a notify.
     */
    private class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_device, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // position indexes the manager's device list directly.
            final BleDevice device = BluetoothLeManager.getInstance().getDevices().get(position);
            String name = device.getDevice().getName();
            holder.deviceName.setText(name == null ? "未知设备" : name);
            holder.deviceIdValue.setText(device.getDevice().getAddress());
            // A disconnected device with rssi -60 shows "未连接  -60dBm".
            holder.deviceStatus.setText(device.isConnected() ? "已连接" : "未连接  " + device.getRssi() + "dBm");
            // The connect time is formatted as HH:mm:ss in the default locale; "-" shows when not
            // connected.
            holder.deviceConnectTimeValue.setText(device.isConnected()
                    ? new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(device.getConnectTime())) : "-");
            // An unconnected device stops the scan, then connects; the services open later from
            // onConnectSucc.
            holder.itemView.setOnClickListener(v -> {
                if (device.isConnected()) {
                    openServices(device);
                } else {
                    BluetoothLeManager.getInstance().stopLeScan();
                    BluetoothLeManager.getInstance().connect(device);
                }
            });
        }

        @Override
        public int getItemCount() {
            return BluetoothLeManager.getInstance().getDevices().size();
        }

        /**
         * Looks up the four text views once per row view.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView deviceName;
            TextView deviceIdValue;
            TextView deviceStatus;
            TextView deviceConnectTimeValue;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                deviceName = itemView.findViewById(R.id.device_name);
                deviceIdValue = itemView.findViewById(R.id.device_id_value);
                deviceStatus = itemView.findViewById(R.id.device_status);
                deviceConnectTimeValue = itemView.findViewById(R.id.device_connect_time_value);
            }
        }
    }
}

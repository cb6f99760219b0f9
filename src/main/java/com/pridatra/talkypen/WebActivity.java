/*
 * Hosts a web page in AgentWeb and bridges it to a BLE pen: page scripts call the androidNative
 * object, and results go back to the page through quickCallJs callbacks. Once storage and location
 * permissions are granted, checkState registers mBLEListener on the shared BluetoothLeManager and
 * loads the page. A pen session runs openBlue (scan by name), then onFoundDevice, connectBlue,
 * onConnectSucc and initReadPen, which writes to the fed7 characteristic. Next,
 * onCharacteristicRead enables notifications on fed6, and onReportDeviceStatus turns each report
 * into an audio code. The rest downloads, unzips, lists, deletes and plays per-book MP3 folders
 * under the app's Downloads/mp3 directory, checking that each code from the page stays inside that
 * directory.
 */
package com.pridatra.talkypen;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.pridatra.talkypen.bluetooth.BluetoothLeManager;
import com.pridatra.talkypen.bluetooth.beans.BleDevice;
import com.pridatra.talkypen.bluetooth.interfaces.BLEListener;
import com.pridatra.talkypen.manager.DownloadManager;
import com.pridatra.talkypen.manager.OnDownloadFinishListener;
import com.pridatra.talkypen.manager.PlayerManager;
import com.pridatra.talkypen.utils.FileUtil;
import com.pridatra.talkypen.utils.ToastUtil;
import com.pridatra.talkypen.utils.ZipUtils;
import com.talkpen.rxpermisson.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WebActivity extends AppCompatActivity {

    private final static String TAG = "WebActivity";

    protected AgentWeb mAgentWeb;
    private LinearLayout mLinearLayout;
    /**
     * Page loaded by open(): the base address from Constants with "pen/" appended.
     */
    private final static String URL = Constants.getBaseIp() + "pen/";


    /**
     * Name passed to openBlue; onFoundDevice compares scanned device names against it, ignoring
     * case.
     */
    private String mBluetoothName = "";
    private String mBluetoothId = "";
    /**
     * Device matched by the last scan. connectBlue connects to this device, so a scan must have
     * found one first.
     */
    private BleDevice mFoundBleDevice;
    /**
     * Written by onFoundDevice and read by the timeout handler in openBlue to decide whether to
     * call blueNotFound.
     */
    private boolean isFound;
    /**
     * Set in onConnectSucc; initReadPen, sendNotify and the notification setup read its GATT.
     */
    private BleDevice mConnectSuccbleDevice;
    /**
     * Points first at fed7, which sendNotify writes, then is switched to fed6 when notifications
     * are enabled.
     */
    private BluetoothGattCharacteristic mGattCharacteristic;
    /**
     * The feb3 service found by initReadPen; onCharacteristicRead looks up fed6 inside it.
     */
    private BluetoothGattService mGattService;


    final RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
    /**
     * Scan length in milliseconds passed to startLeScan.
     */
    private final int SCAN_TIME = 15000;
    /**
     * Matched in onActivityResult to recognise the enable-Bluetooth prompt.
     */
    private final int REQUEST_BLUETOOTH_OPEN_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mLinearLayout = findViewById(R.id.root_view);
        // checkState may finish the activity, or defer the page until permissions are answered, so
        // the web view is not built here.
        checkState();
    }

    @Override
    protected void onDestroy() {
        // mAgentWeb stays null when open() never ran, for example after refused permissions or an
        // early finish in checkState.
        if (mAgentWeb != null) {
            mAgentWeb.clearWebCache();
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        // Clears the shared manager's listener only while it is still this activity's, so a
        // listener registered later by another screen is kept.
        if (BluetoothLeManager.getInstance().getBLEListener() == mBLEListener) {
            BluetoothLeManager.getInstance().setBLEListener(null);
        }
        super.onDestroy();
        PlayerManager.getInstance().stop(); // 退出时暂停播放音乐
    }

    @Override
    public void onBackPressed() {
        // When the web view goes back in its own history the press is consumed; only otherwise
        // does the activity handle it.
        if (mAgentWeb != null && mAgentWeb.back()) {

        } else {
            super.onBackPressed();
        }
    }


    /**
     * Check order: a missing adapter finishes the activity, a disabled adapter shows the enable
     * prompt but carries on, missing BLE support finishes, and then runtime permissions are
     * requested. Bluetooth is initialised and the page loaded only after the permission callback
     * reports a grant.
     */
    private void checkState() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The prompt does not block: checkState continues, and onActivityResult calls
            // initBluetooth again if the user turns Bluetooth on.
            startActivityForResult(intent, REQUEST_BLUETOOTH_OPEN_CODE);
        }
        // 判断是否支持低功耗蓝牙
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "本机不支持低功耗蓝牙！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        List<String> permissionList = new ArrayList<>();
        // 写入权限
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 读取权限
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        // Coarse location is added only from API 23, where runtime permissions apply and BLE
        // scanning needs location access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        //rxPermissions.request()返回一个 被观察者Observable
        rxPermissions.request(permissionList.toArray(new String[permissionList.size()]))
                //Consumer是观察者Observer的简化版 只使用一个Consumer作为subscribe（）的参数
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // The listener is registered before the page loads, so the page's
                            // first bridge calls find callbacks in place.
                            initBluetooth();
                            open();
                        } else {
                            // Permission denied
                            Toast.makeText(WebActivity.this, "缺少必要权限，请手动开启", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BLUETOOTH_OPEN_CODE:
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                    // Covers the case where the adapter was off during checkState, so
                    // initBluetooth then registered nothing.
                    initBluetooth();
                } else {
                    Toast.makeText(this, "请确保蓝牙打开，以保证蓝牙功能正常使用", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;

        }
    }

    /**
     * The adapter is non-null here because checkState returns early when it is missing. If
     * Bluetooth is still off, nothing is registered and a toast is shown instead.
     */
    private void initBluetooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter.isEnabled()) {
            BluetoothLeManager.getInstance().init(this, mBluetoothAdapter);
            BluetoothLeManager.getInstance().setBLEListener(mBLEListener);
        } else {
            Toast.makeText(this, "请确保蓝牙打开，以保证蓝牙功能正常使用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs mGattCharacteristic and mConnectSuccbleDevice set; initReadPen sets both before
     * calling this.
     */
    private void sendNotify() {
        mGattCharacteristic.setValue(new byte[]{(byte) 0xff, (byte) 0xff, 0, 0});
        mConnectSuccbleDevice.getGatt().writeCharacteristic(mGattCharacteristic);
    }

    /**
     * Runs on the UI thread after onConnectSucc. Each failure ends the flow with a toast only, and
     * no callback reaches the page.
     */
    private void initReadPen() {
        if (mConnectSuccbleDevice == null) {
            Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();
            return;
        }

        List<BluetoothGattService> gattServices = mConnectSuccbleDevice.getGatt().getServices(); // 获得全部服务
        boolean isFounded = false;
        // Visits every discovered service; if several match feb3, the last one wins.
        for (BluetoothGattService temp : gattServices) {
            // UUID.toString yields lowercase text, so the literal must stay lowercase to match.
            if (temp.getUuid().toString().equals("0000feb3-0000-1000-8000-00805f9b34fb")) {
                isFounded = true;
                mGattService = temp;
            }
        }
        if (isFounded) {
            BluetoothGattCharacteristic ex = mGattService.getCharacteristic(UUID.fromString("0000fed7-0000-1000-8000-00805f9b34fb")); // 获得fed7(发通知)特征
            if (ex == null) {
                Toast.makeText(this, "未找到fed7特性发通知", Toast.LENGTH_SHORT).show();
            } else {
                mGattCharacteristic = ex;
                if (mConnectSuccbleDevice != null) {
                    sendNotify();
                }
            }
        } else {
            Toast.makeText(this, "未找到服务", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calls onOpenBlueListener with {"code":1,"message":...,"data":[{"name":name,"id":mac}]}; data
     * always holds exactly one device.
     */
    private void openBlueSucces(String mac, String name) {
        JSONObject object = new JSONObject();
        object.put("code", 1);
        object.put("message", "发现Wand蓝牙");

        JSONArray array = new JSONArray();
        JSONObject device_info = new JSONObject();
        device_info.put("name", name);
        device_info.put("id", mac);
        array.add(device_info);

        object.put("data", array);
        mAgentWeb.getJsAccessEntrace().quickCallJs("onOpenBlueListener", object.toJSONString());
    }

    /**
     * Calls onConnectBlueListener with {"code":code,"message":message}; callers pass code as the
     * string "1" or "0".
     */
    private void connectBlue(String code, String message) {
        JSONObject object = new JSONObject();
        object.put("code", code);
        object.put("message", message);
        mAgentWeb.getJsAccessEntrace().quickCallJs("onConnectBlueListener", object.toJSONString());
    }


    /**
     * Accepts only a 40-character report; anything else stops with a toast and nothing is sent to
     * the page.
     */
    private void getCode(String code) {
        if (TextUtils.isEmpty(code) || code.length() != 40) {
            Toast.makeText(this, "读取code错误，无法播放", Toast.LENGTH_SHORT).show();
            return;
        }
        // 取第12到20位，按字节倒序后转为十进制
        String data = code.substring(12, 20);
        StringBuilder sb = new StringBuilder();
        // For the 8-character slice, i takes the values 6, 4, 2 and 0, so the hex pairs come out
        // in reverse order. Example: "34120000" becomes "00001234".
        for (int i = data.length() - 2; i >= 0; i = i - 2) {
            sb.append(data, i, i + 2);
        }
        // BigInteger keeps the result unsigned when the top byte is 0x80 or above, e.g. "ffffffff"
        // gives 4294967295, a value that does not fit in an int. Continuing the example,
        // "00001234" gives 4660, which is sent to the page's getCode.
        BigInteger bigInteger = new BigInteger(sb.toString(), 16);
        String audio_code = bigInteger.toString(10);
        mAgentWeb.getJsAccessEntrace().quickCallJs("getCode", audio_code);
    }


    /**
     * Builds a web view that fills mLinearLayout, loads URL, and exposes AndroidInterface to
     * scripts as androidNative.
     */
    private void open() {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new CustomSettings())
                .interceptUnkownUrl()
                .setWebChromeClient(new WebChromeClient())
                .createAgentWeb()
                .ready()
                .go(URL);

        mAgentWeb.getJsInterfaceHolder().addJavaObject("androidNative", new AndroidInterface());
    }

    /**
     * The WebView invokes these methods on its own background thread, not the UI thread; that is
     * why goBluetoothActivity and playMP3 post their work with runOnUiThread.
     */
    class AndroidInterface {
        @JavascriptInterface
        public void openBluetooth() {
            goBluetoothActivity();
        }

        @JavascriptInterface
        public void openBlue(String bname) {
            // Reset so a match from an earlier scan cannot suppress this scan's blueNotFound.
            isFound = false;
            mBluetoothName = bname;
            BluetoothLeManager.getInstance().startLeScan(SCAN_TIME, ScanSettings.SCAN_MODE_LOW_POWER);
            // Fires 2500 ms after the scan starts. If onFoundDevice has not set isFound by then,
            // the scan is stopped and the page's blueNotFound is called.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (!isFound) {
                        BluetoothLeManager.getInstance().stopLeScan();
                        mAgentWeb.getJsAccessEntrace().quickCallJs("blueNotFound");
                    }
                }
            }.sendEmptyMessageDelayed(0, 2500);
        }

        @JavascriptInterface
        public void connectBlue(String pencil) {
            // The id from the page is stored, but the connection goes to mFoundBleDevice from the
            // last scan.
            mBluetoothId = pencil;
            BluetoothLeManager.getInstance().stopLeScan();
            BluetoothLeManager.getInstance().connect(mFoundBleDevice);
        }

        @JavascriptInterface
        public String closeConnnect() {
            return BluetoothLeManager.getInstance().disConnect();
        }

        @JavascriptInterface
        public String isConnected() {
            // Returned as "1" or "0" because the value crosses to JavaScript as a string.
            return BluetoothLeManager.getInstance().isConnect() ? "1" : "0";
        }

        @JavascriptInterface
        public void downloadBookAudioByCode(String code, String url) {
            // Returns silently unless code resolves inside Downloads/mp3 and code.zip resolves
            // inside Downloads, so a code such as "../x" is refused.
            if (!isInMp3Folder(code) || !isInFolder(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), code + ".zip")) {
                return;
            }
            downloadZip(url, code + ".zip", code);
        }

        @JavascriptInterface
        public void downloadAllBookAudio(String url) {
            // Uses the fixed code "0000": the archive is saved as 0000.zip, extracted into
            // mp3/0000, and completion is reported as "0000".
            downloadZip(url, "0000.zip", "0000");
        }

        @JavascriptInterface
        public boolean deleteBookAudioByCode(String code) {
            // A code outside the mp3 folder gives false and deletes nothing. Otherwise the result
            // is true whatever deleteFile does.
            if (!isInMp3Folder(code)) {
                return false;
            }
            FileUtil.deleteFile(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + File.separator + FOLDER_NAME + File.separator + code).getAbsolutePath(), true);
            return true;
        }

        @JavascriptInterface
        public boolean deleteAllBookAudio() {
            // Removes the whole mp3 tree and always reports true.
            FileUtil.deleteFile(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + File.separator + FOLDER_NAME).getAbsolutePath(), true);
            return true;
        }

        @JavascriptInterface
        public String getBookAudioByCode(String code) {
            return fileExists(code) ? "1" : "0";//判断文件是否存在，存在就返回1，不存在返回0
        }

        @JavascriptInterface
        public String getBookAudioList() {
            // Returns a JSON array of entry names directly under mp3, e.g. ["1001","1002"].
            return getAudioList();
        }

        @JavascriptInterface
        public void playBookAudio(String code, String audio_code) {
            playMP3(code, audio_code);
        }

        @JavascriptInterface
        public void getUserInfo(String sub_id, String token) {
            // This method and the two below only log.
            Log.d(TAG, "call Android method getUserInfo: mobile = " + sub_id);
        }

        @JavascriptInterface
        public void speakersClick() {
            Log.d(TAG, "call Android method speakersClick");
        }

        @JavascriptInterface
        public void isSucessMatching() {
            Log.d(TAG, "call Android method isSucessMatching");
        }
    }


    /**
     * Receives BluetoothLeManager callbacks once initBluetooth registers it, and drives the
     * connect and notify sequence described above.
     */
    private BLEListener mBLEListener = new BLEListener() {
        @Override
        public void onFoundDevice(BleDevice bleDevice) {
            String address = bleDevice.getDevice().getAddress();
            String name = bleDevice.getDevice().getName();
            // A device with a null name never matches, because equalsIgnoreCase(null) returns
            // false.
            if (mBluetoothName.equalsIgnoreCase(name)) {
                isFound = true;
                Log.e(TAG, "onFoundDevice: " + address);
                Log.e(TAG, "onFoundDevice: " + name);
                // The scan stops on the first match, so mFoundBleDevice is the first device found
                // with that name.
                BluetoothLeManager.getInstance().stopLeScan();
                mFoundBleDevice = bleDevice;
                // 返回: 发现的设备名和mac地址
                openBlueSucces(address, name);
            }
        }

        @Override
        public void onConnectSucc(BleDevice bleDevice) {
            // Stored before posting, so initReadPen finds it when it later runs on the UI thread.
            mConnectSuccbleDevice = bleDevice;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initReadPen();
                }
            });
        }

        @Override
        public void onDisConnect(final BleDevice bleDevice) {
            // The catch sees only errors from posting the runnable, not errors raised by the
            // disconnect inside it.
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BluetoothLeManager.getInstance().disConnect(bleDevice.getGatt());
                        // 返回: 0-连接失败 1-断开成功
                        mAgentWeb.getJsAccessEntrace().quickCallJs("onDisConnect", "1");
                    }
                });
            } catch (Exception e) {
                // 异常也返回失败
                mAgentWeb.getJsAccessEntrace().quickCallJs("onDisConnect", "0");
                e.printStackTrace();
            }
        }

        @Override
        public void onCharacteristicRead(final byte[] data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a read equal to ffff0000 (case-insensitive) goes on to subscribing to
                    // fed6; any other value reports failure to the page.
                    if ("ffff0000".equalsIgnoreCase(BluetoothLeManager.toHexString(data))) {
                        mGattCharacteristic = mGattService.getCharacteristic(UUID.fromString("0000fed6-0000-1000-8000-00805f9b34fb"));
                        BluetoothGatt bluetoothGatt = mConnectSuccbleDevice.getGatt();

                        // Enabling notifications locally is not enough for BLE; the device must
                        // also receive the descriptor write below.
                        bluetoothGatt.setCharacteristicNotification(mGattCharacteristic, true);
                        List<BluetoothGattDescriptor> descriptorList = mGattCharacteristic.getDescriptors();
                        UUID uuid;
                        // Takes the first descriptor the characteristic lists and falls back to
                        // 0x2902, the standard Client Characteristic Configuration Descriptor.
                        if (descriptorList != null && descriptorList.size() != 0) {
                            uuid = descriptorList.get(0).getUuid();
                        } else {
                            uuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
                        }

                        BluetoothGattDescriptor descriptor = mGattCharacteristic.getDescriptor(uuid);
                        // Returning here sends neither success nor failure to the page.
                        if (descriptor == null) {
                            Log.e(TAG, mConnectSuccbleDevice.getDevice().getName() + " bluetoothGattDescriptor is null");
                            return;
                        }
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        // Success is reported once the write is issued, not when the device
                        // acknowledges it.
                        bluetoothGatt.writeDescriptor(descriptor);
                        // 连接蓝牙成功 isConnected传1
                        connectBlue("1", "开启通知成功");
                    } else {
                        connectBlue("0", "开启通知失败");
                    }
                }
            });
        }

        @Override
        public void onReportDeviceStatus(String audioHex, byte[] resultData) {
            Log.e(TAG, "onReportDeviceStatus: " + audioHex);
            // Each report is decoded by getCode and passed to the page as a decimal audio code.
            getCode(audioHex);
        }

        @Override
        public void onScanfailed(int errorCode) {

        }

        @Override
        public void onStartScan() {

        }

        @Override
        public void onStopScan() {

        }
    };


    //////////////////////////////////////////////下载MP3////////////////////////////////////////////////

    private static final String FOLDER_NAME = "mp3";

    /**
     * Bridge calls arrive off the UI thread, so starting MainActivity is posted to the UI thread.
     */
    private void goBluetoothActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(WebActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Saves the archive under the app's Downloads as name. On finish it extracts into
     * Downloads/mp3/code, deletes the zip and calls the page's completed(code); errors call
     * error(code), and progress calls progress with the value as a string.
     */
    private void downloadZip(String path, String name, final String code) {
        DownloadManager.loadFile(this, path, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), name, null, new OnDownloadFinishListener() {
            @Override
            public void onDownloadFinish(String zipPath) {
                System.out.println(zipPath);
                String mp3_base = Environment.DIRECTORY_DOWNLOADS + File.separator + FOLDER_NAME;
                // getExternalFilesDir creates mp3/code if it is absent, so the extraction target
                // exists.
                String unzipPath = getExternalFilesDir(mp3_base + File.separator + code).getAbsolutePath();
                ZipUtils.upZipFile(new File(zipPath), unzipPath);
                FileUtil.deleteFile(zipPath, true);
                if (mAgentWeb != null) {
                    mAgentWeb.getJsAccessEntrace().quickCallJs("completed", code);
                }
            }

            @Override
            public void onDownloadError(Throwable e) {
                if (mAgentWeb != null) {
                    mAgentWeb.getJsAccessEntrace().quickCallJs("error", code);
                }
            }

            @Override
            public void onProgress(int progress) {
                if (mAgentWeb != null) {
                    mAgentWeb.getJsAccessEntrace().quickCallJs("progress", progress + "");
                }
            }
        });
    }

    private boolean isInMp3Folder(String relative) {
        // True when relative resolves within Downloads/mp3, the base for every book code.
        return isInFolder(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + File.separator + FOLDER_NAME), relative);
    }

    /**
     * Returns false for a null base or null relative.
     */
    private boolean isInFolder(File base, String relative) {
        if (base == null || relative == null) {
            return false;
        }
        try {
            // Canonical paths resolve ".", ".." and symlinks, so a path is judged by where it
            // really lands.
            String basePath = base.getCanonicalPath();
            String targetPath = new File(base, relative).getCanonicalPath();
            // Base itself counts as inside, and the added separator rejects siblings. Example:
            // base /x/mp3 with "../mp3x" gives /x/mp3x, which does not start with "/x/mp3/", so
            // the result is false.
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Same guarded delete as deleteBookAudioByCode, but it returns no result.
     */
    private void deleteMP3File(String code) {
        if (!isInMp3Folder(code)) {
            return;
        }
        FileUtil.deleteFile(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + File.separator + FOLDER_NAME + File.separator + code).getAbsolutePath(), true);
    }

    /**
     * A book counts as cached only if mp3/code is a directory with at least one entry; an empty
     * folder, a plain file, or a null listFiles result gives false.
     */
    private boolean fileExists(String code) {
        if (!isInMp3Folder(code)) {
            return false;
        }
        String mp3_base = Environment.DIRECTORY_DOWNLOADS + File.separator + FOLDER_NAME;
        File file = new File(getExternalFilesDir(mp3_base), code);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            return files != null && files.length > 0;
        }
        return false;
    }

    /**
     * Lists names only, without checking that entries are directories or non-empty; a null child
     * array gives "[]".
     */
    private String getAudioList() {
        String mp3_base = Environment.DIRECTORY_DOWNLOADS + File.separator + FOLDER_NAME;
        String path = getExternalFilesDir(mp3_base).getAbsolutePath();
        File[] childPath = FileUtil.getChildFiles(path);

        JSONArray array = new JSONArray();
        if (childPath != null) {
            for (File file : childPath) {
                array.add(file.getName());
            }
        }
        return array.toJSONString();
    }

    /**
     * Runs on the UI thread because it is called from the bridge. Example: code "1001" with
     * audio_code "4660" plays .../Downloads/mp3/1001/4660.mp3.
     */
    private void playMP3(final String code, final String audio_code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Needs a non-empty book folder and a path that stays inside mp3; otherwise a "not
                // cached" toast is shown.
                if (fileExists(code) && isInMp3Folder(code + File.separator + audio_code + ".mp3")) {
                    String mp3_path = Environment.DIRECTORY_DOWNLOADS + File.separator + FOLDER_NAME + File.separator + code;
                    String path = getExternalFilesDir(mp3_path).getAbsolutePath();
                    path += File.separator + audio_code + ".mp3";
                    PlayerManager.getInstance().play(path);
                } else {
                    ToastUtil.showShort(WebActivity.this, "播放文件未缓存");
                }
            }
        });


    }

}

/*
 * Drives Wi-Fi setup of a device over BLE as a small state machine. The queryWlanBand,
 * doSiteSurvey_2G, sendAPProfile and queryRepeaterStatus methods each build command bytes through
 * a BTConfigUtil instance. Each keeps the command's hex text in a public field and returns the
 * bytes for the caller to send. Replies come back through parseReceiveData, which reads
 * CURRENT_STATE to pick a parser from BTConfig's shared library, moves the state on and reports
 * through IDataParse or MyBleConfigResult. The caller sets the starting state with
 * setCurrent_state before replies arrive, and clear resets state, counters and cached text between
 * runs.
 */
package com.fenbetia.blewifilib;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.fenbetia.blewifilib.callback.IDataParse;
import com.fenbetia.blewifilib.callback.MyBleConfigResult;
import com.clj.fastble.utils.HexUtil;
import com.rtk.libbtconfigutil.APClass;
import com.rtk.libbtconfigutil.BTConfigUtil;

import java.util.ArrayList;
import java.util.List;

public class DataBleUtils {
    public BTConfigUtil BTConfigLib;

    /**
     * Counts site-survey replies whose list is not ready yet; once it reaches 10, the next such
     * reply resends the scan command.
     */
    private int getretrycount = 0;
    /**
     * Counts survey replies with a ready list; the fifth such reply ends the search through
     * noSearch2SSID.
     */
    private int getwifilistCount = 0;
    public static final int STATE_QUERYWLANBAND_0 = 0;
    public static final int STATE_DOSITESURVEY_2G_1 = 1;
    public static final int STATE_SENDAPPROFILE_2 = 2;
    public static final int STATE_QUERYREPEATERSTATUS_3 = 3;
    public static final int STATE_DOSITESURVEY_2G_END_4 = 4;
    public static final int STATE_SENDAPPROFILE_ACK_5 = 5;
    public static final int STATE_INIT = 7;
    /**
     * The starting value of -1 matches no branch of parseReceiveData, so replies are ignored until
     * a state is set.
     */
    private int CURRENT_STATE = -1;

    private IDataParse mDataParse;

    /**
     * Hex text of the last command each builder produced; clear sets these back to empty strings.
     */
    public String queryWlanBand;
    public String doSiteSurvey_2G;
    public String sendAPProfile;
    public String queryRepeaterStatus;


    public DataBleUtils(IDataParse dataParse) {
        // Each instance owns this BTConfigUtil for building commands and for getExtendAPObjs,
        // while parseReceiveData parses through BTConfig.BTConfigLib.
        BTConfigLib = new BTConfigUtil();
        mDataParse = dataParse;
    }

    private MyBleConfigResult mResult;

    public void setBleConfigResult(MyBleConfigResult result) {
        mResult = result;
    }

    public int getCurrent_state() {
        return CURRENT_STATE;
    }

    public void setCurrent_state(int current_state) {
        CURRENT_STATE = current_state;
    }

    /**
     * 获取蓝牙设备的工作频率 5.0 还是 2.4
     */
    public byte[] queryWlanBand() {
        byte cmd_get_wlan_band[] = BTConfigLib.construct_get_wlan_band_cmd();
        queryWlanBand = HexUtil.formatHexString(cmd_get_wlan_band);
        BleLogUtils.e("queryWlanBand=" + queryWlanBand);
        return cmd_get_wlan_band;
    }


    /**
     * 扫描可用的wifi列表(2.4)
     */
    public byte[] doSiteSurvey_2G() {
        byte cmd_site_survey_2G[] = BTConfigLib.construct_site_survery_2G_cmd();
        doSiteSurvey_2G = HexUtil.formatHexString(cmd_site_survey_2G);
        BleLogUtils.w("doSiteSurvey_2G=" + doSiteSurvey_2G);
        return cmd_site_survey_2G;
    }

    /**
     * 发送wifi账号密码
     */
    public byte[] sendAPProfile(byte[] data) {
        // data must not be null, since its length is read here.
        byte cmd_AP_profile[] = BTConfigLib.construct_AP_profile_cmd(data, data.length);
        sendAPProfile = HexUtil.formatHexString(cmd_AP_profile);
        BleLogUtils.e("账号密码 length=" + cmd_AP_profile.length);
        return cmd_AP_profile;
    }

    /**
     * 查询连接状况
     */
    public byte[] queryRepeaterStatus() {
        byte cmd_check_repeater_status[] = BTConfigLib.construct_check_repeater_status_cmd();
        queryRepeaterStatus = HexUtil.formatHexString(cmd_check_repeater_status);
        BleLogUtils.e("queryRepeaterStatus=" + queryRepeaterStatus);
        return cmd_check_repeater_status;
    }

    /**
     * 通过ssid 去android获取系统的扫描结果，得到ssid对应的加密类型
     *
     * @return 1 wpa, 2 wep, 0 无加密, -1 未找到
     */
    public int getCipherType(Context context, String ssid) {
        // Takes the first scan result whose SSID equals ssid exactly and whose capabilities are
        // not empty. WPA is tested before WEP, so "[WPA2-PSK-CCMP][ESS]" gives 1 and "[ESS]" gives
        // 0. Results with an empty SSID are skipped, and -1 means no result passed these checks.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> list = wifiManager.getScanResults();

        for (ScanResult scResult : list) {
            if (TextUtils.isEmpty(scResult.SSID)) {
                continue;
            }
            if (scResult.SSID.equals(ssid)) {
                String capabilities = scResult.capabilities;
                BleLogUtils.e("river", "capabilities=" + capabilities);
                if (TextUtils.isEmpty(capabilities)) {
                    continue;
                }

                // Only all-upper or all-lower spellings match; mixed case falls through to 0.
                if (capabilities.contains("WPA") || capabilities.contains("wpa")) {
                    BleLogUtils.e("river", "wpa");
                    return 1;
                } else if (capabilities.contains("WEP") || capabilities.contains("wep")) {
                    BleLogUtils.e("river", "wep");
                    return 2;
                } else {
                    BleLogUtils.e("river", "no");
                    return 0;
                }

            }
        }

        return -1;
    }

    public void CheckData(byte[] data) {
        // Logs whether the home AP appears in a 2.4G survey reply and, when the list is ready,
        // prints each scanned AP; it changes no state or counters.
        int home_AP_found = BTConfig.BTConfigLib.parse_AP_results_2G_reply_GATT(BTConfig.check_HomeAP, BTConfig.Check_HomeAP_BSSID, data, data.length);
        BleLogUtils.w(CURRENT_STATE + "检测数据" + home_AP_found);
        if (home_AP_found == 1) {
            APClass[] apcs = BTConfig.BTConfigLib.get_AP_scan_2G_results();
            for (int i = 0; i < apcs.length; i++) {
                BleLogUtils.w(apcs[i].toString());
            }
        }
    }

    /*
* 解析接收到的不同数据，执行不同操作,数据来源不同，解析也不同
* */
    public synchronized void parseReceiveData(byte data[]) {
        // Null or empty replies are dropped before any state check, and synchronized makes each
        // reply's state and counter changes one step.
        if (data == null || data.length == 0) {
            return;
        }
        APClass apc;
        if (CURRENT_STATE == STATE_DOSITESURVEY_2G_1) {
            // A known encryption type for the phone's current Wi-Fi skips parsing: the band is set
            // to 0 and the dialog is shown at once.
            if (BleWifiLib.getInstance().isCurrentWifi() && BTConfig.mHomeAP_encrypt != -1) {//当前wifi的加密类型已知，直接弹出对话框
                BTConfig.mHomeAP_band = 0;
                CURRENT_STATE = STATE_DOSITESURVEY_2G_END_4;
                mDataParse.showHomeAP_Dialog();
            } else {
                //在设备扫描的wifi列表中查找
                int home_AP_found = BTConfig.BTConfigLib.parse_AP_results_2G_reply_GATT(BTConfig.check_HomeAP, BTConfig.Check_HomeAP_BSSID, data, data.length);
                BleLogUtils.e(BTConfig.check_HomeAP + "获取wifi的类型" + home_AP_found + "====" + HexUtil.encodeHexStr(BTConfig.Check_HomeAP_BSSID));
                // The parser's return picks the path: 1 means the scanned list is ready, 0 means
                // not yet, and any other value is mapped to an encryption type below.
                if (home_AP_found == 1) {//wifi列表已就绪
                    BTConfig.wifi_list_ready = true;
                    getwifilistCount++;
                    // Counts run 1 to 5, and 5 > 4 triggers noSearch2SSID; with no mResult set,
                    // the method just returns.
                    if (getwifilistCount > 4) {
                        if (mResult != null) {
                            BleLogUtils.e("4次未搜索到当前WiFi");
                            mResult.noSearch2SSID();
                        }
                        return;
                    }

                    APClass[] apcs;

                    apcs = BTConfig.BTConfigLib.get_AP_scan_2G_results();

                    // Trimmed SSIDs are compared, so padding on either side still matches. The
                    // first match sets the encryption, moves to STATE_DOSITESURVEY_2G_END_4 and
                    // stops. With no match the state stays, so the next reply is parsed again.
                    for (int i = 0; i < apcs.length; i++) {
                        apc = apcs[i];
                        BleLogUtils.e(apc.toString());
                        //判断扫描出来的wifi是否是传过来的当前wifi
                        if (BleWifiLib.getInstance().getSSID().trim().equals(apc.getSSID().trim())) {
                            BTConfig.mHomeAP_encrypt = apc.getEncrpytType();
                            CURRENT_STATE = STATE_DOSITESURVEY_2G_END_4;
                            mDataParse.showHomeAP2List(apc.getSSID().trim(), apc.getMac());
                            break;
                        }
                    }
                } else if (home_AP_found == 0) {//wifi_list_ready 还是false
                    // The first ten not-ready replies only count up; the eleventh resends the
                    // survey command and restarts the count.
                    if (getretrycount < 10) {
                        getretrycount++;
                    } else {
                        //重试10次后重新发送扫描命令
                        mDataParse.writeData(doSiteSurvey_2G());
                        getretrycount = 0;
                    }
                } else {
                    // Values 2, 3 and 4 become encryption types 0, 1 and 2; any other value keeps
                    // the previous mHomeAP_encrypt but still ends the survey.
                    BTConfig.mHomeAP_band = 0;
                    if (home_AP_found == 2) {
                        BTConfig.mHomeAP_encrypt = 0;
                    } else if (home_AP_found == 3) {
                        BTConfig.mHomeAP_encrypt = 1;
                    } else if (home_AP_found == 4) {
                        BTConfig.mHomeAP_encrypt = 2;
                    }
                    CURRENT_STATE = STATE_DOSITESURVEY_2G_END_4;
                    mDataParse.showHomeAP_Dialog();
                }
            }
        } else if (CURRENT_STATE == STATE_SENDAPPROFILE_2) {
            int receive_value = BTConfig.BTConfigLib.parse_AP_profile_ACK_reply(data, data.length);
            BleLogUtils.e("密码发送完毕  这里等待ack回应" + receive_value);
            // Only an ACK value of 1 moves on. The state becomes STATE_SENDAPPROFILE_ACK_5, not
            // STATE_QUERYREPEATERSTATUS_3, so the status reply is handled only after the caller
            // sets state 3 through setCurrent_state.
            if (receive_value == 1) {
                CURRENT_STATE = STATE_SENDAPPROFILE_ACK_5;
                mDataParse.writeData(queryRepeaterStatus());
            }
        } else if (CURRENT_STATE == STATE_QUERYREPEATERSTATUS_3) {
            int receive_value = BTConfig.BTConfigLib.parse_repeater_status_reply(data, data.length);
            BleLogUtils.e("获取连接状态???=======" + receive_value);
            // A status value of 1 hands off to getExtendAPObjs, which reads the results and
            // reports the outcome.
            if (receive_value == 1) {
                BleLogUtils.e("连接状态获取成功");
                getExtendAPObjs();
            }
        }
    }

    /**
     * Both lists are refilled on every getExtendAPObjs call and hold at most the single AP from
     * the status reply.
     */
    private List<ScanObj> mExtendAPList = new ArrayList<ScanObj>();
    public List<ScanObj> mExtendAPScanObjs = new ArrayList<ScanObj>();

    /**
     * Builds one ScanObj from the first repeater-status entry, shifting RSSI by -100, so a
     * reported 60 becomes -40. A configure status of 0 returns without any callback. Otherwise the
     * entry is copied to mExtendAPScanObjs and judgeConnectStatus reports the result. The outcome
     * travels through mResult, and null is returned on both paths.
     */
    public List<ScanObj> getExtendAPObjs() {
        int i;
        APClass[] aPclass;
        aPclass = BTConfigLib.get_repeater_status_results();

        ScanObj extendAP = new ScanObj(aPclass[0].getSSID(), aPclass[0].getMac(), aPclass[0].getRssi() - 100,
                aPclass[0].getEncrpytType(), aPclass[0].getConnectStatus(), aPclass[0].getConfigureStatus());

        mExtendAPList.clear();
        mExtendAPList.add(extendAP);
        mExtendAPScanObjs.clear();

        ScanObj temp;
        for (i = 0; i < mExtendAPList.size(); i++) {
            temp = mExtendAPList.get(i);
            if (temp != null) {
                if (temp.getConfigureStatus() == 0) {
                    return null;
                } else {
                    mExtendAPScanObjs.add(temp);
                }
            }
        }

        judgeConnectStatus(mExtendAPScanObjs.get(0).getSSID());
        return null;
    }

    private void judgeConnectStatus(String ssid) {
        // Decides from the connect status of the first stored entry: 4 calls Success, while 15 and
        // every other value call fail. With no mResult set, only the log remains.
        byte connect_status = (mExtendAPScanObjs.get(0)).getConnectStatus();//得到了连接的结果是什么
        if (connect_status == 4) {
            BleLogUtils.e("真真的连接成功了");
            if (mResult != null) {
                mResult.Success();
            }
        } else if (connect_status == 15) {
            BleLogUtils.e("密码错了");
            if (mResult != null) {
                mResult.fail();
            }
        } else {
            BleLogUtils.e("wifi连接失败");
            if (mResult != null) {
                mResult.fail();
            }
        }
    }

    public void clear() {
        // Starts a fresh run: the state goes back to -1 and both retry budgets are restored. The
        // AP lists and BTConfig's static fields are left as they are.
        queryWlanBand = "";
        doSiteSurvey_2G = "";
        sendAPProfile = "";
        queryRepeaterStatus = "";
        CURRENT_STATE = -1;
        getwifilistCount = 0;
        getretrycount = 0;
    }

    public static boolean is24GHz(int band) {
        // Bounds are exclusive: 2412 gives true, while 2400 and 2500 give false.
        return band > 2400 && band < 2500;
    }

    public static boolean is5GHz(int band) {
        // Bounds are exclusive here too: 5180 gives true, while 4900 and 5900 give false.
        return band > 4900 && band < 5900;
    }
}

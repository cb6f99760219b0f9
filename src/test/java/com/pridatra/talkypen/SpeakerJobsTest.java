package com.pridatra.talkypen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.utils.HexUtil;
import com.pridatra.talkypen.customview.TalkPenInputView;
import com.pridatra.talkypen.manager.PlayerManager;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.devices.SpeakerStandIn;

/** The speaker: status on Home, device list, Wi-Fi pairing over BLE, playing on the speaker. */
public class SpeakerJobsTest extends JobTest {
    private static final String WIFI = "Pridatra-Home", WIFI_PASSWORD = "secret-2.4g";
    private static final String GUEST = "Pridatra-Guest", GUEST_PASSWORD = "guest-wep-key";

    @Before
    public void newProcess() throws Exception {
        // The phone is on a 2.4 GHz WPA2 network and sees it in its Wi-Fi scan.
        joinWifi(WIFI, "a4:50:46:12:34:56", home());
    }

    private static ScanResult home() {
        return ShadowScanResult.newInstance(WIFI, "a4:50:46:12:34:56", "[WPA2-PSK-CCMP][ESS]", -45, 2437);
    }

    /** The phone joins the network ssid at bssid and sees these networks in its Wi-Fi scan. */
    private void joinWifi(String ssid, String bssid, ScanResult... air) throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Arrays.asList(air));
    }

    @Test
    public void homeShowsSpeakerNoneOnOff() {
        Activity index = newFamily("13631310031");
        TextView status = index.findViewById(R.id.tv_monster);
        assertEquals("音箱未绑定", status.getText().toString());
        standIns.bindSpeaker(App.userId, "P31");
        showHomeAgain(index);
        waitUntil(() -> "音箱已开机".equals(status.getText().toString()));
        standIns.setOnline("P31", false);
        showHomeAgain(index);
        waitUntil(() -> "音箱已关机".equals(status.getText().toString()));
        // The cloud's replies carry a Date header; the phone's time zone stays the one it started with.
        assertEquals(System.getProperty("user.timezone"), TimeZone.getDefault().getID());
    }

    @Test
    public void deviceListShowsBoundSpeakersOrNone() {
        Activity index = newFamily("13631310032");
        Activity list = openDeviceList(index);
        waitUntil(() -> shown(list, R.id.add_button));
        assertTrue(texts(list.getWindow().getDecorView()).contains("还没有绑定音箱"));
        click(list.findViewById(R.id.add_button));
        assertTrue(shown(list, R.id.next));

        standIns.bindSpeaker(App.userId, "P32");
        Activity again = openDeviceList(index);
        waitUntil(() -> texts(again.getWindow().getDecorView()).contains("P32"));
        // A rotation rebuilds the screen: the speaker shows again, in rows of the new screen.
        Activity rotated = controllers.get(again).recreate().get();
        waitUntil(() -> texts(rotated.getWindow().getDecorView()).contains("P32"));
        assertSame(rotated, rowAt(rotated.findViewById(R.id.recyclerView), 0).getContext());
        assertFalse(shown(rotated, R.id.add_button));
        click(rotated.findViewById(R.id.add_device_icon));
        assertTrue(shown(rotated, R.id.next));
    }

    @Test
    public void wifiPairingBindsTheSpeakerAndListsIt() {
        SpeakerStandIn speaker = new SpeakerStandIn("00:11:22:33:44:33", "P33", Map.of(WIFI, WIFI_PASSWORD));
        Activity monster = pairWith("13631310033", speaker, WIFI_PASSWORD);
        runUntil(() -> ShadowToast.showedToast("音箱配对成功"));
        waitUntil(() -> texts(monster.getWindow().getDecorView()).contains("P33"));
        // The AP profile carries the password; it stays out of the log.
        String password = HexUtil.formatHexString(WIFI_PASSWORD.getBytes());
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(password)));
    }

    @Test
    public void wifiPairingOnAnotherNetworkSendsItsSecurity() throws Exception {
        // The speaker reaches only the WEP guest network: pairing on the home network fails, then
        // the phone moves to the guest network and pairs there.
        SpeakerStandIn speaker = new SpeakerStandIn("00:11:22:33:44:36", "P36", Map.of(GUEST, GUEST_PASSWORD));
        Activity monster = pairWith("13631310036", speaker, WIFI_PASSWORD);
        runUntil(() -> ShadowToast.showedToast("配网失败"));
        joinWifi(GUEST, "a4:50:46:12:34:57", home(),
                ShadowScanResult.newInstance(GUEST, "a4:50:46:12:34:57", "[WEP][ESS]", -50, 2462));
        type((TalkPenInputView) monster.findViewById(R.id.wifi), GUEST);
        type((TalkPenInputView) monster.findViewById(R.id.password), GUEST_PASSWORD);
        click(monster.findViewById(R.id.next));
        speaker.advertise();
        runUntil(() -> ShadowToast.showedToast("音箱配对成功"));
        assertEquals(App.userId, speaker.boundUserId());
    }

    @Test
    public void wifiPairingWithWrongPasswordFails() {
        SpeakerStandIn speaker = new SpeakerStandIn("00:11:22:33:44:35", "P35", Map.of(WIFI, WIFI_PASSWORD));
        Activity monster = pairWith("13631310035", speaker, "not-the-password");
        runUntil(() -> ShadowToast.showedToast("配网失败"));
        assertEquals(SpeakerStandIn.WRONG_PASSWORD, speaker.connectStatus());
        assertNull(speaker.boundUserId());
        assertTrue(shown(monster, R.id.next));
    }

    @Test
    public void wifiFormToastsWhatIsMissing() throws Exception {
        Activity index = firstRunToIndex();
        // The speaker cloud is out of reach while Home logs in to it, and back when the list loads.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("talkypen.cloud", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        try {
            index = logIn(index, PHONE, PASSWORD);
        } finally {
            System.setProperty("talkypen.cloud", standIns.cloud);
        }
        Activity monster = openDeviceList(index);
        waitUntil(() -> shown(monster, R.id.add_button));
        click(monster.findViewById(R.id.add_button));
        TalkPenInputView ssid = monster.findViewById(R.id.wifi);
        assertEquals(WIFI, ssid.getEditText().getText().toString());

        type(ssid, " ");
        click(monster.findViewById(R.id.next));
        assertEquals("请输入网络名称", toast());
        type(ssid, WIFI);
        click(monster.findViewById(R.id.next));
        assertEquals("请输入Wi-Fi密码", toast());
        type((TalkPenInputView) monster.findViewById(R.id.password), WIFI_PASSWORD);
        click(monster.findViewById(R.id.next));
        assertEquals("用户名不能为空", toast());
        assertTrue(shown(monster, R.id.next));
    }

    @Test
    public void playingGoesToTheOnlineSpeaker() {
        Activity index = newFamily("13631310034");
        standIns.bindSpeaker(App.userId, "P34");
        showHomeAgain(index);
        waitUntil(() -> "音箱已开机".equals(text(index, R.id.tv_monster)));

        RecyclerView albums = index.findViewById(R.id.rv_recommend);
        waitUntil(() -> albums.getChildCount() > 0);
        click(albums.getChildAt(0));
        Activity story = follow();
        waitUntil(() -> story.findViewById(R.id.rv_audio_list) != null
                && ((RecyclerView) story.findViewById(R.id.rv_audio_list)).getChildCount() > 0);
        click(((RecyclerView) story.findViewById(R.id.rv_audio_list)).getChildAt(0));
        follow();
        waitUntil(() -> !standIns.playedOn("P34").isEmpty());
        assertEquals(standIns.host + "files/audio/101.mp3", standIns.playedOn("P34").get(0));   // Home's first album's first audio
        assertFalse(PlayerManager.getInstance().isPlaying());
    }

    /** A new family: from Home's speaker button through the add button to the Wi-Fi screen, then Next with this password. */
    private Activity pairWith(String phone, SpeakerStandIn speaker, String password) {
        Activity monster = openDeviceList(newFamily(phone));
        waitUntil(() -> shown(monster, R.id.add_button));
        click(monster.findViewById(R.id.add_button));
        type((TalkPenInputView) monster.findViewById(R.id.password), password);
        click(monster.findViewById(R.id.next));
        speaker.advertise();
        return monster;
    }

    /** Signs up on the register screen and logs in, so the speaker cloud holds no speaker for the account yet. */
    private Activity newFamily(String phone) {
        Activity next = newFamily(phone, PASSWORD);
        waitUntil(() -> App.userId != null);
        return next;
    }

    private Activity openDeviceList(Activity index) {
        click(index.findViewById(R.id.tv_two));
        return follow();
    }

    /** The tab bar away from Home and back, which has Home ask the speaker cloud again. */
    private void showHomeAgain(Activity index) {
        click(index.findViewById(R.id.navigation_story));
        click(index.findViewById(R.id.navigation_home));
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.getVisibility() != View.VISIBLE) return false;
        }
        return activity.findViewById(id) != null;
    }

    /** Lets the Bluetooth exchange run: the library polls the speaker on 200 ms timers. */
    private void runUntil(BooleanSupplier done) {
        waitUntil(() -> {
            idle(100);
            return done.getAsBoolean();
        });
    }
}

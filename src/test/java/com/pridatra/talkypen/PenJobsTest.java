/*
 * Drives the app's pen features end to end against simulated pens: pen connect from Home, pen taps
 * that play book audio, the web pen page's JavaScript bridge, and the Bluetooth tool screens. Each
 * test creates its pens through pen(), which records them in a shared list so that switchPensOff
 * disconnects them after every test. Home-based tests call connectPen, which starts Home's scan
 * before the pen advertises and then confirms on the pen-connect screen. Web-page tests reach
 * WebActivity through its launcher entry. They then call the bridge object directly and read the
 * app's replies from the last JavaScript the WebView evaluated.
 */
package com.pridatra.talkypen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridatra.talkypen.manager.PenbookPlayer;
import com.pridatra.talkypen.manager.PlayerManager;
import com.pridatra.talkypen.penbook.PenbookActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.util.DataSource;

import standin.devices.PenStandIn;

/** J29 pen connect, J30 pen tap, J35 the web pen page's bridge, J36 the Bluetooth tools. */
public class PenJobsTest extends JobTest {

    private final List<PenStandIn> pens = new ArrayList<>();

    /** The pens are switched off after each test (the app's Bluetooth manager outlives it). */
    @After
    public void switchPensOff() {
        for (PenStandIn pen : pens) pen.disconnect();
        // Lets the disconnect callbacks run before the next test starts.
        idle(100);
    }

    private PenStandIn pen(String address) {
        PenStandIn pen = new PenStandIn(address);
        pens.add(pen);
        return pen;
    }

    /** Home's pen button scans; the pen found opens the pen-connect screen, whose button connects it. */
    private void connectPen(Activity index, PenStandIn pen) {
        // The scan starts first and the pen advertises afterwards, so the advertisement arrives
        // while the app is scanning.
        click(index.findViewById(R.id.tv_one));
        pen.advertise();
        idle(100);
        Activity connect = follow();
        assertTrue(connect instanceof PenbookActivity);
        click(connect.findViewById(R.id.btn_connect));
        idle(100);
    }

    /**
     * The shadow player stores its source as a DataSource, so the path or URL is wrapped the same
     * way before comparing; comparing against a bare string would not match.
     */
    private static boolean playing(MediaPlayer player, String source) {
        return DataSource.toDataSource(source).equals(shadowOf(player).getDataSource());
    }

    private File book(Activity activity, String code) {
        // Resolves the app-specific Downloads/mp3/<code> folder where book audio is unpacked.
        return activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + File.separator + "mp3" + File.separator + code);
    }

    private static WebView page(WebActivity web) {
        // The page's WebView is the first child of the activity's root_view.
        return (WebView) ((ViewGroup) web.findViewById(R.id.root_view)).getChildAt(0);
    }

    private static WebActivity.AndroidInterface bridge(WebActivity web) {
        // Fetches the object the activity registered under the JavaScript name androidNative, so
        // tests call the bridge just as the page's script would.
        return (WebActivity.AndroidInterface) shadowOf(page(web)).getJavascriptInterface("androidNative");
    }

    private static String js(WebActivity web) {
        // Only the most recent script is kept, so each check sees just the latest callback the app
        // sent to the page.
        return shadowOf(page(web)).getLastEvaluatedJavascript();
    }

    private void downloaded(WebActivity web, String code) {
        // A download counts as finished once the app has evaluated completed('<code>') on the
        // page.
        waitUntil(() -> ("completed('" + code + "')").equals(js(web)));
    }

    /** The web pen page's own launcher entry, started as a launcher does. */
    private WebActivity openWebPage() {
        // Restricts the launcher query to this package; the loop then picks WebActivity's entry
        // and fails if the manifest gives it none.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(main, 0)) {
            if (entry.activityInfo.name.equals(WebActivity.class.getName())) {
                return (WebActivity) open(new Intent(main).setClassName(app, entry.activityInfo.name));
            }
        }
        throw new AssertionError("no launcher entry for the web pen page");
    }

    @Test
    public void penConnectsAndHomeShowsIt() {
        Activity index = loggedIn();
        PenStandIn pen = pen("A0:00:00:00:29:01");
        TextView state = index.findViewById(R.id.tv_pen);
        connectPen(index, pen);
        assertTrue(pen.isConnected());
        // The Home label follows the pen's state both ways: connected after connectPen, back to
        // the no-pen text once the pen disconnects.
        assertEquals(app.getString(R.string.index_pen_connected), state.getText().toString());
        pen.disconnect();
        idle(100);
        assertEquals(app.getString(R.string.index_pen_no), state.getText().toString());
    }

    @Test
    public void penTapSelectsBookThenPlaysServerAudio() {
        Activity index = loggedIn();
        waitUntil(() -> "".equals(App.pcode) && App.bookCodeList != null);   // the seed user has no speaker: the phone plays
        PenStandIn pen = pen("A0:00:00:00:30:01");
        connectPen(index, pen);
        // The player view is looked up once on the pen screen and then polled for visibility and
        // text.
        View player = App.currentActivity.findViewById(R.id.penbook_player);
        // A book code selects the book; a longer page code then plays its audio from the server,
        // e.g. 6000102 in book 60001 plays files/book/60001/6000102.mp3.
        assertTrue(pen.pressCode(60001));
        waitUntil(() -> player.getVisibility() == View.VISIBLE);
        assertTrue(texts(player).contains("英语启蒙 第一册"));
        pen.pressCode(6000102);
        waitUntil(() -> texts(player).contains("Colors"));
        assertTrue(playing(PenbookPlayer.getInstance().mediaPlayer, standIns.host + "files/book/60001/6000102.mp3"));
        // getExternalFilesDir creates the folder it returns, so this check builds the path with
        // new File instead of calling book().
        assertFalse("a tap leaves no empty book folder", new File(index.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/mp3"), "60001").exists());
    }

    @Test
    public void penTapPlaysOnTheOnlineSpeaker() {
        Activity index = logIn(firstRunToIndex(), "13700137000", "doudou99");
        waitUntil(() -> App.userId != null);
        standIns.bindSpeaker(App.userId, "P30");
        click(index.findViewById(R.id.navigation_story));
        // Leaving Home and returning makes it ask the speaker cloud again, which picks up the
        // speaker bound just above.
        click(index.findViewById(R.id.navigation_home));   // Home asks the speaker cloud again
        waitUntil(() -> "P30".equals(App.pcode) && App.bookCodeList != null);
        // The count before the tap marks the index where the tap's URL will appear in the
        // speaker's play list.
        int before = standIns.playedOn("P30").size();
        PenStandIn pen = pen("A0:00:00:00:30:02");
        connectPen(index, pen);
        pen.pressCode(60003);
        waitUntil(() -> standIns.playedOn("P30").size() > before);
        assertEquals(standIns.host + "files/book/60003/60003.mp3", standIns.playedOn("P30").get(before));
        // When the audio goes to the speaker, the phone's book player stays hidden.
        assertEquals(View.GONE, App.currentActivity.findViewById(R.id.penbook_player).getVisibility());
    }

    @Test
    public void penTapPlaysTheDownloadedBookFromThePhone() {
        Activity index = loggedIn();
        waitUntil(() -> App.bookCodeList != null);
        WebActivity web = openWebPage();
        // The book is downloaded through the bridge first, so the later page tap plays the local
        // file through PlayerManager instead of streaming from the server.
        bridge(web).downloadBookAudioByCode("60002", standIns.host + "files/book/60002.zip");
        downloaded(web, "60002");
        PenStandIn pen = pen("A0:00:00:00:30:03");
        connectPen(index, pen);
        pen.pressCode(60002);
        pen.pressCode(6000203);
        File page = new File(book(index, "60002"), "6000203.mp3");
        waitUntil(() -> playing(PlayerManager.getInstance().mediaPlayer, page.getAbsolutePath()));
        assertTrue(page.isFile());
    }

    @Test
    public void webPenPageBridge() {
        WebActivity web = openWebPage();
        assertEquals(standIns.host + "pen/", shadowOf(page(web)).getLastLoadedUrl());
        WebActivity.AndroidInterface bridge = bridge(web);
        bridge.openBlue("Wand");
        // With no pen advertising, the scan ends and reports blueNotFound() within this wait.
        idle(2500);
        assertEquals("blueNotFound()", js(web));

        PenStandIn pen = pen("A0:00:00:00:35:01");
        bridge.openBlue("Wand");
        pen.advertise();
        idle(100);
        assertTrue(js(web), js(web).startsWith("onOpenBlueListener(") && js(web).contains("A0:00:00:00:35:01"));
        bridge.connectBlue("A0:00:00:00:35:01");
        idle(100);
        // The connect reply is JSON carrying code "1", and isConnected then answers with the
        // string "1".
        assertTrue(js(web), js(web).startsWith("onConnectBlueListener(") && js(web).contains("\"code\":\"1\""));
        assertEquals("1", bridge.isConnected());
        pen.pressCode(6000101);
        idle(100);
        // A tap while the web page holds the pen is forwarded to the page as getCode('<code>').
        assertEquals("getCode('6000101')", js(web));

        bridge.downloadBookAudioByCode("60001", standIns.host + "files/book/60001.zip");
        downloaded(web, "60001");
        // Book presence is answered as the strings "1" and "0", and the book list as a JSON array
        // of codes.
        assertEquals("1", bridge.getBookAudioByCode("60001"));
        assertEquals("0", bridge.getBookAudioByCode("60005"));
        assertEquals("[\"60001\"]", bridge.getBookAudioList());
        bridge.playBookAudio("60001", "6000101");
        idle(100);
        assertTrue(playing(PlayerManager.getInstance().mediaPlayer, new File(book(web, "60001"), "6000101.mp3").getAbsolutePath()));
        assertTrue(bridge.deleteBookAudioByCode("60001"));
        assertEquals("0", bridge.getBookAudioByCode("60001"));
        assertEquals("[]", bridge.getBookAudioList());

        // Closing answers "1" at once, and the page is then told through onDisConnect('1').
        assertEquals("1", bridge.closeConnnect());
        idle(100);
        assertEquals("onDisConnect('1')", js(web));
        assertEquals("0", bridge.isConnected());
    }

    @Test
    public void bluetoothToolsListServicesCharacteristicsAndRead() {
        WebActivity web = openWebPage();
        WebActivity.AndroidInterface bridge = bridge(web);
        PenStandIn pen = pen("A0:00:00:00:36:01");
        bridge.openBlue("Wand");   // the web page's connect hands the pen ff ff 00 00, which it answers in fed7
        pen.advertise();
        idle(100);
        // Connecting through the bridge hands the pen the bytes it later shows on the read screen;
        // the connection is closed again before the tools screen connects.
        bridge.connectBlue("A0:00:00:00:36:01");
        idle(100);
        bridge.closeConnnect();
        idle(100);
        bridge.openBluetooth();
        idle(100);
        Activity tools = follow();
        assertTrue(tools instanceof MainActivity);
        click(tools.findViewById(R.id.btn_scan));
        pen.advertise();
        RecyclerView devices = tools.findViewById(R.id.recycler_view);
        // The tools screen scans first and the pen advertises afterwards; the wait ends when a row
        // shows the pen's address.
        waitUntil(() -> texts(devices).contains("A0:00:00:00:36:01"));
        View item = devices.getChildAt(row(devices, "A0:00:00:00:36:01"));
        assertTrue(texts(item).contains("Wand"));
        click(item);
        idle(100);

        Activity services = follow();
        assertTrue(services instanceof ServiceListActivity);
        // Services and characteristics are picked by the text of their UUID row.
        clickRow(services, PenStandIn.SERVICE.toString());
        Activity characteristics = follow();
        assertTrue(characteristics instanceof CharactListActivity);
        assertTrue(texts(characteristics.findViewById(R.id.list)).contains(PenStandIn.CODES.toString()));
        clickRow(characteristics, PenStandIn.COMMAND.toString());
        Activity read = follow();
        assertTrue(read instanceof ReadActivity);
        assertEquals(PenStandIn.COMMAND.toString(), text(read, R.id.tv_uuid));
        idle(100);
        // The value read back is the command the bridge connect wrote to the pen.
        assertEquals("ffff0000", text(read, R.id.tv_value));
    }

    /** The position of the row of list that shows text. */
    private static int row(ViewGroup list, String text) {
        // Only rows currently laid out as children are searched, so a row scrolled out of view is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return i;
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static void clickRow(Activity activity, String text) {
        ListView list = activity.findViewById(R.id.list);
        int i = row(list, text);
        // Passes the position as the item id too, as the list's click listener receives it.
        list.performItemClick(list.getChildAt(i), i, i);
    }
}

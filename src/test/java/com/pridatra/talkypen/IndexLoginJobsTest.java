/*
 * Robolectric tests that drive the index, Mine, login, register, forgot-password and policy
 * screens through their real views. firstRunToIndex or loggedIn brings up the starting screen,
 * follow moves to the next started activity, and toast reads the latest toast. Server answers come
 * from standIns, whose users, SMS codes and latest version are shared by the tests. A test that
 * changes that state restores it in finally, and registrations use a random phone number. Replies
 * arrive asynchronously, so results that need a server answer are polled with waitUntil or
 * waitForToast instead of being read at once.
 */
package com.pridatra.talkypen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pridatra.talkypen.index.IndexActivity;
import com.pridatra.talkypen.index.fragment.StoryFragment;
import com.pridatra.talkypen.login.LoginActivity;
import com.pridatra.talkypen.mine.MineActivity;
import com.pridatra.talkypen.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J3 tabs, J4 update, J5 forced logout, J8 Mine tab, J9 login, J10 register, J11 forgot password, J12 policy page. */
public class IndexLoginJobsTest extends JobTest {

    @Test
    public void tabsMineNeedsLoginAndBackTwiceCloses() {
        Activity index = firstRunToIndex();
        BottomNavigationView nav = index.findViewById(R.id.nav_view);
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
        click(index.findViewById(R.id.navigation_story));
        assertEquals(R.id.navigation_story, nav.getSelectedItemId());
        FragmentManager tabs = ((FragmentActivity) index).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager();
        assertTrue(tabs.getPrimaryNavigationFragment() instanceof StoryFragment);
        // Switching tabs hides the home fragment rather than removing it; it is found by its tag,
        // the menu item id as text.
        assertTrue(tabs.findFragmentByTag(String.valueOf(R.id.navigation_home)).isHidden());
        click(index.findViewById(R.id.navigation_mine));
        // Mine while logged out opens login and leaves the selection on the story tab.
        assertTrue(follow() instanceof LoginActivity);
        assertEquals(R.id.navigation_story, nav.getSelectedItemId());

        index.onBackPressed();
        assertEquals("再按一次退出", toast());
        // Wait past the 2 s double-press window so the next press counts as a first press again.
        sleep(2100);
        index.onBackPressed();
        assertFalse("a press after 2 s only warns again", index.isFinishing());
        // A second press within the window finishes the activity.
        index.onBackPressed();
        assertTrue(index.isFinishing());
    }

    @Test
    public void newerVersionShowsUpdateDialogThatOpensDownUrl() {
        // A version newer than the default 1.0.0 makes the index offer an update; finally puts the
        // default back so later tests see no dialog.
        standIns.setLatestVersion("1.0.1", "修复问题");
        try {
            firstRunToIndex();
            // The dialog follows an asynchronous version check, so the test polls for it.
            waitUntil(() -> updateDialog() != null);
            Dialog dialog = updateDialog();
            assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
            click(dialog.findViewById(R.id.bt_update));
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            // The update button starts a view intent for the download page below standIns.host.
            assertEquals(standIns.host + "pages/download.html", open.getDataString());
        } finally {
            standIns.setLatestVersion("1.0.0", "");
        }
    }

    @Test
    public void loginOnAnotherDeviceShowsLogoutDialogWithServerMsg() {
        Activity login = toLogin(firstRunToIndex());
        submitLogin(login, PHONE, PASSWORD);
        waitUntil(App::getIsLogin);
        // A second login to the same account must be accepted by standIns before the session check
        // can fail.
        assertTrue(standIns.loginFromAnotherDevice(PHONE, PASSWORD));
        follow(); // the index the login opens checks the device
        waitUntil(() -> dialogWith(R.id.tv_logout_msg) != null);
        Dialog dialog = dialogWith(R.id.tv_logout_msg);
        assertEquals("您的账号已在其他设备（Other Phone）登录，请重新登录",
                ((TextView) dialog.findViewById(R.id.tv_logout_msg)).getText().toString());
        // Confirming clears the login and reopens the index.
        click(dialog.findViewById(R.id.bt_logout_confirm));
        assertFalse(App.getIsLogin());
        assertTrue(follow() instanceof IndexActivity);
    }

    @Test
    public void mineTabShowsUserOpensRowsAndLogsOut() {
        Activity index = loggedIn();
        click(index.findViewById(R.id.navigation_mine));
        assertEquals("小叮当", text(index, R.id.tv_username));
        assertEquals(PHONE, text(index, R.id.tv_mobile));
        // Each pair is a row view and the destination id it must pass to MineActivity as the int
        // extra "dest".
        int[][] rows = {{R.id.mine_profile, R.id.navigation_personal_info}, {R.id.mine_collection, R.id.navigation_mine_collections},
                {R.id.mine_records, R.id.navigation_mine_records}, {R.id.mine_cached, R.id.navigation_mine_cached},
                {R.id.mine_aboutus, R.id.navigation_about_xdd}, {R.id.mine_penhelp, R.id.navigation_pen_help}};
        for (int[] row : rows) {
            click(index.findViewById(row[0]));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(MineActivity.class.getName(), next.getComponent().getClassName());
            // getIntExtra falls back to 0, so a missing extra fails this check.
            assertEquals(row[1], next.getIntExtra("dest", 0));
        }
        click(index.findViewById(R.id.tv_logout));
        waitUntil(() -> !App.getIsLogin());
        Activity fresh = follow();
        assertTrue(fresh instanceof IndexActivity);
        // Logging out also clears the stored account.
        assertEquals("", SharePreferenceUtil.getString("account", ""));
        click(fresh.findViewById(R.id.navigation_mine));
        // After logout the Mine tab sends the user to login again.
        assertTrue(follow() instanceof LoginActivity);
    }

    @Test
    public void loginChecksInputThenStoresUserAndOpensIndex() {
        Activity login = toLogin(firstRunToIndex());
        // Empty mobile, then empty password, then a 10-digit mobile are each read at once, so
        // these checks run before any request.
        submitLogin(login, "", "");
        assertEquals(app.getString(R.string.alert_mobile_null), toast());
        submitLogin(login, PHONE, "");
        assertEquals(app.getString(R.string.alert_password_null), toast());
        submitLogin(login, "1380013800", PASSWORD);
        assertEquals(app.getString(R.string.alert_mobile_error), toast());
        submitLogin(login, PHONE, "wrong");
        // A wrong password is rejected by the server, so the toast is awaited.
        waitForToast("密码错误");
        assertFalse(App.getIsLogin());
        submitLogin(login, PHONE, PASSWORD);
        waitUntil(App::getIsLogin);
        assertEquals(PHONE, SharePreferenceUtil.getString("account", ""));
        assertEquals("小叮当", SharePreferenceUtil.getString("nickname", ""));
        assertTrue(follow() instanceof IndexActivity);
    }

    @Test
    public void registerWithSmsCodeCreatesUserWhoCanLogIn() {
        Activity login = toLogin(firstRunToIndex());
        click(login.findViewById(R.id.tv_register));
        // The SMS button with no number typed only warns.
        click(input(login, R.id.et_verify).getSMSBtn());
        assertEquals(app.getString(R.string.alert_mobile_null), toast());
        String phone = freshPhone();
        // register returns the screen shown after registration.
        Activity next = register(login, phone, "pw123456");
        assertTrue(next instanceof LoginActivity);
        submitLogin(next, phone, "pw123456");
        waitUntil(App::getIsLogin);
        assertEquals(phone, SharePreferenceUtil.getString("account", ""));
    }

    @Test
    public void registerChecksFieldsAndAgreeBox() {
        Activity login = toLogin(firstRunToIndex());
        click(login.findViewById(R.id.tv_register));
        type(input(login, R.id.et_mobile), "13512345678");
        click(input(login, R.id.et_verify).getSMSBtn());
        waitForToast("验证码已发送");
        // Each case holds mobile, password, code and the expected toast; "23512345678" fails the
        // number format, and the last row fails only on the unchecked agree box.
        Object[][] cases = {{"", "pw", "1234", R.string.alert_mobile_null}, {"13512345678", "", "1234", R.string.alert_password_null},
                {"13512345678", "pw", "", R.string.alert_verifycode_null}, {"23512345678", "pw", "1234", R.string.alert_mobile_error},
                {"13512345678", "pw", "0", R.string.alert_policy_read}};
        for (Object[] c : cases) {
            type(input(login, R.id.et_mobile), (String) c[0]);
            type(input(login, R.id.et_password), (String) c[1]);
            type(input(login, R.id.et_verify), (String) c[2]);
            click(login.findViewById(R.id.bt_register));
            assertEquals(app.getString((Integer) c[3]), toast());
        }
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        click(login.findViewById(R.id.bt_register));
        // With the box checked the form passes the local checks, and the code "0" is refused by
        // the server.
        waitForToast("验证码错误");
        // the number in the field is sent: the code the SMS button got for the number before the edit does not register it
        type(input(login, R.id.et_mobile), "13512345679");
        type(input(login, R.id.et_verify), standIns.smsCodeFor("13512345678"));
        // The expected text equals the toast already shown, so only a higher toast count proves a
        // new reply.
        int shown = ShadowToast.shownToastCount();
        click(login.findViewById(R.id.bt_register));
        waitUntil(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("验证码错误", toast());
    }

    @Test
    public void forgotPasswordSetsNewPasswordThatLogsIn() {
        String phone = freshPhone();
        Activity login = toLogin(firstRunToIndex());
        click(login.findViewById(R.id.tv_register));
        login = register(login, phone, "old12345");
        click(login.findViewById(R.id.tv_forgot));
        type(input(login, R.id.et_mobile), phone);
        click(input(login, R.id.et_verifycode).getSMSBtn());
        // The code exists only once the send request has been handled, so the test polls before
        // typing it.
        waitUntil(() -> standIns.smsCodeFor(phone) != null);
        type(input(login, R.id.et_verifycode), standIns.smsCodeFor(phone));
        click(login.findViewById(R.id.bt_change_next));
        View stepTwo = login.findViewById(R.id.step_two);
        // Step two appears after an asynchronous code check.
        waitUntil(() -> stepTwo.getVisibility() == View.VISIBLE);
        type(input(login, R.id.et_newpwd), "new12345");
        // A confirmation one character off is refused locally, before any request.
        type(input(login, R.id.et_newpwd_confirm), "new12346");
        click(login.findViewById(R.id.bt_change_next));
        assertEquals(app.getString(R.string.alert_pwd_different), toast());
        type(input(login, R.id.et_newpwd_confirm), "new12345");
        click(login.findViewById(R.id.bt_change_next));
        waitForToast("密码已重置，请登录");
        // The old password must now fail and the new one succeed.
        submitLogin(login, phone, "old12345");
        waitForToast("密码错误");
        submitLogin(login, phone, "new12345");
        waitUntil(App::getIsLogin);
    }

    @Test
    public void policyLinksShowTheirPagesWithTitles() {
        Activity login = toLogin(firstRunToIndex());
        click(login.findViewById(R.id.tv_register));
        // Each link must open a page with its own title and URL.
        click(login.findViewById(R.id.tv_agree));
        assertPage(login, "响铛铛用户服务协议", Constants.URL_AGREEMENT);
        login.onBackPressed();
        // Run pending main-thread work so the back press finishes before the next click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(login.findViewById(R.id.tv_private));
        assertPage(login, "响铛铛隐私政策", Constants.URL_PRIVACY);
    }

    private static void sleep(long millis) {
        try {
            // Blocks for real time; an interruption fails the test.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static String freshPhone() {
        // "147" followed by eight zero-padded digits: 7 gives "14700000007", an 11-digit number
        // that repeats across runs only by chance.
        return String.format("147%08d", java.util.concurrent.ThreadLocalRandom.current().nextInt(100_000_000));
    }

    private static Dialog updateDialog() {
        return dialogWith(R.id.tv_update_content);
    }

    private static Dialog dialogWith(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and only while it shows and holds the view, so an
        // older dialog behind it is not found.
        return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null ? dialog : null;
    }
}

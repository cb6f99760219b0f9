/*
 * Drives the Mine screens end to end on top of JobTest's helpers: each test gets an account (a
 * freshly registered one through newUser, or the preset one through loggedIn), opens a Mine row
 * with row(), acts on its views and then waits on a toast, a SharedPreferences value or an adapter
 * count, since replies arrive off the main thread. newUser leaves the index on the Mine tab, so
 * its callers click rows directly, while loggedIn callers first click navigation_mine. playAlbum
 * seeds likes and play records through the Home screen, told counts what an adapter reports after
 * a reload, and repliesWaiting holds back reply handling so two taps can overlap. Each registering
 * test uses its own phone number.
 */
package com.pridatra.talkypen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.pridatra.talkypen.utils.SharePreferenceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import static org.robolectric.Shadows.shadowOf;

/** J13-J20: the Mine screens, reached from the Mine tab's rows after logging in. */
public class MineJobsTest extends JobTest {

    @Test
    public void profileChangesNicknameGenderAndBirthday() {
        Activity index = newUser("15800000013", "pw000013");
        Activity mine = row(index, R.id.mine_profile);
        // The expected default name carries the phone's last four digits, 0013 here.
        assertEquals("用户0013", text(mine, R.id.tv_username));
        assertEquals("15800000013", text(mine, R.id.tv_mobile_info));
        click(mine.findViewById(R.id.mine_personal_info));
        type(input(mine, R.id.et_nickname), "小月亮");
        click(mine.findViewById(R.id.iv_sex_girl));
        click(mine.findViewById(R.id.et_birthday));
        // The birthday field opens a date dialog, which is the latest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2020, 0, 9) becomes the 2020-01-09 asserted below.
        picker.updateDate(2020, 0, 9);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2020-01-09", text(mine, R.id.et_birthday));
        click(mine.findViewById(R.id.bt_save_info));
        waitForToast("资料已保存");
        assertEquals("小月亮", text(mine, R.id.tv_username_info));
        // The saved user JSON is written after the reply, so the test waits for the birthday to
        // appear before parsing it; choosing the girl icon is expected to be stored as gender "0".
        waitUntil(() -> SharePreferenceUtil.getString("user", "").contains("2020-01-09"));
        assertEquals("0", JSON.parseObject(SharePreferenceUtil.getString("user", "")).getString("gender"));
        // Leaving the Mine tab and coming back must show the nickname saved above.
        click(index.findViewById(R.id.navigation_home));
        click(index.findViewById(R.id.navigation_mine));
        assertEquals("小月亮", text(index, R.id.tv_username));
    }

    @Test
    public void changeMobileInTwoSmsStepsThenNewNumberLogsIn() {
        // The new number differs from the old one, so both get their own SMS code from standIns.
        String old = "15800000014", now = "15800000114";
        Activity index = newUser(old, "pw000014");
        Activity mine = row(index, R.id.mine_profile);
        click(mine.findViewById(R.id.mine_personal_mobile));
        type(input(mine, R.id.et_mobile), old);
        click(input(mine, R.id.et_verifycode).getSMSBtn());
        // smsCodeFor stays null until a code has been sent to that number, so this waits for the
        // send request to arrive.
        waitUntil(() -> standIns.smsCodeFor(old) != null);
        type(input(mine, R.id.et_verifycode), "0");   // codes have 4 to 6 digits
        click(mine.findViewById(R.id.bt_change_next));
        waitForToast("验证码错误");
        // A rejected code keeps the first step on screen, with the old-number field still visible.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.et_mobile).getVisibility());
        type(input(mine, R.id.et_verifycode), standIns.smsCodeFor(old));
        click(mine.findViewById(R.id.bt_change_next));
        // The new-number fields appear only after the old number's code is accepted.
        waitUntil(() -> mine.findViewById(R.id.et_mobile_new).getVisibility() == View.VISIBLE);
        type(input(mine, R.id.et_mobile_new), now);
        click(input(mine, R.id.et_verifycode_new).getSMSBtn());
        waitUntil(() -> standIns.smsCodeFor(now) != null);
        type(input(mine, R.id.et_verifycode_new), standIns.smsCodeFor(now));
        click(mine.findViewById(R.id.bt_change_next));
        waitForToast("手机号已更换");
        // The stored account switches to the new number once the change succeeds.
        waitUntil(() -> now.equals(SharePreferenceUtil.getString("account", "")));
        click(index.findViewById(R.id.navigation_home));
        click(index.findViewById(R.id.navigation_mine));
        assertEquals(now, text(index, R.id.tv_mobile));
        // Logging out and back in with the new number and the unchanged password shows the account
        // itself moved.
        logIn(logOut(index), now, "pw000014");
    }

    @Test
    public void changePasswordChecksFieldsThenOnlyNewPasswordLogsIn() {
        String phone = "15800000015";
        Activity index = newUser(phone, "old00015");
        Activity mine = row(index, R.id.mine_profile);
        click(mine.findViewById(R.id.mine_personal_pwd));
        for (int id : new int[]{R.id.et_oldpwd, R.id.et_newpwd, R.id.et_newpwd_confirm}) {
            // All three password fields mask what is typed.
            assertTrue(input(mine, id).getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        // Each case holds old, new and confirm values and the expected message: one field left
        // empty in each of the first three cases, and a mismatched confirm in the last.
        Object[][] cases = {{"", "n1", "n1", R.string.hint_pwd_old}, {"o1", "", "n1", R.string.hint_pwd_new},
                {"o1", "n1", "", R.string.hint_pwd_confirm}, {"o1", "n1", "n2", R.string.alert_pwd_different}};
        for (Object[] c : cases) {
            fillPasswords(mine, (String) c[0], (String) c[1], (String) c[2]);
            // The toast is read right after the click without waiting, so these checks must
            // complete before any request is sent.
            assertEquals(app.getString((Integer) c[3]), toast());
        }
        fillPasswords(mine, "wrong", "new00015", "new00015");
        waitForToast("原密码错误");
        fillPasswords(mine, "old00015", "new00015", "new00015");
        waitForToast("密码修改成功");
        Activity login = toLogin(logOut(index));
        submitLogin(login, phone, "old00015");
        waitForToast("密码错误");
        submitLogin(login, phone, "new00015");
        waitUntil(App::getIsLogin);
    }

    @Test
    public void collectionsPageLikedAlbumsTenAtATime() {
        Activity index = newUser("15800000016", "pw000016");
        List<String> liked = new ArrayList<>();
        // Inserting at the front keeps liked newest first, the order the list shows: liked.get(0)
        // is album 10 and liked.get(10) is album 0, the first one liked.
        for (int i = 0; i < 11; i++) liked.add(0, playAlbum(index, i, true)[0]);
        Activity mine = row(index, R.id.mine_collection);
        RecyclerView list = mine.findViewById(R.id.rv_recommend);
        // With 11 likes, the first page holds 10.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(liked.get(0), text(rowAt(list, 0), R.id.tv_album_name));
        standIns.failNext("api/collection/list");
        refresh(mine);   // fails, and so does the pull-up after it: the next pull-up still loads the second page
        standIns.failNext("api/collection/list");
        // This pull-up fails too, because failNext was armed a second time.
        pull(mine.findViewById(R.id.refreshLayout), false);
        loadMore(mine);
        // The second page adds the eleventh album, the oldest like, at position 10.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(liked.get(10), text(rowAt(list, 10), R.id.tv_album_name));
        int[] told = told(list);
        refresh(mine);
        // A pull-down reloads to 10 rows instead of adding another 10 on top, which would give 20.
        assertEquals(10, told[0]);
    }

    @Test
    public void recordsListPlayedAudiosAndDeleteStaysGone() {
        Activity index = newUser("15800000017", "pw000017");
        // Index 1 of playAlbum's result is the played audio's name, which is what records list.
        String first = playAlbum(index, 0, false)[1], second = playAlbum(index, 1, false)[1];
        String third = playAlbum(index, 2, false)[1];
        Activity mine = row(index, R.id.mine_records);
        RecyclerView list = mine.findViewById(R.id.rv_recommend);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        int[] told = told(list);
        refresh(mine);
        // A refresh reports 3 rows, not 6, so it replaces the list.
        assertEquals(3, told[0]);
        // Records are newest first: the third play is at the top.
        assertEquals(third, text(rowAt(list, 0), R.id.tv_album_name));
        assertEquals(second, text(rowAt(list, 1), R.id.tv_album_name));
        View deleteThird = rowAt(list, 0).findViewById(R.id.tv_device_delete), deleteSecond = rowAt(list, 1).findViewById(R.id.tv_device_delete);
        deleteThird.performClick();   // the second tap comes before the first reply is handled
        // Lets the first delete's reply arrive while its handler is still queued, so the second
        // tap is handled before it.
        repliesWaiting();
        deleteSecond.performClick();
        // Both deletes must take effect, leaving only the first play.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(first, text(rowAt(list, 0), R.id.tv_album_name));
        // recreate goes through the controller JobTest kept for this activity.
        Activity turned = controllers.get(mine).recreate().get();   // the phone is turned: the records stay
        assertEquals(first, text(rowAt(turned.findViewById(R.id.rv_recommend), 0), R.id.tv_album_name));
        turned.finish();
        // Reopening from Mine fetches the list again, so the deletes persisted.
        RecyclerView reloaded = row(index, R.id.mine_records).findViewById(R.id.rv_recommend);
        waitUntil(() -> reloaded.getAdapter().getItemCount() == 1);
        assertEquals(first, text(rowAt(reloaded, 0), R.id.tv_album_name));
    }

    @Test
    public void cachedBooksListDownloadedBooks() {
        Activity index = newUser("15800000018", "pw000018");
        click(index.findViewById(R.id.navigation_home));
        // On Home, tv_three opens the pen book shelf.
        click(index.findViewById(R.id.tv_three));
        Activity books = follow();
        RecyclerView shelf = books.findViewById(R.id.rv_recommend);
        // At least two books are needed for the loop below.
        waitUntil(() -> shelf.getAdapter().getItemCount() > 1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View book = rowAt(shelf, i);
            // Names go to the front, so the later download is expected first.
            names.add(0, text(book, R.id.tv_penbook_name));
            click(book.findViewById(R.id.iv_penbook_download));
            android.app.Dialog ask = ShadowDialog.getLatestDialog();
            click(ask.findViewById(R.id.bt_dl_confirm));
            // Waits for the confirm dialog to close before tapping the next book's download.
            waitUntil(() -> !ask.isShowing());
        }
        books.finish();
        Activity mine = row(index, R.id.mine_cached);
        RecyclerView list = mine.findViewById(R.id.rv_recommend);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        int[] told = told(list);
        refresh(mine);
        // A refresh reports 2 rows, so the cached list reloads without duplicates.
        assertEquals(2, told[0]);
        assertEquals(names.get(0), text(rowAt(list, 0), R.id.tv_album_name));
        assertEquals(names.get(1), text(rowAt(list, 1), R.id.tv_album_name));
    }

    @Test
    public void noticesShowUnreadDotsMarkReadAndClearAllStaysEmpty() {
        Activity index = loggedIn();
        click(index.findViewById(R.id.navigation_mine));
        Activity mine = notices(index);
        RecyclerView list = mine.findViewById(R.id.rv_recommend);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // The preset account's three notices start with a read one at row 0 and an unread one at
        // row 1.
        assertEquals(View.GONE, rowAt(list, 0).findViewById(R.id.tv_unread).getVisibility());
        View unread = rowAt(list, 1);
        assertEquals(View.VISIBLE, unread.findViewById(R.id.tv_unread).getVisibility());
        click(unread);
        // rowAt rebinds the row, so the dot must be gone after the reply marks it read.
        waitUntil(() -> rowAt(list, 1).findViewById(R.id.tv_unread).getVisibility() == View.GONE);
        // option_one clears every notice.
        click(mine.findViewById(R.id.option_one));
        waitForToast("消息已清空");
        assertEquals(0, list.getAdapter().getItemCount());
        mine.finish();
        Activity again = notices(index);
        RecyclerView reloaded = again.findViewById(R.id.rv_recommend);
        refresh(again);   // a pull down, which the screen ends only when a reply is in the list
        // The cleared list stays empty after a fresh load.
        assertEquals(0, reloaded.getAdapter().getItemCount());
    }

    @Test
    public void aboutShowsVersionAndPenHelpShowsHelpPage() {
        Activity index = loggedIn();
        click(index.findViewById(R.id.navigation_mine));
        Activity about = row(index, R.id.mine_aboutus);
        assertEquals("Version 1.0", text(about, R.id.tv_version_no));
        Activity help = row(index, R.id.mine_penhelp);
        // The pen help row opens a web page titled 帮助 that loads Constants.URL_HELP.
        assertPage(help, "帮助", Constants.URL_HELP);
    }

    /**
     * Registers and logs in, then switches to the Mine tab so the rows can be clicked.
     */
    private Activity newUser(String phone, String password) {
        Activity next = newFamily(phone, password);
        click(next.findViewById(R.id.navigation_mine));
        return next;
    }

    /** Opens an album on Home, plays it all and (un)likes it in the player; returns the album's and the audio's name. */
    private String[] playAlbum(Activity index, int position, boolean like) {
        click(index.findViewById(R.id.navigation_home));
        RecyclerView grid = index.findViewById(R.id.rv_recommend);
        // The Home grid gets its adapter and rows only after its reply, so this waits until the
        // position exists.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > position);
        View item = rowAt(grid, position);
        String name = text(item, R.id.tv_album_name);
        click(item);
        Activity story = follow();
        // A filled audio count shows the album's detail reply has been handled.
        waitUntil(() -> story.findViewById(R.id.tv_audio_num) != null && text(story, R.id.tv_audio_num).length() > 0);
        click(story.findViewById(R.id.iv_play_all));
        Activity player = follow();
        // A non-empty title shows the player has loaded the audio.
        waitUntil(() -> text(player, R.id.tv_title).length() > 0);
        if (like) {
            // Counting toasts detects a new one even when it has the same text as the previous
            // call's like toast, which waitForToast would accept at once.
            int toasts = ShadowToast.shownToastCount();
            click(player.findViewById(R.id.iv_like));
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("收藏成功", toast());
        }
        String audio = text(player, R.id.tv_title);
        // Finishing the player and the album leaves the index on top for the next call.
        player.finish();
        story.finish();
        return new String[]{name, audio};
    }

    /** The pull-up at the list's end, once the first page's refresh has settled: the refresh layout loads and calls the screen's listener. */
    private void loadMore(Activity mine) {
        // Unlike pull, this neither asserts the start nor waits for the end, so callers wait on
        // the item count.
        idle(2000);
        ((SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).autoLoadMore();
    }

    private void refresh(Activity mine) {
        pull(mine.findViewById(R.id.refreshLayout), true);
    }

    /** The rows the list's adapter reports from now on: a reload counts what it holds then, an insert adds its rows. */
    private static int[] told(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // A one-element array so the observer can update the count that the caller reads.
        int[] rows = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full reload sets the count to what the adapter holds; for example 10 rows
                // reloaded stays 10.
                rows[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                // Inserts add to the count: 10 rows plus an inserted page of 10 would give 20.
                // Removals are not tracked.
                rows[0] += count;
            }
        });
        return rows;
    }

    /** Waits until the replies in flight have come back, without handling them yet (the main thread is busy). */
    private static void repliesWaiting() {
        // Polls for at most 3000 × 10 ms, 30 seconds, parking the thread instead of idling the
        // looper, so the replies' main-thread callbacks stay queued; only the OkGo client is
        // checked.
        for (int i = 0; i < 3000 && !settled(OkGo.getInstance().getOkHttpClient()); i++) {
            LockSupport.parkNanos(10_000_000);
        }
    }

    private Activity row(Activity index, int rowId) {
        click(index.findViewById(rowId));
        return follow();
    }

    private Activity notices(Activity index) {
        // Notices are opened from the options menu's action_message item.
        shadowOf(index).clickMenuItem(R.id.action_message);
        return follow();
    }

    private Activity logOut(Activity index) {
        click(index.findViewById(R.id.tv_logout));
        // Waits for the login flag to clear, then returns the activity the app starts, which
        // callers use as the index.
        waitUntil(() -> !App.getIsLogin());
        return follow();
    }

    private static void fillPasswords(Activity mine, String old, String fresh, String confirm) {
        type(input(mine, R.id.et_oldpwd), old);
        type(input(mine, R.id.et_newpwd), fresh);
        type(input(mine, R.id.et_newpwd_confirm), confirm);
        // The password form submits with the same bt_save_info button as the profile form.
        click(mine.findViewById(R.id.bt_save_info));
    }
}

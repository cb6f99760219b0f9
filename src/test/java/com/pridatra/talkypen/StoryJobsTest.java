/*
 * Robolectric tests that drive the story part of the app through its real screens and assert on
 * views, started intents, toasts and the PlayerManager singleton. The screens covered are the home
 * tab, the story tab's paging, sorting and filtering, album detail with its trial and VIP audios,
 * and the full and mini players. Each test starts from an index activity given by the JobTest
 * base, either on first run or logged in, and moves on by clicking views and following the
 * activity each click starts. PlayerManager.getInstance() carries playback across every activity
 * in a test; restart replaces it to act as a fresh app launch. The private helpers at the end wait
 * for home or detail lists to fill and find whichever bottom tab is showing.
 */
package com.pridatra.talkypen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pridatra.talkypen.login.LoginActivity;
import com.pridatra.talkypen.manager.PlayerManager;
import com.pridatra.talkypen.story.StoryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.host.Phone;

/**
 * Takes controllers (activity to its Robolectric controller), app and the click, wait and follow
 * helpers from JobTest.
 */
public class StoryJobsTest extends JobTest {

    @Test
    public void homeShowsAlbumsAndBannerAndOpensThem() {
        Activity first = firstRunToIndex();
        loadedHome(first);
        Activity index = controllers.get(first).recreate().get(); // a rotation: Home shows the same on the new activity
        // The recreated activity has new fragment views, so home is looked up and waited for again
        // before its grid is used.
        View home = loadedHome(index);
        RecyclerView grid = home.findViewById(R.id.rv_recommend);
        // texts joins a view tree's strings, and the same text doubles as the failure message so a
        // miss shows what the tile held.
        assertTrue(texts(grid.getChildAt(0)), texts(grid.getChildAt(0)).contains("小红帽"));
        // The banner widget wraps a ViewPager as its first child; its pages are the banner
        // pictures.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.iv_banner)).getChildAt(0);

        click(banner.getChildAt(0));
        VideoView video = follow().findViewById(R.id.vv_player);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("video/1.mp4"));

        click(grid.getChildAt(0));
        Activity detail = follow();
        assertTrue(detail instanceof StoryActivity);
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("小红帽遇见大灰狼"));
        click(detail.findViewById(R.id.iv_play_all));
        // Not logged in after first run, so playing everything redirects to login;
        // getNextStartedActivity removes that intent so the next check sees only the next start.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Toolbar bar = home.findViewById(R.id.toolsBar);
        // performIdentifierAction fires the menu item without opening any menu UI.
        bar.getMenu().performIdentifierAction(R.id.action_message, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        click(home.findViewById(R.id.tv_recommend_more));
        // The more link only switches the bottom navigation, so the story tab is selected in the
        // same activity and a different tab view shows.
        assertEquals(R.id.navigation_story, ((BottomNavigationView) index.findViewById(R.id.nav_view)).getSelectedItemId());
        assertTrue(shownTab(index) != home);
    }

    @Test
    public void storyTabPagesSortsAndFilters() {
        Activity index = firstRunToIndex();
        click(index.findViewById(R.id.navigation_story));
        View story = shownTab(index);
        RecyclerView grid = story.findViewById(R.id.rv_recommend);
        SmartRefreshLayout refresh = story.findViewById(R.id.refreshLayout);
        // The first page holds 10 albums.
        waitUntil(() -> grid.getAdapter().getItemCount() == 10);
        // A failed refresh and a failed load-more finish, and the pages still come later.
        standIns.failNext("api/album/list");
        pull(refresh, true);
        standIns.failNext("api/album/list");
        pull(refresh, false);
        // Each pass loads one more page: 10 then 20, then 25 when the last page holds only 5, then
        // still 25 because nothing is left to load.
        for (int count : new int[] {20, 25, 25}) {
            idle(2000);
            refresh.autoLoadMore();
            idle(1000);
            waitUntil(() -> grid.getAdapter().getItemCount() == count);
        }
        idle(2000);
        // Row 24 is the last of the 25 albums.
        assertTrue(texts(rowAt(grid, 24)).contains("小猫钓鱼"));
        refresh.autoRefresh();
        idle(1000);
        // A refresh drops the extra pages and returns to the first 10.
        waitUntil(() -> grid.getAdapter().getItemCount() == 10);

        Toolbar bar = story.findViewById(R.id.toolsBar);
        bar.getMenu().performIdentifierAction(R.id.action_rank, 0);
        waitUntil(() -> texts(rowAt(grid, 0)).contains("龟兔赛跑"));
        // A second press of rank reverses the order, so a different album comes first.
        bar.getMenu().performIdentifierAction(R.id.action_rank, 0);
        waitUntil(() -> texts(rowAt(grid, 0)).contains("白雪公主"));

        bar.getMenu().performIdentifierAction(R.id.action_shaixuan, 0);
        Activity filter = follow();
        RecyclerView ages = filter.findViewById(R.id.rv_age), kinds = filter.findViewById(R.id.rv_class);
        // The filter screen lists 3 age tags and 4 kind tags.
        waitUntil(() -> ages.getChildCount() == 3 && kinds.getChildCount() == 4);
        click(ages.getChildAt(0).findViewById(R.id.tv_filter_tag));
        click(kinds.getChildAt(1).findViewById(R.id.tv_filter_tag));
        click(filter.findViewById(R.id.bt_confirm));
        assertTrue(filter.isFinishing());
        // The grid takes the chosen filter only once the index activity resumes, as it does when
        // the filter screen closes over it; the filter leaves 4 albums.
        controllers.get(index).pause().resume();
        waitUntil(() -> grid.getAdapter().getItemCount() == 4);
        assertTrue(texts(rowAt(grid, 0)).contains("两只老虎"));
        controllers.get(index).pause().resume(); // any other screen and back: the filter stays
        pull(refresh, true);
        // The refresh keeps the filter, so the count stays 4 and is not reset to a page of 10.
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    @Test
    public void storyDetailPlaysTrialsAndSendsVipToCardCode() {
        Activity index = loggedIn();
        ((Toolbar) shownTab(index).findViewById(R.id.toolsBar)).getMenu().performIdentifierAction(R.id.action_message, 0);
        // Logged in, the message action no longer goes to login but starts a screen whose dest
        // extra selects system notices.
        assertEquals(R.id.navigation_sys_notice, shadowOf(app).getNextStartedActivity().getIntExtra("dest", 0));
        Activity detail = albumDetail(index, 0);
        RecyclerView audios = detail.findViewById(R.id.rv_audio_list);
        String vip = texts(audios.getChildAt(2));
        // The first row reads title, trial tag, listen count and a 03:05 duration, each ending in
        // a newline.
        assertTrue(texts(audios.getChildAt(0)), texts(audios.getChildAt(0)).matches("小红帽（上）\n试听\n\\d+次收听\n03:05\n"));
        assertTrue(vip, vip.contains("小红帽遇见大灰狼\nVIP\n"));

        // A VIP audio opens card code entry inside the detail activity rather than starting a new
        // screen.
        click(audios.getChildAt(2));
        EditText code = detail.findViewById(R.id.et_card_code);
        type(code, "XDD0000000");
        click(detail.findViewById(R.id.bt_check_cardcode));
        waitForToast("卡号无效，请核对后重试");
        assertTrue(detail.findViewById(R.id.et_card_code).isShown());
        click(detail.findViewById(R.id.back));
        // Back rebuilds the audio list, so the list is looked up again instead of reusing the old
        // reference.
        waitUntil(() -> detail.findViewById(R.id.et_card_code) == null && detail.findViewById(R.id.rv_audio_list) != null
                && ((RecyclerView) detail.findViewById(R.id.rv_audio_list)).getChildCount() > 2);
        click(((RecyclerView) detail.findViewById(R.id.rv_audio_list)).getChildAt(2));
        assertTrue(detail.findViewById(R.id.et_card_code).isShown());
        click(detail.findViewById(R.id.back));

        click(detail.findViewById(R.id.iv_play_all));
        Activity player = follow();
        // Play all starts with audio 101.
        waitUntil(() -> PlayerManager.getInstance().isPlayingRes("101"));
        click(player.findViewById(R.id.iv_next));
        waitUntil(() -> PlayerManager.getInstance().isPlayingRes("102"));
        // The third audio is VIP, so next reopens the story detail screen and 102 keeps playing
        // instead of moving on.
        click(player.findViewById(R.id.iv_next));
        assertEquals(StoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PlayerManager.getInstance().isPlayingRes("102") && PlayerManager.getInstance().isPlaying());
    }

    @Test
    public void storyDetailMadeAgainBySystemListsItsAudios() {
        Activity detail = albumDetail(firstRunToIndex(), 0);
        Bundle state = new Bundle();   // the system drops the screen, then makes it again
        // The saved Bundle and the original intent are all the new activity gets, so its audio
        // list must come back from them.
        controllers.get(detail).pause().saveInstanceState(state).stop().destroy();
        Activity again = Robolectric.buildActivity(StoryActivity.class, detail.getIntent()).setup(state).get();
        RecyclerView audios = again.findViewById(R.id.rv_audio_list);
        waitUntil(() -> audios.getChildCount() > 2);
        assertTrue(texts(audios.getChildAt(0)), texts(audios.getChildAt(0)).startsWith("小红帽（上）\n"));
    }

    @Test
    public void audioPlayerAndMiniPlayerControlPlayback() {
        Activity detail = albumDetail(loggedIn(), 5);
        RecyclerView audios = detail.findViewById(R.id.rv_audio_list);
        // Keeps only the digits of the listen count label, so a label showing 12 gives 12; the
        // check later expects 13.
        int listens = Integer.parseInt(text(audios.getChildAt(0), R.id.tv_listen_count).replaceAll("\\D", ""));
        click(audios.getChildAt(0));
        Activity player = follow();
        ImageView play = player.findViewById(R.id.iv_play), like = player.findViewById(R.id.iv_like);
        // The play button shows the pause icon while audio plays and the play icon while paused.
        waitUntil(() -> PlayerManager.getInstance().isPlayingRes("601") && icon(play) == R.mipmap.icon_pause);
        click(play);
        assertTrue(PlayerManager.getInstance().isPause() && icon(play) == R.mipmap.icon_play);
        click(play);
        assertTrue(PlayerManager.getInstance().isPlaying() && icon(play) == R.mipmap.icon_pause);

        SeekBar seek = player.findViewById(R.id.sb_progress);
        // Calls the listener directly with fromUser true, as a drag to 30 seconds would.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 30_000, true);
        idle(100);
        assertTrue(PlayerManager.getInstance().mediaPlayer.getCurrentPosition() >= 30_000);

        click(player.findViewById(R.id.iv_previous));
        // Audio 601 is the album's first, so previous only shows a toast.
        waitForToast("已经是第一首了");
        click(player.findViewById(R.id.iv_playlist));
        RecyclerView list = player.findViewById(R.id.rv_audio_list);
        assertEquals(View.VISIBLE, player.findViewById(R.id.lo_play_list).getVisibility());
        // Album 5 has 3 audios; the third is 603.
        waitUntil(() -> list.getChildCount() == 3);
        click(list.getChildAt(2));
        waitUntil(() -> PlayerManager.getInstance().isPlayingRes("603"));
        assertEquals("乌龟赢了", text(player, R.id.tv_title));
        click(player.findViewById(R.id.iv_next));
        // 603 is the last, so next only shows a toast.
        waitForToast("已经是最后一首了");

        for (String msg : new String[] {"收藏成功", "已取消收藏"}) {
            click(like);
            waitForToast(msg);
            // The first press favorites and shows the liked icon; the second removes it and shows
            // the unliked icon.
            assertEquals(msg.equals("收藏成功") ? R.mipmap.icon_like : R.mipmap.icon_unlike, icon(like));
        }

        click(player.findViewById(R.id.iv_back));
        // Stopping and restarting the detail activity makes it refresh its mini player bar and
        // audio list.
        controllers.get(detail).pause().stop().restart().resume();
        View mini = detail.findViewById(R.id.lt_player);
        waitUntil(() -> texts(mini).contains("乌龟赢了"));
        RecyclerView shown = detail.findViewById(R.id.rv_audio_list);
        // Playing the first audio raised its listen count by exactly one, formatted by the same
        // string resource.
        waitUntil(() -> app.getString(R.string.story_listen, listens + 1).equals(text(shown.getChildAt(0), R.id.tv_listen_count)));
        click(mini.findViewById(R.id.iv_sm_playorpause));
        assertTrue(PlayerManager.getInstance().isPause());
        click(mini.findViewById(R.id.iv_sm_playlist));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("兔子睡着了"));
        click(mini);
        // The mini bar's click may start the player after a delay, so the test waits for the
        // intent before checking it.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(AudioPlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leftPlayerStopsItsClockAndARestartGoesOnFromTheSavedAudio() {
        Activity detail = albumDetail(loggedIn(), 5);
        click(((RecyclerView) detail.findViewById(R.id.rv_audio_list)).getChildAt(0));
        Activity player = follow();
        waitUntil(() -> PlayerManager.getInstance().isPlayingRes("601"));
        SeekBar seek = player.findViewById(R.id.sb_progress);
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 30_000, true);
        player.onBackPressed();
        controllers.get(player).pause().stop().destroy();
        // After the player is destroyed its elapsed label must stay frozen; a clock still running
        // would change it within the second idled.
        String elapsed = text(player, R.id.tv_elapsed);
        idle(1000);
        assertEquals(elapsed, text(player, R.id.tv_elapsed));

        controllers.get(detail).pause().stop().restart().resume();
        View mini = detail.findViewById(R.id.lt_player);
        waitUntil(() -> texts(mini).contains("比赛开始"));
        click(mini.findViewById(R.id.iv_sm_playorpause));
        // Pausing then restarting keeps 601 and its saved position as the bar's audio.
        restart(detail);
        click(mini.findViewById(R.id.iv_sm_playlist));
        click(rowAt(ShadowDialog.getLatestDialog().findViewById(R.id.rv_audio_list), 1));
        waitUntil(() -> PlayerManager.getInstance().isPlayingRes("602"));
        // Choosing 602 starts from the beginning; 601's saved 30 second position is not carried
        // over.
        assertTrue(PlayerManager.getInstance().mediaPlayer.getCurrentPosition() < 30_000);
        restart(detail); // quit while 602 plays: 601's pause position is not 602's
        click(mini.findViewById(R.id.iv_sm_playlist));
        click(rowAt(ShadowDialog.getLatestDialog().findViewById(R.id.rv_audio_list), 1));
        waitUntil(() -> PlayerManager.getInstance().isPlayingRes("602"));
        assertTrue(PlayerManager.getInstance().mediaPlayer.getCurrentPosition() < 30_000);
        // Idling the full media length finishes 602, and playback moves on to 603 by itself.
        idle(Phone.MEDIA_MILLIS);
        waitUntil(() -> PlayerManager.getInstance().isPlayingRes("603") && PlayerManager.getInstance().mediaPlayer.isPlaying());

        click(mini.findViewById(R.id.iv_sm_playorpause));
        restart(detail);
        click(mini.findViewById(R.id.iv_sm_playorpause));
        assertTrue(PlayerManager.getInstance().isPlayingRes("603") && PlayerManager.getInstance().mediaPlayer.isPlaying());
        // Each audio lasts Phone.MEDIA_MILLIS, so a full idle ends 603 below.
        assertEquals(Phone.MEDIA_MILLIS, PlayerManager.getInstance().mediaPlayer.getDuration());
        idle(Phone.MEDIA_MILLIS);
        waitForToast("已经是最后一首了");
        // 603 is the last audio, so its end shows the last-track toast and playback stops.
        assertFalse(PlayerManager.getInstance().isPlaying());
    }

    /** The app starts again on the screen: a new player takes what the last one saved, and the bar has its audio's detail. */
    private void restart(Activity screen) {
        // create() replaces the player first, so the resumed screen binds to the new one, which
        // takes over what the old one saved.
        PlayerManager.getInstance().create();
        controllers.get(screen).pause().stop().restart().resume();
        // Lets the requests made on resume finish before the test goes on.
        settleRequests();
    }

    /** Home once its 20 albums and 2 banner pictures show. */
    private View loadedHome(Activity index) {
        View home = shownTab(index);
        RecyclerView grid = home.findViewById(R.id.rv_recommend);
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.iv_banner)).getChildAt(0);
        // Home is ready when the grid has 20 tiles and the banner's adapter holds 2 pages.
        waitUntil(() -> grid.getChildCount() == 20 && banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        return home;
    }

    /** Home's album at the position opens its detail, which lists the album's audios. */
    private Activity albumDetail(Activity index, int position) {
        RecyclerView grid = shownTab(index).findViewById(R.id.rv_recommend);
        waitUntil(() -> grid.getChildCount() == 20);
        click(grid.getChildAt(position));
        Activity detail = follow();
        waitUntil(() -> detail.findViewById(R.id.rv_audio_list) != null
                && ((RecyclerView) detail.findViewById(R.id.rv_audio_list)).getChildCount() > 1);
        return detail;
    }

    private static int icon(ImageView view) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
        // compared with R.mipmap ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The view of the bottom tab that shows. */
    private static View shownTab(Activity index) {
        Fragment host = ((FragmentActivity) index).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Tabs are child fragments of the nav host that are hidden and shown, so the first one not
        // hidden that has a view is the one on screen.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no tab shows");
    }
}

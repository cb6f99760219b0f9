/*
 * Drives the pen-book screens: the paged and sortable book list, the age and class filter, book
 * downloads, and the Home banner video. bookList logs in, opens the list from Home and waits until
 * rows appear. turned recreates an activity through its Robolectric controller to mimic a
 * rotation. checked reports which filter tags are coloured as selected, so the tests can check
 * that each group keeps at most one choice.
 */
package com.pridatra.talkypen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pridatra.talkypen.penbook.PenbookActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** J25 penbook list, J26 filter, J27 book download, J28 video player. */
public class PenbookJobsTest extends JobTest {
    /** Logged in, Home's pen-book entry opens the book list. */
    private Activity bookList() {
        Activity index = loggedIn();
        click(index.findViewById(R.id.tv_three));
        Activity books = follow();
        assertTrue(books instanceof PenbookActivity);
        // Rows load asynchronously, so the helper returns only once the first page is laid out.
        waitUntil(() -> rows(books).getChildCount() > 0);
        return books;
    }

    private static RecyclerView rows(Activity books) {
        return books.findViewById(R.id.rv_recommend);
    }

    private static String firstBook(Activity books) {
        // Reads the name shown in the first laid-out row, which after a sort is the top book.
        return text(rows(books).getChildAt(0), R.id.tv_penbook_name);
    }

    @Test
    public void bookListSortsAndOpensDetails() {
        Activity books = turned(bookList());   // the phone turns: the rows stay
        // The first page holds 15 books.
        assertEquals(15, rows(books).getAdapter().getItemCount());
        assertEquals("英语启蒙 第一册", firstBook(books));
        // A refresh and a page that fail end their spinners; the next pull up asks for the second page again.
        SmartRefreshLayout refresh = books.findViewById(R.id.refreshLayout);
        // Each pass makes only the next book-list request fail: first a pull-down refresh, then a
        // pull-up page load.
        for (boolean pullDown : new boolean[] {true, false}) {
            standIns.failNext("api/book/list");
            pull(refresh, pullDown);
        }
        idle(2000);
        refresh.autoLoadMore();
        // The second page appends three books to the first 15, giving 18; rows 15 and 17 are new,
        // while row 0 is unchanged.
        waitUntil(() -> rows(books).getAdapter().getItemCount() == 18);
        assertEquals("三字经诵读", text(rowAt(rows(books), 15), R.id.tv_penbook_name));
        assertEquals("趣味数独", text(rowAt(rows(books), 17), R.id.tv_penbook_name));
        assertEquals("英语启蒙 第一册", text(rowAt(rows(books), 0), R.id.tv_penbook_name));
        View sort = books.findViewById(R.id.option_one);
        // The same sort option toggles the order; each tap waits for the new top book.
        click(sort);
        waitUntil(() -> "英语儿歌绘本".equals(firstBook(books)));   // youngest first
        click(sort);
        waitUntil(() -> "英语自然拼读".equals(firstBook(books)));   // oldest first

        click(rows(books).getChildAt(0));
        assertTrue(texts(books.getWindow().getDecorView()).startsWith("英语自然拼读\n"));
        WebView page = findWebView(books.findViewById(R.id.nav_host_fragment));
        // Tapping the top row after the oldest-first sort shows its details page, loaded from
        // pages/penbook/4.
        assertEquals(standIns.host + "pages/penbook/4", shadowOf(page).getLastLoadedUrl());
    }

    /** The screen as it stands again after the phone turns. */
    private Activity turned(Activity activity) {
        idle(2000);
        // The controller rebuilds the activity, and get() returns the new instance, which callers
        // must use from then on.
        controllers.get(activity).recreate();
        return controllers.get(activity).get();
    }

    /**
     * Depth-first search that returns the first WebView found, or null when none is under view.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void filterKeepsOneTagPerGroupResetsAndReturnsChoiceToList() {
        Activity list = bookList();
        click(list.findViewById(R.id.option_two));
        RecyclerView tags = list.findViewById(R.id.rv_age);
        waitUntil(() -> tags.getChildCount() == 3);
        click(tags.getChildAt(0).findViewById(R.id.tv_filter_tag));
        Activity books = turned(list);   // the phone turns: each tag shows once, the choice stays
        RecyclerView ages = books.findViewById(R.id.rv_age), classes = books.findViewById(R.id.rv_class);
        waitUntil(() -> ages.getChildCount() == 3 && classes.getChildCount() == 3);
        // texts joins each shown text with a newline, so both groups appear in order: three ages,
        // then three classes.
        assertEquals("0-3岁\n3-6岁\n6-9岁\n英语绘本\n汉字识字\n数学启蒙\n", texts(ages) + texts(classes));
        assertEquals("0-3岁 ", checked(ages));
        // Tapping the third age tag replaces the first one, because each group keeps a single
        // choice.
        click(ages.getChildAt(2).findViewById(R.id.tv_filter_tag));
        click(classes.getChildAt(1).findViewById(R.id.tv_filter_tag));
        assertEquals("6-9岁 汉字识字 ", checked(ages) + checked(classes));
        click(books.findViewById(R.id.bt_confirm));
        // The null check covers the moment when the list view is not yet back after the filter
        // closes.
        waitUntil(() -> rows(books) != null && rows(books).getAdapter().getItemCount() == 1);
        assertEquals("成语故事绘本", firstBook(books));
        // A book's details and back: the list keeps its filter.
        click(rows(books).getChildAt(0));
        books.onBackPressed();
        idle(2000);
        waitUntil(() -> rows(books) != null && rows(books).getAdapter().getItemCount() == 1);

        // Back in the filter, the choice shows checked; reset and confirm show every book again.
        click(books.findViewById(R.id.option_two));
        RecyclerView ages2 = books.findViewById(R.id.rv_age), classes2 = books.findViewById(R.id.rv_class);
        waitUntil(() -> ages2.getChildCount() == 3 && classes2.getChildCount() == 3);
        assertEquals("6-9岁 汉字识字 ", checked(ages2) + checked(classes2));
        click(books.findViewById(R.id.bt_reset));
        // Reset clears every tag before confirm, and the confirm then brings back all 15 books.
        assertEquals("", checked(ages2) + checked(classes2));
        click(books.findViewById(R.id.bt_confirm));
        waitUntil(() -> rows(books) != null && rows(books).getAdapter().getItemCount() == 15);
    }

    /** The tags shown in the checked colour. */
    private String checked(RecyclerView tags) {
        idle(1000); // the change animations end
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < tags.getChildCount(); i++) {
            TextView tag = tags.getChildAt(i).findViewById(R.id.tv_filter_tag);
            // A tag counts as chosen only when its text colour equals text_tag; each name is
            // followed by a space.
            if (tag.getCurrentTextColor() == app.getColor(R.color.text_tag)) out.append(tag.getText()).append(' ');
        }
        return out.toString();
    }

    @Test
    public void downloadedBookStandsWherePenPlays() {
        Activity books = bookList();
        click(rows(books).getChildAt(0).findViewById(R.id.iv_penbook_download));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.bt_dl_confirm));
        // The confirm button hides once tapped, the progress bar then shows, and the dialog closes
        // when the download ends.
        assertEquals(View.GONE, dialog.findViewById(R.id.bt_dl_confirm).getVisibility());
        waitUntil(() -> dialog.findViewById(R.id.sb_dl_progress).getVisibility() == View.VISIBLE);
        waitUntil(() -> !dialog.isShowing());

        // Where IndexActivity plays a pen code from: Downloads/mp3/<bookCode>/<code>.mp3
        File book = books.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/mp3/60001");
        assertTrue(new File(book, "60001.mp3").isFile());
        assertTrue(new File(book, "6000103.mp3").isFile());
        // The zip is not left in Downloads after it has been unpacked.
        assertFalse(new File(books.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "60001.zip").exists());
    }


    @Test
    public void bannerVideoPlaysAndReturnsAtItsEnd() {
        Activity index = loggedIn();
        ViewGroup banner = index.findViewById(R.id.iv_banner);
        // Only the banner's direct children are searched for the pager.
        ViewPager pager = findPager(banner);
        waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        click(pager.getChildAt(pager.getCurrentItem()));
        Activity video = follow();
        VideoView player = video.findViewById(R.id.vv_player);
        ShadowVideoView shadow = shadowOf(player);
        assertEquals(standIns.host + "files/video/1.mp4", shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        // Ends playback by calling the completion listener directly; the listener is handed null
        // as the player.
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals("播放结束", toast());
        // The end of the video shows a toast and closes the player screen.
        assertTrue(video.isFinishing());
    }

    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewPager) return (ViewPager) group.getChildAt(i);
        }
        throw new AssertionError("no pager in the banner");
    }
}

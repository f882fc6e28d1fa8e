/*
 * Drives the class-notice list and its details screen through Robolectric against the test server,
 * logging in first through TestSupport. The list helpers share one pattern. They wait for the
 * expected number of data rows, run the main looper a moment so rows get laid out, then scroll a
 * row into view before reading or tapping it. Taps do not open the next screen themselves: the
 * test takes the started intent from the shadow activity and builds that screen from it. The first
 * test checks paging and the reload on return, the second the details screen's text and picture
 * grid.
 */
package com.fenvozo.parentclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvozo.parentclub.activity.SINKI_ClassNotifyActivity;
import com.fenvozo.parentclub.activity.SINKI_NotifyDetailsActivity;
import com.fenvozo.parentclub.application.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Class notices: the list over two pages, the details of one notice. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    private static void idle() {
        // Advances the paused main looper by 50 ms so that posted work and layout passes already
        // due can run; the helpers call it after each wait or scroll, before reading child views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static ListView awaitRows(final SINKI_ClassNotifyActivity a, final int rows) {
        // The pull-to-refresh widget wraps a plain ListView, and all counting and selecting use
        // that inner list.
        final ListView lv = ((PullToRefreshListView) a.findViewById(R.id.activity_class_notify_lv)).getRefreshableView();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // Counts data rows only, since the list's count also holds header and footer
                // views. With one header, one footer and ten notices, getCount is 12, and 12 - 1 -
                // 1 matches rows = 10.
                return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == rows;
            }
        });
        idle();
        return lv;
    }

    /** The row view the list shows for data position i (scrolled into view). */
    private static View row(ListView lv, int i) {
        // Adapter positions include the headers, so data position i is selected at i plus the
        // header count.
        lv.setSelection(i + lv.getHeaderViewsCount());
        idle();
        // Only visible rows exist as children, so the position is made relative to the first
        // visible one. Data row 11 with one header and first visible position 9 is child 3.
        return lv.getChildAt(i + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Scrolls to the last row and drags a finger upwards on the pull-to-refresh view (load more). */
    private static void pullUp(Activity a) {
        PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.activity_class_notify_lv);
        ListView lv = ptr.getRefreshableView();
        // Selects the last data row, the position just before the footers, so the list sits at its
        // end before the drag.
        lv.setSelection(lv.getCount() - 1 - lv.getFooterViewsCount());
        idle();
        float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // One press at the centre, then moves 20, 30 and 300 pixels above it and a release 300
        // pixels up; every event carries the same time t.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (float dy : new float[] { 20, 30, 300 }) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 300, 0));
        idle();
    }

    private static Intent tap(ListView lv, int i) {
        View v = row(lv, i);
        // The click position counts the headers, matching the positions the list passes to its
        // item listener.
        lv.performItemClick(v, i + lv.getHeaderViewsCount(), 0);
        // The list was inflated by the activity, so its context is that activity and its shadow
        // holds the intent the click started.
        return shadowOf((Activity) lv.getContext()).getNextStartedActivity();
    }

    @Test
    public void homeTileListsTheClassNoticesOverTwoPages() {
        TestSupport.login("13900000001", "teacher1", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tile only starts an intent; the list activity is built from that intent so that
        // its extras reach it.
        main.findViewById(R.id.fragment_index_contenicon_tv8).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ActivityController<SINKI_ClassNotifyActivity> c = Robolectric.buildActivity(SINKI_ClassNotifyActivity.class, open).setup();
        SINKI_ClassNotifyActivity a = c.get();
        assertEquals("阳光幼儿园大一班", text(a.getWindow().getDecorView(), R.id.xc_id_titlebar_center_textview));

        ListView lv = awaitRows(a, 10);
        View first = row(lv, 0);
        assertEquals("寒假通知", text(first, R.id.jzh_item_class_notify_title));
        assertEquals("1月20日起放寒假，2月20日开学。", text(first, R.id.jzh_item_class_notify_content));
        assertEquals("李老师", text(first, R.id.jzh_item_class_notify_name));
        assertEquals("2016-01-10 09:33", text(first, R.id.jzh_item_class_notify_time));
        // The first notice shows its picture icon; the second has it hidden.
        assertEquals(View.VISIBLE, first.findViewById(R.id.jzh_item_class_notify_iv).getVisibility());
        assertEquals(View.GONE, row(lv, 1).findViewById(R.id.jzh_item_class_notify_iv).getVisibility());

        // the reply's pageCount is the number of pages: pulling up loads page 2 (2 more notices)
        pullUp(a);
        // Page 2 adds two rows after the first ten, so data row 11 is the first notice of page 2.
        awaitRows(a, 12);
        assertEquals("开学通知", text(row(lv, 11), R.id.jzh_item_class_notify_title));

        // a row opens its details; coming back reloads page 1 in place of what was shown
        Intent details = tap(lv, 11);
        assertEquals(SINKI_NotifyDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the notice id as a string extra.
        assertEquals("201", details.getStringExtra(SINKI_NotifyDetailsActivity.NOTIFY_ID));
        // Runs the list through pause, stop, restart and resume, as when returning from details.
        // The wait for exactly ten rows shows the page-2 rows were dropped, and the later pull
        // shows paging starts again from page 2.
        c.pause().stop().restart().resume();
        awaitRows(a, 10);
        assertEquals("寒假通知", text(row(lv, 0), R.id.jzh_item_class_notify_title));
        pullUp(a);
        awaitRows(a, 12);
    }

    @Test
    public void aNoticeShowsItsTitleHtmlContentAndPictures() {
        TestSupport.login("13800000003", "parent1", true);
        // Built without an intent, unlike the first test, which shows the list loads without the
        // home tile's extras.
        SINKI_ClassNotifyActivity list = Robolectric.setupActivity(SINKI_ClassNotifyActivity.class);
        Intent open = tap(awaitRows(list, 10), 0);
        final SINKI_NotifyDetailsActivity a = Robolectric.buildActivity(SINKI_NotifyDetailsActivity.class, open).setup().get();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // The details load in the background, so the test waits until the title has been
                // filled in.
                return text(a.getWindow().getDecorView(), R.id.notify_details_title).length() > 0;
            }
        });
        View screen = a.getWindow().getDecorView();
        assertEquals("班务详情", text(screen, R.id.xc_id_titlebar_center_textview));
        assertEquals("寒假通知", text(screen, R.id.notify_details_title));
        // Trimmed because the content is rendered from HTML and may carry whitespace around the
        // text.
        assertEquals("1月20日起放寒假，2月20日开学。", text(screen, R.id.notify_details_content).trim());
        assertTrue(a.findViewById(R.id.notify_details_title).isShown());
        // each picture shows in its own cell of the grid, laid out with a height, once loaded
        final GridView grid = (GridView) a.findViewById(R.id.notify_details_gv);
        assertEquals(2, grid.getAdapter().getCount());
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // Each polling round runs the looper 100 ms further, so that posted picture loads
                // and the grid's layout pass can happen before the check.
                TestSupport.settle();
                return grid.getChildCount() == 2 && picture(grid, 0) != null && picture(grid, 1) != null;
            }
        });
        for (int i = 0; i < 2; i++) {
            View cell = grid.getChildAt(i);
            // Each cell has a real height and ends inside the grid, so neither picture is cut off
            // below it.
            assertTrue(grid.getHeight() > 0 && cell.getHeight() > 0 && cell.getBottom() <= grid.getHeight());
        }
    }

    private static Drawable picture(GridView grid, int i) {
        // The wait above treats a null drawable as a picture not yet in its cell.
        return ((ImageView) grid.getChildAt(i).findViewById(R.id.notify_details_gv_iv)).getDrawable();
    }
}

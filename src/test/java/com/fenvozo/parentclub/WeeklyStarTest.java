/*
 * Tests the weekly-star flow with the server clock fixed at noon on chosen days and the device's
 * local time set through its default time zone. A teacher ticks exactly ten children and submits,
 * which opens the vote screen. Parents vote through that screen, while nominations and votes from
 * other accounts go straight to the server through call. The parenting entry picks, from the
 * server date, whether the vote screen shows the current week or past results, carried in the
 * ShowHistory extra. The @Before and @After methods put the default zone and the server clock back
 * after each test.
 */
package com.fenvozo.parentclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvozo.parentclub.activity.WeeklyStarChoseChildren;
import com.fenvozo.parentclub.activity.WeeklyStarVote;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Scanner;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import onekeyshare.OnekeyShare;
import stubserver.StubServer;

/** The weekly star: a teacher nominates ten on Friday, parents vote, share after 20:30, last week's results. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyStarTest {

    /**
     * The zone server dates are taken in. It is also the device's default zone in each test until
     * deviceTime replaces it.
     */
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /**
     * The ids of the ten nominated children, sent as one comma-separated form value.
     */
    static final String TEN = "1001,1002,1003,1004,1101,1102,1103,1104,1105,1106";
    private TimeZone saved;

    @Before
    public void deviceZone() {
        // Saves the default zone so restoreClocks can restore it, since deviceTime changes a
        // JVM-wide setting that later tests would otherwise inherit.
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(ZONE));
    }

    @After
    public void restoreClocks() {
        TimeZone.setDefault(saved);
        // Passing -1 undoes the server clock a test fixed.
        TestSupport.server().setNow(-1);
    }

    /** Noon of that day at the server, for the stand-in's clock. */
    private static long noon(int year, int month, int day) {
        // Noon keeps the instant well inside that day, so the date read at the server is that day.
        return ZonedDateTime.of(year, month, day, 12, 0, 0, 0, ZONE).toInstant().toEpochMilli();
    }

    /**
     * The device's local time of day. WeeklyStarVote reads Calendar.getInstance() over the real time
     * (java.util.Date is out of reach of Robolectric's SystemClock), so the device's zone is set to make
     * the local clock read hour:minute.
     */
    private static void deviceTime(int hour, int minute) {
        // The zone offset is the gap from the current UTC time of day to the wanted one, taken
        // modulo one day so it lies in [0, 86400000) and fits in an int. Example: at 03:00 UTC a
        // target of 10:00 gives 7 h, so local time reads 10:00.
        long offset = Math.floorMod(hour * 3600000L + minute * 60000L - System.currentTimeMillis(), 86400000L);
        // Replaces the zone set in deviceZone; restoreClocks still restores the zone that was
        // saved.
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "device"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Callable<Boolean> c) {
        TestSupport.await(c);
    }

    /** The main tabs at the server's date (MainActivity loads it), then the parenting tab's weekly star. */
    private Intent openWeeklyStar(long serverNow) {
        // The server clock must be set before the main tabs open, because the parenting entry
        // waits for that date and decides from it.
        TestSupport.server().setNow(serverNow);
        // Position 3 is the weekly-star entry of the parenting grid.
        return TestSupport.parentingEntry(3);
    }

    /** A call of the weekly star routes as another account would send it (a teacher's nomination, votes). */
    private static String call(String route, String phone, String form) throws Exception {
        StubServer s = TestSupport.server();
        // Logs the account in on the server store directly and takes the token as the first
        // element of the result, so no login screen is needed.
        String token = s.store.login(s.store.account(phone))[0];
        HttpURLConnection c = (HttpURLConnection) new URL("http://portal.example/web/?t=1&r=api/weekly-star/"
                + route + "&appId=1").openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        // The session token goes into the form body as one more field.
        out.write((form + "&token=" + token).getBytes("UTF-8"));
        out.close();
        // The \A delimiter makes the scanner return the whole response body as a single token.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The list laid out on a screen tall enough for all its rows. */
    private static ListView list(Activity a, int id) {
        ListView lv = (ListView) a.findViewById(id);
        // Measuring and laying out the list at 480 by 4000 pixels makes every row a child view, so
        // getChildAt can reach rows a real screen would scroll off.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 4000);
        return lv;
    }

    private static WeeklyStarChoseChildren choseChildren(Intent intent, int tick) {
        final WeeklyStarChoseChildren a = Robolectric.buildActivity(WeeklyStarChoseChildren.class, intent).setup().get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // At least eleven rows are needed so a test can try an eleventh tick.
                return ((ListView) a.findViewById(R.id.weekly_star_chose_baby_listview)).getCount() >= 11;
            }
        });
        ListView lv = list(a, R.id.weekly_star_chose_baby_listview);
        for (int i = 0; i < tick; i++) {
            // Ticks the first rows in order; after the tenth tick a toast says the choice can be
            // submitted.
            lv.getChildAt(i).findViewById(R.id.chose_baby_item_cb).performClick();
        }
        return a;
    }

    private static WeeklyStarVote vote(Intent intent, final int rows) {
        final WeeklyStarVote a = Robolectric.buildActivity(WeeklyStarVote.class, intent).setup().get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for the exact row count, so a screen with a different number of nominees
                // times out.
                return ((ListView) a.findViewById(R.id.weekly_star_vote_listview)).getCount() == rows;
            }
        });
        return a;
    }

    private static View row(Activity a, int position) {
        // Lays the list out again on each call so the row shows the adapter's latest data.
        return list(a, R.id.weekly_star_vote_listview).getChildAt(position);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.weekly_star_vote_item_name)).getText().toString();
    }

    private static int votes(View row) {
        // The vote count is read from the row's progress bar.
        return ((ProgressBar) row.findViewById(R.id.weekly_star_vote_item_bar)).getProgress();
    }

    @Test
    public void teacherOnFridayNominatesTenAndTheVoteScreenShowsThem() {
        TestSupport.login("13900000001", "teacher1", false);
        Intent intent = openWeeklyStar(noon(2024, 5, 10));
        // On a Friday a teacher is sent to the nomination screen.
        assertEquals(WeeklyStarChoseChildren.class.getName(), intent.getComponent().getClassName());

        WeeklyStarChoseChildren chose = choseChildren(intent, 10);
        assertEquals("已选10个小朋友,可以提交了", ShadowToast.getTextOfLatestToast());
        chose.findViewById(R.id.weekly_star_chose_baby).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(chose).peekNextStartedActivity() != null;
            }
        });
        assertTrue(chose.isFinishing());
        Intent next = shadowOf(chose).getNextStartedActivity();
        assertEquals(WeeklyStarVote.class.getName(), next.getComponent().getClassName());
        // The vote screen opened after nominating shows the current week, not past results.
        assertFalse(next.getBooleanExtra("ShowHistory", true));

        WeeklyStarVote vote = vote(next, 10);
        View first = row(vote, 0);
        assertEquals("王小明", name(first));
        // A fresh nomination starts every child at zero votes.
        assertEquals(0, votes(first));
    }

    @Test
    public void nineOrElevenTickedAreNotSent() {
        TestSupport.login("13900000001", "teacher1", false);
        WeeklyStarChoseChildren chose = choseChildren(new Intent(), 9);
        chose.findViewById(R.id.weekly_star_chose_baby).performClick();
        // With nine ticks the submit is refused with a toast.
        assertEquals("请选中10个学生才可以提交哦", ShadowToast.getTextOfLatestToast());

        ListView lv = list(chose, R.id.weekly_star_chose_baby_listview);
        lv.getChildAt(9).findViewById(R.id.chose_baby_item_cb).performClick();
        lv.getChildAt(10).findViewById(R.id.chose_baby_item_cb).performClick();
        // The eleventh tick is refused with a toast.
        assertEquals("每周只能选10个小朋友参加评选哦", ShadowToast.getTextOfLatestToast());
        chose.findViewById(R.id.weekly_star_chose_baby).performClick();
        assertEquals("请选中10个学生才可以提交哦", ShadowToast.getTextOfLatestToast());
        idle();
        // No screen was started and the nomination screen stays open.
        assertNull(shadowOf(chose).getNextStartedActivity());
        assertFalse(chose.isFinishing());
    }

    @Test
    public void aParentsVoteRaisesTheCountOnceAWeek() throws Exception {
        TestSupport.server().setNow(noon(2024, 5, 17));
        // The teacher's nomination is sent straight to the server; code 0 in the reply means it
        // was accepted.
        assertTrue(call("create-vote", "13900000001", "children=" + TEN).contains("\"code\":0"));
        TestSupport.login("13800000003", "parent1", true);
        Intent intent = openWeeklyStar(noon(2024, 5, 17));
        assertFalse(intent.getBooleanExtra("ShowHistory", true));
        // Set after openWeeklyStar and before the vote screen is built, since that screen reads
        // the local time; 10:00 is before the share time.
        deviceTime(10, 0);

        final WeeklyStarVote vote = vote(intent, 10);
        // Before 20:30 the share icon is hidden.
        assertEquals(View.GONE, vote.findViewById(R.id.xc_id_titlebar_right_imageview).getVisibility());
        View second = row(vote, 1);
        assertEquals("王小红", name(second));
        second.findViewById(R.id.weekly_star_vote_item).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "投票成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The row, laid out again, shows the new vote.
        assertEquals(1, votes(row(vote, 1)));

        // A second vote in the same week is refused with a toast, and that row's count stays 0.
        row(vote, 2).findViewById(R.id.weekly_star_vote_item).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "本周已经投过票了".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(0, votes(row(vote, 2)));
        // A new vote screen from the same intent shows the count kept by the server.
        assertEquals(1, votes(row(vote(intent, 10), 1)));
    }

    @Test
    public void after2030TheResultsAreSharedAndVotingIsClosed() throws Exception {
        TestSupport.server().setNow(noon(2024, 5, 24));
        call("create-vote", "13900000001", "children=" + TEN);
        TestSupport.login("13800000003", "parent1", true);
        Intent intent = openWeeklyStar(noon(2024, 5, 24));
        // At 20:45, after 20:30, each row's vote control is hidden and the share icon is shown.
        deviceTime(20, 45);

        WeeklyStarVote vote = vote(intent, 10);
        assertEquals(View.GONE, row(vote, 0).findViewById(R.id.weekly_star_vote_item).getVisibility());
        View share = vote.findViewById(R.id.xc_id_titlebar_right_imageview);
        assertEquals(View.VISIBLE, share.getVisibility());
        // Cleared so that only a share made by this click can end the wait.
        OnekeyShare.lastShare = null;
        share.performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return OnekeyShare.lastShare != null;
            }
        });
        assertEquals("家长荟－每周之星评选结果", OnekeyShare.lastShare.title);
        // The shared link carries the class id and the Monday of the week of the fixed Friday.
        assertEquals("http://portal.example/web/?r=api/weekly-star/result&classId=101&week=2024-05-20",
                OnekeyShare.lastShare.url);
    }

    @Test
    public void withoutThisWeeksNominationAParentSeesLastWeeksResults() throws Exception {
        TestSupport.server().setNow(noon(2024, 5, 31));
        call("create-vote", "13900000001", "children=" + TEN);
        // Two accounts vote for child 1003 and one for 1004 in the nomination's week.
        call("vote", "13900000001", "id=1003");
        call("vote", "13900000002", "id=1003");
        call("vote", "13800000003", "id=1004");
        TestSupport.login("13800000003", "parent1", true);
        // The server clock moves to the following Tuesday, a week without a nomination, so the
        // entry opens the vote screen with ShowHistory set.
        Intent intent = openWeeklyStar(noon(2024, 6, 4));
        assertTrue(intent.getBooleanExtra("ShowHistory", false));

        deviceTime(10, 0);
        WeeklyStarVote vote = vote(intent, 10);
        assertEquals(View.GONE, vote.findViewById(R.id.xc_id_titlebar_right_imageview).getVisibility());
        // Past results show neither the share icon nor a vote control.
        assertEquals(View.GONE, row(vote, 0).findViewById(R.id.weekly_star_vote_item).getVisibility());
        assertEquals("李乐乐", name(row(vote, 0)));
        // The child with two votes is listed first, ahead of the child with one.
        assertEquals(2, votes(row(vote, 0)));
        assertEquals("张可可", name(row(vote, 1)));
        assertEquals(1, votes(row(vote, 1)));
    }
}

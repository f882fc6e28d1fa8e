/*
 * Tests the safe-pickup screen for a parent: the day-by-day log of drop-offs and pick-ups, the
 * back image, and sending a note to the school. Notes are checked directly in the server store
 * under child 1004, comparing counts before and after a send. Replies appear as toasts, so a
 * helper waits on the latest toast text. A test that fixes the server clock relies on the @After
 * method to undo it.
 */
package com.fenvozo.parentclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvozo.parentclub.activity.SafeInfoActivity;
import com.fenvozo.parentclub.application.MainActivity;
import com.fenvozo.parentclub.utils.KeyBean;
import com.sytetix.android.fw.general.application.XCApplication;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Safe pickup log and notes to the school. */
@RunWith(RobolectricTestRunner.class)
public class SafeInfoTest {

    private static SafeInfoActivity openFromHomeTile() {
        TestSupport.login("13800000003", "parent1", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tile starts the screen by intent; the screen is built from that intent so its
        // extras arrive.
        main.findViewById(R.id.fragment_index_contenicon_tv7).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SafeInfoActivity.class, open).setup().get();
    }

    private static void awaitToast(final String text) {
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // Compares with the most recent toast only, so if that toast already has this text
                // the wait ends at once.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static JSONArray notes() {
        JSONArray notes = TestSupport.server().store.child(1004).data.optJSONArray("notes");
        // A child with no notes yet has no array, so an empty one is returned and the count starts
        // at 0.
        return notes == null ? new JSONArray() : notes;
    }

    @After
    public void systemClock() {
        // Passes -1 to the server clock after each test so a time fixed by one test does not carry
        // into the next.
        TestSupport.server().setNow(-1);
    }

    @Test
    public void theLogShowsTheChildsDaysAndTheBackImageCloses() {
        SafeInfoActivity a = openFromHomeTile();
        final ListView lv = (ListView) a.findViewById(R.id.safeInfo_info_lv);
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // Two log days are expected; the looper then runs 50 ms more so the rows are laid
                // out before getChildAt.
                return lv.getCount() == 2;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View day = lv.getChildAt(0);
        assertEquals("2015-09-08", text(day, R.id.safeInfoListItem_time_tv));
        assertEquals("07:55", text(day, R.id.sk_jzh_id_enter_time_tv));
        assertEquals("张可可爸爸", text(day, R.id.sk_jzh_id_enter_parent_tv));
        assertEquals("17:05", text(day, R.id.sk_jzh_id_leave_time_tv));
        assertEquals("张可可奶奶", text(day, R.id.sk_jzh_id_leave_parent_tv));
        assertTrue(text(day, R.id.sk_jzh_id_curriculum_tv).contains("下午：手工折纸"));
        // The first day has no content, so its content line is hidden; the second day shows its
        // content line.
        assertEquals(View.GONE, day.findViewById(R.id.safeInfoListItem_content_tv).getVisibility());
        day = lv.getChildAt(1);
        assertEquals("2015-09-07", text(day, R.id.safeInfoListItem_time_tv));
        assertEquals("张可可妈妈", text(day, R.id.sk_jzh_id_enter_parent_tv));
        assertTrue(text(day, R.id.safeInfoListItem_content_tv).contains("午餐：米饭、番茄炒蛋"));
        assertEquals(View.VISIBLE, day.findViewById(R.id.safeInfoListItem_content_tv).getVisibility());

        a.findViewById(R.id.safeInfo_back_img).performClick();
        // Tapping the back image finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aNoteIsSentAndHeldButABlankOneIsNot() throws Exception {
        // Fixes the server clock on the morning of the day the saved note's date is later checked
        // against.
        TestSupport.server().setNow(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2015-09-08 10:00").getTime());
        SafeInfoActivity a = openFromHomeTile();
        int before = notes().length();
        final EditText edit = (EditText) a.findViewById(R.id.safeInfo_msg_edt);
        int toasts = ShadowToast.shownToastCount();
        edit.setText("   ");
        a.findViewById(R.id.safeInfo_send_btn).performClick();
        // A whitespace-only note must bring no toast at all; 500 ms of looper time gives any reply
        // room to show before the counts are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(toasts, ShadowToast.shownToastCount());

        edit.setText("今天奶奶来接");
        a.findViewById(R.id.safeInfo_send_btn).performClick();
        awaitToast("发送成功");
        // After a successful send the input is cleared and the note is appended at the end of the
        // child's notes, dated by the server clock.
        assertEquals("", edit.getText().toString());
        assertEquals(before + 1, notes().length());
        assertEquals("今天奶奶来接", notes().getJSONObject(before).getString("message"));
        assertEquals("2015-09-08", notes().getJSONObject(before).getString("date"));
    }

    @Test
    public void aStaleSessionShowsPleaseLogInAndTheNoteIsRefused() {
        TestSupport.login("13800000003", "parent1", true);
        // Ends the session on the server under the token the login saved, while the app still
        // holds that token.
        TestSupport.server().store.logout(XCApplication.base_sp.getString(KeyBean.TOKEN));
        SafeInfoActivity a = Robolectric.setupActivity(SafeInfoActivity.class);
        awaitToast("请先登录");
        // The refused log request leaves the list empty.
        assertEquals(0, ((ListView) a.findViewById(R.id.safeInfo_info_lv)).getCount());

        int before = notes().length();
        ((EditText) a.findViewById(R.id.safeInfo_msg_edt)).setText("明天请假");
        a.findViewById(R.id.safeInfo_send_btn).performClick();
        awaitToast("发送失败:请先登录");
        // The refused send adds no note.
        assertEquals(before, notes().length());
    }
}

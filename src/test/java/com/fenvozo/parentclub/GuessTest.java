/*
 * Robolectric tests of the weekly guess screen, which is TopicDetailsShow opened from the
 * parenting tab's guess entry. openGuess builds the screen and waits for the question title to
 * fill in. comeBack blanks that title, runs the lifecycle through restart and resume, waits for
 * the title to come back and then waits for quiet, so later assertions read reloaded data. Each
 * test fixes the clock with today before logging in, because the weekday decides whether the post
 * button shows. The tests reuse HolidayShowTest's post, row and pull helpers on this screen.
 */
package com.fenvozo.parentclub;

import static com.fenvozo.parentclub.TestSupport.await;
import static com.fenvozo.parentclub.TestSupport.shownText;
import static com.fenvozo.parentclub.TestSupport.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvozo.parentclub.activity.TopicDetailsShow;
import com.fenvozo.parentclub.utils.KeyBean;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The child's guess: this week's question, its answers with pictures, likes, deletes. */
@RunWith(RobolectricTestRunner.class)
public class GuessTest {

    /** The guess entry of the parenting tab, once the question of the week is shown. */
    static ActivityController<TopicDetailsShow> openGuess() {
        // Entry index 2 is the guess entry; the FromModel check fails at once if that entry leads
        // to another kind of list.
        Intent next = TestSupport.parentingEntry(2);
        assertEquals(KeyBean.BadyGuessShow, next.getStringExtra("FromModel"));
        // setup drives the activity from create through resume and makes it visible, which starts
        // the question request.
        ActivityController<TopicDetailsShow> c = Robolectric.buildActivity(TopicDetailsShow.class, next).setup();
        final TextView title = (TextView) c.get().findViewById(R.id.topic_title);
        // The title is blank until the question arrives, so a non-empty title marks the question
        // as loaded.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return title.getText().length() > 0;
            }
        });
        return c;
    }

    /**
     * Brings the screen back, as when a screen opened from it closes, and waits for its reloads: the
     * answers at once and again after the question (whose title comes back first).
     */
    static void comeBack(ActivityController<TopicDetailsShow> c) {
        final TextView title = (TextView) c.get().findViewById(R.id.topic_title);
        // Blanking the title first makes the wait below see the reload, not the text left from
        // before.
        title.setText("");
        // This is the lifecycle a screen goes through when a screen opened on top of it closes,
        // and the resume is what triggers the reloads.
        c.pause().stop().restart().resume();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return title.getText().length() > 0;
            }
        });
        // A filled title only shows that the question is back; awaitQuiet also covers the answer
        // loads, which can finish later.
        TestSupport.awaitQuiet();
    }

    @Test
    public void theQuestionOfTheWeekWithNoAnswersYetUnderTheUsersHeader() throws Exception {
        // 2030-05-08 is a Wednesday.
        today("2030-05-08T09:00");
        TestSupport.login("13800000003", "parent1", true);
        final TopicDetailsShow a = openGuess().get();
        TextView title = (TextView) a.findViewById(R.id.topic_title);
        // The question comes from the stub server's seeded list, so the title is accepted if it
        // appears anywhere in that list's JSON text.
        JSONArray questions = TestSupport.server().store.seed.getJSONArray("kiddyWonderQuestions");
        assertTrue(questions.toString().contains(title.getText()));
        // The header shows the display name of the stub account that is logged in.
        assertEquals("张可可妈妈", ((TextView) a.findViewById(R.id.login_user_name)).getText().toString());
        // Letting the answer request finish first means a count of zero reflects an empty result,
        // not a load that is still running.
        TestSupport.awaitQuiet();
        ListView list = (ListView) a.findViewById(R.id.topic_detail_list_view).findViewById(android.R.id.list);
        // Header views make the list's adapter a HeaderViewListAdapter, so the wrapped adapter's
        // count is the number of answers alone.
        assertEquals(0, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        // answers are taken on Thursdays only: the post button is hidden on a Wednesday
        assertFalse(a.findViewById(R.id.xc_id_titlebar_right_imageview).isShown());
    }

    @Test
    public void aPullBeforeTheQuestionHasComeEndsAndTheQuestionStillComes() throws Exception {
        today("2030-05-08T09:00");
        TestSupport.login("13800000003", "parent1", true);
        Intent next = TestSupport.parentingEntry(2);
        // The screen is only created and started, not resumed, so no question has arrived yet and
        // the title is still blank, as the next line asserts.
        ActivityController<TopicDetailsShow> c = Robolectric.buildActivity(TopicDetailsShow.class, next).create().start();
        final TextView title = (TextView) c.get().findViewById(R.id.topic_title);
        assertEquals("", title.getText().toString());
        // A pull down (false) asks for page 1 while the question is still missing; the resume
        // afterwards must still bring the question.
        HolidayShowTest.pull(c.get(), false);
        c.resume();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return title.getText().length() > 0;
            }
        });
        // GuessTest has no @After hook, so each test waits for quiet itself before it ends.
        TestSupport.awaitQuiet();
    }

    @Test
    public void onThursdayAnswerWithPicturesSeeItLikeItAndDeleteIt() throws Exception {
        // 2030-05-16 is a Thursday, so the post button is present for post to tap.
        today("2030-05-16T09:00");
        TestSupport.login("13800000003", "parent1", true);
        ActivityController<TopicDetailsShow> c = openGuess();
        HolidayShowTest.post(c.get(), "因为太阳光被空气散开了");
        // The new answer shows only after the reload that coming back triggers.
        comeBack(c);
        View row = HolidayShowTest.row(c.get(), "因为太阳光被空气散开了");
        // One grid cell for each of the two pictures that post attaches.
        assertEquals(2, ((GridView) row.findViewById(R.id.topic_detail_item_gv)).getChildCount());

        row.findViewById(R.id.topic_detail_item_like).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The success toast is the only sign the test waits on that the like went through.
                return "点赞成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the reload the count is built from server data, so 已赞(1) shows the like was
        // stored.
        comeBack(c);
        assertTrue(shownText(c.get().getWindow().getDecorView()).contains("已赞(1)"));

        // The row is looked up again because the reload rebinds the list's views.
        row = HolidayShowTest.row(c.get(), "因为太阳光被空气散开了");
        row.findViewById(R.id.topic_detail_item_delete).performClick();
        final TopicDetailsShow a = c.get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // First the answer must leave the list on screen.
                return !shownText(a.getWindow().getDecorView()).contains("因为太阳光被空气散开了");
            }
        });
        // It must also stay gone after a full reload, which shows the delete reached the server.
        comeBack(c);
        assertFalse(shownText(a.getWindow().getDecorView()).contains("因为太阳光被空气散开了"));
    }
}

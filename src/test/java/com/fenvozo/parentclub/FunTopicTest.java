/*
 * Exercises the weekly fun-topic screens under Robolectric against the stub server, with the
 * server's date fixed in each test through today(...). Setup that only a teacher's app would
 * perform is posted straight to the server through asTeacher. Each test then logs in through the
 * app and follows intents screen by screen with start, which checks every intent's target before
 * building the screen. Each test fixes a day and a role, then checks what
 * TestSupport.parentingEntry(1) opens: the category picker, this week's topic, or the history.
 */
package com.fenvozo.parentclub;

import static com.fenvozo.parentclub.TestSupport.await;
import static com.fenvozo.parentclub.TestSupport.awaitText;
import static com.fenvozo.parentclub.TestSupport.settle;
import static com.fenvozo.parentclub.TestSupport.shownText;
import static com.fenvozo.parentclub.TestSupport.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.fenvozo.parentclub.activity.FunTopicHistory;
import com.fenvozo.parentclub.activity.GetFunTopicCategory;
import com.fenvozo.parentclub.activity.SendFunTopic;
import com.fenvozo.parentclub.activity.TopicDetailsShow;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.fragment.baby.InterestTopicShow;
import com.fenvozo.parentclub.fragment.tab.ParentingFragment;
import com.fenvozo.parentclub.utils.KeyBean;
import com.sytetix.android.fw.general.application.XCApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The fun topics: the teacher's topic of the week, parents' comments, the history; the stand-in's date is set. */
@RunWith(RobolectricTestRunner.class)
public class FunTopicTest {

    /** A call to the stand-in as the teacher's own app makes it (to set up what another test starts from). */
    static JSONObject asTeacher(String route, String form) throws Exception {
        StubServer server = TestSupport.server();
        // Logs the teacher's account in directly in the server's store, bypassing the app; element
        // 0 of the result is the token sent in the query string.
        String token = server.store.login(server.store.account("13900000001"))[0];
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.SERVER + "&r=" + route + "&token=" + token).openConnection();
        // setDoOutput makes the request a POST; the form is sent as UTF-8 and must already be
        // URL-encoded by the caller, as the tests do with URLEncoder.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Collects the whole response before decoding it as UTF-8, so multi-byte characters are
        // never split.
        for (int b; (b = in.read()) >= 0; ) {
            out.write(b);
        }
        return new JSONObject(out.toString("UTF-8"));
    }

    static Activity start(Class<? extends Activity> screen, Intent intent) {
        // Failing on a wrong target catches wrong navigation here instead of building a screen the
        // app never asked for.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return a;
    }

    @After
    public void quietAndSystemClock() {
        // Waiting for pending work first keeps the clock reset from landing under requests that
        // are still running; each test sets its own date with today(...).
        TestSupport.awaitQuiet();
        TestSupport.server().setNow(-1);
    }

    @Test
    public void aTeacherEarlyInTheWeekCreatesThisWeeksTopicFromACategory() throws Exception {
        // A Tuesday, early in the week.
        today("2030-04-02T10:00");
        TestSupport.login("13900000001", "teacher1", false);
        Activity categories = start(GetFunTopicCategory.class, TestSupport.parentingEntry(1));
        awaitText(categories, "劳作");
        GridView grid = (GridView) categories.findViewById(R.id.get_cate_gv);
        // The picker shows nine categories.
        assertEquals(9, grid.getCount());
        ((View) TestSupport.withText(grid, "劳作").getParent()).performClick();
        Intent next = shadowOf(categories).getNextStartedActivity();
        assertEquals("8", next.getStringExtra("categoryId"));
        assertTrue(categories.isFinishing());

        final Activity send = start(SendFunTopic.class, next);
        awaitText(send, "自己整理小书包");
        // the category has two suggestions: the third choice has none behind it
        send.findViewById(R.id.send_topic_rb3).performClick();
        TestSupport.withText(send.getWindow().getDecorView(), "发布").performClick();
        // With an empty title and a choice that has no suggestion behind it, publishing is refused
        // and the screen stays open.
        assertEquals("请输入会提内容或选择话题", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());

        ((EditText) send.findViewById(R.id.send_fun_topic_title)).setText("和爸爸一起洗袜子");
        TestSupport.withText(send.getWindow().getDecorView(), "发布").performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return send.isFinishing();
            }
        });
        next = shadowOf(send).getNextStartedActivity();
        // Publishing opens the topic details marked as coming from the interest-topic view.
        assertEquals(KeyBean.InterestTopicShow, next.getStringExtra("FromModel"));
        Activity topic = start(TopicDetailsShow.class, next);
        awaitText(topic, "和爸爸一起洗袜子");
        // The right title-bar image is shown on this week's topic; the history test asserts that
        // it is hidden on a past topic.
        assertTrue(topic.findViewById(R.id.xc_id_titlebar_right_imageview).isShown());
    }

    @Test
    public void aParentSeesThisWeeksTopicCommentsWithPicturesAndLikes() throws Exception {
        // A Thursday in the following week.
        today("2030-04-11T09:00");
        // A code of 0 means the server accepted the quick-created weekly topic.
        assertEquals(0, asTeacher("api/interesting-topic/quick-create", "id=101").getInt("code"));
        TestSupport.login("13800000003", "parent1", true);
        Intent next = TestSupport.parentingEntry(1);
        // The default of true makes this pass only if the extra is present and explicitly false.
        assertFalse(next.getBooleanExtra("showHistory", true));
        ActivityController<TopicDetailsShow> c = Robolectric.buildActivity(TopicDetailsShow.class, next).setup();
        settle();
        awaitText(c.get(), "给爸爸妈妈讲一个小故事");
        String token = XCApplication.base_sp.getString(KeyBean.TOKEN);
        // The session token must never appear in either class's log output.
        for (String tag : new String[] { ParentingFragment.class.getName(), InterestTopicShow.class.getName() }) {
            for (ShadowLog.LogItem logged : ShadowLog.getLogsForTag(tag)) {
                assertFalse(logged.msg, logged.msg.contains(token));
            }
        }

        HolidayShowTest.post(c.get(), "讲了小兔子的故事");
        // The full pause, stop, restart and resume cycle makes the screen reload its comments from
        // the server.
        c.pause().stop().restart().resume();
        TestSupport.awaitQuiet();
        View row = HolidayShowTest.row(c.get(), "讲了小兔子的故事");
        // The posted comment's picture grid must show two entries.
        assertEquals(2, ((GridView) row.findViewById(R.id.topic_detail_item_gv)).getChildCount());

        row.findViewById(R.id.topic_detail_item_like).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "点赞成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        c.pause().stop().restart().resume();
        // After another reload, the like count must read one.
        awaitText(c.get(), "已赞(1)");
    }

    @Test
    public void aTeacherOutsideMondayToWednesdayGetsTheHistoryWhichOpensAPastTopic() throws Exception {
        // A Monday; the topic's id returned here is used to comment on it.
        today("2030-04-15T08:00");
        long id = asTeacher("api/interesting-topic/create", "category_id=6&content=" + URLEncoder.encode("跳绳比赛", "UTF-8")).getLong("id");
        asTeacher("api/fun-topic/comment-create", "topicId=" + id + "&comment=" + URLEncoder.encode("我们跳了一百下", "UTF-8"));
        // Eleven days later, which is a Friday.
        today("2030-04-26T08:00");
        TestSupport.login("13900000001", "teacher1", false);
        Activity history = start(FunTopicHistory.class, TestSupport.parentingEntry(1));
        awaitText(history, "跳绳比赛");
        // The history row shows the topic's creation date.
        assertTrue(shownText(history.getWindow().getDecorView()).contains("2030-04-15"));

        // The clickable row sits two levels above the title text view.
        View row = (View) TestSupport.withText(history.getWindow().getDecorView(), "跳绳比赛").getParent().getParent();
        row.performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        // Opening from the history marks the topic screen as history, which hides the right
        // title-bar image.
        assertTrue(next.getBooleanExtra("showHistory", false));
        Activity topic = start(TopicDetailsShow.class, next);
        awaitText(topic, "我们跳了一百下");
        assertTrue(shownText(topic.getWindow().getDecorView()).contains("跳绳比赛"));
        assertFalse(topic.findViewById(R.id.xc_id_titlebar_right_imageview).isShown());
    }
}

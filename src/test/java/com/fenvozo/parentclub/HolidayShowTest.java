/*
 * Robolectric tests of the holiday show list in TopicDetailsShow against the stub server. They
 * cover posting text with two pictures, opening a picture large, liking, listing the likers,
 * complaining and deleting. Tests seed posts straight into the store through Posts, drive the
 * screen by taps, then check both what the list shows and what the stub store now holds. The
 * static helpers open, row, post and pull are also used by GuessTest. The @After hook waits for
 * quiet so no request runs on into the next test.
 */
package com.fenvozo.parentclub;

import static com.fenvozo.parentclub.TestSupport.await;
import static com.fenvozo.parentclub.TestSupport.settle;
import static com.fenvozo.parentclub.TestSupport.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.fenvozo.parentclub.activity.SendContentMedia;
import com.fenvozo.parentclub.activity.ShowAllPriaseActivity;
import com.fenvozo.parentclub.activity.ShowBigPic2;
import com.fenvozo.parentclub.activity.TopicDetailsShow;
import com.fenvozo.parentclub.model.Medias;
import com.fenvozo.parentclub.utils.KeyBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.Posts;
import stubserver.Store;
import stubserver.StubServer;

/** The holiday show: posting text and pictures, likes, likers, complaints, deletes, a picture. */
@RunWith(RobolectricTestRunner.class)
public class HolidayShowTest {

    /** TopicDetailsShow as ParentingFragment's holiday entry opens it. */
    static ActivityController<TopicDetailsShow> open(String fromModel) {
        // The intent carries only FromModel, and that value picks which topic list the screen
        // loads.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TopicDetailsShow.class).putExtra("FromModel", fromModel);
        ActivityController<TopicDetailsShow> c = Robolectric.buildActivity(TopicDetailsShow.class, i).setup();
        settle();
        return c;
    }

    /** The list row that shows text, once a reply has put it there. */
    static View row(final Activity a, final String text) {
        // The view under topic_detail_list_view is the pull-to-refresh wrapper; the real ListView
        // inside it has the id android.R.id.list.
        final ListView list = (ListView) a.findViewById(R.id.topic_detail_list_view).findViewById(android.R.id.list);
        // Rows arrive after a server reply, so the helper first waits until the text appears
        // anywhere in the list.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shownText(list).contains(text);
            }
        });
        // Only the rows currently attached as children are searched, so a row scrolled out of view
        // is not found and the AssertionError names the missing text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shownText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    /** Writes text and two pictures in SendContentMedia opened from a's title button, and sends. */
    static void post(Activity a, String text) throws Exception {
        // The title bar's right button begins a picture pick, and the pick is what starts
        // SendContentMedia.
        a.findViewById(R.id.xc_id_titlebar_right_imageview).performClick();
        // p1.png is the first picture; SendContentMedia is expected as the next started activity
        // once it is picked.
        TestSupport.pickPicture(a, TestSupport.picture(a, "p1.png"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SendContentMedia.class.getName(), next.getComponent().getClassName());
        final SendContentMedia s = Robolectric.buildActivity(SendContentMedia.class, next).setup().get();
        settle();
        GridView grid = (GridView) s.findViewById(R.id.send_media_gridview);
        // Two cells, the picked picture and one more; clicking cell 1 and picking p2.png raises
        // the count to three.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).findViewById(R.id.send_media_gv_item_pic).performClick();
        TestSupport.pickPicture(s, TestSupport.picture(a, "p2.png"));
        assertEquals(3, grid.getChildCount());
        ((EditText) s.findViewById(R.id.send_media_edittext)).setText(text);
        // The send button is found by its label 发表.
        TestSupport.withText(s.getWindow().getDecorView(), "发表").performClick();
        // SendContentMedia finishing is taken as the sign that the send completed.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return s.isFinishing();
            }
        });
    }

    @After
    public void quiet() {
        // Waits for any request still running so it does not spill into the next test.
        TestSupport.awaitQuiet();
    }

    @Test
    public void postTextWithTwoPicturesSeeItListedOpenAPictureAndDeleteIt() throws Exception {
        TestSupport.login("13800000003", "parent1", true);
        // BadyHolidayShow is the FromModel value for the holiday list.
        ActivityController<TopicDetailsShow> c = open(KeyBean.BadyHolidayShow);
        TopicDetailsShow a = c.get();
        post(a, "假期去海边啦");

        // The restart cycle reloads the list so the new post shows.
        c.pause().stop().restart().resume();
        TestSupport.awaitQuiet();
        View row = row(a, "假期去海边啦");
        // The row shows the poster's display name.
        assertTrue(shownText(row).contains("张可可妈妈"));
        GridView pictures = (GridView) row.findViewById(R.id.topic_detail_item_gv);
        assertEquals(2, pictures.getChildCount());
        // The poster sees delete but not complaint on their own post; the like test checks a post
        // by someone else.
        assertTrue(row.findViewById(R.id.topic_detail_item_delete).isShown());
        assertFalse(row.findViewById(R.id.topic_detail_item_complaint).isShown());

        // Tapping the second picture starts ShowBigPic2 with that picture's url in picPath.
        pictures.getChildAt(1).findViewById(R.id.media_item_pic).performClick();
        Intent big = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowBigPic2.class.getName(), big.getComponent().getClassName());
        String url = big.getStringExtra("picPath");
        assertEquals(((Medias) pictures.getAdapter().getItem(1)).getUrl(), url);
        // the first cell, recycled for the second picture, opens the second picture
        pictures.getAdapter().getView(1, pictures.getChildAt(0), pictures).findViewById(R.id.media_item_pic).performClick();
        assertEquals(url, shadowOf(a).getNextStartedActivity().getStringExtra("picPath"));
        // The url is also the failure message; it must be under the stub server's file url and
        // name one of the two uploaded pictures.
        assertTrue(url, url.startsWith(StubServer.FILES_URL) && url.matches(".*p[12].png"));
        final ShowBigPic2 b = Robolectric.buildActivity(ShowBigPic2.class, big).setup().get();
        final View zoom = b.findViewById(R.id.show_big_pic);
        // The zoom view keeps its image in a private field named bitmap; reading it by reflection
        // shows when the picture has loaded.
        final java.lang.reflect.Field bitmap = zoom.getClass().getDeclaredField("bitmap");
        bitmap.setAccessible(true);
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return bitmap.get(zoom) != null;
            }
        });
        zoom.performClick();
        // A tap on the loaded picture closes ShowBigPic2.
        assertTrue(b.isFinishing());

        row.findViewById(R.id.topic_detail_item_delete).performClick();
        final ListView list = (ListView) row.getParent();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !shownText(list).contains("假期去海边啦");
            }
        });
        // The stub store's KiddyShow posts are read back too, so the delete is checked on the
        // server as well as in the list.
        assertFalse(Posts.of(TestSupport.server(), "KiddyShow").page(101, 0, 1).toString().contains("假期去海边啦"));
    }

    @Test
    public void likeSeeTheLikerOpenTheLikersAndComplainAboutAnothersPost() throws Exception {
        StubServer server = TestSupport.server();
        Store.Account teacher = server.store.account("13900000001");
        // Two seeded posts: an older one by the logged-in parent and a newer one by the teacher
        // account.
        Posts.of(server, "KiddyShow").create(server.store.account("13800000003"), 0, "我的旧帖子");
        Posts.Post p = Posts.of(server, "KiddyShow").create(teacher, 0, "老师分享的春游照片");
        TestSupport.login("13800000003", "parent1", true);
        TopicDetailsShow a = open(KeyBean.BadyHolidayShow).get();
        View row = row(a, "老师分享的春游照片");
        // Not the user's own post, so no delete button.
        assertFalse(row.findViewById(R.id.topic_detail_item_delete).isShown());

        row.findViewById(R.id.topic_detail_item_like).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "点赞成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The like reached the teacher's post in the stub store.
        assertEquals(1, p.likers.size());
        settle();
        row = row(a, "老师分享的春游照片");
        assertTrue(shownText(row).contains("已赞(1)"));
        // scrolling down to the own post and deleting it binds the rows again: the like stays
        final ListView list = (ListView) row.getParent();
        // Scrolling by one list height brings the user's own older post into the attached rows,
        // where row can find it.
        list.scrollListBy(list.getHeight());
        settle();
        row(a, "我的旧帖子").findViewById(R.id.topic_detail_item_delete).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !shownText(list).contains("我的旧帖子");
            }
        });
        // After the delete the rows are bound again, and the teacher's row must still read 已赞(1).
        settle();
        row = row(a, "老师分享的春游照片");
        assertTrue(shownText(row).contains("已赞(1)"));

        // The like count area starts ShowAllPriaseActivity with comma-joined LikeIds, LikePics and
        // LikeNames extras.
        row.findViewById(R.id.topic_detail_item_like_count_ly).performClick();
        Intent likers = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowAllPriaseActivity.class.getName(), likers.getComponent().getClassName());
        Activity all = Robolectric.buildActivity(ShowAllPriaseActivity.class, likers).setup().get();
        settle();
        assertTrue(shownText(all.findViewById(R.id.show_all_priase_listview)).contains("张可可妈妈"));
        // a liker without a name at the end is left out
        likers.putExtra("LikeIds", likers.getStringExtra("LikeIds") + "9,").putExtra("LikePics", likers.getStringExtra("LikePics") + "b.png,")
                .putExtra("LikeNames", likers.getStringExtra("LikeNames") + ",");
        // The extras now hold one more id and picture but an empty name; the list must still have
        // one row.
        all = Robolectric.buildActivity(ShowAllPriaseActivity.class, likers).setup().get();
        assertEquals(1, ((ListView) all.findViewById(R.id.show_all_priase_listview)).getCount());

        // The complaint button opens a list dialog of reasons; the reason at item 1 is what the
        // store records.
        row.findViewById(R.id.topic_detail_item_complaint).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "举报成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Each stored complaint is an array whose element 1 is the reason text.
        assertEquals("淫秽色情", p.complaints.get(0)[1]);
    }

    /** Pulls the list up for the next page, or down for page 1, as the user's swipe at its end or top does. */
    @SuppressWarnings("unchecked")
    static void pull(Activity a, boolean up) throws Exception {
        // The view under this id is the PullToRefreshBase itself, which is where the library keeps
        // its listener.
        View list = a.findViewById(R.id.topic_detail_list_view);
        // The library keeps the two-way refresh listener in a private field; reading it by
        // reflection lets the test call the same callback a swipe would, without a touch gesture.
        java.lang.reflect.Field f = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> l =
                (com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>) f.get(list);
        // up calls onPullUpToRefresh (next page), otherwise onPullDownToRefresh (page 1).
        if (up) {
            l.onPullUpToRefresh((com.handmark.pulltorefresh.library.PullToRefreshBase<ListView>) list);
        } else {
            l.onPullDownToRefresh((com.handmark.pulltorefresh.library.PullToRefreshBase<ListView>) list);
        }
        settle();
    }

    @Test
    public void aPostMadeAfterTheListWasPulledToItsEndIsListedOnReturn() throws Exception {
        StubServer server = TestSupport.server();
        Posts posts = Posts.of(server, "KiddyShow");
        // One post exists before the screen opens, so the list has an end to pull up past.
        posts.create(server.store.account("13900000001"), 0, "拉到底以前的帖子");
        TestSupport.login("13800000003", "parent1", true);
        ActivityController<TopicDetailsShow> c = open(KeyBean.BadyHolidayShow);
        row(c.get(), "拉到底以前的帖子");
        pull(c.get(), true);
        // This post is created only after the pull has reached the end, and row must still find it
        // after the restart cycle.
        posts.create(server.store.account("13900000001"), 0, "拉到底以后的新帖子");
        c.pause().stop().restart().resume();
        row(c.get(), "拉到底以后的新帖子");
    }
}

/*
 * Robolectric tests for the home-school menu, the contact picker and the chat thread, run against
 * the stub server. Chat rows are found by walking the laid-out view tree: layout forces a measure
 * and layout pass, then texts and shown collect visible TextViews or views by id. awaitText and
 * TestSupport.await poll until the asynchronous replies have been drawn. isRight tells own
 * messages from others by the row layout, and confirm reads the contact ids that the picker hands
 * to the chat. Several tests log in as two roles in turn to check both ends of one conversation.
 */
package com.fenvozo.parentclub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvozo.parentclub.activity.SINKI_ClassNotifyActivity;
import com.fenvozo.parentclub.activity.SINKI_InteractionActivity;
import com.fenvozo.parentclub.activity.SafeInfoActivity;
import com.fenvozo.parentclub.activity.XC_ChatActivity;
import com.fenvozo.parentclub.activity.XC_ContactsActivity;
import com.fenvozo.parentclub.activity.XC_ShowPictureActivity;
import com.fenvozo.parentclub.application.MainActivity;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.fragment.XCBottomChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Home-school menu, contacts by group, and the chat thread: text, voice, picture, polling. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Fixed image bytes used as the picked photo; the uploaded file is later compared with these
     * same bytes.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private static void layout(Activity a) {
        // List rows exist only after a layout pass, so one is forced at a fixed 480 by 4000 size,
        // tall enough to hold many rows at once.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
    }

    /** The shown TextViews under root whose text is text. */
    private static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<TextView>();
        // EditTexts are skipped so that text still in the input box is never counted as a sent
        // message.
        if (root instanceof TextView && !(root instanceof EditText) && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    /** The shown views under root with the id. */
    private static List<View> shown(View root, int id) {
        List<View> found = new ArrayList<View>();
        // Collects every shown view with that id, searching depth first so that parents come
        // before their children.
        if (root.getId() == id && root.isShown()) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** Waits until the laid-out screen shows text once, and returns that view. */
    private static TextView awaitText(final Activity a, final String text) {
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                layout(a);
                // Requires exactly one match, so a message drawn twice keeps the wait going until
                // it times out.
                return texts(a.getWindow().getDecorView(), text).size() == 1;
            }
        });
        return texts(a.getWindow().getDecorView(), text).get(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static XC_ChatActivity chatWith(long accountId) {
        // The id is passed as a string in CONTACTS_IDS, the same comma-joined form confirm reads
        // back from the picker.
        Intent i = new Intent().putExtra(XC_ContactsActivity.CONTACTS_IDS, String.valueOf(accountId));
        return Robolectric.buildActivity(XC_ChatActivity.class, i).setup().get();
    }

    /** The row holding a chat view: own rows are the right-hand layout. */
    private static boolean isRight(View v) {
        // Looks in the parent for the right-hand head, which only the own-message layout has.
        return ((View) v.getParent()).findViewById(R.id.xc_jzh_id_adapter_right_head) != null;
    }

    /** The tick of the group or person row that shows name. */
    private static ImageView tick(Activity a, String name, int id) {
        // The tick is a sibling of the name's TextView, so it is found through that view's parent.
        return (ImageView) ((View) awaitText(a, name).getParent()).findViewById(id);
    }

    private static void assertTicked(boolean ticked, ImageView tick) {
        // getCreatedFromResId gives the drawable resource behind the view, which tells ticked from
        // unticked.
        assertEquals(ticked ? R.drawable.xuanz_b : R.drawable.xuanz_a, shadowOf(tick.getDrawable()).getCreatedFromResId());
    }

    /** Taps the title's 确定 and returns the contact ids handed to the chat, or null when none started. */
    private static String confirm(XC_ContactsActivity a) {
        a.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        // An empty selection starts nothing, and that case returns null.
        Intent chat = shadowOf(a).getNextStartedActivity();
        if (chat == null) {
            return null;
        }
        assertEquals(XC_ChatActivity.class.getName(), chat.getComponent().getClassName());
        return chat.getStringExtra(XC_ContactsActivity.CONTACTS_IDS);
    }

    @Test
    public void parentTicksTheTeachersGroupOrOneTeacherAndOpensTheChatWithThem() {
        StubServer server = TestSupport.server();
        String teacher = String.valueOf(server.store.account("13900000001").id);
        String head = String.valueOf(server.store.account("13900000002").id);
        TestSupport.login("13800000003", "parent1", true);
        XC_ContactsActivity a = Robolectric.setupActivity(XC_ContactsActivity.class);
        assertEquals("老师来信", ((TextView) a.findViewById(R.id.xc_id_titlebar_center_textview)).getText().toString());
        awaitText(a, "李老师");
        // The parent's own name is not listed among the contacts.
        assertTrue(texts(a.getWindow().getDecorView(), "张可可妈妈").isEmpty());

        // Ticking the group ticks every member, and the ids come out in list order joined by a
        // comma.
        tick(a, "老师", R.id.xc_jzh_fragment_contacts_select_out).performClick();
        layout(a);
        assertTicked(true, tick(a, "李老师", R.id.xc_jzh_fragment_contacts_select_imageview_in));
        assertTicked(true, tick(a, "周园长", R.id.xc_jzh_fragment_contacts_select_imageview_in));
        assertEquals(teacher + "," + head, confirm(a));

        // unticking one person unticks the group; the chat is with the ones still ticked
        tick(a, "周园长", R.id.xc_jzh_fragment_contacts_select_imageview_in).performClick();
        layout(a);
        assertTicked(false, tick(a, "老师", R.id.xc_jzh_fragment_contacts_select_out));
        assertEquals(teacher, confirm(a));

        tick(a, "李老师", R.id.xc_jzh_fragment_contacts_select_imageview_in).performClick();
        // With no one ticked, the chat does not open and a toast says contacts cannot be empty.
        assertNull(confirm(a));
        assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());

        // the parents' group holds nobody else: ticking it ticks no one
        tick(a, "家长", R.id.xc_jzh_fragment_contacts_select_out).performClick();
        layout(a);
        assertTicked(true, tick(a, "家长", R.id.xc_jzh_fragment_contacts_select_out));
        assertNull(confirm(a));
    }

    @Test
    public void parentSendsATextSeesItOnTheRightAndTheTeacherSeesItOnTheLeft() throws Exception {
        StubServer server = TestSupport.server();
        server.setNow(1404819090000L);
        long teacher = server.store.account("13900000001").id;
        TestSupport.login("13800000003", "parent1", true);
        XC_ChatActivity chat = chatWith(teacher);
        assertEquals("老师来信", ((TextView) chat.findViewById(R.id.xc_id_titlebar_center_textview)).getText().toString());
        EditText edit = (EditText) chat.findViewById(R.id.xc_id_fragment_bottom_edit);
        edit.setText("明天几点接孩子？");
        // The IME send action sends the message without a send button.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TextView mine = awaitText(chat, "明天几点接孩子？");
        assertTrue(isRight(mine));
        // The input box is emptied after sending.
        assertEquals("", edit.getText().toString());
        // The row shows the stub clock set above as the literal millisecond string.
        assertFalse(texts(chat.getWindow().getDecorView(), "1404819090000").isEmpty());

        // a reply arrives through the poll every GAP_TIME
        String[] session = server.store.login(server.store.account("13900000001"));
        post("sessionId=" + session[1] + "&receiver=" + server.store.account("13800000003").id
                + "&msgType=0&message=" + URLEncoder.encode("下午四点", "UTF-8"));
        // Moves the main looper clock on by one poll interval so that the pending poll runs and
        // fetches the reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(XC_ChatActivity.GAP_TIME));
        assertFalse(isRight(awaitText(chat, "下午四点")));
        chat.finish();

        // Seen from the teacher, the title changes and the two messages swap sides.
        TestSupport.login("13900000001", "teacher1", false);
        XC_ChatActivity other = chatWith(server.store.account("13800000003").id);
        assertEquals("家长来信", ((TextView) other.findViewById(R.id.xc_id_titlebar_center_textview)).getText().toString());
        assertFalse(isRight(awaitText(other, "明天几点接孩子？")));
        assertTrue(isRight(awaitText(other, "下午四点")));
    }

    private static void post(String form) throws Exception {
        // Posts a form to the exchange endpoint as another client would. The reply must report
        // result 0.
        HttpURLConnection c = (HttpURLConnection) new URL("http://media.example/growup/?r=api/exchange&appId=2").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"result\":0"));
    }

    @Test
    public void teacherSendsAnAlbumPictureAndOpensItFullSize() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.login("13900000001", "teacher1", false);
        final XC_ChatActivity chat = chatWith(server.store.account("13800000003").id);
        // Lets the fragments finish attaching before their buttons are used.
        idle();
        // The photo button reveals the local-album choice, which then starts an ACTION_PICK
        // request.
        chat.findViewById(R.id.xc_id_fragment_bottom_right_photo).performClick();
        assertTrue(chat.findViewById(R.id.xc_id_fragment_photo_local_imageview).isShown());
        chat.findViewById(R.id.xc_id_fragment_photo_local_imageview).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(chat.getCacheDir(), "garden.png");
        OutputStream out = new FileOutputStream(photo);
        out.write(PNG);
        out.close();
        // Delivers the file's URI as the picker's result, as if the user had chosen it.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        final List<View> pictures = new ArrayList<View>();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                layout(chat);
                // Own picture rows are collected on every pass; the last one found is the newest
                // message.
                pictures.addAll(shown(chat.getWindow().getDecorView(), R.id.xc_jzh_id_adapter_right_content_imageview));
                return !pictures.isEmpty();
            }
        });
        pictures.get(pictures.size() - 1).performClick();
        Intent show = shadowOf(chat).getNextStartedActivity();
        assertEquals(XC_ShowPictureActivity.class.getName(), show.getComponent().getClassName());
        String url = show.getStringExtra("url");
        // The URL's suffix after FILES_URL is the server's file key, and the stored bytes must
        // equal the picked ones.
        assertTrue(url, url.startsWith(StubServer.FILES_URL));
        assertArrayEquals(PNG, server.file(url.substring(StubServer.FILES_URL.length())));

        // Opens the full-size screen from the same intent and waits until its image is set.
        final XC_ShowPictureActivity full = Robolectric.buildActivity(XC_ShowPictureActivity.class, show).setup().get();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) full.findViewById(R.id.show_pic_imageview)).getDrawable() != null;
            }
        });
    }

    @Test
    public void parentHoldsToTalkAndTheVoiceIsSent() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.login("13800000003", "parent1", true);
        final XC_ChatActivity chat = chatWith(server.store.account("13900000001").id);
        idle();
        // Switches the bottom bar from typing to the hold-to-talk button.
        chat.findViewById(R.id.xc_id_fragment_bottom_show_recoder).performClick();
        View hold = chat.findViewById(R.id.xc_id_fragment_bottom_recoder_button);
        assertTrue(hold.isShown());
        long t = SystemClock.uptimeMillis();
        // Pressing down starts the recording.
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Robolectric's recorder writes no audio: the voice is written where it records to
        Field recorder = XCBottomChatFragment.class.getDeclaredField("recorder");
        // The bottom bar fragment is found by its container id, and its private recorder field
        // gives the shadow's output path.
        recorder.setAccessible(true);
        Object bar = chat.getSupportFragmentManager().findFragmentById(R.id.xc_id_model_bottombar);
        OutputStream out = new FileOutputStream(shadowOf((MediaRecorder) recorder.get(bar)).getOutputPath());
        // Writes nine bytes where the recorder records; the uploaded file must later have the same
        // length.
        out.write(new byte[] { '#', '!', 'A', 'M', 'R', '\n', 1, 2, 3 });
        out.close();
        // The release carries an event time 1500 ms after the press.
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, 10, 0));
        final List<View> rows = new ArrayList<View>();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                layout(chat);
                rows.addAll(shown(chat.getWindow().getDecorView(), R.id.xc_jzh_id_adapter_right_content_imageview));
                return !rows.isEmpty();
            }
        });
        ImageView icon = (ImageView) rows.get(rows.size() - 1);
        // A voice row shows the voice icon, and its tag holds the uploaded file's URL.
        assertEquals(R.drawable.xc_d_chat_voice, shadowOf(icon.getDrawable()).getCreatedFromResId());
        String url = (String) icon.getTag();
        assertEquals(9, server.file(url.substring(StubServer.FILES_URL.length())).length);
    }

    @Test
    public void parentMenuOpensItsEntriesAndReturnsToTheParentingTab() {
        TestSupport.login("13800000003", "parent1", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first content icon on the home tab starts the interaction menu, which is built from
        // that intent.
        main.get().findViewById(R.id.fragment_index_contenicon_tv1).performClick();
        Intent menu = shadowOf(main.get()).getNextStartedActivity();
        SINKI_InteractionActivity a = Robolectric.buildActivity(SINKI_InteractionActivity.class, menu).setup().get();
        assertEquals("家园互动", ((TextView) a.findViewById(R.id.xc_id_titlebar_center_textview)).getText().toString());
        assertEquals("老师来信", ((TextView) a.findViewById(R.id.tv_jiazlx)).getText().toString());
        // The two arrays pair each menu entry with the screen it must start; each click takes one
        // intent off the queue.
        int[] entries = { R.id.sinki_jzh_class_ll, R.id.xc_jzh_id_jiazlx_layout, R.id.sk_jzh_id_safe_transport_layout };
        Class<?>[] screens = { SINKI_ClassNotifyActivity.class, XC_ContactsActivity.class, SafeInfoActivity.class };
        for (int i = 0; i < entries.length; i++) {
            assertTrue(a.findViewById(entries[i]).isShown());
            a.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        a.findViewById(R.id.sk_jzh_id_parenting_layout).performClick();
        // The parenting entry closes the menu instead of starting a screen.
        assertTrue(a.isFinishing());
        // Bringing the main screen back selects the second tab, and the ResumeFrom key then reads
        // as empty.
        main.pause().stop().restart().start().resume();
        idle();
        assertTrue(((RadioButton) main.get().findViewById(R.id.xc_id_tab_item2)).isChecked());
        assertEquals("", XCApplication.base_sp.getString("ResumeFrom"));
    }

    @Test
    public void teacherMenuShowsLettersFromParentsWithoutTheSafePickup() {
        TestSupport.login("13900000001", "teacher1", false);
        SINKI_InteractionActivity a = Robolectric.setupActivity(SINKI_InteractionActivity.class);
        assertEquals("家长来信", ((TextView) a.findViewById(R.id.tv_jiazlx)).getText().toString());
        // The teacher's menu hides the safe-pickup entry entirely (GONE) but keeps the letters
        // entry.
        assertEquals(View.GONE, a.findViewById(R.id.sk_jzh_id_safe_transport_layout).getVisibility());
        assertTrue(a.findViewById(R.id.xc_jzh_id_jiazlx_layout).isShown());
    }
}

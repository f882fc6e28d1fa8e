package com.fenvozo.parentclub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvozo.parentclub.activity.LoginActivity;
import com.fenvozo.parentclub.application.MainActivity;
import com.fenvozo.parentclub.utils.KeyBean;
import com.sytetix.android.fw.general.application.XCApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Shared steps of the tests: the server stand-in, waiting for calls, logging in through the login screen. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Every helper goes through this, so the server is up before the app calls it.
     */
    public static StubServer server() {
        return StubServer.start();
    }

    /** Runs the main looper until the condition holds (calls finish on background threads and post back). */
    public static void await(Callable<Boolean> condition) {
        // 15 s of wall-clock time, because the calls run on real background threads, not on looper
        // time.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                // Checked before each sleep, so a condition that already holds costs no wait.
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                // The sleep gives background threads real time; idle() then runs what they posted
                // to the main looper.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            // Wraps exceptions from the condition. The timeout's AssertionError is an Error, not
            // an Exception, so it passes through unwrapped.
            throw new AssertionError(e);
        }
    }

    /** Logs in through LoginActivity as a parent or a teacher and waits until the screen closes. */
    public static void login(String phone, String password, boolean parent) {
        server();
        final ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity a = c.get();
        // The role is picked before the fields are filled: rb1 for a parent, rb2 for a teacher.
        a.findViewById(parent ? R.id.login_rb1 : R.id.login_rb2).performClick();
        ((EditText) a.findViewById(R.id.login_account_edt)).setText(phone);
        ((EditText) a.findViewById(R.id.login_pw_edt)).setText(password);
        a.findViewById(R.id.login_login_btn).performClick();
        // A refused login never finishes the screen, so it fails here after the 15 s timeout.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return c.get().isFinishing();
            }
        });
    }

    /** Runs the main looper a little further, so that posted work and layout passes happen. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts of the TextViews shown under root, one a line. */
    public static String shownText(View root) {
        StringBuilder sb = new StringBuilder();
        // isShown() needs every ancestor to be visible, so text under hidden groups is left out.
        // Order is depth first.
        if (root instanceof TextView && root.isShown()) {
            sb.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sb.append(shownText(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The first shown TextView under root with exactly this text, or null. */
    public static View withText(View root, String text) {
        // The first match in depth-first order wins.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** A picture file (a copy of a PNG of the app's res) named name in the app's cache. */
    public static File picture(Activity a, String name) throws Exception {
        File f = new File(a.getCacheDir(), name);
        // The path is relative to the working directory, which must be the module directory.
        // REPLACE_EXISTING lets the same name be reused.
        Files.copy(new File("src/main/res/drawable/zan_a.png").toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return f;
    }

    /** Picks a picture through the album entry of the photo popup that the screen has just opened (the album answers with the file's Uri). */
    public static void pickPicture(Activity a, File picture) {
        // Needs the photo popup to be the latest one opened; any later popup would be searched
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_localAlbum).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        // Answers the album request with RESULT_OK and the file's Uri in the data.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }

    /**
     * Opens the main tabs once the server date (the stand-in's clock) has come, the parenting tab, and
     * taps its entry at position (0 holiday show, 1 fun topics, 2 guess, 3 weekly star); returns the
     * intent of the screen that the entry starts.
     */
    public static Intent parentingEntry(int position) {
        // The server clock formatted in the default zone, which must match how the app stores
        // SYSTEM_DATE.
        final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(server().now()));
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the server date the tab falls back to the device date, so the helper waits until
        // MainActivity has stored it.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return today.equals(XCApplication.base_sp.getString(KeyBean.SYSTEM_DATE));
            }
        });
        ((RadioButton) main.findViewById(R.id.xc_id_tab_item2)).setChecked(true);
        settle();
        GridView grid = (GridView) main.findViewById(R.id.qinzi_menu_grid_view);
        // The child index equals the position only while the grid is not scrolled. The position is
        // passed as the id too.
        grid.performItemClick(grid.getChildAt(position), position, position);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // peek leaves the intent queued for the get below.
                return shadowOf(main).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(main).getNextStartedActivity();
    }

    /** Sets the stand-in's clock (the server date) to a local date and time such as "2030-04-02T10:00". */
    public static void today(String dateTime) {
        // Read in the default zone. WeeklyStarTest sets that zone to Asia/Shanghai in @Before.
        server().setNow(LocalDateTime.parse(dateTime).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    /** Waits until the screen shows text. */
    public static void awaitText(final Activity a, final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shownText(a.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /** Waits until no request that shows the loading dialog is running, so that no late reply reaches the next test. */
    public static void awaitQuiet() {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Quiet means no dialog was ever shown, or the latest one is dismissed.
                return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }
}

/*
 * Runs the app's start sequence. The splash finishes after its delay and starts the next screen:
 * the welcome screen until its button records the install, and the main tabs after that. Each
 * screen is built from the intent the previous one started. The second test stops the server so
 * the date request never answers, and restarts it afterwards for later tests.
 */
package com.fenvozo.parentclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.fenvozo.parentclub.activity.SINKI_AppStartActivity;
import com.fenvozo.parentclub.activity.WelcomeActivity;
import com.fenvozo.parentclub.application.MainActivity;
import com.sytetix.android.fw.general.application.XCApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/** The start: splash, welcome on the first run, then the main tabs; the splash alone on the next run. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent splash() {
        SINKI_AppStartActivity start = Robolectric.setupActivity(SINKI_AppStartActivity.class);
        // Two seconds of looper time let the splash's delayed start run, after which the splash
        // must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(start.isFinishing());
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsWelcomeThenTabsAndTheNextRunGoesStraightToTabs() {
        // Starts the server before the splash runs.
        TestSupport.server();
        Intent next = splash();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        welcome.findViewById(R.id.welcome_btn).performClick();
        // The welcome button must store isInstall as false; passing true as the default makes a
        // missing key fail the check.
        assertFalse(XCApplication.base_sp.getBoolean("isInstall", true));
        next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.fragment_index_contenicon_tv1).isShown());
        ((RadioButton) main.findViewById(R.id.xc_id_tab_item3)).setChecked(true);
        // Tab switches take effect through posted work, so the looper runs before each visibility
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.jzh_person_out_rl).isShown());
        ((RadioButton) main.findViewById(R.id.xc_id_tab_item1)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.fragment_index_contenicon_tv1).isShown());
        assertFalse(main.findViewById(R.id.jzh_person_out_rl).isShown());

        // With isInstall now false, the same splash goes straight to the main tabs.
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void parentingTabFallsBackToTheDeviceDateWhenTheServerDateNeverCame() {
        // With the server stopped, the date request gets no reply, so the parenting tab has to be
        // shown without a server date.
        StubServer.stop();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((RadioButton) main.findViewById(R.id.xc_id_tab_item2)).setChecked(true);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.findViewById(R.id.qinzi_menu_grid_view).isShown());
        } finally {
            // Restarts the server even when the test fails, so later tests find it running.
            TestSupport.server();
        }
    }
}

/*
 * Drives the app screen by screen and prints the visible text of each. StubServer runs for the
 * whole method, and the launch is repeated twice against it. show builds and idles each activity
 * and prints it. The loop then takes the activity that screen started; when it started none, the
 * loop clicks the welcome button or cycles the tabs. It stops at a screen that starts nothing.
 * print walks the decor view through collect, gathering the text of each shown, non-empty
 * TextView.
 */
package com.fenvozo.parentclub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The start command's launcher, not a test: Robolectric plays the phone. It starts the server stand-in, launches the
 * manifest's launcher activity and follows the app's own way (splash, welcome on a new install, main tabs), printing
 * what each screen shows; then it starts the app again, as a user would the next day.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        StubServer.start();
        // Both passes run in the same Robolectric application, so whatever the first pass stored
        // stays in place for the second.
        for (String run : new String[] {"new install", "second start"}) {
            System.out.println("===== " + run + " =====");
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity screen = show(launch);
            while (screen != null) {
                // Pops the intent this screen has started, or gives null. show has already
                // advanced the clock two seconds, so a timed hand-off has had its chance to fire.
                Intent next = shadowOf(screen).getNextStartedActivity();
                // The welcome button is clicked only when the screen has started nothing by
                // itself.
                if (next == null && screen.findViewById(R.id.welcome_btn) != null) {
                    screen.findViewById(R.id.welcome_btn).performClick();
                    next = shadowOf(screen).getNextStartedActivity();
                }
                if (next == null && screen.findViewById(R.id.xc_id_tab_group) != null) {
                    // Visiting item2, item3 and then item1 leaves the screen back on the first
                    // tab.
                    for (int tab : new int[] {R.id.xc_id_tab_item2, R.id.xc_id_tab_item3, R.id.xc_id_tab_item1}) {
                        ((RadioButton) screen.findViewById(tab)).setChecked(true);
                        idle();
                        print(screen, "tab " + ((RadioButton) screen.findViewById(tab)).getText());
                    }
                }
                // next is not updated after cycling the tabs, so a tab screen that starts nothing
                // ends the pass.
                screen = next == null ? null : show(next);
            }
        }
        StubServer.stop();
    }

    private static Activity show(Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // it is idled.
        Activity a = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle();
        print(a, a.getClass().getSimpleName());
        // Moves the main looper's clock two seconds ahead, so posts delayed by up to that much run
        // before the next intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return a;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // This needs an explicit component. An intent without one makes getComponent() null
            // and throws a NullPointerException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle() {
        // Runs 50 rounds of idling with a 20 ms sleep between them, about one second of real time.
        // This gives work posted to the main looper from other threads time to arrive and run.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt stops the waiting early without raising an error.
                return;
            }
        }
    }

    private static void print(Activity a, String name) {
        StringBuilder texts = new StringBuilder();
        collect(a.getWindow().getDecorView(), texts);
        System.out.println("--- " + name + ":" + texts);
    }

    private static void collect(View v, StringBuilder out) {
        // isShown is false when this view or any ancestor is hidden, so a hidden subtree is
        // skipped whole.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Two labels "A" and "B" produce " [A] [B]", which print puts after the screen name.
            out.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}

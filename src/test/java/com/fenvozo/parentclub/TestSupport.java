package com.fenvozo.parentclub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.fenvozo.parentclub.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Shared steps of the job tests: the server stand-in, waiting for calls, logging in through the login screen. */
public final class TestSupport {

    private TestSupport() {
    }

    public static StubServer server() {
        return StubServer.start();
    }

    /** Runs the main looper until the condition holds (calls finish on background threads and post back). */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through LoginActivity as a parent or a teacher and waits until the screen closes. */
    public static void login(String phone, String password, boolean parent) {
        server();
        final ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity a = c.get();
        a.findViewById(parent ? R.id.login_rb1 : R.id.login_rb2).performClick();
        ((EditText) a.findViewById(R.id.login_account_edt)).setText(phone);
        ((EditText) a.findViewById(R.id.login_pw_edt)).setText(password);
        a.findViewById(R.id.login_login_btn).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return c.get().isFinishing();
            }
        });
    }
}

/*
 * Robolectric tests that drive the account screens against a stub server and check both sides:
 * toasts, text fields, started intents and dialogs on the client, and the records kept in the
 * server's Store. Each test starts from TestSupport.server() and logs in through TestSupport.login
 * where it needs a session. Session values are read back from XCApplication.base_sp. Replies
 * arrive asynchronously, so checks that depend on them poll a Callable through TestSupport.await
 * instead of asserting at once. The small static helpers wrap view lookups, toast matching and the
 * started-activity queue.
 */
package com.fenvozo.parentclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvozo.parentclub.activity.LoginActivity;
import com.fenvozo.parentclub.activity.SINKI_PersonDataActivity;
import com.fenvozo.parentclub.activity.SINKI_RegisterActivity;
import com.fenvozo.parentclub.activity.XieYiActivity;
import com.fenvozo.parentclub.application.MainActivity;
import com.fenvozo.parentclub.utils.KeyBean;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.dialog.XCPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import stubserver.Store;
import stubserver.StubServer;

/** Accounts: register, log in as parent or teacher, log out, profile, server date and update offer. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Sets the text directly instead of sending key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Compares against the latest toast only, so an earlier toast with other text does not end the
     * wait.
     */
    private static void awaitToast(final String text) {
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static Bitmap shown(ImageView v) {
        // The cast assumes a BitmapDrawable; any other drawable type throws ClassCastException.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    private static Intent next(Activity a) {
        // Robolectric removes the intent it returns from its queue, so each call yields the next
        // started activity, or null when none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    private static AlertDialog openRoster(SINKI_RegisterActivity reg) {
        // The previous dialog is recorded so that the wait ends only on a newly shown one that
        // already has its list.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        reg.findViewById(R.id.choice_name_tv).performClick();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d != before && d.isShowing() && d.getListView() != null;
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void registerWithARosterChildThenLogInWithTheNewAccount() {
        StubServer server = TestSupport.server();
        final SINKI_RegisterActivity reg = Robolectric.setupActivity(SINKI_RegisterActivity.class);
        reg.findViewById(R.id.xieyi).performClick();
        assertEquals(XieYiActivity.class.getName(), next(reg).getComponent().getClassName());
        // A ten-digit number fails the phone check locally, so the roster is never requested and
        // the format toast appears at once.
        type(reg, R.id.login_phone_edt, "1380000000");
        reg.findViewById(R.id.choice_name_tv).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.login_phone_edt, "13800000001");
        type(reg, R.id.login_account_edt, "110101201001010022");
        type(reg, R.id.login_pw_edt, "hong88");
        // the roster dismissed with cancel chooses no child: the server refuses the registration
        AlertDialog roster = openRoster(reg);
        roster.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        reg.findViewById(R.id.register_commit_btn).performClick();
        awaitToast("请选择花名册中的孩子");
        // The refused registration leaves no account under that phone.
        assertNull(server.store.account("13800000001"));

        roster = openRoster(reg);
        // The roster has two entries, and index 1 is picked.
        assertEquals(2, roster.getListView().getCount());
        assertEquals("王小红", roster.getListView().getItemAtPosition(1));
        shadowOf(roster).clickOnItem(1);
        roster.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted main-thread work so that the picked name is written into the field
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王小红", text(reg, R.id.choice_name_tv));
        reg.findViewById(R.id.register_commit_btn).performClick();
        // A successful registration finishes the screen, so waiting for isFinishing waits for the
        // server's reply.
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return reg.isFinishing();
            }
        });
        Store.Account a = server.store.account("13800000001");
        // The store records the chosen child's id, the card number and a SHA-1 of the password
        // rather than the password itself.
        assertEquals(1002, a.childId);
        assertEquals("110101201001010022", a.cardNo);
        assertEquals(Store.sha1("hong88"), a.passwordSha1);
        SINKI_RegisterActivity again = Robolectric.setupActivity(SINKI_RegisterActivity.class);
        type(again, R.id.login_phone_edt, "13800000001");
        type(again, R.id.login_pw_edt, "other99");
        // A second registration with the same phone is rejected, and the screen stays open.
        again.findViewById(R.id.register_commit_btn).performClick();
        awaitToast("该手机号已注册");
        assertFalse(again.isFinishing());

        TestSupport.login("13800000001", "hong88", true);
        assertEquals("王小红爸爸", XCApplication.base_sp.getString(KeyBean.USER_NAME));
        // The saved token must map back to the very account record created above.
        assertEquals(a, server.accountByToken(XCApplication.base_sp.getString(KeyBean.TOKEN)));
        assertTrue(XCApplication.base_sp.getBoolean(KeyBean.IS_PARENT));

        // the next visit prefills the account; the saved-accounts popup fills emptied fields again
        ActivityController<LoginActivity> lc = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = lc.get();
        assertEquals("13800000001", text(login, R.id.login_account_edt));
        type(login, R.id.login_account_edt, "");
        type(login, R.id.login_pw_edt, "");
        // Opens the shared XCPop popup of saved accounts. It holds one row because only this
        // account has logged in.
        login.findViewById(R.id.login_show).performClick();
        XCPop pop = XCPop.getXCPopInstance();
        assertTrue(pop.popup_window.isShowing());
        ListView list = (ListView) pop.popup_layout.findViewById(R.id.test_listview);
        assertEquals(1, list.getCount());
        // Builds the row view from the adapter and clicks it as a tap would; the popup closes and
        // both fields are filled.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertFalse(pop.popup_window.isShowing());
        assertEquals("13800000001", text(login, R.id.login_account_edt));
        assertEquals("hong88", text(login, R.id.login_pw_edt));
        // the shared popup holder lets go of a closed login screen's popup
        lc.pause().stop().destroy();
        assertNull(pop.popup_layout);
    }

    @Test
    public void teacherLogsInWithAppId2AfterEmptyFieldsAndAWrongPassword() {
        StubServer server = TestSupport.server();
        final ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = c.get();
        View go = login.findViewById(R.id.login_login_btn);
        // With both fields empty, the first check names the phone and user-name field.
        go.performClick();
        assertEquals("请输入手机号和用户名", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_account_edt, "13900000001");
        go.performClick();
        // With only the phone filled, the password check fires next.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // Picks the second role radio before the teacher's credentials are sent.
        login.findViewById(R.id.login_rb2).performClick();
        type(login, R.id.login_pw_edt, "teacher2");
        go.performClick();
        awaitToast("密码错误");
        // A wrong password leaves the login screen open.
        assertFalse(login.isFinishing());

        type(login, R.id.login_pw_edt, "teacher1");
        server.store.forceUpdate = null; // a reply without forceUpdate still logs in
        // try/finally puts forceUpdate back to 0 even if the wait fails, so later tests see the
        // store's usual reply.
        try {
            go.performClick();
            TestSupport.await(new Callable<Boolean>() {
                public Boolean call() {
                    return c.get().isFinishing();
                }
            });
        } finally {
            server.store.forceUpdate = 0;
        }
        assertEquals("李老师", XCApplication.base_sp.getString(KeyBean.USER_NAME));
        assertEquals("TEACHER", XCApplication.base_sp.getString(KeyBean.USER_ROLE));
        // A default of true means the check passes only if false was really written.
        assertFalse(XCApplication.base_sp.getBoolean(KeyBean.IS_PARENT, true));
        assertEquals("13900000001", server.accountByToken(XCApplication.base_sp.getString(KeyBean.TOKEN)).phone);
    }

    @Test
    public void personTabShowsNameAvatarAndRoleRowsThenLogsOut() throws Exception {
        StubServer server = TestSupport.server();
        // A 20x20 PNG is stored as the account's logo before logging in.
        Bitmap logo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.store.account("13900000003").logoUrl = server.saveUpload(new StubServer.Upload("agent.png", "image/png", png.toByteArray()));
        TestSupport.login("13900000003", "agent1", false);
        // The logo URL is blanked after login, so the avatar checked below can only come from what
        // the login reply carried.
        server.store.account("13900000003").logoUrl = "";
        String token = XCApplication.base_sp.getString(KeyBean.TOKEN);
        assertTrue(server.accountByToken(token) != null);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = c.get();
        ((RadioButton) main.findViewById(R.id.xc_id_tab_item3)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("城东代理", text(main, R.id.jzh_person_username_tv));
        // This account gets the statistics row and not the order row.
        assertTrue(main.findViewById(R.id.dailitongji).isShown());
        assertFalse(main.findViewById(R.id.jzh_person_order_rl).isShown());
        final ImageView img = (ImageView) main.findViewById(R.id.jzh_person_img);
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return shown(img).getWidth() == 20; // the round crop of the 20x20 logo
            }
        });

        main.findViewById(R.id.jzh_person_out_rl).performClick();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                Intent i = next(main);
                return i != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
            }
        });
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // Logging out invalidates the token on the server too.
        assertNull(server.accountByToken(token));
        // After logout the avatar is back to the default drawable; sameAs compares pixels.
        assertTrue(shown(img).sameAs(BitmapFactory.decodeResource(main.getResources(), R.drawable.yuan)));
        // Cycling the activity through restart refreshes the tab, which now shows no user name.
        c.pause().stop().restart().start().resume();
        assertEquals("", text(main, R.id.jzh_person_username_tv));
        main.findViewById(R.id.jzh_person_data_rl).performClick();
        // While logged out, the profile row sends the user to login.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void profileSendsALoggedOutUserToLoginAndShowsParentOnlyEntriesToParents() {
        TestSupport.server();
        SINKI_PersonDataActivity p = Robolectric.setupActivity(SINKI_PersonDataActivity.class);
        // Opening the profile with no session starts the login screen during setup.
        assertEquals(LoginActivity.class.getName(), next(p).getComponent().getClassName());

        TestSupport.login("13800000003", "parent1", true);
        p = Robolectric.setupActivity(SINKI_PersonDataActivity.class);
        // With a session, no redirect is started.
        assertNull(next(p));
        assertEquals("张可可妈妈", text(p, R.id.sk_jzh_person_data_name));
        assertEquals("13800000003", text(p, R.id.sk_jzh_person_data_phone));
        assertEquals("110101198801010033", text(p, R.id.sk_jzh_person_data_num));
        assertEquals("阳光幼儿园", text(p, R.id.sk_jzh_person_data_school));
        assertEquals("大一班", text(p, R.id.sk_jzh_person_data_class));
        // Both parent-only entries are visible for the parent account.
        assertTrue(p.findViewById(R.id.sk_jzh_person_data_add).isShown());
        assertTrue(p.findViewById(R.id.sk_jzh_person_data_bb).isShown());

        TestSupport.login("13900000002", "school1", false);
        p = Robolectric.setupActivity(SINKI_PersonDataActivity.class);
        assertEquals("周园长", text(p, R.id.sk_jzh_person_data_name));
        // They are hidden for the school account.
        assertFalse(p.findViewById(R.id.sk_jzh_person_data_add).isShown());
        assertFalse(p.findViewById(R.id.sk_jzh_person_data_bb).isShown());
    }

    @Test
    public void mainSavesTheServerDateAndOffersANewerVersionWhoseDownloadFailsTheSignatureCheck() throws Exception {
        final StubServer server = TestSupport.server();
        // The installed versionCode sets the server's version, so equal values offer no update and
        // installed + 1 offers one.
        int installed = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.fenvozo.parentclub", 0).versionCode;
        long day = 1434369600000L; // 2015-06-15 12:00 UTC
        server.setNow(day);
        server.store.appVer = installed;
        Robolectric.setupActivity(MainActivity.class);
        // The expected text uses the test JVM's default time zone.
        final String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(day));
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return date.equals(XCApplication.base_sp.getString(KeyBean.SYSTEM_DATE));
            }
        });
        server.setNow(-1);
        // With equal versions, no dialog has appeared.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.store.appVer = installed + 1;
        final MainActivity main;
        // try/finally resets appVer so the higher version does not leak into other tests if the
        // wait fails.
        try {
            main = Robolectric.setupActivity(MainActivity.class);
            TestSupport.await(new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowAlertDialog.getLatestAlertDialog() != null;
                }
            });
        } finally {
            server.store.appVer = installed;
        }
        final AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本可以更新!", shadowOf(offer).getMessage().toString());
        // Accepting the offer starts the download.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for a later dialog, not the offer, that is no longer showing.
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != offer && !d.isShowing();
            }
        });
        // Exactly one downloaded package file is expected in external storage, and it holds the
        // stub's fixed text.
        File[] got = Environment.getExternalStorageDirectory().listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.matches("parentclub\\d+\\.apk");
            }
        });
        assertEquals(1, got.length);
        assertEquals("ParentClub update package", new String(Files.readAllBytes(got[0].toPath()), "UTF-8"));
        // No activity is started after the download, so the package is not handed on.
        assertNull(next(main));
    }
}

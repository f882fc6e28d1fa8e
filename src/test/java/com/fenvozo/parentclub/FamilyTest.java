/*
 * Drives the pickup-people and child-data screens under Robolectric against the stub server. Each
 * test logs in, builds a screen from the intent the previous screen started, fills in fields, and
 * then checks toasts, list rows and the files the server stored. Lists are read by rendering each
 * adapter row into a name|relation|phone|card string, and screens that reload from the server are
 * polled rather than asserted at once. The photo steps need two helpers: the MediaScanner provider
 * and the FileImageDecoder shadow. With them, a file the test writes can come back into the
 * activity as an image.
 */
package com.fenvozo.parentclub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvozo.parentclub.activity.SINKI_BbDataActivity;
import com.fenvozo.parentclub.activity.SINKI_ParentDataActivity;
import com.fenvozo.parentclub.activity.SINKI_ParentDataAddActivity;
import com.fenvozo.parentclub.activity.SINKI_PersonDataActivity;
import com.fenvozo.parentclub.utils.KeyBean;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.fragment.XCJsonBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Parent and baby data: pickup people list, add and edit with photo, the child's data. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FamilyTest.FileImageDecoder.class)
public class FamilyTest {

    /** Robolectric's legacy ImageDecoder lacks SDK 35's file-descriptor entry, which ImageView.setImageURI(file://) takes. */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, src);
        }
    }

    /**
     * Every photo step writes exactly these bytes to disk, and they are later compared with what
     * the server stored, so an upload is checked byte for byte.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);

    /** The device's media scanner, which a file:// capture target goes through (targetSdk 19); it hands the file back. */
    public static class MediaScanner extends ContentProvider {
        public boolean onCreate() { return true; }
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        /**
         * The remaining provider operations are inert: queries and lookups give null, and changes
         * report zero rows.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted UI work such as popup clicks or
        // result handling has finished before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Logs in as the seeded parent and taps a button of the profile page; returns the intent it starts. */
    private static Intent fromProfile(int button) {
        TestSupport.login("13800000003", "parent1", true);
        SINKI_PersonDataActivity p = Robolectric.buildActivity(SINKI_PersonDataActivity.class).setup().get();
        p.findViewById(button).performClick();
        // Robolectric only records the started intent, so callers build the target screen from it
        // themselves.
        return shadowOf(p).getNextStartedActivity();
    }

    /** The pickup people list once it shows a row containing the text; the rows are read as they are shown. */
    private static int row(final SINKI_ParentDataActivity list, final String contains) {
        final ListView lv = (ListView) list.findViewById(R.id.sinki_jzh_parent_data_lv);
        // A one-element array is used because the anonymous Callable can only capture effectively
        // final locals; it stays -1 only if no row ever matched.
        final int[] found = { -1 };
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                    if (rowText(lv, i).contains(contains)) {
                        found[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    private static String rowText(ListView lv, int i) {
        // Each row is rendered afresh with a null convertView, so the text reflects the adapter's
        // current data; because the card number is the last field, searching "|J0001" matches on
        // the card number alone.
        View v = lv.getAdapter().getView(i, null, lv);
        return ((TextView) v.findViewById(R.id.sk_jzh_parent_data_name)).getText() + "|"
                + ((TextView) v.findViewById(R.id.sk_jzh_parent_data_relation)).getText() + "|"
                + ((TextView) v.findViewById(R.id.sk_jzh_parent_data_phone)).getText() + "|"
                + ((TextView) v.findViewById(R.id.sk_jzh_parent_data_no)).getText();
    }

    /** Taps the photo, picks camera or album in the popup and answers the started intent with a small image. */
    private static void pickPhoto(Activity a, int imageId, boolean camera) throws Exception {
        // Registering under MediaStore.AUTHORITY lets the app's media-store calls reach
        // MediaScanner; this is done on every call, before the photo is tapped.
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        a.findViewById(imageId).performClick();
        // The photo chooser is a popup window, and its content view holds both the camera choice
        // and the album choice.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(camera ? R.id.tv_pop_photoUpload : R.id.tv_pop_localAlbum).performClick();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        File f;
        Intent data = null;
        // For the camera, the app names its own output file through EXTRA_OUTPUT and the result
        // carries no data intent; for the album, the picked file's Uri comes back as the result
        // data.
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
            f = new File(((Uri) started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        } else {
            assertEquals(Intent.ACTION_PICK, started.intent.getAction());
            f = new File(a.getCacheDir(), "album.png");
            data = new Intent().setData(Uri.fromFile(f));
        }
        // The capture target's directory may not exist yet, so it is created before the image is
        // written.
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(PNG);
        out.close();
        // RESULT_OK, with data that is null for the camera, drives the activity's result handling;
        // the idle that follows lets that handling finish.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data);
        idle();
    }

    private static void save(final Activity a) {
        // The right title-bar button is the save action; the activity finishing is taken as the
        // sign that the save went through, and callers check the toast afterwards.
        a.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    private static byte[] served(String url) {
        // Only URLs under the stub's files prefix are accepted, and the remainder is the key into
        // the server's stored files; for example, FILES_URL + "a.png" looks up "a.png".
        assertTrue(url, url.startsWith(StubServer.FILES_URL));
        return TestSupport.server().file(url.substring(StubServer.FILES_URL.length()));
    }

    @Test
    public void addPickupPersonWithPhotoThenSeeItListed() throws Exception {
        // The add button on the profile page leads to the pickup-people list, not straight to the
        // add form.
        Intent next = fromProfile(R.id.sk_jzh_person_data_add);
        ActivityController<SINKI_ParentDataActivity> lc = Robolectric.buildActivity(SINKI_ParentDataActivity.class, next).setup();
        assertEquals("家长信息", text(lc.get(), R.id.xc_id_titlebar_center_textview));
        row(lc.get(), "|J0001"); // the seeded pickup person (the edit test changes all but its card no)

        lc.get().findViewById(R.id.sk_jzh_parent_data_add).performClick();
        next = shadowOf(lc.get()).getNextStartedActivity();
        // The list is paused and stopped while the add screen runs, as on a device;
        // restart().resume() later makes it show the new entry.
        lc.pause().stop();
        SINKI_ParentDataAddActivity add = Robolectric.buildActivity(SINKI_ParentDataAddActivity.class, next).setup().get();
        assertEquals("添加接送人", text(add, R.id.xc_id_titlebar_center_textview));
        ((EditText) add.findViewById(R.id.sk_jzh_parent_data_no)).setText("J0102");
        ((EditText) add.findViewById(R.id.sk_jzh_parent_data_name)).setText("张外婆");
        ((EditText) add.findViewById(R.id.sk_jzh_parent_data_phone)).setText("13800000102");
        ((Spinner) add.findViewById(R.id.sk_jzh_parent_data_spinner)).setSelection(5);
        // Idling after setSelection lets the spinner's selection handling run before the photo
        // step; position 5 is the relation the new row later shows in its second field.
        idle();
        pickPhoto(add, R.id.sk_jzh_parent_data_img, true);
        save(add);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        lc.restart().resume();
        int i = row(lc.get(), "张外婆|外婆|13800000102|J0102");
        ListView lv = (ListView) lc.get().findViewById(R.id.sinki_jzh_parent_data_lv);
        // The row's bean carries the photo URL under "pic", and the server must hold exactly the
        // PNG that the camera step wrote.
        assertArrayEquals(PNG, served(((XCJsonBean) lv.getItemAtPosition(i)).getString("pic")));
    }

    @Test
    public void editPickupPersonKeepsCardNoAndPhoto() throws Exception {
        ActivityController<SINKI_ParentDataActivity> lc = Robolectric.buildActivity(SINKI_ParentDataActivity.class,
                fromProfile(R.id.sk_jzh_person_data_add)).setup();
        ListView lv = (ListView) lc.get().findViewById(R.id.sinki_jzh_parent_data_lv);
        int i = row(lc.get(), "张大山|");
        // Clicking with a freshly rendered row view opens the edit screen for that row.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, 0);
        Intent next = shadowOf(lc.get()).getNextStartedActivity();
        lc.pause().stop();

        SINKI_ParentDataAddActivity edit = Robolectric.buildActivity(SINKI_ParentDataAddActivity.class, next).setup().get();
        // Idling lets the edit screen finish filling in from the passed row before its fields are
        // read.
        idle();
        assertEquals("修改接送人", text(edit, R.id.xc_id_titlebar_center_textview));
        assertEquals("张大山", text(edit, R.id.sk_jzh_parent_data_name));
        Spinner spinner = (Spinner) edit.findViewById(R.id.sk_jzh_parent_data_spinner);
        // The seeded person's relation is at position 2; it is changed to position 4, which the
        // list then shows as the new relation.
        assertEquals(2, spinner.getSelectedItemPosition());
        ((EditText) edit.findViewById(R.id.sk_jzh_parent_data_name)).setText("张大海");
        ((EditText) edit.findViewById(R.id.sk_jzh_parent_data_phone)).setText("13800000113");
        spinner.setSelection(4);
        idle();
        save(edit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        lc.restart().resume();
        // The card number field is never touched on the edit screen, so it must still be the
        // seeded one.
        i = row(lc.get(), "张大海|外公|13800000113|J0001");
        // No photo was picked during the edit, so the stored pic must stay the empty string.
        assertEquals("", ((XCJsonBean) lv.getItemAtPosition(i)).getString("pic"));
        // The old name must be gone, which shows that the edit replaced the record instead of
        // adding a second one.
        assertEquals(-1, rowIndexOfName(lv, "张大山"));
    }

    private static int rowIndexOfName(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Appending "|" anchors the match to the whole name field, so searching for a shorter
            // name does not hit a longer name that starts with it.
            if (rowText(lv, i).startsWith(name + "|")) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void addRefusesBlankCardNoAndBlankName() {
        TestSupport.login("13800000003", "parent1", true);
        SINKI_ParentDataAddActivity add = Robolectric.buildActivity(SINKI_ParentDataAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.sk_jzh_parent_data_name)).setText("无卡号");
        // The card number is validated before the name: with a name filled in but no card number,
        // the card-number toast is the one shown.
        add.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        assertEquals("接送卡号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.sk_jzh_parent_data_no)).setText("J0199");
        ((EditText) add.findViewById(R.id.sk_jzh_parent_data_name)).setText("  ");
        // A name made only of spaces counts as blank.
        add.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        idle();
        // Neither refusal may finish the screen or start another one.
        assertFalse(add.isFinishing());
        assertEquals(null, shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void childDataIsShownEditedAndSavedWithPhoto() throws Exception {
        Intent next = fromProfile(R.id.sk_jzh_person_data_bb);
        final SINKI_BbDataActivity bb = Robolectric.buildActivity(SINKI_BbDataActivity.class, next).setup().get();
        // The child's data arrives from the server asynchronously, so the test waits for the name
        // before asserting the other fields.
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return "张可可".equals(text(bb, R.id.sk_jzh_person_data_name));
            }
        });
        assertEquals("幼儿信息", text(bb, R.id.xc_id_titlebar_center_textview));
        // The name field is disabled, so the child's name cannot be edited on this screen.
        assertFalse(bb.findViewById(R.id.sk_jzh_person_data_name).isEnabled());
        assertEquals("女", text(bb, R.id.sk_jzh_person_data_sex));
        assertEquals("110101202001010021", text(bb, R.id.sk_jzh_person_data_num));
        assertEquals("阳光路1号", text(bb, R.id.sk_jzh_person_data_school));
        assertEquals("13800000003", text(bb, R.id.sk_jzh_person_data_phone));

        ((EditText) bb.findViewById(R.id.sk_jzh_person_data_phone)).setText(" ");
        // A phone made only of whitespace is rejected with the empty-phone toast, and no save
        // happens.
        bb.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        assertEquals("手机不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) bb.findViewById(R.id.sk_jzh_person_data_sex)).setText("男");
        ((EditText) bb.findViewById(R.id.sk_jzh_person_data_num)).setText("110101202001010056");
        ((EditText) bb.findViewById(R.id.sk_jzh_person_data_school)).setText("月亮路8号");
        ((EditText) bb.findViewById(R.id.sk_jzh_person_data_phone)).setText("13800000023");
        // The album branch is used here, so the two tests together cover both branches of
        // pickPhoto.
        pickPhoto(bb, R.id.sk_jzh_bb_data_img, false);
        save(bb);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The app keeps the new photo's URL in shared preferences under USER_URL, and that URL
        // must serve the PNG that was picked.
        String pic = XCApplication.base_sp.getString(KeyBean.USER_URL);
        assertArrayEquals(PNG, served(pic));

        // A fresh screen built from the same intent shows the values reloaded from the server, not
        // the edited views of the first screen.
        final SINKI_BbDataActivity again = Robolectric.buildActivity(SINKI_BbDataActivity.class, next).setup().get();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return "月亮路8号".equals(text(again, R.id.sk_jzh_person_data_school));
            }
        });
        assertEquals("男", text(again, R.id.sk_jzh_person_data_sex));
        assertEquals("110101202001010056", text(again, R.id.sk_jzh_person_data_num));
        assertEquals("13800000023", text(again, R.id.sk_jzh_person_data_phone));
        // The server's record for child 1004 must hold the same photo URL that the app saved
        // locally.
        assertEquals(pic, TestSupport.server().store.child(1004).data.getString("pic"));
    }
}

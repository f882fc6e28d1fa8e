/*
 * Robolectric checks of two fixed pages, the agreement and the statement, each read through the
 * shared title bar and its content view.
 */
package com.fenvozo.parentclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.fenvozo.parentclub.activity.SINKI_StatementActivity;
import com.fenvozo.parentclub.activity.XieYiActivity;
import com.sytetix.android.fw.general.application.XCApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The agreement and statement pages. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /**
     * Both pages use the shared title bar, whose centre text is the page title.
     */
    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.xc_id_titlebar_center_textview)).getText().toString();
    }

    @Test
    public void agreementShowsTitleAndTheWholeAssetText() {
        // The runner's application must be XCApplication, which the pages rely on.
        assertTrue(RuntimeEnvironment.getApplication() instanceof XCApplication);
        XieYiActivity a = Robolectric.setupActivity(XieYiActivity.class);
        assertEquals("协议", title(a));
        String text = ((TextView) a.findViewById(R.id.xieyicontent)).getText().toString();
        // More than 100 characters and no literal "null" rule out an empty text or one joined from
        // null pieces.
        assertTrue(text.length() > 100);
        assertFalse(text.contains("null"));
    }

    @Test
    public void statementShowsTitleAndItsLayout() {
        SINKI_StatementActivity a = Robolectric.setupActivity(SINKI_StatementActivity.class);
        assertFalse(title(a).isEmpty());
        assertTrue(a.findViewById(R.id.xc_id_model_content).isShown());
    }
}

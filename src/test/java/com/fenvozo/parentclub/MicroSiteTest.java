/*
 * Robolectric tests of the micro-site WebView pages and the screens around them, using the stub
 * server's accounts. tap logs in, builds MainActivity, can switch to the person tab, taps a view
 * and returns the intent that tap started; open checks that intent's target class and builds the
 * activity. Tests call the page's JavaScript interface "control" directly, then check the
 * WebView's last loaded url, which bar items are visible and what reached OnekeyShare. Search
 * tests open SearchActivity from the page and hand its result back with receiveResult, using the
 * request kept in searchIntent.
 */
package com.fenvozo.parentclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvozo.parentclub.activity.CePingActivity;
import com.fenvozo.parentclub.activity.OrderListActivity;
import com.fenvozo.parentclub.activity.SearchActivity;
import com.fenvozo.parentclub.activity.TongJiActivity;
import com.fenvozo.parentclub.activity.WebviewActivity;
import com.fenvozo.parentclub.application.MainActivity;
import com.fenvozo.parentclub.utils.ApiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import onekeyshare.OnekeyShare;

/** Micro-site pages with their JS bridge, share and search; orders, statistics and the assessment page. */
@RunWith(RobolectricTestRunner.class)
public class MicroSiteTest {

    /**
     * The query a parent's page url must end with for account 13800000003: its ids and names, with
     * the Chinese names percent-encoded by Uri.encode.
     */
    private static final String PARENT = "?uid=4&uname=" + Uri.encode("张可可妈妈") + "&uphone=13800000003&kid=1&kname="
            + Uri.encode("阳光幼儿园") + "&did=501&dname=" + Uri.encode("城东代理");

    private static void idle() {
        // Tasks queued on the main looper run only when it is idled; tests call this after JS
        // calls, spinner selections and tab switches.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, shows the main tabs (the person tab when person) and taps the view id; returns the started intent. */
    private static Intent tap(String phone, String password, boolean parent, boolean person, int id) {
        TestSupport.login(phone, password, parent);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The person tab is tab item 3; idling lets the switch show its page before the tap.
        if (person) {
            ((RadioButton) main.findViewById(R.id.xc_id_tab_item3)).setChecked(true);
            idle();
        }
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A wrong tile or button shows up here as a class mismatch instead of a later failure.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String url(Activity a) {
        // The last url loaded into the WebView, including javascript: urls, which is how the tests
        // see the page's script being called.
        return shadowOf((WebView) a.findViewById(R.id.webview_main)).getLastLoadedUrl();
    }

    private static WebviewActivity.WebAppInterface control(Activity a) {
        // The object registered under the name "control"; calling it directly stands in for the
        // page's own script.
        return (WebviewActivity.WebAppInterface) shadowOf((WebView) a.findViewById(R.id.webview_main)).getJavascriptInterface("control");
    }

    private static boolean shown(Activity a, int id) {
        // Checks only the view's own visibility, not its ancestors' visibility as isShown does.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTileOpensThePageWithTheUsersDetails() {
        WebviewActivity w = open(WebviewActivity.class,
                tap("13800000003", "parent1", true, false, R.id.fragment_index_contenicon_tv2));
        assertEquals("教育培训", text(w, R.id.webview_title_tv));
        // The page url is the micro-site base, then the page path, then the user's query.
        assertEquals(ApiHelper.BaseMicroSiteUrl + "jiaoyu/jiaoyu.html" + PARENT, url(w));
        assertTrue(shown(w, R.id.webview_search_img));
        assertFalse(shown(w, R.id.webview_more_img));
        assertFalse(shown(w, R.id.webview_bottom));
        w.findViewById(R.id.webview_back_img).performClick();
        assertTrue(w.isFinishing());
    }

    @Test
    public void todetailShowsShareAndTakePartThenShareAndTakePartAndBack() {
        WebviewActivity w = open(WebviewActivity.class,
                tap("13800000003", "parent1", true, false, R.id.fragment_index_contenicon_tv3));
        // The arguments are title, image path, url and description, as the share assertions below
        // show.
        control(w).todetail("周末亲子采摘", "/files/microsite.png", "http://web-server.example:8080/microsite/huodong/detail.html?id=3", "和孩子一起摘草莓");
        idle();
        // Detail mode shows share and the take-part bar and hides search.
        assertTrue(shown(w, R.id.webview_more_img));
        assertTrue(shown(w, R.id.webview_bottom));
        assertFalse(shown(w, R.id.webview_search_img));

        w.findViewById(R.id.webview_more_img).performClick();
        OnekeyShare s = OnekeyShare.lastShare;
        assertEquals("周末亲子采摘", s.title);
        assertEquals("和孩子一起摘草莓", s.text);
        assertEquals("http://web-server.example:8080/microsite/huodong/detail.html?id=3", s.url);
        // The image path is joined to IMAGE_STATIC_URL before it is shared.
        assertEquals(ApiHelper.IMAGE_STATIC_URL + "/files/microsite.png", s.imageUrl);

        w.findViewById(R.id.bottom_btn1).performClick();
        // Take part calls takePart in the page with the same user fields as PARENT, each one
        // quoted.
        assertEquals("javascript:takePart('4','张可可妈妈','13800000003','1','阳光幼儿园','501','城东代理')", url(w));
        // change(1) stands in for the page reporting success; the button then reads 已参加 and is
        // disabled.
        control(w).change(1);
        idle();
        Button b = (Button) w.findViewById(R.id.bottom_btn1);
        assertEquals("已参加", b.getText().toString());
        assertFalse(b.isEnabled());

        w.findViewById(R.id.webview_back_img).performClick();
        // Back in detail mode steps back in the page's history instead of finishing, and restores
        // the list mode bar.
        assertEquals("javascript:history.back(1);", url(w));
        assertFalse(w.isFinishing());
        assertTrue(shown(w, R.id.webview_search_img));
        assertFalse(shown(w, R.id.webview_bottom));

        // the offers page (youhui) shares but has no take-part bar
        Intent i = new Intent(w, WebviewActivity.class).putExtra("type", 0).putExtra("title", "安全卫士")
                .putExtra("url", ApiHelper.BaseMicroSiteUrl + "youhui/youhui.html").putExtra("isSearch", true).putExtra("page_type", "youhui");
        // Built from an intent carrying the same extras a tile sends, with page_type youhui.
        WebviewActivity y = open(WebviewActivity.class, i);
        control(y).todetail("儿童防走失手环", "/files/microsite.png", "u", "c");
        idle();
        assertTrue(shown(y, R.id.webview_more_img));
        assertFalse(shown(y, R.id.webview_bottom));
    }

    /**
     * The page type string is used both for the url's directory and file name and as page_type.
     */
    private static Intent page(String type) {
        return new Intent().setClassName("com.fenvozo.parentclub", WebviewActivity.class.getName()).putExtra("type", 0)
                .putExtra("title", "t").putExtra("url", ApiHelper.BaseMicroSiteUrl + type + "/" + type + ".html")
                .putExtra("isSearch", true).putExtra("page_type", type);
    }

    /**
     * Kept so SearchActivity's result can be handed back to the page with the request it answers.
     */
    private Intent searchIntent;

    /** Taps search on the page and opens SearchActivity with what it sends. */
    private SearchActivity search(WebviewActivity w) {
        w.findViewById(R.id.webview_search_img).performClick();
        // Search is started for a result, so the request is taken from the started-for-result
        // record.
        searchIntent = shadowOf(w).getNextStartedActivityForResult().intent;
        return open(SearchActivity.class, searchIntent);
    }

    private static void select(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        // Idling runs whatever the selection queued before the next spinner is set.
        idle();
    }

    @Test
    public void searchReloadsWithTagAddressAndKeywordAndIsSavedPerPageType() {
        // TestSupport.server() is called, but no login follows in this test.
        TestSupport.server();
        WebviewActivity w = open(WebviewActivity.class, page("jiaoyu"));
        String origin = url(w);
        SearchActivity s = search(w);
        ((EditText) s.findViewById(R.id.search_keyword_edt)).setText("美术");
        select(s, R.id.search_category_spinner, 1);
        // Province 2, city 1 and county 1 lead to the county 越秀区, which is the address asserted
        // below.
        select(s, R.id.province_spinner, 2);
        select(s, R.id.city_spinner, 1);
        select(s, R.id.county_spinner, 1);
        s.findViewById(R.id.search_btn).performClick();
        assertTrue(s.isFinishing());
        // Hands SearchActivity's result code and intent back to the page, as the system does on
        // return.
        shadowOf(w).receiveResult(searchIntent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        // The search appends tags (the page type), address (the county) and keyword, encoded, to
        // the page's first url.
        assertEquals(origin + "&tags=jiaoyu&address=" + Uri.encode("越秀区") + "&keyword=" + Uri.encode("美术"), url(w));

        // the next visit of the same page type restores the search; another page type starts empty
        SearchActivity again = search(open(WebviewActivity.class, page("jiaoyu")));
        assertEquals("美术", text(again, R.id.search_keyword_edt));
        assertEquals(1, ((Spinner) again.findViewById(R.id.search_category_spinner)).getSelectedItemPosition());
        assertEquals("越秀区", ((Spinner) again.findViewById(R.id.county_spinner)).getSelectedItem());
        SearchActivity other = search(open(WebviewActivity.class, page("huodong")));
        assertEquals("", text(other, R.id.search_keyword_edt));
        assertEquals(0, ((Spinner) other.findViewById(R.id.province_spinner)).getSelectedItemPosition());
    }

    @Test
    public void aPageWithoutSearchOrAnAddressSearchesNothingAmiss() {
        TestSupport.server();
        // back from a detail shows the search icon on a page opened without the search flag
        Intent plain = page("jiaoyu").putExtra("isSearch", false);
        WebviewActivity w = open(WebviewActivity.class, plain);
        control(w).todetail("幼儿美术启蒙班", "/files/microsite.png", "u", "c");
        idle();
        w.findViewById(R.id.webview_back_img).performClick();
        search(w);

        // html content shown directly has no address that a search could load
        Intent html = page("jiaoyu").putExtra("type", 1).putExtra("url", "<p>家长须知</p>");
        w = open(WebviewActivity.class, html);
        SearchActivity s = search(w);
        s.findViewById(R.id.search_btn).performClick();
        shadowOf(w).receiveResult(searchIntent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        // The last loaded url stays null, so neither opening the page nor the search result loaded
        // an address.
        assertNull(url(w));
    }

    @Test
    public void ordersMenuOpensTheUsersOrderPagesAndBackFromADetailStaysOnTheList() {
        OrderListActivity o = open(OrderListActivity.class,
                tap("13800000003", "parent1", true, true, R.id.jzh_person_order_rl));
        o.findViewById(R.id.huijiazhang).performClick();
        WebviewActivity w = open(WebviewActivity.class, shadowOf(o).getNextStartedActivity());
        assertEquals("惠家长", text(w, R.id.webview_title_tv));
        // The order list url carries role=PARENT and the parent's ids.
        assertEquals(ApiHelper.BaseMicroSiteUrl + "huodong/orderList.html?id=4&cid=2&role=PARENT", url(w));
        assertFalse(shown(w, R.id.webview_search_img));

        control(w).todetail("儿童安全座椅团购", "/files/microsite.png", "u", "c");
        idle();
        // On an order page the take-part button already reads 已参加.
        assertEquals("已参加", text(w, R.id.bottom_btn1));
        // The first back leaves the detail but keeps the screen open, without share or search; the
        // second back finishes it.
        w.findViewById(R.id.webview_back_img).performClick();
        assertFalse(w.isFinishing());
        assertFalse(shown(w, R.id.webview_more_img));
        assertFalse(shown(w, R.id.webview_search_img));
        w.findViewById(R.id.webview_back_img).performClick();
        assertTrue(w.isFinishing());
    }

    @Test
    public void statisticsShowTheSchoolsOrderCountsAndOpenItsOrderPages() {
        // A school account (parent flag false) opens statistics from the person tab.
        final TongJiActivity t = open(TongJiActivity.class,
                tap("13900000002", "school1", false, true, R.id.dailitongji));
        // The counts arrive from the server; the bracket marks that the labels have been filled.
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return text(t, R.id.jiaoyuText).contains("(");
            }
        });
        assertEquals("教育培训(1)", text(t, R.id.jiaoyuText));
        assertEquals("亲子活动(2)", text(t, R.id.qingziText));
        assertEquals("惠家长(0)", text(t, R.id.huijiazhangText));
        t.findViewById(R.id.qingzi).performClick();
        WebviewActivity w = open(WebviewActivity.class, shadowOf(t).getNextStartedActivity());
        // The school's order page uses role=SCHOOL and the school's own ids.
        assertEquals(ApiHelper.BaseMicroSiteUrl + "huodong/orderList.html?id=1&cid=1&role=SCHOOL", url(w));
    }

    @Test
    public void assessmentPageShowsAndBackCloses() {
        CePingActivity c = open(CePingActivity.class,
                tap("13800000003", "parent1", true, false, R.id.fragment_index_contenicon_tv5));
        assertTrue(c.findViewById(R.id.webview_back_img).isShown());
        // CePingActivity is started from its tile with no extras at all.
        assertNull(c.getIntent().getExtras());
        c.findViewById(R.id.webview_back_img).performClick();
        assertTrue(c.isFinishing());
    }
}

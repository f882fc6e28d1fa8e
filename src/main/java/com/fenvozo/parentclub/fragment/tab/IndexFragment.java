/*
 * Builds the home tab: it inflates a layout with eight tappable text tiles and a top banner area,
 * sends every tile's click to this fragment, and fills the banner with five built-in images. The
 * view and tile fields are set in onCreateView. The banner is attached later, in
 * onActivityCreated, by adding a separate pager fragment into a container inside that view. Each
 * tap is routed by view id, either straight to a native activity or through jumpToFuncPage to a
 * web page shown in WebviewActivity.
 */
package com.fenvozo.parentclub.fragment.tab;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.activity.CePingActivity;
import com.fenvozo.parentclub.activity.SINKI_ClassNotifyActivity;
import com.fenvozo.parentclub.activity.SINKI_InteractionActivity;
import com.fenvozo.parentclub.activity.SafeInfoActivity;
import com.fenvozo.parentclub.activity.WebviewActivity;
import com.fenvozo.parentclub.utils.ApiHelper;
import com.fenvozo.parentclub.utils.FileHelper;
import com.fenvozo.parentclub.utils.KeyBean;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.base.XCBodyFragment;
import com.sytetix.android.fw.general.fragment.XCViewPagerFragment;

import java.util.ArrayList;

// 首页
public class IndexFragment extends XCBodyFragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; init and onActivityCreated both read from it, so it must be set
     * before either of them runs.
     */
    private View view;
    private BitmapUtils mBitmapUtils;
    private Context mContext;
    private TextView fragment_index_contenicon_tv1, fragment_index_contenicon_tv2, fragment_index_contenicon_tv3
            , fragment_index_contenicon_tv4, fragment_index_contenicon_tv5, fragment_index_contenicon_tv6
            , fragment_index_contenicon_tv7, fragment_index_contenicon_tv8;
    private XCViewPagerFragment mTopBannerFragment;

    /**
     * Banner image sources, filled by init and handed whole to the pager fragment in
     * initAdvViewPager.
     */
    private ArrayList<String> banner = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field is assigned before init and setListener run because both look up the tiles
        // through it.
        view = inflater.inflate(R.layout.jzh_l_fragment_index, null);
        init();
        setListener();
        return view;
    }

    private void init() {
        fragment_index_contenicon_tv1 = (TextView) view
                .findViewById(R.id.fragment_index_contenicon_tv1);
        fragment_index_contenicon_tv2 = (TextView) view
                .findViewById(R.id.fragment_index_contenicon_tv2);
        fragment_index_contenicon_tv3 = (TextView) view
                .findViewById(R.id.fragment_index_contenicon_tv3);
        fragment_index_contenicon_tv4 = (TextView) view
                .findViewById(R.id.fragment_index_contenicon_tv4);
        fragment_index_contenicon_tv5 = (TextView) view
                .findViewById(R.id.fragment_index_contenicon_tv5);
        fragment_index_contenicon_tv6 = (TextView) view
                .findViewById(R.id.fragment_index_contenicon_tv6);
        fragment_index_contenicon_tv7 = (TextView) view
                .findViewById(R.id.fragment_index_contenicon_tv7);
        fragment_index_contenicon_tv8 = (TextView) view
                .findViewById(R.id.fragment_index_contenicon_tv8);
        // The host activity, kept for building intents and toasts in onClick and the helper
        // methods.
        mContext = getActivity();
        
        banner.add("drawable://" + R.drawable.top_1);
        banner.add("drawable://" + R.drawable.top_2);
        banner.add("drawable://" + R.drawable.top_3);
        banner.add("drawable://" + R.drawable.top_5);
        banner.add("drawable://" + R.drawable.top_6);
    	
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the view holding the banner container exists and the banner
        // list has been filled.
        initAdvViewPager(view, banner);
    }

    private void setListener() {
        fragment_index_contenicon_tv1.setOnClickListener(this);
        fragment_index_contenicon_tv2.setOnClickListener(this);
        fragment_index_contenicon_tv3.setOnClickListener(this);
        fragment_index_contenicon_tv4.setOnClickListener(this);
        fragment_index_contenicon_tv5.setOnClickListener(this);
        fragment_index_contenicon_tv6.setOnClickListener(this);
        fragment_index_contenicon_tv7.setOnClickListener(this);
        fragment_index_contenicon_tv8.setOnClickListener(this);

    }

    private void initAdvViewPager(View parent, ArrayList<String> list) {


        // Creates the banner pager and gives it the image list and an image-loading callback, then
        // adds it by container id to this fragment's layout.
        mTopBannerFragment = new XCViewPagerFragment();
        // Turns on automatic sliding, with 5000 as the second argument.
        mTopBannerFragment.setAllowAutoSlide(true, 5000);
        mTopBannerFragment.setData(list);
        // The pager calls this back to fill each ImageView, so all banner image loading goes
        // through XCApplication.base_imageloader.
        mTopBannerFragment.setOnLoadImageListener(new XCViewPagerFragment.OnLoadImage() {
            @Override
            public void onLoadImage(ImageView imageview, String url) {
                XCApplication.base_imageloader.displayImage(url, imageview);
            }
        });

        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        beginTransaction.add(R.id.fragmentSearch_topBanner_rl, mTopBannerFragment);
        // commit schedules the transaction instead of running it at once, so the banner fragment
        // appears on a later pass of the main thread.
        beginTransaction.commit();
    }

    @Override
    public void onClick(View v) {

        // Tiles 1, 5 and 8 open native activities, and tile 7 checks the stored login state first.
        // Tiles 2, 3, 4 and 6 open micro-site pages through jumpToFuncPage with search turned on.
        switch (v.getId()) {
            
        
            case R.id.fragment_index_contenicon_tv1:
                Intent funcIntent5 = new Intent(mContext.getApplicationContext(), SINKI_InteractionActivity.class);
                startActivity(funcIntent5);
                break;
            case R.id.fragment_index_contenicon_tv2:
                // For example, this tap opens WebviewActivity with the title 教育培训, a URL of
                // ApiHelper.BaseMicroSiteUrl followed by jiaoyu/jiaoyu.html, and page_type jiaoyu.
                jumpToFuncPage("教育培训", ApiHelper.BaseMicroSiteUrl + "jiaoyu/jiaoyu.html", true, "jiaoyu");
                break;
            case R.id.fragment_index_contenicon_tv3:
                jumpToFuncPage("亲子活动", ApiHelper.BaseMicroSiteUrl + "huodong/huodong.html", true, "huodong");
                break;
            case R.id.fragment_index_contenicon_tv8:
                Intent funcIntent = new Intent(mContext, SINKI_ClassNotifyActivity.class);
                startActivity(funcIntent);
                break;
            case R.id.fragment_index_contenicon_tv5:
                Intent funcIntent2 = new Intent(mContext, CePingActivity.class);
                startActivity(funcIntent2);
                break;
            case R.id.fragment_index_contenicon_tv6:
                jumpToFuncPage("惠家长", ApiHelper.BaseMicroSiteUrl + "jingpin/jingpin.html", true, "jingpin");
                break;
            case R.id.fragment_index_contenicon_tv7:
                // Opens the page only when the stored IS_PARENT flag is true and a USER_ID value
                // is present; otherwise a short toast asks the user to log in with a parent
                // account.
                if (XCApplication.base_sp.getBoolean(KeyBean.IS_PARENT) && XCApplication.base_sp.getString(KeyBean.USER_ID) != null) {
                    Intent funcIntent4 = new Intent(mContext, SafeInfoActivity.class);
                    startActivity(funcIntent4);
                } else {

                    Toast.makeText(mContext, "请用家长帐号登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fragment_index_contenicon_tv4://安全卫士


                jumpToFuncPage("安全卫士", ApiHelper.BaseMicroSiteUrl + "youhui/youhui.html", true, "youhui");
                break;


            default:
                break;
        }
    }

    /**
     * Reads USER_NUM from the private user-info preferences file, using an empty string when it is
     * absent. It appends that to the ACCOUNT key to form a per-user key and reports whether that
     * key holds a value. For instance, a USER_NUM of 7 looks up ACCOUNT followed by 7.
     */
    private Boolean checkLogin() {
        SharedPreferences prefs = mContext.getSharedPreferences(
                FileHelper.USER_INFO_PREFS_FILE_NAME, Context.MODE_PRIVATE);
        String mUsername = prefs.getString(KeyBean.ACCOUNT + prefs.getString(KeyBean.USER_NUM, ""), null);
        return mUsername != null;
    }

    /**
     * Builds the WebviewActivity intent with type fixed at 0, plus the given title, URL, search
     * flag and page type under the keys title, url, isSearch and page_type.
     */
    private void jumpToFuncPage(String title, String url, Boolean isSearch, String pageType) {
        Intent funcIntent = new Intent(mContext, WebviewActivity.class);
        funcIntent.putExtra("type", 0);
        funcIntent.putExtra("title", title);
        funcIntent.putExtra("url", url);
        funcIntent.putExtra("isSearch", isSearch);
        funcIntent.putExtra("page_type", pageType);
        startActivity(funcIntent);
    }
}

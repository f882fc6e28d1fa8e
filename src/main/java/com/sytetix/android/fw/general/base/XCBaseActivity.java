package com.sytetix.android.fw.general.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android_fw_general.R;

import java.util.HashMap;

/**
 * Base of every screen. The screen's layout goes into the model layout xc_l_activity_model
 * (title bar, content, no-net view, zero-data view, bottom bar) unless it holds its own
 * xc_id_model_content. Screens may call setContentView before super.onCreate, so the model views
 * are looked up when used. Everything of the model shows by default except the no-net and
 * zero-data views.
 */
public abstract class XCBaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate, so it is null until super.onCreate has run.
     */
    public Context base_context;

    // the body fragments shown by showFragmentByClass, one per class
    private HashMap<Class<?>, Fragment> body_fragments = new HashMap<Class<?>, Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        base_context = this;
        // Registered with the application's stack on creation; onDestroy removes it before calling
        // super.onDestroy.
        getXCApplication().addActivityToStack(this);
        // Runs after the subclass has usually set its layout, so showContentLayout finds the model
        // views.
        showPage();
    }

    @Override
    protected void onDestroy() {
        getXCApplication().delActivityFromStack(this);
        super.onDestroy();
    }

    public XCApplication getXCApplication() {
        return (XCApplication) getApplication();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated against a throwaway FrameLayout without attaching, so the root keeps its own
        // layout size attributes.
        View layout = getLayoutInflater().inflate(layoutResID, new FrameLayout(this), false);
        // A layout with its own xc_id_model_content is used as it is. Its no-net and zero-data
        // buttons, if any, get no click listener here.
        if (layout.findViewById(R.id.xc_id_model_content) != null) {
            super.setContentView(layout);
            return;
        }
        super.setContentView(R.layout.xc_l_activity_model);
        ((ViewGroup) findViewById(R.id.xc_id_model_content)).addView(layout);
        // These buttons route through onClick to onNetRefresh and onZeroClick.
        findViewById(R.id.xc_id_no_net_button).setOnClickListener(this);
        findViewById(R.id.xc_id_data_zero_do_button).setOnClickListener(this);
    }

    public View getViewById(int id) {
        return findViewById(id);
    }

    /**
     * Called at the end of onCreate: shows the content.
     */
    public void showPage() {
        showContentLayout();
    }

    /**
     * Ids missing from the current layout are skipped, so the show methods do nothing on layouts
     * without those views.
     */
    private void setVisible(int id, boolean show) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showTitleLayout(boolean show) {
        setVisible(R.id.xc_id_model_titlebar, show);
    }

    public void showBottomLayout(boolean show) {
        setVisible(R.id.xc_id_model_bottombar, show);
    }

    public void showContentLayout() {
        setVisible(R.id.xc_id_model_content, true);
        setVisible(R.id.xc_id_model_no_net, false);
        setVisible(R.id.xc_id_model_zero_data, false);
    }

    /**
     * Shows the no-network view (its button calls onNetRefresh) in place of the content.
     */
    public void showNoNetLayout() {
        setVisible(R.id.xc_id_model_content, false);
        setVisible(R.id.xc_id_model_no_net, true);
        setVisible(R.id.xc_id_model_zero_data, false);
    }

    /**
     * Shows the zero-data view (its button calls onZeroClick) in place of the content.
     */
    public void showZeroDataLayout() {
        setVisible(R.id.xc_id_model_content, false);
        setVisible(R.id.xc_id_model_no_net, false);
        setVisible(R.id.xc_id_model_zero_data, true);
    }

    public void setViewGone(boolean show, View view) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setListViewStyle(ListView listview, Drawable divider, int divider_height, boolean show_scrollbar) {
        listview.setDivider(divider);
        listview.setDividerHeight(divider_height);
        listview.setVerticalScrollBarEnabled(show_scrollbar);
    }

    public void setGridViewStyle(GridView gridview, boolean show_scrollbar, int horizontal_spacing, int vertical_spacing, int num_columns) {
        gridview.setVerticalScrollBarEnabled(show_scrollbar);
        gridview.setHorizontalSpacing(horizontal_spacing);
        gridview.setVerticalSpacing(vertical_spacing);
        gridview.setNumColumns(num_columns);
    }

    public void addFragment(int container_id, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(container_id, fragment).commit();
    }

    /**
     * Shows the body fragment of class cls in container_id (created on the first call and kept)
     * and hides the other body fragments.
     */
    public void showFragmentByClass(Class<? extends Fragment> cls, int container_id) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // This is null for a class not yet shown, so the loop below then hides every existing body
        // fragment.
        Fragment fragment = body_fragments.get(cls);
        for (Fragment other : body_fragments.values()) {
            if (other != fragment) {
                ft.hide(other);
            }
        }
        if (fragment == null) {
            try {
                // The fragment class needs an accessible no-argument constructor. Any failure is
                // rethrown unchecked.
                fragment = cls.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Kept for reuse, so container_id only matters on the first call for a class.
            body_fragments.put(cls, fragment);
            ft.add(container_id, fragment);
        } else {
            ft.show(fragment);
        }
        // A plain commit, which the support library rejects with an exception once the activity's
        // state has been saved.
        ft.commit();
    }

    /**
     * Fragments are only hidden. They stay in the map and are shown again by showFragmentByClass.
     */
    public void hideBodyFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : body_fragments.values()) {
            ft.hide(fragment);
        }
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.xc_id_no_net_button) {
            onNetRefresh();
        } else if (id == R.id.xc_id_data_zero_do_button) {
            onZeroClick();
        }
    }

    public abstract void onNetRefresh();

    public abstract void onZeroClick();
}

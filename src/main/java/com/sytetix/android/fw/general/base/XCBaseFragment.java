package com.sytetix.android.fw.general.base;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the framework's fragments: init inflates the fragment's root view, getViewById looks up
 * views in it.
 */
public abstract class XCBaseFragment extends Fragment implements View.OnClickListener {

    private View base_view;

    /**
     * Inflates layout_id (not attached to a parent, keeping its root's layout size), keeps it as this
     * fragment's root and returns it, for onCreateView to return.
     */
    public View init(LayoutInflater inflater, int layout_id) {
        base_view = inflater.inflate(layout_id, new FrameLayout(inflater.getContext()), false);
        return base_view;
    }

    public View getViewById(int id) {
        return base_view.findViewById(id);
    }

    public XCBaseActivity getBaseActivity() {
        return (XCBaseActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
    }

    public void myFinish() {
        getActivity().finish();
    }
}

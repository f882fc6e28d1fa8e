package com.sytetix.android.fw.general.base;

import android.widget.AbsListView;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.sytetix.android.fw.general.fragment.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list on a pull-to-refresh view (e.g. PullToRefreshListView). Pulling down asks for page
 * 1; pulling up asks for the next page while base_currentPage < base_totalPage, and otherwise marks
 * the list as at the bottom (isBottom) until the next pull down. base_currentPage is the page last
 * asked for by the list (1 at first); subclasses set base_totalPage from each reply. Subclasses ask
 * for page 1 again when they (re)start, so a start begins the list over at page 1, as a pull down does.
 */
public abstract class XCBaseAbsListFragment<T extends AbsListView> extends XCBaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Static and not final, so a change affects every list.
     */
    public static int PER_PAGE_NUM = 10;

    public T base_abs_listview;
    public int base_currentPage = 1;
    public int base_totalPage;
    /**
     * Filled and cleared by subclasses; this class never touches it.
     */
    public List<XCJsonBean> base_all_beans = new ArrayList<XCJsonBean>();

    private PullToRefreshAdapterViewBase<T> refresh_view;
    private boolean is_bottom;

    /**
     * Finds the pull-to-refresh view id in the fragment's root; mode 1 pulls both ways, any other
     * mode only down.
     */
    @SuppressWarnings("unchecked")
    public void initList(int id, int mode) {
        // Needs the fragment's root view, so call it from or after onCreateView.
        refresh_view = (PullToRefreshAdapterViewBase<T>) getViewById(id);
        refresh_view.setMode(mode == 1 ? Mode.BOTH : Mode.PULL_FROM_START);
        refresh_view.setOnItemClickListener(this);
        refresh_view.setOnRefreshListener(new OnRefreshListener2<T>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<T> view) {
                is_bottom = false;
                base_currentPage = 1;
                requestForPage(base_currentPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<T> view) {
                // E.g. with base_totalPage 3, pulls ask for pages 2 and 3 and the next one marks
                // the bottom. While base_totalPage is still 0, the first pull up already marks it.
                if (base_currentPage < base_totalPage) {
                    base_currentPage++;
                    requestForPage(base_currentPage);
                } else {
                    is_bottom = true;
                    // ended after the pull has settled into its refreshing state
                    refresh_view.post(new Runnable() {
                        @Override
                        public void run() {
                            completeRefresh();
                        }
                    });
                }
            }
        });
        base_abs_listview = refresh_view.getRefreshableView();
    }

    @Override
    public void onStart() {
        super.onStart();
        is_bottom = false;
        // No request is made here; subclasses ask for page 1 themselves.
        base_currentPage = 1;
    }

    /**
     * True after a pull up found no further page, until the next pull down.
     */
    public boolean isBottom() {
        return is_bottom;
    }

    /**
     * Ends the pull-to-refresh indicator.
     */
    public void completeRefresh() {
        // Does nothing before initList has run.
        if (refresh_view != null) {
            refresh_view.onRefreshComplete();
        }
    }

    /**
     * Asks the server for the given page.
     */
    public abstract void requestForPage(int page);
}

/*
 * Loads class notifications page by page from NOTIFY_API and shows them through an inner
 * BaseAdapter that reuses row views with a Holder. onActivityCreated builds the adapter and binds
 * the list; onStart resets to page 1 and requests it, and the base class asks for further pages
 * through requestForPage. Each successful response merges rows into the base class's
 * base_all_beans and passes that same list to the adapter.
 */
package com.fenvozo.parentclub.fragment.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.activity.SINKI_NotifyDetailsActivity;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.model.SINKI_ClassNotifyBean;
import com.fenvozo.parentclub.utils.XCHttpAsyn;
import com.fenvozo.parentclub.utils.XCHttpResponseHandler;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.fragment.XCJsonBean;

import java.util.List;

import org.apache.http.Header;

/**
 * Paged list of class notifications. Tapping a row opens SINKI_NotifyDetailsActivity with that notification's
 * id.
 */
public class SINKI_ClassNotifyFragment extends XCBaseAbsListFragment<ListView>{

    private PullToRefreshListView listView;
    private ClassNotifyAdapter classNotifyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       return init(inflater, R.layout.sinki_jzh_l_fragment_class_notify);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created before initList so it is ready to be set on base_abs_listview straight after.
        classNotifyAdapter = new ClassNotifyAdapter();

        initList(R.id.activity_class_notify_lv, 1);
        base_abs_listview.setAdapter(classNotifyAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Resetting to 1 makes the response handler clear the old rows, so each start reloads the
        // list from the first page.
        base_currentPage = 1;
        requestData(1);
    }

    @Override
    public void requestForPage(int currentPage) {

        requestData(currentPage);
    }

    /**
     * The page and the token go only in the request params; the URL itself carries no page number.
     */
    public void requestData(int page){

            RequestParams params = new RequestParams();
            params.put("page", ""+page);
            params.put("token", XCApplication.base_sp.getString("token"));

            XCHttpAsyn.getAsyn( true, getActivity(), AppConfig.NOTIFY_API + AppConfig.API, params, new XCHttpResponseHandler(null) {
                        @Override
                        public void onSuccess(int code, Header[] headers, byte[] responseBody) {
                            super.onSuccess(code, headers, responseBody);

                            if(result_boolean) {
                                SINKI_ClassNotifyBean bean = new SINKI_ClassNotifyBean();

                                if (!isBottom()) {

                                    // Page 1 clears the accumulated rows before the new ones are
                                    // added; later pages append.
                                    if (base_currentPage == 1) {
                                        base_all_beans.clear();
                                    }
                                    // base_totalPage comes from the response field that
                                    // SINKI_ClassNotifyBean names as pageCount.
                                    base_totalPage = result_bean.getInt(bean.pageCount);

                                    List<XCJsonBean> beans = result_bean.getList(bean.rows);
                                    base_all_beans.addAll(beans);
                                    // update stores a reference to base_all_beans itself, so the
                                    // adapter reads whatever that list holds at draw time.
                                    classNotifyAdapter.update(base_all_beans);
                                    classNotifyAdapter.notifyDataSetChanged();

                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();

                            // Called after success and failure alike.
                            completeRefresh();
                        }

                    });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads the row's bean from the list and passes its integer id as a string extra, e.g. id
        // 42 becomes "42".
        XCJsonBean jsonBean = (XCJsonBean) adapterView.getItemAtPosition(position);

        Intent intent = new Intent(getActivity(), SINKI_NotifyDetailsActivity.class);
        intent.putExtra(SINKI_NotifyDetailsActivity.NOTIFY_ID, ""+jsonBean.getInt("id"));
        startActivity(intent);
    }

    class ClassNotifyAdapter extends BaseAdapter {

        /**
         * Null until the first update; getCount then reports 0 and getItem returns null.
         */
        List<XCJsonBean> jsonBeanList;

        public void update(List<XCJsonBean> jsonBeanList){
            this.jsonBeanList = jsonBeanList;
        }

        @Override
        public int getCount() {
            return jsonBeanList!=null? jsonBeanList.size():0;
        }

        @Override
        public Object getItem(int position) {
            return jsonBeanList!=null? jsonBeanList.get(position):null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; clicks are resolved by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder;

            // A row is inflated only when no recycled view is offered; a recycled row's Holder
            // comes back from its tag.
            if (convertView == null){
                convertView = getActivity().getLayoutInflater().inflate(R.layout.sinki_jzh_l_activity_class_notify_item, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            }
            else {
                holder = (Holder) convertView.getTag();
            }

            XCJsonBean bean = jsonBeanList.get(position);

            holder.jzh_item_class_notify_title.setText(bean.getString("title"));
            holder.jzh_item_class_notify_content.setText(bean.getString("content"));
            holder.jzh_item_class_notify_name.setText(bean.getString("publisher"));
            holder.jzh_item_class_notify_time.setText(bean.getString("time"));

            // "".equals does not throw on null, so the null check after it still sends a null
            // thumb to the hidden branch; an empty or null thumb hides the image, any other value
            // shows and loads it.
            if(!"".equals(bean.getString("thumb")) && bean.getString("thumb") != null){
                holder.jzh_item_class_notify_iv.setVisibility(View.VISIBLE);
                XCApplication.base_imageloader.displayImage( bean.getString("thumb"), holder.jzh_item_class_notify_iv);
            }else{
                holder.jzh_item_class_notify_iv.setVisibility(View.GONE);
            }

            return convertView;
        }

    }

    /**
     * Caches the five child views of a row so getView looks them up once per inflated row.
     */
    class Holder{

        public TextView jzh_item_class_notify_title;
        public TextView jzh_item_class_notify_content;
        public TextView jzh_item_class_notify_name;
        public TextView jzh_item_class_notify_time;
        public ImageView jzh_item_class_notify_iv;

        public Holder(View view){

            jzh_item_class_notify_title = (TextView) view.findViewById(R.id.jzh_item_class_notify_title);
            jzh_item_class_notify_content = (TextView) view.findViewById(R.id.jzh_item_class_notify_content);
            jzh_item_class_notify_name = (TextView) view.findViewById(R.id.jzh_item_class_notify_name);
            jzh_item_class_notify_time = (TextView) view.findViewById(R.id.jzh_item_class_notify_time);

            jzh_item_class_notify_iv = (ImageView) view.findViewById(R.id.jzh_item_class_notify_iv);
        }

    }

}

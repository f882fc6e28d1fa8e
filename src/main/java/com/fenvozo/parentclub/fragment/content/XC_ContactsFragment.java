/*
 * Shows a list of contact groups, each row holding a non-scrolling grid of that group's contacts,
 * and lets the user tick whole groups or single contacts. Selection is stored in the JSON beans
 * themselves as the string "1" or "0" under the isSelected key, so the outer
 * OutSearchLetterAdapter, each row's ContactsAdapter and getSelectedContactsId all read the same
 * state. The layout setters must run before onActivityCreated builds the outer adapter, and
 * setData only after it, because setData calls update on that adapter. A group click copies its
 * new state onto all its contacts, while a contact click recomputes its group's flag.
 */
package com.fenvozo.parentclub.fragment.content;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.model.XC_ContactsBean;
import com.sytetix.android.fw.general.adapter.XCBaseAdapterImage;
import com.sytetix.android.fw.general.adapter.XCViewHolder;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.application.XCConfig;
import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android.fw.general.fragment.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilImage;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android.fw.general.view.XCNoScrollGridview;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 通讯录的fragment
 */
public class XC_ContactsFragment extends XCBaseFragment {

    ListView xc_id_fragment_search_slide_listview;

    /**
     * Null until setData runs; onActivityCreated passes whatever it holds at that moment to the
     * outer adapter, and setData later replaces the adapter's list through update.
     */
    ArrayList<XCJsonBean> out_jsons;

    OutSearchLetterAdapter out_adapter;

    /**
     * Row layout for groups; it is read only once, when onActivityCreated builds the outer
     * adapter, so it must be set before then.
     */
    int out_item_layout;

    /**
     * Cell layout for contacts; it is read each time a group row is bound, so a later change shows
     * on rows bound afterwards.
     */
    int inner_item_layout;

    /**
     * Used only for its key names (rows, isSelected, userId and so on) when reading and writing
     * the JSON beans.
     */
    XC_ContactsBean bean_flag;

    List<String> selected_ids; // 记录选择的id


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, R.layout.xc_jzh_l_fragment_contact);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        xc_id_fragment_search_slide_listview = (ListView) getViewById(R.id.xc_jzh_id_fragment_contacts_listview);
        bean_flag = new XC_ContactsBean();
        out_adapter =
                new OutSearchLetterAdapter(getActivity(), out_jsons, out_item_layout, null);

        getBaseActivity()
                .setListViewStyle(xc_id_fragment_search_slide_listview, null, 0, false);
        xc_id_fragment_search_slide_listview.setAdapter(out_adapter);

    }

    // =================================================================================================

    public void setOutItemLayout(int first_item_layout) {

        out_item_layout = first_item_layout;

    }

    public void setInnerItemLayout(int second_item_layout) {

        inner_item_layout = second_item_layout;

    }

    public void setData(XCJsonBean origin_bean) {
        // The top-level rows are groups, and each group carries its contacts under the same rows
        // key.
        out_jsons = (ArrayList<XCJsonBean>) origin_bean.getList(bean_flag.rows);

        // 设置为未选中
        for (XCJsonBean out : out_jsons) {
            out.setString(bean_flag.isSelected, "0");
            List<XCJsonBean> in_jsons = out.getList(bean_flag.rows);
            // Groups with a null or empty contact list only get their own flag reset.
            if (in_jsons != null && in_jsons.size() > 0) {
                for (XCJsonBean in : in_jsons) {
                    in.setString(bean_flag.isSelected, "0");
                }
            }
        }

        // update also rebuilds the group-name index before the list is redrawn.
        out_adapter.update(out_jsons);
        out_adapter.notifyDataSetChanged();
    }

    /**
     * 点击“组”或者“联系人”的选择框时的更新
     *
     * @param view          “复选框”视图
     * @param list          组"list"或者联系人的"list"
     * @param isGroup       是否选择的是组
     * @param out_bean      联系人的“组”
     */
    public void updateSelected(View view, List<XCJsonBean> list, boolean isGroup, XCJsonBean out_bean) {
        // The tag is the item's position in list, set when the group row or contact cell was
        // bound.
        int position = (Integer) view.getTag();
        XCJsonBean selected_bean = list.get(position);
        if (!isGroup) { // 选择的联系人
            boolean status = setStatus(selected_bean);
            XCApplication.base_log.i(XCConfig.TAG_SYSTEM_OUT, status + "");
            // The group is marked selected only when every contact in it now holds "1", and the
            // scan stops at the first contact that does not. For example, with three contacts of
            // which two are ticked, ticking the third sets the group to "1", and unticking any one
            // afterwards sets it back to "0".
            boolean isAllSelected = true; // 默认是全选
            for (XCJsonBean in_bean : list) {
                XCApplication.base_log.i(XCConfig.TAG_SYSTEM_OUT, "here2");
                boolean result = "1".equals(in_bean.getString(bean_flag.isSelected));
                if (isAllSelected && !result) {
                    isAllSelected = false;
                    break;
                }
            }
            XCApplication.base_log.i(XCConfig.TAG_SYSTEM_OUT, "here4");
            if (isAllSelected) { // 如果是全选那么选中该组
                out_bean.setString(bean_flag.isSelected, "1");
                XCApplication.base_log.i(XCConfig.TAG_SYSTEM_OUT, out_bean.toString());
            } else { // 非全选（也就是有未选择）那么未选择改组
                XCApplication.base_log.i(XCConfig.TAG_SYSTEM_OUT, "here5");
                out_bean.setString(bean_flag.isSelected, "0");
            }
            XCApplication.base_log.i(XCConfig.TAG_SYSTEM_OUT, isAllSelected + "-->isAllSelected");
            return;
        }
        // Group path: out_bean is not used here; the group's new state is copied onto each of its
        // contacts, so ticking a group ticks all of them and unticking it clears all of them.
        List<XCJsonBean> in_beans = selected_bean.getList(bean_flag.rows);
        if (in_beans == null) { // a group without its contact list, as setData allows
            in_beans = new ArrayList<XCJsonBean>();
        }

        if (setStatus(selected_bean)) {
            for (XCJsonBean in_bean : in_beans) {
                in_bean.setString(bean_flag.isSelected, "1");

            }
        } else {
            for (XCJsonBean in_bean : in_beans) {
                in_bean.setString(bean_flag.isSelected, "0");

            }
        }
    }

    /**
     * Toggles the bean's flag and returns the new state: "0" becomes "1" and gives true, while any
     * other value, including a missing one, becomes "0" and gives false.
     */
    public boolean setStatus(XCJsonBean selected_bean) {
        boolean selected;
        if ("0".equals(selected_bean.getString(bean_flag.isSelected))) { // 0表示未选择
            selected_bean.setString(bean_flag.isSelected, "1"); // 此时选中
            selected = true;
        } else {
            selected_bean.setString(bean_flag.isSelected, "0");
            selected = false;
        }
        return selected;
    }

    /**
     * Collects the userId of each contact flagged "1" across all groups in the adapter's current
     * list, separated by commas. Group flags are not consulted, and groups without a contact list
     * are skipped. Selected ids 12 and 7 build "12,7," before the string goes to
     * UtilString.getStringWithoutLast.
     */
    public String getSelectedContactsId() {
        StringBuilder ids = new StringBuilder("");
        List<XCJsonBean> out_list = out_adapter.list;
        if (out_list != null) {
            for (XCJsonBean out : out_list) {
                List<XCJsonBean> in_list = out.getList(bean_flag.rows);
                if (in_list == null) {
                    continue;
                }
                for (XCJsonBean in : in_list) {
                    if ("1".equals(in.getString(bean_flag.isSelected))) {
                        ids.append(in.getString(bean_flag.userId)).append(",");
                    }
                }
            }
        }
        return UtilString.getStringWithoutLast(ids.toString());
    }

    /**
     * Gives the base image adapter the avatar ImageView and its URL; list is the same list the
     * owning ContactsAdapter binds, so positions match.
     */
    class InnerSearchLetterViewHolder extends XCViewHolder {

        ImageView xc_jzh_fragment_contacts_imageview_in;

        ImageView xc_jzh_fragment_contacts_select_imageview_in;

        TextView xc_jzh_fragment_contacts_name_textview_in;

        List<XCJsonBean> list;

        @Override
        public ImageView[] getImageView() {
            return new ImageView[]{xc_jzh_fragment_contacts_imageview_in};
        }

        @Override
        public String[] getUrl(int position) {
            XCApplication.base_log.i(XCConfig.TAG_SYSTEM_OUT, list.get(position).getString(bean_flag.userPhoto));
            return new String[]{list.get(position).getString(bean_flag.userPhoto)};
        }

        public InnerSearchLetterViewHolder(List<XCJsonBean> list) {
            this.list = list;
        }
    }

    class OutSearchLetterAdapter extends
            XCBaseAdapterImage<XCJsonBean, OutSearchLetterViewHolder> {

        LinkedHashMap<String, Integer> sava_letter_position_map =
                new LinkedHashMap<String, Integer>(); // 存放字母和他第一次出现的位置索引

        /**
         * Replaces the list and rebuilds the group-name index from scratch, so names from an
         * earlier list never remain.
         */
        @Override
        public void update(List<XCJsonBean> list) {
            this.list = list;
            sava_letter_position_map.clear();
            if (list != null) {
                initLettersPosition(list);
            }

        }

        /**
         * Walks the adapter's own list, not the beans argument, and records the index where each
         * run of equal group names starts. A name that comes back after a different one overwrites
         * its earlier index but keeps its first insertion order: the names A, A, B, A give {A=3,
         * B=2}.
         */
        public LinkedHashMap<String, Integer> initLettersPosition(List<XCJsonBean> beans) {

            String record_last_letter = null;

            for (int i = 0; i < list.size(); i++) {

                XCJsonBean sort_bean = list.get(i);

                String temp = sort_bean.getString(bean_flag.groupName);

                if (!temp.equals(record_last_letter)) {
                    sava_letter_position_map.put(temp, i);
                }
                record_last_letter = temp;
            }
            return sava_letter_position_map;

        }

        public OutSearchLetterAdapter(Context context, List<XCJsonBean> list, int item_layout_res_id,
                                      ImageLoader imageloader) {
            super(context, list, item_layout_res_id, imageloader);

        }

        @Override
        public void yourLogic(XCJsonBean bean, View convertView, OutSearchLetterViewHolder holder, int position) {

            holder.xc_jzh_fragment_contacts_name_out.setText(bean.getString(bean_flag.groupName));
            holder.xc_jzh_fragment_contacts_name_out.setTag(position);
            // 填充内部adapter的数据
            ArrayList<XCJsonBean> second_jsons = (ArrayList<XCJsonBean>) bean.getList(bean_flag.rows);

            getBaseActivity().setGridViewStyle(holder.xc_jzh_fragment_contacts_gridview, false, 0, UtilImage.dip2px(context, 1), 1);

            // The group icon follows the group's own flag; xuanz_a is shown only for "0".
            if ("0".equals(bean.getString(bean_flag.isSelected))) { // 当选择中为0
                holder.xc_jzh_fragment_contacts_select_out
                        .setImageResource(R.drawable.xuanz_a);
            } else {
                holder.xc_jzh_fragment_contacts_select_out
                        .setImageResource(R.drawable.xuanz_b);
            }

            holder.xc_jzh_fragment_contacts_select_out.setTag(position);
            holder.xc_jzh_fragment_contacts_select_out
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Group click: toggles the group at the tagged position and all its
                            // contacts, then redraws every row so each grid gets a fresh
                            // ContactsAdapter showing the new contact flags.
                            updateSelected(v, list, true, null);
                            notifyDataSetChanged();
                        }
                    });

            // A new inner adapter is created on every bind and holds this group bean so contact
            // clicks can update its flag; inner_item_layout is read at this point.
            holder.xc_jzh_fragment_contacts_gridview.setAdapter(new ContactsAdapter(XC_ContactsFragment.this.getActivity(), bean,
                    second_jsons, inner_item_layout, null));

            holder.xc_jzh_fragment_contacts_gridview
                    .setVisibility(View.VISIBLE);

        }

        @Override
        public void yourInitWidget(View convertView, OutSearchLetterViewHolder holder, int position) {
            // Looks up the row's views once per holder; yourLogic fills them on each bind.
            holder.xc_jzh_fragment_contacts_gridview = (XCNoScrollGridview) convertView
                    .findViewById(R.id.xc_jzh_fragment_contacts_gridview);

            holder.xc_jzh_fragment_contacts_select_out = (ImageView) convertView
                    .findViewById(R.id.xc_jzh_fragment_contacts_select_out);

            holder.xc_jzh_fragment_contacts_name_out = (TextView) convertView
                    .findViewById(R.id.xc_jzh_fragment_contacts_name_out);
        }

        @Override
        public OutSearchLetterViewHolder yourHolder() {
            return new OutSearchLetterViewHolder();
        }
    }

    class OutSearchLetterViewHolder extends XCViewHolder {

        XCNoScrollGridview xc_jzh_fragment_contacts_gridview; // 内部adapter

        ImageView xc_jzh_fragment_contacts_select_out; // 对应"组"的选择框

        TextView xc_jzh_fragment_contacts_name_out; // “组”信息

    }

    /**
     * Binds one group's contacts into the row's grid; out_bean is the group whose flag a contact
     * click recomputes.
     */
    class ContactsAdapter extends XCBaseAdapterImage<XCJsonBean, InnerSearchLetterViewHolder> {
        XCJsonBean out_bean;

        public ContactsAdapter(Context context, XCJsonBean out_bean, List<XCJsonBean> list, int item_layout_res_id,
                               ImageLoader imageloader) {
            super(context, list, item_layout_res_id, imageloader);
            this.out_bean = out_bean;
        }

        @Override
        public void yourLogic(XCJsonBean bean, View convertView, InnerSearchLetterViewHolder holder, int position) {
            holder.xc_jzh_fragment_contacts_name_textview_in.setText(bean.getString(bean_flag.userName));

            if ("0".equals(bean.getString(bean_flag.isSelected))) { // 当选择中为0
                holder.xc_jzh_fragment_contacts_select_imageview_in
                        .setImageResource(R.drawable.xuanz_a);
            } else {
                holder.xc_jzh_fragment_contacts_select_imageview_in
                        .setImageResource(R.drawable.xuanz_b);
            }

            holder.xc_jzh_fragment_contacts_select_imageview_in.setTag(position);
            holder.xc_jzh_fragment_contacts_select_imageview_in
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Contact click: toggles the tagged contact and resets the group flag,
                            // then redraws the outer list rather than this adapter. The group icon
                            // lives in the outer row, and rebinding that row also builds new grid
                            // adapters.
                            updateSelected(v, list, false, out_bean);
                            out_adapter.notifyDataSetChanged(); // 外部的更新视图
                        }
                    });

        }

        @Override
        public void yourInitWidget(View convertView, InnerSearchLetterViewHolder holder, int position) {

            holder.xc_jzh_fragment_contacts_name_textview_in = (TextView) convertView
                    .findViewById(R.id.xc_jzh_fragment_contacts_name_textview_in);
            holder.xc_jzh_fragment_contacts_imageview_in = (ImageView) convertView
                    .findViewById(R.id.xc_jzh_fragment_contacts_imageview_in);

            holder.xc_jzh_fragment_contacts_select_imageview_in = (ImageView) convertView
                    .findViewById(R.id.xc_jzh_fragment_contacts_select_imageview_in);

        }

        @Override
        public InnerSearchLetterViewHolder yourHolder() {
            // Hands the holder this adapter's list so getUrl indexes the same contacts.
            return new InnerSearchLetterViewHolder(list);
        }
    }

}

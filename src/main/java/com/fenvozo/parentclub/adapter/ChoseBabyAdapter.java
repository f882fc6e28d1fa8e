/*
 * Lists children with a name, a picture and a check box, and records which ones the user ticks.
 * getView builds one row view per position, keeps it in map, and returns that same view on later
 * calls for the position. Each bind copies the child's name and checked flag into the row and
 * attaches a listener that updates both the child and the checked list. The holder pairs the
 * picture view with the child's picture path for loadImage, and callers read the selection through
 * getChecked.
 */
package com.fenvozo.parentclub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.model.Children;
import com.sytetix.android.fw.general.adapter.XCBaseAdapterImage;
import com.sytetix.android.fw.general.adapter.XCViewHolder;
import com.sytetix.android.fw.general.application.XCApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoseBabyAdapter extends
        XCBaseAdapterImage<Children, ChoseBabyAdapter.ViewHolder> {
    /**
     * Row views keyed by list position; each position gets its own inflated view, so a row view is
     * never reused for another position.
     */
    Map<Integer, View> map = new HashMap<Integer, View>();
    /**
     * Children in the order the user ticked them; unticking removes the child again.
     */
    List<Children> checked = new ArrayList<Children>();

    public ChoseBabyAdapter(Context context, List<Children> list,
            int item_layout_id, ImageLoader imageloader) {
        super(context, list, item_layout_id, imageloader);
    }

    @Override
    public ViewHolder yourHolder() {
        return new ViewHolder();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A position with no cached view is inflated once and stored; every later call for that
        // position gets back the same view and its tagged holder.
        if (map.get(position) == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(item_layout_id, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView
                    .findViewById(R.id.chose_baby_item_name);
            holder.pic = (ImageView) convertView
                    .findViewById(R.id.chose_baby_item_pic);
            holder.checbbox = (CheckBox) convertView
                    .findViewById(R.id.chose_baby_item_cb);
            
            map.put(position, convertView);
            convertView.setTag(holder);
        } else {
            convertView = map.get(position);
            holder = (ViewHolder) convertView.getTag();
        }
        final Children c = list.get(position);
        holder.name.setText(c.getName());
        // The box is set from the model before the new listener is attached.
        holder.checbbox.setChecked(c.isChecked());
        holder.checbbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeping the model flag in step with the box lets a later bind restore the same
                // state.
                c.setChecked(isChecked);
                if (isChecked) {
                    checked.add(c);
                    
                    // A toast shows on the tenth tick and on each tick past ten. For example, the
                    // eleventh tick shows the second message. No tick is refused, so the list can
                    // grow beyond ten.
                    if (checked.size()==10) {
                        XCApplication.base_log.longToast("已选10个小朋友,可以提交了");
                    }else if (checked.size()>10) {
                        XCApplication.base_log.shortToast("每周只能选10个小朋友参加评选哦");
                    }
                }else {
                    checked.remove(c);
                }
            }
        });

        loadImage(holder, position);

        return convertView;
    }

    /**
     * Returns the live list rather than a copy, so it keeps changing as the user ticks and
     * unticks.
     */
    public List<Children> getChecked() {
        return checked;
    }

    @Override
    public void yourLogic(Children bean, View convertView, ViewHolder holder,
            int position) {
    }

    @Override
    public void yourInitWidget(View convertView, ViewHolder holder, int position) {
    }

    public class ViewHolder extends XCViewHolder {
        public TextView name;
        public ImageView pic;
        public CheckBox checbbox;

        public ViewHolder() {
            this.isHeader = true;
        }

        @Override
        public ImageView[] getImageView() {
            // Index 0 here lines up with index 0 of getUrl, pairing pic with the child's picture
            // path.
            return new ImageView[] { pic };
        }

        @Override
        public String[] getUrl(int position) {

            Children model = ChoseBabyAdapter.this.list.get(position);
            // Looks the child up by the position passed in, so the path matches the row being
            // loaded.
            return new String[] { model.getPicPath() };
        }
    }
}

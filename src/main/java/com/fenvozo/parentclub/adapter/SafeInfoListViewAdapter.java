/*
 * Lists daily entries with a date, arrival and leaving time and parent, and two text blocks for
 * recipes and curriculum. getView fills the plain fields, clears both blocks, then rebuilds each
 * block with slipString. slipString splits the text into lines, enlarges the first line, and
 * colours the part after a full-width colon on later lines. A block whose text is exactly empty is
 * hidden.
 */
package com.fenvozo.parentclub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.model.SafeInfoModel;
import com.sytetix.android.fw.general.io.XCIO;

import java.util.ArrayList;

/**
 * 安全信息的列表适配器
 */
public class SafeInfoListViewAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<SafeInfoModel> mSafeInfoList;
	LayoutInflater inflater;

	public SafeInfoListViewAdapter(Context ctx,
			ArrayList<SafeInfoModel> safeInfoModels) {
		mContext = ctx;
		mSafeInfoList = safeInfoModels;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mSafeInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return mSafeInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.safe_info_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SafeInfoModel safeInfo = mSafeInfoList.get(position);

		// 日期
		viewHolder.timeTv.setText(safeInfo.getTime());
		// The entry's ID rides on the date view's tag, so code holding that view can find the
		// entry.
		viewHolder.timeTv.setTag(safeInfo.getID());

		viewHolder.sk_jzh_id_enter_time_tv.setText(safeInfo.getEnterTime());
		viewHolder.sk_jzh_id_enter_parent_tv.setText(safeInfo.getEnterParent());

		viewHolder.sk_jzh_id_leave_time_tv.setText(safeInfo.getLeaveTime());
		viewHolder.sk_jzh_id_leave_parent_tv.setText(safeInfo.getLeaveParent());

		// Clearing is needed because slipString only appends; a reused row would otherwise keep
		// the previous entry's lines.
		viewHolder.contentTv.setText("");
		viewHolder.sk_jzh_id_curriculum_tv.setText("");

		slipString(safeInfo.getRecipesContent(), viewHolder.contentTv);
		slipString(safeInfo.getCurriculumContent(),
				viewHolder.sk_jzh_id_curriculum_tv);

		// Only an exactly empty string hides the block; whitespace-only text stays visible.
		if ("".equals(safeInfo.getCurriculumContent())) {
			viewHolder.sk_jzh_id_curriculum_tv.setVisibility(View.GONE);
		} else {
			viewHolder.sk_jzh_id_curriculum_tv.setVisibility(View.VISIBLE);
		}

		if ("".equals(safeInfo.getRecipesContent())) {
			viewHolder.contentTv.setVisibility(View.GONE);
		} else {
			viewHolder.contentTv.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Appends str plus a line separator, colouring everything after the first full-width colon.
	 * For example, "A：bc" colours "bc". With no colon, indexOf gives -1 and the span starts at 0,
	 * colouring the whole line.
	 */
	public static void setLightAppendString(String str, TextView textview) {
		SpannableString hightlight = new SpannableString(str);
		// 设置前景色 不同的前景色表示不同的高亮色
		ForegroundColorSpan span = new ForegroundColorSpan(
				Color.parseColor("#20B2AA"));
		hightlight.setSpan(span, str.indexOf("：") + 1, str.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textview.append(hightlight);
		textview.append(XCIO.LINE_SEPARATOR);
	}

	/**
	 * Splits on "\n". The first piece, even an empty one, is enlarged. Later pieces with a
	 * full-width colon past index 0 are coloured, and the rest are appended plain. Every piece
	 * ends with a line separator. For example, "Mon\nA：b\nc" gives an enlarged "Mon", "A：b" with
	 * "b" coloured, and a plain "c".
	 */
	public static void slipString(String origin_string, TextView textview) {
		String[] strs = origin_string.split("\n");

		boolean isTime = false;
		for (String str : strs) {
			if (isTime == false) {
				setSizeAppendString(str, textview);
				isTime = true;
			} else {

				// A colon at index 0 fails this test, so such a line is appended uncoloured.
				if (str.indexOf("：") > 0) {
					setLightAppendString(str, textview);
				} else {
					textview.append(str + XCIO.LINE_SEPARATOR);
				}
			}
		}
	}

	public static void setSizeAppendString(String str, TextView textview) {
		SpannableString hightlight = new SpannableString(str);
		// The one-argument constructor takes pixels, so 35 px looks smaller on denser screens.
		AbsoluteSizeSpan size_span = new AbsoluteSizeSpan(35);
		hightlight.setSpan(size_span, 0, str.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textview.append(hightlight);
		textview.append(XCIO.LINE_SEPARATOR);
	}

	private class ViewHolder {
		TextView timeTv;
		TextView contentTv;

		TextView sk_jzh_id_enter_time_tv;
		TextView sk_jzh_id_enter_parent_tv;

		TextView sk_jzh_id_curriculum_tv;

		TextView sk_jzh_id_leave_time_tv;
		TextView sk_jzh_id_leave_parent_tv;

		/**
		 * Looks up the seven text views once per inflated row.
		 */
		ViewHolder(View parent) {
			timeTv = (TextView) parent.findViewById(R.id.safeInfoListItem_time_tv);
			contentTv = (TextView) parent
					.findViewById(R.id.safeInfoListItem_content_tv);

			sk_jzh_id_enter_time_tv = (TextView) parent
					.findViewById(R.id.sk_jzh_id_enter_time_tv);
			sk_jzh_id_enter_parent_tv = (TextView) parent
					.findViewById(R.id.sk_jzh_id_enter_parent_tv);
			sk_jzh_id_curriculum_tv = (TextView) parent
					.findViewById(R.id.sk_jzh_id_curriculum_tv);
			sk_jzh_id_leave_time_tv = (TextView) parent
					.findViewById(R.id.sk_jzh_id_leave_time_tv);
			sk_jzh_id_leave_parent_tv = (TextView) parent
					.findViewById(R.id.sk_jzh_id_leave_parent_tv);
		}
	}

}

/*
 * Lists account names as rows of the platform's simple_list_item_1 layout, one String of
 * accountList per row. The list is kept by reference, not copied.
 */
package com.fenvozo.parentclub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 登录页弹出框中已保存的帐号列表, one account per row; position i is saved slot i.
 */
public class LoginAdapter extends BaseAdapter {

	List<String> accountList;

	LayoutInflater inflater;

	public LoginAdapter(Context context, List<String> accountList) {
		this.accountList = accountList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return accountList.size();
	}

	@Override
	public Object getItem(int position) {
		return accountList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it stays stable only while the list order is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and only its text is replaced.
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(accountList.get(position));
		return convertView;
	}
}

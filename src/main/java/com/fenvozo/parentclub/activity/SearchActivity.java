/*
 * Lets the user pick a keyword, a tag and a province, city and county, restoring the last choice
 * from the "history" Bundle and returning everything as a result Intent. The three place spinners
 * cascade through two shared fields, province_index and city_index. The city list is picked from
 * CITY_ARRAYS by province, and the county list from COUNTY_ARRAYS by province and city. Changing
 * the province therefore rebuilds both lower spinners, and changing the city rebuilds only the
 * county spinner. The search button packs the selected texts and positions into the result and
 * finishes; the back image finishes without setting a result.
 */
package com.fenvozo.parentclub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.BaseActivity;

/**
 * 微站搜索: keyword, tag and province/city/county. Started by WebviewActivity with the last search
 * in the "history" Bundle; the search button returns RESULT_OK with keyword, tagCode, province,
 * city, county and province/city/county_selected_index.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * TAG_NAMES and TAG_CODES are parallel arrays: spinner position i shows TAG_NAMES[i] and
	 * returns TAG_CODES[i]. They must keep the same length and order, and position 0 returns the
	 * empty code.
	 */
	private static final String[] TAG_NAMES = { "全部", "教育培训", "亲子活动", "惠家长" };
	private static final String[] TAG_CODES = { "", "jiaoyu", "huodong", "jingpin" };

	/** the city list of each entry of R.array.province_item */
	private static final int[] CITY_ARRAYS = { R.array.no_item, R.array.beijin_province_item,
			R.array.guangdong_province_item, R.array.zhejiang_province_item };

	/** the county list of each city, by province and city index */
	private static final int[][] COUNTY_ARRAYS = { { R.array.no_item },
			{ R.array.no_item, R.array.beijin_city_item },
			{ R.array.no_item, R.array.guangzhou_city_item, R.array.shenzhen_city_item, R.array.zhuhai_city_item },
			{ R.array.no_item, R.array.hangzhou_city_item, R.array.ningbo_city_item, R.array.wenzhou_city_item } };

	private EditText search_keyword_edt;
	private Spinner search_category_spinner;
	private Spinner province_spinner;
	private Spinner city_spinner;
	private Spinner county_spinner;
	/**
	 * These two fields mirror the province and city positions on screen. The listeners compare
	 * against them to ignore a report for the position already shown, and showCities and
	 * showCounties read them to choose their arrays.
	 */
	private int province_index;
	private int city_index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_search);
		super.onCreate(savedInstanceState);
		search_keyword_edt = (EditText) findViewById(R.id.search_keyword_edt);
		search_category_spinner = (Spinner) findViewById(R.id.search_category_spinner);
		province_spinner = (Spinner) findViewById(R.id.province_spinner);
		city_spinner = (Spinner) findViewById(R.id.city_spinner);
		county_spinner = (Spinner) findViewById(R.id.county_spinner);
		findViewById(R.id.search_back_img).setOnClickListener(this);
		findViewById(R.id.search_btn).setOnClickListener(this);

		search_category_spinner.setAdapter(newAdapter(TAG_NAMES));
		province_spinner.setAdapter(newAdapter(getResources().getStringArray(R.array.province_item)));

		// 上次的搜索条件
		Bundle history = getIntent().getBundleExtra("history");
		// Stays 0 when there is no history. It is local because the county spinner has no listener
		// and nothing else needs it later.
		int county_index = 0;
		if (history != null) {
			search_keyword_edt.setText(history.getString("keyword"));
			// A tagCode that is missing or not in TAG_CODES leaves the tag spinner at position 0.
			// The constant is the receiver of equals, so a null history value is simply no match.
			for (int i = 0; i < TAG_CODES.length; i++) {
				if (TAG_CODES[i].equals(history.getString("tagCode"))) {
					search_category_spinner.setSelection(i);
				}
			}
			// Missing keys default to 0, which is the first province, city and county.
			province_index = history.getInt("provinceSelectedIndex", 0);
			city_index = history.getInt("citySelectedIndex", 0);
			county_index = history.getInt("countySelectedIndex", 0);
		}
		// Order matters here. showCities reads province_index and showCounties reads both fields,
		// so both are set first, and the city list is built before the county list.
		province_spinner.setSelection(province_index);
		showCities(city_index);
		showCounties(county_index);

		// The listeners are attached only after the restored selections are in place. Each acts
		// only when the position differs from the stored index, so the restored city and county
		// are not reset to 0 when the spinners first report their selection.
		province_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != province_index) {
					// city_index is reset before showCounties(0) so the county list comes from the
					// new province's first city row. For example, picking province 2 shows
					// CITY_ARRAYS[2] and COUNTY_ARRAYS[2][0].
					province_index = position;
					city_index = 0;
					showCities(0);
					showCounties(0);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != city_index) {
					city_index = position;
					// Only the county spinner is rebuilt, and its selection goes back to the first
					// item.
					showCounties(0);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Every spinner uses the same row layout and shows its items in the tagSpinnerItem_name_tv
	 * TextView.
	 */
	private ArrayAdapter<String> newAdapter(String[] items) {
		return new ArrayAdapter<String>(this, R.layout.tag_spinner_item, R.id.tagSpinnerItem_name_tv, items);
	}

	private void showCities(int selection) {
		// Setting a new adapter replaces the old list, so the wanted position is applied
		// afterwards.
		city_spinner.setAdapter(newAdapter(getResources().getStringArray(CITY_ARRAYS[province_index])));
		city_spinner.setSelection(selection);
	}

	private void showCounties(int selection) {
		county_spinner.setAdapter(newAdapter(getResources().getStringArray(COUNTY_ARRAYS[province_index][city_index])));
		county_spinner.setSelection(selection);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_back_img:
			finish();
			break;
		case R.id.search_btn:
			Intent data = new Intent();
			// The keyword is trimmed, so a blank box sends an empty string.
			data.putExtra("keyword", search_keyword_edt.getText().toString().trim());
			// The tag spinner's position indexes TAG_CODES directly, so the result carries the
			// code that matches the shown name.
			data.putExtra("tagCode", TAG_CODES[search_category_spinner.getSelectedItemPosition()]);
			data.putExtra("province", (String) province_spinner.getSelectedItem());
			data.putExtra("city", (String) city_spinner.getSelectedItem());
			data.putExtra("county", (String) county_spinner.getSelectedItem());
			// The positions are returned alongside the texts so the caller can hand them back as
			// history next time.
			data.putExtra("province_selected_index", province_spinner.getSelectedItemPosition());
			data.putExtra("city_selected_index", city_spinner.getSelectedItemPosition());
			data.putExtra("county_selected_index", county_spinner.getSelectedItemPosition());
			setResult(RESULT_OK, data);
			finish();
			break;
		default:
			break;
		}
	}
}

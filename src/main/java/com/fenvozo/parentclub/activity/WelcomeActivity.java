/*
 * Shows two inflated welcome pages in a ViewPager whose adapter hands out the same prebuilt views.
 * The button on the last page stores isInstall false through the shared preferences helper, opens
 * MainActivity with a slide animation and finishes this screen.
 */
package com.fenvozo.parentclub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.BaseActivity;
import com.fenvozo.parentclub.application.MainActivity;
import com.sytetix.android.fw.general.application.XCApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次安装的欢迎页: the welcome pages in a ViewPager; the button on the last one records that the
 * welcome was seen ("isInstall" false) and opens MainActivity.
 */
public class WelcomeActivity extends BaseActivity {

	/**
	 * Holds every page view for the activity's lifetime. The adapter only attaches and detaches
	 * these views, so each page is inflated once.
	 */
	private List<View> pages = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_welcome);
		super.onCreate(savedInstanceState);

		pages.add(getLayoutInflater().inflate(R.layout.welcome_1, null));
		pages.add(getLayoutInflater().inflate(R.layout.welcome_2, null));
		ViewPager viewPager = (ViewPager) findViewById(R.id.welcome_viewpager);
		viewPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as the key, so an identity
				// comparison is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});

		// Only the last page's welcome_btn gets the listener; with two pages added, that is the
		// welcome_2 layout.
		pages.get(pages.size() - 1).findViewById(R.id.welcome_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				XCApplication.base_sp.putBoolean("isInstall", false);
				startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
				// Called right after startActivity so the custom animation replaces the default
				// transition for this switch.
				overridePendingTransition(R.anim.start_left_in, R.anim.start_right_out);
				finish();
			}
		});
	}
}

/*
 * Shows a swipeable strip of images, one page per string in list, with a row of indicator dots and
 * an optional timed advance. onCreateView builds one dot per entry and hooks the page-change
 * listener to showDot, so swipes and timed steps both move the highlighted dot. Pages get their
 * pictures only through the OnLoadImage callback, which receives each new ImageView and its
 * string. The dot count is fixed in onCreateView and the timer settings are read in onResume, so
 * setData and setAllowAutoSlide have to be called before those run.
 */
package com.sytetix.android.fw.general.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android_fw_general.R;

import java.util.ArrayList;

/**
 * 图片轮播：每页一张图（由OnLoadImage加载url），下方圆点标出当前页，可定时自动翻页。
 */
public class XCViewPagerFragment extends XCBaseFragment {

    public interface OnLoadImage {
        void onLoadImage(ImageView imageview, String url);
    }

    /**
     * Starts empty, so a fragment shown without setData builds no dots and no pages rather than
     * failing.
     */
    private ArrayList<String> list = new ArrayList<String>();
    private OnLoadImage on_load_image;
    private boolean is_auto_slide;
    private int slide_time;

    private ViewPager xc_id_fragment_viewpager;
    private LinearLayout xc_id_fragment_viewpager_dots;
    private ArrayList<ImageView> dots = new ArrayList<ImageView>();
    private Handler handler = new Handler();
    /**
     * Moves one page forward and wraps with modulo: with 3 pages, item 2 goes to (2 + 1) % 3 = 0.
     * It then posts itself again, so it repeats every slide_time ms until a removeCallbacks call
     * stops it.
     */
    private Runnable slide_runnable = new Runnable() {
        @Override
        public void run() {
            xc_id_fragment_viewpager.setCurrentItem((xc_id_fragment_viewpager.getCurrentItem() + 1) % list.size());
            handler.postDelayed(this, slide_time);
        }
    };

    /**
     * @param slide_time 自动翻页的间隔，毫秒
     */
    public void setAllowAutoSlide(boolean is_auto_slide, int slide_time) {
        this.is_auto_slide = is_auto_slide;
        this.slide_time = slide_time;
    }

    public void setData(ArrayList<String> list) {
        this.list = list;
    }

    public void setOnLoadImageListener(OnLoadImage on_load_image) {
        this.on_load_image = on_load_image;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = init(inflater, R.layout.xc_l_fragment_viewpager);
        xc_id_fragment_viewpager = (ViewPager) getViewById(R.id.xc_id_fragment_viewpager);
        xc_id_fragment_viewpager_dots = (LinearLayout) getViewById(R.id.xc_id_fragment_viewpager_dots);
        // The fragment object can outlive its view, for example on the back stack, so dots from an
        // earlier view are dropped before the new ones are added.
        dots.clear();
        for (int i = 0; i < list.size(); i++) {
            // The dot is inflated without being attached so that it gets the container's layout
            // params; the next line adds it once.
            ImageView dot = (ImageView) inflater.inflate(R.layout.xc_l_view_viewpager_dot, xc_id_fragment_viewpager_dots, false);
            xc_id_fragment_viewpager_dots.addView(dot);
            dots.add(dot);
        }
        xc_id_fragment_viewpager.setAdapter(new ImagePagerAdapter());
        xc_id_fragment_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The first page is highlighted by hand because the listener is not called for the page
        // the ViewPager starts on.
        showDot(0);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer runs only with a positive interval and at least two pages. This also keeps the
        // modulo in slide_runnable away from a zero size.
        if (is_auto_slide && slide_time > 0 && list.size() > 1) {
            // Pending posts are cleared first so that several resumes never leave two chains
            // advancing together.
            handler.removeCallbacks(slide_runnable);
            handler.postDelayed(slide_runnable, slide_time);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer while the fragment is not in the foreground; onResume starts it again.
        handler.removeCallbacks(slide_runnable);
    }

    private void showDot(int position) {
        // The dot at position gets the focused drawable and every other dot the normal one. A
        // position outside the dots leaves all of them normal.
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == position ? R.drawable.xc_dd_fragment_viewpager_dot_focused
                    : R.drawable.xc_dd_fragment_viewpager_dot_normal);
        }
    }

    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is built each time a page is instantiated. Pages destroyed by the
            // ViewPager are rebuilt later and passed to the loader again.
            ImageView imageview = new ImageView(container.getContext());
            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // With no listener set, the page stays blank.
            if (on_load_image != null) {
                on_load_image.onLoadImage(imageview, list.get(position));
            }
            return imageview;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

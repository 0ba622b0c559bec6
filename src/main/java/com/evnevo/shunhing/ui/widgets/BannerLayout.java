/*
 * A ViewPager fills the layout, and a LinearLayout of dots sits over its bottom edge. setViewUrls
 * rebuilds both together, one ImageView page and one dot per URL, so each dot index matches its
 * page index. A page-change listener recolours the dots, and a Runnable on a main-thread Handler
 * moves to the next page and reposts itself. startAutoPlay always removes the pending task before
 * posting, so repeated starts from attach, resume and setViewUrls keep a single chain running, and
 * detach and pause cancel it.
 */
package com.evnevo.shunhing.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.evnevo.shunhing.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: one page per URL, a row of dots at the bottom, and a page turn every few
 * seconds while auto-play runs. A tap on a page reports its position.
 */
public class BannerLayout extends RelativeLayout {
    /**
     * Milliseconds between page turns, used for the first delay and for each repost.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private ViewPager pager;
    private LinearLayout indicator;
    /**
     * Built once per setViewUrls and handed out by the adapter; the pager adds and removes these
     * same views and never recreates them on scroll.
     */
    private final List<ImageView> pages = new ArrayList<>();
    /**
     * Bound to the main looper so the task always runs on the UI thread, where the pager may be
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnBannerItemClickListener onBannerItemClickListener;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // With one page or none there is nothing to turn to, and zero pages would make the
            // modulo below divide by zero. Skipping the repost also ends the chain.
            if (pages.size() > 1) {
                // With 3 pages, page 2 moves to (2 + 1) % 3 = 0, so play wraps back to the first
                // page.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
                handler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.bottomMargin = dp(8);
        addView(indicator, indicatorParams);

        // Keeps the white dot on the shown page for swipes and auto-play turns alike.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Replaces the pages with one image per URL and starts auto-play. An empty list leaves the
     * banner empty.
     */
    public void setViewUrls(ArrayList<String> urls) {
        // Stopped first so the old task cannot turn a pager whose pages are being replaced.
        stopAutoPlay();
        pages.clear();
        indicator.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            // A final copy for each loop pass, so each page's click reports its own index.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onBannerItemClick(position);
                    }
                }
            });
            // Loads into the page without blocking, using the request options from CommonUtils, so
            // a page can appear before its picture does.
            Glide.with(getContext()).load(urls.get(i)).apply(CommonUtils.getDefaultRequestOptions()).into(imageView);
            pages.add(imageView);

            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotParams.leftMargin = dp(3);
            dotParams.rightMargin = dp(3);
            indicator.addView(dot, dotParams);
        }
        // A new adapter rather than a notify, so the pager drops its old page views and shows the
        // first page, which selectDot(0) then marks.
        pager.setAdapter(new BannerAdapter());
        selectDot(0);
        startAutoPlay();
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    /**
     * Turns the page every few seconds. A single page does not turn.
     */
    public void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        if (pages.size() > 1) {
            handler.postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    /**
     * Same as stopAutoPlay, and resume is the same as startAutoPlay, so resume with one page or
     * none does nothing.
     */
    public void pause() {
        stopAutoPlay();
    }

    public void resume() {
        startAutoPlay();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes turning when the banner is back on screen, going on from the current page
        // because the task reads getCurrentItem.
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A banner off the screen (a list header scrolled away, a closed page) stops turning.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // A new oval is made for each dot on every call, so dots never share a drawable. A
            // position outside 0 to count minus 1 leaves every dot grey.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : Color.GRAY);
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(float value) {
        // For example, 6 dp at density 2.0 gives 12 px; the cast drops any fraction, so 4.5 px
        // becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key, because instantiateItem returns the ImageView itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerItemClickListener {
        /**
         * position is the URL's index in the list given to setViewUrls.
         */
        void onBannerItemClick(int position);
    }
}

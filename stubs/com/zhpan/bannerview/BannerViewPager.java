/*
 * Stand-in for zhpan's BannerViewPager (com.zhpan.bannerview; library not served by any
 * registry): a banner built on ViewPager2. create(list) shows one page per item (made by the
 * adapter from setAdapter), with an IndicatorView at the bottom centre, turns the page every
 * interval milliseconds (after the last page it goes back to the first), stops turning while
 * touched and while its lifecycle is paused, and reports taps on a page to the PageClickListener.
 * setPageMargin and setRevealWidth give a gap between pages and let the neighbours peek in.
 *
 * Layout attributes read by name: bvp_interval (integer), bvp_auto_play (boolean),
 * bvp_page_margin (dimension), bvp_reveal_width (dimension), bvp_indicator_visibility
 * (enum: visible 0, invisible 4, gone 8).
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout implements LifecycleEventObserver {
    private final ViewPager2 viewPager;
    private final IndicatorView indicatorView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnPage = this::turnPage;
    private BaseBannerAdapter<T> adapter;
    private PageClickListener pageClickListener;
    private Lifecycle lifecycle;
    private int interval = 3000;
    private boolean autoPlay = true;
    private boolean playing;
    private int pageMargin;
    private int revealWidth;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorView = new IndicatorView(context);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(10);
        addView(indicatorView, indicatorParams);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.onPageSelected(position);
            }
        });
        readAttributes(attrs);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int res = attrs.getAttributeResourceValue(i, 0);
            switch (name) {
                case "bvp_interval" -> interval = res != 0 ? getResources().getInteger(res) : attrs.getAttributeIntValue(i, interval);
                case "bvp_auto_play" -> autoPlay = res != 0 ? getResources().getBoolean(res) : attrs.getAttributeBooleanValue(i, true);
                case "bvp_page_margin" -> pageMargin = Math.round(dimension(attrs, i, res));
                case "bvp_reveal_width" -> revealWidth = Math.round(dimension(attrs, i, res));
                case "bvp_indicator_visibility" -> indicatorView.setVisibility(attrs.getAttributeIntValue(i, View.VISIBLE));
                default -> { }
            }
        }
    }

    private float dimension(AttributeSet attrs, int i, int res) {
        if (res != 0) {
            return getResources().getDimension(res);
        }
        String value = attrs.getAttributeValue(i);
        if (value == null) {
            return 0;
        }
        String number = value.replaceAll("[a-z]+$", "");
        try {
            float f = Float.parseFloat(number);
            return value.endsWith("px") ? f : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, getResources().getDisplayMetrics());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The adapter that makes the pages; set it before create. */
    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    /** Milliseconds between two page turns. */
    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(PageClickListener listener) {
        this.pageClickListener = listener;
        return this;
    }

    /** Gap between two pages in pixels. */
    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        applyPageLayout();
        return this;
    }

    /** How many pixels of the previous and next pages show at the sides. */
    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        applyPageLayout();
        return this;
    }

    /** Indicator style: IndicatorView.STYLE_CIRCLE (0), STYLE_DASH (2) or STYLE_ROUND_RECT (4). */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        indicatorView.setIndicatorStyle(style);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicatorView.setSliderColor(normalColor, checkedColor);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicatorView.setSliderWidth(normalWidth, checkedWidth);
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorView.setVisibility(visibility);
        return this;
    }

    /** Follows lifecycle: turning pauses while it is paused and stops when it is destroyed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        if (this.lifecycle != null && this.lifecycle != lifecycle) {
            this.lifecycle.removeObserver(this);
        }
        this.lifecycle = lifecycle;
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
        return this;
    }

    public IndicatorView getIndicatorView() {
        return indicatorView;
    }

    /** Shows one page per item of data and starts turning them. */
    public void create(List<? extends T> data) {
        if (adapter == null) {
            throw new IllegalStateException("setAdapter must be called before create");
        }
        adapter.setData(data);
        viewPager.setAdapter(new PageAdapter());
        indicatorView.setPageSize(adapter.getData().size());
        indicatorView.onPageSelected(0);
        applyPageLayout();
        startLoop();
    }

    /** Replaces the items and starts again from the first page. */
    public void refreshData(List<? extends T> data) {
        create(data);
    }

    /** The items shown. */
    public List<T> getData() {
        return adapter == null ? java.util.Collections.emptyList() : adapter.getData();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    /** Starts turning pages (when there is more than one and auto play is on). */
    public void startLoop() {
        stopLoop();
        if (autoPlay && adapter != null && adapter.getData().size() > 1) {
            playing = true;
            handler.postDelayed(turnPage, interval);
        }
    }

    public void stopLoop() {
        playing = false;
        handler.removeCallbacks(turnPage);
    }

    private void turnPage() {
        if (!playing || adapter == null) {
            return;
        }
        int size = adapter.getData().size();
        if (size > 1) {
            int next = viewPager.getCurrentItem() + 1;
            if (next >= size) {
                viewPager.setCurrentItem(0, false);
            } else {
                viewPager.setCurrentItem(next, true);
            }
        }
        handler.postDelayed(turnPage, interval);
    }

    private void applyPageLayout() {
        View child = viewPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) child;
            int side = revealWidth > 0 ? revealWidth + pageMargin : 0;
            recycler.setPadding(side, 0, side, 0);
            recycler.setClipToPadding(side == 0);
        }
        viewPager.setPageTransformer(pageMargin > 0 ? new MarginPageTransformer(pageMargin) : null);
        viewPager.setOffscreenPageLimit(revealWidth > 0 ? 1 : ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null && !playing) {
            startLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME -> startLoop();
            case ON_PAUSE -> stopLoop();
            case ON_DESTROY -> {
                stopLoop();
                source.getLifecycle().removeObserver(this);
            }
            default -> { }
        }
    }

    /** Feeds the banner's pages to the ViewPager2. */
    private final class PageAdapter extends RecyclerView.Adapter<BannerViewHolder<T>> {
        @NonNull
        @Override
        public BannerViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BannerViewHolder<>(adapter.createPageView(parent, viewType));
        }

        @Override
        public void onBindViewHolder(@NonNull BannerViewHolder<T> holder, int position) {
            List<T> data = adapter.getData();
            adapter.bindData(holder, data.get(position), position, data.size());
            holder.itemView.setOnClickListener(v -> {
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(holder.getBindingAdapterPosition());
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getViewType(position);
        }

        @Override
        public int getItemCount() {
            return adapter.getData().size();
        }
    }
}

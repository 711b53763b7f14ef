/*
 * Stand-in for BannerViewPager's BaseBannerAdapter (com.zhpan.bannerview; library not served by
 * any registry): makes and fills the view of each banner page. Subclasses fill a page in
 * bindData; the page view is inflated from getLayoutId, or is a plain ImageView (cropped to
 * fill) when getLayoutId gives 0.
 */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> {
    /** The items of the pages, in order. */
    protected final List<T> data = new ArrayList<>();

    /** Layout resource of a page of that view type, or 0 for a plain ImageView. */
    public int getLayoutId(int viewType) {
        return 0;
    }

    /** View type of the page at position; one type by default. */
    public int getViewType(int position) {
        return 0;
    }

    /** Fills the page in holder with data, the item at position of pageSize pages. */
    protected abstract void bindData(BannerViewHolder<T> holder, T data, int position, int pageSize);

    public List<T> getData() {
        return data;
    }

    void setData(List<? extends T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
    }

    /** Makes the view of a page of that type. */
    public View createPageView(ViewGroup parent, int viewType) {
        int layoutId = getLayoutId(viewType);
        View view;
        if (layoutId != 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        } else {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view = image;
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}

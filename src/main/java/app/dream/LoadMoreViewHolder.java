/*
 * Shows the hot list's footer as either a load-more button or a no-more note, based on the
 * adapter's flags each time it is bound.
 */
package app.dream;

import android.view.View;
import android.widget.TextView;

import com.galbetia.wnl.R;

import app.almanac2.ClickDispatcher;
import app.base.BaseViewHolder;

public final class LoadMoreViewHolder extends BaseViewHolder {
    public final DreamAdapter adapter;
    public final TextView loadMoreButton;
    public final TextView noMoreView;

    public LoadMoreViewHolder(DreamAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
        this.loadMoreButton = itemView.findViewById(R.id.btn_load_more);
        this.noMoreView = itemView.findViewById(R.id.tv_no_more);

        // Button clicks go to a shared ClickDispatcher that is given this holder.
        this.loadMoreButton.setOnClickListener(new ClickDispatcher(9, this));
    }

    @Override
    public final void bind(int position) {
        DreamAdapter ad = this.adapter;

        // noMore overrides hasMore: once it is set, the button stays hidden whatever hasMore says;
        // otherwise exactly one of the two views shows.
        if (ad.noMore) {
            this.loadMoreButton.setVisibility(View.GONE);
            this.noMoreView.setVisibility(View.VISIBLE);
        } else {
            this.loadMoreButton.setVisibility(ad.hasMore ? View.VISIBLE : View.GONE);
            this.noMoreView.setVisibility(ad.hasMore ? View.GONE : View.VISIBLE);
        }
    }
}

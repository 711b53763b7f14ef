package app.video2;

import android.view.View;

import app.media.model.MediaItem;

/** Long-press listener of a preview page's cover: kind 2 passes the item to the page's callback. */
public final class ViewHolderCallback implements View.OnLongClickListener {
    public final BaseViewHolder holder;
    public final MediaItem item;
    public final int kind;

    public ViewHolderCallback(BaseViewHolder holder, MediaItem item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        if (holder.itemClickCallback != null) {
            holder.itemClickCallback.onLongPress(item);
        }
        return true;
    }
}

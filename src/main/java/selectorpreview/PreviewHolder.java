package selectorpreview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import selector.PreviewListener;

/**
 * Stand-in for PictureSelector's preview view holder (its internals are not public API): one page
 * of the preview list and the listener its preview action goes to. No app caller builds the case
 * that uses it.
 */
public class PreviewHolder extends RecyclerView.ViewHolder {
    /** Told when this page's preview action fires; may be null. */
    public PreviewListener listener;

    public PreviewHolder(View itemView) {
        super(itemView);
    }

    public void setPreviewListener(PreviewListener listener) {
        this.listener = listener;
    }
}

package app.video2;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.ViewConfig;
import app.item.ItemClickCallback;
import app.item.ViewIds;
import app.media.model.MediaItem;

import com.luck.picture.lib.photoview.PhotoView;

/**
 * A page of the media preview pager (stands in for PictureSelector's preview holder base; no app
 * caller builds these pages). It shows the item's cover in {@link #photoView}; subclasses load the
 * cover and, for video, run a player.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public final ViewConfig config = ViewConfig.getInstance();
    /** Screen width: the widest a page's content is laid out. */
    public final int videoWidth;
    /** Screen height: content is fitted only on a portrait screen (width below this). */
    public final int maxVideoWidth;
    /** Height of the app area that a page's content fills. */
    public final int videoHeight;
    public final PhotoView photoView;
    public MediaItem media;
    public ItemClickCallback itemClickCallback;

    public BaseViewHolder(View itemView) {
        super(itemView);
        DisplayMetrics metrics = itemView.getResources().getDisplayMetrics();
        this.videoWidth = metrics.widthPixels;
        this.maxVideoWidth = metrics.heightPixels;
        this.videoHeight = metrics.heightPixels;
        PhotoView cover = itemView.findViewById(ViewIds.preview_image);
        if (cover == null) {
            cover = new PhotoView(itemView.getContext());
            if (itemView instanceof ViewGroup) {
                ((ViewGroup) itemView).addView(cover);
            }
        }
        this.photoView = cover;
    }

    /** Shows {@code item} on this page: lays out the cover, loads it and sets its listeners. */
    public void bind(MediaItem item, int position) {
        this.media = item;
        updateLayout(item);
        int width = item.getWidth();
        int height = item.getHeight();
        if (width > 0 && height > 0) {
            loadCover(item, videoWidth, (int) ((long) videoWidth * height / width));
        } else {
            loadCover(item, -1, -1);
        }
        setupFrameCallback();
        bindPlayer(item);
    }

    /** Sizes the cover to the screen width, keeping the item's aspect ratio. */
    public void updateLayout(MediaItem item) {
        int width = item.getWidth();
        int height = item.getHeight();
        ViewGroup.LayoutParams params = photoView.getLayoutParams();
        if (params != null && width > 0 && height > 0) {
            params.width = videoWidth;
            params.height = (int) ((long) videoWidth * height / width);
            photoView.setLayoutParams(params);
        }
    }

    /** Loads the cover of {@code item}; {@code w}/{@code h} of -1 load it at its own size. */
    public abstract void loadCover(MediaItem item, int w, int h);

    /** Sets the cover's tap listener. */
    public abstract void setupFrameCallback();

    /** Sets the cover's long-press listener for {@code item}. */
    public abstract void bindPlayer(MediaItem item);

    public abstract boolean isVideoPlaying();

    public abstract void onAttach();

    public abstract void onDetach();

    public abstract void releasePlayer();

    public abstract void togglePlayback();
}

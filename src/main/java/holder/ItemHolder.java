package holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.wnl.astrology.ui.MultiCallback;

import app.dispatch2.DispatchState;
import media.MediaItem;

/**
 * One cell of the media-picker grid (stands in for PictureSelector's grid holder; no app caller
 * builds this case): the picture, its check mark and the selection state it follows.
 */
public class ItemHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final View checkView;
    public final DispatchState config;
    /** Listener of the cell's clicks; set by the grid adapter. */
    public MultiCallback callback;

    public ItemHolder(View itemView, ImageView imageView, View checkView, DispatchState config) {
        super(itemView);
        this.imageView = imageView;
        this.checkView = checkView;
        this.config = config;
    }

    /** Position of {@code item} in the selection, or -1 when it is not selected. */
    public int indexOf(MediaItem item) {
        return config.items.indexOf(item);
    }

    /** Shows the check mark for selection index {@code index} (-1 = not selected). */
    public void updateSelection(int index) {
        boolean selected = index >= 0;
        checkView.setSelected(selected);
        imageView.setAlpha(selected ? 0.8f : 1.0f);
        if (checkView instanceof TextView) {
            ((TextView) checkView).setText(selected ? String.valueOf(index + 1) : "");
        }
    }
}

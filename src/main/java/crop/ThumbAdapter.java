package crop;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import app.almanac2.ClickHandler;

/**
 * Thumbnail strip of the multi-picture crop screen (stands in for uCrop's gallery adapter; uCrop
 * is not served). The selected picture is drawn opaque, the others faded; a tap is handled by
 * {@link ClickHandler} kind 27.
 */
public class ThumbAdapter extends RecyclerView.Adapter<ThumbHolder> {
    public final List<ThumbItem> items;
    public int selectedPosition;
    /** The crop screen; {@code null} leaves taps unhandled. */
    public ThumbCallback callback;

    public ThumbAdapter(List<ThumbItem> items) {
        this.items = items;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ThumbHolder(view);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        ThumbItem item = items.get(position);
        String path = item.cutPath != null ? item.cutPath : item.path;
        holder.imageView.setImageURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
        holder.imageView.setAlpha(position == selectedPosition ? 1.0f : 0.5f);
        holder.itemView.setOnClickListener(new ClickHandler(27, this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

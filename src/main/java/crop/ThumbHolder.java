package crop;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** One cell of the crop thumbnail strip. */
public class ThumbHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ThumbHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}

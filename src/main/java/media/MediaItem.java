package media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A picture or video picked by the user, as the picture selector returns it in the result
 * intent ("extra_result_media"): the original path, the real path on disk, the cut (cropped) and
 * compressed copies, the size and how it fits its view.
 *
 * <p>The cut copy is named {@code cutPath} by some pages and {@code croppedPath} by others, the
 * compressed one {@code compressPath}/{@code compressedPath}; the {@code isX()} checks fill the
 * unset twin, so either name reads the same file.
 */
public class MediaItem implements Parcelable {

    public String path;
    public String realPath;
    public String name;
    public String cutPath;
    public String croppedPath;
    public String compressPath;
    public String compressedPath;
    public int width;
    public int height;
    /** 0 with {@link #fitFlag} 0: shown whole (fit centre); otherwise cropped to fill. */
    public int fitType;
    public int fitFlag;
    /** When the file was added to the media store (seconds), for newest-first lists. */
    public long dateAddedTime;

    public MediaItem() {
    }

    public MediaItem(String path) {
        this.path = path;
        this.realPath = path;
        if (path != null) {
            int slash = path.lastIndexOf('/');
            this.name = slash >= 0 ? path.substring(slash + 1) : path;
        }
    }

    protected MediaItem(Parcel in) {
        path = in.readString();
        realPath = in.readString();
        name = in.readString();
        cutPath = in.readString();
        croppedPath = in.readString();
        compressPath = in.readString();
        compressedPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        fitType = in.readInt();
        fitFlag = in.readInt();
        dateAddedTime = in.readLong();
    }

    /** True when a cut (cropped) copy exists. */
    public boolean isCut() {
        if (TextUtils.isEmpty(cutPath)) {
            cutPath = croppedPath;
        }
        if (TextUtils.isEmpty(croppedPath)) {
            croppedPath = cutPath;
        }
        return !TextUtils.isEmpty(cutPath);
    }

    /** Same as {@link #isCut()}. */
    public boolean isCropped() {
        return isCut();
    }

    /** True when a compressed copy exists. */
    public boolean isCompressed() {
        if (TextUtils.isEmpty(compressPath)) {
            compressPath = compressedPath;
        }
        if (TextUtils.isEmpty(compressedPath)) {
            compressedPath = compressPath;
        }
        return !TextUtils.isEmpty(compressPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(realPath);
        dest.writeString(name);
        dest.writeString(cutPath);
        dest.writeString(croppedPath);
        dest.writeString(compressPath);
        dest.writeString(compressedPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(fitType);
        dest.writeInt(fitFlag);
        dest.writeLong(dateAddedTime);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}

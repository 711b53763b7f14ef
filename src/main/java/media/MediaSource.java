package media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

/**
 * Where the media picker reads pictures and videos: the MediaStore files table, filtered to
 * images and videos (and to one bucket, the album), newest first.
 */
public class MediaSource {
    /** What the picker wants besides the MediaStore rows. */
    public static class Config {
        /** Whether pictures the app saved in its own folder join the first page of "all". */
        public boolean includeExtraMedia;
    }

    /** The MediaStore table all media live in. */
    public static final Uri contentUri = MediaStore.Files.getContentUri("external");

    /** The columns read for each row. */
    public static final String[] projection = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_ADDED,
            "bucket_id"
    };

    public final Context context;
    public final Config config;

    public MediaSource(Context context, Config config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config != null ? config : new Config();
    }

    /** Images and videos of any size above 0; with a bucket id other than -1 only that album. */
    public String getSelection(long bucketId) {
        String media = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + MediaStore.MediaColumns.SIZE + ">0";
        return bucketId == -1L ? media : media + " AND bucket_id=?";
    }

    /** The arguments of {@link #getSelection(long)} for the same bucket id. */
    public String[] getSelectionArgs(long bucketId) {
        String image = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        String video = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        return bucketId == -1L ? new String[]{image, video} : new String[]{image, video, String.valueOf(bucketId)};
    }

    /** Newest first. */
    public String getSortOrder() {
        return MediaStore.MediaColumns.DATE_ADDED + " DESC";
    }

    /** The item of the cursor's current row; null for a row without a file. */
    public MediaItem parseMedia(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
        String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
        if (data == null || data.isEmpty()) {
            return null;
        }
        String mime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
        Uri base = mime != null && mime.startsWith("video")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        MediaItem item = new MediaItem(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? ContentUris.withAppendedId(base, id).toString() : data);
        item.realPath = data;
        item.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
        item.width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH));
        item.height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT));
        item.dateAddedTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED));
        return item;
    }
}

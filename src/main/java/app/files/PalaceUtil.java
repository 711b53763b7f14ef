package app.files;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.time.TimeFormatter;

import java.io.File;

/** Files that the camera writes a capture into, and the uri handed to the camera app. */
public final class PalaceUtil {

    /** Type of an image capture. */
    public static final int TYPE_IMAGE = 1;
    /** Type of a video capture. */
    public static final int TYPE_VIDEO = 2;

    private PalaceUtil() {
    }

    /**
     * A new file for a capture of type in directory (the app's own pictures or movies folder when
     * empty), named name, or a generated IMG_/VID_ name with suffix (".jpg"/".mp4" when empty).
     */
    public static File createFile(Context context, int type, String name, String directory, String suffix) {
        boolean video = type == TYPE_VIDEO;
        File dir;
        if (!TextUtils.isEmpty(directory)) {
            dir = new File(directory);
        } else {
            dir = context.getExternalFilesDir(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = name;
        if (TextUtils.isEmpty(fileName)) {
            String ext = TextUtils.isEmpty(suffix) ? (video ? ".mp4" : ".jpg") : suffix;
            fileName = TimeFormatter.generateName(video ? "VID_" : "IMG_") + ext;
        }
        return new File(dir, fileName);
    }

    /** The uri another app may write file through (a FileProvider uri from Android 7 on). */
    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}

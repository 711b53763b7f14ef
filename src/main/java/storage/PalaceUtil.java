package storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import media.MediaItem;

/** Media the app keeps outside the MediaStore: the pictures it saved in its own folder. */
public final class PalaceUtil {
    private PalaceUtil() {
    }

    /**
     * The pictures in the app's own pictures folder, newest first, or null when include is false
     * or the folder holds none.
     */
    public static ArrayList loadExtraMedia(Context context, boolean include) {
        if (!include) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles(f -> f.isFile() && f.length() > 0);
        if (files == null || files.length == 0) {
            return null;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        ArrayList<MediaItem> list = new ArrayList<>();
        for (File f : files) {
            MediaItem item = new MediaItem(f.getAbsolutePath());
            item.realPath = f.getAbsolutePath();
            item.name = f.getName();
            item.dateAddedTime = f.lastModified() / 1000L;
            list.add(item);
        }
        return list;
    }
}

package resolver;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;

import media.MediaSource;

/** Queries with a query-args bundle (selection, sort, limit, offset), as Android 11+ wants. */
public final class QueryCompat {
    private QueryCompat() {
    }

    /** The media rows that queryArgs select from the media table, or null. */
    public static Cursor query(ContentResolver resolver, String[] projection, Bundle queryArgs) {
        return resolver.query(MediaSource.contentUri, projection, queryArgs, null);
    }
}

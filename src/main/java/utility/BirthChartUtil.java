package utility;

import android.content.ContentResolver;
import android.os.Bundle;

/** Builds the query-args bundle of a paged ContentResolver query. */
public final class BirthChartUtil {
    private BirthChartUtil() {
    }

    /** Selection, its arguments, the page (limit and offset) and the sort order as one bundle. */
    public static Bundle createQueryArgs(String selection, String[] selectionArgs, int limit, int offset, String sortOrder) {
        Bundle args = new Bundle();
        args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
        args.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
        args.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
        return args;
    }
}

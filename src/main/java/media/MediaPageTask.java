/*
 * Loads one page of media rows for a bucket on a background thread and hands the parsed items to a
 * callback. The MediaSource supplies the content URI, projection, selection, sort order and row
 * parser. On newer platforms, paging goes through a query-arguments bundle; otherwise, LIMIT and
 * OFFSET are appended to the sort order. Any exception yields an empty PageResult, and the cursor
 * is closed on every path. onResult replaces missing data with an empty list before calling
 * onPage.
 */
package media;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.camera.core.impl.SortOrder;
import androidx.work.AppHelpers;

import media.MediaItem;
import entity.PageResult;

import resolver.QueryCompat;

import storage.PalaceUtil;

import app.threadutil.BackgroundTask;
import app.threadutil.ThreadUtils;

import utility.BirthChartUtil;

import java.util.ArrayList;
import java.util.Collections;

public final class MediaPageTask extends BackgroundTask {
    public final AppHelpers callback;
    public final long bucketId;
    public final int pageSize;
    public final int pageNumber;
    public final MediaSource source;

    /**
     * pageNumber is 1-based: the offset is (pageNumber - 1) * pageSize, so page 3 with pageSize 20
     * skips 40 rows.
     */
    public MediaPageTask(MediaSource mediaSource, long bucketId, int pageSize, int pageNumber, AppHelpers callback) {
        this.source = mediaSource;
        this.bucketId = bucketId;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground() {
        Cursor cursor = null;
        try {
            boolean useQueryArgs = android.support.v4.media.session.PlatformInfo.isAtLeastR();
            MediaSource source = this.source;
            if (useQueryArgs) {
                Bundle queryArgs = BirthChartUtil.createQueryArgs(source.getSelection(bucketId),
                        source.getSelectionArgs(bucketId), pageSize, (pageNumber - 1) * pageSize, source.getSortOrder());
                cursor = QueryCompat.query(source.context.getContentResolver(), MediaSource.projection, queryArgs);
            } else {
                // page -1 loads everything without a limit
                String sortOrder = pageNumber == -1 ? source.getSortOrder()
                        : source.getSortOrder() + " limit " + pageSize + " offset " + (pageNumber - 1) * pageSize;
                cursor = source.context.getContentResolver().query(MediaSource.contentUri, MediaSource.projection,
                        source.getSelection(bucketId), source.getSelectionArgs(bucketId), sortOrder);
            }
            if (cursor == null) {
                return new PageResult();
            }
            ArrayList list = new ArrayList<>();
            // moveToFirst must come before the do-while, and the count check keeps an empty cursor
            // from being read. Rows the source cannot parse come back null and are dropped.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    MediaItem item = source.parseMedia(cursor);
                    if (item != null) {
                        list.add(item);
                    }
                } while (cursor.moveToNext());
            }
            // on the first page of bucket -1 the extra items are merged in and sorted
            if (bucketId == -1L && pageNumber == 1) {
                // Extra items are added only when loadExtraMedia returns a list; the merged list
                // is then sorted again as a whole.
                ArrayList extraList = PalaceUtil.loadExtraMedia(source.context, source.config.includeExtraMedia);
                if (extraList != null) {
                    list.addAll(extraList);
                    Collections.sort(list, new SortOrder(1));
                }
            }
            PageResult result = new PageResult();
            // hasMore is true whenever the cursor returned any rows, even fewer than pageSize, so
            // paging stops only after an empty page.
            result.hasMore = cursor.getCount() > 0;
            result.data = list;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Uri contentUri = MediaSource.contentUri;
            Log.i("a", "loadMedia Page Data Error: " + e.getMessage());
            return new PageResult();
        } finally {
            // The finally block also closes the cursor when an early return or an exception leaves
            // the try.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @Override
    public final void onResult(Object result) {
        PageResult pageResult = (PageResult) result;
        ThreadUtils.cancel(this);
        AppHelpers callback = this.callback;
        if (callback != null) {
            ArrayList arrayList = pageResult.data;
            // Null data becomes an empty list, so onPage never receives null.
            if (arrayList == null) {
                arrayList = new ArrayList();
            }
            callback.onPage(arrayList, pageResult.hasMore);
        }
    }
}

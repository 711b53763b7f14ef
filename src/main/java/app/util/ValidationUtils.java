/*
 * Holds shared static instances built once when the class loads, plus a guard that rejects
 * non-positive counts.
 */
package app.util;

import androidx.emoji2.text.l_2;

import app.work.migration.PeriodCountMigration;
import app.api.WnlApi;

import panel.DefaultPanelState;
import json.JsonParser;

public abstract class ValidationUtils {

    public static final PeriodCountMigration cachePool;

    public static final l_2 emojiHelper;

    public static final JsonParser retryPolicy;

    public static final WnlApi adapterDefault;

    public static final DefaultPanelState helperDefault;

    static {
        cachePool = new PeriodCountMigration(11);
        emojiHelper = new l_2(1);
        retryPolicy = new JsonParser(10);
        adapterDefault = new WnlApi(11);
        helperDefault = new DefaultPanelState();
    }

    /**
     * Zero and negatives throw IllegalArgumentException; count 0 with name "size" gives the
     * message "size > 0 required but it was 0".
     */
    public static void requirePositive(final int count, final String name) {
        if (count <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + count);
        }
    }

}

package app.database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Opens the local dream database (周公解梦) with its table {@code ci}. The table is created on the
 * first open and filled from the asset {@link #ASSET}: UTF-8 text, one dream a line, five fields
 * separated by tabs in the order id, type, title, menu3 (category, e.g. "人物", "孕妇解梦"), menu4
 * (sub-category); empty lines and lines starting with '#' are skipped. Without the asset the table
 * stays empty. Each caller closes the database it gets.
 */
public final class DatabaseOpener {
    /** File name of the database in the app's database folder. */
    public static final String DB_NAME = "jiemeng.db";
    /** The rows of table ci (see the class comment for the format). */
    public static final String ASSET = "wnldb/jiemeng.tsv";

    private static final String TAG = "DatabaseOpener";

    private DatabaseOpener() {
    }

    /** Opens (and on the first call creates and fills) the dream database. */
    public static SQLiteDatabase open(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS ci (id INTEGER PRIMARY KEY, type TEXT, title TEXT, menu3 TEXT, menu4 TEXT)");
        if (DatabaseUtils.queryNumEntries(db, "ci") == 0) {
            fill(context, db);
        }
        return db;
    }

    /** Inserts the rows of the asset in one transaction. */
    private static void fill(Context context, SQLiteDatabase db) {
        db.beginTransaction();
        try (InputStream in = context.getAssets().open(ASSET);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t", -1);
                if (f.length < 5) {
                    continue;
                }
                db.execSQL("INSERT OR REPLACE INTO ci (id, type, title, menu3, menu4) VALUES (?, ?, ?, ?, ?)",
                        new Object[]{Integer.parseInt(f[0].trim()), f[1], f[2], f[3], f[4]});
            }
            db.setTransactionSuccessful();
        } catch (IOException | NumberFormatException e) {
            Log.w(TAG, "dream table left empty: " + e);
        } finally {
            db.endTransaction();
        }
    }
}

package app.db;

import android.database.sqlite.SQLiteDatabase;

import database.KeyedValues;
import database.QueryParams;

import java.util.ArrayList;

import t1.ContentTable;

/**
 * One UPDATE of a stored table: "UPDATE [conflict] table SET col=?, ... [WHERE ...]", with the new
 * values and then the where arguments bound as parameters.
 */
public final class UpdateStatement {

    public final String sql;
    public final Object[] args;

    public UpdateStatement(String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
    }

    /** Builds the update of {@code table} that sets {@code fields.keys} from {@code fields.valueMap}. */
    public static UpdateStatement of(ContentTable table, KeyedValues fields, QueryParams params) {
        StringBuilder sql = new StringBuilder("UPDATE ");
        if (params != null && !params.conflict.isEmpty()) {
            sql.append(params.conflict).append(' ');
        }
        sql.append(table.name).append(" SET ");
        ArrayList<Object> args = new ArrayList<>();
        if (fields != null && fields.keys != null) {
            for (int i = 0; i < fields.keys.length; i++) {
                if (i > 0) {
                    sql.append(',');
                }
                sql.append(fields.keys[i]).append("=?");
                args.add(fields.valueMap.get(fields.keys[i]));
            }
        }
        if (params != null && params.where != null && !params.where.isEmpty()) {
            sql.append(" WHERE ").append(params.where);
            for (Object arg : params.whereArgs) {
                args.add(arg);
            }
        }
        return new UpdateStatement(sql.toString(), args.toArray());
    }

    /** Runs the update on {@code db}. */
    public void execUpdate(SQLiteDatabase db) {
        db.execSQL(sql, args);
    }
}

package app.countdown;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Room row of the {@code Todo} table (see SchemaOpenHelperDelegate): one to-do item with its
 * title, text and the day it belongs to. {@code isshow} is the open/done state: 1 for an open item
 * (new items start there), 0 once it is ticked off, which the lists draw struck through.
 */
@Entity(tableName = "Todo")
public final class TodoItem implements Serializable {

    /** 0 on insert lets SQLite assign the key; after loading it holds the stored key. */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id", typeAffinity = 3)
    public int id;

    @ColumnInfo(name = "title", typeAffinity = 2)
    public String title;

    @ColumnInfo(name = "content", typeAffinity = 2)
    public String content;

    /** "yyyy-MM-dd HH:mm"; the lists show the part after the space and query by the day. */
    @ColumnInfo(name = "startTime", typeAffinity = 2)
    public String startTime;

    /** End of the item's day, "yyyy-MM-dd 23:59". */
    @ColumnInfo(name = "endTime", typeAffinity = 2)
    public String endTime;

    /** 1 open, 0 done. */
    @ColumnInfo(name = "isshow", defaultValue = "1", typeAffinity = 3)
    public int isshow = 1;

    @ColumnInfo(name = "type", defaultValue = "0", typeAffinity = 3)
    public int type;

    @ColumnInfo(name = "priority", defaultValue = "0", typeAffinity = 3)
    public int priority;

    @ColumnInfo(name = "isAlerted", defaultValue = "0", typeAffinity = 3)
    public int isAlerted;

    @ColumnInfo(name = "isRepeat", defaultValue = "0", typeAffinity = 3)
    public int isRepeat;

    public TodoItem() {
    }

    @Override
    public String toString() {
        return "TodoItem{id=" + id + ", title=" + title + ", startTime=" + startTime + ", isshow=" + isshow + "}";
    }
}

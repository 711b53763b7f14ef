package t1;

import java.util.LinkedHashMap;

/**
 * The table of one stored class: its table name, its primary-key column and its other columns
 * (column name to Java field name).
 */
public final class ContentTable {

    public final String name;
    public final String keyColumn;
    public final LinkedHashMap<String, String> columns = new LinkedHashMap<>();

    public ContentTable(String name, String keyColumn) {
        this.name = name;
        this.keyColumn = keyColumn;
    }
}

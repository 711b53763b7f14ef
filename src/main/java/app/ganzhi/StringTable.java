package app.ganzhi;

import java.util.HashMap;

/**
 * Auspicious (吉) or inauspicious (凶) reading of each deity.
 */
public final class StringTable extends HashMap<String, String> {
    /**
     * Only eight deities are mapped; any other name gets null, so callers must handle a missing
     * reading.
     */
    public StringTable() {
        put("值符", "吉");
        put("螣蛇", "凶");
        put("太阴", "吉");
        put("六合", "吉");
        put("白虎", "凶");
        put("玄武", "凶");
        put("九地", "吉");
        put("九天", "吉");
    }

    private static final long serialVersionUID = -1;
}

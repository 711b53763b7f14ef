package keyword;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Grid positions by keyword (for example the days of a month that carry a festival). */
public class KeywordIndex implements KeywordListener {
    private final LinkedHashMap<String, List<Integer>> positions = new LinkedHashMap<>();

    /** Records that the cell at position carries keyword. */
    public void add(String keyword, int position) {
        List<Integer> list = positions.get(keyword);
        if (list == null) {
            list = new ArrayList<>();
            positions.put(keyword, list);
        }
        list.add(position);
    }

    /** Positions of keyword, empty when none. */
    public List<Integer> positionsOf(String keyword) {
        List<Integer> list = positions.get(keyword);
        return list != null ? list : new ArrayList<>();
    }

    /** The keywords in the order they were first added. */
    public String[] keywords() {
        return positions.keySet().toArray(new String[0]);
    }

    public void clear() {
        positions.clear();
    }
}

package bazi;

import java.util.LinkedHashMap;

/**
 * Result of scoring a chart against a day: the total (0..100), and per aspect name its
 * explanation (details) and its own score (scores), in the order the aspects were rated.
 */
public class ChartScore {
    public int total;
    public final LinkedHashMap<String, String> details = new LinkedHashMap<>();
    public final LinkedHashMap<String, Integer> scores = new LinkedHashMap<>();

    /** Records one aspect. */
    public void put(String aspect, int score, String detail) {
        scores.put(aspect, score);
        details.put(aspect, detail);
    }

    /** Sets total to the mean of the aspect scores, kept within 0..100. */
    public int computeTotal() {
        if (scores.isEmpty()) {
            total = 0;
            return 0;
        }
        int sum = 0;
        for (int s : scores.values()) {
            sum += s;
        }
        total = Math.max(0, Math.min(100, Math.round((float) sum / scores.size())));
        return total;
    }
}

package tengod;

import com.galbetia.wnl.astrology.ui.IndexFinder;

import ganzhi.GanZhiTables;

/**
 * The ten gods (十神) of every stem seen from every day stem. Row 0 is the header: an empty corner
 * cell then the ten stems; row r (1..10) is day stem r-1, and its cell c names stem c-1 as seen
 * from that day stem. Look a cell up with {@link IndexFinder#indexOf}.
 */
public final class TenGodTable {
    public static final IndexFinder indexFinder = new IndexFinder();
    public static final TenGodTable table = new TenGodTable();

    public final String[][] values;

    private TenGodTable() {
        String[] stems = GanZhiTables.stems;
        values = new String[stems.length + 1][stems.length + 1];
        values[0][0] = "";
        for (int c = 0; c < stems.length; c++) {
            values[0][c + 1] = stems[c];
        }
        for (int r = 0; r < stems.length; r++) {
            values[r + 1][0] = stems[r];
            for (int c = 0; c < stems.length; c++) {
                values[r + 1][c + 1] = tenGod(r, c);
            }
        }
    }

    /**
     * Day stem index d, other stem index o (0 = 甲). Stem i has element i / 2 in the order of
     * generation (木火土金水) and is yang when i is even.
     */
    private static String tenGod(int d, int o) {
        boolean samePolarity = d % 2 == o % 2;
        switch ((o / 2 - d / 2 + 5) % 5) {
            case 0:
                return samePolarity ? "比肩" : "劫财";
            case 1:
                return samePolarity ? "食神" : "伤官";
            case 2:
                return samePolarity ? "偏财" : "正财";
            case 3:
                return samePolarity ? "七杀" : "正官";
            default:
                return samePolarity ? "偏印" : "正印";
        }
    }
}

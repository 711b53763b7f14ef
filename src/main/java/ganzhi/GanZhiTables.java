package ganzhi;

/** The ten heavenly stems and twelve earthly branches, in cycle order. */
public final class GanZhiTables {
    public static final String[] stems = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    public static final String[] branches = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    private GanZhiTables() {
    }
}

package bazi;

/** Names of the two cycles that gan-zhi pairs are made of. */
public interface StringTables {
    /** The ten heavenly stems. */
    String[] ROW_NAMES = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    /** The twelve earthly branches. */
    String[] COLUMN_NAMES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
}

package app.bazi;

/**
 * Only static lookup lives here. Callers that compare results must use these exact label strings,
 * such as 七杀 and 劫财.
 */
public abstract class BaziAnalyzer {

    // Ten-god relation of the target stem to the day stem; empty for an unknown stem.
    public static String lookupPair(String day, String target) {
        // Matching is exact String equality on one stem character. A null day throws
        // NullPointerException. An unknown day returns "" without reading target, so a null target
        // throws only when day is a known stem.
        switch (day) {
            case "甲":
                // Every row follows one rule. Stems come in element pairs, yang first: 甲乙 wood, 丙丁
                // fire, 戊己 earth, 庚辛 metal, 壬癸 water. The element step from day to target picks
                // the pair of labels. Same element gives 比肩/劫财, one on (produced) gives 食神/伤官, two
                // on gives 偏财/正财, three on gives 七杀/正官, and four on (the producer) gives 偏印/正印.
                // The first label applies when both stems share yin-yang polarity, the second when
                // they differ.
                switch (target) {
                    case "甲":
                        return "比肩";
                    case "乙":
                        return "劫财";
                    case "丙":
                        return "食神";
                    case "丁":
                        return "伤官";
                    case "戊":
                        return "偏财";
                    case "己":
                        return "正财";
                    case "庚":
                        return "七杀";
                    case "辛":
                        return "正官";
                    case "壬":
                        return "偏印";
                    case "癸":
                        return "正印";
                    default:
                        return "";
                }
            // A yin day uses the same rule, so each pair flips. For example, 甲 gives 劫财 here but
            // 比肩 under day 甲.
            case "乙":
                switch (target) {
                    case "甲":
                        return "劫财";
                    case "乙":
                        return "比肩";
                    case "丙":
                        return "伤官";
                    case "丁":
                        return "食神";
                    case "戊":
                        return "正财";
                    case "己":
                        return "偏财";
                    case "庚":
                        return "正官";
                    case "辛":
                        return "七杀";
                    case "壬":
                        return "正印";
                    case "癸":
                        return "偏印";
                    default:
                        return "";
                }
            // Worked example: day 丙 is index 2 and target 辛 is index 7 in the order 甲..癸. The
            // element step is 7/2 - 2/2 = 3 - 1 = 2, which means wealth. The parities differ, so
            // the result is 正财.
            case "丙":
                switch (target) {
                    case "甲":
                        return "偏印";
                    case "乙":
                        return "正印";
                    case "丙":
                        return "比肩";
                    case "丁":
                        return "劫财";
                    case "戊":
                        return "食神";
                    case "己":
                        return "伤官";
                    case "庚":
                        return "偏财";
                    case "辛":
                        return "正财";
                    case "壬":
                        return "七杀";
                    case "癸":
                        return "正官";
                    default:
                        return "";
                }
            case "丁":
                switch (target) {
                    case "甲":
                        return "正印";
                    case "乙":
                        return "偏印";
                    case "丙":
                        return "劫财";
                    case "丁":
                        return "比肩";
                    case "戊":
                        return "伤官";
                    case "己":
                        return "食神";
                    case "庚":
                        return "正财";
                    case "辛":
                        return "偏财";
                    case "壬":
                        return "正官";
                    case "癸":
                        return "七杀";
                    default:
                        return "";
                }
            case "戊":
                switch (target) {
                    case "甲":
                        return "七杀";
                    case "乙":
                        return "正官";
                    case "丙":
                        return "偏印";
                    case "丁":
                        return "正印";
                    case "戊":
                        return "比肩";
                    case "己":
                        return "劫财";
                    case "庚":
                        return "食神";
                    case "辛":
                        return "伤官";
                    case "壬":
                        return "偏财";
                    case "癸":
                        return "正财";
                    default:
                        return "";
                }
            case "己":
                switch (target) {
                    case "甲":
                        return "正官";
                    case "乙":
                        return "七杀";
                    case "丙":
                        return "正印";
                    case "丁":
                        return "偏印";
                    case "戊":
                        return "劫财";
                    case "己":
                        return "比肩";
                    case "庚":
                        return "伤官";
                    case "辛":
                        return "食神";
                    case "壬":
                        return "正财";
                    case "癸":
                        return "偏财";
                    default:
                        return "";
                }
            case "庚":
                switch (target) {
                    case "甲":
                        return "偏财";
                    case "乙":
                        return "正财";
                    case "丙":
                        return "七杀";
                    case "丁":
                        return "正官";
                    case "戊":
                        return "偏印";
                    case "己":
                        return "正印";
                    case "庚":
                        return "比肩";
                    case "辛":
                        return "劫财";
                    case "壬":
                        return "食神";
                    case "癸":
                        return "伤官";
                    default:
                        return "";
                }
            case "辛":
                switch (target) {
                    case "甲":
                        return "正财";
                    case "乙":
                        return "偏财";
                    case "丙":
                        return "正官";
                    case "丁":
                        return "七杀";
                    case "戊":
                        return "正印";
                    case "己":
                        return "偏印";
                    case "庚":
                        return "劫财";
                    case "辛":
                        return "比肩";
                    case "壬":
                        return "伤官";
                    case "癸":
                        return "食神";
                    default:
                        return "";
                }
            case "壬":
                switch (target) {
                    case "甲":
                        return "食神";
                    case "乙":
                        return "伤官";
                    case "丙":
                        return "偏财";
                    case "丁":
                        return "正财";
                    case "戊":
                        return "七杀";
                    case "己":
                        return "正官";
                    case "庚":
                        return "偏印";
                    case "辛":
                        return "正印";
                    case "壬":
                        return "比肩";
                    case "癸":
                        return "劫财";
                    default:
                        return "";
                }
            // The element step wraps modulo 5. From water, 甲 is one step on, so the yin day 癸
            // against the yang target 甲 gives 伤官.
            case "癸":
                switch (target) {
                    case "甲":
                        return "伤官";
                    case "乙":
                        return "食神";
                    case "丙":
                        return "正财";
                    case "丁":
                        return "偏财";
                    case "戊":
                        return "正官";
                    case "己":
                        return "七杀";
                    case "庚":
                        return "正印";
                    case "辛":
                        return "偏印";
                    case "壬":
                        return "劫财";
                    case "癸":
                        return "比肩";
                    default:
                        return "";
                }
            // Any text that is not exactly one of the ten stems ends here. That includes "" and a
            // stem with surrounding whitespace.
            default:
                return "";
        }
    }


}

package app.bazi;

// Static helpers that map a ten-god name to its description and a heavenly stem and
// earthly branch pair to a life stage.
public abstract class BaziAnalyzer {

    /**
     * Matching is exact, so any other spelling, surrounding whitespace included, gets the empty
     * string. A null name throws NullPointerException, as a Java switch on a String does.
     */
    public static String getTenGodDescription(String tenGod) {
        return switch (tenGod) {
            case "比肩" -> "八字的年、月、时中的干支五行同日主者比劫，阴对阴、阳对阳为比肩。代表与自己阴阳属性相同的个体，可表示同姓朋友，及思想相近、或有共同生活圈的兄弟姊妹。六亲方面，代表朋友，兄弟，同辈，女命之姐妹。";
            case "劫财" -> "八字的年、月、时中的干支五行同日主者比劫，阴对阴、阳对阳为比肩。代表与自己阴阳属性相同的个体，可表示同姓朋友，及思想相近、或有共同生活圈的兄弟姊妹。六亲方面代表男命之姐妹，女命之兄弟，并代表朋友，同辈。";
            case "食神" -> "八字的年、月、时中的干支五行为日主生者为食伤，阳对阳、阴对阴为食神，代表自己出生或展现出的东西、像汗水、眼泪、口才、歌声、表情、思想、也可以象徵文采、艺术、口福。六亲方面，代表晚辈，学生，部属;女命之女儿。";
            case "伤官" -> "八字的年、月、时中的干支五行为日主生者为伤官，阴对阳、阳对阴为伤官，代表自己出生或展现出的东西、像汗水、眼泪、口才、歌声、表情、思想、也可以象徵文采、艺术、口福。六亲方面，代表晚辈，学生，部属;男命之祖母，孙女，女命之儿子。";
            case "偏财" -> "八字的年、月、时中的干支五行为日主剋者为财，阳对阴、阴对阳，代表自己不可控的财物，意料外的收入，像是奖金、股票、大众财物、意外收入，或公家财产，不稳定的财源。六亲方面，代表男命之父亲，女命之婆婆。";
            case "正财" -> "八字的年、月、时中的干支五行为日主剋者为财，阳对阴、阴对阳，代表自己能控制的财物，可以动用的关係，表示实际的物质，像是金钱、薪水、产业稳定的收入，占有欲望，六亲方面男命代表之妻子，女命代表父亲。";
            case "七杀" -> "八字的年、月、时的干支五行剋日主为官杀，阳对阳、阴对阴为七杀，代表约束与管教的力量，非正当合理的管教与约束，强制性的压迫与统治，让人产生反感、会加以排斥，或是突如其来的打击、意外灾害，属于外在环境的变故。六亲方面，男命代表儿子。";
            case "正官" -> "八字的年、月、时的干支五行剋日主为官杀，阳对阴、阴对阳为正官，代表约束与管教的力量，如法律、纪律、长辈、上司、政府、学制、职业、计划、目标、属于合理的规範、管理法则，或是公家机关的制度。六亲方面，代表长官，上司，师长;女命的丈夫，男命的女儿。";
            case "偏印" -> "八字的年、月、时的干支五行生日主者为印，阳对阳、阴对阴偏印，代表生我、生机、保护、庇荫我的人事物，像宗教、神佛、房子、母亲、较疏远的长辈、意外出现贵人等等。六亲方面代表女命之母亲，男命之祖父，或亲族长辈，或意外的帮助力量。";
            case "正印" -> "八字的年、月、时的干支五行生日主者为印，阳对阴、阴对阳为正印，代表生我、生机、保护、庇荫我的人事物，像宗教、神佛、房子、母亲、长辈、贵人等等。六亲方面，代表长辈，贵人，师长，男命代表母亲，女命代表祖父，女婿。";
            // Callers cannot tell an unknown name from a known one with no text except by checking
            // for the empty string.
            default -> "";
        };
    }

    /**
     * Each stem row covers all twelve branches with the twelve stages in one fixed order. For 甲,
     * 乙, 丙 and 丁 the stage at each branch is listed below, and 戊 and 己 repeat those rows.
     */
    public static String getLifeStage(String tianganStr, String dizhiStr) {
        // A null stem throws NullPointerException. A null branch throws only when the stem matches
        // a case, because the inner switch is never reached otherwise.
        return switch (tianganStr) {
            // 甲, 丙, 戊, 庚 and 壬 step forward through the branches. For 甲, 亥 is 长生, 子 is 沐浴 and 丑 is
            // 冠带, so each following branch is one stage further on.
            case "甲" -> switch (dizhiStr) {
                case "亥" -> "长生";
                case "子" -> "沐浴";
                case "丑" -> "冠带";
                case "寅" -> "临官";
                case "卯" -> "帝旺";
                case "辰" -> "衰";
                case "巳" -> "病";
                case "午" -> "死";
                case "未" -> "墓";
                case "申" -> "绝";
                case "酉" -> "胎";
                case "戌" -> "养";
                default -> "";
            };
            // 乙, 丁, 己, 辛 and 癸 step backward. For 乙, 午 is 长生, 巳 is 沐浴 and 辰 is 冠带, so each earlier
            // branch is one stage further on.
            case "乙" -> switch (dizhiStr) {
                case "亥" -> "死";
                case "子" -> "病";
                case "丑" -> "衰";
                case "寅" -> "帝旺";
                case "卯" -> "临官";
                case "辰" -> "冠带";
                case "巳" -> "沐浴";
                case "午" -> "长生";
                case "未" -> "养";
                case "申" -> "胎";
                case "酉" -> "绝";
                case "戌" -> "墓";
                default -> "";
            };
            case "丙" -> switch (dizhiStr) {
                case "亥" -> "绝";
                case "子" -> "胎";
                case "丑" -> "养";
                case "寅" -> "长生";
                case "卯" -> "沐浴";
                case "辰" -> "冠带";
                case "巳" -> "临官";
                case "午" -> "帝旺";
                case "未" -> "衰";
                case "申" -> "病";
                case "酉" -> "死";
                case "戌" -> "墓";
                default -> "";
            };
            case "丁" -> switch (dizhiStr) {
                case "亥" -> "胎";
                case "子" -> "绝";
                case "丑" -> "墓";
                case "寅" -> "死";
                case "卯" -> "病";
                case "辰" -> "衰";
                case "巳" -> "帝旺";
                case "午" -> "临官";
                case "未" -> "冠带";
                case "申" -> "沐浴";
                case "酉" -> "长生";
                case "戌" -> "养";
                default -> "";
            };
            // This row is identical to the 丙 row, so a change to one should be checked against the
            // other.
            case "戊" -> switch (dizhiStr) {
                case "亥" -> "绝";
                case "子" -> "胎";
                case "丑" -> "养";
                case "寅" -> "长生";
                case "卯" -> "沐浴";
                case "辰" -> "冠带";
                case "巳" -> "临官";
                case "午" -> "帝旺";
                case "未" -> "衰";
                case "申" -> "病";
                case "酉" -> "死";
                case "戌" -> "墓";
                default -> "";
            };
            // This row is identical to the 丁 row.
            case "己" -> switch (dizhiStr) {
                case "亥" -> "胎";
                case "子" -> "绝";
                case "丑" -> "墓";
                case "寅" -> "死";
                case "卯" -> "病";
                case "辰" -> "衰";
                case "巳" -> "帝旺";
                case "午" -> "临官";
                case "未" -> "冠带";
                case "申" -> "沐浴";
                case "酉" -> "长生";
                case "戌" -> "养";
                default -> "";
            };
            case "庚" -> switch (dizhiStr) {
                case "亥" -> "病";
                case "子" -> "死";
                case "丑" -> "墓";
                case "寅" -> "绝";
                case "卯" -> "胎";
                case "辰" -> "养";
                case "巳" -> "长生";
                case "午" -> "沐浴";
                case "未" -> "冠带";
                case "申" -> "临官";
                case "酉" -> "帝旺";
                case "戌" -> "衰";
                default -> "";
            };
            case "辛" -> switch (dizhiStr) {
                case "亥" -> "沐浴";
                case "子" -> "长生";
                case "丑" -> "养";
                case "寅" -> "胎";
                case "卯" -> "绝";
                case "辰" -> "墓";
                case "巳" -> "死";
                case "午" -> "病";
                case "未" -> "衰";
                case "申" -> "帝旺";
                case "酉" -> "临官";
                case "戌" -> "冠带";
                default -> "";
            };
            case "壬" -> switch (dizhiStr) {
                case "亥" -> "临官";
                case "子" -> "帝旺";
                case "丑" -> "衰";
                case "寅" -> "病";
                case "卯" -> "死";
                case "辰" -> "墓";
                case "巳" -> "绝";
                case "午" -> "胎";
                case "未" -> "养";
                case "申" -> "长生";
                case "酉" -> "沐浴";
                case "戌" -> "冠带";
                default -> "";
            };
            case "癸" -> switch (dizhiStr) {
                case "亥" -> "帝旺";
                case "子" -> "临官";
                case "丑" -> "冠带";
                case "寅" -> "沐浴";
                case "卯" -> "长生";
                case "辰" -> "养";
                case "巳" -> "胎";
                case "午" -> "绝";
                case "未" -> "墓";
                case "申" -> "死";
                case "酉" -> "病";
                case "戌" -> "衰";
                default -> "";
            };
            // An unknown stem or branch gives the empty string rather than an error.
            default -> "";
        };
    }

}

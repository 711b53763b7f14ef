package bazi;

/**
 * The 24 solar terms, in the order of a year that starts at 立春. The ordinal is the column of
 * {@link SolarTerms#termCoefficients}, so the order must not change.
 */
public enum SolarTerm {
    LICHUN("立春"), YUSHUI("雨水"), JINGZHE("惊蛰"), CHUNFEN("春分"), QINGMING("清明"), GUYU("谷雨"),
    LIXIA("立夏"), XIAOMAN("小满"), MANGZHONG("芒种"), XIAZHI("夏至"), XIAOSHU("小暑"), DASHU("大暑"),
    LIQIU("立秋"), CHUSHU("处暑"), BAILU("白露"), QIUFEN("秋分"), HANLU("寒露"), SHUANGJIANG("霜降"),
    LIDONG("立冬"), XIAOXUE("小雪"), DAXUE("大雪"), DONGZHI("冬至"), XIAOHAN("小寒"), DAHAN("大寒");

    private final String chineseName;

    SolarTerm(String chineseName) {
        this.chineseName = chineseName;
    }

    /** The Chinese name, e.g. 立春. */
    public String getChineseName() {
        return chineseName;
    }
}

package wheel;

import picker.CalendarViewHolder;

/**
 * Items of one wheel of the date/time pickers: the numbers minValue..maxValue of one field
 * ({@link #type} "year", "month", "day", "hour" or "min"). In lunar mode (mode 1) months read
 * 正月..腊月 and days 初一..三十; otherwise each number carries its unit (年, 月, 日, 时, 分).
 */
public class NumberWheelAdapter extends CalendarViewHolder {
    public static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    public static final String[] LUNAR_DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    /** 1 for the lunar calendar, 0 for the solar one. */
    public final int mode;
    /** The field shown: "year", "month", "day", "hour" or "min". */
    public final String type;

    public NumberWheelAdapter(int minValue, int maxValue, int mode, String type) {
        super(minValue, maxValue);
        this.mode = mode;
        this.type = type;
    }

    @Override
    public String getItemText(int index) {
        if (index < 0 || index >= getItemCount()) {
            return null;
        }
        int value = minValue + index;
        boolean lunar = mode == 1;
        switch (type == null ? "" : type) {
            case "year":
                return value + "年";
            case "month":
                return lunar && value >= 1 && value <= 12 ? LUNAR_MONTHS[value - 1] : value + "月";
            case "day":
                return lunar && value >= 1 && value <= 30 ? LUNAR_DAYS[value - 1] : value + "日";
            case "hour":
                return value + "时";
            case "min":
                return value + "分";
            default:
                return Integer.toString(value);
        }
    }
}

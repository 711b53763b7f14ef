/*
 * Builds the month and week grids for a swiping calendar and tags each day with weekend, work,
 * rest and today flags plus its Solar and Lunar values. Pages are counted from startPosition 498.
 * shiftByCycle turns a page index into a year or month, and getWeekDays turns it into a week.
 * getMonthDays lays out a 35- or 42-cell grid from getWeekdayIndex and daysInMonth, then calls
 * fillDayInfo on every cell. Month lengths, month-start strings and weekday columns are memoized
 * in static ConcurrentHashMaps keyed by year and month or by date string. The festival lookups
 * read FestivalTable maps keyed by date strings.
 */
package app.calendar;

import android.text.TextUtils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.almanac.util.AppUtils;

import bazi.FestivalTable;

import buffer.SizedBuffer;
import org.joda.time.format.DateTimeFormatterBuilder;
import settings.AppSettings;

import dateutil.CalendarMath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTimeFieldType;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.LocalDate;

public abstract class CalendarUtils {
    /**
     * Read once at class load, so later changes to the setting are not seen here. The value 0
     * means weeks start on Sunday, and every other value takes the Monday-first branches below.
     */
    public static final int firstDayOfWeek = AppSettings.instance.getFirstDayOfWeek();

    /** Page index of the current month in the swiping month grids (pages run both ways from it). */
    public static final int startPosition = 498;

    static {
        new SizedBuffer(8);
    }

    /**
     * Keys are "yyyy-MM-dd" strings and values are the 0-6 column of that date under
     * firstDayOfWeek.
     */
    public static final ConcurrentHashMap weekdayCache = new ConcurrentHashMap();
    /**
     * These two caches map a year to an inner map from month to value. firstWeekdayCache is keyed
     * by a "year-month" string.
     */
    public static final ConcurrentHashMap monthDaysCache = new ConcurrentHashMap();
    public static final ConcurrentHashMap monthStartCache = new ConcurrentHashMap();
    public static final ConcurrentHashMap firstWeekdayCache = new ConcurrentHashMap();
    //格式"yyyy-MM-dd"
    public static final DateTimeFormatter dateFormatter;

    static {
        // Exactly four year digits and two-digit month and day, for example 2025-03-07. The same
        // formatter is used both to print and to parse dates.
        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        builder.appendSignedDecimal(DateTimeFieldType.year(), 4, 4);
        builder.appendLiteral('-');
        builder.appendDecimal(DateTimeFieldType.monthOfYear(), 2, 2);
        builder.appendLiteral('-');
        builder.appendDecimal(DateTimeFieldType.dayOfMonth(), 2, 2);
        dateFormatter = builder.toFormatter();
    }


    public static int todayDay(){
        return (LocalDate.now()).getDayOfMonth();
    }
    public static int todayMonth(){
        return (LocalDate.now()).getMonthOfYear();
    }
    public static int todayYear(){
        return (LocalDate.now()).getYear();
    }

    public static int daysInMonth(int year,int month){
        ConcurrentHashMap cache = monthDaysCache;
        Map getYearMap = (Map)cache.get(Integer.valueOf(year));
        Integer val;
        // A cache hit returns early. On a miss, a new inner map is registered for the year before
        // the length is computed.
        if(getYearMap!=null){
            val = (Integer)getYearMap.get(Integer.valueOf(month));
            if(val!=null){
                return val.intValue();
            }
        }else{
            getYearMap = new HashMap(12);
            cache.put(Integer.valueOf(year),getYearMap);
        }
        switch(month){
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                val=31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                val=30;
                break;
            default:
                // (year & 3) != 0 tests that the year is not a multiple of 4. So 1900 gives 28,
                // 2000 gives 29 and 2023 gives 28. Any month outside the lists above also lands
                // here and gets February's length.
                if ((year & 3) != 0 || (year % 100 == 0 && year % 400 != 0)){
                    val=28;
                }else{
                    val=29;
                }
                break;
        }
        getYearMap.put(Integer.valueOf(month),val);
        return val.intValue();
    }

    // 公历节日：固定日期、某月第n个星期几、某月最后一个星期几
    public static ArrayList getFestivals(Solar cal) {
        // Three lookups are combined: fixed month-day festivals, nth-weekday festivals and
        // last-weekday festivals.
        ArrayList list = new ArrayList(3);
        String s = String.format("%02d-%02d", new Object[]{Integer.valueOf(cal.getMonth()), Integer.valueOf(cal.getDay())});
        List festivals = (List)FestivalTable.solarFestivals.get(s);
        if(festivals != null) {
            list.addAll(festivals);
        }

        // ceil(day / 7) gives the occurrence of this weekday in the month: day 7 gives 1, day 8
        // gives 2 and day 15 gives 3. The key also carries the weekday number from Solar.getWeek.
        int weekOfMonth = (int)Math.ceil((double)cal.getDay() / 7.0D);
        int week = cal.getWeek();
        HashMap table = FestivalTable.weekdayFestivals;
        String festival = (String)table.get(cal.getMonth() + "-" + weekOfMonth + "-" + week);
        if(festival != null) {
            list.add(festival);
        }

        int monthLength = CalendarMath.monthLength(cal.getYear(), cal.getMonth());
        // If the same weekday a week later falls past the month's end, this is its last
        // occurrence, looked up with 0 as the week slot. Example: in a 31-day month, day 25 gives
        // 32 > 31.
        if(cal.getDay() + 7 > monthLength) {
            festival = (String)table.get(cal.getMonth() + "-" + 0 + "-" + week);
            if(festival != null) {
                list.add(festival);
            }
        }

        return list;
    }
    public static ArrayList getOtherFestivals(Solar calendar) {
        // Only fixed "MM-dd" dates are looked up here, in the otherFestivals table.
        ArrayList value = new ArrayList(2);
        String key = String.format("%02d-%02d", new Object[]{Integer.valueOf(calendar.getMonth()), Integer.valueOf(calendar.getDay())});
        List festivals = (List)FestivalTable.otherFestivals.get(key);
        if(festivals != null) {
            value.addAll(festivals);
        }

        return value;
    }

    public static ArrayList getLunarFestivals(Lunar lunar) {
        ArrayList list = new ArrayList(2);
        // The key uses the lunar month and day, zero-padded, such as "01-15".
        String key = String.format("%02d-%02d", new Object[]{Integer.valueOf(lunar.getMonth()), Integer.valueOf(lunar.getDay())});
        String t = FestivalTable.lunarFestivals.get(key);
        if(t != null) {
            list.add(t);
        }

        //腊月最后一天为除夕
        if(Math.abs(lunar.getMonth()) == 12 && lunar.getDay() >= 29) {
            int yearOfEra = lunar.getYear();
            Lunar yearOfEra1 = lunar.next(1);
            int yearOfEra2 = yearOfEra1.getYear();
            if(yearOfEra != yearOfEra2) {
                list.add("\u9664\u5915");
            }
        }

        return list;
    }

    /**
     * 每个月的第一天
     */
    public static String getMonthStart(int year, int month) {
        // The result is cached per year and month. The month is padded to two digits and the year
        // is appended as given, so (2025, 3) gives "2025-03-01".
        ConcurrentHashMap monthStartCache= CalendarUtils.monthStartCache;
        Map getYearMap = (Map)monthStartCache.get(Integer.valueOf(year));
        String startStr;
        if(getYearMap!=null){
            startStr = (String)getYearMap.get(Integer.valueOf(month));
            if(startStr!=null){
                return startStr;
            }
        }else{
            getYearMap = new HashMap(12);
            monthStartCache.put(Integer.valueOf(year),getYearMap);
        }
        StringBuilder builder = new StringBuilder(10);
        builder.append(year);
        builder.append('-');
        if(month<10){builder.append('0');}
        builder.append(month).append("-01");
        startStr = builder.toString();
        getYearMap.put(Integer.valueOf(month),startStr);
        return startStr;
    }

    /**
     * The distance from page 498 is split into whole years and leftover months, with one carry
     * into the year. Example: index 512 from 2025/11 gives 14 months, so 1 year and 2 months,
     * giving 2026/13 and then 2027/1. Index 495 from 2025/2 gives month -1, so 2024/11. A
     * shiftMode of "year" returns the year, and any other value returns the month.
     */
    public static int shiftByCycle(int index, int startYear, int startMonth,String shiftMode) {
        int resultYear = startYear;
        int resultMonth = startMonth;
        if (index > 498) {
            int shiftYear = (index - 498) / 12;
            int shiftMonth = (index - 498) % 12;
            resultYear += shiftYear;//前进整年数=shiftYear
            resultMonth += shiftMonth;//月份逼近，到底返回第二个年份逐渐递进
            if (resultMonth > 12) {
                resultMonth -= 12;
                resultYear ++;
            }
        } else if (index < 498) {
            int shiftYear = (498 - index) / 12;
            int shiftMonth = (498 - index) % 12;
            resultYear -= shiftYear;//后退整年数=shiftYear
            resultMonth -= shiftMonth;//月份递退，为0返回上一年月份12逐渐递进
            if (resultMonth <= 0) {
                resultMonth += 12;
                resultYear --;
            }
        }
        return shiftMode.equals("year")?resultYear:resultMonth;
    }

    public static ArrayList getWeekDays(LocalDate base,int index){
        ArrayList list = new ArrayList(7);
        // Each page away from 498 moves the base date by one week.
        int nX = index - 498;
        LocalDate targetDate = base.plusDays(nX*7);
        if (firstDayOfWeek == 0) {//周日为星期第一天
            if (targetDate.getDayOfWeek() != 7) {//不是周日时退回到上一个周日
                // Joda's day 7 is Sunday. Going back a week and then taking that ISO week's Sunday
                // gives the Sunday just before the target, so a Wednesday moves back three days.
                targetDate = (targetDate.minusWeeks(1)).withDayOfWeek(7);
            }
        }else{//周一为第一天
            // This takes the Monday of the target's ISO week.
            targetDate = targetDate.withDayOfWeek(1);
        }

        for(int x=0;x<7;x++){
            CalendarDay day = new CalendarDay();
            day.setYear(targetDate.getYear());
            day.setMonth(targetDate.getMonthOfYear());
            day.setDate(targetDate.getDayOfMonth());
            // All seven days are flagged as this month, even when the week spans two months.
            day.setThisMonth(true);
            fillDayInfo(day,dateFormatter.print(targetDate));
            list.add(day);
            targetDate = targetDate.plusDays(1);
        }
        return list;
    }

    public static int getWeekdayIndex(String fullDate){
        ConcurrentHashMap cache= weekdayCache;
        Integer index =(Integer) cache.get(fullDate);
        if(index!=null){return index.intValue();}
        // Joda numbers Monday as 1 through Sunday as 7. Sunday-first mode maps Sunday to 0 and
        // Saturday to 6. Monday-first mode adds 6 before the modulo, so Monday gives 0 and Sunday
        // gives 6.
        int idx = LocalDate.parse(fullDate, dateFormatter).getDayOfWeek();
        if (firstDayOfWeek == 0) {//周日为星期第一天，周日为0
            idx = idx%7;
        }else{
            idx += 6; // 周一为第一天，周一为0
            idx = idx%7;
        }
        cache.put(fullDate, idx);
        return idx;
    }


    /*
    返回当前月日历每一天的信息，包括前后月补齐的日子
     */
    public static ArrayList getMonthDays(int month,String fullDate){
        // The year comes from the first four characters of fullDate, while the month comes from
        // the argument.
        int year = Integer.parseInt(fullDate.substring(0,4));
        String key = year + "-" + month;
        //需获取此月第一天是星期几，即0-6
        ConcurrentHashMap cache= firstWeekdayCache;
        // The weekday column of fullDate becomes the offset of day 1 in the grid, so fullDate is
        // expected to be the month's first day, as getMonthStart produces. The value is cached
        // under "year-month" after the first call.
        Integer firstDay = (Integer)cache.get(key);
        if(firstDay != null){
            firstDay = firstDay.intValue();
        }else{
            firstDay = getWeekdayIndex(fullDate);
            if (firstDayOfWeek == 1 && firstDay == -1) {//周一为第一天,firstDay默认周日
                firstDay = 6;
            }
            cache.put(key,firstDay);
        }
        //6行时数组长42，其他则为35
        int lengthDays = firstDay + daysInMonth(year,month);
        int len=35;
        if (lengthDays > 35) len = 42;//最多得到42
        int[] datearray = new int[len];//先定长度，以1-31为日子标识
        // Cells left at -1 after the next loop belong to the neighbouring months.
        for(int i = 0;i < len;i++){//预先填充-1数组
            datearray[i] = -1;
        }
        //填充当前日子
        for(int i = firstDay,t = 1;i < lengthDays;i++,t++){//从第一天开始，填充至总长结束
            datearray[i] = t;
        }
        ArrayList list = new ArrayList(len);
        // January takes December of the previous year as the month before it.
        int last = (month==1)?daysInMonth(year-1,12):daysInMonth(year,month-1);
        // The first cell shows the previous month's day last - firstDay + 1. With an offset of 3
        // and a 30-day previous month, cells 0 to 2 show 28, 29 and 30.
        int front = last - firstDay + 1;//当前月第一天向前的上月日子，
        int back = 1;//填充当前月后用于后一月日期索引
        String prefix = String.format("%04d-%02d-", year, month);//提供返回前缀
        for(int num=0;num<len;num++){
            CalendarDay day = new CalendarDay();
            // Neighbour cells keep this month's year and month here. The front and back flags mark
            // them, and fillDayInfo receives their real date.
            day.setYear(year);
            day.setMonth(month);
            day.setDate(datearray[num]);
            int dateNum = datearray[num];
            if(dateNum == -1){
                //需要确认是前一月还是后一月的日子
                if(num < firstDay){
                    day.setDate(front++);
                    day.setFrontMonth(true);
                    int frontMonth = month == 1 ? 12 : month - 1;
                    int frontYear = month == 1 ? year - 1 : year;
                    // front - 1 is used because front was already post-incremented on the setDate
                    // call.
                    fillDayInfo(day, String.format("%04d-%02d-%02d", frontYear, frontMonth, front -1));
                }else{
                    day.setDate(back++);
                    day.setBackMonth(true);
                    int backMonth = month == 12 ? 1 : month + 1;
                    int backYear = month == 12 ? year + 1 : year;
                    // back - 1 recovers the date just shown, for the same reason as front - 1
                    // above.
                    fillDayInfo(day, String.format("%04d-%02d-%02d", backYear, backMonth, back -1));
                }
            }else{
                day.setThisMonth(true);
                fillDayInfo(day, prefix + String.format("%02d", dateNum));
            }
            list.add(day);
        }
        return list;
    }

    public static void fillDayInfo( CalendarDay calendarDay,String fullDate){
        // The weekend columns are 0 and 6 (Sunday and Saturday) in Sunday-first mode, and 5 and 6
        // (Saturday and Sunday) in Monday-first mode.
        int idx = getWeekdayIndex(fullDate);
        if (firstDayOfWeek == 0) {//周日为星期第一天
            calendarDay.setWeekend(idx==0||idx==6);
        }else{//周一为第一天
            calendarDay.setWeekend(idx==6||idx==5);
        }
        // Both flags are substring tests of fullDate against fixed texts: a date is flagged when
        // its string appears anywhere inside the text.
        int workidx = "2025-01-26\u30012025-02-08\u30012025-04-27\u30012025-09-28\u30012025-10-112026-01-04\u30012026-02-14\u30012026-02-28\u30012026-05-09\u30012026-09-20\u30012026-10-10"
                .contains(fullDate)?1:-1;

        int restidx = "2025-01-012025-01-28\u30012025-01-29\u30012025-01-30\u30012025-01-31\u30012025-02-01\u30012025-02-02\u30012025-02-03\u30012025-02-042025-04-04\u30012025-04-05\u30012025-04-062025-05-01\u30012025-05-02\u30012025-05-03\u30012025-05-04\u30012025-05-052025-05-31\u30012025-06-01\u30012025-06-022025-10-01\u30012025-10-02\u30012025-10-03\u30012025-10-04\u30012025-10-05\u30012025-10-06\u30012025-10-07\u30012025-10-082026-01-01\u30012026-01-02\u30012026-01-032026-02-15\u30012026-02-16\u30012026-02-17\u30012026-02-18\u30012026-02-19\u30012026-02-20\u30012026-02-21\u30012026-02-22\u30012026-02-232026-04-04\u30012026-04-05\u30012026-04-062026-05-01\u30012026-05-02\u30012026-05-03\u30012026-05-04\u30012026-05-052026-06-19\u30012026-06-20\u30012026-06-212026-09-25\u30012026-09-26\u30012026-09-272026-10-01\u30012026-10-02\u30012026-10-03\u30012026-10-04\u30012026-10-05\u30012026-10-06\u30012026-10-07"
                .contains(fullDate)?1:-1;
        calendarDay.setWork(workidx != -1);
        calendarDay.setRest(restidx != -1);

        // Today is found by plain string equality with AppUtils.getTodayString.
        calendarDay.setToday(fullDate.equals(AppUtils.getTodayString()));
        // Solar and Lunar are set only for a non-empty date. Lunar is derived from Solar, so both
        // describe the same day.
        if (!TextUtils.isEmpty(fullDate)) {//为每一天设置相应阳历阴历
            LocalDate date = LocalDate.parse(fullDate, dateFormatter);
            Solar solar = new Solar(date.getYear(),date.getMonthOfYear(),date.getDayOfMonth());
            Lunar lunar = solar.getLunar();
            calendarDay.setmSolar(solar);
            calendarDay.setmLunar(lunar);
        }
    }
}

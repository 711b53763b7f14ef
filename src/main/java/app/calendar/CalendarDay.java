/*
 * Holds one grid day of the month calendar. It combines plain flags and numbers set by whoever
 * builds the month with a Lunar and a Solar, from which most other values are derived. Those
 * derived getters recompute on each call from mLunar or mSolar and overwrite their backing field,
 * so the matching setters only hold a value until the next get. Both date objects must be set
 * before any derived getter is called. The constructor copies three festival display settings.
 */
package app.calendar;

import com.nlf.calendar.Foto;
import com.nlf.calendar.Fu;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.ShuJiu;
import com.nlf.calendar.Solar;
import com.nlf.calendar.Tao;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.almanac.util.AppDataStore;
import settings.AppSettings;
import settings.AppSettings;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 日历控件月视图每一天的bean
 */
public final class CalendarDay implements Serializable {

    /**
     * Day of month, shown as the cell's number.
     */
    private int date;
    private int year;
    private int month;
    private boolean isThisMonth;
    private boolean isToday;
    private boolean isFrontMonth;
    private boolean isBackMonth;
    private boolean isHoliday;
    private boolean isWeekend; // 存放周末
    private boolean isWork;
    private boolean isRest;
    private boolean isSign;

    private String NongliDate = "";
    private String jieqi;

    private ArrayList<String> FestivalChina;
    private ArrayList<String> FestivalOther;
    private ArrayList<String> FestivalTradition;
    /**
     * Copied once in the constructor, so setting changes reach only days created afterwards; a
     * nonzero value enables getFestivalOther.
     */
    private int isShowJieRiOther;
    private int isShowJieRiFo;
    private int isShowJieRiDao;
    private Lunar mLunar;
    private Solar mSolar;
    private Fu fu;
    private ShuJiu shuJiu;
    private Tao mTao;
    private Foto mFoto;
    private ArrayList<EventBean> eventListToady;

    /**
     * Initial text only; getCyclicaDay replaces it from mLunar.
     */
    private String cyclicaDay = "丁卯";

    public CalendarDay() {
        super();
        AppSettings settings = AppSettings.instance;
        // The stored value is cast to Integer and unboxed into an int field.
        isShowJieRiOther = (Integer) settings.store.get(0, "isShowJieRiOther");
        isShowJieRiFo = settings.getShowJieRiFo();
        isShowJieRiDao = settings.getShowJieRiDao();
    }

    public Solar getmSolar() {
        return mSolar;
    }

    public void setmSolar(Solar solar) {
        this.mSolar = solar;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public boolean isThisMonth() {
        return isThisMonth;
    }

    public void setThisMonth(boolean isThisMonth) {
        this.isThisMonth = isThisMonth;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean isToday) {
        this.isToday = isToday;
    }

    public boolean isFrontMonth() {
        return isFrontMonth;
    }

    public void setFrontMonth(boolean isFrontMonth) {
        this.isFrontMonth = isFrontMonth;
    }

    public boolean isBackMonth() {
        return isBackMonth;
    }

    public void setBackMonth(boolean isBackMonth) {
        this.isBackMonth = isBackMonth;
    }

    public String getJieqi() {
        // Throws NullPointerException if mLunar has not been set yet.
        jieqi = mLunar.getJieQi();
        return jieqi;
    }

    public void setJieqi(String jieqi) {
        this.jieqi = jieqi;
    }

    public String getNongliDate() {
        // Recomputed from mLunar on each call, replacing any value given to setNongliDate.
        NongliDate = mLunar.getDayInChinese();
        return NongliDate;
    }

    public void setNongliDate(String nongliDate) {
        NongliDate = nongliDate;
    }

    public boolean isHoliday() {
        return isHoliday;
    }

    public void setHoliday(boolean isHoliday) {
        this.isHoliday = isHoliday;
    }

    public boolean isWeekend() {
        return isWeekend;
    }

    public void setWeekend(boolean isWeekend) {
        this.isWeekend = isWeekend;
    }

    public boolean isWork() {
        return isWork;
    }

    public void setWork(boolean isWork) {
        this.isWork = isWork;
    }

    public boolean isRest() {
        return isRest;
    }

    public void setRest(boolean isRest) {
        this.isRest = isRest;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean isSign) {
        this.isSign = isSign;
    }

    public Lunar getmLunar() {
        return mLunar;
    }

    public void setmLunar(Lunar mLunar) {
        this.mLunar = mLunar;
    }

    public ArrayList<String> getFestivalChina() {
        // Recomputed from mSolar on each call; a list passed to setFestivalChina is replaced.
        FestivalChina = CalendarUtils
                .getFestivals(mSolar);
        return FestivalChina;
    }

    public void setFestivalChina(ArrayList<String> festivalChina) {
        FestivalChina = festivalChina;
    }

    public ArrayList<String> getFestivalOther() {
        // When the setting is 0 nothing is computed, and whatever setFestivalOther stored is
        // returned, possibly null.
        if (this.isShowJieRiOther != 0) {
            FestivalOther = CalendarUtils.getOtherFestivals(mSolar);
        }
        return FestivalOther;
    }

    public void setFestivalOther(ArrayList<String> festivalOther) {
        FestivalOther = festivalOther;
    }

    public ArrayList<String> getFestivalTradition() {
        FestivalTradition = CalendarUtils.getLunarFestivals(mLunar);
        return FestivalTradition;
    }

    public void setFestivalTradition(ArrayList<String> festivalTradition) {
        FestivalTradition = festivalTradition;
    }

    public Foto getmFoto() {
        // Builds a new Foto from mLunar on each call, independent of the value given to setmFoto.
        return Foto.fromLunar(mLunar);
    }

    public void setmFoto(Foto mFoto) {
        this.mFoto = mFoto;
    }

    public Tao getmTao() {
        // Same pattern as getmFoto: a new Tao from mLunar on each call.
        return Tao.fromLunar(mLunar);
    }

    public void setmTao(Tao mTao) {
        this.mTao = mTao;
    }

    public Fu getFu() {
        // Fu and ShuJiu are refreshed from mLunar on each call, like the other derived getters.
        fu = mLunar.getFu();
        return fu;
    }

    public void setFu(Fu fu) {
        this.fu = fu;
    }

    public ShuJiu getShuJiu() {
        shuJiu = mLunar.getShuJiu();
        return shuJiu;
    }

    public void setShuJiu(ShuJiu shuJiu) {
        this.shuJiu = shuJiu;
    }

    public ArrayList<EventBean> getEventListToady() {
        // Looks up events by two keys formatted as yyyy-MM-dd with a zero-padded four-digit year:
        // the solar date and the lunar date. Math.abs turns a negative lunar month such as -4 into
        // 04, so it shares the key of the positive month.
        eventListToady = AppDataStore.getEventsForDates(
                String.format("%04d-%02d-%02d", Integer.valueOf(getmSolar().getYear()), Integer
                        .valueOf(getmSolar().getMonth()), Integer.valueOf(getmSolar().getDay())),
                String.format("%04d-%02d-%02d", Integer.valueOf(getmLunar().getYear()), Integer
                        .valueOf(Math.abs(getmLunar().getMonth())), Integer.valueOf(getmLunar().getDay())));
        return eventListToady;
    }

    public void setEventListToady(ArrayList<EventBean> eventListToady) {
        this.eventListToady = eventListToady;
    }

    public String getCyclicaDay() {
        // Day stem followed by day branch; e.g. stem 丁 and branch 卯 give 丁卯.
        cyclicaDay = mLunar.getDayGan() + mLunar.getDayZhi();
        return cyclicaDay;
    }

    public void setCyclicaDay(String cyclicaDay) {
        this.cyclicaDay = cyclicaDay;
    }

}

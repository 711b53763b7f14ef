package app.ganzhi;

import java.util.Date;

/**
 * The input of a 奇门 chart: who (name, sex) and when (date, solar or lunar), and the rules for the
 * year, month, day and hour pillars. The numbers are the marks of {@link BaZiOption}.
 */
public class BaZiInput {
    /** 1 man, 0 woman. */
    public int sex = BaZiOption.SEX_MAN.getMark();
    public String name;
    public Date date = new Date();
    /** 0 solar, 1 lunar (then the date's fields are read as the lunar year, month and day). */
    public int dateType = BaZiOption.DATE_TYPE_SOLAR.getMark();
    /** For a lunar date: 1 when the month is a leap month. */
    public int leapMonth = BaZiOption.LEAP_MONTH_NO.getMark();
    public int yearGanZhiRule = BaZiOption.YEAR_GAN_ZHI_LI_CHUN_DAY.getMark();
    public int monthGanZhiRule = BaZiOption.MONTH_GAN_ZHI_SHI_KE.getMark();
    public int dayGanZhiRule = BaZiOption.DAY_GAN_ZHI_TOMORROW.getMark();
    public int hourGanZhiRule = BaZiOption.HOUR_GAN_ZHI.getMark();
    public int ziShiRule = BaZiOption.ZHI_SHI_SI_MEN.getMark();
}

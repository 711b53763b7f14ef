package app.ganzhi;

/**
 * The settings of a 奇门 chart (see {@link BaZiInput}), each with the number stored in the input
 * ({@link #getMark()}).
 */
public enum BaZiOption {
    /** Sex: 0 woman, 1 man. */
    SEX_WOMAN(0), SEX_MAN(1),
    /** The date is solar (0) or lunar (1). */
    DATE_TYPE_SOLAR(0), DATE_TYPE_LUNAR(1),
    /** For a lunar date: the month is not (0) or is (1) a leap month. */
    LEAP_MONTH_NO(0), LEAP_MONTH_YES(1),
    /** Year pillar changes at 正月初一 (0), on the day of 立春 (1) or at the moment of 立春 (2). */
    YEAR_GAN_ZHI_NEW_YEAR(0), YEAR_GAN_ZHI_LI_CHUN_DAY(1), YEAR_GAN_ZHI_LI_CHUN_TIME(2),
    /** Month pillar changes on the day of the 节 (0) or at its moment (1). */
    MONTH_GAN_ZHI_DAY(0), MONTH_GAN_ZHI_SHI_KE(1),
    /** From 23:00 the day pillar is the next day's (0) or still today's (1). */
    DAY_GAN_ZHI_TOMORROW(0), DAY_GAN_ZHI_TODAY(1),
    /** Hour pillar by the two-hour 时辰 (0). */
    HOUR_GAN_ZHI(0),
    /** When 值使 starts from the centre palace: use 死门 of 坤二 (0). */
    ZHI_SHI_SI_MEN(0);

    private final int mark;

    BaZiOption(int mark) {
        this.mark = mark;
    }

    public int getMark() {
        return mark;
    }
}

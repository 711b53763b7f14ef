package bazi;

/**
 * The pillars of one chart for a compatibility score: stems and branches of year, month, day and
 * hour (as returned by ShareTextBuilder.ganOf / zhiOf; the hour may be null when unknown), a
 * flag for a special chart and the element text the score is read for.
 */
public class ChartInput {
    public final Object yearGan;
    public final Object yearZhi;
    public final Object monthGan;
    public final Object monthZhi;
    public final Object dayGan;
    public final Object dayZhi;
    public final Object timeGan;
    public final Object timeZhi;
    public final boolean special;
    public final String element;

    public ChartInput(Object yearGan, Object yearZhi, Object monthGan, Object monthZhi, Object dayGan, Object dayZhi,
                      Object timeGan, Object timeZhi, boolean special, String element) {
        this.yearGan = yearGan;
        this.yearZhi = yearZhi;
        this.monthGan = monthGan;
        this.monthZhi = monthZhi;
        this.dayGan = dayGan;
        this.dayZhi = dayZhi;
        this.timeGan = timeGan;
        this.timeZhi = timeZhi;
        this.special = special;
        this.element = element;
    }

    /** True when the hour pillar is known. */
    public boolean hasTime() {
        return timeGan != null && timeZhi != null;
    }
}

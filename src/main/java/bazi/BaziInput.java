package bazi;

/**
 * The pillars of one chart as handed to a day reading: the stem and branch of the year, month,
 * day and hour (the hour may be null when the chart has none, e.g. for "today"), whether the day
 * master is strong, and the favourable element ("" when unknown).
 */
public final class BaziInput {
    public final HeavenlyStem yearStem;
    public final EarthlyBranch yearBranch;
    public final HeavenlyStem monthStem;
    public final EarthlyBranch monthBranch;
    public final HeavenlyStem dayStem;
    public final EarthlyBranch dayBranch;
    public final HeavenlyStem hourStem;
    public final EarthlyBranch hourBranch;
    public final boolean strong;
    public final String favorableElement;

    public BaziInput(HeavenlyStem yearStem, EarthlyBranch yearBranch, HeavenlyStem monthStem,
                     EarthlyBranch monthBranch, HeavenlyStem dayStem, EarthlyBranch dayBranch,
                     HeavenlyStem hourStem, EarthlyBranch hourBranch, boolean strong,
                     String favorableElement) {
        this.yearStem = yearStem;
        this.yearBranch = yearBranch;
        this.monthStem = monthStem;
        this.monthBranch = monthBranch;
        this.dayStem = dayStem;
        this.dayBranch = dayBranch;
        this.hourStem = hourStem;
        this.hourBranch = hourBranch;
        this.strong = strong;
        this.favorableElement = favorableElement == null ? "" : favorableElement;
    }

    /** True when the hour pillar is known. */
    public boolean hasHour() {
        return hourStem != null && hourBranch != null;
    }
}

package app.almanac3;

/**
 * Counts of the five elements found in a chart's characters, and their whole-number shares of the
 * total after {@link #calculate()}. The shown bars and labels read the percent fields.
 */
public final class WuxingStat {
    public int metalCount;
    public int woodCount;
    public int waterCount;
    public int fireCount;
    public int earthCount;

    public int metalPercent;
    public int woodPercent;
    public int waterPercent;
    public int firePercent;
    public int earthPercent;

    /** Turns the counts into percentages (all 0 when nothing was counted). */
    public void calculate() {
        int total = metalCount + woodCount + waterCount + fireCount + earthCount;
        if (total <= 0) {
            metalPercent = woodPercent = waterPercent = firePercent = earthPercent = 0;
            return;
        }
        metalPercent = Math.round(metalCount * 100f / total);
        woodPercent = Math.round(woodCount * 100f / total);
        waterPercent = Math.round(waterCount * 100f / total);
        firePercent = Math.round(fireCount * 100f / total);
        earthPercent = Math.round(earthCount * 100f / total);
    }
}

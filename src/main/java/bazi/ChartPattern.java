/*
 * Seven chart pattern constants, each holding a fixed Chinese label read back through getName.
 */
package bazi;

public enum ChartPattern
{
    WEALTH_GATHERING("聚财格"),
    OFFICIAL_PROMOTION("升官格"),
    SCHOLARLY_HONOR("功名格"),
    TECHNICAL_EXPERTISE("技术格"),
    ENTREPRENEURIAL_SUCCESS("创业格"),
    STABLE_FORTUNE("稳定格"),
    CHALLENGING_PERIOD("挑战格"),
    ;

    private final String name;

    ChartPattern(String name)
    {
        this.name = name;
    }

    /**
     * Returns the label given to the constructor, unchanged.
     */
    public String getName()
    {
        return name;
    }
}

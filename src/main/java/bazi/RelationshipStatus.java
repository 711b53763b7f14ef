/*
 * Three relationship states, each holding a Chinese display label read through getName.
 */
package bazi;

public enum RelationshipStatus
{
    SINGLE("单身"),
    DATING("恋爱中"),
    MARRIED("已婚");

    private final String name;

    RelationshipStatus(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}

/*
 * Seven star categories, each holding a Chinese display label that getName returns.
 */
package bazi;

public enum StarType
{
    LUCKY_STAR("吉星"),
    UNLUCKY_STAR("凶星"),
    WEALTH_STAR("财星"),
    CAREER_STAR("官星"),
    LOVE_STAR("桃花星"),
    WISDOM_STAR("智慧星"),
    HEALTH_STAR("健康星");

    private final String name;
    StarType( String name )
    {
        this.name = name;
    }
    public String getName() { return name; }
}

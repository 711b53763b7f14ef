/*
 * Four chart-pattern categories, each with a Chinese description listing the sub-patterns it
 * covers.
 */
package bazi;

public enum PatternType
{
    普通格( "以月令十神为核心，含正官/七杀/正印/偏印/食神/伤官/正财/偏财格，及建禄/阳刃格" ),
    专旺格( "某五行独旺，日主从旺，含曲直/炎上/稼穑/从革/润下格" ),
    从格( "日主衰弱无气，从全局强势五行，含从财/从杀/从儿格" ),
    特殊格( "特殊干支组合或喻象，含壬骑龙背/井栏叉/六乙鼠贵等" );

    private final String desc;
    PatternType( String desc ) { this.desc = desc; }
    public String getDesc() { return desc; }
}

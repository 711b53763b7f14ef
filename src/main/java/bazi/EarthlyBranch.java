/*
 * Defines the twelve earthly branches as constants, each carrying its character, element, yin-yang
 * polarity, position and hidden stems; valueOfName maps a branch character back to its constant.
 */
package bazi;

public enum EarthlyBranch
{
    ZI( "子", "水", true, 1, new String[]{ "癸" } ),
    CHOU( "丑", "土", false, 2, new String[]{ "己", "癸", "辛" } ),
    YIN( "寅", "木", true, 3, new String[]{ "甲", "丙", "戊" } ),
    MAO( "卯", "木", false, 4, new String[]{ "乙" } ),
    CHEN( "辰", "土", true, 5, new String[]{ "戊", "乙", "癸" } ),
    SI( "巳", "火", false, 6, new String[]{ "丙", "庚", "戊" } ),
    WU( "午", "火", true, 7, new String[]{ "丁", "己" } ),
    WEI( "未", "土", false, 8, new String[]{ "己", "丁", "乙" } ),
    SHEN( "申", "金", true, 9, new String[]{ "庚", "壬", "戊" } ),
    YOU( "酉", "金", false, 10, new String[]{ "辛" } ),
    XU( "戌", "土", true, 11, new String[]{ "戊", "辛", "丁" } ),
    HAI( "亥", "水", false, 12, new String[]{ "壬", "甲" } );

    private final String name;
    private final String element;
    private final boolean isYang;
    /**
     * Runs 1 to 12 in declaration order, so it equals ordinal() + 1; isYang alternates along the
     * same order, starting with true for 子.
     */
    private final int order;
    private final String[] hiddenStems;

    EarthlyBranch(String name, String element, boolean isYang, int order, String[] hiddenStems)
    {
        this.name = name;
        this.element = element;
        this.isYang = isYang;
        this.order = order;
        this.hiddenStems = hiddenStems;
    }

    /**
     * Searches all twelve constants linearly by character; a null or unknown name matches nothing
     * and throws IllegalArgumentException, since equals is called on the stored name.
     */
    public static EarthlyBranch valueOfName( String name )
    {
        for( EarthlyBranch branch : values() )
        {
            if( branch.name.equals( name ) )
            {
                return branch;
            }
        }
        throw new IllegalArgumentException( "Invalid EarthlyBranch name: " + name );
    }

    public String getElement() { return element; }
    public String[] getHiddenStems() { return hiddenStems; }
    public String getName() { return name; }
    public int getOrder() { return order; }
    public boolean isYang() { return isYang; }
}

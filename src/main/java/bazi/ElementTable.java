/*
 * Holds a stem table giving polarity and element and two successor tables between FiveElement
 * constants, each filled once by a static block when the class initialises.
 */
package bazi;

import java.util.HashMap;

public abstract class ElementTable
{
    // --- 基础数据 ---
    public static final HashMap stemElements = new HashMap();

    /**
     * A separate map from Compatibility.stemElements with the same entries; relationOf reads
     * Compatibility's map, so edits here do not reach it.
     */
    static
    {
        stemElements.put('甲', new String[]{"阳", "木"});
        stemElements.put('乙', new String[]{"阴", "木"});
        stemElements.put('丙', new String[]{"阳", "火"});
        stemElements.put('丁', new String[]{"阴", "火"});
        stemElements.put('戊', new String[]{"阳", "土"});
        stemElements.put('己', new String[]{"阴", "土"});
        stemElements.put('庚', new String[]{"阳", "金"});
        stemElements.put('辛', new String[]{"阴", "金"});
        stemElements.put('壬', new String[]{"阳", "水"});
        stemElements.put('癸', new String[]{"阴", "水"});
    };

    public static final HashMap elementGenerates = new HashMap();
    public static final HashMap elementControls = new HashMap();



    /**
     * Each table maps all five constants to a distinct other, so following either one from any
     * element returns to it after five steps.
     */
    static
    {
        elementGenerates.put(FiveElement.METAL, FiveElement.WATER);
        elementGenerates.put(FiveElement.WATER, FiveElement.WOOD);
        elementGenerates.put(FiveElement.WOOD, FiveElement.FIRE);
        elementGenerates.put(FiveElement.FIRE, FiveElement.EARTH);
        elementGenerates.put(FiveElement.EARTH, FiveElement.METAL);

        elementControls.put(FiveElement.METAL, FiveElement.WOOD);
        elementControls.put(FiveElement.WOOD, FiveElement.EARTH);
        elementControls.put(FiveElement.EARTH, FiveElement.WATER);
        elementControls.put(FiveElement.WATER, FiveElement.FIRE);
        elementControls.put(FiveElement.FIRE, FiveElement.METAL);
    };
}

/*
 * Static table of the twelve zodiac animals and the guardian figure assigned to each, filled once
 * when the class loads.
 */
package bazi;

import java.util.HashMap;

public abstract class ZodiacGuardian
{
    /**
     * Listed in the same order as the branches 子 through 亥, so index i lines up with index i of
     * earthlyBranches.
     */
    public static final String[] zodiacAnimals;
    public static final HashMap zodiacGuardians;

    static {
        zodiacAnimals = new String[]{"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
        // Four guardians each cover two adjacent animals, so the map cannot be inverted to give a
        // single animal.
        zodiacGuardians = new HashMap();
        zodiacGuardians.put("鼠", "千手观音菩萨");
        zodiacGuardians.put("牛", "虚空藏菩萨");
        zodiacGuardians.put("虎", "虚空藏菩萨");
        zodiacGuardians.put("兔", "文殊菩萨");
        zodiacGuardians.put("龙", "普贤菩萨");
        zodiacGuardians.put("蛇", "普贤菩萨");
        zodiacGuardians.put("马", "大势至菩萨");
        zodiacGuardians.put("羊", "大日如来");
        zodiacGuardians.put("猴", "大日如来");
        zodiacGuardians.put("鸡", "不动明王");
        zodiacGuardians.put("狗", "阿弥陀佛");
        zodiacGuardians.put("猪", "阿弥陀佛");
    }
}

/*
 * Builds two int tables that turn an enum constant's ordinal into a fixed case number. The listed
 * TenGod2 constants get 1 to 10 and the ElementRelation constants get 1 to 5. Both are filled once
 * in the static block, and any slot never assigned keeps Java's default of 0.
 */
package bazi;

// Ordinal lookup tables for switch statements over TenGodType and ElementRelation
public abstract class SwitchMaps {
    /**
     * Sized from TenGod2.values(), so every TenGod2 constant has a slot, including ones not listed
     * below, which hold 0.
     */
    public static final int[] $SwitchMap$bazi$TenGodType = new int[TenGod2.values().length];
    /**
     * A blank final, so the static block must assign it exactly once, before its five entries are
     * written.
     */
    public static final int[] $SwitchMap$bazi$ElementRelation;

    static {
        // Each write has its own try, so a NoSuchFieldError from an unresolvable constant leaves
        // only that slot at 0 and the remaining entries are still filled.
        try {
            $SwitchMap$bazi$TenGodType[TenGod2.COMPARE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bazi$TenGodType[TenGod2.ROB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bazi$TenGodType[TenGod2.EAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bazi$TenGodType[TenGod2.HURT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bazi$TenGodType[TenGod2.PARTIAL_FINANCE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bazi$TenGodType[TenGod2.ZHENG_FINANCE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bazi$TenGodType[TenGod2.PARTIAL_POWER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bazi$TenGodType[TenGod2.ZHENG_POWER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bazi$TenGodType[TenGod2.PARTIAL_PRINT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bazi$TenGodType[TenGod2.ZHENG_PRINT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bazi$ElementRelation = new int[ElementRelation.values().length];
        try {
            $SwitchMap$bazi$ElementRelation[ElementRelation.GENERATING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bazi$ElementRelation[ElementRelation.OVERCOMING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bazi$ElementRelation[ElementRelation.COUNTER_OVERCOMING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bazi$ElementRelation[ElementRelation.NEUTRAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$bazi$ElementRelation[ElementRelation.SAME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

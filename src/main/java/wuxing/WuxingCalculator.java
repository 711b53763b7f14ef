/*
 * Scores the five elements for one set of four stems and four branches, then picks one element
 * from those scores. getDominantElement calls sumScores once for each pair of stem indices.
 * sumScores looks up a 10-slot weight array for each stem through getOneBeont and for each branch
 * through getTowBeont, all keyed by the same branch, and adds the pair's two slots. The five
 * totals are rounded into the static elementScores map and read back. compareStrength then decides
 * whether the day stem's side outweighs the rest, and that result picks which candidates compete
 * for the lowest score.
 */
package wuxing;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

/**
 * Holds only static members, so it is used without instances. Its one piece of state is
 * elementScores, which getDominantElement rewrites on each call and then reads back.
 */
public abstract class WuxingCalculator {
    /**
     * 五行得分，key为五行：木 火 土 金 水
     */
    public static final HashMap elementScores = new HashMap<>();

    //求下标 beS1、beS2 在四个天干和四个地支上的分值之和
    public static float sumScores(int beS1, int beS2, String dayNo, String fmS1, String fmS2, String fmS3, String fmS4, String bhS1, String bhS2, String bhS3,  String bhS4 ){
        //===============天干的分数=================
        float[] fm1S = getOneBeont(dayNo,fmS1);
        // Each stem array has at most one non-zero slot, at the stem's own index, so a stem adds
        // to the total only when its index is beS1 or beS2. For example, with dayNo 子 a 壬 stem
        // fills slot 8 with 1.2, which adds 1.2 to the pair (8, 9) and nothing to any other pair.
        float[] fm2S = getOneBeont(dayNo,fmS2);
        float[] fm3S = getOneBeont(dayNo,fmS3);
        float[] fm4S = getOneBeont(dayNo,fmS4);
        //===============地支的分数=================
        float[] bh1S = getTowBeont(dayNo,bhS1);
        // Branch arrays can fill two or three slots, so one branch can feed several pairs. Under
        // 子, the branch 丑 fills slot 5 with 0.5, slot 7 with 0.2 and slot 9 with 0.36, adding 0.5
        // to pair (4, 5), 0.2 to pair (6, 7) and 0.36 to pair (8, 9).
        float[] bh2S = getTowBeont(dayNo,bhS2);
        float[] bh3S = getTowBeont(dayNo,bhS3);
        float[] bh4S = getTowBeont(dayNo,bhS4);

        // Each float goes through Float.toString before becoming a BigDecimal, so the addition
        // works on short decimal forms such as 0.84 rather than on their binary values. beS1 and
        // beS2 must lie in 0..9, or these reads throw ArrayIndexOutOfBoundsException. If beS1
        // equals beS2, that slot is counted twice.
        BigDecimal b1 = new BigDecimal(Float.toString(fm1S[beS1]));
        BigDecimal b2 = new BigDecimal(Float.toString(fm1S[beS2]));
        BigDecimal b3 = new BigDecimal(Float.toString(fm2S[beS1]));
        BigDecimal b4 = new BigDecimal(Float.toString(fm2S[beS2]));
        BigDecimal b5 = new BigDecimal(Float.toString(fm3S[beS1]));
        BigDecimal b6 = new BigDecimal(Float.toString(fm3S[beS2]));
        BigDecimal b7 = new BigDecimal(Float.toString(fm4S[beS1]));
        BigDecimal b8 = new BigDecimal(Float.toString(fm4S[beS2]));

        // The same two slots are read from the four branch arrays. All sixteen terms are added
        // whether or not they are zero, and zero terms leave the sum unchanged.
        BigDecimal b9 = new BigDecimal(Float.toString(bh1S[beS1]));
        BigDecimal b10 = new BigDecimal(Float.toString(bh1S[beS2]));
        BigDecimal b11 = new BigDecimal(Float.toString(bh2S[beS1]));
        BigDecimal b12 = new BigDecimal(Float.toString(bh2S[beS2]));
        BigDecimal b13 = new BigDecimal(Float.toString(bh3S[beS1]));
        BigDecimal b14 = new BigDecimal(Float.toString(bh3S[beS2]));
        BigDecimal b15 = new BigDecimal(Float.toString(bh4S[beS1]));
        BigDecimal b16 = new BigDecimal(Float.toString(bh4S[beS2]));

        // The exact decimal sum is turned into a float only once, here. For example, 1.2 + 0.84 is
        // added as 2.04 and then converted, instead of gathering float rounding term by term. The
        // result cannot be negative, since every table value is zero or positive.
        float b =b1.add(b2).add(b3).
                add(b4).add(b5).add(b6).
                add(b7).add(b8).add(b9).
                add(b10).add(b11).add(b12).
                add(b13).add(b14).add(b15).
                add(b16).floatValue();

        // An unknown stem or branch key contributes only zeros, so a total of 0 can come either
        // from no matching element or from unrecognised input.
        return b;
    }

    /** Name used by the five-element screen for {@link #getOneBeont}. */
    public static float[] getInteractionWeights(String monthZhi, String gan) {
        // Returns exactly what getOneBeont returns, which is a new array on each call, so callers
        // may change it without affecting later lookups. monthZhi is passed as the branch key and
        // gan as the stem being scored.
        return getOneBeont(monthZhi, gan);
    }

    /** Name used by the five-element screen for {@link #getTowBeont}. */
    public static float[] getBaseWeights(String monthZhi, String zhi) {
        // Returns exactly what getTowBeont returns, a new array on each call. monthZhi is the
        // outer branch key and zhi the branch being scored.
        return getTowBeont(monthZhi, zhi);
    }

    //地支 sx 下天干的分值，下标依次为：甲 乙 丙 丁 戊 己 庚 辛 壬 癸
    public static float[] getOneBeont(String sx, String mingTianGan){
        // A new zero-filled array is made per call. Any key outside the listed branches and stems
        // matches no case and leaves all ten slots at 0.
        float[] scores = new float[10];
        // The outer key is a branch. A null sx or mingTianGan makes the String switch throw
        // NullPointerException, so both must be non-null.
        switch (sx) {
            // In every branch row only the slot of the given stem is written. The two stems of
            // each pair (甲乙, 丙丁, 戊己, 庚辛, 壬癸) get the same value, and values range from 1.0 to 1.2.
            case "子":
                switch (mingTianGan) {
                    case "甲":
                        scores[0] = 1.2f;
                        break;
                    case "乙":
                        scores[1] = 1.2f;
                        break;
                    case "丙":
                        scores[2] = 1.0f;
                        break;
                    case "丁":
                        scores[3] = 1.0f;
                        break;
                    case "戊":
                        scores[4] = 1.0f;
                        break;
                    case "己":
                        scores[5] = 1.0f;
                        break;
                    case "庚":
                        scores[6] = 1.0f;
                        break;
                    case "辛":
                        scores[7] = 1.0f;
                        break;
                    case "壬":
                        scores[8] = 1.2f;
                        break;
                    case "癸":
                        scores[9] = 1.2f;
                        break;
                }
                break;
            case "丑":
                switch (mingTianGan) {
                    case "甲":
                        scores[0] = 1.06f;
                        break;
                    case "乙":
                        scores[1] = 1.06f;
                        break;
                    case "丙":
                        scores[2] = 1.0f;
                        break;
                    case "丁":
                        scores[3] = 1.0f;
                        break;
                    case "戊":
                        scores[4] = 1.1f;
                        break;
                    case "己":
                        scores[5] = 1.1f;
                        break;
                    case "庚":
                        scores[6] = 1.14f;
                        break;
                    case "辛":
                        scores[7] = 1.14f;
                        break;
                    case "壬":
                        scores[8] = 1.1f;
                        break;
                    case "癸":
                        scores[9] = 1.1f;
                        break;
                }
                break;
            // Under 寅, 丙 and 丁 score 1.2 while 庚 through 癸 score 1.0, so in this row a fire stem
            // adds 0.2 more than a metal or water stem.
            case "寅":
                switch (mingTianGan) {
                    case "甲":
                        scores[0] = 1.14f;
                        break;
                    case "乙":
                        scores[1] = 1.14f;
                        break;
                    case "丙":
                        scores[2] = 1.2f;
                        break;
                    case "丁":
                        scores[3] = 1.2f;
                        break;
                    case "戊":
                        scores[4] = 1.06f;
                        break;
                    case "己":
                        scores[5] = 1.06f;
                        break;
                    case "庚":
                        scores[6] = 1.0f;
                        break;
                    case "辛":
                        scores[7] = 1.0f;
                        break;
                    case "壬":
                        scores[8] = 1.0f;
                        break;
                    case "癸":
                        scores[9] = 1.0f;
                        break;
                }
                break;
            case "卯":
                switch (mingTianGan) {
                    case "甲":
                        scores[0] = 1.2f;
                        break;
                    case "乙":
                        scores[1] = 1.2f;
                        break;
                    case "丙":
                        scores[2] = 1.2f;
                        break;
                    case "丁":
                        scores[3] = 1.2f;
                        break;
                    case "戊":
                        scores[4] = 1.0f;
                        break;
                    case "己":
                        scores[5] = 1.0f;
                        break;
                    case "庚":
                        scores[6] = 1.0f;
                        break;
                    case "辛":
                        scores[7] = 1.0f;
                        break;
                    case "壬":
                        scores[8] = 1.0f;
                        break;
                    case "癸":
                        scores[9] = 1.0f;
                        break;
                }
                break;
            // This row mixes four levels, 1.04, 1.06, 1.1 and 1.1, across the five pairs. As a
            // result, 壬 and 癸 add the least here at 1.04.
            case "辰":
                switch (mingTianGan) {
                    case "甲":
                        scores[0] = 1.1f;
                        break;
                    case "乙":
                        scores[1] = 1.1f;
                        break;
                    case "丙":
                        scores[2] = 1.06f;
                        break;
                    case "丁":
                        scores[3] = 1.06f;
                        break;
                    case "戊":
                        scores[4] = 1.1f;
                        break;
                    case "己":
                        scores[5] = 1.1f;
                        break;
                    case "庚":
                        scores[6] = 1.1f;
                        break;
                    case "辛":
                        scores[7] = 1.1f;
                        break;
                    case "壬":
                        scores[8] = 1.04f;
                        break;
                    case "癸":
                        scores[9] = 1.04f;
                        break;
                }
                break;
            case "巳":
                switch (mingTianGan) {
                    case "甲":
                        scores[0] = 1.0f;
                        break;
                    case "乙":
                        scores[1] = 1.0f;
                        break;
                    case "丙":
                        scores[2] = 1.14f;
                        break;
                    case "丁":
                        scores[3] = 1.14f;
                        break;
                    case "戊":
                        scores[4] = 1.14f;
                        break;
                    case "己":
                        scores[5] = 1.14f;
                        break;
                    case "庚":
                        scores[6] = 1.06f;
                        break;
                    case "辛":
                        scores[7] = 1.06f;
                        break;
                    case "壬":
                        scores[8] = 1.06f;
                        break;
                    case "癸":
                        scores[9] = 1.06f;
                        break;
                }
                break;
            case "午":
                switch (mingTianGan) {
                    case "甲":
                        scores[0] = 1.0f;
                        break;
                    case "乙":
                        scores[1] = 1.0f;
                        break;
                    case "丙":
                        scores[2] = 1.2f;
                        break;
                    case "丁":
                        scores[3] = 1.2f;
                        break;
                    case "戊":
                        scores[4] = 1.2f;
                        break;
                    case "己":
                        scores[5] = 1.2f;
                        break;
                    case "庚":
                        scores[6] = 1.0f;
                        break;
                    case "辛":
                        scores[7] = 1.0f;
                        break;
                    case "壬":
                        scores[8] = 1.0f;
                        break;
                    case "癸":
                        scores[9] = 1.0f;
                        break;
                }
                break;
            case "未":
                switch (mingTianGan) {
                    case "甲":
                        scores[0] = 1.04f;
                        break;
                    case "乙":
                        scores[1] = 1.04f;
                        break;
                    case "丙":
                        scores[2] = 1.1f;
                        break;
                    case "丁":
                        scores[3] = 1.1f;
                        break;
                    case "戊":
                        scores[4] = 1.16f;
                        break;
                    case "己":
                        scores[5] = 1.16f;
                        break;
                    case "庚":
                        scores[6] = 1.1f;
                        break;
                    case "辛":
                        scores[7] = 1.1f;
                        break;
                    case "壬":
                        scores[8] = 1.0f;
                        break;
                    case "癸":
                        scores[9] = 1.0f;
                        break;
                }
                break;
            case "申":
                switch (mingTianGan) {
                    case "甲":
                        scores[0] = 1.06f;
                        break;
                    case "乙":
                        scores[1] = 1.06f;
                        break;
                    case "丙":
                        scores[2] = 1.0f;
                        break;
                    case "丁":
                        scores[3] = 1.0f;
                        break;
                    case "戊":
                        scores[4] = 1.0f;
                        break;
                    case "己":
                        scores[5] = 1.0f;
                        break;
                    case "庚":
                        scores[6] = 1.14f;
                        break;
                    case "辛":
                        scores[7] = 1.14f;
                        break;
                    case "壬":
                        scores[8] = 1.2f;
                        break;
                    case "癸":
                        scores[9] = 1.2f;
                        break;
                }
                break;
            case "酉":
                switch (mingTianGan) {
                    case "甲":
                        scores[0] = 1.0f;
                        break;
                    case "乙":
                        scores[1] = 1.0f;
                        break;
                    case "丙":
                        scores[2] = 1.0f;
                        break;
                    case "丁":
                        scores[3] = 1.0f;
                        break;
                    case "戊":
                        scores[4] = 1.0f;
                        break;
                    case "己":
                        scores[5] = 1.0f;
                        break;
                    case "庚":
                        scores[6] = 1.2f;
                        break;
                    case "辛":
                        scores[7] = 1.2f;
                        break;
                    case "壬":
                        scores[8] = 1.2f;
                        break;
                    case "癸":
                        scores[9] = 1.2f;
                        break;
                }
                break;
            case "戌":
                switch (mingTianGan) {
                    case "甲":
                        scores[0] = 1.0f;
                        break;
                    case "乙":
                        scores[1] = 1.0f;
                        break;
                    case "丙":
                        scores[2] = 1.04f;
                        break;
                    case "丁":
                        scores[3] = 1.04f;
                        break;
                    case "戊":
                        scores[4] = 1.14f;
                        break;
                    case "己":
                        scores[5] = 1.14f;
                        break;
                    case "庚":
                        scores[6] = 1.16f;
                        break;
                    case "辛":
                        scores[7] = 1.16f;
                        break;
                    case "壬":
                        scores[8] = 1.06f;
                        break;
                    case "癸":
                        scores[9] = 1.06f;
                        break;
                }
                break;
            case "亥":
                switch (mingTianGan) {
                    case "甲":
                        scores[0] = 1.2f;
                        break;
                    case "乙":
                        scores[1] = 1.2f;
                        break;
                    case "丙":
                        scores[2] = 1.0f;
                        break;
                    case "丁":
                        scores[3] = 1.0f;
                        break;
                    case "戊":
                        scores[4] = 1.0f;
                        break;
                    case "己":
                        scores[5] = 1.0f;
                        break;
                    case "庚":
                        scores[6] = 1.0f;
                        break;
                    case "辛":
                        scores[7] = 1.0f;
                        break;
                    case "壬":
                        scores[8] = 1.14f;
                        break;
                    case "癸":
                        scores[9] = 1.14f;
                        break;
                }
                break;
        }

        // For a recognised pair of keys exactly one slot is non-zero and the other nine stay 0.
        // That lets sumScores add slots without checking which stem produced them.
        return scores;
    }

    //地支 sx 下另一地支的分值，下标同 getOneBeont
    public static float[] getTowBeont(String sx,String diZhi){
        // A new zero-filled array is made per call, as in getOneBeont, and unlisted keys leave it
        // all zeros.
        float[] scores = new float[10];
        // The outer key is the branch the scores are taken under, and the inner key is the branch
        // being scored. Both must be non-null for the String switches.
        switch (sx) {
            // Which slots get written depends only on diZhi and is the same in every outer row: 子
            // fills 9; 丑 fills 9, 7 and 5; 寅 fills 2 and 0; 卯 fills 1; 辰 fills 1, 9 and 5; 巳 fills
            // 6 and 2; 午 fills 3; 未 fills 3, 1 and 5; 申 fills 8 and 6; 酉 fills 7; 戌 fills 7, 3 and
            // 4; 亥 fills 0 and 8. Only the values change with sx.
            case "子":
                switch (diZhi) {
                    case "子":
                        scores[9] = 1.2f;
                        break;
                    // For 丑 under 子 the three slots total 0.36 + 0.2 + 0.5 = 1.06. A single-slot
                    // branch such as 子 here puts its whole 1.2 into one slot.
                    case "丑":
                        scores[9] = 0.36f;
                        scores[7] = 0.2f;
                        scores[5] = 0.5f;
                        break;
                    case "寅":
                        scores[2] = 0.3f;
                        scores[0] = 0.84f;
                        break;
                    case "卯":
                        scores[1] = 1.2f;
                        break;
                    case "辰":
                        scores[1] = 0.36f;
                        scores[9] = 0.24f;
                        scores[5] = 0.5f;
                        break;
                    case "巳":
                        scores[6] = 0.3f;
                        scores[2] = 0.7f;
                        break;
                    case "午":
                        scores[3] = 1.0f;
                        break;
                    case "未":
                        scores[3] = 0.3f;
                        scores[1] = 0.24f;
                        scores[5] = 0.5f;
                        break;
                    case "申":
                        scores[8] = 0.36f;
                        scores[6] = 0.7f;
                        break;
                    case "酉":
                        scores[7] = 1.0f;
                        break;
                    case "戌":
                        scores[7] = 0.3f;
                        scores[3] = 0.2f;
                        scores[4] = 0.5f;
                        break;
                    case "亥":
                        scores[0] = 0.36f;
                        scores[8] = 0.84f;
                        break;
                }
                break;
            // Compared with the 子 row, the same inner keys get different weights here. For
            // example, 子 drops from 1.2 to 1.1 and 酉 rises from 1.0 to 1.14.
            case "丑":
                switch (diZhi) {
                    case "子":
                        scores[9] = 1.1f;
                        break;
                    case "丑":
                        scores[9] = 0.33f;
                        scores[7] = 0.228f;
                        scores[5] = 0.55f;
                        break;
                    case "寅":
                        scores[2] = 0.3f;
                        scores[0] = 0.742f;
                        break;
                    case "卯":
                        scores[1] = 1.06f;
                        break;
                    case "辰":
                        scores[1] = 0.318f;
                        scores[9] = 0.22f;
                        scores[5] = 0.55f;
                        break;
                    case "巳":
                        scores[6] = 0.342f;
                        scores[2] = 0.7f;
                        break;
                    case "午":
                        scores[3] = 1.0f;
                        break;
                    case "未":
                        scores[3] = 0.3f;
                        scores[1] = 0.212f;
                        scores[5] = 0.55f;
                        break;
                    case "申":
                        scores[8] = 0.33f;
                        scores[6] = 0.798f;
                        break;
                    case "酉":
                        scores[7] = 1.14f;
                        break;
                    case "戌":
                        scores[7] = 0.342f;
                        scores[3] = 0.2f;
                        scores[4] = 0.55f;
                        break;
                    case "亥":
                        scores[0] = 0.318f;
                        scores[8] = 0.77f;
                        break;
                }
                break;
            case "寅":
                switch (diZhi) {
                    case "子":
                        scores[9] = 1.0f;
                        break;
                    case "丑":
                        scores[9] = 0.3f;
                        scores[7] = 0.2f;
                        scores[5] = 0.53f;
                        break;
                    case "寅":
                        scores[2] = 0.36f;
                        scores[0] = 0.798f;
                        break;
                    case "卯":
                        scores[1] = 1.14f;
                        break;
                    case "辰":
                        scores[1] = 0.342f;
                        scores[9] = 0.2f;
                        scores[5] = 0.53f;
                        break;
                    case "巳":
                        scores[6] = 0.3f;
                        scores[2] = 0.84f;
                        break;
                    case "午":
                        scores[3] = 1.2f;
                        break;
                    case "未":
                        scores[3] = 0.36f;
                        scores[1] = 0.228f;
                        scores[5] = 0.53f;
                        break;
                    case "申":
                        scores[8] = 0.3f;
                        scores[6] = 0.7f;
                        break;
                    case "酉":
                        scores[7] = 1.0f;
                        break;
                    case "戌":
                        scores[7] = 0.3f;
                        scores[3] = 0.24f;
                        scores[4] = 0.53f;
                        break;
                    case "亥":
                        scores[0] = 0.342f;
                        scores[8] = 0.7f;
                        break;
                }
                break;
            case "卯":
                switch (diZhi) {
                    case "子":
                        scores[9] = 1.0f;
                        break;
                    case "丑":
                        scores[9] = 0.3f;
                        scores[7] = 0.2f;
                        scores[5] = 0.5f;
                        break;
                    case "寅":
                        scores[2] = 0.36f;
                        scores[0] = 0.84f;
                        break;
                    case "卯":
                        scores[1] = 1.2f;
                        break;
                    case "辰":
                        scores[1] = 0.36f;
                        scores[9] = 0.2f;
                        scores[5] = 0.5f;
                        break;
                    case "巳":
                        scores[6] = 0.3f;
                        scores[2] = 0.84f;
                        break;
                    case "午":
                        scores[3] = 1.2f;
                        break;
                    case "未":
                        scores[3] = 0.36f;
                        scores[1] = 0.24f;
                        scores[5] = 0.5f;
                        break;
                    case "申":
                        scores[8] = 0.3f;
                        scores[6] = 0.7f;
                        break;
                    case "酉":
                        scores[7] = 1.0f;
                        break;
                    case "戌":
                        scores[7] = 0.3f;
                        scores[3] = 0.24f;
                        scores[4] = 0.5f;
                        break;
                    case "亥":
                        scores[0] = 0.36f;
                        scores[8] = 0.7f;
                        break;
                }
                break;
            // Weights under 辰 often carry three decimals. For example, 寅 gives slot 2 = 0.318 and
            // slot 0 = 0.77, and the decimal addition in sumScores keeps a sum such as 0.318 +
            // 0.77 at exactly 1.088.
            case "辰":
                switch (diZhi) {
                    case "子":
                        scores[9] = 1.04f;
                        break;
                    case "丑":
                        scores[9] = 0.312f;
                        scores[7] = 0.23f;
                        scores[5] = 0.55f;
                        break;
                    case "寅":
                        scores[2] = 0.318f;
                        scores[0] = 0.77f;
                        break;
                    case "卯":
                        scores[1] = 1.1f;
                        break;
                    case "辰":
                        scores[1] = 0.33f;
                        scores[9] = 0.208f;
                        scores[5] = 0.55f;
                        break;
                    case "巳":
                        scores[6] = 0.33f;
                        scores[2] = 0.742f;
                        break;
                    case "午":
                        scores[3] = 1.06f;
                        break;
                    case "未":
                        scores[3] = 0.318f;
                        scores[1] = 0.22f;
                        scores[5] = 0.55f;
                        break;
                    case "申":
                        scores[8] = 0.312f;
                        scores[6] = 0.77f;
                        break;
                    case "酉":
                        scores[7] = 1.1f;
                        break;
                    case "戌":
                        scores[7] = 0.33f;
                        scores[3] = 0.212f;
                        scores[4] = 0.55f;
                        break;
                    case "亥":
                        scores[0] = 0.33f;
                        scores[8] = 0.728f;
                        break;
                }
                break;
            case "巳":
                switch (diZhi) {
                    case "子":
                        scores[9] = 1.06f;
                        break;
                    case "丑":
                        scores[9] = 0.318f;
                        scores[7] = 0.212f;
                        scores[5] = 0.57f;
                        break;
                    case "寅":
                        scores[2] = 0.342f;
                        scores[0] = 0.7f;
                        break;
                    case "卯":
                        scores[1] = 1.0f;
                        break;
                    case "辰":
                        scores[1] = 0.3f;
                        scores[9] = 0.2f;
                        scores[5] = 0.6f;
                        break;
                    case "巳":
                        scores[6] = 0.3f;
                        scores[2] = 0.84f;
                        break;
                    case "午":
                        scores[3] = 1.14f;
                        break;
                    case "未":
                        scores[3] = 0.342f;
                        scores[1] = 0.2f;
                        scores[5] = 0.57f;
                        break;
                    case "申":
                        scores[8] = 0.318f;
                        scores[6] = 0.742f;
                        break;
                    case "酉":
                        scores[7] = 1.06f;
                        break;
                    case "戌":
                        scores[7] = 0.318f;
                        scores[3] = 0.228f;
                        scores[4] = 0.57f;
                        break;
                    case "亥":
                        scores[0] = 0.3f;
                        scores[8] = 0.742f;
                        break;
                }
                break;
            case "午":
                switch (diZhi) {
                    case "子":
                        scores[9] = 1.0f;
                        break;
                    case "丑":
                        scores[9] = 0.3f;
                        scores[7] = 0.2f;
                        scores[5] = 0.6f;
                        break;
                    case "寅":
                        scores[2] = 0.36f;
                        scores[0] = 0.7f;
                        break;
                    case "卯":
                        scores[1] = 1.0f;
                        break;
                    case "辰":
                        scores[1] = 0.3f;
                        scores[9] = 0.2f;
                        scores[5] = 0.6f;
                        break;
                    case "巳":
                        scores[6] = 0.3f;
                        scores[2] = 0.84f;
                        break;
                    case "午":
                        scores[3] = 1.2f;
                        break;
                    case "未":
                        scores[3] = 0.36f;
                        scores[1] = 0.2f;
                        scores[5] = 0.6f;
                        break;
                    case "申":
                        scores[8] = 0.3f;
                        scores[6] = 0.7f;
                        break;
                    case "酉":
                        scores[7] = 1.0f;
                        break;
                    case "戌":
                        scores[7] = 0.3f;
                        scores[3] = 0.24f;
                        scores[4] = 0.6f;
                        break;
                    case "亥":
                        scores[0] = 0.3f;
                        scores[8] = 0.7f;
                        break;
                }
                break;
            case "未":
                switch (diZhi) {
                    case "子":
                        scores[9] = 1.0f;
                        break;
                    case "丑":
                        scores[9] = 0.3f;
                        scores[7] = 0.22f;
                        scores[5] = 0.58f;
                        break;
                    case "寅":
                        scores[2] = 0.33f;
                        scores[0] = 0.728f;
                        break;
                    case "卯":
                        scores[1] = 1.04f;
                        break;
                    case "辰":
                        scores[1] = 0.312f;
                        scores[9] = 0.2f;
                        scores[5] = 0.58f;
                        break;
                    case "巳":
                        scores[6] = 0.33f;
                        scores[2] = 0.798f;
                        break;
                    case "午":
                        scores[3] = 1.1f;
                        break;
                    case "未":
                        scores[3] = 0.33f;
                        scores[1] = 0.208f;
                        scores[5] = 0.58f;
                        break;
                    case "申":
                        scores[8] = 0.3f;
                        scores[6] = 0.77f;
                        break;
                    case "酉":
                        scores[7] = 1.1f;
                        break;
                    case "戌":
                        scores[7] = 0.33f;
                        scores[3] = 0.22f;
                        scores[4] = 0.58f;
                        break;
                    case "亥":
                        scores[0] = 0.312f;
                        scores[8] = 0.7f;
                        break;
                }
                break;
            case "申":
                switch (diZhi) {
                    case "子":
                        scores[9] = 1.2f;
                        break;
                    case "丑":
                        scores[9] = 0.36f;
                        scores[7] = 0.228f;
                        scores[5] = 0.5f;
                        break;
                    case "寅":
                        scores[2] = 0.3f;
                        scores[0] = 0.742f;
                        break;
                    case "卯":
                        scores[1] = 1.06f;
                        break;
                    case "辰":
                        scores[1] = 0.318f;
                        scores[9] = 0.24f;
                        scores[5] = 0.5f;
                        break;
                    case "巳":
                        scores[6] = 0.342f;
                        scores[2] = 0.7f;
                        break;
                    case "午":
                        scores[3] = 1.0f;
                        break;
                    case "未":
                        scores[3] = 0.3f;
                        scores[1] = 0.212f;
                        scores[5] = 0.5f;
                        break;
                    case "申":
                        scores[8] = 0.36f;
                        scores[6] = 0.798f;
                        break;
                    case "酉":
                        scores[7] = 1.14f;
                        break;
                    case "戌":
                        scores[7] = 0.342f;
                        scores[3] = 0.2f;
                        scores[4] = 0.5f;
                        break;
                    case "亥":
                        scores[0] = 0.318f;
                        scores[8] = 0.84f;
                        break;
                }
                break;
            case "酉":
                switch (diZhi) {
                    case "子":
                        scores[9] = 1.2f;
                        break;
                    case "丑":
                        scores[9] = 0.36f;
                        scores[7] = 0.248f;
                        scores[5] = 0.5f;
                        break;
                    case "寅":
                        scores[2] = 0.3f;
                        scores[0] = 0.7f;
                        break;
                    case "卯":
                        scores[1] = 1.0f;
                        break;
                    case "辰":
                        scores[1] = 0.3f;
                        scores[9] = 0.24f;
                        scores[5] = 0.5f;
                        break;
                    case "巳":
                        scores[6] = 0.36f;
                        scores[2] = 0.7f;
                        break;
                    case "午":
                        scores[3] = 1.0f;
                        break;
                    case "未":
                        scores[3] = 0.3f;
                        scores[1] = 0.2f;
                        scores[5] = 0.5f;
                        break;
                    case "申":
                        scores[8] = 0.36f;
                        scores[6] = 0.84f;
                        break;
                    case "酉":
                        scores[7] = 1.2f;
                        break;
                    case "戌":
                        scores[7] = 0.36f;
                        scores[3] = 0.2f;
                        scores[4] = 0.5f;
                        break;
                    case "亥":
                        scores[0] = 0.3f;
                        scores[8] = 0.84f;
                        break;
                }
                break;
            case "戌":
                switch (diZhi) {
                    case "子":
                        scores[9] = 1.06f;
                        break;
                    case "丑":
                        scores[9] = 0.318f;
                        scores[7] = 0.232f;
                        scores[5] = 0.57f;
                        break;
                    case "寅":
                        scores[2] = 0.342f;
                        scores[0] = 0.7f;
                        break;
                    case "卯":
                        scores[1] = 1.0f;
                        break;
                    case "辰":
                        scores[1] = 0.3f;
                        scores[9] = 0.212f;
                        scores[5] = 0.57f;
                        break;
                    case "巳":
                        scores[6] = 0.348f;
                        scores[2] = 0.728f;
                        break;
                    case "午":
                        scores[3] = 1.04f;
                        break;
                    case "未":
                        scores[3] = 0.312f;
                        scores[1] = 0.2f;
                        scores[5] = 0.57f;
                        break;
                    case "申":
                        scores[8] = 0.318f;
                        scores[6] = 0.812f;
                        break;
                    case "酉":
                        scores[7] = 1.16f;
                        break;
                    case "戌":
                        scores[7] = 0.348f;
                        scores[3] = 0.208f;
                        scores[4] = 0.57f;
                        break;
                    case "亥":
                        scores[0] = 0.3f;
                        scores[8] = 0.724f;
                        break;
                }
                break;
            case "亥":
                switch (diZhi) {
                    case "子":
                        scores[9] = 1.14f;
                        break;
                    case "丑":
                        scores[9] = 0.342f;
                        scores[7] = 0.2f;
                        scores[5] = 0.5f;
                        break;
                    case "寅":
                        scores[2] = 0.318f;
                        scores[0] = 0.84f;
                        break;
                    case "卯":
                        scores[1] = 1.2f;
                        break;
                    case "辰":
                        scores[1] = 0.36f;
                        scores[9] = 0.228f;
                        scores[5] = 0.5f;
                        break;
                    case "巳":
                        scores[6] = 0.3f;
                        scores[2] = 0.742f;
                        break;
                    case "午":
                        scores[3] = 1.06f;
                        break;
                    case "未":
                        scores[3] = 0.318f;
                        scores[1] = 0.24f;
                        scores[5] = 0.5f;
                        break;
                    case "申":
                        scores[8] = 0.342f;
                        scores[6] = 0.7f;
                        break;
                    case "酉":
                        scores[7] = 1.0f;
                        break;
                    case "戌":
                        scores[7] = 0.3f;
                        scores[3] = 0.212f;
                        scores[4] = 0.5f;
                        break;
                    case "亥":
                        scores[0] = 0.36f;
                        scores[8] = 0.798f;
                        break;
                }
                break;
        }

        // Slots that the inner key does not touch are returned as 0, so a branch adds nothing to
        // the pairs it does not fill.
        return scores;

    }

    /**
     * 日干五行与生它的五行之和，同其余三行之和比较；未知天干返回 1
     */
    public static int  compareStrength(String wuxing, BigDecimal mu, BigDecimal huo, BigDecimal tu, BigDecimal jin, BigDecimal shui){
        //甲乙 木
        if (wuxing.equals("甲") || wuxing.equals("乙")) {
            // Each side is summed exactly as BigDecimal before becoming a float. For 甲 and 乙 the
            // day side is 木 plus 水, set against 火, 土 and 金.
            float mu2 = new Float(mu.add(shui).floatValue());
            float sum2 = new Float(huo.add(tu).add(jin).floatValue());
            // Float.compareTo gives a negative value, zero or a positive value. For example, mu
            // 3.2 and shui 1.0 make 4.2, against huo 2.0 + tu 1.5 + jin 1.0 = 4.5; the result is
            // negative, which getDominantElement treats as the weak case.
            return   (Float.valueOf(mu2).compareTo(Float.valueOf(sum2)));
        }else
            //丙丁 火
        if(wuxing.equals("丙") || wuxing.equals("丁")){
            // Each branch pairs the stem's element with one other and sums the remaining three: 丙丁
            // uses 木 + 火, 戊己 uses 火 + 土, 庚辛 uses 土 + 金 and 壬癸 uses 金 + 水. A tie in any branch
            // returns 0.
            float huo3 =new Float(mu.add(huo).floatValue());
            float sum3 =new Float(tu.add(jin).add(shui).floatValue());
            return   (Float.valueOf(huo3).compareTo(Float.valueOf(sum3)));
        }else  //戊己 土
        if(wuxing.equals("戊") || wuxing.equals("己")){
            float tu4 = new Float(huo.add(tu).floatValue());
            float sum4 = new Float(mu.add(jin).add(shui).floatValue());
            return  (Float.valueOf(tu4).compareTo(Float.valueOf(sum4)));
        }else //庚辛 金
        if(wuxing.equals("庚")||wuxing.equals("辛")){
            float jin5 = new Float(tu.add(jin).floatValue());
            float sum5 = new Float(mu.add(huo).add(shui).floatValue());
            return   (Float.valueOf(jin5).compareTo(Float.valueOf(sum5)));
        }else //壬癸 水
        if(wuxing.equals("壬") || wuxing.equals("癸")){
            float shui6 = new Float(jin.add(shui).floatValue());
            float sum6 = new Float(mu.add(huo).add(tu).floatValue());
            return   (Float.valueOf(shui6).compareTo(Float.valueOf(sum6)));
        }
        // Reached for any text other than the ten stems. A null wuxing instead throws
        // NullPointerException at the first equals. The positive result counts as strong in
        // getDominantElement, which then takes its final else and returns 木.
        return 1;
    }

    /**
     * 计算五行得分，并按日干强弱返回对应候选五行中得分最低的一个
     * @return 五行，出错时为空串
     */
    public static String getDominantElement(String qr, String qs,String hr,String currentTian,String rdss,String houTian,String hs,String hshs){
        // The argument roles follow from this call. currentTian is both the branch key for every
        // lookup and the second branch scored. The stems are qr, hr, rdss and hs, and the branches
        // are qs, currentTian, houTian and hshs. rdss is also the day stem used below, and pair
        // (0, 1) is 木.
        float mu = sumScores(0, 1, currentTian, qr, hr, rdss, hs, qs, currentTian, houTian, hshs);
        // The remaining pairs follow index order: (2, 3) is 火, (4, 5) is 土, (6, 7) is 金 and (8, 9)
        // is 水, matching the stem order of the lookup tables.
        float huo = sumScores(2, 3, currentTian, qr, hr, rdss, hs, qs, currentTian, houTian, hshs);
        float tu = sumScores(4, 5, currentTian, qr, hr, rdss, hs, qs, currentTian, houTian, hshs);
        float jin = sumScores(6, 7, currentTian, qr, hr, rdss, hs, qs, currentTian, houTian, hshs);
        float shui = sumScores(8, 9, currentTian, qr, hr, rdss, hs, qs, currentTian, houTian, hshs);

        //保留三位小数
        elementScores.put("木",new BigDecimal(Float.toString(mu)).setScale(3,RoundingMode.HALF_UP));
        // All five entries of the shared static map are replaced on every call, so after return it
        // holds this call's rounded scores. HALF_UP at scale 3 turns 2.0455 into 2.046 and 2.0454
        // into 2.045.
        elementScores.put("火",new BigDecimal(Float.toString(huo)).setScale(3,RoundingMode.HALF_UP));
        elementScores.put("土",new BigDecimal(Float.toString(tu)).setScale(3,RoundingMode.HALF_UP));
        elementScores.put("金",new BigDecimal(Float.toString(jin)).setScale(3,RoundingMode.HALF_UP));
        elementScores.put("水",new BigDecimal(Float.toString(shui)).setScale(3,RoundingMode.HALF_UP));

        try{
            // The scores are read back from the map instead of taken from the local floats, so
            // every comparison below uses the rounded three-decimal values. The casts are needed
            // because the map is a raw HashMap.
            BigDecimal mu1 = (BigDecimal) elementScores.get("木");
            BigDecimal huo1 = (BigDecimal) elementScores.get("火");
            BigDecimal tu1 = (BigDecimal) elementScores.get("土");
            BigDecimal jin1 = (BigDecimal) elementScores.get("金");
            BigDecimal shui1 = (BigDecimal) elementScores.get("水");

            // These boxed Float copies let the choices below use compareTo. They come from the
            // rounded BigDecimals, so two scores that round to the same three decimals compare as
            // equal.
            Float mu11 = mu1.floatValue();
            Float huo11 = huo1.floatValue();
            Float tu11 = tu1.floatValue();
            Float jin11 = jin1.floatValue();
            Float shui11 = shui1.floatValue();

            //日干强（>0）或弱（<=0）
            int flag = compareStrength(rdss,mu1,huo1,tu1,jin1,shui1);
            // flag from compareStrength splits each day-stem group into a weak case (flag <= 0,
            // ties included) and a strong case. In the strong case, weakest and weakestScore hold
            // the running minimum among three candidates.
            String weakest;
            Float weakestScore;
            // For 甲 and 乙, the weak case chooses between 水 and 木, and the strong case chooses
            // among 火, 土 and 金.
            if (rdss.equals("甲") || rdss.equals("乙")) {
                if (flag <= 0) {
                    // Returns whichever of 水 and 木 scores lower; on a tie, 木 is returned.
                    return shui11.compareTo(mu11) < 0 ? "水" : "木";
                }
                // The minimum search uses strict < throughout, so on a tie the earlier candidate
                // wins. With 火 2.0, 土 1.5 and 金 1.5, the result is 土.
                weakest = "火";
                weakestScore = huo11;
                if (tu11.compareTo(weakestScore) < 0) {
                    weakest = "土";
                    weakestScore = tu11;
                }
                return jin11.compareTo(weakestScore) < 0 ? "金" : weakest;
            } else if(rdss.equals("丙") || rdss.equals("丁")){
                // For 丙 and 丁, the weak case returns the lower of 火 and 木, giving 木 on a tie. The
                // strong case searches 土, 金 and 水 in that order.
                if (flag <= 0) {
                    return huo11.compareTo(mu11) < 0 ? "火" : "木";
                }
                weakest = "土";
                weakestScore = tu11;
                if (jin11.compareTo(weakestScore) < 0) {
                    weakest = "金";
                    weakestScore = jin11;
                }
                return shui11.compareTo(weakestScore) < 0 ? "水" : weakest;
            }else if(rdss.equals("戊") || rdss.equals("己")){
                // For 戊 and 己 the weak test is written the other way round. The >= sends a tie or
                // a higher 土 to 火, so 土 is returned only when it is strictly below 火.
                if (flag <= 0) {
                    return tu11.compareTo(huo11) >= 0 ? "火" : "土";
                }
                // For 戊 and 己 in the strong case, the search covers 木, 金 and 水 in that order and
                // leaves out 火 and 土.
                weakest = "木";
                weakestScore = mu11;
                if (jin11.compareTo(weakestScore) < 0) {
                    weakest = "金";
                    weakestScore = jin11;
                }
                return shui11.compareTo(weakestScore) < 0 ? "水" : weakest;
            }else if(rdss.equals("庚")||rdss.equals("辛")){
                // For 庚 and 辛, the weak case returns 金 only when it is strictly below 土, and
                // otherwise 土. The strong case searches 木, 火 and 水.
                if (flag <= 0) {
                    return jin11.compareTo(tu11) < 0 ? "金" : "土";
                }
                weakest = "木";
                weakestScore = mu11;
                if (huo11.compareTo(weakestScore) < 0) {
                    weakest = "火";
                    weakestScore = huo11;
                }
                return shui11.compareTo(weakestScore) < 0 ? "水" : weakest;
            }else if(rdss.equals("壬") || rdss.equals("癸")){
                // For 壬 and 癸, the weak case returns 水 only when it is strictly below 金, and
                // otherwise 金. The strong case searches 木, 火 and 土, ending on 土 only if it is
                // strictly lowest.
                if (flag <= 0) {
                    return shui11.compareTo(jin11) < 0 ? "水" : "金";
                }
                weakest = "木";
                weakestScore = mu11;
                if (huo11.compareTo(weakestScore) < 0) {
                    weakest = "火";
                    weakestScore = huo11;
                }
                return tu11.compareTo(weakestScore) < 0 ? "土" : weakest;
            }else{
                // Any other day stem lands here. compareStrength gave 1 for it, but the result is
                // 木 whatever the scores are.
                return "木";
            }
        }catch(Exception e){
            // An exception inside the try block is printed to standard error, and the method falls
            // through to the empty string. Exceptions from the sumScores calls above, such as
            // NullPointerException for a null key, are not caught here.
            e.printStackTrace();
        }
        // The empty string is the only result that is not one of the five element names.
        return "";
    }
}

/*
 * Runs one of three background jobs, chosen by taskKind, and applies the result to the object held
 * in target. Kinds 0 and 1 build a Ziwei chart on an AcZiwei or AcZiwei2 screen. doInBackground
 * fills the twelve palace slots with life stages, main stars, stem-branch labels and auxiliary
 * stars from birth data already on that object, and onPostExecute writes the header texts and
 * binds each slot to its view. Kind 1 also lays today's lunar month and day over the chart and
 * composes a daily summary. Any other kind reads an asset file into a string, and onPostExecute
 * parses it as JSON into the CalendarFragment's gongBean. AsyncTask calls onPreExecute,
 * doInBackground and onPostExecute in that order, and the UI step reads the fields that the
 * background step wrote.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.AsyncTask;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.model.ZiweiGongBean;
import com.galbetia.almanac.util.AppUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import bazi.ConvertActivity;
import app.camera.CommonHelpers;
import app.compat2.CompatUtils;
import ganzhi.GanZhiTables;
import json.JsonParser;
import json.JsonParseException;
import ninestar.NineStarResources;
import palace.PalaceUtil;
import app.misc.StemLookup;
import tengod.TenGodTable;

/**
 * All intermediate chart state lives on the target object, so an instance carries only the job
 * selector and the target. As with any AsyncTask, each instance can be executed once.
 */
public final class ZiweiChartTask extends AsyncTask<String, String, String> {
    /**
     * Screen or fragment that the task reads from and writes to. Its runtime type must match
     * taskKind: AcZiwei for 0, AcZiwei2 for 1 and CalendarFragment otherwise. Every callback casts
     * it without checking, so a mismatch throws ClassCastException.
     */
    public final Object target;
    /**
     * Selects the job in every callback: 0 and 1 are the two chart variants, and every other
     * value, negatives included, falls to the asset-loading branch.
     */
    public final int taskKind;

    /**
     * Stores the selector and the target only; nothing is computed until the task is executed.
     */
    public ZiweiChartTask(int taskKind, Object target) {
        this.taskKind = taskKind;
        this.target = target;
    }

    /**
     * Appends 文昌, 文曲 or both to one slot's auxiliary-star text when the birth hour places them
     * there. slot runs from 1 to 12 and hour is the 0-based index in 子…亥. When both stars land on
     * the slot, both suffixes are added, 文昌 first. Each name carries a leading 、, so an empty
     * input yields text that starts with the separator.
     */
    private static String addWenStars(String aux, int slot, int hour) {
        // 文昌 counts backward from slot 9 as the hour advances. Hour 0 (子) gives (8-0+12)%12+1 = 9,
        // hour 1 gives 8, hour 8 gives 1 and hour 9 wraps to 12. The +12 keeps the operand
        // non-negative; an hour of -1 (name not found) gives 21%12+1 = 10.
        if ((8 - hour + 12) % 12 + 1 == slot) {
            aux = aux.concat("、文昌");
        }
        // 文曲 counts forward from slot 3: hour 0 gives 3, hour 9 gives 12 and hour 10 wraps to 1.
        // It meets 文昌 only at hour 3 (卯, slot 6) and hour 9 (酉, slot 12). An hour of -1 gives slot
        // 2.
        if ((2 + hour) % 12 + 1 == slot) {
            aux = aux.concat("、文曲");
        }
        return aux;
    }

    /**
     * Kind 1 chart builder for an AcZiwei2 target. It fills the twelve slots in a fixed order:
     * derived fields, life stages, main stars, decade palaces, stem-branch labels, then auxiliary
     * stars. It returns null because onPostExecute reads everything from the target. strArr is not
     * read. yearGan, lunarMonth, hourName, lunarDay and genderText must already be set on the
     * target.
     */
    private final String buildChart(String[] strArr) {
        AcZiwei2 acZiwei2 = (AcZiwei2) this.target;
        // The year-stem polarity is stored first because the life-stage switch below joins it with
        // the gender text and compares the result with 阳男 and 阴女.
        acZiwei2.yinYang = ConvertActivity.getPolarity(acZiwei2.yearGan);
        // lunarMonth and hourName select a comma-separated pair. The part before the comma becomes
        // the life-palace branch here. onPostExecute shows the part after the comma as the 身宫
        // branch, so the pair needs a comma or that later split index fails.
        acZiwei2.palacePair = CompatUtils.lookupByIndexAndKey(acZiwei2.lunarMonth, acZiwei2.hourName);
        String lifePalaceBranch = acZiwei2.palacePair.split(",")[0];
        // The life-palace branch is kept in hourBranch. onPostExecute prints it after 命宫:在 and
        // passes it to lookupLabel for 命主.
        acZiwei2.hourBranch = lifePalaceBranch;
        // The element text is derived from the year stem together with the life-palace branch. Its
        // first character names the element that drives both the life-stage switch and getZiBranch
        // below.
        acZiwei2.fiveElementText = NineStarResources.fiveElementOf(acZiwei2.yearGan, lifePalaceBranch);
        // Only the second character of the element text reaches bureauNumberOf. substring(1, 2)
        // throws StringIndexOutOfBoundsException if the text is shorter than two characters.
        acZiwei2.startAge = NineStarResources.bureauNumberOf(acZiwei2.fiveElementText.substring(1, 2));
        // The lunar day and the element character place Ziwei. The resulting branch selects the
        // main-star table further down and must not be null, because a switch on a null String
        // throws NullPointerException.
        acZiwei2.ziBranch = PalaceUtil.getZiBranch(acZiwei2.lunarDay, acZiwei2.fiveElementText.substring(0, 1));
        // Twelve life stages, direction depends on yang male / yin female
        switch (acZiwei2.fiveElementText.substring(0, 1)) {
            // Each element case fixes which slot gets 长生, then walks the twelve stages one slot
            // per step, either forward (slot numbers rising, 12 wrapping to 1) or backward. The
            // stem-branch tables below map slot 1 to 寅, slot 7 to 申 and slot 12 to 丑. For 土, 长生
            // sits on slot 7.
            case "土":
                // Forward order applies when polarity plus gender matches 阳男 or 阴女. Every other
                // combination, unexpected text included, takes the backward branch. Here slot 7
                // holds 长生, slot 8 沐浴, and so on until 养 lands on slot 6.
                if (UiHelper.appendAndCompare(new StringBuilder().append(acZiwei2.yinYang), acZiwei2.genderText, "阳男") || UiHelper.appendAndCompare(new StringBuilder().append(acZiwei2.yinYang), acZiwei2.genderText, "阴女")) {
                    acZiwei2.palaceSlot7.setStage("长生");
                    acZiwei2.palaceSlot8.setStage("沐浴");
                    acZiwei2.palaceSlot9.setStage("冠带");
                    acZiwei2.palaceSlot10.setStage("临官");
                    acZiwei2.palaceSlot11.setStage("帝旺");
                    acZiwei2.palaceSlot12.setStage("衰");
                    acZiwei2.palaceSlot1.setStage("病");
                    acZiwei2.palaceSlot2.setStage("死");
                    acZiwei2.palaceSlot3.setStage("墓");
                    acZiwei2.palaceSlot4.setStage("绝");
                    acZiwei2.palaceSlot5.setStage("胎");
                    acZiwei2.palaceSlot6.setStage("养");
                } else {
                    // Backward order starts from the same slot. 长生 stays on slot 7, 沐浴 moves to
                    // slot 6, and after 病 on slot 1 the walk wraps to 死 on slot 12, ending with 养
                    // on slot 8.
                    acZiwei2.palaceSlot7.setStage("长生");
                    acZiwei2.palaceSlot6.setStage("沐浴");
                    acZiwei2.palaceSlot5.setStage("冠带");
                    acZiwei2.palaceSlot4.setStage("临官");
                    acZiwei2.palaceSlot3.setStage("帝旺");
                    acZiwei2.palaceSlot2.setStage("衰");
                    acZiwei2.palaceSlot1.setStage("病");
                    acZiwei2.palaceSlot12.setStage("死");
                    acZiwei2.palaceSlot11.setStage("墓");
                    acZiwei2.palaceSlot10.setStage("绝");
                    acZiwei2.palaceSlot9.setStage("胎");
                    acZiwei2.palaceSlot8.setStage("养");
                }
                break;
            // 木 puts 长生 on slot 10 (亥). Going forward, 临官 reaches slot 1 after wrapping from slot
            // 12.
            case "木":
                if (UiHelper.appendAndCompare(new StringBuilder().append(acZiwei2.yinYang), acZiwei2.genderText, "阳男") || UiHelper.appendAndCompare(new StringBuilder().append(acZiwei2.yinYang), acZiwei2.genderText, "阴女")) {
                    acZiwei2.palaceSlot10.setStage("长生");
                    acZiwei2.palaceSlot11.setStage("沐浴");
                    acZiwei2.palaceSlot12.setStage("冠带");
                    acZiwei2.palaceSlot1.setStage("临官");
                    acZiwei2.palaceSlot2.setStage("帝旺");
                    acZiwei2.palaceSlot3.setStage("衰");
                    acZiwei2.palaceSlot4.setStage("病");
                    acZiwei2.palaceSlot5.setStage("死");
                    acZiwei2.palaceSlot6.setStage("墓");
                    acZiwei2.palaceSlot7.setStage("绝");
                    acZiwei2.palaceSlot8.setStage("胎");
                    acZiwei2.palaceSlot9.setStage("养");
                } else {
                    // The backward 木 table is written from slot 1 upward, but it still runs
                    // backward from 长生 on slot 10: 沐浴 on slot 9, 冠带 on slot 8, down to 绝 on slot
                    // 1, then 胎 on slot 12 and 养 on slot 11.
                    acZiwei2.palaceSlot1.setStage("绝");
                    acZiwei2.palaceSlot2.setStage("墓");
                    acZiwei2.palaceSlot3.setStage("死");
                    acZiwei2.palaceSlot4.setStage("病");
                    acZiwei2.palaceSlot5.setStage("衰");
                    acZiwei2.palaceSlot6.setStage("帝旺");
                    acZiwei2.palaceSlot7.setStage("临官");
                    acZiwei2.palaceSlot8.setStage("冠带");
                    acZiwei2.palaceSlot9.setStage("沐浴");
                    acZiwei2.palaceSlot10.setStage("长生");
                    acZiwei2.palaceSlot11.setStage("养");
                    acZiwei2.palaceSlot12.setStage("胎");
                }
                break;
            // 水 uses exactly the same two tables as 土, with 长生 on slot 7 in both directions.
            case "水":
                if (UiHelper.appendAndCompare(new StringBuilder().append(acZiwei2.yinYang), acZiwei2.genderText, "阳男") || UiHelper.appendAndCompare(new StringBuilder().append(acZiwei2.yinYang), acZiwei2.genderText, "阴女")) {
                    acZiwei2.palaceSlot7.setStage("长生");
                    acZiwei2.palaceSlot8.setStage("沐浴");
                    acZiwei2.palaceSlot9.setStage("冠带");
                    acZiwei2.palaceSlot10.setStage("临官");
                    acZiwei2.palaceSlot11.setStage("帝旺");
                    acZiwei2.palaceSlot12.setStage("衰");
                    acZiwei2.palaceSlot1.setStage("病");
                    acZiwei2.palaceSlot2.setStage("死");
                    acZiwei2.palaceSlot3.setStage("墓");
                    acZiwei2.palaceSlot4.setStage("绝");
                    acZiwei2.palaceSlot5.setStage("胎");
                    acZiwei2.palaceSlot6.setStage("养");
                } else {
                    acZiwei2.palaceSlot7.setStage("长生");
                    acZiwei2.palaceSlot6.setStage("沐浴");
                    acZiwei2.palaceSlot5.setStage("冠带");
                    acZiwei2.palaceSlot4.setStage("临官");
                    acZiwei2.palaceSlot3.setStage("帝旺");
                    acZiwei2.palaceSlot2.setStage("衰");
                    acZiwei2.palaceSlot1.setStage("病");
                    acZiwei2.palaceSlot12.setStage("死");
                    acZiwei2.palaceSlot11.setStage("墓");
                    acZiwei2.palaceSlot10.setStage("绝");
                    acZiwei2.palaceSlot9.setStage("胎");
                    acZiwei2.palaceSlot8.setStage("养");
                }
                break;
            // 火 puts 长生 on slot 1 (寅). Forward runs straight through to 养 on slot 12. Backward
            // wraps from slot 1 to 沐浴 on slot 12 and descends to 养 on slot 2.
            case "火":
                if (UiHelper.appendAndCompare(new StringBuilder().append(acZiwei2.yinYang), acZiwei2.genderText, "阳男") || UiHelper.appendAndCompare(new StringBuilder().append(acZiwei2.yinYang), acZiwei2.genderText, "阴女")) {
                    acZiwei2.palaceSlot1.setStage("长生");
                    acZiwei2.palaceSlot2.setStage("沐浴");
                    acZiwei2.palaceSlot3.setStage("冠带");
                    acZiwei2.palaceSlot4.setStage("临官");
                    acZiwei2.palaceSlot5.setStage("帝旺");
                    acZiwei2.palaceSlot6.setStage("衰");
                    acZiwei2.palaceSlot7.setStage("病");
                    acZiwei2.palaceSlot8.setStage("死");
                    acZiwei2.palaceSlot9.setStage("墓");
                    acZiwei2.palaceSlot10.setStage("绝");
                    acZiwei2.palaceSlot11.setStage("胎");
                    acZiwei2.palaceSlot12.setStage("养");
                } else {
                    acZiwei2.palaceSlot1.setStage("长生");
                    acZiwei2.palaceSlot12.setStage("沐浴");
                    acZiwei2.palaceSlot11.setStage("冠带");
                    acZiwei2.palaceSlot10.setStage("临官");
                    acZiwei2.palaceSlot9.setStage("帝旺");
                    acZiwei2.palaceSlot8.setStage("衰");
                    acZiwei2.palaceSlot7.setStage("病");
                    acZiwei2.palaceSlot6.setStage("死");
                    acZiwei2.palaceSlot5.setStage("墓");
                    acZiwei2.palaceSlot4.setStage("绝");
                    acZiwei2.palaceSlot3.setStage("胎");
                    acZiwei2.palaceSlot2.setStage("养");
                }
                break;
            // 金 puts 长生 on slot 4 (巳). Forward ends with 绝, 胎 and 养 on slots 1 to 3. Backward
            // reaches 临官 on slot 1, then wraps to 帝旺 on slot 12.
            case "金":
                if (UiHelper.appendAndCompare(new StringBuilder().append(acZiwei2.yinYang), acZiwei2.genderText, "阳男") || UiHelper.appendAndCompare(new StringBuilder().append(acZiwei2.yinYang), acZiwei2.genderText, "阴女")) {
                    acZiwei2.palaceSlot4.setStage("长生");
                    acZiwei2.palaceSlot5.setStage("沐浴");
                    acZiwei2.palaceSlot6.setStage("冠带");
                    acZiwei2.palaceSlot7.setStage("临官");
                    acZiwei2.palaceSlot8.setStage("帝旺");
                    acZiwei2.palaceSlot9.setStage("衰");
                    acZiwei2.palaceSlot10.setStage("病");
                    acZiwei2.palaceSlot11.setStage("死");
                    acZiwei2.palaceSlot12.setStage("墓");
                    acZiwei2.palaceSlot1.setStage("绝");
                    acZiwei2.palaceSlot2.setStage("胎");
                    acZiwei2.palaceSlot3.setStage("养");
                } else {
                    acZiwei2.palaceSlot4.setStage("长生");
                    acZiwei2.palaceSlot3.setStage("沐浴");
                    acZiwei2.palaceSlot2.setStage("冠带");
                    acZiwei2.palaceSlot1.setStage("临官");
                    acZiwei2.palaceSlot12.setStage("帝旺");
                    acZiwei2.palaceSlot11.setStage("衰");
                    acZiwei2.palaceSlot10.setStage("病");
                    acZiwei2.palaceSlot9.setStage("死");
                    acZiwei2.palaceSlot8.setStage("墓");
                    acZiwei2.palaceSlot7.setStage("绝");
                    acZiwei2.palaceSlot6.setStage("胎");
                    acZiwei2.palaceSlot5.setStage("养");
                }
                break;
            // An element character outside the five leaves every slot's stage as it was, without
            // raising an error.
            default:
                break;
        }
        // Main stars placed by the position of Ziwei
        switch (acZiwei2.ziBranch) {
            // Each Ziwei branch selects a fixed table that spreads the main stars across the
            // slots, with two names in one slot where stars share a palace. Slots that a case does
            // not name are not written here and keep whatever star text they already held. For
            // Ziwei in 丑, 紫微 and 破军 share slot 12, which is 丑.
            case "丑":
                // Star names carry a newline after every character, so each character sits on its
                // own line, and names within a slot are joined with 、. The daily summary in
                // onPostExecute strips the newlines to print the names inline.
                acZiwei2.palaceSlot11.setStars("天\n机\n星");
                acZiwei2.palaceSlot9.setStars("太\n阳\n星");
                acZiwei2.palaceSlot8.setStars("武\n曲\n星、七\n杀\n星");
                acZiwei2.palaceSlot7.setStars("天\n同\n星、天\n梁\n星");
                acZiwei2.palaceSlot4.setStars("廉\n贞\n星、贪\n狼\n星");
                acZiwei2.palaceSlot2.setStars("天\n府\n星");
                acZiwei2.palaceSlot3.setStars("太\n阴\n星");
                acZiwei2.palaceSlot5.setStars("巨\n门\n星");
                acZiwei2.palaceSlot6.setStars("天\n相\n星");
                acZiwei2.palaceSlot12.setStars("紫\n微\n星、破\n军\n星");
                break;
            // For 亥, the table writes only eight slots because stars pair up. Slots 1, 3, 11 and
            // 12 are left untouched, and 紫微 shares slot 10 (亥) with 七杀.
            case "亥":
                acZiwei2.palaceSlot9.setStars("天\n机\n星、天\n梁\n星");
                acZiwei2.palaceSlot7.setStars("太\n阳\n星、巨\n门\n星");
                acZiwei2.palaceSlot6.setStars("武\n曲\n星、贪\n狼\n星");
                acZiwei2.palaceSlot5.setStars("天\n同\n星、太\n阴\n星");
                acZiwei2.palaceSlot2.setStars("廉\n贞\n星、破\n军\n星");
                acZiwei2.palaceSlot4.setStars("天\n府\n星");
                acZiwei2.palaceSlot8.setStars("天\n相\n星");
                acZiwei2.palaceSlot10.setStars("紫\n微\n星、七\n杀\n星");
                break;
            // For 午, every star except the paired ones gets its own slot, and 紫微 sits alone on
            // slot 5, which is 午.
            case "午":
                acZiwei2.palaceSlot4.setStars("天\n机\n星");
                acZiwei2.palaceSlot2.setStars("太\n阳\n星、天\n梁\n星");
                acZiwei2.palaceSlot1.setStars("武\n曲\n星、天\n相\n星");
                acZiwei2.palaceSlot12.setStars("天\n同\n星、巨\n门\n星");
                acZiwei2.palaceSlot9.setStars("廉\n贞\n星、天\n府\n星");
                acZiwei2.palaceSlot10.setStars("太\n阴\n星");
                acZiwei2.palaceSlot11.setStars("贪\n狼\n星");
                acZiwei2.palaceSlot3.setStars("七\n杀\n星");
                acZiwei2.palaceSlot7.setStars("破\n军\n星");
                acZiwei2.palaceSlot5.setStars("紫\n微\n星");
                break;
            case "卯":
                acZiwei2.palaceSlot1.setStars("天\n机\n星、太\n阴\n星");
                acZiwei2.palaceSlot11.setStars("太\n阳\n星");
                acZiwei2.palaceSlot10.setStars("武\n曲\n星、破\n军\n星");
                acZiwei2.palaceSlot9.setStars("天\n同\n星");
                acZiwei2.palaceSlot6.setStars("廉\n贞\n星、七\n杀\n星");
                acZiwei2.palaceSlot12.setStars("天\n府\n星");
                acZiwei2.palaceSlot2.setStars("紫\n微\n星、贪\n狼\n星");
                acZiwei2.palaceSlot3.setStars("巨\n门\n星");
                acZiwei2.palaceSlot4.setStars("天\n相\n星");
                acZiwei2.palaceSlot5.setStars("天\n梁\n星");
                break;
            case "子":
                acZiwei2.palaceSlot10.setStars("天\n机\n星");
                acZiwei2.palaceSlot8.setStars("太\n阳\n星、天\n梁\n星");
                acZiwei2.palaceSlot7.setStars("武\n曲\n星、天\n相\n星");
                acZiwei2.palaceSlot6.setStars("天\n同\n星、巨\n门\n星");
                acZiwei2.palaceSlot3.setStars("廉\n贞\n星、天\n府\n星");
                acZiwei2.palaceSlot4.setStars("太\n阴\n星");
                acZiwei2.palaceSlot5.setStars("贪\n狼\n星");
                acZiwei2.palaceSlot9.setStars("七\n杀\n星");
                acZiwei2.palaceSlot1.setStars("破\n军\n星");
                acZiwei2.palaceSlot11.setStars("紫\n微\n星");
                break;
            case "寅":
                acZiwei2.palaceSlot12.setStars("天\n机\n星");
                acZiwei2.palaceSlot10.setStars("太\n阳\n星");
                acZiwei2.palaceSlot9.setStars("武\n曲\n星");
                acZiwei2.palaceSlot8.setStars("天\n同\n星");
                acZiwei2.palaceSlot5.setStars("廉\n贞\n星、天\n相\n星");
                acZiwei2.palaceSlot1.setStars("紫\n微\n星、天\n府\n星");
                acZiwei2.palaceSlot2.setStars("太\n阴\n星");
                acZiwei2.palaceSlot3.setStars("贪\n狼\n星");
                acZiwei2.palaceSlot4.setStars("巨\n门\n星");
                acZiwei2.palaceSlot6.setStars("天\n梁\n星");
                acZiwei2.palaceSlot7.setStars("七\n杀\n星");
                acZiwei2.palaceSlot11.setStars("破\n军\n星");
                break;
            // For 巳, only eight slots are written; slots 5, 6, 7 and 9 keep their earlier text. 紫微
            // shares slot 4 (巳) with 七杀.
            case "巳":
                acZiwei2.palaceSlot3.setStars("天\n机\n星、天\n梁\n星");
                acZiwei2.palaceSlot1.setStars("太\n阳\n星、巨\n门\n星");
                acZiwei2.palaceSlot12.setStars("武\n曲\n星、贪\n狼\n星");
                acZiwei2.palaceSlot11.setStars("天\n同\n星、太\n阴\n星");
                acZiwei2.palaceSlot8.setStars("廉\n贞\n星、破\n军\n星");
                acZiwei2.palaceSlot10.setStars("天\n府\n星");
                acZiwei2.palaceSlot2.setStars("天\n相\n星");
                acZiwei2.palaceSlot4.setStars("紫\n微\n星、七\n杀\n星");
                break;
            case "戌":
                acZiwei2.palaceSlot8.setStars("天\n机\n星、巨\n门\n星");
                acZiwei2.palaceSlot6.setStars("太\n阳\n星、太\n阴\n星");
                acZiwei2.palaceSlot5.setStars("武\n曲\n星、天\n府\n星");
                acZiwei2.palaceSlot4.setStars("天\n同\n星");
                acZiwei2.palaceSlot1.setStars("廉\n贞\n星");
                acZiwei2.palaceSlot7.setStars("贪\n狼\n星");
                acZiwei2.palaceSlot9.setStars("紫\n微\n星、天\n相\n星");
                acZiwei2.palaceSlot10.setStars("天\n梁\n星");
                acZiwei2.palaceSlot11.setStars("七\n杀\n星");
                acZiwei2.palaceSlot3.setStars("破\n军\n星");
                break;
            case "未":
                acZiwei2.palaceSlot5.setStars("天\n机\n星");
                acZiwei2.palaceSlot3.setStars("太\n阳\n星");
                acZiwei2.palaceSlot2.setStars("武\n曲\n星、七\n杀\n星");
                acZiwei2.palaceSlot1.setStars("天\n同\n星、天\n梁\n星");
                acZiwei2.palaceSlot10.setStars("廉\n贞\n星、贪\n狼\n星");
                acZiwei2.palaceSlot8.setStars("天\n府\n星");
                acZiwei2.palaceSlot9.setStars("太\n阴\n星");
                acZiwei2.palaceSlot11.setStars("巨\n门\n星");
                acZiwei2.palaceSlot12.setStars("天\n相\n星");
                acZiwei2.palaceSlot6.setStars("紫\n微\n星、破\n军\n星");
                break;
            case "申":
                acZiwei2.palaceSlot6.setStars("天\n机\n星");
                acZiwei2.palaceSlot4.setStars("太\n阳\n星");
                acZiwei2.palaceSlot3.setStars("武\n曲\n星");
                acZiwei2.palaceSlot2.setStars("天\n同\n星");
                acZiwei2.palaceSlot11.setStars("廉\n贞\n星、天\n相\n星");
                acZiwei2.palaceSlot7.setStars("紫\n微\n星、天\n府\n星");
                acZiwei2.palaceSlot8.setStars("太\n阴\n星");
                acZiwei2.palaceSlot9.setStars("贪\n狼\n星");
                acZiwei2.palaceSlot10.setStars("巨\n门\n星");
                acZiwei2.palaceSlot12.setStars("天\n梁\n星");
                acZiwei2.palaceSlot1.setStars("七\n杀\n星");
                acZiwei2.palaceSlot5.setStars("破\n军\n星");
                break;
            case "辰":
                acZiwei2.palaceSlot2.setStars("天\n机\n星、巨\n门\n星");
                acZiwei2.palaceSlot12.setStars("太\n阳\n星、太\n阴\n星");
                acZiwei2.palaceSlot11.setStars("武\n曲\n星、天\n府\n星");
                acZiwei2.palaceSlot10.setStars("天\n同\n星");
                acZiwei2.palaceSlot7.setStars("廉\n贞\n星");
                acZiwei2.palaceSlot1.setStars("贪\n狼\n星");
                acZiwei2.palaceSlot3.setStars("紫\n微\n星、天\n相\n星");
                acZiwei2.palaceSlot4.setStars("天\n梁\n星");
                acZiwei2.palaceSlot5.setStars("七\n杀\n星");
                acZiwei2.palaceSlot9.setStars("破\n军\n星");
                break;
            // For 酉, 紫微 and 贪狼 share slot 8 (酉). Slots 1 and 2 are not written.
            case "酉":
                acZiwei2.palaceSlot7.setStars("天\n机\n星、太\n阴\n星");
                acZiwei2.palaceSlot5.setStars("太\n阳\n星");
                acZiwei2.palaceSlot4.setStars("武\n曲\n星、破\n军\n星");
                acZiwei2.palaceSlot3.setStars("天\n同\n星");
                acZiwei2.palaceSlot12.setStars("廉\n贞\n星、七\n杀\n星");
                acZiwei2.palaceSlot6.setStars("天\n府\n星");
                acZiwei2.palaceSlot8.setStars("紫\n微\n星、贪\n狼\n星");
                acZiwei2.palaceSlot9.setStars("巨\n门\n星");
                acZiwei2.palaceSlot10.setStars("天\n相\n星");
                acZiwei2.palaceSlot11.setStars("天\n梁\n星");
                break;
            // A branch matching none of the twelve cases places no main stars at all.
            default:
                break;
        }
        // The target's decade-palace arrangement runs at this point, after stages and main stars
        // are set and before stem-branch labels are assigned.
        acZiwei2.arrangeDecadePalaces();
        // Assigns a stem-branch label to every slot. Branches are fixed from 寅 on slot 1 to 丑 on
        // slot 12, and stems advance one per slot from the stem the key names. With key 丙, slot 1
        // gets 丙寅, slot 8 癸酉, slot 9 wraps to 甲戌 and slot 12 gets 丁丑. The switch reads
        // StemLookup's key, not the raw stem.
        switch (StemLookup.getStemKey(acZiwei2.yearGan)) {
            case "丙":
                acZiwei2.palaceSlot1.setGanZhi("丙寅");
                acZiwei2.palaceSlot2.setGanZhi("丁卯");
                acZiwei2.palaceSlot3.setGanZhi("戊辰");
                acZiwei2.palaceSlot4.setGanZhi("己巳");
                acZiwei2.palaceSlot5.setGanZhi("庚午");
                acZiwei2.palaceSlot6.setGanZhi("辛未");
                acZiwei2.palaceSlot7.setGanZhi("壬申");
                acZiwei2.palaceSlot8.setGanZhi("癸酉");
                acZiwei2.palaceSlot9.setGanZhi("甲戌");
                acZiwei2.palaceSlot10.setGanZhi("乙亥");
                acZiwei2.palaceSlot11.setGanZhi("丙子");
                acZiwei2.palaceSlot12.setGanZhi("丁丑");
                break;
            case "壬":
                acZiwei2.palaceSlot1.setGanZhi("壬寅");
                acZiwei2.palaceSlot2.setGanZhi("癸卯");
                acZiwei2.palaceSlot3.setGanZhi("甲辰");
                acZiwei2.palaceSlot4.setGanZhi("乙巳");
                acZiwei2.palaceSlot5.setGanZhi("丙午");
                acZiwei2.palaceSlot6.setGanZhi("丁未");
                acZiwei2.palaceSlot7.setGanZhi("戊申");
                acZiwei2.palaceSlot8.setGanZhi("己酉");
                acZiwei2.palaceSlot9.setGanZhi("庚戌");
                acZiwei2.palaceSlot10.setGanZhi("辛亥");
                acZiwei2.palaceSlot11.setGanZhi("壬子");
                acZiwei2.palaceSlot12.setGanZhi("癸丑");
                break;
            case "庚":
                acZiwei2.palaceSlot1.setGanZhi("庚寅");
                acZiwei2.palaceSlot2.setGanZhi("辛卯");
                acZiwei2.palaceSlot3.setGanZhi("壬辰");
                acZiwei2.palaceSlot4.setGanZhi("癸巳");
                acZiwei2.palaceSlot5.setGanZhi("甲午");
                acZiwei2.palaceSlot6.setGanZhi("乙未");
                acZiwei2.palaceSlot7.setGanZhi("丙申");
                acZiwei2.palaceSlot8.setGanZhi("丁酉");
                acZiwei2.palaceSlot9.setGanZhi("戊戌");
                acZiwei2.palaceSlot10.setGanZhi("己亥");
                acZiwei2.palaceSlot11.setGanZhi("庚子");
                acZiwei2.palaceSlot12.setGanZhi("辛丑");
                break;
            case "戊":
                acZiwei2.palaceSlot1.setGanZhi("戊寅");
                acZiwei2.palaceSlot2.setGanZhi("己卯");
                acZiwei2.palaceSlot3.setGanZhi("庚辰");
                acZiwei2.palaceSlot4.setGanZhi("辛巳");
                acZiwei2.palaceSlot5.setGanZhi("壬午");
                acZiwei2.palaceSlot6.setGanZhi("癸未");
                acZiwei2.palaceSlot7.setGanZhi("甲申");
                acZiwei2.palaceSlot8.setGanZhi("乙酉");
                acZiwei2.palaceSlot9.setGanZhi("丙戌");
                acZiwei2.palaceSlot10.setGanZhi("丁亥");
                acZiwei2.palaceSlot11.setGanZhi("戊子");
                acZiwei2.palaceSlot12.setGanZhi("己丑");
                break;
            case "甲":
                acZiwei2.palaceSlot1.setGanZhi("甲寅");
                acZiwei2.palaceSlot2.setGanZhi("乙卯");
                acZiwei2.palaceSlot3.setGanZhi("丙辰");
                acZiwei2.palaceSlot4.setGanZhi("丁巳");
                acZiwei2.palaceSlot5.setGanZhi("戊午");
                acZiwei2.palaceSlot6.setGanZhi("己未");
                acZiwei2.palaceSlot7.setGanZhi("庚申");
                acZiwei2.palaceSlot8.setGanZhi("辛酉");
                acZiwei2.palaceSlot9.setGanZhi("壬戌");
                acZiwei2.palaceSlot10.setGanZhi("癸亥");
                acZiwei2.palaceSlot11.setGanZhi("甲子");
                acZiwei2.palaceSlot12.setGanZhi("乙丑");
                break;
            // Any key other than the five listed leaves all twelve labels unset by this pass.
            default:
                break;
        }
        // Zuofu / Youbi positions by birth hour
        String aux1 = "";
        // One text per slot, all starting empty; aux1 ends up on slot 1 and aux12 on slot 12. The
        // month pass can assign directly because it runs first, while both later passes append.
        String aux2 = "";
        String aux3 = "";
        String aux4 = "";
        String aux5 = "";
        String aux6 = "";
        String aux7 = "";
        String aux8 = "";
        String aux9 = "";
        String aux10 = "";
        String aux11 = "";
        String aux12 = "";
        // Places 左辅 and 右弼 by lunar month. 左辅 advances one slot per month from slot 3 in month 1,
        // as (month+1)%12+1. 右弼 retreats one slot per month from slot 9, as (9-month+12)%12+1.
        // Month 11 gives 左辅 12%12+1 = 1 and 右弼 10+1 = 11, matching that case.
        switch (acZiwei2.lunarMonth) {
            case 1:
                aux3 = "左辅";
                aux9 = "右弼";
                break;
            case 2:
                aux4 = "左辅";
                aux8 = "右弼";
                break;
            case 3:
                aux5 = "左辅";
                aux7 = "右弼";
                break;
            case 4:
                // Months 4 and 10 are the only ones where both stars land on the same slot, so a
                // single combined text is written there.
                aux6 = "左辅、右弼";
                break;
            case 5:
                aux5 = "右弼";
                aux7 = "左辅";
                break;
            case 6:
                aux4 = "右弼";
                aux8 = "左辅";
                break;
            case 7:
                aux3 = "右弼";
                aux9 = "左辅";
                break;
            case 8:
                aux10 = "左辅";
                aux2 = "右弼";
                break;
            case 9:
                aux11 = "左辅";
                aux1 = "右弼";
                break;
            case 10:
                aux12 = "左辅、右弼";
                break;
            case 11:
                aux11 = "右弼";
                aux1 = "左辅";
                break;
            case 12:
                aux10 = "右弼";
                aux2 = "左辅";
                break;
            // A month outside 1 to 12 leaves all twelve texts empty at this stage.
            default:
                break;
        }
        // Wenchang / Wenqu positions by birth hour
        int hour = "子丑寅卯辰巳午未申酉戌亥".indexOf(acZiwei2.hourName);
        // hour is hourName's position in the 子-first branch string, 0 to 11. A name not found
        // there gives -1, which addWenStars still maps to slots 10 and 2. Each call appends to the
        // month-pass text, so slot 6 in month 4 with hour 卯 ends as 左辅、右弼、文昌、文曲.
        aux1 = addWenStars(aux1, 1, hour);
        aux2 = addWenStars(aux2, 2, hour);
        aux3 = addWenStars(aux3, 3, hour);
        aux4 = addWenStars(aux4, 4, hour);
        aux5 = addWenStars(aux5, 5, hour);
        aux6 = addWenStars(aux6, 6, hour);
        aux7 = addWenStars(aux7, 7, hour);
        aux8 = addWenStars(aux8, 8, hour);
        aux9 = addWenStars(aux9, 9, hour);
        aux10 = addWenStars(aux10, 10, hour);
        aux11 = addWenStars(aux11, 11, hour);
        aux12 = addWenStars(aux12, 12, hour);
        // From here on, slots 5 and 7 are carried in concat and concat2 rather than aux5 and aux7.
        // Java strings are immutable, so an append to one name never reaches the other. Only
        // concat and concat2 are passed to setAuxStars, so anything appended to aux5 or aux7 after
        // this point would not appear.
        String concat = aux5;
        String concat2 = aux7;
        // Tiankui / Tianyue positions by year stem
        switch (acZiwei2.yearGan) {
            // Places 天魁 and 天钺 from the raw year stem, not the StemLookup key. The pairs are: 甲, 戊
            // and 庚 give slots 12 and 6; 乙 and 己 give 11 and 7; 丙 and 丁 give 10 and 8; 壬 and 癸
            // give 2 and 4; 辛 gives 5 and 1. A 甲 year in month 10 with hour 子 gives slot 12 the
            // text 左辅、右弼、天魁.
            case "丁":
                aux10 = aux10.concat("、天魁");
                aux8 = aux8.concat("、天钺");
                break;
            case "丙":
                aux10 = aux10.concat("、天魁");
                aux8 = aux8.concat("、天钺");
                break;
            case "乙":
                aux11 = aux11.concat("、天魁");
                // The slot 7 text is extended through CommonHelpers.concatStrings on concat2, the
                // alias taken above, so 天钺 reaches slot 7's setAuxStars call.
                concat2 = CommonHelpers.concatStrings(concat2, "、天钺");
                break;
            case "壬":
                aux2 = aux2.concat("、天魁");
                aux4 = aux4.concat("、天钺");
                break;
            case "己":
                aux11 = aux11.concat("、天魁");
                concat2 = CommonHelpers.concatStrings(concat2, "、天钺");
                break;
            case "庚":
                aux12 = aux12.concat("、天魁");
                aux6 = aux6.concat("、天钺");
                break;
            case "戊":
                aux12 = aux12.concat("、天魁");
                aux6 = aux6.concat("、天钺");
                break;
            case "甲":
                aux12 = aux12.concat("、天魁");
                aux6 = aux6.concat("、天钺");
                break;
            case "癸":
                aux2 = aux2.concat("、天魁");
                aux4 = aux4.concat("、天钺");
                break;
            case "辛":
                // For 辛, 天魁 goes onto concat, the slot 5 alias, and 天钺 onto slot 1's text.
                concat = CommonHelpers.concatStrings(concat, "、天魁");
                aux1 = aux1.concat("、天钺");
                break;
            // A year stem outside the ten listed adds neither star; a null stem throws
            // NullPointerException at the switch.
            default:
                break;
        }
        // Each slot receives its accumulated text once, after all three passes. A slot that gained
        // no auxiliary star gets the empty string.
        acZiwei2.palaceSlot1.setAuxStars(aux1);
        acZiwei2.palaceSlot2.setAuxStars(aux2);
        acZiwei2.palaceSlot3.setAuxStars(aux3);
        acZiwei2.palaceSlot4.setAuxStars(aux4);
        acZiwei2.palaceSlot5.setAuxStars(concat);
        acZiwei2.palaceSlot6.setAuxStars(aux6);
        acZiwei2.palaceSlot7.setAuxStars(concat2);
        acZiwei2.palaceSlot8.setAuxStars(aux8);
        acZiwei2.palaceSlot9.setAuxStars(aux9);
        acZiwei2.palaceSlot10.setAuxStars(aux10);
        acZiwei2.palaceSlot11.setAuxStars(aux11);
        acZiwei2.palaceSlot12.setAuxStars(aux12);
        // The null result is not used; kind 1's onPostExecute reads the target's fields instead.
        return null;
    }

    /**
     * Runs off the UI thread under AsyncTask. Kinds 0 and 1 compute the chart into the target and
     * return null. Other kinds return the decoded asset text, or an empty string when reading
     * fails.
     */
    @Override // android.os.AsyncTask
    public final String doInBackground(String[] strArr) {
        switch (this.taskKind) {
            // Kind 0 follows buildChart's step order and tables on an AcZiwei target whose fields
            // have other names. heavenlyStemYear is the year stem, lunarMonthNumber and
            // shichenName are month and hour, yangMark is the polarity and gender the gender text.
            // lifePalace stands where buildChart uses slot 1.
            case 0: {
                AcZiwei acZiwei = (AcZiwei) this.target;
                // yangMark has to be set before the stage switch, which joins it with gender to
                // choose forward or backward order.
                acZiwei.yangMark = ConvertActivity.getPolarity(acZiwei.heavenlyStemYear);
                // The comma pair from month and hour provides the life-palace branch here and the
                // 身宫 branch later in onPostExecute.
                acZiwei.palacePair = CompatUtils.lookupByIndexAndKey(acZiwei.lunarMonthNumber, acZiwei.shichenName);
                String lifeBranch = acZiwei.palacePair.split(",")[0];
                // The life-palace branch is stored in earthlyBranchYear. onPostExecute shows it
                // after 命宫:在 and uses it for the 命主 lookup.
                acZiwei.earthlyBranchYear = lifeBranch;
                acZiwei.fiveElementText = NineStarResources.fiveElementOf(acZiwei.heavenlyStemYear, lifeBranch);
                // startAge comes from the element text's second character, so that text needs at
                // least two characters.
                acZiwei.startAge = NineStarResources.bureauNumberOf(acZiwei.fiveElementText.substring(1, 2));
                // Ziwei's branch is derived from lunarDayNumber and the element character, and it
                // then drives the main-star table.
                acZiwei.ziBranch = PalaceUtil.getZiBranch(acZiwei.lunarDayNumber, acZiwei.fiveElementText.substring(0, 1));
                // Twelve life stages, direction depends on yang male / yin female
                switch (acZiwei.fiveElementText.substring(0, 1)) {
                    // The stage tables match buildChart's: 土 and 水 start 长生 on slot 7, 木 on slot
                    // 10, 火 on lifePalace and 金 on slot 4. Under forward 土, lifePalace gets 病, six
                    // steps after 长生: 7→8→9→10→11→12→1.
                    case "土":
                        if (UiHelper.appendAndCompare(new StringBuilder().append(acZiwei.yangMark), acZiwei.gender, "阳男") || UiHelper.appendAndCompare(new StringBuilder().append(acZiwei.yangMark), acZiwei.gender, "阴女")) {
                            acZiwei.palaceSlot7.setStage("长生");
                            acZiwei.palaceSlot8.setStage("沐浴");
                            acZiwei.palaceSlot9.setStage("冠带");
                            acZiwei.palaceSlot10.setStage("临官");
                            acZiwei.palaceSlot11.setStage("帝旺");
                            acZiwei.palaceSlot12.setStage("衰");
                            acZiwei.lifePalace.setStage("病");
                            acZiwei.palaceSlot2.setStage("死");
                            acZiwei.palaceSlot3.setStage("墓");
                            acZiwei.palaceSlot4.setStage("绝");
                            acZiwei.palaceSlot5.setStage("胎");
                            acZiwei.palaceSlot6.setStage("养");
                        } else {
                            // Backward 土 also leaves 病 on lifePalace, since six steps back from
                            // slot 7 lands on slot 1 as well.
                            acZiwei.palaceSlot7.setStage("长生");
                            acZiwei.palaceSlot6.setStage("沐浴");
                            acZiwei.palaceSlot5.setStage("冠带");
                            acZiwei.palaceSlot4.setStage("临官");
                            acZiwei.palaceSlot3.setStage("帝旺");
                            acZiwei.palaceSlot2.setStage("衰");
                            acZiwei.lifePalace.setStage("病");
                            acZiwei.palaceSlot12.setStage("死");
                            acZiwei.palaceSlot11.setStage("墓");
                            acZiwei.palaceSlot10.setStage("绝");
                            acZiwei.palaceSlot9.setStage("胎");
                            acZiwei.palaceSlot8.setStage("养");
                        }
                        break;
                    case "木":
                        if (UiHelper.appendAndCompare(new StringBuilder().append(acZiwei.yangMark), acZiwei.gender, "阳男") || UiHelper.appendAndCompare(new StringBuilder().append(acZiwei.yangMark), acZiwei.gender, "阴女")) {
                            acZiwei.palaceSlot10.setStage("长生");
                            acZiwei.palaceSlot11.setStage("沐浴");
                            acZiwei.palaceSlot12.setStage("冠带");
                            acZiwei.lifePalace.setStage("临官");
                            acZiwei.palaceSlot2.setStage("帝旺");
                            acZiwei.palaceSlot3.setStage("衰");
                            acZiwei.palaceSlot4.setStage("病");
                            acZiwei.palaceSlot5.setStage("死");
                            acZiwei.palaceSlot6.setStage("墓");
                            acZiwei.palaceSlot7.setStage("绝");
                            acZiwei.palaceSlot8.setStage("胎");
                            acZiwei.palaceSlot9.setStage("养");
                        } else {
                            // Backward 木 is listed from lifePalace upward, yet it runs backward
                            // from 长生 on slot 10, leaving 绝 on lifePalace.
                            acZiwei.lifePalace.setStage("绝");
                            acZiwei.palaceSlot2.setStage("墓");
                            acZiwei.palaceSlot3.setStage("死");
                            acZiwei.palaceSlot4.setStage("病");
                            acZiwei.palaceSlot5.setStage("衰");
                            acZiwei.palaceSlot6.setStage("帝旺");
                            acZiwei.palaceSlot7.setStage("临官");
                            acZiwei.palaceSlot8.setStage("冠带");
                            acZiwei.palaceSlot9.setStage("沐浴");
                            acZiwei.palaceSlot10.setStage("长生");
                            acZiwei.palaceSlot11.setStage("养");
                            acZiwei.palaceSlot12.setStage("胎");
                        }
                        break;
                    case "水":
                        if (UiHelper.appendAndCompare(new StringBuilder().append(acZiwei.yangMark), acZiwei.gender, "阳男") || UiHelper.appendAndCompare(new StringBuilder().append(acZiwei.yangMark), acZiwei.gender, "阴女")) {
                            acZiwei.palaceSlot7.setStage("长生");
                            acZiwei.palaceSlot8.setStage("沐浴");
                            acZiwei.palaceSlot9.setStage("冠带");
                            acZiwei.palaceSlot10.setStage("临官");
                            acZiwei.palaceSlot11.setStage("帝旺");
                            acZiwei.palaceSlot12.setStage("衰");
                            acZiwei.lifePalace.setStage("病");
                            acZiwei.palaceSlot2.setStage("死");
                            acZiwei.palaceSlot3.setStage("墓");
                            acZiwei.palaceSlot4.setStage("绝");
                            acZiwei.palaceSlot5.setStage("胎");
                            acZiwei.palaceSlot6.setStage("养");
                        } else {
                            acZiwei.palaceSlot7.setStage("长生");
                            acZiwei.palaceSlot6.setStage("沐浴");
                            acZiwei.palaceSlot5.setStage("冠带");
                            acZiwei.palaceSlot4.setStage("临官");
                            acZiwei.palaceSlot3.setStage("帝旺");
                            acZiwei.palaceSlot2.setStage("衰");
                            acZiwei.lifePalace.setStage("病");
                            acZiwei.palaceSlot12.setStage("死");
                            acZiwei.palaceSlot11.setStage("墓");
                            acZiwei.palaceSlot10.setStage("绝");
                            acZiwei.palaceSlot9.setStage("胎");
                            acZiwei.palaceSlot8.setStage("养");
                        }
                        break;
                    case "火":
                        // For 火, lifePalace holds 长生 in both directions; only the neighbours
                        // differ, with slot 2 getting 沐浴 forward and 养 backward.
                        if (UiHelper.appendAndCompare(new StringBuilder().append(acZiwei.yangMark), acZiwei.gender, "阳男") || UiHelper.appendAndCompare(new StringBuilder().append(acZiwei.yangMark), acZiwei.gender, "阴女")) {
                            acZiwei.lifePalace.setStage("长生");
                            acZiwei.palaceSlot2.setStage("沐浴");
                            acZiwei.palaceSlot3.setStage("冠带");
                            acZiwei.palaceSlot4.setStage("临官");
                            acZiwei.palaceSlot5.setStage("帝旺");
                            acZiwei.palaceSlot6.setStage("衰");
                            acZiwei.palaceSlot7.setStage("病");
                            acZiwei.palaceSlot8.setStage("死");
                            acZiwei.palaceSlot9.setStage("墓");
                            acZiwei.palaceSlot10.setStage("绝");
                            acZiwei.palaceSlot11.setStage("胎");
                            acZiwei.palaceSlot12.setStage("养");
                        } else {
                            acZiwei.lifePalace.setStage("长生");
                            acZiwei.palaceSlot12.setStage("沐浴");
                            acZiwei.palaceSlot11.setStage("冠带");
                            acZiwei.palaceSlot10.setStage("临官");
                            acZiwei.palaceSlot9.setStage("帝旺");
                            acZiwei.palaceSlot8.setStage("衰");
                            acZiwei.palaceSlot7.setStage("病");
                            acZiwei.palaceSlot6.setStage("死");
                            acZiwei.palaceSlot5.setStage("墓");
                            acZiwei.palaceSlot4.setStage("绝");
                            acZiwei.palaceSlot3.setStage("胎");
                            acZiwei.palaceSlot2.setStage("养");
                        }
                        break;
                    case "金":
                        // For 金, lifePalace receives 绝 in forward order and 临官 in backward order.
                        if (UiHelper.appendAndCompare(new StringBuilder().append(acZiwei.yangMark), acZiwei.gender, "阳男") || UiHelper.appendAndCompare(new StringBuilder().append(acZiwei.yangMark), acZiwei.gender, "阴女")) {
                            acZiwei.palaceSlot4.setStage("长生");
                            acZiwei.palaceSlot5.setStage("沐浴");
                            acZiwei.palaceSlot6.setStage("冠带");
                            acZiwei.palaceSlot7.setStage("临官");
                            acZiwei.palaceSlot8.setStage("帝旺");
                            acZiwei.palaceSlot9.setStage("衰");
                            acZiwei.palaceSlot10.setStage("病");
                            acZiwei.palaceSlot11.setStage("死");
                            acZiwei.palaceSlot12.setStage("墓");
                            acZiwei.lifePalace.setStage("绝");
                            acZiwei.palaceSlot2.setStage("胎");
                            acZiwei.palaceSlot3.setStage("养");
                        } else {
                            acZiwei.palaceSlot4.setStage("长生");
                            acZiwei.palaceSlot3.setStage("沐浴");
                            acZiwei.palaceSlot2.setStage("冠带");
                            acZiwei.lifePalace.setStage("临官");
                            acZiwei.palaceSlot12.setStage("帝旺");
                            acZiwei.palaceSlot11.setStage("衰");
                            acZiwei.palaceSlot10.setStage("病");
                            acZiwei.palaceSlot9.setStage("死");
                            acZiwei.palaceSlot8.setStage("墓");
                            acZiwei.palaceSlot7.setStage("绝");
                            acZiwei.palaceSlot6.setStage("胎");
                            acZiwei.palaceSlot5.setStage("养");
                        }
                        break;
                    // Unknown element text leaves every stage as it was.
                    default:
                        break;
                }
                // Main stars placed by the position of Ziwei
                switch (acZiwei.ziBranch) {
                    // The per-branch star tables are the same as buildChart's. Wherever buildChart
                    // writes slot 1, this path writes lifePalace, which happens in the 午, 卯, 子, 寅,
                    // 巳, 戌, 未, 申 and 辰 cases.
                    case "丑":
                        acZiwei.palaceSlot11.setStars("天\n机\n星");
                        acZiwei.palaceSlot9.setStars("太\n阳\n星");
                        acZiwei.palaceSlot8.setStars("武\n曲\n星、七\n杀\n星");
                        acZiwei.palaceSlot7.setStars("天\n同\n星、天\n梁\n星");
                        acZiwei.palaceSlot4.setStars("廉\n贞\n星、贪\n狼\n星");
                        acZiwei.palaceSlot2.setStars("天\n府\n星");
                        acZiwei.palaceSlot3.setStars("太\n阴\n星");
                        acZiwei.palaceSlot5.setStars("巨\n门\n星");
                        acZiwei.palaceSlot6.setStars("天\n相\n星");
                        acZiwei.palaceSlot12.setStars("紫\n微\n星、破\n军\n星");
                        break;
                    case "亥":
                        acZiwei.palaceSlot9.setStars("天\n机\n星、天\n梁\n星");
                        acZiwei.palaceSlot7.setStars("太\n阳\n星、巨\n门\n星");
                        acZiwei.palaceSlot6.setStars("武\n曲\n星、贪\n狼\n星");
                        acZiwei.palaceSlot5.setStars("天\n同\n星、太\n阴\n星");
                        acZiwei.palaceSlot2.setStars("廉\n贞\n星、破\n军\n星");
                        acZiwei.palaceSlot4.setStars("天\n府\n星");
                        acZiwei.palaceSlot8.setStars("天\n相\n星");
                        acZiwei.palaceSlot10.setStars("紫\n微\n星、七\n杀\n星");
                        break;
                    case "午":
                        acZiwei.palaceSlot4.setStars("天\n机\n星");
                        acZiwei.palaceSlot2.setStars("太\n阳\n星、天\n梁\n星");
                        acZiwei.lifePalace.setStars("武\n曲\n星、天\n相\n星");
                        acZiwei.palaceSlot12.setStars("天\n同\n星、巨\n门\n星");
                        acZiwei.palaceSlot9.setStars("廉\n贞\n星、天\n府\n星");
                        acZiwei.palaceSlot10.setStars("太\n阴\n星");
                        acZiwei.palaceSlot11.setStars("贪\n狼\n星");
                        acZiwei.palaceSlot3.setStars("七\n杀\n星");
                        acZiwei.palaceSlot7.setStars("破\n军\n星");
                        acZiwei.palaceSlot5.setStars("紫\n微\n星");
                        break;
                    case "卯":
                        acZiwei.lifePalace.setStars("天\n机\n星、太\n阴\n星");
                        acZiwei.palaceSlot11.setStars("太\n阳\n星");
                        acZiwei.palaceSlot10.setStars("武\n曲\n星、破\n军\n星");
                        acZiwei.palaceSlot9.setStars("天\n同\n星");
                        acZiwei.palaceSlot6.setStars("廉\n贞\n星、七\n杀\n星");
                        acZiwei.palaceSlot12.setStars("天\n府\n星");
                        acZiwei.palaceSlot2.setStars("紫\n微\n星、贪\n狼\n星");
                        acZiwei.palaceSlot3.setStars("巨\n门\n星");
                        acZiwei.palaceSlot4.setStars("天\n相\n星");
                        acZiwei.palaceSlot5.setStars("天\n梁\n星");
                        break;
                    case "子":
                        acZiwei.palaceSlot10.setStars("天\n机\n星");
                        acZiwei.palaceSlot8.setStars("太\n阳\n星、天\n梁\n星");
                        acZiwei.palaceSlot7.setStars("武\n曲\n星、天\n相\n星");
                        acZiwei.palaceSlot6.setStars("天\n同\n星、巨\n门\n星");
                        acZiwei.palaceSlot3.setStars("廉\n贞\n星、天\n府\n星");
                        acZiwei.palaceSlot4.setStars("太\n阴\n星");
                        acZiwei.palaceSlot5.setStars("贪\n狼\n星");
                        acZiwei.palaceSlot9.setStars("七\n杀\n星");
                        acZiwei.lifePalace.setStars("破\n军\n星");
                        acZiwei.palaceSlot11.setStars("紫\n微\n星");
                        break;
                    case "寅":
                        acZiwei.palaceSlot12.setStars("天\n机\n星");
                        acZiwei.palaceSlot10.setStars("太\n阳\n星");
                        acZiwei.palaceSlot9.setStars("武\n曲\n星");
                        acZiwei.palaceSlot8.setStars("天\n同\n星");
                        acZiwei.palaceSlot5.setStars("廉\n贞\n星、天\n相\n星");
                        // Ziwei in 寅 puts 紫微 and 天府 together on lifePalace, which the stem-branch
                        // labels mark as 寅.
                        acZiwei.lifePalace.setStars("紫\n微\n星、天\n府\n星");
                        acZiwei.palaceSlot2.setStars("太\n阴\n星");
                        acZiwei.palaceSlot3.setStars("贪\n狼\n星");
                        acZiwei.palaceSlot4.setStars("巨\n门\n星");
                        acZiwei.palaceSlot6.setStars("天\n梁\n星");
                        acZiwei.palaceSlot7.setStars("七\n杀\n星");
                        acZiwei.palaceSlot11.setStars("破\n军\n星");
                        break;
                    case "巳":
                        acZiwei.palaceSlot3.setStars("天\n机\n星、天\n梁\n星");
                        acZiwei.lifePalace.setStars("太\n阳\n星、巨\n门\n星");
                        acZiwei.palaceSlot12.setStars("武\n曲\n星、贪\n狼\n星");
                        acZiwei.palaceSlot11.setStars("天\n同\n星、太\n阴\n星");
                        acZiwei.palaceSlot8.setStars("廉\n贞\n星、破\n军\n星");
                        acZiwei.palaceSlot10.setStars("天\n府\n星");
                        acZiwei.palaceSlot2.setStars("天\n相\n星");
                        acZiwei.palaceSlot4.setStars("紫\n微\n星、七\n杀\n星");
                        break;
                    case "戌":
                        acZiwei.palaceSlot8.setStars("天\n机\n星、巨\n门\n星");
                        acZiwei.palaceSlot6.setStars("太\n阳\n星、太\n阴\n星");
                        acZiwei.palaceSlot5.setStars("武\n曲\n星、天\n府\n星");
                        acZiwei.palaceSlot4.setStars("天\n同\n星");
                        acZiwei.lifePalace.setStars("廉\n贞\n星");
                        acZiwei.palaceSlot7.setStars("贪\n狼\n星");
                        acZiwei.palaceSlot9.setStars("紫\n微\n星、天\n相\n星");
                        acZiwei.palaceSlot10.setStars("天\n梁\n星");
                        acZiwei.palaceSlot11.setStars("七\n杀\n星");
                        acZiwei.palaceSlot3.setStars("破\n军\n星");
                        break;
                    case "未":
                        acZiwei.palaceSlot5.setStars("天\n机\n星");
                        acZiwei.palaceSlot3.setStars("太\n阳\n星");
                        acZiwei.palaceSlot2.setStars("武\n曲\n星、七\n杀\n星");
                        acZiwei.lifePalace.setStars("天\n同\n星、天\n梁\n星");
                        acZiwei.palaceSlot10.setStars("廉\n贞\n星、贪\n狼\n星");
                        acZiwei.palaceSlot8.setStars("天\n府\n星");
                        acZiwei.palaceSlot9.setStars("太\n阴\n星");
                        acZiwei.palaceSlot11.setStars("巨\n门\n星");
                        acZiwei.palaceSlot12.setStars("天\n相\n星");
                        acZiwei.palaceSlot6.setStars("紫\n微\n星、破\n军\n星");
                        break;
                    case "申":
                        acZiwei.palaceSlot6.setStars("天\n机\n星");
                        acZiwei.palaceSlot4.setStars("太\n阳\n星");
                        acZiwei.palaceSlot3.setStars("武\n曲\n星");
                        acZiwei.palaceSlot2.setStars("天\n同\n星");
                        acZiwei.palaceSlot11.setStars("廉\n贞\n星、天\n相\n星");
                        acZiwei.palaceSlot7.setStars("紫\n微\n星、天\n府\n星");
                        acZiwei.palaceSlot8.setStars("太\n阴\n星");
                        acZiwei.palaceSlot9.setStars("贪\n狼\n星");
                        acZiwei.palaceSlot10.setStars("巨\n门\n星");
                        acZiwei.palaceSlot12.setStars("天\n梁\n星");
                        acZiwei.lifePalace.setStars("七\n杀\n星");
                        acZiwei.palaceSlot5.setStars("破\n军\n星");
                        break;
                    case "辰":
                        acZiwei.palaceSlot2.setStars("天\n机\n星、巨\n门\n星");
                        acZiwei.palaceSlot12.setStars("太\n阳\n星、太\n阴\n星");
                        acZiwei.palaceSlot11.setStars("武\n曲\n星、天\n府\n星");
                        acZiwei.palaceSlot10.setStars("天\n同\n星");
                        acZiwei.palaceSlot7.setStars("廉\n贞\n星");
                        acZiwei.lifePalace.setStars("贪\n狼\n星");
                        acZiwei.palaceSlot3.setStars("紫\n微\n星、天\n相\n星");
                        acZiwei.palaceSlot4.setStars("天\n梁\n星");
                        acZiwei.palaceSlot5.setStars("七\n杀\n星");
                        acZiwei.palaceSlot9.setStars("破\n军\n星");
                        break;
                    case "酉":
                        acZiwei.palaceSlot7.setStars("天\n机\n星、太\n阴\n星");
                        acZiwei.palaceSlot5.setStars("太\n阳\n星");
                        acZiwei.palaceSlot4.setStars("武\n曲\n星、破\n军\n星");
                        acZiwei.palaceSlot3.setStars("天\n同\n星");
                        acZiwei.palaceSlot12.setStars("廉\n贞\n星、七\n杀\n星");
                        acZiwei.palaceSlot6.setStars("天\n府\n星");
                        acZiwei.palaceSlot8.setStars("紫\n微\n星、贪\n狼\n星");
                        acZiwei.palaceSlot9.setStars("巨\n门\n星");
                        acZiwei.palaceSlot10.setStars("天\n相\n星");
                        acZiwei.palaceSlot11.setStars("天\n梁\n星");
                        break;
                    // No main stars are written when the branch matches none of the cases.
                    default:
                        break;
                }
                // Called at the same point in the sequence as arrangeDecadePalaces in buildChart:
                // after stars, before stem-branch labels.
                acZiwei.arrangePalaces();
                // Stem-branch labels use the same five keys and tables as buildChart, starting at
                // lifePalace with the key stem plus 寅. With key 戊, lifePalace gets 戊寅 and slot 12
                // gets 己丑.
                switch (StemLookup.getStemKey(acZiwei.heavenlyStemYear)) {
                    case "丙":
                        acZiwei.lifePalace.setGanZhi("丙寅");
                        acZiwei.palaceSlot2.setGanZhi("丁卯");
                        acZiwei.palaceSlot3.setGanZhi("戊辰");
                        acZiwei.palaceSlot4.setGanZhi("己巳");
                        acZiwei.palaceSlot5.setGanZhi("庚午");
                        acZiwei.palaceSlot6.setGanZhi("辛未");
                        acZiwei.palaceSlot7.setGanZhi("壬申");
                        acZiwei.palaceSlot8.setGanZhi("癸酉");
                        acZiwei.palaceSlot9.setGanZhi("甲戌");
                        acZiwei.palaceSlot10.setGanZhi("乙亥");
                        acZiwei.palaceSlot11.setGanZhi("丙子");
                        acZiwei.palaceSlot12.setGanZhi("丁丑");
                        break;
                    case "壬":
                        acZiwei.lifePalace.setGanZhi("壬寅");
                        acZiwei.palaceSlot2.setGanZhi("癸卯");
                        acZiwei.palaceSlot3.setGanZhi("甲辰");
                        acZiwei.palaceSlot4.setGanZhi("乙巳");
                        acZiwei.palaceSlot5.setGanZhi("丙午");
                        acZiwei.palaceSlot6.setGanZhi("丁未");
                        acZiwei.palaceSlot7.setGanZhi("戊申");
                        acZiwei.palaceSlot8.setGanZhi("己酉");
                        acZiwei.palaceSlot9.setGanZhi("庚戌");
                        acZiwei.palaceSlot10.setGanZhi("辛亥");
                        acZiwei.palaceSlot11.setGanZhi("壬子");
                        acZiwei.palaceSlot12.setGanZhi("癸丑");
                        break;
                    case "庚":
                        acZiwei.lifePalace.setGanZhi("庚寅");
                        acZiwei.palaceSlot2.setGanZhi("辛卯");
                        acZiwei.palaceSlot3.setGanZhi("壬辰");
                        acZiwei.palaceSlot4.setGanZhi("癸巳");
                        acZiwei.palaceSlot5.setGanZhi("甲午");
                        acZiwei.palaceSlot6.setGanZhi("乙未");
                        acZiwei.palaceSlot7.setGanZhi("丙申");
                        acZiwei.palaceSlot8.setGanZhi("丁酉");
                        acZiwei.palaceSlot9.setGanZhi("戊戌");
                        acZiwei.palaceSlot10.setGanZhi("己亥");
                        acZiwei.palaceSlot11.setGanZhi("庚子");
                        acZiwei.palaceSlot12.setGanZhi("辛丑");
                        break;
                    case "戊":
                        acZiwei.lifePalace.setGanZhi("戊寅");
                        acZiwei.palaceSlot2.setGanZhi("己卯");
                        acZiwei.palaceSlot3.setGanZhi("庚辰");
                        acZiwei.palaceSlot4.setGanZhi("辛巳");
                        acZiwei.palaceSlot5.setGanZhi("壬午");
                        acZiwei.palaceSlot6.setGanZhi("癸未");
                        acZiwei.palaceSlot7.setGanZhi("甲申");
                        acZiwei.palaceSlot8.setGanZhi("乙酉");
                        acZiwei.palaceSlot9.setGanZhi("丙戌");
                        acZiwei.palaceSlot10.setGanZhi("丁亥");
                        acZiwei.palaceSlot11.setGanZhi("戊子");
                        acZiwei.palaceSlot12.setGanZhi("己丑");
                        break;
                    case "甲":
                        acZiwei.lifePalace.setGanZhi("甲寅");
                        acZiwei.palaceSlot2.setGanZhi("乙卯");
                        acZiwei.palaceSlot3.setGanZhi("丙辰");
                        acZiwei.palaceSlot4.setGanZhi("丁巳");
                        acZiwei.palaceSlot5.setGanZhi("戊午");
                        acZiwei.palaceSlot6.setGanZhi("己未");
                        acZiwei.palaceSlot7.setGanZhi("庚申");
                        acZiwei.palaceSlot8.setGanZhi("辛酉");
                        acZiwei.palaceSlot9.setGanZhi("壬戌");
                        acZiwei.palaceSlot10.setGanZhi("癸亥");
                        acZiwei.palaceSlot11.setGanZhi("甲子");
                        acZiwei.palaceSlot12.setGanZhi("乙丑");
                        break;
                    default:
                        break;
                }
                // Zuofu / Youbi positions by birth hour
                String aux1 = "";
                // The auxiliary-star accumulation matches buildChart's order: the month pass
                // assigns first, then 文昌 and 文曲 by hour, then 天魁 and 天钺 by year stem, each
                // appending.
                String aux2 = "";
                String aux3 = "";
                String aux4 = "";
                String aux5 = "";
                String aux6 = "";
                String aux7 = "";
                String aux8 = "";
                String aux9 = "";
                String aux10 = "";
                String aux11 = "";
                String aux12 = "";
                // lunarMonthNumber places 左辅 and 右弼. For month 8, 左辅 gets 9%12+1 = slot 10 and 右弼
                // gets 13%12+1 = slot 2.
                switch (acZiwei.lunarMonthNumber) {
                    case 1:
                        aux3 = "左辅";
                        aux9 = "右弼";
                        break;
                    case 2:
                        aux4 = "左辅";
                        aux8 = "右弼";
                        break;
                    case 3:
                        aux5 = "左辅";
                        aux7 = "右弼";
                        break;
                    case 4:
                        aux6 = "左辅、右弼";
                        break;
                    case 5:
                        aux5 = "右弼";
                        aux7 = "左辅";
                        break;
                    case 6:
                        aux4 = "右弼";
                        aux8 = "左辅";
                        break;
                    case 7:
                        aux3 = "右弼";
                        aux9 = "左辅";
                        break;
                    case 8:
                        aux10 = "左辅";
                        aux2 = "右弼";
                        break;
                    case 9:
                        aux11 = "左辅";
                        aux1 = "右弼";
                        break;
                    case 10:
                        aux12 = "左辅、右弼";
                        break;
                    case 11:
                        aux11 = "右弼";
                        aux1 = "左辅";
                        break;
                    case 12:
                        aux10 = "右弼";
                        aux2 = "左辅";
                        break;
                    default:
                        break;
                }
                // Wenchang / Wenqu positions by birth hour
                int hour = "子丑寅卯辰巳午未申酉戌亥".indexOf(acZiwei.shichenName);
                // shichenName's position in the branch string is the hour. With 酉 (index 9), both
                // 文昌 and 文曲 append to aux12.
                aux1 = addWenStars(aux1, 1, hour);
                aux2 = addWenStars(aux2, 2, hour);
                aux3 = addWenStars(aux3, 3, hour);
                aux4 = addWenStars(aux4, 4, hour);
                aux5 = addWenStars(aux5, 5, hour);
                aux6 = addWenStars(aux6, 6, hour);
                aux7 = addWenStars(aux7, 7, hour);
                aux8 = addWenStars(aux8, 8, hour);
                aux9 = addWenStars(aux9, 9, hour);
                aux10 = addWenStars(aux10, 10, hour);
                aux11 = addWenStars(aux11, 11, hour);
                aux12 = addWenStars(aux12, 12, hour);
                // Slots 5 and 7 switch to the concat aliases here, as in buildChart, so any later
                // append to aux5 or aux7 would not reach setAuxStars.
                String concat = aux5;
                String concat2 = aux7;
                // Tiankui / Tianyue positions by year stem
                switch (acZiwei.heavenlyStemYear) {
                    // Keyed by the raw heavenlyStemYear. A 壬 or 癸 year appends 天魁 to aux2 and 天钺
                    // to aux4.
                    case "丁":
                        aux10 = aux10.concat("、天魁");
                        aux8 = aux8.concat("、天钺");
                        break;
                    case "丙":
                        aux10 = aux10.concat("、天魁");
                        aux8 = aux8.concat("、天钺");
                        break;
                    case "乙":
                        aux11 = aux11.concat("、天魁");
                        concat2 = CommonHelpers.concatStrings(concat2, "、天钺");
                        break;
                    case "壬":
                        aux2 = aux2.concat("、天魁");
                        aux4 = aux4.concat("、天钺");
                        break;
                    case "己":
                        aux11 = aux11.concat("、天魁");
                        concat2 = CommonHelpers.concatStrings(concat2, "、天钺");
                        break;
                    case "庚":
                        aux12 = aux12.concat("、天魁");
                        aux6 = aux6.concat("、天钺");
                        break;
                    case "戊":
                        aux12 = aux12.concat("、天魁");
                        aux6 = aux6.concat("、天钺");
                        break;
                    case "甲":
                        aux12 = aux12.concat("、天魁");
                        aux6 = aux6.concat("、天钺");
                        break;
                    case "癸":
                        aux2 = aux2.concat("、天魁");
                        aux4 = aux4.concat("、天钺");
                        break;
                    case "辛":
                        concat = CommonHelpers.concatStrings(concat, "、天魁");
                        aux1 = aux1.concat("、天钺");
                        break;
                    default:
                        break;
                }
                // lifePalace receives aux1, and slots 5 and 7 receive the aliases concat and
                // concat2.
                acZiwei.lifePalace.setAuxStars(aux1);
                acZiwei.palaceSlot2.setAuxStars(aux2);
                acZiwei.palaceSlot3.setAuxStars(aux3);
                acZiwei.palaceSlot4.setAuxStars(aux4);
                acZiwei.palaceSlot5.setAuxStars(concat);
                acZiwei.palaceSlot6.setAuxStars(aux6);
                acZiwei.palaceSlot7.setAuxStars(concat2);
                acZiwei.palaceSlot8.setAuxStars(aux8);
                acZiwei.palaceSlot9.setAuxStars(aux9);
                acZiwei.palaceSlot10.setAuxStars(aux10);
                acZiwei.palaceSlot11.setAuxStars(aux11);
                acZiwei.palaceSlot12.setAuxStars(aux12);
                // Returns null; kind 0's onPostExecute also works only from the target's fields.
                return null;
            }
            case 1:
                // Kind 1 hands the whole computation to buildChart, which ignores the argument
                // array.
                return buildChart(strArr);
            // Any other kind loads a bundled asset for the CalendarFragment target and returns its
            // text for onPostExecute to parse as JSON.
            default: {
                // Starts empty, so every failure path below still returns a non-null string.
                String text = "";
                try {
                    // The asset is opened through the fragment's context, so the fragment must be
                    // attached. A null context throws NullPointerException, which the IOException
                    // handler does not catch.
                    InputStream stream = ((com.galbetia.wnl.ui.CalendarFragment) this.target).getContext().getAssets().open("wnldb/wnlzw.txt1");
                    try {
                        // The opened asset stream is passed through AppUtils.decodeStream. If that
                        // call throws, the exception is printed and stream still refers to the raw
                        // asset stream, which is then read unchanged.
                        stream = AppUtils.decodeStream(stream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A null stream from decodeStream skips reading and leaves text empty.
                    if (stream != null) {
                        DataInputStream dataInputStream = new DataInputStream(stream);
                        // The whole content is read into one buffer sized by available() before
                        // decoding.
                        byte[] bytes = new byte[dataInputStream.available()];
                        dataInputStream.read(bytes);
                        // The bytes are decoded as UTF-8, and onPostExecute receives this text
                        // unchanged.
                        text = new String(bytes, "UTF-8");
                        stream.close();
                    }
                } catch (IOException e) {
                    // An IOException from open or read is printed, and the method returns the
                    // empty string unless only the close step failed.
                    e.printStackTrace();
                }
                return text;
            }
        }
    }

    /**
     * Runs on the UI thread after doInBackground and turns the computed chart or the loaded text
     * into visible state, branching on the same taskKind.
     */
    @Override // android.os.AsyncTask
    public final void onPostExecute(String result) {
        switch (this.taskKind) {
            // Kind 0 hides the loading view shown in onPreExecute, fills the header texts from
            // fields set in doInBackground, then binds every slot to its view.
            case 0:
                super.onPostExecute(result);
                AcZiwei acZiwei = (AcZiwei) this.target;
                acZiwei.hideLoading();
                // The name line is built from the name, an opening parenthesis and yangMark. mSex
                // and the closing parenthesis are passed with it to appendTwoAndShow, targeting
                // tvName.
                CommonHelpers.appendTwoAndShow(new StringBuilder().append(acZiwei.mName).append("(").append(acZiwei.yangMark), acZiwei.mSex, ")", acZiwei.tvName);
                acZiwei.tvDestiny.setText(acZiwei.fiveElementText);
                CommonHelpers.appendAndShow(new StringBuilder("命宫:在"), acZiwei.earthlyBranchYear, acZiwei.tvMingGong);
                // The text after the comma in palacePair is the 身宫 branch; a pair without a comma
                // throws ArrayIndexOutOfBoundsException here.
                CommonHelpers.appendAndShow(new StringBuilder("身宫:在"), acZiwei.palacePair.split(",")[1], acZiwei.tvShenGong);
                // 命主 is looked up from the life-palace branch. 身主 uses earthlyBranchYearChar, a
                // field doInBackground does not write.
                acZiwei.tvMingZhu.setText("命主:".concat(CompatUtils.lookupLabel(acZiwei.earthlyBranchYear)));
                acZiwei.tvShenZhu.setText("身主:".concat(CompatUtils.lookupCategory(acZiwei.earthlyBranchYearChar)));
                // infoCount and palaceInfos are reset to zero and a fresh fourteen-entry array
                // immediately before the bindPalace calls, each of which receives the whole
                // activity.
                acZiwei.infoCount = 0;
                acZiwei.palaceInfos = new String[14];
                // Views 1 to 12 pair with lifePalace and slots 2 to 12 in order, and that pairing
                // decides which view shows which branch.
                AcZiwei.bindPalace(acZiwei, acZiwei.ziweiView1, acZiwei.lifePalace);
                AcZiwei.bindPalace(acZiwei, acZiwei.ziweiView2, acZiwei.palaceSlot2);
                AcZiwei.bindPalace(acZiwei, acZiwei.ziweiView3, acZiwei.palaceSlot3);
                AcZiwei.bindPalace(acZiwei, acZiwei.ziweiView4, acZiwei.palaceSlot4);
                AcZiwei.bindPalace(acZiwei, acZiwei.ziweiView5, acZiwei.palaceSlot5);
                AcZiwei.bindPalace(acZiwei, acZiwei.ziweiView6, acZiwei.palaceSlot6);
                AcZiwei.bindPalace(acZiwei, acZiwei.ziweiView7, acZiwei.palaceSlot7);
                AcZiwei.bindPalace(acZiwei, acZiwei.ziweiView8, acZiwei.palaceSlot8);
                AcZiwei.bindPalace(acZiwei, acZiwei.ziweiView9, acZiwei.palaceSlot9);
                AcZiwei.bindPalace(acZiwei, acZiwei.ziweiView10, acZiwei.palaceSlot10);
                AcZiwei.bindPalace(acZiwei, acZiwei.ziweiView11, acZiwei.palaceSlot11);
                AcZiwei.bindPalace(acZiwei, acZiwei.ziweiView12, acZiwei.palaceSlot12);
                return;
            // Kind 1 shows the same header texts as kind 0 from AcZiwei2's fields. It then
            // overlays today's lunar month and day on the chart and writes a daily summary to
            // tvTitle before filling the views.
            case 1:
                super.onPostExecute(result);
                AcZiwei2 acZiwei2 = (AcZiwei2) this.target;
                acZiwei2.hideLoading();
                CommonHelpers.appendTwoAndShow(new StringBuilder().append(acZiwei2.personName).append("(").append(acZiwei2.yinYang), acZiwei2.sexStr, ")", acZiwei2.tvName);
                acZiwei2.tvFate.setText(acZiwei2.fiveElementText);
                CommonHelpers.appendAndShow(new StringBuilder("命宫:在"), acZiwei2.hourBranch, acZiwei2.tvMingPalace);
                CommonHelpers.appendAndShow(new StringBuilder("身宫:在"), acZiwei2.palacePair.split(",")[1], acZiwei2.tvShenPalace);
                acZiwei2.tvMingZhu.setText("命主:".concat(CompatUtils.lookupLabel(acZiwei2.hourBranch)));
                // 身主 uses yearZhi, which is also the branch used below to find where 正月 falls.
                acZiwei2.tvShenZhu.setText("身主:".concat(CompatUtils.lookupCategory(acZiwei2.yearZhi)));
                // starCount and starLines are reset to zero and a fresh fourteen-entry array
                // before fillPalaceView runs.
                acZiwei2.starCount = 0;
                acZiwei2.starLines = new String[14];
                // In the lunar calendar library, new Solar() is the current moment, so the
                // pillars, month and day below describe today rather than the birth data.
                Solar solar = new Solar();
                Lunar lunar = solar.getLunar();
                // Stores today's year, month, day and hour stem-branch on the target. Index 2, the
                // day pillar, feeds the summary and the ten-god lookup below.
                acZiwei2.ganZhiPillars = new String[]{lunar.getYearInGanZhi(), lunar.getMonthInGanZhi(), lunar.getDayInGanZhi(), lunar.getTimeInGanZhi()};
                // getMonth returns a negative number for a leap month, so Math.abs folds a leap
                // month onto its ordinary number: month 4 and leap month 4 both give 4月. This text
                // is compared with each slot's getLiuyue below.
                String monthName = Math.abs(lunar.getMonth()) + "月";
                // Lunar day of month, 1 to 30; it is folded to 1 to 12 further down.
                int day = lunar.getDay();
                String yearBranch = acZiwei2.yearZhi;
                int shichenIndex = acZiwei2.lunarMonth;
                String hourName = acZiwei2.hourName;
                // hourOffset is 1 minus lunarMonth: month 1 gives 0, month 5 gives -4 and month 12
                // gives -11.
                int hourOffset = -(shichenIndex - 1);
                int branchIndex;
                // hourName becomes its 0-based position counting from 子. 丑 and any unlisted text
                // fall to the default of 1.
                switch (hourName) {
                    case "亥":
                        branchIndex = 11;
                        break;
                    case "午":
                        branchIndex = 6;
                        break;
                    case "卯":
                        branchIndex = 3;
                        break;
                    case "子":
                        branchIndex = 0;
                        break;
                    case "寅":
                        branchIndex = 2;
                        break;
                    case "巳":
                        branchIndex = 5;
                        break;
                    case "戌":
                        branchIndex = 10;
                        break;
                    case "未":
                        branchIndex = 7;
                        break;
                    case "申":
                        branchIndex = 8;
                        break;
                    case "辰":
                        branchIndex = 4;
                        break;
                    case "酉":
                        branchIndex = 9;
                        break;
                    default:
                        branchIndex = 1;
                        break;
                }
                // i combines the hour position with the month step-back, ranging from -11 to 11
                // for valid inputs.
                int i = branchIndex + hourOffset;
                int yearIndex;
                // yearBranch becomes its position counting from 寅 (寅 0 … 丑 11), the same origin as
                // slot 1. 卯 and any unlisted text fall to the default of 1.
                switch (yearBranch) {
                    case "丑":
                        yearIndex = 11;
                        break;
                    case "亥":
                        yearIndex = 9;
                        break;
                    case "午":
                        yearIndex = 4;
                        break;
                    case "子":
                        yearIndex = 10;
                        break;
                    case "寅":
                        yearIndex = 0;
                        break;
                    case "巳":
                        yearIndex = 3;
                        break;
                    case "戌":
                        yearIndex = 8;
                        break;
                    case "未":
                        yearIndex = 5;
                        break;
                    case "申":
                        yearIndex = 6;
                        break;
                    case "辰":
                        yearIndex = 2;
                        break;
                    case "酉":
                        yearIndex = 7;
                        break;
                    default:
                        yearIndex = 1;
                        break;
                }
                // monthStart is year position plus hour position minus (month - 1). For year 辰
                // (2), month 3 (offset -2) and hour 午 (6), that is 2 + 6 - 2 = 6, so case 6 puts
                // 正月 on slot 7.
                int monthStart = yearIndex + i;
                // Only values above 12 are reduced, so 12 itself stays and has its own case.
                // Negatives gain 12 in the switch, leaving a range of 0 to 12 for valid inputs.
                if (monthStart > 12) {
                    monthStart -= 12;
                }
                // Palace holding the first month of the current year
                switch (monthStart < 0 ? monthStart + 12 : monthStart) {
                    // Case k puts 正月 on slot k+1 and the following months on the following slots
                    // with wrap-around. Case 0 therefore runs 正月 on slot 1 through 十二月 on slot 12.
                    case 0:
                        acZiwei2.palaceSlot1.setMonthName("正月");
                        acZiwei2.palaceSlot2.setMonthName("二月");
                        acZiwei2.palaceSlot3.setMonthName("三月");
                        acZiwei2.palaceSlot4.setMonthName("四月");
                        acZiwei2.palaceSlot5.setMonthName("五月");
                        acZiwei2.palaceSlot6.setMonthName("六月");
                        acZiwei2.palaceSlot7.setMonthName("七月");
                        acZiwei2.palaceSlot8.setMonthName("八月");
                        acZiwei2.palaceSlot9.setMonthName("九月");
                        acZiwei2.palaceSlot10.setMonthName("十月");
                        acZiwei2.palaceSlot11.setMonthName("十一月");
                        acZiwei2.palaceSlot12.setMonthName("十二月");
                        break;
                    // Case 1 moves 正月 to slot 2 and wraps 十二月 back to slot 1.
                    case 1:
                        acZiwei2.palaceSlot2.setMonthName("正月");
                        acZiwei2.palaceSlot3.setMonthName("二月");
                        acZiwei2.palaceSlot4.setMonthName("三月");
                        acZiwei2.palaceSlot5.setMonthName("四月");
                        acZiwei2.palaceSlot6.setMonthName("五月");
                        acZiwei2.palaceSlot7.setMonthName("六月");
                        acZiwei2.palaceSlot8.setMonthName("七月");
                        acZiwei2.palaceSlot9.setMonthName("八月");
                        acZiwei2.palaceSlot10.setMonthName("九月");
                        acZiwei2.palaceSlot11.setMonthName("十月");
                        acZiwei2.palaceSlot12.setMonthName("十一月");
                        acZiwei2.palaceSlot1.setMonthName("十二月");
                        break;
                    case 2:
                        acZiwei2.palaceSlot3.setMonthName("正月");
                        acZiwei2.palaceSlot4.setMonthName("二月");
                        acZiwei2.palaceSlot5.setMonthName("三月");
                        acZiwei2.palaceSlot6.setMonthName("四月");
                        acZiwei2.palaceSlot7.setMonthName("五月");
                        acZiwei2.palaceSlot8.setMonthName("六月");
                        acZiwei2.palaceSlot9.setMonthName("七月");
                        acZiwei2.palaceSlot10.setMonthName("八月");
                        acZiwei2.palaceSlot11.setMonthName("九月");
                        acZiwei2.palaceSlot12.setMonthName("十月");
                        acZiwei2.palaceSlot1.setMonthName("十一月");
                        acZiwei2.palaceSlot2.setMonthName("十二月");
                        break;
                    case 3:
                        acZiwei2.palaceSlot4.setMonthName("正月");
                        acZiwei2.palaceSlot5.setMonthName("二月");
                        acZiwei2.palaceSlot6.setMonthName("三月");
                        acZiwei2.palaceSlot7.setMonthName("四月");
                        acZiwei2.palaceSlot8.setMonthName("五月");
                        acZiwei2.palaceSlot9.setMonthName("六月");
                        acZiwei2.palaceSlot10.setMonthName("七月");
                        acZiwei2.palaceSlot11.setMonthName("八月");
                        acZiwei2.palaceSlot12.setMonthName("九月");
                        acZiwei2.palaceSlot1.setMonthName("十月");
                        acZiwei2.palaceSlot2.setMonthName("十一月");
                        acZiwei2.palaceSlot3.setMonthName("十二月");
                        break;
                    case 4:
                        acZiwei2.palaceSlot5.setMonthName("正月");
                        acZiwei2.palaceSlot6.setMonthName("二月");
                        acZiwei2.palaceSlot7.setMonthName("三月");
                        acZiwei2.palaceSlot8.setMonthName("四月");
                        acZiwei2.palaceSlot9.setMonthName("五月");
                        acZiwei2.palaceSlot10.setMonthName("六月");
                        acZiwei2.palaceSlot11.setMonthName("七月");
                        acZiwei2.palaceSlot12.setMonthName("八月");
                        acZiwei2.palaceSlot1.setMonthName("九月");
                        acZiwei2.palaceSlot2.setMonthName("十月");
                        acZiwei2.palaceSlot3.setMonthName("十一月");
                        acZiwei2.palaceSlot4.setMonthName("十二月");
                        break;
                    case 5:
                        acZiwei2.palaceSlot6.setMonthName("正月");
                        acZiwei2.palaceSlot7.setMonthName("二月");
                        acZiwei2.palaceSlot8.setMonthName("三月");
                        acZiwei2.palaceSlot9.setMonthName("四月");
                        acZiwei2.palaceSlot10.setMonthName("五月");
                        acZiwei2.palaceSlot11.setMonthName("六月");
                        acZiwei2.palaceSlot12.setMonthName("七月");
                        acZiwei2.palaceSlot1.setMonthName("八月");
                        acZiwei2.palaceSlot2.setMonthName("九月");
                        acZiwei2.palaceSlot3.setMonthName("十月");
                        acZiwei2.palaceSlot4.setMonthName("十一月");
                        acZiwei2.palaceSlot5.setMonthName("十二月");
                        break;
                    case 6:
                        acZiwei2.palaceSlot7.setMonthName("正月");
                        acZiwei2.palaceSlot8.setMonthName("二月");
                        acZiwei2.palaceSlot9.setMonthName("三月");
                        acZiwei2.palaceSlot10.setMonthName("四月");
                        acZiwei2.palaceSlot11.setMonthName("五月");
                        acZiwei2.palaceSlot12.setMonthName("六月");
                        acZiwei2.palaceSlot1.setMonthName("七月");
                        acZiwei2.palaceSlot2.setMonthName("八月");
                        acZiwei2.palaceSlot3.setMonthName("九月");
                        acZiwei2.palaceSlot4.setMonthName("十月");
                        acZiwei2.palaceSlot5.setMonthName("十一月");
                        acZiwei2.palaceSlot6.setMonthName("十二月");
                        break;
                    case 7:
                        acZiwei2.palaceSlot8.setMonthName("正月");
                        acZiwei2.palaceSlot9.setMonthName("二月");
                        acZiwei2.palaceSlot10.setMonthName("三月");
                        acZiwei2.palaceSlot11.setMonthName("四月");
                        acZiwei2.palaceSlot12.setMonthName("五月");
                        acZiwei2.palaceSlot1.setMonthName("六月");
                        acZiwei2.palaceSlot2.setMonthName("七月");
                        acZiwei2.palaceSlot3.setMonthName("八月");
                        acZiwei2.palaceSlot4.setMonthName("九月");
                        acZiwei2.palaceSlot5.setMonthName("十月");
                        acZiwei2.palaceSlot6.setMonthName("十一月");
                        acZiwei2.palaceSlot7.setMonthName("十二月");
                        break;
                    case 8:
                        acZiwei2.palaceSlot9.setMonthName("正月");
                        acZiwei2.palaceSlot10.setMonthName("二月");
                        acZiwei2.palaceSlot11.setMonthName("三月");
                        acZiwei2.palaceSlot12.setMonthName("四月");
                        acZiwei2.palaceSlot1.setMonthName("五月");
                        acZiwei2.palaceSlot2.setMonthName("六月");
                        acZiwei2.palaceSlot3.setMonthName("七月");
                        acZiwei2.palaceSlot4.setMonthName("八月");
                        acZiwei2.palaceSlot5.setMonthName("九月");
                        acZiwei2.palaceSlot6.setMonthName("十月");
                        acZiwei2.palaceSlot7.setMonthName("十一月");
                        acZiwei2.palaceSlot8.setMonthName("十二月");
                        break;
                    case 9:
                        acZiwei2.palaceSlot10.setMonthName("正月");
                        acZiwei2.palaceSlot11.setMonthName("二月");
                        acZiwei2.palaceSlot12.setMonthName("三月");
                        acZiwei2.palaceSlot1.setMonthName("四月");
                        acZiwei2.palaceSlot2.setMonthName("五月");
                        acZiwei2.palaceSlot3.setMonthName("六月");
                        acZiwei2.palaceSlot4.setMonthName("七月");
                        acZiwei2.palaceSlot5.setMonthName("八月");
                        acZiwei2.palaceSlot6.setMonthName("九月");
                        acZiwei2.palaceSlot7.setMonthName("十月");
                        acZiwei2.palaceSlot8.setMonthName("十一月");
                        acZiwei2.palaceSlot9.setMonthName("十二月");
                        break;
                    case 10:
                        acZiwei2.palaceSlot11.setMonthName("正月");
                        acZiwei2.palaceSlot12.setMonthName("二月");
                        acZiwei2.palaceSlot1.setMonthName("三月");
                        acZiwei2.palaceSlot2.setMonthName("四月");
                        acZiwei2.palaceSlot3.setMonthName("五月");
                        acZiwei2.palaceSlot4.setMonthName("六月");
                        acZiwei2.palaceSlot5.setMonthName("七月");
                        acZiwei2.palaceSlot6.setMonthName("八月");
                        acZiwei2.palaceSlot7.setMonthName("九月");
                        acZiwei2.palaceSlot8.setMonthName("十月");
                        acZiwei2.palaceSlot9.setMonthName("十一月");
                        acZiwei2.palaceSlot10.setMonthName("十二月");
                        break;
                    case 11:
                        acZiwei2.palaceSlot12.setMonthName("正月");
                        acZiwei2.palaceSlot1.setMonthName("二月");
                        acZiwei2.palaceSlot2.setMonthName("三月");
                        acZiwei2.palaceSlot3.setMonthName("四月");
                        acZiwei2.palaceSlot4.setMonthName("五月");
                        acZiwei2.palaceSlot5.setMonthName("六月");
                        acZiwei2.palaceSlot6.setMonthName("七月");
                        acZiwei2.palaceSlot7.setMonthName("八月");
                        acZiwei2.palaceSlot8.setMonthName("九月");
                        acZiwei2.palaceSlot9.setMonthName("十月");
                        acZiwei2.palaceSlot10.setMonthName("十一月");
                        acZiwei2.palaceSlot11.setMonthName("十二月");
                        break;
                    // Case 12 produces the same layout as case 0, because slot 13 wraps to slot 1.
                    case 12:
                        acZiwei2.palaceSlot1.setMonthName("正月");
                        acZiwei2.palaceSlot2.setMonthName("二月");
                        acZiwei2.palaceSlot3.setMonthName("三月");
                        acZiwei2.palaceSlot4.setMonthName("四月");
                        acZiwei2.palaceSlot5.setMonthName("五月");
                        acZiwei2.palaceSlot6.setMonthName("六月");
                        acZiwei2.palaceSlot7.setMonthName("七月");
                        acZiwei2.palaceSlot8.setMonthName("八月");
                        acZiwei2.palaceSlot9.setMonthName("九月");
                        acZiwei2.palaceSlot10.setMonthName("十月");
                        acZiwei2.palaceSlot11.setMonthName("十一月");
                        acZiwei2.palaceSlot12.setMonthName("十二月");
                        break;
                    // A value outside 0 to 12 leaves the month names as they were.
                    default:
                        break;
                }
                // Folds the day into 1 to 12 by removing whole twelve-day blocks: day 27 becomes
                // 3, day 18 becomes 6, day 24 becomes 12 and day 12 stays 12.
                if (day > 24) {
                    day -= 24;
                } else if (day > 12) {
                    day -= 12;
                }
                // The first slot whose month name equals today's monthName is the starting slot.
                // Day 1 highlights that slot and each further day moves one slot forward, wrapping
                // after slot 12. If no slot matches, nothing is highlighted.
                if (acZiwei2.palaceSlot1.getLiuyue().equals(monthName)) {
                    switch (day) {
                        case 1:
                            acZiwei2.palaceSlot1.highlight();
                            break;
                        case 2:
                            acZiwei2.palaceSlot2.highlight();
                            break;
                        case 3:
                            acZiwei2.palaceSlot3.highlight();
                            break;
                        case 4:
                            acZiwei2.palaceSlot4.highlight();
                            break;
                        case 5:
                            acZiwei2.palaceSlot5.highlight();
                            break;
                        case 6:
                            acZiwei2.palaceSlot6.highlight();
                            break;
                        case 7:
                            acZiwei2.palaceSlot7.highlight();
                            break;
                        case 8:
                            acZiwei2.palaceSlot8.highlight();
                            break;
                        case 9:
                            acZiwei2.palaceSlot9.highlight();
                            break;
                        case 10:
                            acZiwei2.palaceSlot10.highlight();
                            break;
                        case 11:
                            acZiwei2.palaceSlot11.highlight();
                            break;
                        case 12:
                            acZiwei2.palaceSlot12.highlight();
                            break;
                    }
                } else if (acZiwei2.palaceSlot2.getLiuyue().equals(monthName)) {
                    switch (day) {
                        case 1:
                            acZiwei2.palaceSlot2.highlight();
                            break;
                        case 2:
                            acZiwei2.palaceSlot3.highlight();
                            break;
                        case 3:
                            acZiwei2.palaceSlot4.highlight();
                            break;
                        case 4:
                            acZiwei2.palaceSlot5.highlight();
                            break;
                        case 5:
                            acZiwei2.palaceSlot6.highlight();
                            break;
                        case 6:
                            acZiwei2.palaceSlot7.highlight();
                            break;
                        case 7:
                            acZiwei2.palaceSlot8.highlight();
                            break;
                        case 8:
                            acZiwei2.palaceSlot9.highlight();
                            break;
                        case 9:
                            acZiwei2.palaceSlot10.highlight();
                            break;
                        case 10:
                            acZiwei2.palaceSlot11.highlight();
                            break;
                        case 11:
                            acZiwei2.palaceSlot12.highlight();
                            break;
                        case 12:
                            acZiwei2.palaceSlot1.highlight();
                            break;
                    }
                } else if (acZiwei2.palaceSlot3.getLiuyue().equals(monthName)) {
                    switch (day) {
                        case 1:
                            acZiwei2.palaceSlot3.highlight();
                            break;
                        case 2:
                            acZiwei2.palaceSlot4.highlight();
                            break;
                        case 3:
                            acZiwei2.palaceSlot5.highlight();
                            break;
                        case 4:
                            acZiwei2.palaceSlot6.highlight();
                            break;
                        case 5:
                            acZiwei2.palaceSlot7.highlight();
                            break;
                        case 6:
                            acZiwei2.palaceSlot8.highlight();
                            break;
                        case 7:
                            acZiwei2.palaceSlot9.highlight();
                            break;
                        case 8:
                            acZiwei2.palaceSlot10.highlight();
                            break;
                        case 9:
                            acZiwei2.palaceSlot11.highlight();
                            break;
                        case 10:
                            acZiwei2.palaceSlot12.highlight();
                            break;
                        case 11:
                            acZiwei2.palaceSlot1.highlight();
                            break;
                        case 12:
                            acZiwei2.palaceSlot2.highlight();
                            break;
                    }
                } else if (acZiwei2.palaceSlot4.getLiuyue().equals(monthName)) {
                    switch (day) {
                        case 1:
                            acZiwei2.palaceSlot4.highlight();
                            break;
                        case 2:
                            acZiwei2.palaceSlot5.highlight();
                            break;
                        case 3:
                            acZiwei2.palaceSlot6.highlight();
                            break;
                        case 4:
                            acZiwei2.palaceSlot7.highlight();
                            break;
                        case 5:
                            acZiwei2.palaceSlot8.highlight();
                            break;
                        case 6:
                            acZiwei2.palaceSlot9.highlight();
                            break;
                        case 7:
                            acZiwei2.palaceSlot10.highlight();
                            break;
                        case 8:
                            acZiwei2.palaceSlot11.highlight();
                            break;
                        case 9:
                            acZiwei2.palaceSlot12.highlight();
                            break;
                        case 10:
                            acZiwei2.palaceSlot1.highlight();
                            break;
                        case 11:
                            acZiwei2.palaceSlot2.highlight();
                            break;
                        case 12:
                            acZiwei2.palaceSlot3.highlight();
                            break;
                    }
                } else if (acZiwei2.palaceSlot5.getLiuyue().equals(monthName)) {
                    switch (day) {
                        case 1:
                            acZiwei2.palaceSlot5.highlight();
                            break;
                        case 2:
                            acZiwei2.palaceSlot6.highlight();
                            break;
                        case 3:
                            acZiwei2.palaceSlot7.highlight();
                            break;
                        case 4:
                            acZiwei2.palaceSlot8.highlight();
                            break;
                        case 5:
                            acZiwei2.palaceSlot9.highlight();
                            break;
                        case 6:
                            acZiwei2.palaceSlot10.highlight();
                            break;
                        case 7:
                            acZiwei2.palaceSlot11.highlight();
                            break;
                        case 8:
                            acZiwei2.palaceSlot12.highlight();
                            break;
                        case 9:
                            acZiwei2.palaceSlot1.highlight();
                            break;
                        case 10:
                            acZiwei2.palaceSlot2.highlight();
                            break;
                        case 11:
                            acZiwei2.palaceSlot3.highlight();
                            break;
                        case 12:
                            acZiwei2.palaceSlot4.highlight();
                            break;
                    }
                } else if (acZiwei2.palaceSlot6.getLiuyue().equals(monthName)) {
                    // From slot 6, day 9 highlights slot 2: 6 + 8 = 14, less 12.
                    switch (day) {
                        case 1:
                            acZiwei2.palaceSlot6.highlight();
                            break;
                        case 2:
                            acZiwei2.palaceSlot7.highlight();
                            break;
                        case 3:
                            acZiwei2.palaceSlot8.highlight();
                            break;
                        case 4:
                            acZiwei2.palaceSlot9.highlight();
                            break;
                        case 5:
                            acZiwei2.palaceSlot10.highlight();
                            break;
                        case 6:
                            acZiwei2.palaceSlot11.highlight();
                            break;
                        case 7:
                            acZiwei2.palaceSlot12.highlight();
                            break;
                        case 8:
                            acZiwei2.palaceSlot1.highlight();
                            break;
                        case 9:
                            acZiwei2.palaceSlot2.highlight();
                            break;
                        case 10:
                            acZiwei2.palaceSlot3.highlight();
                            break;
                        case 11:
                            acZiwei2.palaceSlot4.highlight();
                            break;
                        case 12:
                            acZiwei2.palaceSlot5.highlight();
                            break;
                    }
                } else if (acZiwei2.palaceSlot7.getLiuyue().equals(monthName)) {
                    switch (day) {
                        case 1:
                            acZiwei2.palaceSlot7.highlight();
                            break;
                        case 2:
                            acZiwei2.palaceSlot8.highlight();
                            break;
                        case 3:
                            acZiwei2.palaceSlot9.highlight();
                            break;
                        case 4:
                            acZiwei2.palaceSlot10.highlight();
                            break;
                        case 5:
                            acZiwei2.palaceSlot11.highlight();
                            break;
                        case 6:
                            acZiwei2.palaceSlot12.highlight();
                            break;
                        case 7:
                            acZiwei2.palaceSlot1.highlight();
                            break;
                        case 8:
                            acZiwei2.palaceSlot2.highlight();
                            break;
                        case 9:
                            acZiwei2.palaceSlot3.highlight();
                            break;
                        case 10:
                            acZiwei2.palaceSlot4.highlight();
                            break;
                        case 11:
                            acZiwei2.palaceSlot5.highlight();
                            break;
                        case 12:
                            acZiwei2.palaceSlot6.highlight();
                            break;
                    }
                } else if (acZiwei2.palaceSlot8.getLiuyue().equals(monthName)) {
                    switch (day) {
                        case 1:
                            acZiwei2.palaceSlot8.highlight();
                            break;
                        case 2:
                            acZiwei2.palaceSlot9.highlight();
                            break;
                        case 3:
                            acZiwei2.palaceSlot10.highlight();
                            break;
                        case 4:
                            acZiwei2.palaceSlot11.highlight();
                            break;
                        case 5:
                            acZiwei2.palaceSlot12.highlight();
                            break;
                        case 6:
                            acZiwei2.palaceSlot1.highlight();
                            break;
                        case 7:
                            acZiwei2.palaceSlot2.highlight();
                            break;
                        case 8:
                            acZiwei2.palaceSlot3.highlight();
                            break;
                        case 9:
                            acZiwei2.palaceSlot4.highlight();
                            break;
                        case 10:
                            acZiwei2.palaceSlot5.highlight();
                            break;
                        case 11:
                            acZiwei2.palaceSlot6.highlight();
                            break;
                        case 12:
                            acZiwei2.palaceSlot7.highlight();
                            break;
                    }
                } else if (acZiwei2.palaceSlot9.getLiuyue().equals(monthName)) {
                    switch (day) {
                        case 1:
                            acZiwei2.palaceSlot9.highlight();
                            break;
                        case 2:
                            acZiwei2.palaceSlot10.highlight();
                            break;
                        case 3:
                            acZiwei2.palaceSlot11.highlight();
                            break;
                        case 4:
                            acZiwei2.palaceSlot12.highlight();
                            break;
                        case 5:
                            acZiwei2.palaceSlot1.highlight();
                            break;
                        case 6:
                            acZiwei2.palaceSlot2.highlight();
                            break;
                        case 7:
                            acZiwei2.palaceSlot3.highlight();
                            break;
                        case 8:
                            acZiwei2.palaceSlot4.highlight();
                            break;
                        case 9:
                            acZiwei2.palaceSlot5.highlight();
                            break;
                        case 10:
                            acZiwei2.palaceSlot6.highlight();
                            break;
                        case 11:
                            acZiwei2.palaceSlot7.highlight();
                            break;
                        case 12:
                            acZiwei2.palaceSlot8.highlight();
                            break;
                    }
                } else if (acZiwei2.palaceSlot10.getLiuyue().equals(monthName)) {
                    switch (day) {
                        case 1:
                            acZiwei2.palaceSlot10.highlight();
                            break;
                        case 2:
                            acZiwei2.palaceSlot11.highlight();
                            break;
                        case 3:
                            acZiwei2.palaceSlot12.highlight();
                            break;
                        case 4:
                            acZiwei2.palaceSlot1.highlight();
                            break;
                        case 5:
                            acZiwei2.palaceSlot2.highlight();
                            break;
                        case 6:
                            acZiwei2.palaceSlot3.highlight();
                            break;
                        case 7:
                            acZiwei2.palaceSlot4.highlight();
                            break;
                        case 8:
                            acZiwei2.palaceSlot5.highlight();
                            break;
                        case 9:
                            acZiwei2.palaceSlot6.highlight();
                            break;
                        case 10:
                            acZiwei2.palaceSlot7.highlight();
                            break;
                        case 11:
                            acZiwei2.palaceSlot8.highlight();
                            break;
                        case 12:
                            acZiwei2.palaceSlot9.highlight();
                            break;
                    }
                } else if (acZiwei2.palaceSlot11.getLiuyue().equals(monthName)) {
                    switch (day) {
                        case 1:
                            acZiwei2.palaceSlot11.highlight();
                            break;
                        case 2:
                            acZiwei2.palaceSlot12.highlight();
                            break;
                        case 3:
                            acZiwei2.palaceSlot1.highlight();
                            break;
                        case 4:
                            acZiwei2.palaceSlot2.highlight();
                            break;
                        case 5:
                            acZiwei2.palaceSlot3.highlight();
                            break;
                        case 6:
                            acZiwei2.palaceSlot4.highlight();
                            break;
                        case 7:
                            acZiwei2.palaceSlot5.highlight();
                            break;
                        case 8:
                            acZiwei2.palaceSlot6.highlight();
                            break;
                        case 9:
                            acZiwei2.palaceSlot7.highlight();
                            break;
                        case 10:
                            acZiwei2.palaceSlot8.highlight();
                            break;
                        case 11:
                            acZiwei2.palaceSlot9.highlight();
                            break;
                        case 12:
                            acZiwei2.palaceSlot10.highlight();
                            break;
                    }
                } else if (acZiwei2.palaceSlot12.getLiuyue().equals(monthName)) {
                    // From slot 12, day 2 already wraps to slot 1.
                    switch (day) {
                        case 1:
                            acZiwei2.palaceSlot12.highlight();
                            break;
                        case 2:
                            acZiwei2.palaceSlot1.highlight();
                            break;
                        case 3:
                            acZiwei2.palaceSlot2.highlight();
                            break;
                        case 4:
                            acZiwei2.palaceSlot3.highlight();
                            break;
                        case 5:
                            acZiwei2.palaceSlot4.highlight();
                            break;
                        case 6:
                            acZiwei2.palaceSlot5.highlight();
                            break;
                        case 7:
                            acZiwei2.palaceSlot6.highlight();
                            break;
                        case 8:
                            acZiwei2.palaceSlot7.highlight();
                            break;
                        case 9:
                            acZiwei2.palaceSlot8.highlight();
                            break;
                        case 10:
                            acZiwei2.palaceSlot9.highlight();
                            break;
                        case 11:
                            acZiwei2.palaceSlot10.highlight();
                            break;
                        case 12:
                            acZiwei2.palaceSlot11.highlight();
                            break;
                    }
                }
                // The summary accumulates here and reaches tvTitle only after the ten-god and
                // daily-palace lines are appended.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(acZiwei2.personName + "的专属运势：\n");
                // Today's day pillar is printed first, and the ten-god label computed below is
                // appended after 十神：.
                StringBuilder builder = new StringBuilder("今日八字：").append(acZiwei2.ganZhiPillars[2]).append("  十神：");
                // dayPillar takes the target's dayGan; its first character is the birth day stem
                // that picks the table row.
                String dayPillar = acZiwei2.dayGan;
                // todayStem is the first character of today's day pillar. Both strings must be
                // non-empty or the label stays empty.
                String todayStem = acZiwei2.ganZhiPillars[2].substring(0, 1);
                String tenGod;
                // Ten god of today's day stem relative to the birth day stem
                if (dayPillar.length() > 0 && todayStem.length() > 0) {
                    String[] stems = GanZhiTables.stems;
                    String birthStem = dayPillar.substring(0, 1);
                    TenGodTable.indexFinder.getClass();
                    // The row is the birth stem's position in GanZhiTables.stems plus one, which
                    // skips the header row at index 0 of the table.
                    int row = IndexFinder.indexOf(birthStem, stems) + 1;
                    String[][] values = TenGodTable.table.values;
                    String[] rowValues = values[row];
                    // Row 0 holds the column headings; today's stem is located there to choose the
                    // column.
                    String[] header = values[0];
                    // The cell at that row and column is the ten-god name printed after 十神：.
                    tenGod = rowValues[IndexFinder.indexOf(todayStem.substring(0, 1), header)];
                } else {
                    // With either stem missing, the line still prints but ends in an empty label.
                    tenGod = "";
                }
                // The ten-god line is completed and appended, with a newline before the
                // daily-palace line.
                stringBuffer.append(builder.append(tenGod).append("\n").toString());
                // The first slot whose day label reads 今天 supplies the 流日 line with its palace
                // name and its main stars, newlines removed. Later matches are ignored, and with
                // no match the summary ends after the ten-god line.
                if (acZiwei2.palaceSlot1.getDayLabel().equals("今天")) {
                    stringBuffer.append("流日命宫行至" + acZiwei2.palaceSlot1.getGong() + "，命宫主星为：" + acZiwei2.palaceSlot1.getXing().replace("\n", ""));
                } else if (acZiwei2.palaceSlot2.getDayLabel().equals("今天")) {
                    stringBuffer.append("流日命宫行至" + acZiwei2.palaceSlot2.getGong() + "，命宫主星为：" + acZiwei2.palaceSlot2.getXing().replace("\n", ""));
                } else if (acZiwei2.palaceSlot3.getDayLabel().equals("今天")) {
                    stringBuffer.append("流日命宫行至" + acZiwei2.palaceSlot3.getGong() + "，命宫主星为：" + acZiwei2.palaceSlot3.getXing().replace("\n", ""));
                } else if (acZiwei2.palaceSlot4.getDayLabel().equals("今天")) {
                    stringBuffer.append("流日命宫行至" + acZiwei2.palaceSlot4.getGong() + "，命宫主星为：" + acZiwei2.palaceSlot4.getXing().replace("\n", ""));
                } else if (acZiwei2.palaceSlot5.getDayLabel().equals("今天")) {
                    stringBuffer.append("流日命宫行至" + acZiwei2.palaceSlot5.getGong() + "，命宫主星为：" + acZiwei2.palaceSlot5.getXing().replace("\n", ""));
                } else if (acZiwei2.palaceSlot6.getDayLabel().equals("今天")) {
                    stringBuffer.append("流日命宫行至" + acZiwei2.palaceSlot6.getGong() + "，命宫主星为：" + acZiwei2.palaceSlot6.getXing().replace("\n", ""));
                } else if (acZiwei2.palaceSlot7.getDayLabel().equals("今天")) {
                    stringBuffer.append("流日命宫行至" + acZiwei2.palaceSlot7.getGong() + "，命宫主星为：" + acZiwei2.palaceSlot7.getXing().replace("\n", ""));
                } else if (acZiwei2.palaceSlot8.getDayLabel().equals("今天")) {
                    stringBuffer.append("流日命宫行至" + acZiwei2.palaceSlot8.getGong() + "，命宫主星为：" + acZiwei2.palaceSlot8.getXing().replace("\n", ""));
                } else if (acZiwei2.palaceSlot9.getDayLabel().equals("今天")) {
                    stringBuffer.append("流日命宫行至" + acZiwei2.palaceSlot9.getGong() + "，命宫主星为：" + acZiwei2.palaceSlot9.getXing().replace("\n", ""));
                } else if (acZiwei2.palaceSlot10.getDayLabel().equals("今天")) {
                    stringBuffer.append("流日命宫行至" + acZiwei2.palaceSlot10.getGong() + "，命宫主星为：" + acZiwei2.palaceSlot10.getXing().replace("\n", ""));
                } else if (acZiwei2.palaceSlot11.getDayLabel().equals("今天")) {
                    stringBuffer.append("流日命宫行至" + acZiwei2.palaceSlot11.getGong() + "，命宫主星为：" + acZiwei2.palaceSlot11.getXing().replace("\n", ""));
                } else if (acZiwei2.palaceSlot12.getDayLabel().equals("今天")) {
                    stringBuffer.append("流日命宫行至" + acZiwei2.palaceSlot12.getGong() + "，命宫主星为：" + acZiwei2.palaceSlot12.getXing().replace("\n", ""));
                }
                acZiwei2.tvTitle.setText(stringBuffer.toString());
                // Views 1 to 12 are filled from slots 1 to 12 in order, after month names and the
                // highlight have been applied to the slots.
                AcZiwei2.fillPalaceView(acZiwei2, acZiwei2.palaceView1, acZiwei2.palaceSlot1);
                AcZiwei2.fillPalaceView(acZiwei2, acZiwei2.palaceView2, acZiwei2.palaceSlot2);
                AcZiwei2.fillPalaceView(acZiwei2, acZiwei2.palaceView3, acZiwei2.palaceSlot3);
                AcZiwei2.fillPalaceView(acZiwei2, acZiwei2.palaceView4, acZiwei2.palaceSlot4);
                AcZiwei2.fillPalaceView(acZiwei2, acZiwei2.palaceView5, acZiwei2.palaceSlot5);
                AcZiwei2.fillPalaceView(acZiwei2, acZiwei2.palaceView6, acZiwei2.palaceSlot6);
                AcZiwei2.fillPalaceView(acZiwei2, acZiwei2.palaceView7, acZiwei2.palaceSlot7);
                AcZiwei2.fillPalaceView(acZiwei2, acZiwei2.palaceView8, acZiwei2.palaceSlot8);
                AcZiwei2.fillPalaceView(acZiwei2, acZiwei2.palaceView9, acZiwei2.palaceSlot9);
                AcZiwei2.fillPalaceView(acZiwei2, acZiwei2.palaceView10, acZiwei2.palaceSlot10);
                AcZiwei2.fillPalaceView(acZiwei2, acZiwei2.palaceView11, acZiwei2.palaceSlot11);
                AcZiwei2.fillPalaceView(acZiwei2, acZiwei2.palaceView12, acZiwei2.palaceSlot12);
                return;
            // For other kinds, the asset text is parsed into a ZiweiGongBean and stored on the
            // fragment.
            default:
                super.onPostExecute(result);
                // A null result skips parsing; the background branch itself always returns at
                // least the empty string.
                if (result != null) {
                    try {
                        com.galbetia.wnl.ui.CalendarFragment ziweiFragment = (com.galbetia.wnl.ui.CalendarFragment) this.target;
                        JsonParser.getInstance().getClass();
                        // gongBean is replaced only when fromJson completes without throwing.
                        ziweiFragment.gongBean = (ZiweiGongBean) JsonParser.fromJson(result, ZiweiGongBean.class);
                        return;
                    } catch (JsonParseException e) {
                        // A parse failure is printed and gongBean keeps its previous value.
                        e.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Runs on the UI thread before doInBackground. The chart kinds show the loading indicator that
     * their onPostExecute hides, while the asset kind shows nothing.
     */
    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.taskKind) {
            case 0:
                super.onPreExecute();
                ((AcZiwei) this.target).showLoadingDelayed("");
                return;
            case 1:
                super.onPreExecute();
                ((AcZiwei2) this.target).showLoadingDelayed("");
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    /**
     * No branch of doInBackground calls publishProgress, so this callback only forwards to the
     * base class for every kind.
     */
    @Override // android.os.AsyncTask
    public final void onProgressUpdate(String[] strArr) {
        switch (this.taskKind) {
            case 0:
                super.onProgressUpdate(strArr);
                return;
            case 1:
                super.onProgressUpdate(strArr);
                return;
            default:
                super.onProgressUpdate(strArr);
                return;
        }
    }
}

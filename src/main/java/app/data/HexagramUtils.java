package app.data;

import app.camera.CommonHelpers;
import json.JsonParseException;
import json.JsonParser;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.almanac.util.AppUtil;

import java.util.HashMap;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated directly and is
 * used through the class name.
 */
public abstract class HexagramUtils {

    /**
     * 按卦名取各爻的六亲、地支五行及世应
     * @param hexagramName 卦名，如"乾为天"、"风火家人"
     * @return 长度为7的数组，下标1~6存放各爻，下标0不用；卦名不在表中时各项均为null
     */
    public static String[] getLineRelations(String hexagramName) {
        // Slot 0 is never written, and a name that matches no case leaves slots 1 to 6 null as
        // well, so callers must check entries for null; a null name throws NullPointerException at
        // the switch, as switching on a null String does.
        String[] response = new String[7];
        // Each entry joins a kinship relation (父母, 兄弟, 官鬼, 妻财 or 子孙) with an earthly branch and
        // its element, plus a trailing 世 or 应 on the line that carries it. Matching is exact, so a
        // name with extra spaces or a different character form falls through to the all-null
        // result.
        switch (hexagramName) {
            // For example, "乾为天" puts "父母戌土世" in slot 1 and "子孙子水" in slot 6, so for this name the
            // 世 marker sits in slot 1.
            case "乾为天":
                response[1] = "父母戌土世";
                response[2] = "兄弟申金";
                response[3] = "官鬼午火";
                response[4] = "父母辰土应";
                response[5] = "妻财寅木";
                response[6] = "子孙子水";
                break;
            case "兑为泽":
                response[1] = "父母未土世";
                response[2] = "兄弟酉金";
                response[3] = "子孙亥水";
                response[4] = "父母丑土应";
                response[5] = "妻财卯木";
                response[6] = "官鬼巳火";
                break;
            case "坎为水":
                response[1] = "兄弟子水世";
                response[2] = "官鬼戌土";
                response[3] = "父母申金";
                response[4] = "妻财午火应";
                response[5] = "官鬼辰土";
                response[6] = "子孙寅木";
                break;
            case "坤为地":
                response[1] = "子孙酉金世";
                response[2] = "妻财亥水";
                response[3] = "兄弟丑土";
                response[4] = "官鬼卯木应";
                response[5] = "父母巳火";
                response[6] = "兄弟未土";
                break;
            case "地天泰":
                response[1] = "子孙酉金应";
                response[2] = "妻财亥水";
                response[3] = "兄弟丑土";
                response[4] = "兄弟辰土世";
                response[5] = "官鬼寅木";
                response[6] = "妻财子水";
                break;
            case "地山谦":
                response[1] = "兄弟酉金";
                response[2] = "子孙亥水世";
                response[3] = "父母丑土";
                response[4] = "兄弟申金";
                response[5] = "官鬼午火应";
                response[6] = "父母辰土";
                break;
            case "地水师":
                response[1] = "父母酉金应";
                response[2] = "兄弟亥水";
                response[3] = "官鬼丑土";
                response[4] = "妻财午火世";
                response[5] = "官鬼辰土";
                response[6] = "子孙寅木";
                break;
            case "地泽临":
                response[1] = "子孙酉金";
                response[2] = "妻财亥水应";
                response[3] = "兄弟丑土";
                response[4] = "兄弟丑土";
                response[5] = "官鬼卯木世";
                response[6] = "父母巳火";
                break;
            case "天地否":
                response[1] = "父母戌土应";
                response[2] = "兄弟申金";
                response[3] = "官鬼午火";
                response[4] = "妻财卯木世";
                response[5] = "官鬼巳火";
                response[6] = "父母未土";
                break;
            case "地雷复":
                response[1] = "子孙酉金";
                response[2] = "妻财亥水";
                response[3] = "兄弟丑土应";
                response[4] = "兄弟辰土";
                response[5] = "官鬼寅木";
                response[6] = "妻财子水世";
                break;
            case "地风升":
                response[1] = "官鬼酉金";
                response[2] = "父母亥水";
                response[3] = "妻财丑土世";
                response[4] = "官鬼酉金";
                response[5] = "父母亥水";
                response[6] = "妻财丑土应";
                break;
            case "天山遁":
                response[1] = "父母戌土";
                response[2] = "兄弟申金应";
                response[3] = "官鬼午火";
                response[4] = "兄弟申金";
                response[5] = "官鬼午火世";
                response[6] = "父母辰土";
                break;
            case "天泽履":
                response[1] = "兄弟戌土";
                response[2] = "子孙申金世";
                response[3] = "父母午火";
                response[4] = "兄弟丑土";
                response[5] = "官鬼卯木应";
                response[6] = "父母巳火";
                break;
            case "天水讼":
                response[1] = "子孙戌土";
                response[2] = "妻财申金";
                response[3] = "兄弟午火世";
                response[4] = "兄弟午火";
                response[5] = "子孙辰土";
                response[6] = "父母寅木应";
                break;
            case "天风姤":
                response[1] = "父母戌土";
                response[2] = "兄弟申金";
                response[3] = "官鬼午火应";
                response[4] = "兄弟酉金";
                response[5] = "子孙亥水";
                response[6] = "父母丑土世";
                break;
            case "山地剥":
                response[1] = "妻财寅木";
                response[2] = "子孙子水世";
                response[3] = "父母戌土";
                response[4] = "妻财卯木";
                response[5] = "官鬼巳火应";
                response[6] = "父母未土";
                break;
            case "山泽损":
                response[1] = "官鬼寅木应";
                response[2] = "妻财子水";
                response[3] = "兄弟戌土";
                response[4] = "兄弟丑土世";
                response[5] = "官鬼卯木";
                response[6] = "父母巳火";
                break;
            case "山水蒙":
                response[1] = "父母寅木";
                response[2] = "官鬼子水";
                response[3] = "子孙戌土世";
                response[4] = "兄弟午火";
                response[5] = "子孙辰土";
                response[6] = "父母寅木应";
                break;
            case "山火贲":
                response[1] = "官鬼寅木";
                response[2] = "妻财子水";
                response[3] = "兄弟戌土应";
                response[4] = "妻财亥水";
                response[5] = "兄弟丑土";
                response[6] = "官鬼卯木世";
                break;
            case "巽为风":
                response[1] = "兄弟卯木世";
                response[2] = "子孙巳火";
                response[3] = "妻财未土";
                response[4] = "官鬼酉金应";
                response[5] = "父母亥水";
                response[6] = "妻财丑土";
                break;
            case "山雷颐":
                response[1] = "兄弟寅木";
                response[2] = "父母子水";
                response[3] = "妻财戌土世";
                response[4] = "妻财辰土";
                response[5] = "兄弟寅木";
                response[6] = "父母子水应";
                break;
            case "山风蛊":
                response[1] = "兄弟寅木应";
                response[2] = "父母子水";
                response[3] = "妻财戌土";
                response[4] = "官鬼酉金世";
                response[5] = "父母亥水";
                response[6] = "妻财丑土";
                break;
            case "水地比":
                response[1] = "妻财子水应";
                response[2] = "兄弟戌土";
                response[3] = "子孙申金";
                response[4] = "官鬼卯木世";
                response[5] = "父母巳火";
                response[6] = "兄弟未土";
                break;
            case "水天需":
                response[1] = "妻财子水";
                response[2] = "兄弟戌土";
                response[3] = "子孙申金世";
                response[4] = "兄弟辰土";
                response[5] = "官鬼寅木";
                response[6] = "妻财子水应";
                break;
            case "水山蹇":
                response[1] = "子孙子水";
                response[2] = "父母戌土";
                response[3] = "兄弟申金世";
                response[4] = "兄弟申金";
                response[5] = "官鬼午火";
                response[6] = "父母辰土应";
                break;
            case "水泽节":
                response[1] = "兄弟子水";
                response[2] = "官鬼戌土";
                response[3] = "父母申金应";
                response[4] = "官鬼丑土";
                response[5] = "子孙卯木";
                response[6] = "妻财巳火世";
                break;
            case "泽地萃":
                response[1] = "父母未土";
                response[2] = "兄弟酉金应";
                response[3] = "子孙亥水";
                response[4] = "妻财卯木";
                response[5] = "官鬼巳火世";
                response[6] = "父母未土";
                break;
            case "泽天夬":
                response[1] = "兄弟未土";
                response[2] = "子孙酉金世";
                response[3] = "妻财亥水";
                response[4] = "兄弟辰土";
                response[5] = "官鬼寅木应";
                response[6] = "妻财子水";
                break;
            case "泽山咸":
                response[1] = "父母未土应";
                response[2] = "兄弟酉金";
                response[3] = "子孙亥水";
                response[4] = "兄弟申金世";
                response[5] = "官鬼午火";
                response[6] = "父母辰土";
                break;
            case "泽水困":
                response[1] = "父母未土";
                response[2] = "兄弟酉金";
                response[3] = "子孙亥水应";
                response[4] = "官鬼午火";
                response[5] = "父母辰土";
                response[6] = "妻财寅木世";
                break;
            case "泽火革":
                response[1] = "官鬼未土";
                response[2] = "父母酉金";
                response[3] = "兄弟亥水世";
                response[4] = "兄弟亥水";
                response[5] = "官鬼丑土";
                response[6] = "子孙卯木应";
                break;
            case "水雷屯":
                response[1] = "兄弟子水";
                response[2] = "官鬼戌土应";
                response[3] = "父母申金";
                response[4] = "官鬼辰土";
                response[5] = "子孙寅木世";
                response[6] = "兄弟子水";
                break;
            case "水风井":
                response[1] = "父母子水";
                response[2] = "妻财戌土世";
                response[3] = "官鬼申金";
                response[4] = "官鬼酉金";
                response[5] = "父母亥水应";
                response[6] = "妻财丑土";
                break;
            case "泽雷随":
                response[1] = "妻财未土应";
                response[2] = "官鬼酉金";
                response[3] = "父母亥水";
                response[4] = "妻财辰土世";
                response[5] = "兄弟寅木";
                response[6] = "父母子水";
                break;
            case "火地晋":
                response[1] = "官鬼巳火";
                response[2] = "父母未土";
                response[3] = "兄弟酉金世";
                response[4] = "妻财卯木";
                response[5] = "官鬼巳火";
                response[6] = "父母未土应";
                break;
            case "火山旅":
                response[1] = "兄弟巳火";
                response[2] = "子孙未土";
                response[3] = "妻财酉金应";
                response[4] = "妻财申金";
                response[5] = "兄弟午火";
                response[6] = "子孙辰土世";
                break;
            case "火泽睽":
                response[1] = "父母巳火";
                response[2] = "兄弟未土";
                response[3] = "子孙酉金世";
                response[4] = "兄弟丑土";
                response[5] = "官鬼卯木";
                response[6] = "父母巳火应";
                break;
            case "火风鼎":
                response[1] = "兄弟巳火";
                response[2] = "子孙未土应";
                response[3] = "妻财酉金";
                response[4] = "妻财酉金";
                response[5] = "官鬼亥水世";
                response[6] = "子孙丑土";
                break;
            case "离为火":
                response[1] = "兄弟巳火世";
                response[2] = "子孙未土";
                response[3] = "妻财酉金";
                response[4] = "官鬼亥水应";
                response[5] = "子孙丑土";
                response[6] = "父母卯木";
                break;
            case "艮为山":
                response[1] = "官鬼寅木世";
                response[2] = "妻财子水";
                response[3] = "兄弟戌土";
                response[4] = "子孙申金应";
                response[5] = "父母午火";
                response[6] = "兄弟辰土";
                break;
            case "震为雷":
                response[1] = "妻财戌土世";
                response[2] = "官鬼申金";
                response[3] = "子孙午火";
                response[4] = "妻财辰土应";
                response[5] = "兄弟寅木";
                response[6] = "父母子水";
                break;
            case "雷地豫":
                response[1] = "妻财戌土";
                response[2] = "官鬼申金";
                response[3] = "子孙午火应";
                response[4] = "兄弟卯木";
                response[5] = "子孙巳火";
                response[6] = "妻财未土世";
                break;
            case "雷水解":
                response[1] = "妻财戌土";
                response[2] = "官鬼申金应";
                response[3] = "子孙午火";
                response[4] = "子孙午火";
                response[5] = "妻财辰土世";
                response[6] = "兄弟寅木";
                break;
            case "雷火丰":
                response[1] = "官鬼戌土";
                response[2] = "父母申金世";
                response[3] = "妻财午火";
                response[4] = "兄弟亥水";
                response[5] = "官鬼丑土应";
                response[6] = "子孙卯木";
                break;
            case "风地观":
                response[1] = "妻财卯木";
                response[2] = "官鬼巳火";
                response[3] = "父母未土世";
                response[4] = "妻财卯木";
                response[5] = "官鬼巳火";
                response[6] = "父母未土应";
                break;
            case "风山渐":
                response[1] = "官鬼卯木应";
                response[2] = "父母巳火";
                response[3] = "兄弟未土";
                response[4] = "子孙申金世";
                response[5] = "父母午火";
                response[6] = "兄弟辰土";
                break;
            case "雷风恒":
                response[1] = "妻财戌土应";
                response[2] = "官鬼申金";
                response[3] = "子孙午火";
                response[4] = "官鬼酉金世";
                response[5] = "父母亥水";
                response[6] = "妻财丑土";
                break;
            case "风水涣":
                response[1] = "父母卯木";
                response[2] = "兄弟巳火世";
                response[3] = "子孙未土";
                response[4] = "兄弟午火";
                response[5] = "子孙辰土应";
                response[6] = "父母寅木";
                break;
            case "风雷益":
                response[1] = "兄弟卯木应";
                response[2] = "子孙巳火";
                response[3] = "妻财未土";
                response[4] = "妻财辰土世";
                response[5] = "兄弟寅木";
                response[6] = "父母子水";
                break;
            case "地火明夷":
                response[1] = "父母酉金";
                response[2] = "兄弟亥水";
                response[3] = "官鬼丑土世";
                response[4] = "兄弟亥水";
                response[5] = "官鬼丑土";
                response[6] = "子孙卯木应";
                break;
            case "天火同人":
                response[1] = "子孙戌土应";
                response[2] = "妻财申金";
                response[3] = "兄弟午火";
                response[4] = "官鬼亥水世";
                response[5] = "子孙丑土";
                response[6] = "父母卯木";
                break;
            case "天雷无妄":
                response[1] = "妻财戌土";
                response[2] = "官鬼申金";
                response[3] = "子孙午火世";
                response[4] = "妻财辰土";
                response[5] = "兄弟寅木";
                response[6] = "父母子水应";
                break;
            case "山天大畜":
                response[1] = "官鬼寅木";
                response[2] = "妻财子水应";
                response[3] = "兄弟戌土";
                response[4] = "兄弟辰土";
                response[5] = "官鬼寅木世";
                response[6] = "妻财子水";
                break;
            case "水火既济":
                response[1] = "兄弟子水应";
                response[2] = "官鬼戌土";
                response[3] = "父母申金";
                response[4] = "兄弟亥水世";
                response[5] = "官鬼丑土";
                response[6] = "子孙卯木";
                break;
            case "泽风大过":
                response[1] = "妻财未土";
                response[2] = "官鬼酉金";
                response[3] = "父母亥水世";
                response[4] = "官鬼酉金";
                response[5] = "父母亥水";
                response[6] = "妻财丑土应";
                break;
            case "火天大有":
                response[1] = "官鬼巳火应";
                response[2] = "父母未土";
                response[3] = "兄弟酉金";
                response[4] = "父母辰土世";
                response[5] = "妻财寅木";
                response[6] = "子孙子水";
                break;
            case "火水未济":
                response[1] = "兄弟巳火应";
                response[2] = "子孙未土";
                response[3] = "妻财酉金";
                response[4] = "兄弟午火世";
                response[5] = "子孙辰土";
                response[6] = "父母寅木";
                break;
            case "火雷噬嗑":
                response[1] = "子孙巳火";
                response[2] = "妻财未土世";
                response[3] = "官鬼酉金";
                response[4] = "妻财辰土";
                response[5] = "兄弟寅木应";
                response[6] = "父母子水";
                break;
            case "雷天大壮":
                response[1] = "兄弟戌土";
                response[2] = "子孙申金";
                response[3] = "父母午火世";
                response[4] = "兄弟辰土";
                response[5] = "官鬼寅木";
                response[6] = "妻财子水应";
                break;
            case "雷山小过":
                response[1] = "父母戌土";
                response[2] = "兄弟申金";
                response[3] = "官鬼午火世";
                response[4] = "兄弟申金";
                response[5] = "官鬼午火";
                response[6] = "父母辰土应";
                break;
            case "雷泽归妹":
                response[1] = "父母戌土应";
                response[2] = "兄弟申金";
                response[3] = "官鬼午火";
                response[4] = "父母丑土世";
                response[5] = "妻财卯木";
                response[6] = "官鬼巳火";
                break;
            case "风天小畜":
                response[1] = "兄弟卯木";
                response[2] = "子孙巳火";
                response[3] = "妻财未土应";
                response[4] = "妻财辰土";
                response[5] = "兄弟寅木";
                response[6] = "父母子水世";
                break;
            case "风泽中孚":
                response[1] = "官鬼卯木";
                response[2] = "父母巳火";
                response[3] = "兄弟未土世";
                response[4] = "兄弟丑土";
                response[5] = "官鬼卯木";
                response[6] = "父母巳火应";
                break;
            case "风火家人":
                response[1] = "兄弟卯木";
                response[2] = "子孙巳火应";
                response[3] = "妻财未土";
                response[4] = "父母亥水";
                response[5] = "妻财丑土世";
                response[6] = "兄弟卯木";
                break;
        }
        // A new array is allocated on every call, so a caller may modify the result without
        // affecting later lookups.
        return response;
    }

    /**
     * 把八卦名转成三位的阴阳字符串（1为阳，2为阴），不认识的卦名按乾处理
     */
    public static String hexagramToBits(String hexagram){
        // The characters use the same order as the six-character strings in the finders, 1 for
        // solid and 2 for broken. For example, "震" gives "221" and "艮" gives "122", which are each
        // other's reversal.
        String bits = "";
        switch(hexagram){
            case "兑" :
                bits = "211";
                break;
            case "坎" :
                bits =  "212";
                break;
            case "坤" :
                bits = "222";
                break;
            case "巽" :
                bits = "112";
                break;
            case "离" :
                bits = "121";
                break;
            case "艮" :
                bits = "122";
                break;
            case "震" :
                bits = "221";
                break;
            // Any name without a case ends here as "111", the same as 乾. That includes the result
            // NumberToTrigram gives for numbers outside 1 to 8, so an out-of-range trigram number
            // silently becomes 乾. A null argument throws NullPointerException at the switch
            // instead.
            default:
                bits = "111";
                break;

        }
        // Every branch assigns a three-character value, so two results joined always give six
        // characters, which the finders' slicing needs.
        return bits;
    }

    /**
     * 把1~8的数字转化为八卦中的某个卦名，其他数字返回空串
     */
    public static String NumberToTrigram(int n){
        // Numbering runs 1 乾, 2 兑, 3 离, 4 震, 5 巽, 6 坎, 7 艮, 8 坤. The date path maps a remainder of
        // 0 to 8, so its sums that divide evenly by 8 land on 坤.
        String trigram = "";
        // Zero, negative numbers and numbers above 8 match no case and return the initial value,
        // which hexagramToBits then turns into 乾 by its default branch.
        switch(n){
            case 1:
                trigram ="乾";
                break;
            case 2:
                trigram = "兑";
                break;
            case 3:
                trigram ="离";
                break;
            case 4:
                trigram = "震";
                break;
            case 5:
                trigram ="巽";
                break;
            case 6:
                trigram = "坎";
                break;
            case 7:
                trigram = "艮";
                break;
            case 8:
                trigram = "坤";
                break;
        }
        return trigram;
    }


    /** 功能   :   把地支转变成代表的数字
     *  参数   :   String earthlyBranch 地支
     *  返回值 :   子为1……亥为12，不是地支时返回0
     */
    public static int branchToNumber(String earthlyBranch){
        // Numbering follows the twelve branches from 子, so 午 gives 7 and 亥 gives 12. Any other
        // string, a heavenly stem for example, keeps the initial 0 and adds nothing to the sums in
        // findHexagramByDate.
        int response = 0;
        switch(earthlyBranch){
            case "子":
                response = 1;
                break;
            case "丑":
                response = 2;
                break;
            case "寅":
                response = 3;
                break;
            case "卯":
                response = 4;
                break;
            case "辰":
                response = 5;
                break;
            case "巳":
                response = 6;
                break;
            case "午":
                response = 7;
                break;
            case "未":
                response = 8;
                break;
            case "申":
                response = 9;
                break;
            case "酉":
                response = 10;
                break;
            case "戌":
                response = 11;
                break;
            case "亥":
                response = 12;
                break;
        }
        return response;
    }

    /**
     * 功能: 按上卦数、下卦数和动爻求本卦、互卦、变卦、错卦、综卦、交卦;
     * 参数: FragmentActivity ctx
     *         int upperNum    （上卦）
     *         int lowerNum    （下卦）
     *         int yaoNum      （动爻）
     * 返回: 一个长度为6的数组
     */
    public static Gua64Bean.Data[] findHexagramByNumbers(FragmentActivity ctx
            , int upperNum, int lowerNum, int yaoNum){
        // The slots hold, in order, the main, nuclear, changed, complemented, reversed and
        // trigram-swapped hexagrams. Any slot whose string matches no parsed entry stays null.
        Gua64Bean.Data[] retval = new Gua64Bean.Data[6];
        // Out-of-range numbers are not rejected, so 0 or 9 behave like 1 once hexagramToBits
        // applies its default. For upperNum 2 and lowerNum 1 the names are 兑 and 乾.
        String upperName = NumberToTrigram(upperNum);
        String lowerName = NumberToTrigram(lowerNum);

        // Each part has three characters, so the joined string below always has six and every
        // index up to 6 used later is in range. In the example the parts are "211" and "111",
        // giving "211111".
        String upper = hexagramToBits(upperName);
        String lower = hexagramToBits(lowerName);

        String hexagram = upper + lower;

        // Zero-based characters 1 to 3 and 2 to 4 are the two overlapping inner trigrams, so the
        // outer characters at indices 0 and 5 are dropped. For "211111" this gives "111" + "111",
        // that is "111111".
        String nuclear = hexagram.substring(1,4) + hexagram.substring(2,5);

        String change;

        // yaoNum counts from the end of the string: 1 selects index 5 and 6 selects index 0. A
        // value outside 1 to 6 pushes s or e outside 0..6, and substring then throws
        // StringIndexOutOfBoundsException.
        int s = 6 - yaoNum, e = 7 - yaoNum;
        // 动爻阴阳互换
        if (hexagram.substring(s,e).equals("1")){
            // A solid line becomes broken; anything else, including 2, becomes solid. With yaoNum
            // 1 on "211111", index 5 holds "1", so the flipped character is "2".
            change = "2";
        } else{
            change = "1";
        }
        StringBuilder tmp = new StringBuilder();
        // The helper receives the prefix bounds 0..s and the flipped character, and the tail from
        // index e is appended after it, so the string is assembled left to right around the moving
        // line.
        CommonHelpers.appendSubstring(hexagram, 0, s, tmp, change);

        tmp.append(hexagram.substring(e));
        // The changed string is matched like the others, so if it does not equal any shuzi value,
        // slot 2 stays null.
        String nextGua = tmp.toString();

        String reverseGua = "";
        // Complements every line, so "211111" becomes "122222"; any character other than 1 also
        // becomes 1.
        for(int i = 0; i < 6; i++){
            String thisBit = hexagram.substring(i , i + 1);
            String newBit = thisBit.equals("1") ? "2" : "1";
            reverseGua += newBit;
        }

        String flipGua = "";
        // Walks from index 5 down to 0, reversing the line order, so "211111" becomes "111112".
        for(int i = 5; i >= 0; i--){
            String thisBit = hexagram.substring(i , i + 1);
            flipGua += thisBit;
        }

        // Swapping the three-character halves turns "211" + "111" into "111211".
        String exchangeGua = lower + upper;

        // The asset is read and parsed again on every call with no cache, so repeated lookups
        // repeat both the file read and the parse.
        String hexagramsJson =  AppUtil.readAssetFile(ctx, "wnldb/wnlg64.json");
        Gua64Bean jsonObject = null;
        try {
            // The cast assumes the parser returns a Gua64Bean for that class argument; parse
            // failures go to the catch below.
            jsonObject = (Gua64Bean) JsonParser.getInstance().parse(hexagramsJson, Gua64Bean.class);
           // Each entry is tested against all six strings, so one entry can fill several slots.
           // With main string "111111", for instance, the nuclear string is also "111111" and
           // slots 0 and 1 hold the same entry. If two entries share a shuzi value, the later one
           // wins.
           for (Gua64Bean.Data hex : jsonObject.getData()) {
                if (hex != null){
                    if (hex.getShuzi().equals(hexagram)){
                        retval[0] = hex;
                    }
                    if (hex.getShuzi().equals(nuclear)){
                        retval[1] = hex;
                    }
                    if (hex.getShuzi().equals(nextGua)){
                        retval[2] = hex;
                    }
                    if (hex.getShuzi().equals(reverseGua)){
                        retval[3] = hex;
                    }
                    if (hex.getShuzi().equals(flipGua)){
                        retval[4] = hex;
                    }
                    if (hex.getShuzi().equals(exchangeGua)){
                        retval[5] = hex;
                    }
                }
            }
        } catch (JsonParseException ex) {
            // Wrapping keeps checked exceptions out of the signature, so callers see a parse
            // failure as an unchecked RuntimeException with the parser's exception as its cause.
            throw new RuntimeException(ex);
        }

        return retval;
    }


    /**
     * 根据 年月日时 计算返回 6个卦
     * @param ctx
     * @param year 年
     * @param month 月
     * @param day 日
     * @param hour 时
     * @return 6个卦的集合
     */
    public static Gua64Bean.Data[] findHexagramByDate(FragmentActivity ctx, int year, int month, int day, int hour){
        // Uses the same six-slot layout as findHexagramByNumbers; the three numbers come from the
        // date, then that method's transforms and lookup are repeated step for step.
        Gua64Bean.Data[] retval = new Gua64Bean.Data[6];



        // Minutes and seconds are fixed at 0, so within a day only the hour affects the hour
        // branch used below.
        Solar myCalendar = new Solar(year,month,day,hour,0,0);
        // The lunar year branch, lunar month, lunar day and hour branch taken from this object are
        // the only inputs to the three numbers.
        Lunar myLunarCalendar = myCalendar.getLunar();
        // Worked example: year branch 辰 (5), lunar month 3 and lunar day 10 give (5 + 3 + 10) % 8
        // = 2, which maps to 兑. Math.abs makes a negative month value, which this library returns
        // for leap months, count as its positive number.
        int upperNum = (branchToNumber(myLunarCalendar.getYearZhi()) + Math.abs(myLunarCalendar.getMonth()) + Math.abs(myLunarCalendar.getDay()) ) % 8;
        // A remainder of 0 stands for 8, keeping the result in the 1 to 8 range that
        // NumberToTrigram maps.
        if (upperNum == 0 ){
            upperNum = 8;
        }
        // The lower number adds the hour branch to the same sum. Continuing the example with hour
        // branch 午 (7), (18 + 7) % 8 = 1, which maps to 乾.
        int lowerNum = (branchToNumber(myLunarCalendar.getYearZhi()) + Math.abs(myLunarCalendar.getMonth()) + Math.abs(myLunarCalendar.getDay()) + branchToNumber(myLunarCalendar.getTimeZhi())) % 8;
        if (lowerNum == 0 ){
            lowerNum = 8;
        }

        // The moving line takes the same total modulo 6, with 0 mapped to 6, so it always lies in
        // 1 to 6 and the slicing below cannot go out of range. In the example 25 % 6 = 1, which
        // selects the last character.
        int yaoNum = (branchToNumber(myLunarCalendar.getYearZhi()) + Math.abs(myLunarCalendar.getMonth()) + Math.abs(myLunarCalendar.getDay()) + branchToNumber(myLunarCalendar.getTimeZhi())) % 6;
        if (yaoNum == 0){
            yaoNum = 6;
        }
        String upperName = NumberToTrigram(upperNum);
        String lowerName = NumberToTrigram(lowerNum);

        String upper = hexagramToBits(upperName);
        String lower = hexagramToBits(lowerName);

        // In the example this is "211111", 兑 over 乾.
        String hexagram = upper + lower;

        // The same inner-trigram slicing as the number path; the example gives "111111", so slots
        // 0 and 1 can end up holding entries for different strings.
        String nuclear = hexagram.substring(1,4) + hexagram.substring(2,5);

        String change;

        // In the example yaoNum 1 gives s = 5 and e = 6, and the character there is "1", so the
        // flipped character is "2".
        int s = 6 - yaoNum, e = 7 - yaoNum;
        // 动爻阴阳互换
        if (hexagram.substring(s,e).equals("1")){
            change = "2";
        } else{
            change = "1";
        }
        StringBuilder tmp = new StringBuilder();
        CommonHelpers.appendSubstring(hexagram, 0, s, tmp, change);

        tmp.append(hexagram.substring(e));
        String nextGua = tmp.toString();

        // In the example the complement is "122222".
        String reverseGua = "";
        for(int i = 0; i < 6; i++){
            String thisBit = hexagram.substring(i , i + 1);
            String newBit = thisBit.equals("1") ? "2" : "1";
            reverseGua += newBit;
        }

        // In the example the reversal is "111112".
        String flipGua = "";
        for(int i = 5; i >= 0; i--){
            String thisBit = hexagram.substring(i , i + 1);
            flipGua += thisBit;
        }

        // In the example the swapped halves give "111211".
        String exchangeGua = lower + upper;


        // As in findHexagramByNumbers, the asset is read and parsed again on each call.
        String hexagramsJson =  AppUtil.readAssetFile(ctx, "wnldb/wnlg64.json");
        Gua64Bean jsonObject = null;
        try {
            jsonObject = (Gua64Bean) JsonParser.getInstance().parse(hexagramsJson, Gua64Bean.class);
            for (Gua64Bean.Data hex : jsonObject.getData()) {
                if (hex != null){
                    if (hex.getShuzi().equals(hexagram)){
                        retval[0] = hex;
                    }
                    if (hex.getShuzi().equals(nuclear)){
                        retval[1] = hex;
                    }
                    if (hex.getShuzi().equals(nextGua)){
                        retval[2] = hex;
                    }
                    if (hex.getShuzi().equals(reverseGua)){
                        retval[3] = hex;
                    }
                    if (hex.getShuzi().equals(flipGua)){
                        retval[4] = hex;
                    }
                    if (hex.getShuzi().equals(exchangeGua)){
                        retval[5] = hex;
                    }
                }
            }
        } catch (JsonParseException ex) {
            // Parse failures surface as an unchecked RuntimeException carrying the parser's
            // exception as cause.
            throw new RuntimeException(ex);
        }

        return retval;
    }

    // 本卦、互卦、变卦、错卦、综卦、交卦
    public static Gua64Bean.Data[] findMovingHexagrams(Activity ctx, String upperHexagram, String lowerHexagram, int yaoPos){
        // Unlike the other finders, the trigrams arrive as line strings and are joined directly.
        // There is no number-to-trigram step and so no fallback to 乾.
        Gua64Bean.Data[] retval = new Gua64Bean.Data[6];

        // The joined string needs at least six characters for the slicing below; anything shorter
        // makes substring throw StringIndexOutOfBoundsException.
        String hexagram = CommonHelpers.concat(upperHexagram, lowerHexagram);
        // Same inner-trigram slicing as the other paths. For "221" + "122" the parts are "211" and
        // "112", giving "211112".
        String nuclear = hexagram.substring(1,4) + hexagram.substring(2,5);
        String change;

        // yaoPos follows the same rule as yaoNum: it must be 1 to 6 and is counted from the end of
        // the string.
        int s = 6 - yaoPos, e = 7 - yaoPos;
        // 动爻阴阳互换
        if (hexagram.substring(s,e).equals("1")){
            change = "2";
        } else{
            change = "1";
        }
        StringBuilder tmp = new StringBuilder();
        // Same assembly as in the number path: the prefix bounds and the flipped character go to
        // the helper, then the tail from index e follows.
        CommonHelpers.appendSubstring(hexagram, 0, s, tmp, change);

        tmp.append(hexagram.substring(e));
        String nextGua = tmp.toString();

        // For "221122" the complement is "112211".
        String reverseGua = "";
        for(int i = 0; i < 6; i++){
            String thisBit = hexagram.substring(i , i + 1);
            String newBit = thisBit.equals("1") ? "2" : "1";
            reverseGua += newBit;
        }

        // For "221122" the reversal reads the same as the original, so slots 0 and 4 receive the
        // same entry.
        String flipGua = "";
        for(int i = 5; i >= 0; i--){
            String thisBit = hexagram.substring(i , i + 1);
            flipGua += thisBit;
        }

        // The swap joins the two inputs in the opposite order instead of slicing the combined
        // string.
        String exchangeGua = CommonHelpers.concat(lowerHexagram, upperHexagram);

        // Takes a plain Activity, unlike the two previous finders, and passes it to the same asset
        // reader.
        String hexagramsJson = AppUtil.readAssetFile(ctx, "wnldb/wnlg64.json");
        try {
            Gua64Bean gua64Bean = (Gua64Bean) JsonParser.getInstance().parse(hexagramsJson, Gua64Bean.class);
            // Matching works as in the other finders: every entry is tested against all six
            // strings, and a later duplicate shuzi overwrites an earlier one.
            for (Gua64Bean.Data hex : gua64Bean.getData()) {
                if (hex != null){
                    if (hex.getShuzi().equals(hexagram)){
                        retval[0] = hex;
                    }
                    if (hex.getShuzi().equals(nuclear)){
                        retval[1] = hex;
                    }
                    if (hex.getShuzi().equals(nextGua)){
                        retval[2] = hex;
                    }
                    if (hex.getShuzi().equals(reverseGua)){
                        retval[3] = hex;
                    }
                    if (hex.getShuzi().equals(flipGua)){
                        retval[4] = hex;
                    }
                    if (hex.getShuzi().equals(exchangeGua)){
                        retval[5] = hex;
                    }
                }
            }
        } catch (JsonParseException ex) {
            // Parse failures become an unchecked RuntimeException with the original as cause.
            throw new RuntimeException(ex);
        }

        return retval;
    }


    // 本卦、之卦
    public static Gua64Bean.Data[] findHexagramPair(Activity ctx, String upperMain, String lowerMain, String upperZhi, String lowerZhi){
        // Both pairs are joined the same way as in findMovingHexagrams, so the inputs must use the
        // line-string layout of the asset's shuzi values for any match to occur.
        String mainHexagram = CommonHelpers.concat(upperMain, lowerMain);
        String zhiHexagram = CommonHelpers.concat(upperZhi, lowerZhi);

        // Only slots 0 and 2 are ever written, which puts the second hexagram in the
        // changed-hexagram position the other finders use. Slots 1, 3, 4 and 5 are always null.
        Gua64Bean.Data[] retval = new Gua64Bean.Data[6];

        // The asset is read and parsed on each call, as in the other finders.
        String hexagramsJson = AppUtil.readAssetFile(ctx, "wnldb/wnlg64.json");
        try {
            Gua64Bean gua64Bean = (Gua64Bean) JsonParser.getInstance().parse(hexagramsJson, Gua64Bean.class);
            // If both joined strings are equal, the same entry fills both slot 0 and slot 2; if
            // either matches nothing, its slot stays null.
            for (Gua64Bean.Data hex : gua64Bean.getData()) {
                if (hex != null){
                    if (hex.getShuzi().equals(mainHexagram)){
                        retval[0] = hex;
                    }
                    if (hex.getShuzi().equals(zhiHexagram)){
                        retval[2] = hex;
                    }
                }
            }
        } catch (JsonParseException ex) {
            // Parse failures surface as an unchecked RuntimeException with the original as cause.
            throw new RuntimeException(ex);
        }

        return retval;
    }



    /**
     * A raw HashMap, so get returns Object and callers must cast values to String[]. Keys are
     * two-character stem-branch strings; a key with no entry returns null, and iteration order
     * does not follow the order of the puts below.
     */
    public static final HashMap hexagramTable =  new HashMap<>();
    static {
        // Each value holds three strings: the short hexagram name, the image text for that
        // hexagram, and a page reference for it.
        hexagramTable.put("甲子",new String[] {"坤卦","地势坤，君子以厚德载物","http://www.calendar.example/m/gua64/2.html"});
        hexagramTable.put("戊子",new String[] {"屯卦","云雷，屯；君子以经纶","http://www.calendar.example/m/gua64/3.html"});
        hexagramTable.put("乙巳",new String[] {"需卦","云上于天，需；君子以饮食宴乐","http://www.calendar.example/m/gua64/5.html"});
        hexagramTable.put("辛未",new String[] {"讼卦","天与水违行，讼；君子以作事谋始","http://www.calendar.example/m/gua64/6.html"});
        hexagramTable.put("壬申",new String[] {"师卦","地中有水，师；君子以容民畜众","http://www.calendar.example/m/gua64/7.html"});
        hexagramTable.put("辛亥",new String[] {"比卦","地上有水，比；先王以建万国，亲诸侯","http://www.calendar.example/m/gua64/8.html"});
        hexagramTable.put("丁巳",new String[] {"小畜卦","风行天上，小畜；君子以懿文德","http://www.calendar.example/m/gua64/9.html"});
        hexagramTable.put("戊辰",new String[] {"履卦","上天下泽，履；君子以辨上下，安民志","http://www.calendar.example/m/gua64/10.html"});
        hexagramTable.put("庚辰",new String[] {"泰卦","天地交，泰；后以财成天地之道","http://www.calendar.example/m/gua64/11.html"});
        hexagramTable.put("庚戌",new String[] {"否卦","天地不交，否；君子以俭德辟难","http://www.calendar.example/m/gua64/12.html"});
        hexagramTable.put("壬寅",new String[] {"同人卦","天与火，同人；君子以类族辨物","http://www.calendar.example/m/gua64/13.html"});
        hexagramTable.put("辛巳",new String[] {"大有卦","火在天上，大有；君子以遏恶扬善","http://www.calendar.example/m/gua64/14.html"});
        hexagramTable.put("戊戌",new String[] {"谦卦","地中有山，谦；君子以裒多益寡","http://www.calendar.example/m/gua64/15.html"});
        hexagramTable.put("丁亥",new String[] {"豫卦","雷出地奋，豫；先王以作乐崇德","http://www.calendar.example/m/gua64/16.html"});
        hexagramTable.put("丁丑",new String[] {"随卦","泽中有雷，随；君子以向晦入宴息","http://www.calendar.example/m/gua64/17.html"});
        hexagramTable.put("丁未",new String[] {"蛊卦","山下有风，蛊；君子以振民育德","http://www.calendar.example/m/gua64/18.html"});
        hexagramTable.put("乙卯",new String[] {"临卦","泽上有地，临；君子以教思无穷","http://www.calendar.example/m/gua64/19.html"});
        hexagramTable.put("己亥",new String[] {"观卦","风行地上，观；先王以省方观民设教","http://www.calendar.example/m/gua64/20.html"});
        hexagramTable.put("乙丑",new String[] {"噬磕卦","雷电，噬嗑；先王以明罚敕法","http://www.calendar.example/m/gua64/21.html"});
        hexagramTable.put("癸丑",new String[] {"贲卦","山下有火，贲；君子以明庶政，无敢折狱","http://www.calendar.example/m/gua64/22.html"});
        hexagramTable.put("癸亥",new String[] {"剥卦","山附于地，剥；上以厚下安宅","http://www.calendar.example/m/gua64/23.html"});
        hexagramTable.put("己丑",new String[] {"无妄卦","天下雷行，物与无妄；先王以茂对时育万物","http://www.calendar.example/m/gua64/25.html"});
        hexagramTable.put("壬辰",new String[] {"大畜卦","天在山中，大畜；君子以多识前言往行","http://www.calendar.example/m/gua64/26.html"});
        hexagramTable.put("丙子",new String[] {"颐卦","山下有雷，颐；君子以慎言语，节饮食","http://www.calendar.example/m/gua64/27.html"});
        hexagramTable.put("丙午",new String[] {"大过卦","泽灭木，大过；君子以独立不惧，遁世无闷","http://www.calendar.example/m/gua64/28.html"});
        hexagramTable.put("庚申",new String[] {"坎卦","水洊至，习坎；君子以常德行，习教事","http://www.calendar.example/m/gua64/29.html"});
        hexagramTable.put("庚寅",new String[] {"离卦","明两作，离；大人以继明照于四方","http://www.calendar.example/m/gua64/30.html"});
        hexagramTable.put("丁酉",new String[] {"咸卦","山上有泽，咸；君子以虚受人","http://www.calendar.example/m/gua64/31.html"});
        hexagramTable.put("庚午",new String[] {"恒卦","雷风，恒；君子以立不易方","http://www.calendar.example/m/gua64/32.html"});
        hexagramTable.put("乙酉",new String[] {"遁卦","天下有山，遁；君子以远小人，不恶而严","http://www.calendar.example/m/gua64/33.html"});
        hexagramTable.put("己巳",new String[] {"大壮卦","雷在天上，大壮；君子以非礼弗履","http://www.calendar.example/m/gua64/34.html"});
        hexagramTable.put("乙亥",new String[] {"晋卦","明出地上，晋；君子以自昭明德","http://www.calendar.example/m/gua64/35.html"});
        hexagramTable.put("辛丑",new String[] {"明夷卦","明入地中，明夷；君子以莅众，用晦而明","http://www.calendar.example/m/gua64/36.html"});
        hexagramTable.put("丙寅",new String[] {"家人卦","风自火出，家人；君子以言有物而行有恒","http://www.calendar.example/m/gua64/37.html"});
        hexagramTable.put("甲辰",new String[] {"睽卦","上火下泽，睽；君子以同而异","http://www.calendar.example/m/gua64/38.html"});
        hexagramTable.put("甲戌",new String[] {"蹇卦","山上有水，蹇；君子以反身修德","http://www.calendar.example/m/gua64/39.html"});
        hexagramTable.put("丙申",new String[] {"解卦","雷雨作，解；君子以赦过宥罪","http://www.calendar.example/m/gua64/40.html"});
        hexagramTable.put("丁卯",new String[] {"损卦","山下有泽，损；君子以惩忿窒欲","http://www.calendar.example/m/gua64/41.html"});
        hexagramTable.put("庚子",new String[] {"益卦","风雷，益；君子以见善则迁，有过则改","http://www.calendar.example/m/gua64/42.html"});
        hexagramTable.put("癸巳",new String[] {"夬卦","泽上于天，夬；君子以施禄及下，居德则忌","http://www.calendar.example/m/gua64/43.html"});
        hexagramTable.put("甲午",new String[] {"姤卦","天下有风，姤；后以施命诰四方","http://www.calendar.example/m/gua64/44.html"});
        hexagramTable.put("壬戌",new String[] {"萃卦","泽上于地，萃；君子以除戎器，戒不虞","http://www.calendar.example/m/gua64/45.html"});
        hexagramTable.put("己未",new String[] {"升卦","地中生木，升；君子以顺德，积小以高大","http://www.calendar.example/m/gua64/46.html"});
        hexagramTable.put("癸未",new String[] {"困卦","泽无水，困；君子以致命遂志","http://www.calendar.example/m/gua64/47.html"});
        hexagramTable.put("乙未",new String[] {"井卦","木上有水，井；君子以劳民劝相","http://www.calendar.example/m/gua64/48.html"});
        hexagramTable.put("戊午",new String[] {"鼎卦","木上有火，鼎；君子以正位凝命","http://www.calendar.example/m/gua64/50.html"});
        hexagramTable.put("壬子",new String[] {"震卦","荐雷，震；君子以恐惧修省","http://www.calendar.example/m/gua64/51.html"});
        hexagramTable.put("丙戌",new String[] {"艮卦","兼山，艮；君子以思不出其位","http://www.calendar.example/m/gua64/52.html"});
        hexagramTable.put("癸酉",new String[] {"渐卦","山上有木，渐；君子以居贤德善俗","http://www.calendar.example/m/gua64/53.html"});
        hexagramTable.put("癸卯",new String[] {"归妹卦","泽上有雷，归妹；君子以永终知敝","http://www.calendar.example/m/gua64/54.html"});
        hexagramTable.put("戊寅",new String[] {"丰卦","雷电皆至，丰；君子以折狱致刑","http://www.calendar.example/m/gua64/55.html"});
        hexagramTable.put("己酉",new String[] {"旅卦","山上有火，旅；君子以明慎用刑，而不留狱","http://www.calendar.example/m/gua64/56.html"});
        hexagramTable.put("壬午",new String[] {"巽卦","随风，巽；君子以申命行事","http://www.calendar.example/m/gua64/57.html"});
        hexagramTable.put("丙辰",new String[] {"兑卦","丽泽，兑；君子以朋友讲习","http://www.calendar.example/m/gua64/58.html"});
        hexagramTable.put("戊申",new String[] {"涣卦","风行水上，涣；先王以享于帝立庙","http://www.calendar.example/m/gua64/59.html"});
        hexagramTable.put("己卯",new String[] {"节卦","泽上有水，节；君子以制数度，议德行","http://www.calendar.example/m/gua64/60.html"});
        hexagramTable.put("辛卯",new String[] {"中孚卦","泽上有风，中孚；君子以议狱缓死","http://www.calendar.example/m/gua64/61.html"});
        hexagramTable.put("辛酉",new String[] {"小过卦","山上有雷，小过；君子以行过乎恭，丧过乎哀","http://www.calendar.example/m/gua64/62.html"});
        hexagramTable.put("甲寅",new String[] {"既济卦","水在火上，既济；君子以思患而预防之","http://www.calendar.example/m/gua64/63.html"});
        // The static block runs once when the class is initialized, before any static method or
        // the table itself can be reached, so readers always see it filled.
        hexagramTable.put("甲申",new String[] {"未济卦","火在水上，未济；君子以慎辨物居方","http://www.calendar.example/m/gua64/64.html"});
    }

}

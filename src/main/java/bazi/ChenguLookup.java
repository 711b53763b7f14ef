/*
 * Estimates a person's weight value from the day pillar, lunar month, day and hour of birth, then
 * looks up the matching record in a bundled JSON asset. Each input is turned into a fixed weight
 * by a map or a switch, and the four weights are summed and rounded to one decimal. The rounded
 * sum, as text, is compared with each record's total weight field. The asset is read and parsed
 * again on every call, and nothing is cached between calls.
 */
package bazi;

import android.content.Context;
import android.util.ArrayMap;

import com.galbetia.wnl.model.resp.chengu.ChenguBean;
import com.galbetia.almanac.util.AppUtils;

import java.math.BigDecimal;

import json.JsonParser;

/**
 * Declared abstract with only a static method, so it is used as a namespace and is not
 * instantiated.
 */
public abstract class ChenguLookup {
  /**
   * Sums four table weights and returns the asset record whose total weight equals that sum.
   * Returns null when nothing matches or reading fails. Expects yue 1 to 12 (a leap month, which
   * Lunar gives as -1 to -12, weighs as its month), day 1 to 30 and hour 0 to 23; any other value adds 0.
   */
  public static ChenguBean.ChenguResult findChengu(Context context,
      String day_bz, int yue, int day, int hour) {

    // Maps each day pillar (stem plus branch) to its weight; the map is rebuilt on every call.
    ArrayMap<String, Float> gan = new ArrayMap<>();
    gan.put("甲子", 1.2f);gan.put("丙子", 1.6f);   gan.put("戊子", 1.5f);
    gan.put("庚子", 0.7f);gan.put("壬子", 0.5f);  gan.put("乙丑", 0.9f);
    gan.put("丁丑", 0.8f);gan.put("己丑", 0.7f);  gan.put("辛丑", 0.7f);
    gan.put("癸丑", 0.7f);gan.put("丙寅", 0.6f);  gan.put("戊寅", 0.8f);
    gan.put("庚寅", 0.9f);gan.put("壬寅", 0.9f);  gan.put("甲寅", 1.2f);
    gan.put("丁卯", 0.7f);gan.put("己卯", 1.9f);   gan.put("辛卯", 1.2f);
    gan.put("癸卯", 1.2f);gan.put("乙卯", 0.8f);   gan.put("戊辰", 1.2f);
    gan.put("庚辰", 1.2f);gan.put("壬辰", 1.0f);   gan.put("甲辰", 0.8f);
    gan.put("丙辰", 0.8f);gan.put("己巳", 0.5f);   gan.put("辛巳", 0.6f);
    gan.put("癸巳", 0.7f);gan.put("乙巳", 0.7f);   gan.put("丁巳", 0.6f);
    gan.put("庚午", 0.9f);gan.put("壬午", 0.8f);   gan.put("甲午", 1.5f);
    gan.put("丙午", 1.3f);gan.put("戊午", 1.9f);   gan.put("辛未", 0.8f);
    gan.put("癸未", 0.7f);gan.put("乙未", 0.6f);   gan.put("丁未", 0.5f);
    gan.put("己未", 0.6f);gan.put("壬申", 0.7f);    gan.put("甲申", 0.5f);
    gan.put("丙申", 0.5f);gan.put("戊申", 1.4f);    gan.put("庚申", 0.8f);
    gan.put("癸酉", 0.8f);gan.put("乙酉", 1.5f);    gan.put("丁酉", 1.4f);
    gan.put("己酉", 0.5f);gan.put("辛酉", 1.6f);
    gan.put("甲戌", 1.5f);gan.put("丙戌", 0.6f);    gan.put("戊戌", 1.4f);
    gan.put("庚戌", 0.9f);gan.put("壬戌", 1.0f);    gan.put("乙亥", 0.9f);
    gan.put("丁亥", 1.6f);gan.put("己亥", 0.9f);    gan.put("辛亥", 1.7f);
    gan.put("癸亥", 0.7f);

    double gan_score,day_score,hour_score,month_score,sum_score;

    // day_bz must be one of the map's keys, because the map returns a Float that is unboxed into a
    // double here.
    gan_score = gan.get(day_bz);
    // Math.abs folds a negative leap-month value onto its ordinary month, so -3 and 3 both weigh
    // 1.8.
    switch (Math.abs(yue)) {
      case 1: month_score = 0.6;break;
      case 2: month_score = 0.7;break;
      case 3: month_score = 1.8;break;
      case 4: month_score = 0.9;break;
      case 5: month_score = 0.5;break;
      case 6: month_score = 1.6;break;
      case 7: month_score = 0.9;break;
      case 8: month_score = 1.5;break;
      case 9: month_score = 1.8;break;
      case 10:month_score = 0.8;break;
      case 11:month_score = 0.9;break;
      case 12:month_score = 0.5;break;
      default:month_score = 0;
    }

    switch (day) {
      case 1:  day_score = 0.5;break;
      case 2:  day_score = 1.0;break;
      case 3:  day_score = 0.8;break;
      case 4:  day_score = 1.5;break;
      case 5:  day_score = 1.6;break;
      case 6:  day_score = 1.5;break;
      case 7:  day_score = 0.8;break;
      case 8:  day_score = 1.6;break;
      case 9:  day_score = 0.8;break;
      case 10: day_score = 1.6;break;
      case 11: day_score = 0.9;break;
      case 12: day_score = 1.7;break;
      case 13: day_score = 0.8;break;
      case 14: day_score = 1.7;break;
      case 15: day_score = 1.0;break;
      case 16: day_score = 0.8;break;
      case 17: day_score = 0.9;break;
      case 18: day_score = 1.8;break;
      case 19: day_score = 0.5;break;
      case 20: day_score = 1.5;break;
      case 21: day_score = 1.0;break;
      case 22: day_score = 0.9;break;
      case 23: day_score = 0.8;break;
      case 24: day_score = 0.9;break;
      case 25: day_score = 1.5;break;
      case 26: day_score = 1.8;break;
      case 27: day_score = 0.7;break;
      case 28: day_score = 0.8;break;
      case 29: day_score = 1.6;break;
      case 30: day_score = 0.6;break;

      default:  day_score = 0;
    }

    // Hours share weights in two-hour blocks: 23 goes with 0, and then 1-2, 3-4, up to 21-22, each
    // pair takes one value.
    switch (hour) {
      case 0:  hour_score = 1.6;break;
      case 1:  hour_score = 0.6;break;
      case 2:  hour_score = 0.6;break;
      case 3:  hour_score = 0.7;break;
      case 4:  hour_score = 0.7;break;
      case 5:  hour_score = 1.0;break;
      case 6:  hour_score = 1.0;break;
      case 7:  hour_score = 0.9;break;
      case 8:  hour_score = 0.9;break;
      case 9:  hour_score = 1.6;break;
      case 10: hour_score = 1.6;break;
      case 11: hour_score = 1.0;break;
      case 12: hour_score = 1.0;break;
      case 13: hour_score = 0.8;break;
      case 14: hour_score = 0.8;break;
      case 15: hour_score = 0.8;break;
      case 16: hour_score = 0.8;break;
      case 17: hour_score = 0.9;break;
      case 18: hour_score = 0.9;break;
      case 19: hour_score = 0.6;break;
      case 20: hour_score = 0.6;break;
      case 21: hour_score = 0.6;break;
      case 22: hour_score = 0.6;break;
      case 23: hour_score = 1.6;break;
      default: hour_score = 0;
    }

    // The map's float weights carry binary error when widened, so 甲子 (1.2f) + month 1 (0.6) + day
    // 1 (0.5) + hour 0 (1.6) gives about 3.9000000477.
    sum_score = gan_score+month_score+day_score+hour_score;
    // Rounding HALF_UP to one decimal removes that error, giving 3.9, so the string built from it
    // matches a record's text.
    sum_score = new BigDecimal(sum_score).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();

    //提取数据库查询结果
    String data = AppUtils.readAssetText(context,"wnldb/wnlcg/wnl_cg.json");
    ChenguBean.ChenguResult chengu = null;
    try {
      // The whole RECORDS array is parsed from the asset text; a null bean or a null list leaves
      // the result null.
      ChenguBean chenguBean = (ChenguBean) JsonParser.getInstance().fromJson(data,ChenguBean.class);
        if (chenguBean != null && chenguBean.getRECORDS() != null) {
          // 取最后一个匹配的记录
          for (ChenguBean.ChenguResult item : chenguBean.getRECORDS()) {
            // The record must hold the exact text Java prints for the double, such as "3.9" or
            // "4.0" for a whole sum. There is no break, so when several records match, the last
            // one wins.
            if (item.getTotalweight().equals(""+sum_score)) {
              chengu = item;
            }
          }
        }
    } catch (Exception e) {
      // A parse failure is only logged, and the method then returns null.
      e.printStackTrace();
    }

    return chengu;
  }

}

/*
 * Receives the hexagram list loaded for the share dialog. When the dialog's day ganzhi matches an
 * entry, it fills the dialog's zodiac, direction and lucky-number texts. The constructor captures
 * the dialog, its activity and the ganzhi string to match. onSuccess reads the dialog's lunarDate
 * and eightChar, so those must be set before the request completes. Errors are ignored, leaving
 * the texts untouched.
 */
package app.ui4;

import android.app.Activity;
import android.widget.TextView;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.model.Gua64Bean;
import app.compat2.CompatUtils;
import callback.ResultCallback;
import error.ErrorInfo;
import app.camera.CommonHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class GuaDataCallback implements ResultCallback {
    public final ShareDialog3 owner;
    public final Activity activity;
    /**
     * Day ganzhi compared with each entry's getGanzhi(); only exact string equality counts as a
     * match.
     */
    public final String ganzhi;

    public GuaDataCallback(ShareDialog3 owner, Activity activity, String ganzhi) {
        this.owner = owner;
        this.activity = activity;
        this.ganzhi = ganzhi;
    }

    @Override
    public final void onSuccess(Object o) {
        label4:
        {
            // Skips all UI work when there is no activity or it is finishing, so no text is set on
            // a closing screen.
            if (activity == null || activity.isFinishing()) break label4;
            Gua64Bean bean = (Gua64Bean) o;
            if (bean == null) break label4;
            ArrayList<Gua64Bean.Data> data = bean.getData();
            // Nothing is shown unless the list is non-empty and shouldShowWarning() is true;
            // otherwise the dialog keeps its current text.
            if (data != null && data.size() > 0 && TimeAndVipUtil.shouldShowWarning()) {
                // only the first entry matching the day's ganzhi is used
                for (Gua64Bean.Data d : data) {
                    String str = d.getGanzhi();
                    // The match only decides whether to fill the texts; everything written below
                    // comes from the dialog's own dates, not from the matched entry's other data.
                    if (str.equals(ganzhi)) {
                        ShareDialog3 owner1 = owner;
                        ArrayList<String> list = ShareDialog3.getZodiacTaboos(owner1.lunarDate.getDayShengXiao());
                        String day = owner1.eightChar.getDay();
                        // The lookup key is the first character of the day pillar from eightChar,
                        // its heavenly stem, and the returned map supplies the 喜神 and 财神 direction
                        // values.
                        LinkedHashMap<String, String> map = CompatUtils.lookupTable(day.substring(0, 1));
                        // The zodiac text uses list entries 0, 1 and 2, taken from the taboo list
                        // for the day's shengxiao.
                        if (list.size() > 1) {
                            String shengXiaoText = "<font color=\"#d04040\">特吉生肖：</font>" + list.get(0)
                                    + "<br><font color=\"#d04040\">次吉生肖：</font>" + list.get(1)
                                    + "<br><font color=\"#417505\">需要注意：</font>" + list.get(2);
                            owner1.shengXiaoText.setText(AppUtils.fromHtml(shengXiaoText));
                            String s2 = map.get("喜神");
                            TextView textView = owner1.caiShengText;
                            String wuXing0 = owner1.eightChar.getDayWuXing();
                            // getDayWuXing gives one element for the stem and one for the branch;
                            // substring(1, 2) keeps the second, e.g. "木水" gives "水".
                            String wuXing = wuXing0.substring(1, 2);
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("<font color=\"#d04040\">喜神方位：</font>");
                            sb2.append(s2);
                            sb2.append("方<br><font color=\"#f69f2f\">财神方位：</font>");
                            sb2.append(map.get("财神"));
                            sb2.append("方<br><font color=\"#393939\">幸运数字：</font>");
                            String val;
                            // Maps the element to a pair of lucky digits, e.g. 水 gives "3、8"; any
                            // other value leaves the lucky-number line empty after its label.
                            switch (wuXing) {
                                case "金":
                                    val = "1、6";
                                    break;
                                case "木":
                                    val = "2、7";
                                    break;
                                case "水":
                                    val = "3、8";
                                    break;
                                case "火":
                                    val = "0、5";
                                    break;
                                case "土":
                                    val = "4、9";
                                    break;
                                default:
                                    val = "";
                                    break;
                            }
                            sb2.append(val);
                            textView.setText(AppUtils.fromHtml(sb2.toString()));
                            CommonHelpers.appendTwoAndSetText(new StringBuilder(), owner1.yiText, "", owner1.yiListText);
                            CommonHelpers.appendTwoAndSetText(new StringBuilder(), owner1.jiText, "", owner1.jiListText);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
    }
}

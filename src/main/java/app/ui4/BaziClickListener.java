/*
 * Switches the tabs of a BaziRelationDialog and fills its kinship and social tabs from the chart's
 * ten gods. Each click first marks the matching tab button selected. It then either hands the 干支
 * tab back to the dialog or toggles the dialog's row layouts itself. For the 六亲 and 社会 tabs it
 * reads one stem god and one branch god per pillar from the dialog's EightChar and shows them in
 * the ten-god rows. It then maps each god through kin or social into that tab's top and bottom
 * rows.
 */
package app.ui4;

import android.view.View;
import android.widget.TextView;

import com.nlf.calendar.EightChar;

import java.util.List;

/**
 * The tab buttons and the close view of {@link BaziRelationDialog}. Codes: 0 干支 (stem and branch
 * relations, built by the dialog's fillContent), 1 宫位 (the four pillars as palaces), 2 六亲
 * (kin read from the ten gods, by gender), 3 社会 (social roles read from the ten gods), 4 close.
 */
public final class BaziClickListener implements View.OnClickListener {
    public final BaziRelationDialog dialog;
    public final int code;

    public BaziClickListener(BaziRelationDialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        BaziRelationDialog d = dialog;
        // Close returns before any selection change, so the tab that was open stays marked.
        if (code == 4) {
            d.dismiss();
            return;
        }
        // Exactly one button ends up selected for codes 0 to 3; any other code except 4 leaves
        // none selected.
        d.ganzhiButton.setSelected(code == 0);
        d.gongweiButton.setSelected(code == 1);
        d.liuqinButton.setSelected(code == 2);
        d.shehuiButton.setSelected(code == 3);
        // The 干支 tab is rebuilt by the dialog itself, so the visibility work below is skipped for
        // it.
        if (code == 0) {
            d.fillContent();
            return;
        }
        // Every other tab hides the relation lists and shows its own rows.
        d.ganzhiLayout.setVisibility(View.GONE);
        d.tianganScroll.setVisibility(View.GONE);
        d.diZhiScroll.setVisibility(View.GONE);
        // Code 1 shows only the palace rows; codes 2 and 3 each show their own pair of rows plus
        // the shared ten-god pair.
        d.gongweiScroll.setVisibility(code == 1 ? View.VISIBLE : View.GONE);
        d.sizhuGongweiTopLayout.setVisibility(code == 1 ? View.VISIBLE : View.GONE);
        d.sizhuQinshuTopLayout.setVisibility(code == 2 ? View.VISIBLE : View.GONE);
        d.qinshuBottomLayout.setVisibility(code == 2 ? View.VISIBLE : View.GONE);
        d.shehuiTopLayout.setVisibility(code == 3 ? View.VISIBLE : View.GONE);
        d.shehuiBottomLayout.setVisibility(code == 3 ? View.VISIBLE : View.GONE);
        boolean tenGods = code == 2 || code == 3;
        d.shishengTopLayout.setVisibility(tenGods ? View.VISIBLE : View.GONE);
        d.shishengBottomLayout.setVisibility(tenGods ? View.VISIBLE : View.GONE);
        // The 宫位 tab sets no text here; it only changes visibility.
        if (!tenGods) {
            return;
        }
        EightChar bazi = d.bazi;
        // The day stem is the chart's own, so its slot holds the literal 日主, which both kin and
        // social map to 自己.
        String[] ganGods = {bazi.getYearShiShenGan(), bazi.getMonthShiShenGan(), "日主", bazi.getTimeShiShenGan()};
        // Branches use only their main qi's god: a god list of [正财, 七杀] shows 正财, and a null or
        // empty list shows an empty cell.
        String[] zhiGods = {mainQi(bazi.getYearShiShenZhi()), mainQi(bazi.getMonthShiShenZhi()),
                mainQi(bazi.getDayShiShenZhi()), mainQi(bazi.getTimeShiShenZhi())};
        set(new TextView[]{d.shishengNianTop, d.shishengYueTop, d.shishengRiTop, d.shishengTimeTop}, ganGods);
        set(new TextView[]{d.shishengNianBottom, d.shishengYueBottom, d.shishengRiBottom, d.shishengTimeBottom}, zhiGods);
        // Any gender text other than 女 or 0, including null, counts as male.
        boolean male = !"女".equals(d.gender) && !"0".equals(d.gender);
        String[] top = new String[4];
        String[] bottom = new String[4];
        for (int i = 0; i < 4; i++) {
            // Top rows come from stem gods and bottom rows from branch gods, pillar by pillar. For
            // example, a year stem god of 正财 gives 妻子 under code 2 in a male chart, and 员工 under
            // code 3.
            top[i] = code == 2 ? kin(ganGods[i], male) : social(ganGods[i]);
            bottom[i] = code == 2 ? kin(zhiGods[i], male) : social(zhiGods[i]);
        }
        if (code == 2) {
            set(new TextView[]{d.qinshuNianTop, d.qinshuYueTop, d.qinshuRiTop, d.qinshuTimeTop}, top);
            set(new TextView[]{d.qinshuNianBottom, d.qinshuYueBottom, d.qinshuRiBottom, d.qinshuTimeBottom}, bottom);
        } else {
            set(new TextView[]{d.shehuiNianTop, d.shehuiYueTop, d.shehuiRiTop, d.shehuiTimeTop}, top);
            set(new TextView[]{d.shehuiNianBottom, d.shehuiYueBottom, d.shehuiRiBottom, d.shehuiTimeBottom}, bottom);
        }
    }

    /**
     * Views and texts are matched by index, so texts needs at least as many entries as views; a
     * null view is skipped without shifting the others.
     */
    private static void set(TextView[] views, String[] texts) {
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                views[i].setText(texts[i]);
            }
        }
    }

    /** The ten god of a branch's main qi (the first hidden stem). */
    private static String mainQi(List<String> gods) {
        return gods == null || gods.isEmpty() ? "" : gods.get(0);
    }

    /** The kin a ten god stands for in a male or female chart. */
    public static String kin(String god, boolean male) {
        // Null and any unknown god map to an empty string, so the cell is cleared rather than left
        // holding its old text.
        if (god == null) {
            return "";
        }
        switch (god) {
            case "日主":
                return "自己";
            // Only some gods depend on gender; 日主, 偏财, 正印 and 偏印 give the same kin for both. For
            // example, 食神 gives 孙女 for a male chart and 女儿 for a female one.
            case "比肩":
                return male ? "兄弟" : "姐妹";
            case "劫财":
                return male ? "姐妹" : "兄弟";
            case "食神":
                return male ? "孙女" : "女儿";
            case "伤官":
                return male ? "祖母" : "儿子";
            case "正财":
                return male ? "妻子" : "婆婆";
            case "偏财":
                return "父亲";
            case "正官":
                return male ? "女儿" : "丈夫";
            case "七杀":
                return male ? "儿子" : "情人";
            case "正印":
                return "母亲";
            case "偏印":
                return "继母";
            default:
                return "";
        }
    }

    /** The social role a ten god stands for. */
    public static String social(String god) {
        if (god == null) {
            return "";
        }
        // Unlike kin, the social reading takes no gender, so both charts get the same role.
        switch (god) {
            case "日主":
                return "自己";
            case "比肩":
                return "朋友";
            case "劫财":
                return "对手";
            case "食神":
                return "学生";
            case "伤官":
                return "下属";
            case "正财":
                return "员工";
            case "偏财":
                return "客户";
            case "正官":
                return "上司";
            case "七杀":
                return "权威";
            case "正印":
                return "老师";
            case "偏印":
                return "师父";
            default:
                return "";
        }
    }
}

/*
 * Builds a dialog, asking for full width and bottom gravity, that shows the bazi chart of an
 * EightChar in views made in code, and fills the 干支 tab at once. A tab bar sits over a scroll view
 * with three parts: the 干支 table and detail lines, a result table whose header and palace rows are
 * fixed while six ten-god, kin and social rows start hidden, and a palace chart image. The public
 * fields expose these parts so they can be toggled and filled from outside. fillContent hides the
 * result table and image and redraws the 干支 part, so calling it again returns to that tab.
 */
package app.ui4;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nlf.calendar.EightChar;

import java.util.List;

import app.base.BaseDialog;

/**
 * The bazi chart sheet of a birth moment: four tabs (干支, 宫位, 六亲, 社会) over the four pillars
 * (year, month, day, hour). {@link TabClickListener} switches the tabs (actions 0 to 3) and
 * closes the sheet (any other action); this class builds the views and fills the 干支 tab.
 * {@link #relationKey} picks the reading of the ten gods for kinship and society (the gender
 * text, "男" or "女", as {@code StringLookup.mapValue} expects).
 */
public final class ChartFragment extends BaseDialog {

    /**
     * Column headers in year, month, day, hour order; every row built here keeps that order after
     * its title cell.
     */
    private static final String[] PILLARS = {"年柱", "月柱", "日柱", "时柱"};
    /**
     * Palace names per pillar, shown as the fixed 宫位 row of the result table.
     */
    private static final String[] PALACES = {"祖上宫", "父母兄弟宫", "夫妻宫", "子女宫"};

    public final EightChar eightChar;
    public final String relationKey;

    /**
     * Tab buttons whose selected state marks the open tab; fillContent resets them.
     */
    public TextView ganzhiButton, gongweiButton, liuqinButton, shehuiButton;
    /** The 干支 tab: one row per pillar (contentContainer) and the detail rows (detailContainer). */
    public LinearLayout contentLayout, detailLayout, contentContainer, detailContainer;
    /** The table of the other tabs; each of its rows is shown or hidden by the tab. */
    public LinearLayout resultLayout, gongweiLayout;
    /**
     * Result-table rows hidden at build time; a tab shows only the ones it needs.
     */
    public LinearLayout shiShenGanLayout, shiShenZhiLayout;
    public LinearLayout liuqinGanLayout, liuqinZhiLayout;
    public LinearLayout shehuiGanLayout, shehuiZhiLayout;
    public LinearLayout gongweiChartLayout;
    public ImageView gongweiChartImage;
    /**
     * One cell per pillar, created empty; nothing in this class writes them.
     */
    public TextView yearShiShenGanView, monthShiShenGanView, dayShiShenGanView, timeShiShenGanView;
    public TextView yearShiShenZhiView, monthShiShenZhiView, dayShiShenZhiView, timeShiShenZhiView;
    public TextView yearLiuqinGanView, monthLiuqinGanView, dayLiuqinGanView, timeLiuqinGanView;
    public TextView yearLiuqinZhiView, monthLiuqinZhiView, dayLiuqinZhiView, timeLiuqinZhiView;
    public TextView yearShehuiGanView, monthShehuiGanView, dayShehuiGanView, timeShehuiGanView;
    public TextView yearShehuiZhiView, monthShehuiZhiView, dayShehuiZhiView, timeShehuiZhiView;

    public ChartFragment(Activity activity, EightChar eightChar, String relationKey) {
        super(activity);
        this.eightChar = eightChar;
        // A null key becomes the empty string, so readers of relationKey need no null check.
        this.relationKey = relationKey == null ? "" : relationKey;
        // Views must exist before fillContent, which writes into the containers and buttons that
        // buildViews assigns.
        setContentView(buildViews());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setGravity(Gravity.BOTTOM);
        fillContent();
    }

    private View buildViews() {
        LinearLayout root = vertical();
        LinearLayout tabs = horizontal();
        ganzhiButton = tab(tabs, "干支", 0);
        gongweiButton = tab(tabs, "宫位", 1);
        liuqinButton = tab(tabs, "六亲", 2);
        shehuiButton = tab(tabs, "社会", 3);
        // The close tab is built like the others but with action 4, outside the 0 to 3 tab range.
        TextView close = tab(tabs, "关闭", 4);
        // The close tab is reset so it never shows as selected.
        close.setSelected(false);
        root.addView(tabs);

        LinearLayout body = vertical();
        contentLayout = vertical();
        contentContainer = vertical();
        contentLayout.addView(contentContainer);
        body.addView(contentLayout);
        detailLayout = vertical();
        detailContainer = vertical();
        detailLayout.addView(detailContainer);
        body.addView(detailLayout);

        // The result table starts visible, but fillContent hides it before the constructor
        // returns.
        resultLayout = vertical();
        resultLayout.addView(row("", PILLARS));
        gongweiLayout = row("宫位", PALACES);
        resultLayout.addView(gongweiLayout);
        shiShenGanLayout = horizontal();
        TextView[] v = cells(shiShenGanLayout, "十神(干)");
        yearShiShenGanView = v[0]; monthShiShenGanView = v[1]; dayShiShenGanView = v[2]; timeShiShenGanView = v[3];
        shiShenZhiLayout = horizontal();
        v = cells(shiShenZhiLayout, "十神(支)");
        yearShiShenZhiView = v[0]; monthShiShenZhiView = v[1]; dayShiShenZhiView = v[2]; timeShiShenZhiView = v[3];
        liuqinGanLayout = horizontal();
        v = cells(liuqinGanLayout, "六亲(干)");
        yearLiuqinGanView = v[0]; monthLiuqinGanView = v[1]; dayLiuqinGanView = v[2]; timeLiuqinGanView = v[3];
        liuqinZhiLayout = horizontal();
        v = cells(liuqinZhiLayout, "六亲(支)");
        yearLiuqinZhiView = v[0]; monthLiuqinZhiView = v[1]; dayLiuqinZhiView = v[2]; timeLiuqinZhiView = v[3];
        shehuiGanLayout = horizontal();
        v = cells(shehuiGanLayout, "社会(干)");
        yearShehuiGanView = v[0]; monthShehuiGanView = v[1]; dayShehuiGanView = v[2]; timeShehuiGanView = v[3];
        shehuiZhiLayout = horizontal();
        v = cells(shehuiZhiLayout, "社会(支)");
        yearShehuiZhiView = v[0]; monthShehuiZhiView = v[1]; dayShehuiZhiView = v[2]; timeShehuiZhiView = v[3];
        // The six ten-god, kin and social rows are hidden and appended after the header and palace
        // rows, so the table first shows just those two rows.
        for (LinearLayout l : new LinearLayout[]{shiShenGanLayout, shiShenZhiLayout, liuqinGanLayout,
                liuqinZhiLayout, shehuiGanLayout, shehuiZhiLayout}) {
            l.setVisibility(View.GONE);
            resultLayout.addView(l);
        }
        body.addView(resultLayout);

        gongweiChartLayout = vertical();
        gongweiChartImage = new ImageView(context);
        // FIT_XY stretches the image's picture to fill the view, ignoring its aspect ratio.
        gongweiChartImage.setScaleType(ImageView.ScaleType.FIT_XY);
        gongweiChartLayout.addView(gongweiChartImage);
        body.addView(gongweiChartLayout);

        // Only the body scrolls; the tab bar stays fixed above it.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(body);
        root.addView(scroll);
        root.setBackgroundColor(0xFFFFFFFF);
        return root;
    }

    /**
     * The 干支 tab: a row per pillar with its stem and branch, 纳音, hidden stems and the
     * 十二长生 stage, then the detail rows (旬, 旬空, 胎元, 命宫, 身宫).
     */
    public void fillContent() {
        EightChar ec = this.eightChar;
        gongweiChartLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        // Clearing both containers first makes repeated calls replace the rows instead of stacking
        // copies.
        contentContainer.removeAllViews();
        detailContainer.removeAllViews();
        contentLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.VISIBLE);
        contentContainer.addView(row("", PILLARS));
        // Each row's getters follow pillar order, matching the PILLARS header above them.
        contentContainer.addView(row("干支", new String[]{ec.getYear(), ec.getMonth(), ec.getDay(), ec.getTime()}));
        contentContainer.addView(row("纳音", new String[]{ec.getYearNaYin(), ec.getMonthNaYin(), ec.getDayNaYin(), ec.getTimeNaYin()}));
        // A branch's hidden stems go one per line in a single cell; a list of three stems gives a
        // three-line cell.
        contentContainer.addView(row("藏干", new String[]{join(ec.getYearHideGan()), join(ec.getMonthHideGan()),
                join(ec.getDayHideGan()), join(ec.getTimeHideGan())}));
        contentContainer.addView(row("五行", new String[]{ec.getYearWuXing(), ec.getMonthWuXing(), ec.getDayWuXing(), ec.getTimeWuXing()}));
        contentContainer.addView(row("长生", new String[]{ec.getYearDiShi(), ec.getMonthDiShi(), ec.getDayDiShi(), ec.getTimeDiShi()}));
        detailContainer.addView(line("旬：" + ec.getYearXun() + "  " + ec.getMonthXun() + "  " + ec.getDayXun() + "  " + ec.getTimeXun()));
        detailContainer.addView(line("旬空：" + ec.getYearXunKong() + "  " + ec.getMonthXunKong() + "  " + ec.getDayXunKong() + "  " + ec.getTimeXunKong()));
        // 胎元, 命宫 and 身宫 are single values for the whole chart, each followed by its 纳音 in
        // full-width brackets.
        detailContainer.addView(line("胎元：" + ec.getTaiYuan() + "（" + ec.getTaiYuanNaYin() + "）"));
        detailContainer.addView(line("命宫：" + ec.getMingGong() + "（" + ec.getMingGongNaYin() + "）"));
        detailContainer.addView(line("身宫：" + ec.getShenGong() + "（" + ec.getShenGongNaYin() + "）"));
        // Resets the tab buttons so 干支 is marked even when this is called while another tab is
        // open.
        ganzhiButton.setSelected(true);
        gongweiButton.setSelected(false);
        liuqinButton.setSelected(false);
        shehuiButton.setSelected(false);
    }

    private static String join(List<String> items) {
        // An empty list gives an empty string, leaving the cell blank.
        return String.join("\n", items);
    }

    private LinearLayout vertical() {
        LinearLayout l = new LinearLayout(context);
        l.setOrientation(LinearLayout.VERTICAL);
        return l;
    }

    private LinearLayout horizontal() {
        LinearLayout l = new LinearLayout(context);
        l.setOrientation(LinearLayout.HORIZONTAL);
        return l;
    }

    private TextView tab(LinearLayout bar, String label, int action) {
        TextView t = cell(label);
        t.setOnClickListener(new TabClickListener(this, action));
        bar.addView(t);
        return t;
    }

    private TextView cell(String text) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setPadding(8, 12, 8, 12);
        // Zero width with weight 1 shares a row's width equally, so a title cell and four pillar
        // cells each take a fifth.
        t.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return t;
    }

    private TextView line(String text) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setPadding(16, 8, 16, 8);
        return t;
    }

    /**
     * A title cell comes first, then one cell per value, so values needs four entries to line up
     * under PILLARS.
     */
    private LinearLayout row(String title, String[] values) {
        LinearLayout l = horizontal();
        l.addView(cell(title));
        for (String s : values) {
            l.addView(cell(s));
        }
        return l;
    }

    /** A row with a title cell and four empty pillar cells, returned in pillar order. */
    private TextView[] cells(LinearLayout row, String title) {
        // The title cell is added but not returned, so index 0 of the result is the year pillar.
        row.addView(cell(title));
        TextView[] out = new TextView[4];
        for (int i = 0; i < 4; i++) {
            out[i] = cell("");
            row.addView(out[i]);
        }
        return out;
    }
}

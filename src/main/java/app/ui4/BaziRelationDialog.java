/*
 * Shows a bottom-sheet dialog for an EightChar chart. The constructor binds every view from
 * dialog_bazi_guanxi, writes the four stems and four branches into their text views, selects the
 * ganzhi button and calls fillContent. fillContent sets up the ganzhi state: it shows the stem and
 * branch lists, hides the gongwei image and every top and bottom row, and fills each list with one
 * GanZhiItemView per string that StringLookup returns. The four tab buttons and the close text
 * each get a BaziClickListener that holds this dialog and its own index.
 */
package app.ui4;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.h0_2;

import app.base.BaseDialog;

import com.jolky.magicasakurax.widgets.TintButton;
import com.nlf.calendar.EightChar;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

import text.lookup.StringLookup;
import widget.GanZhiItemView;

public final class BaziRelationDialog extends BaseDialog implements View.OnClickListener {
    public final TintButton ganzhiButton;
    public final TintButton gongweiButton;
    public final TintButton liuqinButton;
    public final TintButton shehuiButton;
    public final TextView closeView;
    public final LinearLayout ganzhiLayout;
    public final NestedScrollView tianganScroll;
    public final LinearLayout tianganLayout;
    /**
     * Row groups above the stem row. fillContent hides all of them, and each qinshu, shehui and
     * shisheng group holds one text view per pillar: Nian, Yue, Ri and Time.
     */
    public final LinearLayout sizhuGongweiTopLayout;
    public final LinearLayout sizhuQinshuTopLayout;
    public final TextView qinshuNianTop;
    public final TextView qinshuYueTop;

    public final TextView qinshuRiTop;
    public final TextView qinshuTimeTop;
    public final LinearLayout shehuiTopLayout;
    public final TextView shehuiNianTop;
    public final TextView shehuiYueTop;
    public final TextView shehuiRiTop;
    public final TextView shehuiTimeTop;
    public final LinearLayout shishengTopLayout;
    public final TextView shishengNianTop;
    public final TextView shishengYueTop;
    public final TextView shishengRiTop;
    public final TextView shishengTimeTop;
    /**
     * Stem texts for the four pillars in year, month, day, hour order, followed by the matching
     * branch texts. Both rows are set once in the constructor, and fillContent never changes them.
     */
    public final TextView yearGanView;
    public final TextView monthGanView;
    public final TextView dayGanView;
    public final TextView timeGanView;
    public final TextView yearZhiView;
    public final TextView monthZhiView;
    public final TextView dayZhiView;
    public final TextView timeZhiView;
    /**
     * Row groups below the branch row, matching the top groups. fillContent hides all three.
     */
    public final LinearLayout shishengBottomLayout;
    public final TextView shishengNianBottom;
    public final TextView shishengYueBottom;
    public final TextView shishengRiBottom;
    public final TextView shishengTimeBottom;
    public final LinearLayout shehuiBottomLayout;
    public final TextView shehuiNianBottom;
    public final TextView shehuiYueBottom;
    public final TextView shehuiRiBottom;
    public final TextView shehuiTimeBottom;
    public final LinearLayout qinshuBottomLayout;
    public final TextView qinshuNianBottom;
    public final TextView qinshuYueBottom;
    public final TextView qinshuRiBottom;
    public final TextView qinshuTimeBottom;
    public final LinearLayout diZhiLayout;
    public final NestedScrollView gongweiScroll;
    public final ImageView gongweiImage;
    /**
     * Defaults to 男, but the constructor always overwrites it with its argument, so a null
     * argument leaves it null.
     */
    public String gender = "男";
    public final NestedScrollView diZhiScroll;

    /**
     * Chart read by the constructor and by fillContent. Each stem and branch is fetched from it
     * again every time it is used rather than being cached.
     */
    public final EightChar bazi;

    /**
     * Every view must be found before fillContent runs, because fillContent changes the visibility
     * of these layouts and scroll views and adds rows to tianganLayout and diZhiLayout.
     */
    public BaziRelationDialog(FragmentActivity activity, EightChar eightChar, String gender) {
        super(activity);
        setContentLayout(R.layout.dialog_bazi_guanxi);
        setAnimationStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        setWidth(AppUtils.getScreenWidth(activity));
        // Height is six sevenths of the display height with integer division, so a 2400 px display
        // gives 14400 / 7 = 2057 px.
        setHeight(AppUtils.getDisplayMetrics(activity).heightPixels * 6 / 7);
        this.ganzhiButton = (TintButton) findView(R.id.btnGanzhi);
        this.gongweiButton = (TintButton) findView(R.id.btnGongwei);
        this.liuqinButton = (TintButton) findView(R.id.btnLiuqin);
        this.shehuiButton = (TintButton) findView(R.id.btnShehui);
        this.closeView = (TextView) findView(R.id.tv_close);
        this.ganzhiLayout = (LinearLayout) findView(R.id.llGanzhi);
        this.tianganScroll = (NestedScrollView) findView(R.id.svTianGan);
        this.tianganLayout = (LinearLayout) findView(R.id.llTianGan);
        LinearLayout linearLayout = (LinearLayout) findView(R.id.llSizhu);
        this.sizhuGongweiTopLayout = (LinearLayout) findView(R.id.llSizhuGongweiTop);
        this.sizhuQinshuTopLayout = (LinearLayout) findView(R.id.llSizhuQinshuTop);
        this.qinshuNianTop = (TextView) findView(R.id.tvQinshuNianTop);
        this.qinshuYueTop = (TextView) findView(R.id.tvQinshuYueTop);
        this.qinshuRiTop = (TextView) findView(R.id.tvQinshuRiTop);
        this.qinshuTimeTop = (TextView) findView(R.id.tvQinshuTimeTop);
        this.shehuiTopLayout = (LinearLayout) findView(R.id.llSizhuShehuiTop);
        this.shehuiNianTop = (TextView) findView(R.id.tvShehuiNianTop);
        this.shehuiYueTop = (TextView) findView(R.id.tvShehuiYueTop);
        this.shehuiRiTop = (TextView) findView(R.id.tvShehuiRiTop);
        this.shehuiTimeTop = (TextView) findView(R.id.tvShehuiTimeTop);
        this.shishengTopLayout = (LinearLayout) findView(R.id.llSizhuShishengTop);
        this.shishengNianTop = (TextView) findView(R.id.tvShishengNianTop);
        this.shishengYueTop = (TextView) findView(R.id.tvShishengYueTop);
        this.shishengRiTop = (TextView) findView(R.id.tvShishengRiTop);
        this.shishengTimeTop = (TextView) findView(R.id.tvShishengTimeTop);
        this.yearGanView = (TextView) findView(R.id.tvNianGan);
        this.monthGanView = (TextView) findView(R.id.tvYueGan);
        this.dayGanView = (TextView) findView(R.id.tvDayGan);
        this.timeGanView = (TextView) findView(R.id.tvTimeGan);
        this.yearZhiView = (TextView) findView(R.id.tvNianZhi);
        this.monthZhiView = (TextView) findView(R.id.tvYueZhi);
        this.dayZhiView = (TextView) findView(R.id.tvDayZhi);
        this.timeZhiView = (TextView) findView(R.id.tvTimeZhi);
        this.shishengBottomLayout = (LinearLayout) findView(R.id.llSizhuShishengBottom);
        this.shishengNianBottom = (TextView) findView(R.id.tvShishengNianBottom);
        this.shishengYueBottom = (TextView) findView(R.id.tvShishengYueBottom);
        this.shishengRiBottom = (TextView) findView(R.id.tvShishengRiBottom);
        this.shishengTimeBottom = (TextView) findView(R.id.tvShishengTimeBottom);
        this.shehuiBottomLayout = (LinearLayout) findView(R.id.llSizhuShehuiBottom);
        this.shehuiNianBottom = (TextView) findView(R.id.tvShehuiNianBottom);
        this.shehuiYueBottom = (TextView) findView(R.id.tvShehuiYueBottom);
        this.shehuiRiBottom = (TextView) findView(R.id.tvShehuiRiBottom);
        this.shehuiTimeBottom = (TextView) findView(R.id.tvShehuiTimeBottom);
        this.qinshuBottomLayout = (LinearLayout) findView(R.id.llSizhuQinshuBottom);
        this.qinshuNianBottom = (TextView) findView(R.id.tvQinshuNianBottom);
        this.qinshuYueBottom = (TextView) findView(R.id.tvQinshuYueBottom);
        this.qinshuRiBottom = (TextView) findView(R.id.tvQinshuRiBottom);
        this.qinshuTimeBottom = (TextView) findView(R.id.tvQinshuTimeBottom);
        this.diZhiScroll = (NestedScrollView) findView(R.id.svDiZhi);
        this.diZhiLayout = (LinearLayout) findView(R.id.llDiZhi);
        // The close text uses index 4, and the tab buttons below use indexes 0 to 3 in the order
        // ganzhi, gongwei, liuqin, shehui.
        this.closeView.setOnClickListener(new BaziClickListener(this, 4));
        this.gongweiScroll = (NestedScrollView) findView(R.id.svGongwei);
        this.gongweiImage = (ImageView) findView(R.id.imgGongwei);
        this.bazi = eightChar;
        this.gender = gender;
        // Each stem view shows the stem string and takes its text color from h0_2.y called with
        // that same string. The branch views below use h0_2.o in the same way.
        this.yearGanView.setText(eightChar.getYearGan());
        this.yearGanView.setTextColor(h0_2.y(activity, eightChar.getYearGan()));

        this.monthGanView.setText(eightChar.getMonthGan());
        this.monthGanView.setTextColor(h0_2.y(activity, eightChar.getMonthGan()));

        this.dayGanView.setText(eightChar.getDayGan());
        this.dayGanView.setTextColor(h0_2.y(activity, eightChar.getDayGan()));
        this.timeGanView.setText(eightChar.getTimeGan());
        this.timeGanView.setTextColor(h0_2.y(activity, eightChar.getTimeGan()));

        this.yearZhiView.setText(eightChar.getYearZhi());
        this.yearZhiView.setTextColor(h0_2.o(activity, eightChar.getYearZhi()));
        this.monthZhiView.setText(eightChar.getMonthZhi());
        this.monthZhiView.setTextColor(h0_2.o(activity, eightChar.getMonthZhi()));
        this.dayZhiView.setText(eightChar.getDayZhi());
        this.dayZhiView.setTextColor(h0_2.o(activity, eightChar.getDayZhi()));
        this.timeZhiView.setText(eightChar.getTimeZhi());
        this.timeZhiView.setTextColor(h0_2.o(activity, eightChar.getTimeZhi()));
        // Starts with only the ganzhi tab selected, which matches the state fillContent builds.
        // The tab listeners are attached only after this first fill.
        this.ganzhiButton.setSelected(true);
        this.gongweiButton.setSelected(false);
        this.liuqinButton.setSelected(false);
        this.shehuiButton.setSelected(false);
        fillContent();
        this.ganzhiButton.setOnClickListener(new BaziClickListener(this, 0));
        this.gongweiButton.setOnClickListener(new BaziClickListener(this, 1));
        this.liuqinButton.setOnClickListener(new BaziClickListener(this, 2));
        this.shehuiButton.setOnClickListener(new BaziClickListener(this, 3));
    }

    @Override
    public final void onClick(View view) {

    }

    /**
     * Both lists are emptied before they are filled, so a repeated call replaces the rows instead
     * of appending a second copy. Stems and branches go through the same steps: the four values
     * are joined in year, month, day, hour order, passed to StringLookup.generateCandidates, and
     * each returned string becomes one GanZhiItemView, added in the order returned. An empty
     * result leaves that list visible but empty.
     */
    public final void fillContent() {
        this.tianganScroll.setVisibility(View.VISIBLE);
        this.diZhiScroll.setVisibility(View.VISIBLE);
        this.ganzhiLayout.setVisibility(View.VISIBLE);
        this.tianganLayout.removeAllViews();
        this.diZhiLayout.removeAllViews();
        // The views of every other mode are hidden, so only the two ganzhi lists remain on screen.
        this.gongweiScroll.setVisibility(View.GONE);
        this.sizhuGongweiTopLayout.setVisibility(View.GONE);
        this.sizhuQinshuTopLayout.setVisibility(View.GONE);
        this.qinshuBottomLayout.setVisibility(View.GONE);
        this.shehuiTopLayout.setVisibility(View.GONE);
        this.shehuiBottomLayout.setVisibility(View.GONE);
        this.shishengTopLayout.setVisibility(View.GONE);
        this.shishengBottomLayout.setVisibility(View.GONE);
        String yearGan = this.bazi.getYearGan();
        String monthGan = this.bazi.getMonthGan();
        String dayGan = this.bazi.getDayGan();
        String timeGan = this.bazi.getTimeGan();


        // The key is the four stems joined with no separator, for example 甲乙丙丁 for the stems 甲, 乙,
        // 丙, 丁, together with the tg category.
        for (String relation : (ArrayList<String>) StringLookup.generateCandidates(yearGan + monthGan + dayGan + timeGan, "tg")) {
            // 每条结果形如“涉及的柱：关系说明”
            String[] parts = relation.split("：");
            // The split is on the full-width colon. A result without one has no parts[1] and
            // throws ArrayIndexOutOfBoundsException, and any text after a second colon is dropped.
            String pillars = parts[0];
            String word = parts[1];
            GanZhiItemView itemView = new GanZhiItemView(activity);
            tianganLayout.addView(itemView);


            // 只有关系中提到的柱才高亮
            String[] stems = {bazi.getYearGan(), bazi.getMonthGan(), bazi.getDayGan(), bazi.getTimeGan()};
            // Pillars are matched by substring. An unmentioned pillar gets "", so matchedStems
            // always has four entries aligned by index with stems.
            String yearMatch = pillars.contains("年柱") ? bazi.getYearGan() : "";
            String monthMatch = pillars.contains("月柱") ? bazi.getMonthGan() : "";
            String dayMatch = pillars.contains("日柱") ? bazi.getDayGan() : "";
            String timeMatch = pillars.contains("时柱") ? bazi.getTimeGan() : "";
            // Example: pillars 年柱日柱 gives {yearGan, "", dayGan, ""}. A pillar part that names none
            // of the four gives four empty strings.
            String[] matchedStems = {yearMatch, monthMatch, dayMatch, timeMatch};
            itemView.bind(word, stems, matchedStems);

        }


        String yearZhi = this.bazi.getYearZhi();
        String monthZhi = this.bazi.getMonthZhi();
        String dayZhi = this.bazi.getDayZhi();
        String timeZhi = this.bazi.getTimeZhi();

        // Branches use the same lookup with the dz category, with the four branches joined in the
        // same year, month, day, hour order.
        ArrayList<String> results = StringLookup.generateCandidates(yearZhi + monthZhi + dayZhi + timeZhi, "dz");


        for (String relation : results) {
            String[] parts = relation.split("：");
            String pillars = parts[0];
            String word = parts[1];
            GanZhiItemView itemView = new GanZhiItemView(activity);
            diZhiLayout.addView(itemView);
            // Same alignment as the stem loop: the second array always has four entries, holding
            // the branch where its pillar name appears before the colon and "" elsewhere.
            itemView.bind(word, new String[]{this.bazi.getYearZhi(), this.bazi.getMonthZhi(), this.bazi.getDayZhi(), this.bazi.getTimeZhi()},
                    new String[]{pillars.contains("年柱") ? this.bazi.getYearZhi() : "", pillars.contains("月柱") ? this.bazi.getMonthZhi() : "", pillars.contains("日柱") ? this.bazi.getDayZhi() : "", pillars.contains("时柱") ? this.bazi.getTimeZhi() : ""});

        }


    }
}

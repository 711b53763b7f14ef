/*
 * Handles taps on the bazi result screen. The action is picked by an integer fixed at
 * construction: share the result for activated members, open a relation dialog, or build a bottom
 * sheet that lays out stems and branches. Every branch reads the chart and the selected
 * luck-cycle, year and month strings from the owning fragment when the click happens, so it shows
 * whatever the fragment holds at that moment. The sheet fills a stem list and a branch list from
 * StringLookup candidates. Each list is keyed by the matching pillar characters joined together.
 */
package app.almanac3;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.h0_2;

import com.jolky.magicasakurax.widgets.TintButton;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.ui4.BaziRelationDialog;
import app.ui4.InfoDialog;
import text.lookup.StringLookup;
import app.work.migration.ToastUtil;
import popup.task.PopupClickHandler;
import widget.GanZhiItemView;

import java.util.ArrayList;
import android.view.Gravity;

public final class BaziClickListener implements View.OnClickListener {

    /**
     * Selects the action in onClick: 0 shares, 1 and 2 open the same relation dialog, and any
     * other value builds the stem and branch sheet.
     */
    public final int kind;
    /**
     * Supplies the chart, sex, content layout and selected luck strings; onClick reads them
     * through this reference when tapped rather than copying them here.
     */
    public final BaziResultFragment owner;
    /**
     * Used to create every dialog and the share task, and for the screen-size lookups.
     */
    public final FragmentActivity context;

    public BaziClickListener(BaziResultFragment owner, FragmentActivity context, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BaziResultFragment self;
                // Members with free activation get the share task; everyone else only sees a toast
                // asking them to activate membership first.
                boolean activated = TimeAndVipUtil.isFreeActivation();
                self = this.owner;
                if (activated) {
                    // The share task gets the fragment's content layout and a fixed promotional
                    // text, and runs with one empty-string argument.
                    new ShareTask(this.context, "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：http://www.calendar-app.example/wnl.html", self.contentLayout).execute(new String[]{""});
                    return;
                }
                ToastUtil.showToast("请先激活会员");
                return;
            }
            case 1: {
                // Kinds 1 and 2 build the same relation dialog from the chart and sex, so changing
                // one without the other makes the two entry points diverge.
                BaziRelationDialog baziRelationDialog = new BaziRelationDialog(this.context, this.owner.eightChar, this.owner.sex);
                baziRelationDialog.build().show();
                return;
            }
            case 2: {
                BaziRelationDialog baziRelationDialog = new BaziRelationDialog(this.context, this.owner.eightChar, this.owner.sex);
                baziRelationDialog.build().show();
                return;
            }
            default: {
                // Any kind other than 0, 1 or 2 lands here and builds the full stem and branch
                // sheet.
                InfoDialog infoDialog = new InfoDialog(this.context);
                infoDialog.setLayoutRes(R.layout.dialog_bazi_guanxi2);
                infoDialog.setStyleRes(R.style.BottomAnimStyle);
                // Gravity.BOTTOM anchors the sheet to the bottom edge to
                // match the bottom animation style.
                infoDialog.setGravity(Gravity.BOTTOM);
                infoDialog.setWidth(AppUtils.getScreenWidth(this.context));
                // Multiplying before dividing keeps the integer truncation small: a 1000-pixel
                // screen gives 6000 / 7 = 857 pixels.
                infoDialog.setHeight(AppUtils.getDisplayMetrics(this.context).heightPixels * 6 / 7);
                // Views are looked up before build() and stored on the dialog's fields, which the
                // rest of this branch writes through.
                TintButton ganzhiButton = (TintButton) infoDialog.findModel(R.id.btnGanzhi);
                infoDialog.mTvClose = ((TextView)infoDialog.findModel(R.id.tv_close));
                infoDialog.headerLayout = ((LinearLayout)infoDialog.findModel(R.id.llGanzhi));
                infoDialog.headerScroll = ((NestedScrollView)infoDialog.findModel(R.id.svTianGan));
                infoDialog.contentLayout = ((LinearLayout)infoDialog.findModel(R.id.llTianGan));
                LinearLayout sizhuLayout = (LinearLayout) infoDialog.findModel(R.id.llSizhu);
                infoDialog.mTvYearGan = ((TextView)infoDialog.findModel(R.id.tvNianGan));
                infoDialog.mTvMonthGan = ((TextView)infoDialog.findModel(R.id.tvYueGan));
                infoDialog.mTvDayGan = ((TextView)infoDialog.findModel(R.id.tvDayGan));
                infoDialog.mTvHourGan = ((TextView)infoDialog.findModel(R.id.tvTimeGan));
                infoDialog.mTvYearZhi = ((TextView)infoDialog.findModel(R.id.tvNianZhi));
                infoDialog.mTvMonthZhi = ((TextView)infoDialog.findModel(R.id.tvYueZhi));
                infoDialog.mTvDayZhi = ((TextView)infoDialog.findModel(R.id.tvDayZhi));
                infoDialog.mTvHourZhi = ((TextView)infoDialog.findModel(R.id.tvTimeZhi));
                infoDialog.bodyScroll = ((NestedScrollView)infoDialog.findModel(R.id.svDiZhi));
                infoDialog.bodyLayout = ((LinearLayout)infoDialog.findModel(R.id.llDiZhi));
                infoDialog.mTvDayunGan = ((TextView)infoDialog.findModel(R.id.tvDayunGan));
                infoDialog.mTvLiunianGan = ((TextView)infoDialog.findModel(R.id.tvLiunianGan));
                infoDialog.mTvLiuyueGan = ((TextView)infoDialog.findModel(R.id.tvLiuyueGan));
                infoDialog.mTvDayunZhi = ((TextView)infoDialog.findModel(R.id.tvDayunZhi));
                infoDialog.mTvLiunianZhi = ((TextView)infoDialog.findModel(R.id.tvLiunianZhi));
                infoDialog.mTvLiuyueZhi = ((TextView)infoDialog.findModel(R.id.tvLiuyueZhi));
                infoDialog.mTvClose.setOnClickListener(new PopupClickHandler(14, infoDialog));
                // The four natal pillars are always filled: stems in the top row, branches below,
                // each colour obtained by passing that same character to h0_2.
                infoDialog.mTvYearGan.setText(this.owner.eightChar.getYearGan());
                infoDialog.mTvYearGan.setTextColor(h0_2.y(this.context, this.owner.eightChar.getYearGan()));
                infoDialog.mTvMonthGan.setText(this.owner.eightChar.getMonthGan());
                infoDialog.mTvMonthGan.setTextColor(h0_2.y(this.context, this.owner.eightChar.getMonthGan()));
                infoDialog.mTvDayGan.setText(this.owner.eightChar.getDayGan());
                infoDialog.mTvDayGan.setTextColor(h0_2.y(this.context, this.owner.eightChar.getDayGan()));
                infoDialog.mTvHourGan.setText(this.owner.eightChar.getTimeGan());
                infoDialog.mTvHourGan.setTextColor(h0_2.y(this.context, this.owner.eightChar.getTimeGan()));
                infoDialog.mTvYearZhi.setText(this.owner.eightChar.getYearZhi());
                infoDialog.mTvYearZhi.setTextColor(h0_2.o(this.context, this.owner.eightChar.getYearZhi()));
                infoDialog.mTvMonthZhi.setText(this.owner.eightChar.getMonthZhi());
                infoDialog.mTvMonthZhi.setTextColor(h0_2.o(this.context, this.owner.eightChar.getMonthZhi()));
                infoDialog.mTvDayZhi.setText(this.owner.eightChar.getDayZhi());
                infoDialog.mTvDayZhi.setTextColor(h0_2.o(this.context, this.owner.eightChar.getDayZhi()));
                infoDialog.mTvHourZhi.setText(this.owner.eightChar.getTimeZhi());
                infoDialog.mTvHourZhi.setTextColor(h0_2.o(this.context, this.owner.eightChar.getTimeZhi()));
                // Each selected string must be exactly two characters, stem then branch; for
                // example "甲子" puts 甲 in the stem slot and 子 in the branch slot. Empty or
                // other-length values leave that column untouched.
                if (!(TextUtils.isEmpty(this.owner.selectedYunGanZhi) || this.owner.selectedYunGanZhi.length() != 2)) {
                    infoDialog.mTvDayunGan.setText(this.owner.selectedYunGanZhi.substring(0, 1));
                    infoDialog.mTvDayunGan.setTextColor(h0_2.y(this.context, this.owner.selectedYunGanZhi.substring(0, 1)));
                    infoDialog.mTvDayunZhi.setText(this.owner.selectedYunGanZhi.substring(1, 2));
                    infoDialog.mTvDayunZhi.setTextColor(h0_2.o(this.context, this.owner.selectedYunGanZhi.substring(1, 2)));
                }
                // Same rule for the selected year's column.
                if (!(TextUtils.isEmpty(this.owner.selectedLiuNian) || this.owner.selectedLiuNian.length() != 2)) {
                    infoDialog.mTvLiunianGan.setText(this.owner.selectedLiuNian.substring(0, 1));
                    infoDialog.mTvLiunianGan.setTextColor(h0_2.y(this.context, this.owner.selectedLiuNian.substring(0, 1)));
                    infoDialog.mTvLiunianZhi.setText(this.owner.selectedLiuNian.substring(1, 2));
                    infoDialog.mTvLiunianZhi.setTextColor(h0_2.o(this.context, this.owner.selectedLiuNian.substring(1, 2)));
                }
                if (!(TextUtils.isEmpty(this.owner.selectedLiuYue) || this.owner.selectedLiuYue.length() != 2)) {
                    infoDialog.mTvLiuyueGan.setText(this.owner.selectedLiuYue.substring(0, 1));
                    infoDialog.mTvLiuyueGan.setTextColor(h0_2.y(this.context, this.owner.selectedLiuYue.substring(0, 1)));
                    infoDialog.mTvLiuyueZhi.setText(this.owner.selectedLiuYue.substring(1, 2));
                    infoDialog.mTvLiuyueZhi.setTextColor(h0_2.o(this.context, this.owner.selectedLiuYue.substring(1, 2)));
                }
                // The analysis lists are built only when luck cycle, year and month are all valid;
                // otherwise the sheet shows just the pillars filled so far and the method returns.
                if (!TextUtils.isEmpty(this.owner.selectedYunGanZhi) && this.owner.selectedYunGanZhi.length() == 2 && !TextUtils.isEmpty(this.owner.selectedLiuNian) && this.owner.selectedLiuNian.length() == 2 && !TextUtils.isEmpty(this.owner.selectedLiuYue) && this.owner.selectedLiuYue.length() == 2) {
                    infoDialog.headerScroll.setVisibility(View.VISIBLE);
                    infoDialog.bodyScroll.setVisibility(View.VISIBLE);
                    infoDialog.headerLayout.setVisibility(View.VISIBLE);
                    // Headers are made visible and both lists emptied before the two lookup loops
                    // below append their rows.
                    infoDialog.contentLayout.removeAllViews();
                    infoDialog.bodyLayout.removeAllViews();
                } else {
                    infoDialog.build().show();
                    return;
                }
                // The stem key starts as the four pillar stems in year, month, day, hour order.
                // The check above already returned unless all three selections are valid, so each
                // nested branch here is taken, giving seven characters such as 甲乙丙丁 followed by
                // 戊己庚.
                String lookupKey = this.owner.eightChar.getYearGan() + this.owner.eightChar.getMonthGan() + this.owner.eightChar.getDayGan() + this.owner.eightChar.getTimeGan();
                if (!(TextUtils.isEmpty(this.owner.selectedYunGanZhi) || this.owner.selectedYunGanZhi.length() != 2)) {
                    lookupKey = UiHelper.newBuilder(lookupKey).append(this.owner.selectedYunGanZhi.substring(0, 1)).toString();
                    if (!(TextUtils.isEmpty(this.owner.selectedLiuNian) || this.owner.selectedLiuNian.length() != 2)) {
                        lookupKey = UiHelper.newBuilder(lookupKey).append(this.owner.selectedLiuNian.substring(0, 1)).toString();
                        if (!(TextUtils.isEmpty(this.owner.selectedLiuYue) || this.owner.selectedLiuYue.length() != 2)) {
                            lookupKey = UiHelper.newBuilder(lookupKey).append(this.owner.selectedLiuYue.substring(0, 1)).toString();
                        }
                    }
                }
                // Each candidate returned for the "tg" key type is split at the full-width colon
                // into a label and the text to show; a candidate without that colon makes index 1
                // throw.
                for (String candidate : (ArrayList<String>) StringLookup.generateCandidates(lookupKey, "tg")) {
                    String[] stringArray = candidate.split("：");
                    String label = stringArray[0];
                    String content = stringArray[1];
                    GanZhiItemView ganZhiItemView = new GanZhiItemView(infoDialog.activity);
                    infoDialog.contentLayout.addView(ganZhiItemView);
                    // The first array gives all seven stems in a fixed order (four pillars, luck
                    // cycle, year, month). The second keeps a stem only where the label names that
                    // position and blanks the rest, so a label naming 年柱 and 流年 yields the year
                    // stem at index 0 and the selected year's stem at index 5.
                    ganZhiItemView.bind(content, new String[]{this.owner.eightChar.getYearGan(), this.owner.eightChar.getMonthGan(), this.owner.eightChar.getDayGan(), this.owner.eightChar.getTimeGan(), this.owner.selectedYunGanZhi.substring(0, 1), this.owner.selectedLiuNian.substring(0, 1), this.owner.selectedLiuYue.substring(0, 1)}, new String[]{label.contains("年柱") ? this.owner.eightChar.getYearGan() : "", label.contains("月柱") ? this.owner.eightChar.getMonthGan() : "", label.contains("日柱") ? this.owner.eightChar.getDayGan() : "", label.contains("时柱") ? this.owner.eightChar.getTimeGan() : "", label.contains("大运") ? this.owner.selectedYunGanZhi.substring(0, 1) : "", label.contains("流年") ? this.owner.selectedLiuNian.substring(0, 1) : "", label.contains("流月") ? this.owner.selectedLiuYue.substring(0, 1) : ""});
                }
                // The branch pass repeats the same steps with each second character, using key
                // type "dz" and filling the lower list.
                lookupKey = this.owner.eightChar.getYearZhi() + this.owner.eightChar.getMonthZhi() + this.owner.eightChar.getDayZhi() + this.owner.eightChar.getTimeZhi();
                if (!(TextUtils.isEmpty(this.owner.selectedYunGanZhi) || this.owner.selectedYunGanZhi.length() != 2)) {
                    lookupKey = UiHelper.newBuilder(lookupKey).append(this.owner.selectedYunGanZhi.substring(1, 2)).toString();
                    if (!(TextUtils.isEmpty(this.owner.selectedLiuNian) || this.owner.selectedLiuNian.length() != 2)) {
                        lookupKey = UiHelper.newBuilder(lookupKey).append(this.owner.selectedLiuNian.substring(1, 2)).toString();
                        if (!(TextUtils.isEmpty(this.owner.selectedLiuYue) || this.owner.selectedLiuYue.length() != 2)) {
                            lookupKey = UiHelper.newBuilder(lookupKey).append(this.owner.selectedLiuYue.substring(1, 2)).toString();
                        }
                    }
                }
                for (String candidate : (ArrayList<String>) StringLookup.generateCandidates(lookupKey, "dz")) {
                    String[] stringArray = candidate.split("：");
                    String label = stringArray[0];
                    String content = stringArray[1];
                    GanZhiItemView ganZhiItemView = new GanZhiItemView(infoDialog.activity);
                    infoDialog.bodyLayout.addView(ganZhiItemView);
                    // Same seven-slot layout as the stem rows, but every value is the branch
                    // character.
                    ganZhiItemView.bind(content, new String[]{this.owner.eightChar.getYearZhi(), this.owner.eightChar.getMonthZhi(), this.owner.eightChar.getDayZhi(), this.owner.eightChar.getTimeZhi(), this.owner.selectedYunGanZhi.substring(1, 2), this.owner.selectedLiuNian.substring(1, 2), this.owner.selectedLiuYue.substring(1, 2)}, new String[]{label.contains("年柱") ? this.owner.eightChar.getYearZhi() : "", label.contains("月柱") ? this.owner.eightChar.getMonthZhi() : "", label.contains("日柱") ? this.owner.eightChar.getDayZhi() : "", label.contains("时柱") ? this.owner.eightChar.getTimeZhi() : "", label.contains("大运") ? this.owner.selectedYunGanZhi.substring(1, 2) : "", label.contains("流年") ? this.owner.selectedLiuNian.substring(1, 2) : "", label.contains("流月") ? this.owner.selectedLiuYue.substring(1, 2) : ""});
                }
                // Shown only after both lists are filled; the early return above covers the
                // incomplete case.
                infoDialog.build().show();
            }
        }
    }
}

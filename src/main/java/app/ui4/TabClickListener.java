/*
 * Switches the result area of a ChartFragment between four tabs by action code and leaves exactly
 * one of the four tab buttons selected. Code 0 delegates to fillContent. Code 1 hides the text
 * sections and shows the position chart scaled to the screen width. Codes 2 and 3 both refill the
 * stem and branch rows from eightChar, then fill relation rows through StringLookup with
 * relationKey: mapValue for code 2, mapValueOrDefault for code 3. Codes 1 to 3 also empty the
 * content and detail containers. Any other code dismisses the fragment.
 */
package app.ui4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;

import com.galbetia.almanac.util.AppUtils;

import text.lookup.StringLookup;

public final class TabClickListener implements View.OnClickListener {
   /**
    * Tab code fixed at construction; 0 to 3 pick a tab, and anything else dismisses.
    */
   public final int action;
   /**
    * The fragment whose views this listener rewrites; every state read or written here lives on
    * it.
    */
   public final ChartFragment owner;

   public TabClickListener(ChartFragment fragment, int act) {
      action = act;
      this.owner = fragment;
   }

   @Override
   public final void onClick(View view) {
      ChartFragment fragment;
      TextView textView;
      Iterable values;
      StringBuilder buff;
      Iterator iterator;
      switch(this.action) {
         case 0:
            // This case changes no layout visibility itself, so hiding the other tabs' views
            // depends on fillContent.
            this.owner.fillContent();
            fragment = this.owner;
            fragment.ganzhiButton.setSelected(true);
            fragment.gongweiButton.setSelected(false);
            fragment.liuqinButton.setSelected(false);
            fragment.shehuiButton.setSelected(false);
            break;
         case 1:
            fragment = this.owner;
            // Hides the text sections and empties their containers, so views from an earlier tab
            // do not remain.
            fragment.contentLayout.setVisibility(View.GONE);
            fragment.detailLayout.setVisibility(View.GONE);
            fragment.contentContainer.removeAllViews();
            // removeAllViews drops child views added earlier, so they do not pile up when tabs are
            // switched repeatedly.
            fragment.detailContainer.removeAllViews();
            fragment.resultLayout.setVisibility(View.VISIBLE);
            fragment.gongweiLayout.setVisibility(View.VISIBLE);
            fragment.shiShenGanLayout.setVisibility(View.GONE);
            fragment.shiShenGanLayout.setVisibility(View.GONE);
            fragment.shiShenZhiLayout.setVisibility(View.GONE);
            fragment.liuqinGanLayout.setVisibility(View.GONE);
            fragment.liuqinZhiLayout.setVisibility(View.GONE);
            fragment.shehuiGanLayout.setVisibility(View.GONE);
            fragment.shehuiZhiLayout.setVisibility(View.GONE);
            fragment.gongweiChartLayout.setVisibility(View.VISIBLE);
            int width = AppUtils.getScreenWidth(fragment.context);
            // scale the chart image to the screen width, keeping its 1023x1447 ratio
            int height = width * 1447 / 1023;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // These are LinearLayout params set on the image, so they take effect only while its
            // parent is a LinearLayout.
            fragment.gongweiChartImage.setLayoutParams(params);
            // In every tab case the selection states are set last, after the views they describe
            // are ready.
            fragment.ganzhiButton.setSelected(false);
            fragment.gongweiButton.setSelected(true);
            fragment.liuqinButton.setSelected(false);
            fragment.shehuiButton.setSelected(false);
            break;
         // Relation tab: hides the chart, position and social layouts, then refills the stem and
         // branch rows before the relation rows.
         case 2:
            fragment = this.owner;
            fragment.gongweiChartLayout.setVisibility(View.GONE);
            fragment.contentLayout.setVisibility(View.GONE);
            fragment.detailLayout.setVisibility(View.GONE);
            fragment.contentContainer.removeAllViews();
            fragment.detailContainer.removeAllViews();
            fragment.resultLayout.setVisibility(View.VISIBLE);
            fragment.gongweiLayout.setVisibility(View.GONE);
            fragment.shiShenGanLayout.setVisibility(View.GONE);
            fragment.shehuiGanLayout.setVisibility(View.GONE);
            fragment.shehuiZhiLayout.setVisibility(View.GONE);
            fragment.shiShenGanLayout.setVisibility(View.VISIBLE);
            // Stem values are shown as returned; the relation rows below map these same values.
            fragment.yearShiShenGanView.setText(fragment.eightChar.getYearShiShenGan());
            fragment.monthShiShenGanView.setText(fragment.eightChar.getMonthShiShenGan());
            fragment.dayShiShenGanView.setText(fragment.eightChar.getDayShiShenGan());
            fragment.timeShiShenGanView.setText(fragment.eightChar.getTimeShiShenGan());
            fragment.shiShenZhiLayout.setVisibility(View.VISIBLE);
            // Each branch value is a list whose entries are joined with newlines and no trailing
            // newline. A, B, C becomes A\nB\nC, and an empty list gives an empty string.
            textView = fragment.yearShiShenZhiView;
            values = fragment.eightChar.getYearShiShenZhi();
            buff = new StringBuilder();
            iterator = values.iterator();
            // The hasNext guard lets an empty list skip the loop, which otherwise calls next() at
            // least once.
            if (iterator.hasNext()) {
               while(true) {
                  buff.append((CharSequence)iterator.next());
                  if (iterator.hasNext())
                     buff.append((CharSequence)("\n"));
                  else
                     break;
               }
            }
            // The view is set once, after the whole list has been joined.
            textView.setText(buff.toString());
            textView = fragment.monthShiShenZhiView;
            values = fragment.eightChar.getMonthShiShenZhi();
            buff = new StringBuilder();
            iterator = values.iterator();
            if (iterator.hasNext()) {
               while(true) {
                  buff.append((CharSequence)iterator.next());
                  if (iterator.hasNext())
                     buff.append((CharSequence)("\n"));
                  else
                     break;
               }
            }
            textView.setText(buff.toString());
            textView = fragment.dayShiShenZhiView;
            values = fragment.eightChar.getDayShiShenZhi();
            buff = new StringBuilder();
            iterator = values.iterator();
            if (iterator.hasNext()) {
               while(true) {
                  buff.append((CharSequence)iterator.next());
                  if (iterator.hasNext())
                     buff.append((CharSequence)("\n"));
                  else
                     break;
               }
            }
            textView.setText(buff.toString());
            textView = fragment.timeShiShenZhiView;
            values = fragment.eightChar.getTimeShiShenZhi();
            buff = new StringBuilder();
            iterator = values.iterator();
            if (iterator.hasNext()) {
               while(true) {
                  buff.append((CharSequence)iterator.next());
                  if (iterator.hasNext())
                     buff.append((CharSequence)("\n"));
                  else
                     break;
               }
            }
            textView.setText(buff.toString());
            fragment.liuqinGanLayout.setVisibility(View.VISIBLE);
            // Each relation cell maps the matching stem value through mapValue with relationKey,
            // so a different relationKey changes every relation label.
            fragment.yearLiuqinGanView.setText(StringLookup.mapValue(fragment.eightChar.getYearShiShenGan(), fragment.relationKey));
            fragment.monthLiuqinGanView.setText(StringLookup.mapValue(fragment.eightChar.getMonthShiShenGan(), fragment.relationKey));
            // The day stem cell is fixed to 自己 rather than looked up.
            fragment.dayLiuqinGanView.setText("自己");
            fragment.timeLiuqinGanView.setText(StringLookup.mapValue(fragment.eightChar.getTimeShiShenGan(), fragment.relationKey));
            fragment.liuqinZhiLayout.setVisibility(View.VISIBLE);
            // Only the first entry of each branch list is mapped. An empty list makes get(0)
            // throw, while the joined row above copes with one.
            fragment.yearLiuqinZhiView.setText(StringLookup.mapValue(fragment.eightChar.getYearShiShenZhi().get(0), fragment.relationKey));
            fragment.monthLiuqinZhiView.setText(StringLookup.mapValue(fragment.eightChar.getMonthShiShenZhi().get(0), fragment.relationKey));
            fragment.dayLiuqinZhiView.setText(StringLookup.mapValue(fragment.eightChar.getDayShiShenZhi().get(0), fragment.relationKey));
            fragment.timeLiuqinZhiView.setText(StringLookup.mapValue(fragment.eightChar.getTimeShiShenZhi().get(0), fragment.relationKey));
            fragment.ganzhiButton.setSelected(false);
            fragment.gongweiButton.setSelected(false);
            fragment.liuqinButton.setSelected(true);
            fragment.shehuiButton.setSelected(false);
            break;
         // Social tab: the same stem and branch refill as code 2, but it hides the chart, position
         // and relation layouts and fills the social rows instead.
         case 3:
            fragment = this.owner;
            fragment.gongweiChartLayout.setVisibility(View.GONE);
            fragment.contentLayout.setVisibility(View.GONE);
            fragment.detailLayout.setVisibility(View.GONE);
            fragment.contentContainer.removeAllViews();
            fragment.detailContainer.removeAllViews();
            fragment.resultLayout.setVisibility(View.VISIBLE);
            fragment.gongweiLayout.setVisibility(View.GONE);
            // shiShenGanLayout is hidden here and shown again below, so it ends up visible.
            fragment.shiShenGanLayout.setVisibility(View.GONE);
            fragment.liuqinGanLayout.setVisibility(View.GONE);
            fragment.liuqinZhiLayout.setVisibility(View.GONE);
            fragment.shiShenGanLayout.setVisibility(View.VISIBLE);
            // The stem row is filled exactly as in code 2.
            fragment.yearShiShenGanView.setText(fragment.eightChar.getYearShiShenGan());
            fragment.monthShiShenGanView.setText(fragment.eightChar.getMonthShiShenGan());
            fragment.dayShiShenGanView.setText(fragment.eightChar.getDayShiShenGan());
            fragment.timeShiShenGanView.setText(fragment.eightChar.getTimeShiShenGan());
            fragment.shiShenZhiLayout.setVisibility(View.VISIBLE);
            // This newline join repeats the one in code 2, so a change to either join needs the
            // same change in the other.
            textView = fragment.yearShiShenZhiView;
            values = fragment.eightChar.getYearShiShenZhi();
            buff = new StringBuilder();
            iterator = values.iterator();
            if (iterator.hasNext()) {
               while(true) {
                  buff.append((CharSequence)iterator.next());
                  if (iterator.hasNext())
                     buff.append((CharSequence)("\n"));
                  else
                     break;
               }
            }
            textView.setText(buff.toString());
            textView = fragment.monthShiShenZhiView;
            values = fragment.eightChar.getMonthShiShenZhi();
            buff = new StringBuilder();
            iterator = values.iterator();
            if (iterator.hasNext()) {
               while(true) {
                  buff.append((CharSequence)iterator.next());
                  if (iterator.hasNext())
                     buff.append((CharSequence)("\n"));
                  else
                     break;
               }
            }
            textView.setText(buff.toString());
            textView = fragment.dayShiShenZhiView;
            values = fragment.eightChar.getDayShiShenZhi();
            buff = new StringBuilder();
            iterator = values.iterator();
            if (iterator.hasNext()) {
               while(true) {
                  buff.append((CharSequence)iterator.next());
                  if (iterator.hasNext())
                     buff.append((CharSequence)("\n"));
                  else
                     break;
               }
            }
            textView.setText(buff.toString());
            textView = fragment.timeShiShenZhiView;
            values = fragment.eightChar.getTimeShiShenZhi();
            buff = new StringBuilder();
            iterator = values.iterator();
            if (iterator.hasNext()) {
               while(true) {
                  buff.append((CharSequence)iterator.next());
                  if (iterator.hasNext())
                     buff.append((CharSequence)("\n"));
                  else
                     break;
               }
            }
            textView.setText(buff.toString());
            fragment.shehuiGanLayout.setVisibility(View.VISIBLE);
            // Uses mapValueOrDefault where code 2 uses mapValue, keyed by the same relationKey.
            fragment.yearShehuiGanView.setText(StringLookup.mapValueOrDefault(fragment.eightChar.getYearShiShenGan(), fragment.relationKey));
            fragment.monthShehuiGanView.setText(StringLookup.mapValueOrDefault(fragment.eightChar.getMonthShiShenGan(), fragment.relationKey));
            // The day stem is fixed to 自己, as in the relation tab.
            fragment.dayShehuiGanView.setText("自己");
            fragment.timeShehuiGanView.setText(StringLookup.mapValueOrDefault(fragment.eightChar.getTimeShiShenGan(), fragment.relationKey));
            fragment.shehuiZhiLayout.setVisibility(View.VISIBLE);
            // As in code 2, only the first entry of each branch list is mapped, and an empty list
            // makes get(0) throw.
            fragment.yearShehuiZhiView.setText(StringLookup.mapValueOrDefault(fragment.eightChar.getYearShiShenZhi().get(0), fragment.relationKey));
            fragment.monthShehuiZhiView.setText(StringLookup.mapValueOrDefault(fragment.eightChar.getMonthShiShenZhi().get(0), fragment.relationKey));
            fragment.dayShehuiZhiView.setText(StringLookup.mapValueOrDefault(fragment.eightChar.getDayShiShenZhi().get(0), fragment.relationKey));
            fragment.timeShehuiZhiView.setText(StringLookup.mapValueOrDefault(fragment.eightChar.getTimeShiShenZhi().get(0), fragment.relationKey));
            fragment.ganzhiButton.setSelected(false);
            fragment.gongweiButton.setSelected(false);
            fragment.liuqinButton.setSelected(false);
            fragment.shehuiButton.setSelected(true);
            break;
         // Any code outside 0 to 3 dismisses the fragment instead of switching tabs.
         default:
            this.owner.dismiss();
      }

   }
}

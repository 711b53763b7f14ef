/*
 * Binds one saved record to a list row. A non-empty birthday is split into date parts and turned
 * into a Solar date, then its Lunar date and EightChar. Those fill the four pillar stems and
 * branches, the zodiac head image, the year nayin, the day-master text, the favourable element and
 * the nominal and full ages, with element texts colored by the five elements. Every bind then sets
 * the name, birthday, operate time, sex icon and four click listeners, each given this holder and
 * the record. Views are looked up once in the constructor and reused across binds.
 */
package app.ui4;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import net.csdn.roundview.RoundLinearLayout;

import app.almanac.ClickHandler;
import app.base.BaseViewHolder;
import app.ui2.TextFormatter;
import compat.ColorCompat;
import app.camera.CommonHelpers;

public final class BaziNameViewHolder extends BaseViewHolder {
   public final BaziNameAdapter adapter;
   public final RoundLinearLayout itemContainer;
   public final TextView dayZhiText;
   public final ImageView headImage;
   public final TextView monthZhiText;
   public final TextView timeZhiText;
   public final TextView xiyongText;
   public final TextView yearGanText;
   public final TextView monthGanText;
   public final TextView birthdayText;
   public final LinearLayout itemLayout;
   public final TextView timeGanText;
   public final TextView mingText;
   public final ImageView sexImage;
   public final TextView yearZhiText;
   public final TextView createTimeText;
   public final TextView dayGanText;
   public final LinearLayout ganZhiLayout;
   public final TextView nameText;
   public final ImageView deleteImage;
   public final TextView ageText;
   public final RelativeLayout itemRoot;
   public final TextView nayinText;


   /**
    * Looks up every row view once so onBind only sets values; the holder keeps the adapter for its
    * items, context and host.
    */
   public BaziNameViewHolder(BaziNameAdapter mAdapter) {
      super(mAdapter, R.layout.list_item_baziname);
      this.adapter = mAdapter;
      TextView text = this.itemView.findViewById(R.id.letter);
      this.itemRoot = this.itemView.findViewById(R.id.rlItem);
      this.headImage = this.itemView.findViewById(R.id.img_head);
      this.createTimeText = this.itemView.findViewById(R.id.tv_createTime);
      this.nameText = this.itemView.findViewById(R.id.tv_name);
      this.sexImage = this.itemView.findViewById(R.id.img_sex);
      this.ageText = this.itemView.findViewById(R.id.tvSui);
      this.birthdayText = this.itemView.findViewById(R.id.tv_birthday);
      TextView beizhuText = this.itemView.findViewById(R.id.tv_beizhu);
      this.ganZhiLayout = this.itemView.findViewById(R.id.llGanZhi);
      this.yearGanText = this.itemView.findViewById(R.id.tvYearGan);
      this.yearZhiText = this.itemView.findViewById(R.id.tvYearZhi);
      this.monthGanText = this.itemView.findViewById(R.id.tvMonthGan);
      this.monthZhiText = this.itemView.findViewById(R.id.tvMonthZhi);
      this.dayGanText = this.itemView.findViewById(R.id.tvDayGan);
      this.dayZhiText = this.itemView.findViewById(R.id.tvDayZhi);
      this.timeGanText = this.itemView.findViewById(R.id.tvTimeGan);
      this.timeZhiText = this.itemView.findViewById(R.id.tvTimeZhi);
      this.deleteImage = this.itemView.findViewById(R.id.img_delete);
      this.itemContainer = this.itemView.findViewById(R.id.llItem2);
      this.nayinText = this.itemView.findViewById(R.id.tvNianNayin);
      this.mingText = this.itemView.findViewById(R.id.tvMingge);
      this.xiyongText = this.itemView.findViewById(R.id.tvXiyong);
      this.itemLayout = this.itemView.findViewById(R.id.llItem);
   }

   @Override
   public void onBind(final int position) {
      // Resource id picked in the day-master switch; stays 0 when no case matches.
      int textColor = 0;
      // The adapter's items must be SmRecode records; any other type makes this cast throw.
      RespSmRecode.SmRecode recode = (RespSmRecode.SmRecode)this.adapter.items.get(position);
      String birth = recode.getBirthday();
      // An empty birthday hides the pillar and element views and clears the head and age; only
      // name, birthday, time and sex are set below.
      if(!TextUtils.isEmpty(birth)) {
         // The number of parts picks the date: five or more give year, month, day, hour and
         // minute; exactly four give minute 0; fewer leave year 2017 with month 10, day 18, hour
         // 12 and minute 18.
         String[] parts = AppUtils.splitDateTime(birth);
         String year;
         String month = "10";
         String day = "18";
         String hour = "12";
         String minute = "18";
         if(parts.length > 4) {
            year = parts[0];
            month = parts[1];
            day = parts[2];
            hour = parts[3];
            minute = parts[4];
         } else if(parts.length > 3) {
            year = parts[0];
            month = parts[1];
            day = parts[2];
            hour = parts[3];
            minute = "0";
         } else {
            // Fallback date used when the birthday cannot be split
            year = "2017";
         }

         this.ganZhiLayout.setVisibility(View.VISIBLE);
         this.itemContainer.setVisibility(View.VISIBLE);
         // Integer.parseInt throws NumberFormatException on a non-numeric part, and nothing in
         // this method catches it.
         int yearInt = Integer.parseInt(year);
         int monthInt = Integer.parseInt(month);
         int dayInt = Integer.parseInt(day);
         int hourInt = Integer.parseInt(hour);
         // Only the hour reaches the calendar, because minute and second are passed as 0, so the
         // time pillar depends on the hour alone. For parts 1990, 05, 20, 08, 30, Solar gets 1990,
         // 5, 20, 8, 0, 0.
         Solar solarCalendar = new Solar(yearInt, monthInt, dayInt, hourInt, 0, 0);
		   Lunar lunar = solarCalendar.getLunar();
		   EightChar eightChar = lunar.getEightChar();
         String yearGanText = eightChar.getYearGan();
         String yearZhiText = eightChar.getYearZhi();
         String monthGanText = eightChar.getMonthGan();
         String monthZhiText = eightChar.getMonthZhi();
         String dayGanText = eightChar.getDayGan();
         String dayZhiText = eightChar.getDayZhi();
         String timeGanText = eightChar.getTimeGan();
         String timeZhiText = eightChar.getTimeZhi();
         // The year's zodiac animal from the lunar date picks the head image through
         // ZodiacLookup.altIcon.
         String shengXiao = lunar.getYearShengXiaoExact();
		   this.headImage.setBackgroundResource(com.bumptech.glide.ZodiacLookup.altIcon(shengXiao));
		   String nianNayin = eightChar.getYearNaYin();
		   // Built from the solar year and the year nayin, e.g. year 1990 gives 1990年生 followed by
		   // the nayin and a full-width comma.
		   this.nayinText.setText(solarCalendar.getYear() + "年生" + nianNayin + "，");
         // The day stem is shown followed by this value, and the switch below colors the text only
         // when the value is one of the five element characters.
         String mingGe = androidx.transition.h0_2.E(dayGanText);
         this.mingText.setText(dayGanText + mingGe);
         // No default case, so any other value keeps the text color the view already had.
         switch (mingGe) {
            case "金":
               textColor = R.color.jin;
               this.mingText.setTextColor(ColorCompat.getColor(this.adapter.context, textColor));
            break;
            case "木":
               textColor = R.color.mu;
               this.mingText.setTextColor(ColorCompat.getColor(this.adapter.context, textColor));
            break;
            case "水":
               textColor = R.color.shui;
               this.mingText.setTextColor(ColorCompat.getColor(this.adapter.context, textColor));
            break;
            case "火":
               textColor = R.color.huo;
               this.mingText.setTextColor(ColorCompat.getColor(this.adapter.context, textColor));
            break;
            case "土":
               textColor = R.color.tu;
               this.mingText.setTextColor(ColorCompat.getColor(this.adapter.context, textColor));
         }

         // Each pillar is filled only when both its stem and branch are non-empty; otherwise its
         // two views keep their earlier text and color.
         if(!TextUtils.isEmpty(yearGanText) && !TextUtils.isEmpty(yearZhiText)) {
            this.yearGanText.setText(yearGanText);
            this.yearZhiText.setText(yearZhiText);
            // Stem colors come from h0_2.y and branch colors from h0_2.o, both given the host
            // dialog's activity.
            this.yearGanText.setTextColor(androidx.transition.h0_2.y(TextFormatter.activityOf(this.adapter.host), yearGanText));
            this.yearZhiText.setTextColor(androidx.transition.h0_2.o(TextFormatter.activityOf(this.adapter.host), yearZhiText));
         }

         if(!TextUtils.isEmpty(monthGanText) && !TextUtils.isEmpty(monthZhiText)) {
            this.monthGanText.setText(monthGanText);
            this.monthZhiText.setText(monthZhiText);
            this.monthGanText.setTextColor(androidx.transition.h0_2.y(TextFormatter.activityOf(this.adapter.host), monthGanText));
            this.monthZhiText.setTextColor(androidx.transition.h0_2.o(TextFormatter.activityOf(this.adapter.host), monthZhiText));
         }

         if(!TextUtils.isEmpty(dayGanText) && !TextUtils.isEmpty(dayZhiText)) {
            this.dayGanText.setText(dayGanText);
            this.dayZhiText.setText(dayZhiText);
            this.dayGanText.setTextColor(androidx.transition.h0_2.y(TextFormatter.activityOf(this.adapter.host), dayGanText));
            this.dayZhiText.setTextColor(androidx.transition.h0_2.o(TextFormatter.activityOf(this.adapter.host), dayZhiText));
         }

         if(!TextUtils.isEmpty(timeGanText) && !TextUtils.isEmpty(timeZhiText)) {
            this.timeGanText.setText(timeGanText);
            this.timeZhiText.setText(timeZhiText);
            this.timeGanText.setTextColor(androidx.transition.h0_2.y(TextFormatter.activityOf(this.adapter.host), timeGanText));
            this.timeZhiText.setTextColor(androidx.transition.h0_2.o(TextFormatter.activityOf(this.adapter.host), timeZhiText));
         }

         // All five date parts, minute included, go to h0_2.J; only the first entry of its result
         // is used, for the text and color below.
         String[] xiyong = androidx.transition.h0_2.J(CommonHelpers.concatStrings(year,""), CommonHelpers.concatStrings(month,""), CommonHelpers.concatStrings(day,""), CommonHelpers.concatStrings(hour,""), CommonHelpers.concatStrings(minute,""));
         // Year, month and day joined with dashes feed both age calls, each measured against
         // today.
         String yearDay = CommonHelpers.concatFive(year,"-",month,"-",day);
         int age = AppUtils.getFullAge(yearDay, AppUtils.getToday());
         int xusui = AppUtils.getNominalAge(yearDay, AppUtils.getToday());
         // A full age of 0 shows the under-one-year text; otherwise both ages show, e.g. nominal
         // 35 and full 34 give 35虚岁，34周岁.
         if(age != 0) {
            this.ageText.setText(xusui + "虚岁，" + age + "周岁");
         } else {
            this.ageText.setText("未满1周岁");
         }

         this.xiyongText.setText("" + xiyong[0]);
         // Same element-to-color mapping as the day-master text; any other value keeps the current
         // color.
         switch(xiyong[0]) {
         case "土":
            this.xiyongText.setTextColor(ColorCompat.getColor(this.adapter.context, R.color.tu));
            break;
         case "木":
            this.xiyongText.setTextColor(ColorCompat.getColor(this.adapter.context, R.color.mu));
            break;
         case "水":
            this.xiyongText.setTextColor(ColorCompat.getColor(this.adapter.context, R.color.shui));
            break;
         case "火":
            this.xiyongText.setTextColor(ColorCompat.getColor(this.adapter.context, R.color.huo));
            break;
         case "金":
            this.xiyongText.setTextColor(ColorCompat.getColor(this.adapter.context, R.color.jin));
            break;
         default:
            break;
         }
      } else {
         this.ganZhiLayout.setVisibility(View.GONE);
         this.itemContainer.setVisibility(View.GONE);
         this.headImage.setBackgroundResource(0);
         this.ageText.setText("");
         this.nayinText.setText("");
         this.mingText.setText("");
         this.xiyongText.setText("");
      }

      // An empty or null name is shown as the 未命名 placeholder.
      String name = recode.getName();
      if(TextUtils.isEmpty(name)) {
         name = "未命名";
      }

      this.nameText.setText("" + name);
      // The birthday string is shown as stored, whichever parse branch above was taken.
      this.birthdayText.setText("公历：" + birth);
      this.createTimeText.setText("测算时间：" + recode.getOperateTime());
      // Only the exact value 男 selects the male icon; every other value gets the female icon.
      if(recode.getSex().equals("男")) {
         this.sexImage.setBackgroundResource(R.drawable.mg_sexman);
      } else {
         this.sexImage.setBackgroundResource(R.drawable.mg_sexwomen);
      }

      // Listeners are rebuilt on every bind so each carries this holder and the record now at this
      // position; the delete view goes through ClickHandler with action code 24.
      this.deleteImage.setOnClickListener(new ClickHandler(24, this, recode));
      this.itemLayout.setOnClickListener(new RecordClickListener2(this, recode));
      this.itemContainer.setOnClickListener(new RecordClickListener(this, recode));
      this.itemRoot.setOnClickListener(new SmRecordClickListener(this, recode));

    }
}

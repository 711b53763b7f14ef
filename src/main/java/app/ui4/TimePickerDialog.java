/*
 * Bottom picker for a date and hour in the solar calendar (type 0) or the lunar calendar (type 1),
 * built from four looping wheels. The year, month, day, hour and leapMonth fields hold the
 * selection between wheel rebuilds. Switching calendar reads the wheels into them and converts
 * them with ShareTextBuilder, and then initWheels redraws every wheel from them. The confirm
 * button reads the wheels once more and reports the type, date, hour and leap flag to the
 * OnDateTimeSetListener.
 */
package app.ui4;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseDialog;
import bazi.LunarUtils;
import bazi.ShareTextBuilder;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.wheelview.WheelView;
import wheel.NumberWheelAdapter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import android.view.Gravity;

public final class TimePickerDialog extends BaseDialog implements View.OnClickListener {
   public WheelView yearWheel;
   public WheelView monthWheel;
   public WheelView dayWheel;
   public WheelView hourWheel;
   public Button sureButton;
   public Button solarButton;
   public Button lunarButton;
   public CheckBox leapCheckBox;
   public Vibrator vibrator;
   public List longMonths;
   public String[] longMonthNames;
   public List shortMonths;
   public String[] shortMonthNames;
   /**
    * Whether the lunar month is the leap month; it is put back into the checkbox only when
    * updateLeapVisibility shows it.
    */
   public boolean leapMonth;
   public OnDateTimeSetListener listener;
   public int year;
   public int month;
   public int day;
   public int hour;
   public int calendarType = 0;

   /**
    * Gives a 20 millisecond pulse, and does nothing when no vibrator service was obtained or the
    * device has none.
    */
   public static void vibrate(TimePickerDialog picker) {
      if (picker.vibrator != null && picker.vibrator.hasVibrator()) {
         picker.vibrator.vibrate(20L);
      }

   }

   public TimePickerDialog(Activity activity) {
      super(activity);
   }

   /**
    * Sizes the day wheel for the month on the month wheel. A lunar month takes its length from
    * LunarUtils, with the month negated for a leap month, so leap month 4 is passed as -4. A solar
    * month uses the 31-day and 30-day lists and otherwise counts as February. The method reads the
    * stored year, not the year wheel, and needs longMonths, shortMonths and monthWheel set.
    */
   public final void updateDayAdapter() {
      if (this.calendarType == 1) {
         int month = this.monthWheel.currentItem + 1;
         // The checkbox only counts while visible, so a box left checked from an earlier month is
         // ignored once hidden.
         boolean leap = this.leapCheckBox.getVisibility() == View.VISIBLE && this.leapCheckBox.isChecked();
         this.dayWheel.setAdapter(new NumberWheelAdapter(1, LunarUtils.getLunarMonthDays(this.year, leap ? -month : month), this.calendarType, "day"));
      } else if (this.longMonths.contains(String.valueOf(this.monthWheel.currentItem + 1))) {
         this.dayWheel.setAdapter(new NumberWheelAdapter(1, 31, this.calendarType, "day"));
      } else if (this.shortMonths.contains(String.valueOf(this.monthWheel.currentItem + 1))) {
         this.dayWheel.setAdapter(new NumberWheelAdapter(1, 30, this.calendarType, "day"));
      } else {
         // February: leap years get 29 days
         if (this.year % 4 == 0 && this.year % 100 != 0 || this.year % 400 == 0) {
            this.dayWheel.setAdapter(new NumberWheelAdapter(1, 29, this.calendarType, "day"));
            return;
         }

         this.dayWheel.setAdapter(new NumberWheelAdapter(1, 28, this.calendarType, "day"));
      }

   }

   /**
    * Each of year (1600 to 2099), month (1 to 12), day (from 1) and hour (0 to 23) becomes a wheel
    * index by subtracting the wheel's first value. type picks the starting calendar and leap the
    * starting leap flag; the constructor below leaves leapMonth false.
    */
   public TimePickerDialog(FragmentActivity activity, int year, int month, int day, int hour, int type, boolean leap) {
      super(activity);
      this.longMonthNames = new String[]{"1", "3", "5", "7", "8", "10", "12"};
      this.shortMonthNames = new String[]{"4", "6", "9", "11"};
      this.setLayout(R.layout.time_layout);
      this.year = year;
      this.month = month;
      this.day = day;
      this.hour = hour;
      this.calendarType = type;
      this.leapMonth = leap;
      this.initViews();
   }

   public TimePickerDialog(FragmentActivity activity, int year, int month, int day, int hour, int type) {
      super(activity);
      this.longMonthNames = new String[]{"1", "3", "5", "7", "8", "10", "12"};
      this.shortMonthNames = new String[]{"4", "6", "9", "11"};
      this.setLayout(R.layout.time_layout);
      this.year = year;
      this.month = month;
      this.day = day;
      this.hour = hour;
      this.calendarType = type;
      this.initViews();
   }

   @Override
   public final void onClick(View view) {
      // Without a listener every click is ignored, including calendar switches and the leap
      // checkbox.
      if (this.listener == null) {
         return;
      }

      boolean leap;
      if (view == this.leapCheckBox) {
         // Toggling leap can change the lunar month's length, so the day wheel is rebuilt.
         this.updateDayAdapter();
      } else if (view == this.sureButton) {
         if (this.leapCheckBox.getVisibility() == View.VISIBLE && this.leapCheckBox.isChecked()) {
            leap = true;
         } else {
            leap = false;
         }

         this.leapMonth = leap;
         // the year wheel starts at 1600
         this.year = this.yearWheel.currentItem + 1600;
         this.month = this.monthWheel.currentItem + 1;
         this.day = this.dayWheel.currentItem + 1;
         this.hour = this.hourWheel.currentItem;
         this.dismissDialog();
         this.listener.onDateTimeSet(this.calendarType, this.year, this.month, this.day, this.hour, this.leapMonth);
      } else {
         if (view == this.solarButton && !this.solarButton.isSelected()) {
            if (this.lunarButton.isSelected()) {
               if (this.leapCheckBox.getVisibility() == View.VISIBLE && this.leapCheckBox.isChecked()) {
                  leap = true;
               } else {
                  leap = false;
               }

               this.leapMonth = leap;
               this.year = this.yearWheel.currentItem + 1600;
               this.month = this.monthWheel.currentItem + 1;
               this.day = this.dayWheel.currentItem + 1;
               this.hour = this.hourWheel.currentItem;

               Calendar solar;
               try {
                  // If conversion throws, the method returns with the wheel values already stored
                  // in the fields, but the buttons, calendar type and wheels stay as they were.
                  solar = ShareTextBuilder.lunarToSolar(this.year, this.month, this.day, this.leapMonth);
               } catch (Exception e) {
                  return;
               }

               this.year = solar.get(Calendar.YEAR);
               // Calendar months are zero-based, so field 2 (MONTH) gets 1 added; field 5 is
               // DAY_OF_MONTH.
               this.month = solar.get(2) + 1;
               this.day = solar.get(5);
            }

            this.solarButton.setSelected(true);
            this.lunarButton.setSelected(false);
            this.calendarType = 0;
            // Solar dates have no leap month, so the checkbox is hidden before initWheels redraws
            // the wheels from the converted fields.
            this.leapCheckBox.setVisibility(View.GONE);
            this.initWheels(this.calendarType);
         } else if (view == this.lunarButton && !this.lunarButton.isSelected()) {
            if (this.solarButton.isSelected()) {
               this.year = this.yearWheel.currentItem + 1600;
               this.month = this.monthWheel.currentItem + 1;
               this.day = this.dayWheel.currentItem + 1;
               this.hour = this.hourWheel.currentItem;
               // date as year + two-digit month + day
               StringBuilder dateBuilder = (new StringBuilder()).append(this.year).append("");
               if (this.month < 10) {
                  dateBuilder.append("0" + this.month);
               } else {
                  dateBuilder.append(this.month);
               }
               // The day is appended as a plain number: 2024, 3, 15 gives "20240315".
               dateBuilder.append(this.day);

               int[] lunar;
               try {
                  lunar = ShareTextBuilder.solarToLunar(dateBuilder.toString());
               } catch (Exception e) {
                  e.printStackTrace();
                  lunar = null;
               }

               // Read as lunar year, month and day, then a flag in which 1 marks the leap month;
               // if conversion failed, the solar values stay in the fields.
               if (lunar != null) {
                  this.year = lunar[0];
                  this.month = lunar[1];
                  this.day = lunar[2];
                  this.leapMonth = lunar[3] == 1;
               }
            }

            this.solarButton.setSelected(false);
            this.lunarButton.setSelected(true);
            this.calendarType = 1;
            // Runs before initWheels so the checkbox state is settled when updateDayAdapter reads
            // it for the day count.
            this.updateLeapVisibility();
            this.initWheels(this.calendarType);
         }
      }

   }

   public final void initViews() {
      Context context = this.context;
      this.vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
      this.setAnimStyle(R.style.BottomAnimStyle);
      this.setGravity(Gravity.BOTTOM);
      this.setWidth(AppUtils.getScreenWidth(context));
      this.leapCheckBox = (CheckBox)this.findView(R.id.cb);
      this.sureButton = (Button)this.findView(R.id.sure);
      this.sureButton.setOnClickListener(this);
      this.solarButton = (Button)this.findView(R.id.btn1);
      this.lunarButton = (Button)this.findView(R.id.btn2);
      this.solarButton.setOnClickListener(this);
      this.lunarButton.setOnClickListener(this);
      this.leapCheckBox.setOnClickListener(this);
      this.solarButton.setSelected(true);
      this.lunarButton.setSelected(false);
      // Solar was selected just above, and this overrides it by calendarType, so any value other
      // than 0 selects lunar.
      if (this.calendarType == 0) {
         this.solarButton.setSelected(true);
         this.lunarButton.setSelected(false);
      } else {
         this.solarButton.setSelected(false);
         this.lunarButton.setSelected(true);
      }

      // Settles the leap checkbox before the day wheel is sized from it.
      this.updateLeapVisibility();
      // The month lists are built before initWheels, because its call to updateDayAdapter reads
      // them for solar months.
      this.longMonths = Arrays.asList(this.longMonthNames);
      this.shortMonths = Arrays.asList(this.shortMonthNames);
      this.initWheels(this.calendarType);
      // 16 dp in pixels, applied only after initWheels has assigned all four wheel fields.
      int textSize = AppUtils.dpToPx(context, 16);
      this.dayWheel.textSize = textSize;
      this.hourWheel.textSize = textSize;
      this.monthWheel.textSize = textSize;
      this.yearWheel.textSize = textSize;
      DateSelectListener yearListener = new DateSelectListener(this, 0);
      DateSelectListener monthListener = new DateSelectListener(this, 1);
      DateSelectListener dayListener = new DateSelectListener(this, 2);
      DateSelectListener hourListener = new DateSelectListener(this, 3);
      this.yearWheel.addChangeListener(yearListener);
      this.monthWheel.addChangeListener(monthListener);
      this.dayWheel.addChangeListener(dayListener);
      this.hourWheel.addChangeListener(hourListener);
   }

   /**
    * Shows the checkbox only in lunar mode, when ShareTextBuilder reports a leap month for the
    * stored year (0 means none) and that month equals the stored month. A leap month 6 with month
    * 6 shows it. Otherwise the box is hidden without clearing its checked state.
    */
   public final void updateLeapVisibility() {
      if (this.calendarType == 1) {
         int leapMonthOfYear = ShareTextBuilder.getLeapMonth(this.year);
         if (leapMonthOfYear != 0 && leapMonthOfYear == this.month) {
            this.leapCheckBox.setVisibility(View.VISIBLE);
            this.leapCheckBox.setChecked(this.leapMonth);
         } else {
            this.leapCheckBox.setVisibility(View.GONE);
         }
      } else {
         this.leapCheckBox.setVisibility(View.GONE);
      }

   }

   /**
    * Looks each wheel up again by id and redraws it from the stored fields. The year wheel always
    * covers 1600 to 2099 and the hour wheel 0 to 23, while type is passed only to the month and
    * day adapters.
    */
   public final void initWheels(int type) {
      WheelView wheel = (WheelView)this.findView(R.id.year);
      this.yearWheel = wheel;
      wheel.setAdapter(new NumberWheelAdapter(1600, 2099, 0, "year"));
      this.yearWheel.enableLoop();
      this.yearWheel.clearLabel();
      // The index is the offset from 1600, so 2024 becomes 424.
      this.yearWheel.setCurrentItem(this.year - 1600);
      wheel = (WheelView)this.findView(R.id.month);
      this.monthWheel = wheel;
      wheel.setAdapter(new NumberWheelAdapter(1, 12, type, "month"));
      this.monthWheel.enableLoop();
      this.monthWheel.clearLabel();
      this.monthWheel.setCurrentItem(this.month - 1);
      wheel = (WheelView)this.findView(R.id.day);
      this.dayWheel = wheel;
      wheel.enableLoop();
      // Runs after monthWheel is assigned and positioned, since the day count depends on its
      // current item.
      this.updateDayAdapter();
      this.dayWheel.clearLabel();
      this.dayWheel.setCurrentItem(this.day - 1);
      wheel = (WheelView)this.findView(R.id.hour);
      this.hourWheel = wheel;
      wheel.setAdapter(new NumberWheelAdapter(0, 23, 0, "hour"));
      this.hourWheel.enableLoop();
      this.hourWheel.setCurrentItem(this.hour);
   }
}

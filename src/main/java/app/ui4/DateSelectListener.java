/*
 * Turns a number picker's index into a field of TimePickerDialog chosen by mode (0 year, 1 month,
 * 2 day, any other value hour) and vibrates after each change.
 */
package app.ui4;

import picker.NumberChangeListener;

public final class DateSelectListener implements NumberChangeListener {
   public final int mode;
   public final TimePickerDialog dialog;

   public DateSelectListener(TimePickerDialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   @Override
   public final void onNumberChanged(int value) {
      switch(this.mode) {
      case 0:
         TimePickerDialog yearPicker = this.dialog;
         // Index 0 is year 1600, e.g. index 424 gives 2024; year and month changes refresh leap
         // visibility and the day list, because the day count depends on them.
         yearPicker.year = value + 1600;
         yearPicker.updateLeapVisibility();
         yearPicker.updateDayAdapter();
         TimePickerDialog.vibrate(yearPicker);
         return;
      case 1:
         TimePickerDialog monthPicker = this.dialog;
         // Month and day pickers are zero-based, so index 0 means 1; hour takes the index as is.
         monthPicker.month = value + 1;
         monthPicker.updateLeapVisibility();
         monthPicker.updateDayAdapter();
         TimePickerDialog.vibrate(monthPicker);
         return;
      case 2:
         TimePickerDialog dayPicker = this.dialog;
         dayPicker.day = value + 1;
         TimePickerDialog.vibrate(dayPicker);
         return;
      default:
         TimePickerDialog hourPicker = this.dialog;
         hourPicker.hour = value;
         TimePickerDialog.vibrate(hourPicker);
      }
   }
}

package clicks;

import android.view.View;

import java.util.Locale;

import app.ui4.YearCalendarDialog;
import app.ui4.YearMonthAdapter;

import com.galbetia.wnl.astrology.ui.MultiTypeViewHolder;

/**
 * Click on the item at {@link #index} of a list, told apart by {@link #kind}. 4: a month of the
 * year calendar ({@link MultiTypeViewHolder} of a {@link YearMonthAdapter}): the dialog reports
 * the first day of that month of the selected year to its picker (in the dialog's date format)
 * and closes.
 */
public final class IndexClickHandler implements View.OnClickListener {
    public final int index;
    public final int kind;
    public final Object owner;

    public IndexClickHandler(int index, int kind, Object owner) {
        this.index = index;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            MultiTypeViewHolder holder = (MultiTypeViewHolder) owner;
            YearCalendarDialog dialog = ((YearMonthAdapter) holder.source).dialog;
            String date = String.format(Locale.US, dialog.dateFormat, dialog.selectedYear, index + 1, 1);
            if (dialog.yearPicker != null) {
                dialog.yearPicker.onResult4(dialog.dialog, date);
            }
            dialog.dismissDialog();
        }
    }
}

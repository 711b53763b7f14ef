package sign;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.calendar.CalendarDay;

/**
 * The month grid of the sign-in page: one cell per {@link CalendarDay} of {@link #days}. Days of
 * the shown month ({@link #year}/{@link #month}) show their number; signed days are marked "已签",
 * today is ringed in the accent colour, and cells of the neighbouring months stay blank.
 */
public class SignCalendarAdapter extends BaseAdapter {
    public ArrayList days;
    public Context context;
    public int year;
    public int month;
    public int today;
    /** Layout of each cell (its height makes the grid square-ish). */
    public LinearLayout.LayoutParams itemParams;

    @Override
    public int getCount() {
        return days == null ? 0 : days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        TextView dayText;
        TextView markText;
        if (convertView instanceof LinearLayout) {
            cell = (LinearLayout) convertView;
            dayText = (TextView) cell.getChildAt(0);
            markText = (TextView) cell.getChildAt(1);
        } else {
            Context ctx = context != null ? context : parent.getContext();
            cell = new LinearLayout(ctx);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            dayText = new TextView(ctx);
            dayText.setGravity(Gravity.CENTER);
            markText = new TextView(ctx);
            markText.setGravity(Gravity.CENTER);
            markText.setTextSize(10);
            cell.addView(dayText);
            cell.addView(markText);
        }
        if (itemParams != null) {
            cell.setLayoutParams(new android.widget.AbsListView.LayoutParams(itemParams.width, itemParams.height));
        }
        CalendarDay day = (CalendarDay) days.get(position);
        if (!day.isThisMonth()) {
            dayText.setText("");
            markText.setText("");
            cell.setBackgroundColor(Color.TRANSPARENT);
            return cell;
        }
        dayText.setText(String.valueOf(day.getDate()));
        boolean signed = day.isSign();
        markText.setText(signed ? "已签" : "");
        markText.setTextColor(0xFFFF8A00);
        boolean isToday = day.getDate() == today;
        dayText.setTextColor(isToday ? 0xFFE53935 : day.getDate() < today ? Color.GRAY : Color.BLACK);
        cell.setBackgroundColor(signed ? 0x20FF8A00 : Color.TRANSPARENT);
        return cell;
    }
}

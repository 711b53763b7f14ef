/*
 * Binds a list of CalendarDay objects to month-grid cells. Each cell shows the day number, the
 * day's stem and branch, optional texts comparing them with a selected EightChar, a work/rest
 * badge and an event dot. The constructor fixes one cell size for every cell from the screen width
 * and the calendar scale setting. getView reuses recycled views through a CalendarCellViews holder
 * and resets the styled properties on each bind. The days list and selectedPosition are public
 * fields set from outside, and changes to them only show once the adapter is notified;
 * setSelectedLunar notifies by itself.
 */
package app.calendar;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.transition.h0_2;

import com.jolky.magicasakurax.widgets.TintRelativeLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.EightChar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.almanac.util.AppUtils;
import app.bazi.BaziAnalyzer;
import compat.ColorCompat;
import settings.AppSettings;
import theme.ColorUtil;

import java.util.ArrayList;

/**
 * 日历控件月视图GridViewAdapter
 */
public final class CalendarAdapter2 extends BaseAdapter {
    public Activity activity = null;
    /**
     * Grid position drawn as selected; -1 matches no position, since positions start at 0.
     */
    public int selectedPosition = -1;
    public final Activity hostActivity;
    /**
     * Raw list whose elements getView casts to CalendarDay; while it is null, getCount reports 0.
     */
    public ArrayList days = null;
    public final LayoutInflater inflater;
    /**
     * One shared LayoutParams instance is applied to both layouts of every cell, so all cells get
     * the same size.
     */
    public final FrameLayout.LayoutParams cellParams;
    /**
     * Chart whose day stem each cell is compared against; null blanks the two comparison texts.
     */
    public EightChar selectedLunar;

    /**
     * Rebinds all cells, since every visible cell's comparison text depends on this value.
     */
    public void setSelectedLunar(EightChar lunar) {
        this.selectedLunar = lunar;
        notifyDataSetChanged();
    }

    public CalendarAdapter2(Activity activity) {
        float scale = AppSettings.instance.getCalendarScale();
        this.activity = activity;
        this.hostActivity= activity;
        selectedPosition = -1;
        inflater = LayoutInflater.from(activity);
        // Seven columns share the screen width minus 12dp; e.g. a 1080px screen at density 3 gives
        // (1080 - 36) / 7 = 149px, with integer division dropping the remainder.
        int cellWidth = (AppUtils.getScreenWidth(activity) - AppUtils.dp2px(activity, 12)) / 7;
        // Height adds 20dp to the width times the scale setting, so with scale 1.0 a 149px-wide
        // cell becomes 60 + 149 = 209px tall; the float product is truncated to int.
        cellParams = new FrameLayout.LayoutParams(cellWidth, AppUtils.dp2px(activity, 20) + (int) (cellWidth * scale));
    }

    @Override
    public int getCount() {
        return days != null ? days.size() : 0;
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
        CalendarCellViews holder;
        View rootView;
        // Child views are looked up only for newly inflated cells; recycled cells carry their
        // holder in the view tag.
        if (convertView == null) {
            holder = new CalendarCellViews();
            rootView = inflater
            .inflate(R.layout.calendar_item_person, null, false);
            FrameLayout frameLayout = rootView.findViewById(R.id.item_layout);
            holder.rootLayout = rootView.findViewById(R.id.date_layout);
            holder.dateLayout = (RelativeLayout) rootView
            .findViewById(R.id.date_layout2);
            RelativeLayout llDate = rootView.findViewById(R.id.ll_date);
            holder.eventText = rootView.findViewById(R.id.item_date);
            holder.cyclicalText = rootView.findViewById(R.id.tv_iswork);
            holder.workMarker = rootView.findViewById(R.id.tv_iswork2);
            holder.baText = rootView.findViewById(R.id.tvGan);
            holder.mingText = rootView.findViewById(R.id.tvGanShisheng);
            holder.anText = rootView.findViewById(R.id.tvZhi);
            holder.tianText = rootView.findViewById(R.id.tvZhiShisheng);
            holder.dateText = rootView.findViewById(R.id.tvEvent);

            rootView.setTag(holder);
        } else {
            rootView = convertView;
            holder = (CalendarCellViews)
            rootView.getTag();
        }

        // A recycled view still shows the state of the day it displayed before, so the steps below
        // set visibility, backgrounds and colours on every path instead of relying on defaults.
        CalendarDay day = (CalendarDay) days.get(position);
        holder.eventText.setText(day.getDate() + "");
        // Hidden by default; only the unselected, other-month branch below shows it again.
        holder.workMarker.setVisibility(View.GONE);

        // Theme primary colour, used for weekend day numbers in the current month.
        int weekendColor = ColorUtil.getThemeColor(hostActivity, R.color.theme_color_primary);
        String gan = day.getmLunar().getDayGan();
        String zhi = day.getmLunar().getDayZhi();
        holder.baText.setText(gan);
        holder.anText.setText(zhi);

        // 显示选中的八字十神
        if (selectedLunar != null) {
            String mingShisheng = BaziAnalyzer.lookupPair(selectedLunar.getDayGan(), gan);
            holder.mingText.setText(mingShisheng);
            String tianShisheng = BaziAnalyzer.getTenGod(selectedLunar.getDayGan(), zhi);
            holder.tianText.setText(tianShisheng);
        } else {
            holder.mingText.setText("");
            holder.tianText.setText("");
        }

        // Days from neighbouring months get a fixed light grey for all four texts; current-month
        // stem and branch take colours computed by h0_2 from the stem and branch text.
        if (!day.isThisMonth()) {
            holder.baText.setTextColor(0xffdcdcdc);
            holder.anText.setTextColor(0xffdcdcdc);
            holder.mingText.setTextColor(0xffdcdcdc);
            holder.tianText.setTextColor(0xffdcdcdc);
        } else {
            holder.baText.setTextColor(h0_2.y(hostActivity, gan));
            holder.anText.setTextColor(h0_2.o(hostActivity, zhi));
            holder.mingText.setTextColor(ColorCompat.getColor(activity, R.color.txtcolor));
            holder.tianText.setTextColor(ColorCompat.getColor(activity, R.color.txtcolor));
        }

        // Work takes priority over rest when both flags are set.
        if (day.isWork()) {
            holder.cyclicalText.setVisibility(View.VISIBLE);
            holder.cyclicalText
                    .setBackgroundResource(R.drawable.work_day_font);
        } else if (day.isRest()) {
            holder.cyclicalText.setVisibility(View.VISIBLE);
            holder.cyclicalText.setBackgroundResource(R.drawable.rest_xiu_font);
        } else {
            holder.cyclicalText.setVisibility(View.GONE);
        }

        day.getJieqi();


        // The getter queries the event store on each call, so every bind triggers a lookup.
        ArrayList<EventBean> eventListToady = day.getEventListToady();
        // Null and empty lists both hide the dot; otherwise its background differs between
        // current-month and other-month days.
        if (null != eventListToady && eventListToady.size() > 0) {
            holder.dateText.setVisibility(View.VISIBLE);
            if (day.isThisMonth()) {
                holder.dateText
                        .setBackgroundResource(R.drawable.yuan_fatie);
            } else {
                holder.dateText
                        .setBackgroundResource(R.drawable.yuan_foreground);
            }
        } else {
            holder.dateText.setVisibility(View.GONE);
        }

        // Selection styling runs after the base colours so it overrides them. The today style
        // (filled background, white texts) applies to today when it is selected and, when
        // unselected, only if today lies in the current month.
        if (selectedPosition == position) {
            // 选中
            if (day.isToday()) {
                // today selected
                holder.rootLayout
                        .setBackgroundResource(R.drawable.shape_bg_huangli_s);
                holder.eventText.setTextColor(ColorCompat.getColor(activity, android.R.color.white));
                holder.mingText.setTextColor(ColorCompat.getColor(activity, android.R.color.white));
                holder.tianText.setTextColor(ColorCompat.getColor(activity, android.R.color.white));
            } else {
                holder.rootLayout
                        .setBackgroundResource(R.drawable.shape_bg_huangli_n);

                // A selected day that is not today keeps the base colours for the comparison texts
                // and only recolours the day number.
                if (day.isWeekend()) {
                    holder.eventText.setTextColor(weekendColor);
                } else {
                    holder.eventText.setTextColor(0xff3c3c3c);
                }
            }
        } else {
            holder.rootLayout.setBackgroundResource(R.drawable.touming);
            holder.eventText.setTextColor(0xff3c3c3c);
            // Other-month days show workMarker for work or rest days and get lighter day-number
            // colours: pale red for weekends, grey otherwise.
            if (!day.isThisMonth()) {
                if (day.isWork()) {
                    holder.workMarker.setVisibility(View.VISIBLE);
                } else if (day.isRest()) {
                    holder.workMarker.setVisibility(View.VISIBLE);
                } else {
                    holder.cyclicalText.setVisibility(View.GONE);
                }
                if (day.isWeekend()) {
                    holder.eventText.setTextColor(0xfffadbd9);
                } else {
                    holder.eventText.setTextColor(0xffdcdcdc);
                }
            } else {
                holder.workMarker.setVisibility(View.GONE);
                // 本月日期
                if (day.isWeekend()) {
                    // The weekend colour replaces the dark grey set above; for today, white
                    // overrides both.
                    holder.eventText.setTextColor(weekendColor);
                }
                if (day.isToday()) {
                    // today unselected
                    holder.rootLayout
                            .setBackgroundResource(R.drawable.shape_bg_huangli_s);
                    holder.eventText.setTextColor(ColorCompat.getColor(activity, android.R.color.white));
                    holder.mingText.setTextColor(ColorCompat.getColor(activity, android.R.color.white));
                    holder.tianText.setTextColor(ColorCompat.getColor(activity, android.R.color.white));
                }
            }
        }

        // Layout params are set on every bind so that new and recycled cells end up the same size.
        holder.rootLayout.setLayoutParams(cellParams);
        holder.dateLayout.setLayoutParams(cellParams);
        holder.dateLayout.setGravity(Gravity.CENTER);

        return rootView;
    }
}

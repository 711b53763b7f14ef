/*
 * Turns a list of CalendarDay objects into the cells of a seven-column month grid. The constructor
 * reads the font-size ratio and the four display toggles from AppSettings once. It sizes every
 * cell as one seventh of the screen width less 12 dp, with the height scaled by that ratio, and
 * updateCellSize later recomputes that size from the current display metrics. getView inflates a
 * cell or reuses one through a CalendarViewHolder, builds the lower label through a chain of
 * overrides, colours the cell by selection, month and today, and then applies the shared cell
 * size. Callers assign days directly and call setSelectedPosition to move the highlight, which
 * redraws the grid.
 */
package app.calendar;

import android.util.TypedValue;
import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.transition.h0_2;

import com.nlf.calendar.Solar;
import com.nlf.calendar.SolarWeek;
import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.AppUtil;
import com.galbetia.almanac.util.TimeAndVipUtil;

import theme.ColorUtil;
import compat.ColorCompat;
import app.core.PrefsTaskHandler;
import app.main.Dispatcher;
import settings.AppSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import android.view.Gravity;

public final class CalendarAdapter extends BaseAdapter {
    /**
     * Raw list whose items getView casts to CalendarDay. getCount treats null as empty, but
     * getItem and getView index it directly, so it must be set before any item is requested.
     */
    public ArrayList days = null;
    /**
     * activity and hostActivity hold the same Activity from the constructor. Colour lookups go
     * through activity, while updateCellSize and the theme colour use hostActivity.
     */
    public Activity activity = null;
    public final Activity hostActivity;
    /**
     * -1 matches no position, so nothing is highlighted until setSelectedPosition is called.
     */
    public int selectedPosition = -1;
    public final LayoutInflater inflater;
    /**
     * One instance is shared by both date layouts of every cell. updateCellSize replaces it rather
     * than changing it.
     */
    public FrameLayout.LayoutParams cellParams;
    /**
     * Factor from width to height. For example, a width of 1068 px gives cells 152 px wide
     * (integer division by 7), and a ratio of 1.2 makes them 182 px tall.
     */
    public final float cellRatio;
    /**
     * A non-zero value enables the matching row in getView. These values are read only in the
     * constructor, so a changed setting takes effect only in a new adapter.
     */
    public final int showCyclical;
    public final int zhixingEnabled;
    public final int xiuEnabled;
    public final int tianshenEnabled;

    public CalendarAdapter(Activity activity) {
        AppSettings settings = AppSettings.instance;
        cellRatio = settings.getFontSize();
        this.activity = activity;
        this.hostActivity = activity;
        this.selectedPosition = -1;
        inflater = LayoutInflater.from(this.activity);
        // seven cells per row across the screen width minus the side margins
        int width = AppUtil.getScreenWidth(activity) - AppUtil.dp2px(activity, 12);
        // width / 7 is integer division, so up to six pixels of the row stay unused before the
        // float scaling.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width / 7, (int) (width / 7 * cellRatio));
        this.cellParams = params;
        showCyclical = settings.getShowGanzhi();
        final Dispatcher prefs = settings.target;
        // Each result is cast to Integer and unboxed, so a stored value of another type, or null,
        // would throw here.
        zhixingEnabled = (Integer) prefs.getPreference(Integer.valueOf(0), "Zhixing");
        xiuEnabled = (Integer) prefs.getPreference(0, "Xiu");
        tianshenEnabled = (Integer) prefs.getPreference(0, "Tianshen");
    }

    /**
     * Takes the width from the window's default display metrics rather than
     * AppUtil.getScreenWidth. It then redraws every cell so that getView applies the new params.
     */
    public final void updateCellSize() {
        final DisplayMetrics metrics = new DisplayMetrics();
        final Activity h = hostActivity;
        h.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels - AppUtil.dp2px(h, 12);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width / 7, (int) (width / 7 * cellRatio));
        cellParams = params;
        notifyDataSetChanged();
    }

    /**
     * Only records the position and redraws. getView draws the highlight by comparing each
     * position with this value.
     */
    public final void setSelectedPosition(int pos) {
        selectedPosition = pos;
        this.notifyDataSetChanged();
    }

    /**
     * Returns 0 while days is null, so the grid asks for no views before a list is assigned.
     */
    @Override
    public final int getCount() {
        int count = 0;
        if (days != null) {
            count = days.size();
        }

        return count;
    }

    /**
     * Unlike getCount, this has no null guard, and it throws for an out-of-range position.
     */
    @Override
    public final Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CalendarViewHolder holder;
        View itemView;
        // A new cell caches its child views in a CalendarViewHolder stored as the view's tag, and
        // a recycled cell gets that holder back. Because views are reused, any attribute set only
        // on some branches below keeps the previous day's value on the other branches.
        if (convertView == null) {
            holder = new CalendarViewHolder();
            itemView = inflater.inflate(R.layout.calendar_item, (ViewGroup) null, false);
            holder.dateText = itemView.findViewById(R.id.item_date);
            holder.lunarText = itemView.findViewById(R.id.item_nongli_date);
            holder.dateLayout = itemView.findViewById(R.id.date_layout);
            holder.dateLayout2 = itemView.findViewById(R.id.date_layout2);
            holder.workMarker = itemView.findViewById(R.id.tv_iswork);
            holder.workMarkerBackground = itemView.findViewById(R.id.tv_iswork2);
            holder.cyclicalText = ((TextView) itemView.findViewById(R.id.tvCyclicaDay));
            holder.eventText = ((TextView) itemView.findViewById(R.id.tvEvent));
            holder.adImage = ((ImageView) itemView.findViewById(R.id.imgAd));
            holder.zhixingText = ((TextView) itemView.findViewById(R.id.tvZhixing));
            holder.xiuText = ((TextView) itemView.findViewById(R.id.tvXiu));
            holder.tianShenText = ((TextView) itemView.findViewById(R.id.tvTianShen));
            itemView.setTag(holder);
        } else {
            holder = (CalendarViewHolder) convertView.getTag();
            itemView = convertView;
        }

        // The cast requires every element of the raw list to be a CalendarDay.
        CalendarDay day = (CalendarDay) days.get(position);


        // The Zhixing, Xiu and Tianshen rows are written only when enabled, each from the day's
        // getmLunar() data.
        if (zhixingEnabled != 0) {
            holder.zhixingText.setTextColor(-13932735);
            holder.zhixingText.setText(day.getmLunar().getZhiXing() + "");
        }

        if (xiuEnabled != 0) {
            holder.xiuText.setTextColor(-6068291);
            holder.xiuText.setText(day.getmLunar().getXiu() + "");
        }

        if (tianshenEnabled != 0) {
            holder.tianShenText.setText(day.getmLunar().getDayTianShen() + "");
            if (day.getmLunar() != null) {
                if (!TextUtils.isEmpty(day.getmLunar().getDayTianShenLuck())) {
                    // The literal 吉 selects R.color.yi and any other non-empty value selects
                    // R.color.ji. An empty value leaves the colour unchanged.
                    if (day.getmLunar().getDayTianShenLuck().equals("吉")) {
                        holder.tianShenText.setTextColor(ColorCompat.getColor(activity, R.color.yi));
                    } else {
                        holder.tianShenText.setTextColor(ColorCompat.getColor(activity, R.color.ji));
                    }
                }
            }

        }

        // Appending "" turns the date value into a string for setText.
        holder.dateText.setText(day.getDate() + "");
        // Hidden by default; only days outside the current month that have a work or rest flag
        // show it again further down.
        holder.workMarkerBackground.setVisibility(View.GONE);


        String nongliDate;
        // The lower label is written in stages, and each later step replaces earlier text: the
        // lunar date or month name, the week number, a solar term, festival or Fu/ShuJiu text,
        // then the first event's note. With an empty nongliDate, the label keeps a recycled view's
        // text until a later step sets it.
        if (!TextUtils.isEmpty((nongliDate = day.getNongliDate()))) {
            // the first day of a lunar month shows the month name instead
            if (nongliDate.contains("初一")) {
                nongliDate = day.getmLunar().getMonthInChinese() + "月";
                holder.lunarText.setText(nongliDate);
            } else {
                holder.lunarText.setText(nongliDate);

            }
        }


        // Resets the background and colours before the conditional colouring below.
        holder.lunarText.setBackgroundColor(ColorCompat.getColor(activity, android.R.color.transparent));
        holder.lunarText.setTextColor(-10066330);
        holder.cyclicalText.setTextColor(ColorCompat.getColor(activity, R.color.txtcolor));
        final Activity host = hostActivity;
        // Used for weekend dates in the current month and in a selected cell that is not today.
        final int themeColor = ColorUtil.getColor(host, R.color.theme_color_primary);
        final String cyclicaDay = day.getCyclicaDay();
        // The first two characters of getCyclicaDay() are split, and each is wrapped in a font
        // tag. The first tag's colour comes from h0_2.z and the second's from h0_2.p, giving <font
        // color=A>X</font><font  color=B>Y</font>, which AppUtil.fromHtml renders. A string
        // shorter than two characters leaves the previous text.
        if (showCyclical != 0) {
            holder.cyclicalText.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(cyclicaDay) && cyclicaDay.length() > 1) {
                final String ganColor = h0_2.z(cyclicaDay.substring(0, 1));
                final String zhiColor = h0_2.p(cyclicaDay.substring(1, 2));
                holder.cyclicalText.setText(AppUtil.fromHtml(new StringBuilder("<font  color=").append(ganColor).append(">").append(cyclicaDay.substring(0, 1)).append("</font>").append("<font  color=").append(zhiColor).append(">").append(cyclicaDay.substring(1, 2)).append("</font>").toString()));
            }
        }

        // If both flags are set, the work drawable wins; with neither flag the marker is hidden.
        if (day.isWork()) {
            holder.workMarker.setVisibility(View.VISIBLE);
            holder.workMarker.setBackgroundResource(R.drawable.work_day_font);
        } else if (day.isRest()) {
            holder.workMarker.setVisibility(View.VISIBLE);
            holder.workMarker.setBackgroundResource(R.drawable.rest_xiu_font);
        } else {
            holder.workMarker.setVisibility(View.GONE);
        }

        String jieqi = day.getJieqi();
        final ArrayList<String> festivalTradition = day.getFestivalTradition();
        final ArrayList<String> festivalChina = day.getFestivalChina();
        final ArrayList<String> festivalOther = day.getFestivalOther();
        final ArrayList<EventBean> events = day.getEventListToady();
        // the first day of each week shows its week number
        if (AppSettings.instance.getWnlFirstDay() == 0) {
            Solar solar = day.getmSolar();
            if (solar.getWeek() == 0) {

                SolarWeek week = new SolarWeek(solar.getYear(), solar.getMonth(), solar.getDay(), 0);
                holder.lunarText.setText("第" + week.getIndexInYear() + "周");
                holder.lunarText.setTextColor(-10066330);

            }
        } else {
            Solar solar = day.getmSolar();
            if (solar.getWeek() == 1) {

                SolarWeek week = new SolarWeek(solar.getYear(), solar.getMonth(), solar.getDay(), 1);
                holder.lunarText.setText("第" + week.getIndexInYear() + "周");
                holder.lunarText.setTextColor(-10066330);

            }
        }

        // Order of priority: a solar term first, then traditional festivals, then China festivals,
        // then other festivals. The last two apply only when neither Fu nor ShuJiu marks its first
        // day. The festivals in a list are joined through UiHelper.appendConcatToBuffer with " ".
        if (!TextUtils.isEmpty(jieqi)) {
            holder.lunarText.setText(jieqi);
            holder.lunarText.setTextColor(ColorUtil.getColor(host, R.color.jr_app_jieqi));

        } else if (festivalTradition != null && festivalTradition.size() > 0) {
            final StringBuffer buffer = new StringBuffer();
            final Iterator<String> iterator = festivalTradition.iterator();

            while (iterator.hasNext()) {
                UiHelper.appendConcatToBuffer(iterator.next(), " ", buffer);
            }

            holder.lunarText.setText(buffer.toString());
            holder.lunarText.setTextColor(ColorCompat.getColor(activity, R.color.jr_app_LFestival));
        } else if ((day.getFu() == null || !day.getFu().toFullString().contains("第1天")) && (day.getShuJiu() == null || !day.getShuJiu().toFullString().contains("第1天"))) {
            if (festivalChina != null && festivalChina.size() > 0) {
                final StringBuffer buffer = new StringBuffer();
                final Iterator<String> iterator = festivalChina.iterator();

                while (iterator.hasNext()) {
                    UiHelper.appendConcatToBuffer(iterator.next(), " ", buffer);
                }

                holder.lunarText.setText(buffer.toString());
                holder.lunarText.setTextColor(ColorCompat.getColor(activity, R.color.jr_app_SFestival));
            } else if (festivalOther != null && festivalOther.size() > 0) {
                final StringBuffer buffer = new StringBuffer();
                final Iterator<String> iterator = festivalOther.iterator();

                while (iterator.hasNext()) {
                    UiHelper.appendConcatToBuffer(iterator.next(), " ", buffer);
                }

                holder.lunarText.setText(buffer.toString());
                holder.lunarText.setTextColor(ColorCompat.getColor(activity, R.color.jr_app_SFestival));
            } else {
                // With no festival, the label keeps its current text and only the colour is reset.
                holder.lunarText.setTextColor(-10066330);
            }
        } else {
            if (day.getFu() != null) {
                holder.lunarText.setText(day.getFu().toFullString().replace("第1天", ""));
            } else if (day.getShuJiu() != null) {
                holder.lunarText.setText(day.getShuJiu().toFullString().replace("第1天", ""));
            }

            holder.lunarText.setTextColor(ColorCompat.getColor(activity, R.color.jr_app_LFestival));
        }

        // Any event today replaces the label with the first event's note and shows the event dot.
        // The dot's drawable differs for days in the current month.
        if (events != null && events.size() > 0) {
            holder.eventText.setVisibility(View.VISIBLE);
            holder.lunarText.setText(events.get(0).getNoteinfo());
            holder.lunarText.setTextColor(ColorCompat.getColor(activity, R.color.jr_app_Event));
            if (day.isThisMonth()) {
                holder.eventText.setBackgroundResource(R.drawable.yuan_fatie);
            } else {
                holder.eventText.setBackgroundResource(R.drawable.yuan_foreground);
            }
        } else {
            holder.eventText.setVisibility(View.GONE);
        }

        // The selected cell for today gets the filled background and white text. Another selected
        // cell gets the other highlight background. Unselected cells get a transparent background,
        // and days outside the month are dimmed.
        if (selectedPosition == position) {
            if (day.isToday()) {
                holder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_s);
                holder.dateText.setTextColor(ColorCompat.getColor(activity, android.R.color.white));
                holder.lunarText.setTextColor(ColorCompat.getColor(activity, android.R.color.white));
                if (showCyclical != 0) {
                    holder.cyclicalText.setVisibility(View.VISIBLE);
                }
            } else {
                holder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_n);
                if (day.isWeekend()) {
                    holder.dateText.setTextColor(themeColor);
                } else {
                    holder.dateText.setTextColor(-12829636);
                }
            }
        } else {
            holder.dateLayout.setBackgroundResource(R.drawable.touming);
            holder.dateText.setTextColor(-12829636);
            // Outside the month, the label and date colours replace any festival or event colour
            // set above, and the cyclical text is hidden.
            if (!day.isThisMonth()) {
                holder.cyclicalText.setVisibility(View.GONE);
                if (day.isWork()) {
                    holder.workMarkerBackground.setVisibility(View.VISIBLE);
                } else if (day.isRest()) {
                    holder.workMarkerBackground.setVisibility(View.VISIBLE);
                } else {
                    holder.workMarker.setVisibility(View.GONE);
                }

                if (day.isWeekend()) {
                    holder.dateText.setTextColor(-336935);
                } else {
                    holder.dateText.setTextColor(-2302756);
                }

                holder.lunarText.setTextColor(-2302756);
            } else {
                if (showCyclical != 0) {
                    holder.cyclicalText.setVisibility(View.VISIBLE);
                }

                holder.workMarkerBackground.setVisibility(View.GONE);
                if (day.isWeekend()) {
                    holder.dateText.setTextColor(themeColor);
                }

                // Today, when unselected and in the current month, also gets the filled
                // background. All its text rows, including the optional ones, turn white.
                if (day.isToday()) {
                    holder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_s);
                    holder.dateText.setTextColor(ColorCompat.getColor(activity, android.R.color.white));
                    holder.lunarText.setTextColor(ColorCompat.getColor(activity, android.R.color.white));
                    holder.workMarker.setTextColor(ColorCompat.getColor(activity, android.R.color.white));
                    holder.zhixingText.setTextColor(ColorCompat.getColor(activity, android.R.color.white));
                    holder.xiuText.setTextColor(ColorCompat.getColor(activity, android.R.color.white));
                    holder.tianShenText.setTextColor(ColorCompat.getColor(activity, android.R.color.white));
                    if (showCyclical != 0) {
                        holder.cyclicalText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // longer labels use a smaller font
        String lunarLabel = holder.lunarText.getText().toString();
        // The size is measured after all overrides. For example, a four-character festival name
        // drops to 10 dip, while a two-character lunar day stays at 11 dip.
        if (!TextUtils.isEmpty(lunarLabel) && lunarLabel.length() > 3) {
            holder.lunarText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
        } else {
            holder.lunarText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
        }

        // pendingItems is a raw list on the application instance, and its entries are cast to
        // RespAd.AdMsg. A new Random picks an entry on every bind, so today's image can change
        // each time the cell is redrawn.
        ArrayList adList = ApplicationWnl.instance.pendingItems;
        if (adList != null && adList.size() > 0 && day.isToday()) {
            // today's cell shows a randomly picked ad image
            holder.adImage.setVisibility(View.VISIBLE);
            int index = new Random().nextInt(ApplicationWnl.instance.pendingItems.size());
            RespAd.AdMsg msg = (RespAd.AdMsg) ApplicationWnl.instance.pendingItems.get(index);
            String picUrl = msg.getPicUrl();
            // An image loads only for a valid URL. It is hidden instead when the code equals the
            // literal 我的会员 and TimeAndVipUtil.isFreeActivation() returns true.
            if (AppUtil.isValidUrl(picUrl)) {
                holder.lunarText.setVisibility(View.VISIBLE);
                String code = msg.getCode();
                if (!TextUtils.isEmpty(code) && code.equals("我的会员") && TimeAndVipUtil.isFreeActivation()) {
                    holder.adImage.setVisibility(View.GONE);
                } else {
                    holder.adImage.setVisibility(View.VISIBLE);
                    AppUtil.loadImage(msg.getPicUrl(), holder.adImage, 0);
                }
            } else {
                holder.lunarText.setVisibility(View.VISIBLE);

            }

        } else {
            holder.adImage.setVisibility(View.GONE);
            holder.lunarText.setVisibility(View.VISIBLE);

        }

        // Applied on every bind, so a size from updateCellSize also reaches recycled views.
        holder.dateLayout.setLayoutParams(cellParams);
        holder.dateLayout2.setLayoutParams(cellParams);
        holder.dateLayout2.setGravity(Gravity.CENTER);
        return itemView;
    }
}

/*
 * One list item holder for three layouts, chosen by the constructor and kept in mode. These are a
 * zodiac age table row (0) and a theme colour tile (1), both under a JiriAdapter, and a month grid
 * of a year calendar (2) under a YearMonthAdapter. Each constructor inflates its layout and stores
 * four objects in generic fields, and bind casts them back by mode, so a field's real type depends
 * on which constructor ran. Clicks go to ClickHandler or IndexClickHandler with a code, this
 * holder and the bound item or position.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.ShengxiaoAgeBean;
import com.galbetia.wnl.model.ThemeBean;
import com.galbetia.almanac.util.AppUtils;

import app.almanac2.ClickHandler;
import app.almanac2.JiriAdapter;
import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.ui4.YearMonthAdapter;
import clicks.IndexClickHandler;
import compat.ColorCompat;

import java.util.ArrayList;

import net.csdn.roundview.RoundRelativeLayout;

public final class MultiTypeViewHolder extends BaseViewHolder {
    // 0: zodiac age row, 1: theme item, 2: month of the year calendar
    public final int mode;
    /**
     * Read in bind for its items and context; its real class must match the mode, JiriAdapter for
     * 0 and 1 and YearMonthAdapter for 2.
     */
    public final BaseListAdapter source;
    public final View primaryView;
    /**
     * Typed Object because mode 2 keeps the day cells' LayoutParams here instead of a view.
     */
    public final Object secondaryView;
    public final View tertiaryView;
    public final View containerView;

    /**
     * The mode 0 constructor holds the three texts and the row container of list_item_shengxiao.
     */
    public MultiTypeViewHolder(JiriAdapter adapter) {
        super(adapter, R.layout.list_item_shengxiao);
        this.mode = 0;
        this.source = adapter;
        this.primaryView = itemView.findViewById(R.id.tvYear);
        this.secondaryView = itemView.findViewById(R.id.tvAge);
        this.tertiaryView = itemView.findViewById(R.id.tvBazi);
        this.containerView = itemView.findViewById(R.id.llItem);
    }

    @Override
    public final void bind(int position) {
        switch (mode) {
            case 0:
                JiriAdapter av = (JiriAdapter) source;
                // Position 0 is a header row of column titles, so data rows are shifted by one.
                if (position == 0) {
                    ((TextView) primaryView).setText("出生年份");
                    ((TextView) secondaryView).setText("年龄");
                    ((TextView) tertiaryView).setText("干支");
                    ((LinearLayout) containerView).setBackgroundColor(ColorCompat.getColor(av.context, R.color.lv3));
                    // A recycled data row keeps its tap otherwise: the header opens no animal.
                    ((LinearLayout) containerView).setOnClickListener(null);
                } else {
                    // Example: position 3 binds items.get(2).
                    ShengxiaoAgeBean bean = (ShengxiaoAgeBean) av.items.get(position - 1);
                    ((TextView) primaryView).setText(bean.getYear() + "年出生");
                    ((TextView) secondaryView).setText(bean.getAge() + "岁");
                    ((TextView) tertiaryView).setText(bean.getBazi());
                    // Data rows alternate white on even positions and windowBackground on odd
                    // ones; only the header uses lv3.
                    if (position % 2 == 0) {
                        ((LinearLayout) containerView).setBackgroundColor(ColorCompat.getColor(av.context, R.color.white));
                    } else {
                        ((LinearLayout) containerView).setBackgroundColor(ColorCompat.getColor(av.context, R.color.windowBackground));
                    }
                    ((LinearLayout) containerView).setOnClickListener(new ClickHandler(7, this, bean));
                }
                // When the adapter's countItems() is 1, the container is hidden at every position;
                // otherwise it is shown. Both branches return, so mode 0 never falls into mode 1.
                if (av.countItems() == 1) {
                    ((LinearLayout) containerView).setVisibility(View.GONE);
                    return;
                } else {
                    ((LinearLayout) containerView).setVisibility(View.VISIBLE);
                    return;
                }
            case 1:
                JiriAdapter bv = (JiriAdapter) source;
                // The theme tile shows the item's colour resource as background and its colour
                // name as title.
                ThemeBean tb = (ThemeBean) bv.items.get(position);
                ((RoundRelativeLayout) primaryView).setBackgroundColor(ColorCompat.getColor(bv.context, tb.getColorId()));
                ((TintTextView) secondaryView).setText(tb.getColorStr());
                // The check mark shows only on the selected theme. The VIP badge below shows only
                // on VIP themes, with a transparent drawable otherwise.
                if (tb.isSelect()) {
                    ((ImageView) tertiaryView).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) tertiaryView).setVisibility(View.GONE);
                }
                if (tb.isVip()) {
                    ((ImageView) containerView).setBackgroundResource(R.drawable.vp_vip_yes);
                } else {
                    ((ImageView) containerView).setBackgroundResource(R.drawable.touming);
                }
                ((RoundRelativeLayout) primaryView).setOnClickListener(new ClickHandler(28, this, tb));
                return;
            // Runs for mode 2; the constructors set no other value.
            default:
                YearMonthAdapter cv = (YearMonthAdapter) source;
                // The entry at this position lists the grid dates for month position + 1, with
                // position 0 being January. Cells 0 to 41 are read, so the entry must hold at
                // least 42 dates.
                ArrayList<org.joda.time.LocalDate> dates = (ArrayList<org.joda.time.LocalDate>) cv.items.get(position);
                ((LinearLayout) containerView).removeAllViews();
                // Six rows of seven cells: row s shows dates 7s to 7s + 6, so row 2 shows dates 14
                // to 20.
                for (int s = 0; s < 6; s++) {
                    LinearLayout linear = new LinearLayout(cv.context);
                    linear.setVerticalGravity(Gravity.NO_GRAVITY);
                    int mul = 7 * s;
                    for (int i = mul; i < mul + 7; i++) {
                        org.joda.time.LocalDate dt = dates.get(i);
                        TextView created = new TextView(cv.context);
                        // Every cell shares the one LayoutParams built in the constructor: 16 dp
                        // high, weight 1 and a bottom margin of 5 pixels.
                        created.setLayoutParams((LinearLayout.LayoutParams) secondaryView);
                        created.setText("" + dt.getDayOfMonth());
                        created.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
                        created.setGravity(Gravity.CENTER);
                        created.setBackgroundResource(R.drawable.write);
                        // Dates outside this month get hint colour in normal weight.
                        if (dt.getMonthOfYear() == position + 1) {
                            // The dialog's current day gets white text on the yuan_ji background.
                            // Otherwise Saturday and Sunday, 6 and 7 in Joda's numbering, use hint
                            // colour, and weekdays get bold text.
                            if (dt.getYear() == cv.dialog.currentYear && dt.getMonthOfYear() == cv.dialog.currentMonth && dt.getDayOfMonth() == cv.dialog.currentDay) {
                                created.setTextColor(ColorCompat.getColor(cv.context, R.color.white));
                                created.setBackgroundResource(R.drawable.yuan_ji);
                            } else if (dt.getDayOfWeek() == 6 || dt.getDayOfWeek() == 7) {
                                created.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                created.setTextColor(ColorCompat.getColor(cv.context, R.color.txthintcolor));
                            } else {
                                created.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                created.setTextColor(ColorCompat.getColor(cv.context, R.color.txtcolor));
                            }
                        } else {
                            created.setTextColor(ColorCompat.getColor(cv.context, R.color.txthintcolor));
                            created.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                        linear.addView(created);
                    }
                    ((LinearLayout) containerView).addView(linear);
                }
                // The title turns red when the year of cell 14 (always inside this month) and this
                // month match the dialog's current year and month.
                if (dates.get(14).getYear() == cv.dialog.currentYear && position + 1 == cv.dialog.currentMonth) {
                    ((TextView) primaryView).setTextColor(ColorCompat.getColor(cv.context, R.color.red));
                } else {
                    ((TextView) primaryView).setTextColor(ColorCompat.getColor(cv.context, R.color.txtcolor));
                }
                ((TextView) primaryView).setText((position + 1) + "月");
                ((LinearLayout) tertiaryView).setOnClickListener(new IndexClickHandler(position, 4, this));
        }
    }

    /**
     * The mode 1 constructor; the byte only tells this overload apart from the mode 0 one, which
     * takes the same adapter type.
     */
    public MultiTypeViewHolder(JiriAdapter iAdapter, byte unusedFlag) {
        super(iAdapter, R.layout.rv_item_theme);
        this.mode = 1;
        this.source = iAdapter;
        this.primaryView = itemView.findViewById(R.id.themeBg);
        this.secondaryView = itemView.findViewById(R.id.tvTitle);
        this.tertiaryView = itemView.findViewById(R.id.imgSelect);
        this.containerView = itemView.findViewById(R.id.imgVipTheme);
    }

    public MultiTypeViewHolder(YearMonthAdapter cvAdapter) {
        super(cvAdapter, R.layout.rv_item_yearcalendar);
        this.mode = 2;
        this.source = cvAdapter;
        this.primaryView = itemView.findViewById(R.id.tvMonth);
        this.containerView = itemView.findViewById(R.id.llMonthItem);
        this.tertiaryView = itemView.findViewById(R.id.llItem);
        // Built once per holder and reused by each bind for all 42 day cells; dpToPx turns 16 dp
        // into pixels for this screen.
        this.secondaryView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(cvAdapter.context, 16));
        ((LinearLayout.LayoutParams) secondaryView).weight = 1.0f;
        ((ViewGroup.MarginLayoutParams) secondaryView).setMargins(0, 0, 0, 5);
    }
}

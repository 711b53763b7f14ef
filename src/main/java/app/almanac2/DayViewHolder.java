/*
 * Binds one RecyclerView row in one of two layouts, chosen by which constructor is used: a
 * lucky-day row for a JiriAdapter, filled from a Solar date and its Lunar almanac data, or a grid
 * cell for a CalendarAdapter, filled from a PalaceItem. Both constructors assign the same view
 * fields but look them up by different ids, so the field names only describe the day layout. bind
 * switches on viewType and casts the adapter back to the type that constructor received. The day
 * branch also reads type and name from the ActivityJiriDetail held as the adapter's source, so
 * that adapter must be built with such an activity.
 */
package app.almanac2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.almanac.ClickHandler;
import app.almanac.ClickListener;
import app.almanac.ui.CalendarAdapter;
import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.camera.CommonHelpers;
import app.ui2.TextFormatter;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetail;
import com.galbetia.almanac.util.AppUtils;

import java.util.List;

import compat.ColorCompat;

import qimen.PalaceItem;

// viewType 0：择吉日期列表项；1：排盘宫格
public final class DayViewHolder extends BaseViewHolder {

    /**
     * Set to 0 by the JiriAdapter constructor and to 1 by the CalendarAdapter constructor; bind
     * treats any value other than 0 as the grid cell.
     */
    public final int viewType;

    /**
     * Stored as the base type so both constructors can share it; bind casts it back by viewType,
     * so the two always have to match.
     */
    public final BaseListAdapter adapter;

    /**
     * A LinearLayout in the day layout but a TextView in the grid layout, so each bind branch
     * casts it to the type its own layout provides.
     */
    public final View chongLayout;

    public final LinearLayout container;

    /**
     * Like chongLayout, this is a LinearLayout for day rows and a TextView (tv_dipangan) for grid
     * cells.
     */
    public final View dayBottomLayout;

    /**
     * The grid constructor binds each of these to an unrelated view id, so their meaning depends
     * on viewType.
     */
    public final TextView dateText, daysText, chongDetailText, dayText, huangheiText, lunarText, shierShenText,
    weekText, xinsuText,
    chongText,
    xiongText, yiText;

    /**
     * Builds the day row used by JiriAdapter view type 0; yiText is bound to tv_ji, and the yi and
     * xiong layouts are looked up only as locals.
     */
    public DayViewHolder(JiriAdapter adapter) {
        super(adapter, R.layout.list_item_yi);
        viewType = 0;
        this.adapter = adapter;
        container = itemView.findViewById(R.id.rl_content);
        dateText = itemView.findViewById(R.id.tv_riqi);
        dayBottomLayout = itemView.findViewById(R.id.ll_riqi_bottom);
        dayText = itemView.findViewById(R.id.tv_day);
        weekText = itemView.findViewById(R.id.tv_week);
        itemView.findViewById(com.alipay.sdk.R.id.line3);
        lunarText = itemView.findViewById(R.id.tv_nongli);
        LinearLayout yiLayout = itemView.findViewById(R.id.ll_yi);
        yiText = itemView.findViewById(R.id.tv_ji);
        LinearLayout xiongLayout = itemView.findViewById(R.id.ll_xiong);
        xiongText = itemView.findViewById(R.id.tv_xiong);
        chongLayout = itemView.findViewById(R.id.ll_chong);
        chongText = itemView.findViewById(R.id.tv_chong);
        chongDetailText = itemView.findViewById(R.id.tv_chongdetail);
        daysText = itemView.findViewById(R.id.tv_days);
        huangheiText = itemView.findViewById(R.id.tvHuangheidao);
        shierShenText = itemView.findViewById(R.id.tvShiersheng);
        xinsuText = itemView.findViewById(R.id.tvXinsu);
    }

    /**
     * Builds the grid cell used by CalendarAdapter; viewType 1 sends bind to its default branch.
     */
    public DayViewHolder(CalendarAdapter adapter) {
        super(adapter, R.layout.item_paipan);
        viewType = 1;
        this.adapter = adapter;
        container = itemView.findViewById(R.id.ll_container);
        dateText = itemView.findViewById(R.id.tv_gongwei);
        dayText = itemView.findViewById(R.id.tv_shenpan);
        weekText = itemView.findViewById(R.id.tv_makong);
        yiText = itemView.findViewById(R.id.tv_menke);
        xiongText = itemView.findViewById(R.id.tv_xingke);
        chongText = itemView.findViewById(R.id.tv_changsheng);
        chongDetailText = itemView.findViewById(R.id.tv_tiangan1);
        daysText = itemView.findViewById(R.id.tv_tianpan);
        huangheiText = itemView.findViewById(R.id.tv_tianpangan);
        shierShenText = itemView.findViewById(R.id.tv_jiuxing1);
        xinsuText = itemView.findViewById(R.id.tv_renpan);
        dayBottomLayout = itemView.findViewById(R.id.tv_dipangan);
        chongLayout = itemView.findViewById(R.id.tvJiuXingWangShuai);
        lunarText = itemView.findViewById(R.id.tvBaMenWangShuai);
    }

    @Override
    public final void bind(int position) {
        switch (viewType) {
            case 0: {
                String lineText;
                JiriAdapter adapter = (JiriAdapter) this.adapter;
                // Items of a day adapter must be Solar dates; any other item type fails this cast.
                Solar calendarItem = (Solar) adapter.items.get(position);
                Lunar lunar = calendarItem.getLunar();
                dateText.setText(calendarItem.getYear() + "." + calendarItem.getMonth());
                dayText.setText(calendarItem.getDay() + "日");
                // The Chinese weekday character, which the weekend check below compares against 日
                // and 六.
                String week= calendarItem.getWeekInChinese() + "";
                weekText.setText("星期" + week);
                ((TintTextView)lunarText).setText(lunar.toString());
                // Each yi entry is joined through appendConcatToBuffer with a space; an empty list
                // leaves the buffer empty, and the row then shows 诸事不宜 rather than blank text.
                List<String> yiList = lunar.getDayYi();
                StringBuffer yiBuffer = new StringBuffer();
                for (String s : yiList) {
                    UiHelper.appendConcatToBuffer(s, " ", yiBuffer);
                }
                if (!TextUtils.isEmpty(yiBuffer.toString())) {
                    lineText = yiBuffer.toString();
                } else {
                    lineText = "诸事不宜";
                }
                yiText.setText(lineText);
                // The ji list is joined the same way, with 诸事有忌 as the text for an empty list.
                List<String> jiList = lunar.getDayJi();
                StringBuffer jiBuffer = new StringBuffer();
                for (String s : jiList) {
                    UiHelper.appendConcatToBuffer(s, " ", jiBuffer);
                }
                if (!TextUtils.isEmpty(jiBuffer.toString())) {
                    lineText = jiBuffer.toString();
                } else {
                    lineText = "诸事有忌";
                }
                xiongText.setText(lineText);
                // Distance text between today and this date, always in txtscolor.
                daysText.setText(AppUtils.getDaysText(AppUtils.getToday(), calendarItem.toYmd()));
                daysText.setTextColor(ColorCompat.getColor(adapter.context, R.color.txtscolor));
                // Weekdays get txtcolor for weekday and day text, weekends get txtscolor, and
                // dateText is white in both; every colour is set on each bind so a recycled row
                // never keeps the previous date's colours.
                if (!week.equals("日")&&!week.equals("六")) {
                    weekText.setTextColor(ColorCompat.getColor(adapter.context, R.color.txtcolor));
                    dayText.setTextColor(ColorCompat.getColor(adapter.context, R.color.txtcolor));
                    dateText.setTextColor(ColorCompat.getColor(adapter.context, R.color.white));
                } else {
                    weekText.setTextColor(ColorCompat.getColor(adapter.context, R.color.txtscolor));
                    dayText.setTextColor(ColorCompat.getColor(adapter.context, R.color.txtscolor));
                    dateText.setTextColor(ColorCompat.getColor(adapter.context, R.color.white));
                }

                // A 宜 search gives a red date strip, the yi bottom shape and a visible clash
                // section; any other type gives the ji styling and hides that section.
                if (((ActivityJiriDetail) adapter.source).type.equals("宜")) {
                    this.dateText.setBackgroundColor(ColorCompat.getColor(adapter.context, R.color.red));
                    ((LinearLayout)this.dayBottomLayout).setBackgroundResource(R.drawable.shape_yi_bottom);
                    // The zodiac animal the day clashes with, used in both clash texts.
                    String sx=lunar.getDayChongShengXiao();
                    ((LinearLayout)this.chongLayout).setVisibility(View.VISIBLE);
                    this.chongText.setText("属"+sx+"回避");
                    // For 嫁娶 a fixed wedding sentence is shown; any other activity name is passed
                    // with the generic clash sentence to appendAndShow.
                    if (((ActivityJiriDetail) adapter.source).name.equals("嫁娶")) {
                        this.chongDetailText.setText("选此日结婚在新娘入门时避开生肖"+sx+"之人更有利新人");
                    }else {
                        CommonHelpers.appendAndShow(TextFormatter.concat("此日冲", sx, ",属", sx, "之人不宜在此日参加"), ((ActivityJiriDetail) adapter.source).name, this.chongDetailText);
                    }
                }else {
                    this.dateText.setBackgroundColor(ColorCompat.getColor(adapter.context, R.color.appwidget_title_color));
                    ((LinearLayout)this.dayBottomLayout).setBackgroundResource(R.drawable.shape_ji_bottom);
                    ((LinearLayout)this.chongLayout).setVisibility(View.GONE);
                }
                // ClickHandler gets code 3, this holder and this Solar, so the click carries the
                // row's own date.
                container.setOnClickListener(new ClickHandler(3, this, calendarItem));
                // The day's spirit and its type; type 黄道 chooses the first font colour and every
                // other type the second.
                String tianshen=lunar.getDayTianShen();
                String type=lunar.getDayTianShenType();
                if (type.equals("黄道")) {
                    // Both branches build the same HTML text, type日：spirit(luck), and differ only
                    // in the font colour attribute.
                    huangheiText.setText(AppUtils.fromHtml(new StringBuilder(TextFormatter.concat("<font color=\"0x417505\">", type, "日：",tianshen,"(")).append(lunar.getDayTianShenLuck()).append(")</font>").toString()));
                }else {
                    huangheiText.setText(AppUtils.fromHtml(new StringBuilder(TextFormatter.concat("<font color=\"0xd04040\">", type, "日：",tianshen,"(")).append(lunar.getDayTianShenLuck()).append(")</font>").toString()));
                }
                String zhixing=lunar.getZhiXing();
                shierShenText.setText("十二神：" + zhixing + "日");
                // Mansion text joins direction, mansion, zheng, animal and its luck in brackets.
                String xiu=lunar.getGong()+"方"+lunar.getXiu()+lunar.getZheng()+lunar.getAnimal()+"("+lunar.getXiuLuck()+")";
                xinsuText.setText("星宿："+xiu);
                return;
            }
            // Grid cells: items must be PalaceItem.
            default: {
                CalendarAdapter adapter = (CalendarAdapter) this.adapter;
                PalaceItem item = (PalaceItem) adapter.items.get(position);
                // Position 4 gets the bg_center backgrounds and has every text cleared except the
                // dipangan text, so a recycled outer cell leaves nothing behind; the lunarText and
                // chongLayout values are then replaced by the toggle block below.
                if (position == 4) {
                    container.setBackgroundResource(R.drawable.bg_border_gray_0);
                    dateText.setBackgroundResource(R.mipmap.bg_center);
                    weekText.setBackgroundResource(R.mipmap.bg_center);
                    xinsuText.setText("");
                    dayText.setText("");
                    chongDetailText.setText("");
                    huangheiText.setText("");
                    ((TextView) dayBottomLayout).setText(item.dipangan);
                    shierShenText.setText("");
                    daysText.setText("");
                    yiText.setText("");
                    xiongText.setText("");
                    chongText.setText("");
                    lunarText.setText("");
                    ((TextView) chongLayout).setText("");
                } else {
                    // Outer cells take their backgrounds and texts from their PalaceItem.
                    dateText.setBackgroundResource(item.gongweiBackground);
                    dayText.setText(item.shenpan);
                    // The fixed background colour on the shenpan text is applied only when renpan
                    // is 值符.
                    if (item.renpan.equals("值符")) {
                        dayText.setBackgroundColor(3604659);
                    }
                    daysText.setText(item.tianpan);
                    huangheiText.setText(item.tianpangan);
                    xinsuText.setText(item.renpan);
                    // The cell whose renpan equals the adapter's selectedRenpan gets a fixed
                    // highlight colour; all others get the grey border drawable.
                    if (item.renpan.equals(adapter.selectedRenpan)) {
                        container.setBackgroundColor(-84225384);
                    } else {
                        container.setBackgroundResource(R.drawable.bg_border_gray_0);
                    }
                    ((TextView) dayBottomLayout).setText(item.dipangan);
                    weekText.setBackgroundResource(item.makongBackground);
                    chongDetailText.setText(item.tiangan);
                    shierShenText.setText(item.jiuxing);
                    // Fields with no use in outer cells are cleared with null.
                    yiText.setText(null);
                    xiongText.setText(null);
                    chongText.setText(null);
                }
                // The owner's toggle decides the pair shown in every cell, centre included:
                // checked shows the wang-shuai texts, unchecked the state texts.
                if (adapter.owner.toggle.isChecked()) {
                    lunarText.setText(item.baMenWangShuai);
                    ((TextView) chongLayout).setText(item.jiuXingWangShuai);
                } else {
                    lunarText.setText(item.baMenState);
                    ((TextView) chongLayout).setText(item.jiuXingState);
                }
                // Each cell gets a ClickListener with code 18 and no item or position.
                container.setOnClickListener(new ClickListener(18));
                return;
            }
        }
    }
}

/*
 * Binds rows for several list adapters with one holder class. Each constructor overload inflates
 * its own layout, records a viewType code from 0 to 10, and points the three shared fields
 * leadView, titleView and valueView at different widgets of that layout. bind(position) switches
 * on that code, casts adapter and the item at position to the types that constructor expects, and
 * fills the three views. Layout, widget types and item type of a code must therefore match, or the
 * casts fail at runtime. The unused byte, char, short, int and boolean parameters exist only to
 * tell the overloads apart.
 */
package app.almanac;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.LunarYear;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.MyPermissionBean;
import com.galbetia.wnl.model.Yzhs;
import com.galbetia.wnl.ui.CalendarFragment;
import com.galbetia.wnl.astrology.ui.LiunianAdapter;
import com.galbetia.wnl.astrology.ui.ContentAdapter3;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.almanac.util.WeatherUtils;

import androidx.transition.h0_2;

import app.almanac3.ClassicsResultFragment;
import app.almanac3.ItemClickListener;
import app.almanac3.MultiModeAdapter;
import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.camera.CommonHelpers;
import app.countdown.TodoItem;
import compat.ColorCompat;
import theme.ColorUtil;
import names.ChineseNames;
import weather.effects.TextPair;

import net.csdn.roundview.RoundImageView;

public final class ItemViewHolder4 extends BaseViewHolder {

    /**
     * viewType 0 shows LunarTime rows: a row number in leadView, the ganzhi in titleView and a
     * time range in valueView.
     */
    public ItemViewHolder4(ItemAdapter itemAdapter) {
        super(itemAdapter, R.layout.list_item_jitime);
        viewType = 0;
        adapter = itemAdapter;
        leadView = itemView.findViewById(R.id.tvPos);
        TintLinearLayout itemLayout = itemView.findViewById(R.id.llItem2);
        titleView = itemView.findViewById(R.id.tvGanzhi);
        valueView = itemView.findViewById(R.id.tvTime);

    }

    /**
     * Same layout and widgets as viewType 0, but viewType 1 makes bind() read each item as a
     * String split into label and value.
     */
    public ItemViewHolder4(ItemAdapter itemAdapter, byte b) {
        super(itemAdapter, R.layout.list_item_jitime);
        viewType = 1;
        adapter = itemAdapter;
        leadView = itemView.findViewById(R.id.tvPos);
        TintLinearLayout itemLayout = itemView.findViewById(R.id.llItem2);
        titleView = itemView.findViewById(R.id.tvGanzhi);
        valueView = itemView.findViewById(R.id.tvTime);

    }

    /**
     * Year rows; LiunianAdapter items must be Integer years.
     */
    public ItemViewHolder4(LiunianAdapter contentAdapter2) {
        super(contentAdapter2, R.layout.ziwei2_daxian);
        viewType = 2;
        adapter = contentAdapter2;
        titleView = itemView.findViewById(R.id.tvItem);
        leadView = itemView.findViewById(R.id.llItem);
        valueView = itemView.findViewById(R.id.btnJs);

    }

    /**
     * Day rows for ContentAdapter3 use the same layout and widget roles as the LiunianAdapter year
     * rows.
     */
    public ItemViewHolder4(ContentAdapter3 contentAdapter3) {
        super(contentAdapter3, R.layout.ziwei2_daxian);
        viewType = 3;
        adapter = contentAdapter3;
        titleView = itemView.findViewById(R.id.tvItem);
        leadView = itemView.findViewById(R.id.llItem);
        valueView = itemView.findViewById(R.id.btnJs);

    }

    /**
     * viewType 4 reuses the year-row layout for LunarMonth items of a LiunianAdapter.
     */
    public ItemViewHolder4(LiunianAdapter contentAdapter2, byte b) {
        super(contentAdapter2, R.layout.ziwei2_daxian);
        viewType = 4;
        adapter = contentAdapter2;
        titleView = itemView.findViewById(R.id.tvItem);
        leadView = itemView.findViewById(R.id.llItem);
        valueView = itemView.findViewById(R.id.btnJs);

    }

    public ItemViewHolder4(ItemAdapter itemAdapter, char c) {
        super(itemAdapter, R.layout.list_item_todo);
        viewType = 5;
        adapter = itemAdapter;
        titleView = itemView.findViewById(R.id.tvTime);
        RelativeLayout rLTimeLine = itemView.findViewById(R.id.rlTimeline);
        TextView tvTopLine = itemView.findViewById(R.id.tvTopLine);
        TextView tvDot = itemView.findViewById(R.id.tvDot);
        valueView = itemView.findViewById(R.id.tvTitle);
        leadView = itemView.findViewById(R.id.tvContent);
        ImageView btnDelete = itemView.findViewById(R.id.btnDelete);

    }

    /**
     * Rows of Yzhs items; leadView is the image that bind() shows or hides as a VIP mark.
     */
    public ItemViewHolder4(ItemAdapter itemAdapter, int namespace) {
        super(itemAdapter, R.layout.list_item_yzhs);
        viewType = 6;
        adapter = itemAdapter;
        titleView = itemView.findViewById(R.id.tvName);
        valueView = itemView.findViewById(R.id.tvDesc);
        leadView = itemView.findViewById(R.id.imgVip);

    }

    /**
     * The category text is hidden and the image container shown once here. bind() still sets the
     * hidden titleView's text and colors.
     */
    public ItemViewHolder4(MultiModeAdapter multiModeAdapter) {
        super(multiModeAdapter, R.layout.rv_item_bazishuji);
        viewType = 7;
        adapter = multiModeAdapter;
        titleView = itemView.findViewById(R.id.tvCate);
        leadView = itemView.findViewById(R.id.llImg);
        valueView = itemView.findViewById(R.id.Img);
        titleView.setVisibility(View.GONE);
        ((LinearLayout) leadView).setVisibility(View.VISIBLE);

    }

    /**
     * Selectable type tabs; bind() hides the imgSelect image and attaches the click handler to the
     * rlType container.
     */
    public ItemViewHolder4(MultiModeAdapter multiModeAdapter, byte b) {
        super(multiModeAdapter, R.layout.list_item_goodname_type);
        viewType = 8;
        adapter = multiModeAdapter;
        leadView = itemView.findViewById(R.id.rlType);
        titleView = itemView.findViewById(R.id.tv_type);
        valueView = itemView.findViewById(R.id.imgSelect);

    }

    /**
     * Living-index rows: icon in leadView, the value text in titleView and the name in valueView.
     */
    public ItemViewHolder4(ItemAdapter itemAdapter, short s) {
        super(itemAdapter, R.layout.caiyun_item_living_index_simple);
        viewType = 9;
        adapter = itemAdapter;
        leadView = itemView.findViewById(R.id.iv_icon);
        titleView = itemView.findViewById(R.id.tv_details);
        valueView = itemView.findViewById(R.id.tv_nameAndValue);

    }

    /**
     * MyPermissionBean rows: nickname, content and an optional icon.
     */
    public ItemViewHolder4(ItemAdapter itemAdapter, byte s, boolean anInt) {
        super(itemAdapter, R.layout.rv_item_permission);
        viewType = 10;
        adapter = itemAdapter;
        titleView = itemView.findViewById(R.id.tvNickName);
        valueView = itemView.findViewById(R.id.tvContent);
        leadView = itemView.findViewById(R.id.imgRes);
    }

    /**
     * Kept so bind() can cast it back to the adapter type that its viewType was built for, and
     * read items and selection state from it.
     */
    public final BaseListAdapter adapter;
    /**
     * Declared as View because its widget differs by layout: a TextView, LinearLayout or
     * ImageView, cast in each bind() branch.
     */
    public final View leadView;
    // Selects which layout was inflated and how bind() fills it
    public final int viewType;
    /**
     * Also a plain View: a TextView, TintButton, ImageView or RoundImageView depending on
     * viewType.
     */
    public final View valueView;
    /**
     * The only field that is a TextView in every layout, so bind() uses it without a cast.
     */
    public final TextView titleView;

    @Override
    public final void bind(int position) {
        // Each branch uses the view and item types that its constructor set up, and resets only
        // the view states it sets itself.
        switch (viewType) {
            case 0: {
                // Shows the row number one-based: position 0 shows "1". The time range is wrapped
                // as "(min-max)" from the LunarTime's bounds.
                LunarTime itemInt = (LunarTime) ((ItemAdapter) adapter).items.get(position);
                ((TintTextView) leadView).setText("" + (position + 1));
                titleView.setText("" + itemInt.getGanZhi());
                ((TextView) valueView).setText("(" + itemInt.getMinHm() + "-" + itemInt.getMaxHm() + ")");
                break;
            }
            case 1: {
                // The string is split on the full-width colon "：". Only the first two parts are
                // shown: "a：b：c" gives "a：" in titleView and "b" in valueView. A string without a
                // colon, or an empty one, leaves both views as they were.
                String o = (String) ((ItemAdapter) adapter).items.get(position);
                ((TintTextView) leadView).setText("" + (position + 1));
                ((TintTextView) leadView).setVisibility(View.GONE);
                if (!TextUtils.isEmpty(o)) {
                    String parts[] = o.split("：");
                    if (parts != null && parts.length > 1) {
                        CommonHelpers.appendTwoAndShow(new StringBuilder(), parts[0], "：", titleView);
                        CommonHelpers.appendTwoAndShow(new StringBuilder(), parts[1], "", (TextView) valueView);
                        ((TextView) valueView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    }
                }
                break;
            }
            case 2: {
                LiunianAdapter contentAdapter2 = (LiunianAdapter) adapter;
                // Builds HTML text: the year, a line break, then the year ganzhi with stem and
                // branch each in its own font color, taken from h0_2.z and h0_2.p. The age is n -
                // owner.lunarYear + 1, so year 2000 with lunarYear 1990 shows "11岁".
                int n = (Integer) contentAdapter2.items.get(position);
                StringBuffer stringBuffer = new StringBuffer();
                String ganZhi = LunarYear.fromYear(n).getGanZhi();
                stringBuffer.append(n + "<br>");
                if (!TextUtils.isEmpty(ganZhi) && ganZhi.length() > 1) {
                    stringBuffer.append("<font  color=" + h0_2.z(ganZhi.substring(0, 1)) + ">" + ganZhi.substring(0, 1) + "</font><font" + "  color=" + h0_2.p(ganZhi.substring(1, 2)) + ">" + ganZhi.substring(1, 2) + "</font>");
                }
                stringBuffer.append(" " + (n - contentAdapter2.owner.lunarYear + 1) + "岁");
                UiHelper.setTextFromBuffer(stringBuffer, titleView);
                // Only the selected row gets the framed background and a ClickListener(4). The
                // button is set GONE in both branches, and the listener is not removed from rows
                // that are no longer selected.
                if (contentAdapter2.selectedPosition == position) {
                    ((LinearLayout) leadView).setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
                    ((TintButton) valueView).setVisibility(View.GONE);
                    ((TintButton) valueView).setOnClickListener(new ClickListener(4));
                } else {
                    ((LinearLayout) leadView).setBackgroundResource(R.drawable.touming);
                    ((TintButton) valueView).setVisibility(View.GONE);
                }
                break;
            }
            case 3: {
                ContentAdapter3 contentAdapter3 = (ContentAdapter3) adapter;
                // The adapter's spanCount and pageSize are passed as lunar year and month, and
                // position + 1 as the day, so row 0 is day 1 of that month.
                Lunar fromYmd = Lunar.fromYmd(contentAdapter3.spanCount, contentAdapter3.pageSize, position + 1);
                StringBuffer stringBuffer = new StringBuffer();
                String dayInGanZhi = fromYmd.getDayInGanZhi();
                stringBuffer.append(fromYmd.getDayInChinese() + "<br>");
                if (!TextUtils.isEmpty(dayInGanZhi) && dayInGanZhi.length() > 1) {
                    stringBuffer.append("<font  color=" + h0_2.z(dayInGanZhi.substring(0, 1)) + ">" + dayInGanZhi.substring(0, 1) + "</font><font" + "  color=" + h0_2.p(dayInGanZhi.substring(1, 2)) + ">" + dayInGanZhi.substring(1, 2) + "</font>");
                }
                UiHelper.setTextFromBuffer(stringBuffer, titleView);
                // Selection is handled as for year rows, but with ClickListener(5).
                if (contentAdapter3.selectedPosition == position) {
                    ((LinearLayout) leadView).setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
                    ((TintButton) valueView).setVisibility(View.GONE);
                    ((TintButton) valueView).setOnClickListener(new ClickListener(5));
                } else {
                    ((LinearLayout) leadView).setBackgroundResource(R.drawable.touming);
                    ((TintButton) valueView).setVisibility(View.GONE);
                }
                break;
            }
            case 4: {
                LiunianAdapter contentAdapter2 = (LiunianAdapter) adapter;
                LunarMonth lunarMonth = (LunarMonth) contentAdapter2.items.get(position);
                StringBuffer stringBuffer = new StringBuffer();
                String ganZhi = lunarMonth.getGanZhi();
                // A positive month shows its name from ChineseNames.MONTHS. Any other value gets
                // the "闰" prefix, and the index is the absolute value, so -4 shows "闰" plus
                // MONTHS[4].
                if (lunarMonth.getMonth() > 0) {
                    stringBuffer.append(ChineseNames.MONTHS[Math.abs(lunarMonth.getMonth())] + "<br>");
                } else {
                    stringBuffer.append("闰" + ChineseNames.MONTHS[Math.abs(lunarMonth.getMonth())] + "<br>");
                }
                if (!TextUtils.isEmpty(ganZhi) && ganZhi.length() > 1) {
                    stringBuffer.append("<font  color=" + h0_2.z(ganZhi.substring(0, 1)) + ">" + ganZhi.substring(0, 1) + "</font><font" + "  color=" + h0_2.p(ganZhi.substring(1, 2)) + ">" + ganZhi.substring(1, 2) + "</font>");
                }
                UiHelper.setTextFromBuffer(stringBuffer, titleView);
                // Selection is handled as for year rows, but with ClickListener(6).
                if (contentAdapter2.selectedPosition == position) {
                    ((LinearLayout) leadView).setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
                    ((TintButton) valueView).setVisibility(View.GONE);
                    ((TintButton) valueView).setOnClickListener(new ClickListener(6));
                } else {
                    ((LinearLayout) leadView).setBackgroundResource(R.drawable.touming);
                    ((TintButton) valueView).setVisibility(View.GONE);
                }
                break;
            }
            case 5: {
                TodoItem todoItem = (TodoItem) ((ItemAdapter) this.adapter).items.get(position);
                // Only the part after the first space of startTime is shown. Without a space
                // titleView is left as it was.
                String[] parts = todoItem.startTime.split(" ");
                if (parts != null && parts.length > 1) {
                titleView.setText(parts[1]);
                }

                ((TextView) valueView).setText(todoItem.title);
                if (!TextUtils.isEmpty(todoItem.content)) {
                ((TextView) leadView).setVisibility(View.VISIBLE);
                ((TextView) leadView).setText(todoItem.content);
                } else {
                ((TextView) leadView).setVisibility(View.GONE);
                }

                // Paint flag 16 is strike-through. isshow 0 strikes through time, title and note;
                // any other value clears the bit with & -17 (~16). Both branches are needed
                // because a reused holder may still carry the flag.
                if (todoItem.isshow == 0) {
                    TextView timeText = titleView;
                    timeText.setPaintFlags(timeText.getPaintFlags() | 16);
                    TextView titleText = (TextView) valueView;
                    titleText.setPaintFlags(titleText.getPaintFlags() | 16);
                    TextView noteText = (TextView) leadView;
                    noteText.setPaintFlags(noteText.getPaintFlags() | 16);
                } else {
                    TextView timeText = titleView;
                    timeText.setPaintFlags(timeText.getPaintFlags() & -17);
                    TextView titleText = (TextView) valueView;
                    titleText.setPaintFlags(titleText.getPaintFlags() & -17);
                    TextView noteText = (TextView) leadView;
                    noteText.setPaintFlags(noteText.getPaintFlags() & -17);
                }
                break;
            }
            case 6: {
                Yzhs yzhs = (Yzhs) ((ItemAdapter) this.adapter).items.get(position);
                // The title joins id and name with a dot, e.g. id 3 and name "X" give "3.X".
                titleView.setText(yzhs.getId() + "." + yzhs.getName());
                ((TextView) valueView).setText(yzhs.getDesc());
                // With free activation the VIP icon stays hidden. Otherwise it appears only from
                // the 11th row on: position 9 hides it, position 10 shows it.
                if(TimeAndVipUtil.isFreeActivation()){
                    ((ImageView) leadView).setVisibility(View.GONE);
                }else{
                    if(position>9){
                        ((ImageView) leadView).setVisibility(View.VISIBLE);
                    }else {
                        ((ImageView) leadView).setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 7: {
                MultiModeAdapter multiModeAdapter = (MultiModeAdapter) adapter;
                String categoryItem = (String) multiModeAdapter.items.get(position);
                titleView.setText("" + categoryItem);
                // The row whose position equals the adapter's page is highlighted in the theme
                // color with white text. The theme color for the title comes from the source
                // fragment's activity, so source must be a ClassicsResultFragment.
                if (multiModeAdapter.page == position) {
                    titleView.setBackgroundColor(ColorUtil.getColor(((ClassicsResultFragment) multiModeAdapter.source).getActivity(), R.color.theme_color_primary));
                    titleView.setTextColor(ColorCompat.getColor(multiModeAdapter.context, R.color.white));
                    ((LinearLayout) leadView).setBackgroundColor(ColorUtil.getColor(multiModeAdapter.context, R.color.theme_color_primary));
                } else {
                    titleView.setBackgroundColor(ColorCompat.getColor(multiModeAdapter.context, R.color.white));
                    titleView.setTextColor(ColorCompat.getColor(multiModeAdapter.context, R.color.txtcolor));
                    ((LinearLayout) leadView).setBackgroundColor(ColorCompat.getColor(multiModeAdapter.context, android.R.color.transparent));
                }
                // The picture is chosen by an exact match on the category name. A name with no
                // match leaves valueView's background as it was.
                if (categoryItem.equals("喜神用神")) {
                    ((RoundImageView) valueView).setBackgroundResource(R.drawable.ic_bazi_xsys);
                } else if (categoryItem.equals("滴天神髓")) {
                    ((RoundImageView) valueView).setBackgroundResource(R.drawable.ic_bazi_dss);
                } else if (categoryItem.equals("三命通会")) {
                    ((RoundImageView) valueView).setBackgroundResource(R.drawable.ic_bazi_smth);
                } else if (categoryItem.equals("八字提要")) {
                    ((RoundImageView) valueView).setBackgroundResource(R.drawable.ic_bazi_bzty);
                } else if (categoryItem.equals("近10年运势")) {
                    ((RoundImageView) valueView).setBackgroundResource(R.drawable.ic_bazi_ten);
                } else if (categoryItem.equals("神峰通考")) {
                    ((RoundImageView) valueView).setBackgroundResource(R.drawable.ic_bazi_sftk);
                } else if (categoryItem.equals("天元巫咸")) {
                    ((RoundImageView) valueView).setBackgroundResource(R.drawable.ic_bazi_tyxw);
                } else if (categoryItem.equals("五行精纪")) {
                    ((RoundImageView) valueView).setBackgroundResource(R.drawable.ic_bazi_wxjj);
                } else if (categoryItem.equals("穷通宝鉴")) {
                    ((RoundImageView) valueView).setBackgroundResource(R.drawable.ic_bazi_qtbj);
                } else if (categoryItem.equals("虚中命书")) {
                    ((RoundImageView) valueView).setBackgroundResource(R.drawable.ic_bazi_xzms);
                } else if (categoryItem.equals("十神解析")) {
                    ((RoundImageView) valueView).setBackgroundResource(R.drawable.ic_bazi_ssjx);
                }
                break;
            }
            case 8: {
                MultiModeAdapter multiModeAdapter = (MultiModeAdapter) adapter;
                String categoryItem = (String) multiModeAdapter.items.get(position);
                titleView.setText(categoryItem);
                ((ImageView) valueView).setVisibility(View.GONE);
                // The tab at the adapter's page gets white text on the theme color; other tabs get
                // the default text color on the shape_mengchen background. The click listener is
                // rebuilt on every bind so a reused holder reports its current position and name.
                if (position == multiModeAdapter.page) {
                    titleView.setTextColor(ColorCompat.getColor(multiModeAdapter.context, R.color.white));
                    ((LinearLayout) leadView).setBackgroundColor(ColorUtil.getColor(multiModeAdapter.context, R.color.theme_color_primary));
                } else {
                    titleView.setTextColor(ColorCompat.getColor(multiModeAdapter.context, R.color.txtcolor));
                    ((LinearLayout) leadView).setBackgroundResource(R.drawable.shape_mengchen);
                }
                ((LinearLayout) leadView).setOnClickListener(new ItemClickListener(this, position, categoryItem));
                break;
            }
            case 9: {
                // The label must be a key of WeatherUtils.INDEX_ICONS, because the looked-up value
                // is cast to Integer and used as a resource id.
                TextPair textPair = (TextPair) ((ItemAdapter) this.adapter).items.get(position);
                ((ImageView) leadView).setBackgroundResource(((Integer) WeatherUtils.INDEX_ICONS.get(textPair.label)));
                // Any label containing "紫外线" shows the fixed name "防晒指数"; every other label is
                // shown as is.
                if (textPair.label.contains("紫外线")) {
                    ((TextView) valueView).setText("防晒指数");
                } else {
                    ((TextView) valueView).setText(textPair.label);
                }
                // titleView is the details widget here and receives the index value.
                titleView.setText(textPair.value);
                break;
            }

            default:{
                // Nickname and content go straight into the two text views.
                MyPermissionBean bean = (MyPermissionBean) ((ItemAdapter) this.adapter).items.get(position);
                String nickName = bean.getNickName();
                titleView.setText(nickName);
                ((TextView) valueView).setText(bean.getContent());
                // A resource id of 0 leaves the icon's background unchanged.
                if (bean.getResId() != 0) {
                    ((ImageView) leadView).setBackgroundResource(bean.getResId());
                }
                break;
            }
        }

    }
}

/*
 * One view holder class serves five row layouts: each constructor inflates its own layout, stores
 * a viewType and maps its widgets onto the same five generic fields, and bind switches on viewType
 * and casts those fields back to their concrete widget types. Type 0 is the almanac hour cell for
 * AlmanacAdapter; types 1 to 4 are created with a JiriAdapter and show habits, weather friends,
 * weather alerts and plain texts with copy and share actions. The unused byte, char and int
 * parameters only make the JiriAdapter constructors distinct overloads. The item list is read from
 * the adapter at bind time, so its element class must match the viewType or the cast throws.
 */
package app.almanac;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.almanac2.ClickHandler;
import app.almanac2.JiriAdapter;
import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.countdown.CountdownItem;
import app.ui4.CopyShareClickAction;
import app.ui4.FriendLocationClickListener;
import app.weather.model.WeatherAlert;
import popup.task.PopupClickHandler;

import com.jolky.magicasakurax.widgets.TintImageView;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.jolky.magicasakurax.widgets.TintView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.WeatherFriend;
import com.galbetia.almanac.util.AppUtils;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundRelativeLayout;

import androidx.core.content.ContextCompat;

public final class ItemViewHolder2 extends BaseViewHolder {
    public final View titleView;
    public final TextView sourceText;
    public final View contentView;
    public final View actionView;
    /**
     * Selects the branch of bind; fixed by the constructor used, 0 to 4.
     */
    public final int viewType;
    public final TextView descText;
    /**
     * Declared as the base type; bind casts it to AlmanacAdapter for type 0 and to JiriAdapter for
     * the rest.
     */
    public final BaseListAdapter adapter;

    /**
     * Almanac cell: llItem must be a RelativeLayout, llItem2 a TintLinearLayout and line a
     * TintView, matching the casts in bind.
     */
    public ItemViewHolder2(AlmanacAdapter alm) {
        super(alm, R.layout.list_item_sc2);
        this.viewType = 0;
        adapter = alm;
        contentView = itemView.findViewById(R.id.llItem);
        titleView = itemView.findViewById(R.id.llItem2);
        descText = itemView.findViewById(R.id.tvTime);
        sourceText = itemView.findViewById(R.id.tvJixiong);
        actionView = itemView.findViewById(R.id.line);
    }

    /**
     * Weather-friend row (type 2): the byte argument only selects this overload; imgIcon and
     * imgDelete are ImageViews and rlItem a RoundRelativeLayout.
     */
    public ItemViewHolder2(JiriAdapter adapter2, byte unuse) {
        super(adapter2, R.layout.rv_item_weather);
        this.viewType = 2;
        adapter = adapter2;
        contentView = itemView.findViewById(R.id.imgIcon);
        descText = itemView.findViewById(R.id.tvName);
        sourceText = itemView.findViewById(R.id.tvCity);
        titleView = itemView.findViewById(R.id.imgDelete);
        actionView = itemView.findViewById(R.id.rlItem);
    }

    /**
     * Habit row (type 1): tvTimeType serves as the group header and imgPic must be a
     * RoundImageView.
     */
    public ItemViewHolder2(JiriAdapter adapter) {
        super(adapter, R.layout.list_item_habitedit);
        this.viewType = 1;
        this.adapter = adapter;
        contentView = itemView.findViewById(R.id.imgPic);
        descText = itemView.findViewById(R.id.tvName);
        sourceText = itemView.findViewById(R.id.tvTotalDay);
        titleView = itemView.findViewById(R.id.tvText);
        actionView = itemView.findViewById(R.id.tvTimeType);
    }

    /**
     * Weather-alert row (type 3), picked by the char argument; tvTitle and tvSource are
     * TintTextViews and imgShare a TintImageView.
     */
    public ItemViewHolder2(JiriAdapter adapter, char unuse) {
        super(adapter, R.layout.list_item_weatheralert);
        this.viewType = 3;
        this.adapter = adapter;
        this.contentView = itemView.findViewById(R.id.llContent);
        this.titleView = itemView.findViewById(R.id.tvTitle);
        this.sourceText = itemView.findViewById(R.id.tvSource);
        this.actionView = itemView.findViewById(R.id.imgShare);
        this.descText = itemView.findViewById(R.id.tvDes);
    }

    /**
     * Text row with four action buttons (type 4), handled by bind's default branch.
     */
    public ItemViewHolder2(JiriAdapter adapter, int ac) {
        super(adapter, R.layout.list_item_wish2_item);
        this.viewType = 4;
        this.adapter = adapter;
        LinearLayout viewGroup2 = itemView.findViewById(R.id.llView);
        descText = itemView.findViewById(R.id.tvContent);
        sourceText = itemView.findViewById(R.id.tvCopy);
        contentView = itemView.findViewById(R.id.tvSms);
        titleView = itemView.findViewById(R.id.tvWeixin);
        actionView = itemView.findViewById(R.id.tvShare);
    }

    @Override
    public final void bind(int index) {
        switch (viewType) {
            case 0:
                AlmanacAdapter al = (AlmanacAdapter) adapter;
                // Items are lunar-java LunarTime objects; each cell shows the period's ganzhi
                // without 时 and its luck text.
                com.nlf.calendar.LunarTime calendar2 = (com.nlf.calendar.LunarTime) al.items.get(index);
                // Width comes from AlmanacAdapter.itemWidth, so each cell takes one thirteenth of
                // the usable screen width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(al.itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((RelativeLayout) contentView).setLayoutParams(lp);
                String time = calendar2.getGanZhi();
                String shatext = calendar2.getTianShenLuck();
                // An empty ganzhi skips all styling, leaving the recycled cell's texts and colours
                // as they were.
                if (!TextUtils.isEmpty(time)) {
                    descText.setText("" + time.replace("时", "").trim());
                    // The cell for the fragment's selectedTime gets the red background and white
                    // texts; other cells use the selection background only when selectedPos equals
                    // this index, otherwise a transparent one.
                    if (!time.contains(al.fragment.selectedTime.getGanZhi())) {
                        if (al.selectedPos == index) {
                            ((TintLinearLayout) titleView).setBackgroundResource(R.drawable.shape_bg_huangli_n);
                        } else {
                            ((TintLinearLayout) titleView).setBackgroundResource(R.drawable.touming);
                        }

                        if (!TextUtils.isEmpty(shatext)) {
                            sourceText.setText("" + shatext.replace("旬空", "").trim());
                            // Luck text with 凶 takes R.color.ji and any other R.color.yi; 旬空 is
                            // removed before display.
                            if (shatext.contains("凶")) {
                                sourceText.setTextColor(ContextCompat.getColor(al.context, R.color.ji));
                            } else {
                                sourceText.setTextColor(ContextCompat.getColor(al.context, R.color.yi));
                            }
                        }
                        descText.setTextColor(ContextCompat.getColor(al.context, R.color.txtcolor));
                    } else {
                        ((TintLinearLayout) titleView).setBackgroundResource(R.drawable.shape_red);
                        descText.setTextColor(ContextCompat.getColor(al.context, R.color.white));
                        sourceText.setTextColor(ContextCompat.getColor(al.context, R.color.white));
                        if (!TextUtils.isEmpty(shatext)) {
                            sourceText.setText("" + shatext.replace("旬空", "").trim());
                        }
                    }

                }
                // Only every fourth cell shows the divider, and never the last one: with 13 items,
                // indices 0, 4 and 8 show it while 12 hides it.
                if (index % 4 == 0) {
                    if (index == al.countItems() - 1) {
                        ((TintView) actionView).setVisibility(View.INVISIBLE);
                    } else {
                        ((TintView) actionView).setVisibility(View.VISIBLE);
                    }
                } else {
                    ((TintView) actionView).setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                JiriAdapter adaper = (JiriAdapter) adapter;
                CountdownItem item;
                item = (CountdownItem) adaper.items.get(index);
                String name = item.getHname();
                int timetype = item.getTimeType();
                int type3;
                // Index 0 compares against -1, so the first row gets a header unless its timeType
                // is -1; later rows get one only where timeType changes, which gives one header
                // per group only if items of a type are adjacent.
                if (index - 1 >= 0) {
                    type3 = ((CountdownItem) adaper.items.get(index - 1)).getTimeType();
                } else {
                    type3 = -1;
                }
                if (type3 != timetype) {
                    ((TextView) actionView).setVisibility(View.VISIBLE);
                    String typeText;
                    switch (timetype) {
                        case 0:
                            typeText = "任意时间";
                            break;
                        case 1:
                            typeText = "起床之后";
                            break;
                        case 2:
                            typeText = "晨间习惯";
                            break;
                        case 3:
                            typeText = "中午时分";
                            break;
                        case 4:
                            typeText = "午间习惯";
                            break;
                        case 5:
                            typeText = "晚间习惯";
                            break;
                        case 6:
                            typeText = "睡觉之前";
                            break;
                        // Any unlisted timeType shows a visible but empty header.
                        default:
                            typeText = "";
                            break;
                    }
                    ((TextView) actionView).setText(typeText + "");

                } else {
                    ((TextView) actionView).setVisibility(View.GONE);
                }
                // Only alert types 1 to 3 set descText; any other value leaves the text from the
                // row's previous binding.
                int isalerttype = item.getIsAlertType();
                if (isalerttype == 1) {
                    descText.setText("每日习惯：" + item.getHname());
                } else if (isalerttype == 2) {
                    descText.setText("周习惯：" + item.getHname());
                } else if (isalerttype == 3) {
                    descText.setText("月习惯：" + item.getHname());
                }
                if (TextUtils.isEmpty(item.getHtext())) {
                    ((TextView) titleView).setVisibility(View.GONE);
                } else {
                    ((TextView) titleView).setVisibility(View.VISIBLE);
                    ((TextView) titleView).setText("" + item.getHtext());
                }
                // A named pic is resolved to a drawable id by name; without one, 早睡打卡 gets
                // ic_habit_002 and every other name ic_habit_001.
                if (!TextUtils.isEmpty(item.getPic())) {
                    ((RoundImageView) contentView).setBackgroundResource(AppUtils.getDrawableId(adaper.context, item.getPic()));
                } else {
                    if (name.equals("早起打卡")) {
                        ((RoundImageView) contentView).setBackgroundResource(R.drawable.ic_habit_001);
                    } else if (name.equals("早睡打卡")) {
                        ((RoundImageView) contentView).setBackgroundResource(R.drawable.ic_habit_002);
                    } else {
                        ((RoundImageView) contentView).setBackgroundResource(R.drawable.ic_habit_001);
                    }
                }
                sourceText.setText(item.getTotalDays() + "天");
                break;
            case 2:
                JiriAdapter adapter3 = (JiriAdapter) adapter;
                WeatherFriend weatherFriend = (WeatherFriend) adapter3.items.get(index);
                String bg = weatherFriend.getPic();
                // URLs and picked photos' paths load with a placeholder, and other values are treated
                // as drawable names. A recycled row's photo and drawable are cleared first.
                ((ImageView) contentView).setImageDrawable(null);
                ((ImageView) contentView).setBackground(null);
                if (!TextUtils.isEmpty(bg)) {
                    // Anything containing a slash counts as a path even when isUrl rejects it.
                    if (AppUtils.isUrl(bg) || bg.contains("/")) {
                        AppUtils.loadImage(bg, (ImageView) contentView, R.drawable.ic_husband);
                    } else {
                        ((ImageView) contentView).setBackgroundResource(AppUtils.getDrawableId(adapter3.context, weatherFriend.getPic()));
                    }
                }
                // The listeners set below are rebuilt on every bind so they hold the friend now
                // shown, not one from an earlier use of this recycled view.
                descText.setText(weatherFriend.getName());
                sourceText.setText(weatherFriend.getCity() + "," + weatherFriend.getDistrict());
                ((RoundRelativeLayout) actionView).setOnClickListener(new FriendLocationClickListener(this, weatherFriend));
                ((ImageView) titleView).setOnClickListener(new ClickHandler(29, this, weatherFriend));
                break;
            case 3:
                JiriAdapter adapter2 = (JiriAdapter) adapter;
                WeatherAlert alert = (WeatherAlert) adapter2.items.get(index);
                ((TintTextView) titleView).setText("" + alert.getTitle());
                // The description goes through AppUtils.formatText; title and source get ""
                // prepended, which turns a null into the text "null".
                descText.setText(AppUtils.formatText(alert.getDescription()));
                ((TintTextView) sourceText).setText("" + alert.getSource());
                ((TintImageView) actionView).setOnClickListener(new PopupClickHandler(22, this));
                break;
            default:
                // Type 4 items are plain strings; this local shadows the adapter field, and the
                // cast to JiriAdapter throws for any other adapter.
                BaseListAdapter adapter = (JiriAdapter) this.adapter;
                String text = (String) adapter.items.get(index);
                descText.setText(text);
                // Each button gets a CopyShareClickAction with the row's text and its own index:
                // tvCopy 0, tvSms 1, tvWeixin 2, tvShare 3.
                sourceText.setOnClickListener(new CopyShareClickAction(this, text, 0));
                ((TextView) contentView).setOnClickListener(new CopyShareClickAction(this, text, 1));
                ((TextView) titleView).setOnClickListener(new CopyShareClickAction(this, text, 2));
                ((TextView) actionView).setOnClickListener(new CopyShareClickAction(this, text, 3));
                break;
        }
    }

}

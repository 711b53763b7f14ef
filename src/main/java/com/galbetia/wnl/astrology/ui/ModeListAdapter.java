/*
 * Backs a ListView whose row layout, item type and click action are fixed by the mode each
 * constructor sets, one constructor per host screen. The host fills items from outside, and
 * getView casts each entry to the type its mode expects: String for modes 0 and 4, LunarTime for
 * mode 1, and Ziwei2 for modes 2 and 3. Each branch reuses convertView through a holder kept in
 * its tag, then sets a new click listener that carries this adapter and the bound item. Mode 1
 * also casts host to AcWnlSc to read colors and its lunarTime.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nlf.calendar.LunarTime;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Ziwei2;
import com.galbetia.almanac.util.TimeAndVipUtil;

import action.ItemClickHandler;
import app.ui4.CitySelectDialog;
import app.ui4.TextHolder;
import compat.ColorCompat;
import host.ActivityHost;
import app.almanac2.ClickHandler;

import java.util.ArrayList;
import java.util.List;

public final class ModeListAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    /**
     * Raw list owned by the host, which fills or replaces it; getView casts entries by mode, so an
     * element of the wrong type fails with ClassCastException when its row is bound.
     */
    public ArrayList items;
    public final ActivityHost host;
    /**
     * Selects the branch in getCount and getView: 0 AcSelectCity, 1 AcWnlSc, 2 AcZiwei, 3
     * AcZiwei2, 4 CitySelectDialog; 4 has no case of its own and falls to default.
     */
    public final int mode;



    /**
     * Mode 4 drives the default branch of getView, which binds strings from list_city_item like
     * mode 0 but uses a TextHolder and an ItemClickHandler.
     */
    public ModeListAdapter(CitySelectDialog alertDialog, Activity context) {
        mode= 4;
        this.host = alertDialog;
        this.items = new ArrayList();
        inflater = LayoutInflater.from(context);
    }


    /**
     * This constructor does not create items, so getCount reports 0 until the host assigns a list.
     */
    public ModeListAdapter(final AcWnlSc alertDialog, AcWnlSc context) {
        mode= 1;
        this.host = alertDialog;
        inflater = LayoutInflater.from(context);
    }



    public ModeListAdapter(AcSelectCity alertDialog, AcSelectCity context) {
        mode = 0;
        this.host = alertDialog;
        this.items = new ArrayList();
        inflater = LayoutInflater.from(context);
    }


    public ModeListAdapter(AcZiwei alertDialog, AcZiwei context) {
        mode = 2;
        this.host = alertDialog;
        this.items = new ArrayList();
        inflater = LayoutInflater.from(context);
    }

    public ModeListAdapter(AcZiwei2 alertDialog, AcZiwei2 context) {
        mode = 3;
        this.host = alertDialog;
        this.items = new ArrayList();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Every mode returns the list size, or 0 when items is null; the extra size > 0 test in modes
     * 2 and 3 gives the same result, since an empty list already yields 0.
     */
    @Override
    public final int getCount() {
        switch (mode) {
            case 0:
                return items != null ? items.size() : 0;
            case 1:
                return items != null ? items.size() : 0;
            case 2:
                return items != null && items.size() > 0 ? items.size() : 0;
            case 3:
                return items != null && items.size() > 0 ? items.size() : 0;
            default:
                return items != null ? items.size() : 0;
        }
    }

    /**
     * Returns the position boxed as an Integer, not the element, so a caller of getItem must read
     * items itself to get the data.
     */
    @Override
    public final Object getItem(int position) {
        switch (mode) {
            case 0:
                return position;
            case 1:
                return position;
            case 2:
                return position;
            case 3:
                return position;
            default:
                return position;
        }
    }

    /**
     * The id equals the position in every mode, so an id follows the slot in the list, not the
     * item in it.
     */
    @Override
    public final long getItemId(int position) {
        switch (mode) {
            case 0:
                return position;
            case 1:
                return position;
            case 2:
                return position;
            case 3:
                return position;
            default:
                return position;
        }
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // Mode never changes after construction, so a recycled convertView always comes from the
        // same branch, and the cast of its tag to that branch's holder type holds.
        switch (mode) {
            case 0: {
                TextViewHolder holder;
                if (convertView == null) {
                    // Inflated with a null root, so layout params declared on the row's root
                    // element are dropped; mode 1 passes parent with attachToRoot false to keep
                    // them.
                    convertView = inflater.inflate(R.layout.list_city_item, null);
                    holder = new TextViewHolder();
                    holder.textView = convertView.findViewById(R.id.title);
                    convertView.setTag(holder);
                } else {
                    holder = (TextViewHolder) convertView.getTag();
                }

                final String text = (String) items.get(position);
                holder.textView.setText(text);

                // Set on every bind, not only on inflation, so a recycled row clicks with the text
                // it shows now rather than the one it showed before.
                convertView.setOnClickListener(new MultiActionClickListener(5, this, text));

            }
            return convertView;


            case 1: {
                CalendarViewHolder2 holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_item_sc, parent, false);
                    holder = new CalendarViewHolder2();
                    holder.ganZhiView = convertView.findViewById(R.id.tv_sc);
                    holder.luckView = convertView.findViewById(R.id.tv_jx);
                    holder.timeView = convertView.findViewById(R.id.tv_time);
                    holder.positionView = convertView.findViewById(R.id.tv_cxf);
                    holder.yiView = convertView.findViewById(R.id.tv_yi);
                    holder.jiView = convertView.findViewById(R.id.tv_ji);
                    holder.contentLayout = convertView.findViewById(R.id.rl_content);

                    holder.goodGodView = convertView.findViewById(R.id.tv_goodgod);
                    holder.nineStarView = convertView.findViewById(R.id.tv_ninestar);
                    holder.badGodView = convertView.findViewById(R.id.tv_badgod);
                    convertView.setTag(holder);
                } else {
                    holder = (CalendarViewHolder2) convertView.getTag();
                }

                final LunarTime lunarDay = (LunarTime) items.get(position);


                holder.ganZhiView.setText(lunarDay.getGanZhi() + "");
                holder.luckView.setText(lunarDay.getTianShenLuck()); //吉凶

                holder.timeView.setText(lunarDay.getMinHm() + "-" + lunarDay.getMaxHm() + " 冲" + lunarDay.getChongDesc() + " 煞" + lunarDay.getSha());  //时间
                holder.positionView.setText("财神-" + lunarDay.getPositionCaiDesc() + "  " + "喜神-" + lunarDay.getPositionXiDesc() +
                        "  " + "福神-" + lunarDay.getPositionFuDesc());  //方位
                // Each yi entry goes into one buffer through UiHelper with a space separator; an
                // empty list leaves the view showing an empty string.
                List<String> yiList = lunarDay.getYi();
                StringBuffer yiBuffer = new StringBuffer();
                for (String yi : yiList) {
                    UiHelper.appendConcatToBuffer(yi, " ", yiBuffer);
                }
                holder.yiView.setText(yiBuffer.toString());  //宜

                List<String> jiList = lunarDay.getJi();
                StringBuffer jiBuffer = new StringBuffer();
                for (String ji : jiList) {
                    UiHelper.appendConcatToBuffer(ji, " ", jiBuffer);
                }
                holder.jiView.setText(jiBuffer.toString()); //忌


                // The luck value appears twice: alone in luckView, and in full-width parentheses
                // after the tian shen type in badGodView.
                holder.goodGodView.setText("天神：" + lunarDay.getTianShen());
                holder.badGodView.setText(lunarDay.getTianShenType() + "（" + lunarDay.getTianShenLuck() + "）");


                // The nine-star line is shown or hidden on every bind, so a recycled row hides it
                // once shouldShowWarning returns false; the modulo maps an index of 10 to 1,
                // keeping fromIndex within 0 to 8.
                if (TimeAndVipUtil.shouldShowWarning()) {
                    holder.nineStarView.setVisibility(View.VISIBLE);
                    // lunar 1.6.3 counts the hour's star past the ninth without wrapping round the nine
                    holder.nineStarView.setText("星神：" + com.nlf.calendar.NineStar.fromIndex(lunarDay.getNineStar().getIndex() % 9).toFullString());
                } else {
                    holder.nineStarView.setVisibility(View.GONE);
                }


                // Luck text containing 吉 gets the yi badge and color, and every other value, empty
                // text included, gets the ji pair; both branches style both views, so a recycled
                // row never keeps the previous row's look.
                if (lunarDay.getTianShenLuck().contains("吉")) {
                    holder.luckView.setBackgroundResource(R.drawable.yuan_yi);
                    holder.badGodView.setTextColor(ColorCompat.getColor(((AcWnlSc) host).getApplicationContext(), R.color.yi));
                } else {
                    holder.luckView.setBackgroundResource(R.drawable.yuan_ji);
                    holder.badGodView.setTextColor(ColorCompat.getColor(((AcWnlSc) host).getApplicationContext(), R.color.ji));
                }


                // Highlights a row whose GanZhi contains the host's lunarTime GanZhi; contains
                // rather than equals means a substring match is enough.
                if (lunarDay.getGanZhi().contains(((AcWnlSc) host).lunarTime.getGanZhi())) {
                    holder.contentLayout.setBackgroundColor(0xFFF7EEDC);
                } else {
                    // The alpha byte of this value is zero, so the row becomes fully transparent
                    // rather than white, showing whatever is drawn beneath it.
                    holder.contentLayout.setBackgroundColor(0xffffff);
                }

                // The listener goes on contentLayout, not on the whole convertView, so only taps
                // on the card area reach ClickHandler mode 3.
                holder.contentLayout.setOnClickListener(new ClickHandler(3,this, lunarDay));

            }
            return convertView;



            case 2: {

                ItemViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_item_ziwei, null);
                    holder = new ItemViewHolder();
                    holder.titleView = convertView.findViewById(R.id.tv_xing);
                    holder.subtitleView = convertView.findViewById(R.id.tv_gong);
                    holder.iconView = convertView.findViewById(R.id.img_logo);

                    convertView.setTag(holder);
                } else {
                    holder = (ItemViewHolder) convertView.getTag();
                }

                // Modes 2 and 3 bind the same Ziwei2 fields into the same layout; they differ only
                // in holder class and in the ClickHandler mode, 4 here and 5 below.
                Ziwei2 sc = (Ziwei2) items.get(position);

                holder.iconView.setBackgroundResource(sc.getResId());
                holder.titleView.setText(sc.getXing());
                holder.subtitleView.setText(sc.getGong());

                convertView.setOnClickListener(new ClickHandler(4, this, sc));


            }
            return convertView;



            case 3: {
                RowViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_item_ziwei, null);
                    holder = new RowViewHolder();
                    holder.titleView = convertView.findViewById(R.id.tv_xing);
                    holder.pointView = convertView.findViewById(R.id.tv_gong);
                    holder.iconView = convertView.findViewById(R.id.img_logo);

                    convertView.setTag(holder);
                } else {
                    holder = (RowViewHolder) convertView.getTag();
                }

                Ziwei2 sc = (Ziwei2) items.get(position);

                holder.iconView.setBackgroundResource(sc.getResId());
                holder.titleView.setText(sc.getXing());
                holder.pointView.setText(sc.getGong());

                convertView.setOnClickListener(new ClickHandler(5, this, sc));
            }


            return convertView;

            // Reached by mode 4 and by any mode value without its own case.
            default: {
                TextHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_city_item, null);
                    holder = new TextHolder();
                    holder.text = convertView.findViewById(R.id.title);
                    convertView.setTag(holder);
                } else {
                    holder = (TextHolder) convertView.getTag();
                }

                final String text = (String) items.get(position);
                holder.text.setText(text);

                convertView.setOnClickListener(new ItemClickHandler(26, this, text));

            }
            return convertView;


        }
    }

}

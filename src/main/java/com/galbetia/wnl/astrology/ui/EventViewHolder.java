/*
 * Binds one EventBean from JiriAdapter's items into a timeline row. The row shows the date as
 * year.month, day and Chinese weekday, then the title, an optional remark and at most one photo.
 * Photo and delete clicks go to ClickHandler instances that are rebuilt on each bind, so a reused
 * row acts on its current item. Some views found in the constructor are kept only as locals and
 * are not touched when binding.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.almanac2.ClickHandler;
import app.almanac2.JiriAdapter;
import app.base.BaseViewHolder;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.almanac.util.AppUtils;

public final class EventViewHolder extends BaseViewHolder {
    public final JiriAdapter owner;
    public final TextView dayView;
    public final TextView weekView;
    public final TextView eventTitleView;
    public final TextView contentView;
    public final ImageView photoView;
    public final ImageView deleteButton;
    public final TintTextView nianView;

    public EventViewHolder(JiriAdapter s) {
        super(s, R.layout.list_item_jishi);
        this.owner = s;
        this.nianView = itemView.findViewById(R.id.tvNian);
        LinearLayout bottomLayout = itemView.findViewById(R.id.ll_riqi_bottom);
        this.dayView = itemView.findViewById(R.id.tvDay);
        this.weekView = itemView.findViewById(R.id.tvWeek);
        RelativeLayout timelineLayout = itemView.findViewById(R.id.rlTimeline);
        TextView topLineView = itemView.findViewById(R.id.tvTopLine);
        TintTextView dotView = itemView.findViewById(R.id.tvDot);
        this.eventTitleView = itemView.findViewById(R.id.tvTitle);
        this.contentView = itemView.findViewById(R.id.tvContent);
        this.photoView = itemView.findViewById(R.id.imgPhoto);
        this.deleteButton = itemView.findViewById(R.id.btnDelete);
    }

    @Override
    public final void bind(int i) {
        JiriAdapter owner = this.owner;
        EventBean eventBean = (EventBean) owner.items.get(i);
        String edate = eventBean.getEdate();
        if (!TextUtils.isEmpty(edate)) {
            // The date is expected as dash-separated year, month and day. With fewer than three
            // parts, the date views keep their previous text. A non-numeric part makes
            // Integer.parseInt throw NumberFormatException.
            String[] split = edate.split("-");
            if (split != null && split.length > 2) {
                com.nlf.calendar.Solar calendarDate = new com.nlf.calendar.Solar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                // The month is concatenated as an int, so it has no leading zero (for example
                // year.5, not year.05).
                nianView.setText(calendarDate.getYear() + "." + calendarDate.getMonth());
                dayView.setText("" + calendarDate.getDay());
                weekView.setText("星期" + calendarDate.getWeekInChinese());
            }
        }
        eventTitleView.setText(eventBean.getNoteinfo());
        if (!TextUtils.isEmpty(eventBean.getRemark())) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(eventBean.getRemark());
        } else {
            contentView.setVisibility(View.GONE);
        }
        String photo = eventBean.getPhoto();
        if (!TextUtils.isEmpty(photo)) {
            photoView.setVisibility(View.VISIBLE);
            // Only the first of several comma-separated photo names is used, for both the image
            // and the click handler.
            if (photo.contains(",")) {
                photo = photo.split(",")[0];
            }
            // The image URL is the event URL base from the FraEventList's eventResp with the photo
            // name appended. This requires owner.source to be a FraEventList, or the cast throws
            // ClassCastException.
            AppUtils.loadImageWithPlaceholder(((FraEventList) owner.source).eventResp.getEventUrl() + photo, photoView, R.drawable.loading_img2);
            // Code 13 with the photo name selects the photo action. The delete button below uses
            // code 14 with the whole bean.
            photoView.setOnClickListener(new ClickHandler(13, this, photo));
        } else {
            photoView.setVisibility(View.GONE);
        }
        deleteButton.setOnClickListener(new ClickHandler(14, this, eventBean));
    }
}

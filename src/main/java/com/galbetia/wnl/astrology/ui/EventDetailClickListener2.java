/*
 * Click listener whose behaviour is fixed by the constructor used: the event-then-text order sets
 * mode 0 and the text-then-event order sets mode 1. Mode 0 opens a photo dialog on the event's URL
 * with the text appended. Mode 1 treats the text as a dash-separated value and opens a normal page
 * built from the event's note info and the text's second and third parts.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.almanac.util.AdNavigator;

import app.ui4.PhotoViewDialog;

public final class EventDetailClickListener2 implements View.OnClickListener {
    public final AcEventDetail activity;
    public final EventBean event;
    public final String text;
    public final int mode;

    public EventDetailClickListener2(AcEventDetail activity, EventBean event, String text) {
        this.activity = activity;
        this.event = event;
        this.text = text;
        this.mode = 0;
    }

    public EventDetailClickListener2(AcEventDetail activity, String text, EventBean event) {
        this.activity = activity;
        this.text = text;
        this.event = event;
        this.mode = 1;
    }

    @Override
    public final void onClick(View v) {
        String imageUrl;
        switch (mode) {
            case 0: {
                imageUrl = this.event.getEventUrl() + this.text;
                PhotoViewDialog photoViewDialog = new PhotoViewDialog(this.activity, imageUrl);
                photoViewDialog.show();
                break;
            }
            default: {
                // Example: "aa-bb-cc" gives noteText equal to the note info followed by "-bb-cc".
                // Text with fewer than three parts opens nothing.
                String[] date_str = text.split("-");
                if (date_str != null && date_str.length > 2) {
                    String noteText = this.event.getNoteinfo() + "-" + date_str[1] + "-" + date_str[2];

                    AdNavigator.openNormalPageWithParam(this.activity, "生日密码", noteText);
                }
                break;
            }

        }

    }
}

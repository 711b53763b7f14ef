/*
 * Opens the event detail screen for one event when its view is tapped. Before AcEventDetail
 * starts, the bean is given the event URL from the fragment's current event response and is passed
 * as the "mEventBean" extra.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.model.resp.EventBean;

public final class EventDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeEventFragment fragment;
    public final EventBean eventBean;

    public EventDetailClickListener(HomeEventFragment homeEventFragment, EventBean eventBean,int  mode) {
        this.mode=mode;
        this.fragment = homeEventFragment;
        this.eventBean = eventBean;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 and every other mode take the same steps.
        switch (mode){
            case 0:{
                Intent intent = new Intent();
                intent.setClass(this.fragment.activity, AcEventDetail.class);
                // This changes the bean object the listener holds, not a copy, so that bean keeps
                // the URL after the tap.
                this.eventBean.setEventUrl(this.fragment.respEvent.getEventUrl());
                intent.putExtra("mEventBean", this.eventBean);
                this.fragment.startActivity(intent);
                break;
            }
            default :{
                Intent intent = new Intent();
                intent.setClass(this.fragment.activity, AcEventDetail.class);
                this.eventBean.setEventUrl(this.fragment.respEvent.getEventUrl());
                intent.putExtra("mEventBean", this.eventBean);
                this.fragment.startActivity(intent);
                break;
            }
        }

    }
}

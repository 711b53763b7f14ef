package app.almanac;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.astrology.ui.AcWnlSc;

/**
 * "More" on the hour-health card ({@link ShichenHealthFragment}): kind 0 opens the twelve hours'
 * yi/ji page ({@link AcWnlSc}) for the card's time ("selectTime", year-month-day-hour-minute).
 */
public final class TimeHealthClickListener implements View.OnClickListener {
    public final int kind;
    public final ShichenHealthFragment owner;

    public TimeHealthClickListener(int kind, ShichenHealthFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("selectTime", owner.timeKey);
        intent.setClass(owner.activity, AcWnlSc.class);
        owner.startActivity(intent);
    }
}

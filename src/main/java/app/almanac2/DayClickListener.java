package app.almanac2;

import android.view.View;


import bazi.DayReport;

/**
 * Click on a day of a date-picking list. Kind 0: a scored day of the professional date
 * selection ({@link VipDayViewHolder}, payload its {@link DayReport}); it is the click that
 * {@link ClickHandler} kind 0 handles: members see the whole report, others the members-only prompt.
 */
public final class DayClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final Object payload;

    public DayClickListener(int kind, Object holder, Object payload) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        new ClickHandler(kind, holder, payload).onClick(view);
    }
}

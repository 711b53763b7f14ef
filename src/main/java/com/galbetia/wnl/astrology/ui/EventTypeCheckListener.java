package com.galbetia.wnl.astrology.ui;

import com.google.android.material.chip.ChipGroup;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;

public final class EventTypeCheckListener implements ChipGroup.OnCheckedChangeListener {
    public final AcEventAdd fragment;
    public EventTypeCheckListener(AcEventAdd acEventAdd) {
        this.fragment = acEventAdd;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.chip_birth:
                this.fragment.setupBirthMode();
                break;
            case R.id.chip_commemoration:
                this.fragment.setupCommemorationMode();
                break;
            case R.id.chip_jishi:
                this.fragment.setupNoteMode();
                break;
            case R.id.chip_rest:
                this.fragment.setupCountdownMode();
                break;
        }
        // Only a birthday keeps a lunar date; the other types keep its solar day, as a 农历 pick stores for them.
        if (this.fragment.event.getNotetype() != 1 && this.fragment.event.getIsLunar() == 1) {
            // The lunar date left (an edited event's too) stands as the page's last 农历 pick, for 生日 to take back.
            String[] day = this.fragment.event.getEdate().split("-");
            this.fragment.label = day[0];
            this.fragment.hint = day[1];
            this.fragment.note = day[2];
            this.fragment.changed = this.fragment.event.getIsLeap() == 1;
            this.fragment.sortOrder = 1;
            this.fragment.event.setEdate(AppUtils.lunarToSolar(this.fragment.event.getEdate(), this.fragment.event.getIsLeap() == 1));
            this.fragment.event.setIsLunar(0);
            this.fragment.event.setIsLeap(0);
        } else if (this.fragment.event.getNotetype() == 1 && this.fragment.event.getIsLunar() == 0 && this.fragment.sortOrder == 1) {
            // Back on 生日, the page's last 农历 pick (label, hint, note, changed) is the date again.
            this.fragment.event.setEdate(this.fragment.label + "-" + this.fragment.hint + "-" + this.fragment.note);
            this.fragment.event.setIsLunar(1);
            this.fragment.event.setIsLeap(this.fragment.changed ? 1 : 0);
        }
        AcEventAdd.populate(this.fragment, this.fragment.event);
    }
}

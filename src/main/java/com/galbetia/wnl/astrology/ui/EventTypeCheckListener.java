package com.galbetia.wnl.astrology.ui;

import com.google.android.material.chip.ChipGroup;
import com.galbetia.wnl.R;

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
        AcEventAdd.populate(this.fragment, this.fragment.event);
    }
}

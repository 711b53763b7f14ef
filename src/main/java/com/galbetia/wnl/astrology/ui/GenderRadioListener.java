/*
 * Turns a radio-group gender choice into stored fields on one of three targets chosen by kind:
 * CalendarFragment for 0, AcMakeName for 1 and GoodNameSetupTask for any other kind. target must
 * match kind, because each branch casts it.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.ui.CalendarFragment;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galbetia.wnl.R;
import com.galbetia.wnl.ui.zysm.nameTx.AcMakeName;
import app.naming.GoodNameSetupTask;

/**
 * 性别选择按钮监听器。
 */
public final class GenderRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public GenderRadioListener(int kind, Object subject) {
        this.kind = kind;
        this.target = subject;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (kind) {
            case 0: {
                CalendarFragment calendarFragment = (CalendarFragment) target;
                // Ids other than radioBoy and radioGril leave gender as it was, yet the chart is
                // still recalculated.
                if (checkedId == R.id.radioBoy) {
                    calendarFragment.gender = "男";
                } else if (checkedId == R.id.radioGril) {
                    calendarFragment.gender = "女";
                }
                // 计算数据
                calendarFragment.calculateChart();
                break;
            }
            case 1: {

                int checkedRadioButtonId = group.getCheckedRadioButtonId();
                AcMakeName acMakeName = (AcMakeName) target;
                // The label text of the checked button decides the result, not its id.
                String sex = ((RadioButton) acMakeName.findViewById(checkedRadioButtonId)).getText().toString();

                // "男" is tested first, so a label holding both characters yields 男 with code "1".
                // A label with only 女 gives "2", and a label with neither falls back to 男 with
                // code "0".
                if (sex.contains("男")) {
                    acMakeName.sex = "男";
                    acMakeName.typeCode = "1";
                } else if (sex.contains("女")) {
                    acMakeName.sex = "女";
                    acMakeName.typeCode = "2";
                } else {
                    acMakeName.sex = "男";
                    acMakeName.typeCode = "0";
                }
                break;
            }
            default: {

                int checkedRadioButtonId2 = group.getCheckedRadioButtonId();
                GoodNameSetupTask goodNameSetupTask = (GoodNameSetupTask) target;
                // Same rule as kind 1, but the button is looked up through the task's fragment and
                // the code is stored in sexCode.
                String sex2 = ((RadioButton) goodNameSetupTask.fragment.findViewById2(checkedRadioButtonId2)).getText().toString();

                if (sex2.contains("男")) {
                    goodNameSetupTask.fragment.sex = "男";
                    goodNameSetupTask.fragment.sexCode = "1";
                } else if (sex2.contains("女")) {
                    goodNameSetupTask.fragment.sex = "女";
                    goodNameSetupTask.fragment.sexCode = "2";
                } else {
                    goodNameSetupTask.fragment.sex = "男";
                    goodNameSetupTask.fragment.sexCode = "0";
                }
            }
        }
    }
}

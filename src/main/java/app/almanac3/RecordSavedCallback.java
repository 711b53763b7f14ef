/*
 * Applies a saved record chosen from a list to the ActivityZysmCore. The activity is marked with
 * source "record", and the record's birthday parts, name, sex and isf value are copied into its
 * fields. It then reloads the result and closes the dialog. Both steps run even when the record is
 * null or its birthday can't be split into enough parts.
 */
package app.almanac3;

import android.text.TextUtils;

import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.ui.zysm.ActivityZysmCore;
import com.galbetia.almanac.util.AppUtils;
import app.base.LoadingDialog;
import app.ui4.SmRecordListener;

public final class RecordSavedCallback implements SmRecordListener {
    public final ActivityZysmCore activity;

    public RecordSavedCallback(ActivityZysmCore activity) {
        this.activity = activity;
    }

    @Override
    public final void onRecordSelected(LoadingDialog viewTask, RespSmRecode.SmRecode task) {
        final ActivityZysmCore h = activity;
        // Set before the null check, so a null record still switches the source and clears
        // smRecord.
        h.sourceType = "record";
        h.smRecord = task;
        if (task != null) {
            String pBirthday = task.getBirthday();
            if (!TextUtils.isEmpty(pBirthday)) {
                String[] newValue = AppUtils.splitBirthday(pBirthday);
                // Five or more parts include the minute. Exactly four use minute "0". Fewer leave
                // every birth field unchanged.
                if (newValue.length > 4) {
                    h.birthYear = newValue[0];
                    h.birthMonth = newValue[1];
                    h.birthDay = newValue[2];
                    h.birthHour = newValue[3];
                    h.birthMinute = newValue[4];
                    h.userName = h.smRecord
                            .getName();
                    h.sexText = h.smRecord
                            .getSex();
                    // A null or non-numeric isf throws NumberFormatException here, so the reload
                    // and dismiss below don't run.
                    h.danFu = Integer
                            .parseInt(h.smRecord
                                    .getIsf());
                } else if (newValue.length > 3) {
                    h.birthYear = newValue[0];
                    h.birthMonth = newValue[1];
                    h.birthDay = newValue[2];
                    h.birthHour = newValue[3];
                    h.birthMinute = "0";
                    h.userName = h.smRecord
                            .getName();
                    h.sexText = h.smRecord
                            .getSex();
                    h.danFu = Integer
                            .parseInt(h.smRecord
                                    .getIsf());
                }
            }
        }
        // Reload reads the fields just set; the dialog closes only afterwards.
        ActivityZysmCore.loadAndShowResult(h, "");
        viewTask.dismiss();
    }
}

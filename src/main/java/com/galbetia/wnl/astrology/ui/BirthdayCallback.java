/*
 * Fills the birth fields of the HehunClickListener's activity from a chosen stored record, then
 * always closes the loading dialog. The birthday text is shown, and AppUtils.splitDate breaks it
 * into parts. Five or more parts set year, month, day, hour and minute. Four parts set the first
 * four and use "0" for the minute. Fewer parts leave those fields, the name and the calendar type
 * unchanged.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import app.base.LoadingDialog;
import app.ui4.SmRecordListener;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.model.resp.RespSmRecode;

/**
 * 选择出生记录回调
 */
public final class BirthdayCallback implements SmRecordListener {

    public final HehunClickListener holder;

    public BirthdayCallback(HehunClickListener holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onRecordSelected(LoadingDialog dialog, RespSmRecode.SmRecode smRecode) {
        // 用所选记录填充出生信息
        if(smRecode != null )
        {
            smRecode.getSex();
            String birthday = smRecode.getBirthday();

            // A null or empty birthday skips every field update, but the dialog is still dismissed
            // below.
            if (!TextUtils.isEmpty(birthday)) {
                holder.activity.boyTimeText.setText(birthday);

                String[] val = AppUtils.splitDate(birthday);
                int valLength = val.length;
                // Example: a split of five parts (year, month, day, hour, minute) takes this
                // branch, and a split of four takes the next one. Both fill the name input and set
                // the calendar type to 0.
                if(valLength > 4){
                    holder.activity.boyYear = val[0];
                    holder.activity.boyMonth = val[1];
                    holder.activity.boyDay = val[2];
                    holder.activity.boyHour = val[3];
                    holder.activity.boyMinute = val[4];
                    holder.activity.boyNameInput.setText(smRecode.getName());
                    holder.activity.boyCalendarType = 0;

                }else if(valLength > 3){

                    holder.activity.boyYear = val[0];
                    holder.activity.boyMonth = val[1];
                    holder.activity.boyDay = val[2];
                    holder.activity.boyHour = val[3];
                    holder.activity.boyMinute = "0";
                    holder.activity.boyNameInput.setText(smRecode.getName());
                    holder.activity.boyCalendarType = 0;
                }
            }
        }

        // Runs for a null record too, so the dialog is closed after every selection.
        dialog.dismiss();
    }

}

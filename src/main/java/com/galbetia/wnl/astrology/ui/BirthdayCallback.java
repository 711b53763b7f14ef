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

    /**
     * Fills only the boy's fields from the chosen record.
     */
    @Override
    public final void onRecordSelected(LoadingDialog dialog, RespSmRecode.SmRecode smRecode) {
        // 用所选记录填充出生信息
        if(smRecode != null )
        {
            smRecode.getSex();
            String birthday = smRecode.getBirthday();

            // An empty birthday changes nothing, but the dialog is still dismissed.
            if (!TextUtils.isEmpty(birthday)) {
                holder.hehun.boyTimeText.setText(birthday);

                String[] val = AppUtils.splitDate(birthday);
                int valLength = val.length;
                // Five or more parts fill year to minute; exactly four set minute to "0"; fewer
                // than four update only the displayed text, not the name or fields.
                if(valLength > 4){
                    holder.hehun.boyYear = val[0];
                    holder.hehun.boyMonth = val[1];
                    holder.hehun.boyDay = val[2];
                    holder.hehun.boyHour = val[3];
                    holder.hehun.boyMinute = val[4];
                    holder.hehun.boyNameInput.setText(smRecode.getName());
                    holder.hehun.boyCalendarType = 0;

                }else if(valLength > 3){

                    holder.hehun.boyYear = val[0];
                    holder.hehun.boyMonth = val[1];
                    holder.hehun.boyDay = val[2];
                    holder.hehun.boyHour = val[3];
                    holder.hehun.boyMinute = "0";
                    holder.hehun.boyNameInput.setText(smRecode.getName());
                    holder.hehun.boyCalendarType = 0;
                }
            }
        }

        // Runs for every selection, including a null record.
        dialog.dismiss();
    }

}

/*
 * Handles the pick of a saved record in a LoadingDialog by copying its birthday and name into the
 * girl-side fields of HehunClickListener's activity. The birthday is split by
 * AppUtils.splitBirthday and applied only when it yields at least four parts. The dialog is then
 * dismissed.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import app.base.LoadingDialog;
import app.ui4.SmRecordListener;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.model.resp.RespSmRecode;

public final class BirthdayRecodeCallback implements SmRecordListener {
    public final HehunClickListener hehun;
    public BirthdayRecodeCallback(HehunClickListener host) {
        this.hehun=host;
    }

    @Override
    public final void onRecordSelected(LoadingDialog dialog, RespSmRecode.SmRecode recode) {
        if(recode!=null) {
            recode.getSex();
            String birthday = recode.getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                String[] datas = AppUtils.splitBirthday(birthday);
                hehun.activity.girlTimeText.setText(birthday);
                // Five or more parts set year, month, day, hour and minute. Exactly four set the
                // minute to "0". Fewer leave the fields untouched, although the birthday text
                // above is already shown. Both applying branches also set the name and calendar
                // type 0.
                if (datas.length > 4) {
                    hehun.activity.girlYear=datas[0];
                    hehun.activity.girlMonth=datas[1];
                    hehun.activity.girlDay=datas[2];
                    hehun.activity.girlHour=datas[3];
                    hehun.activity.girlMinute=datas[4];
                    hehun.activity.girlNameInput.setText(recode.getName());
                    hehun.activity.girlCalendarType=0;
                }else if(datas.length>3){
                    hehun.activity.girlYear=datas[0];
                    hehun.activity.girlMonth=datas[1];
                    hehun.activity.girlDay=datas[2];
                    hehun.activity.girlHour=datas[3];
                    hehun.activity.girlMinute="0";
                    hehun.activity.girlNameInput.setText(recode.getName());
                    hehun.activity.girlCalendarType=0;
                }
            }
        }
        // Dismissal sits outside the null and empty checks, so the dialog closes for a null record
        // or an empty birthday too.
        dialog.dismiss();
    }
}

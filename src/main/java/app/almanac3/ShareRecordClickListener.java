/*
 * Builds a record from the Bazi fragment's birth fields, name, sex and danFu. It opens
 * TodayFortuneDialog with that record when free activation holds, otherwise it shows a toast.
 */
package app.almanac3;

import android.view.View;

import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.ui4.TodayFortuneDialog;
import app.work.migration.ToastUtil;

public final class ShareRecordClickListener implements View.OnClickListener {
    public final BaziResultFragment host;

    public ShareRecordClickListener(BaziResultFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // SmRecode is an inner class, so it needs an outer RespSmRecode instance to be created.
        RespSmRecode.SmRecode recode = new RespSmRecode().new SmRecode();
        BaziResultFragment f = host;
        // Fields are joined exactly as stored, with no padding, so a minute of 5 appears as "5"
        // followed by its unit rather than "05".
        String birthday = f.birthYear + "年" + f.birthMonth
                + "月" + f.birthDay + "日" + f.birthHour + "时"
                + f.birthMinute + "分";
        recode.setBirthday(birthday);
        recode.setName(f.personName);
        recode.setSex(f.sex);
        recode.setIsf("" + f.danFu);
        if (TimeAndVipUtil.isFreeActivation()) {
            new TodayFortuneDialog(f.activity, recode).build().show();
        } else {
            ToastUtil.show("会员专享");
        }
    }
}

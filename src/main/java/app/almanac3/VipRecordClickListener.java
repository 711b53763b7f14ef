/*
 * On click, builds a saved-record object from the BaziResultFragment's birth fields, name, sex and
 * danFu. Free activation shows a TodayAdviceDialog for that record; otherwise a members-only toast
 * appears.
 */
package app.almanac3;

import android.view.View;

import app.ui4.TodayAdviceDialog;
import app.work.migration.ToastUtil;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.almanac.util.TimeAndVipUtil;

public final class VipRecordClickListener implements View.OnClickListener {
    public final BaziResultFragment holder;

    public VipRecordClickListener(BaziResultFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // SmRecode is an inner class, so it needs an enclosing RespSmRecode instance.
        RespSmRecode.SmRecode temp = new RespSmRecode().new SmRecode();
        // Example: 2017, 10, 18, 12, 18 gives "2017年10月18日12时18分".
        String pBirthday = holder.birthYear + "年"
                + holder.birthMonth + "月"
                + holder.birthDay + "日"
                + holder.birthHour + "时"
                + holder.birthMinute + "分";
        temp.setBirthday(pBirthday);
        temp.setName(holder.personName);
        temp.setSex(holder.sex);
        // Concatenation with "" turns the int into its decimal string.
        temp.setIsf("" + holder.danFu);
        if (TimeAndVipUtil.isFreeActivation()) {
            new TodayAdviceDialog(holder.activity, temp).create().show();
        } else {
            ToastUtil.showToast("会员专享");
        }
    }
}

/*
 * Turns a tap into a MonthAdviceDialog: the host fragment's birth time, name, sex and danFu value
 * are copied into a new SmRecode record, and members without free activation get a toast instead.
 */
package app.almanac3;

import android.view.View;

import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.work.migration.ToastUtil;
import app.ui4.MonthAdviceDialog;

/**
 * Builds a record from the birth data of the BaziResultFragment and opens MonthAdviceDialog only when
 * free activation is on.
 */
public final class BirthdayShareListener implements View.OnClickListener {
    public final BaziResultFragment host;

    public BirthdayShareListener(BaziResultFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        RespSmRecode.SmRecode smRecode = new RespSmRecode().new SmRecode();
        // The parts are joined with no padding or spaces, e.g. 2017, 10, 18, 12, 18 gives
        // "2017年10月18日12时18分".
        smRecode.setBirthday(host.birthYear + "年" + host.birthMonth + "月" + host.birthDay + "日" + host.birthHour + "时" + host.birthMinute + "分");
        smRecode.setName(host.personName);
        smRecode.setSex(host.sex);
        // Concatenating with "" turns the int into its decimal string, e.g. 0 becomes "0".
        smRecode.setIsf("" + host.danFu);

        boolean isAllOk = TimeAndVipUtil.isFreeActivation();
        if (isAllOk) {
            new MonthAdviceDialog(this.host.activity, smRecode).create().show();
        } else {
            ToastUtil.show("会员专享");
        }
    }
}

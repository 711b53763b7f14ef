/*
 * Dispatches clicks for several controls of StarHomeFragment, chosen by the type fixed at
 * construction, and reads or writes that host's fields. Type 0 checks the stored birth data, name
 * and gender, then either sends the user to the detail screen or builds an SmRecode and opens
 * ActivityZysmCoreTab with it. Types 1 to 4 show the sign popup, open profile or login, select the
 * fortune button, or open the star detail. Any other type opens a BaziDialog whose pick is handled
 * by RecordPickCallback.
 */
package app.star;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.base.BaseFragment;
import app.ui2.TextFormatter;
import app.ui4.BaziDialog;
import app.work.migration.ToastUtil;
import com.galbetia.almanac.util.AppUtil;
import com.galbetia.wnl.astrology.ui.AcLogin;
import com.galbetia.wnl.astrology.ui.AcMyDetail;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetail;
import app.core.PrefsTaskHandler;
import settings.AppSettings;

public final class ClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values outside 0 to 4 fall to the dialog branch.
     */
    public final int type;

    public final StarHomeFragment host;

    public ClickListener(StarHomeFragment host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                StarHomeFragment host = this.host;
                
                // Checks run in the order birth year, name, gender. The first one that fails shows
                // its prompt and opens the detail screen instead of continuing.
                if (!AppUtil.isNumeric(host.birthYear)) {
                    ToastUtil.show("请先修改下出生日期");
                    host.openDetail();
                } else if (TextUtils.isEmpty(host.extraText)) {
                    ToastUtil.show("请先修改下姓名");
                    host.openDetail();
                } else if (TextUtils.isEmpty(host.gender)) {
                    ToastUtil.show("请先修改下性别");
                    host.openDetail();
                } else {

                    // For year 1990, month 5, day 3 and hour 8 this gives "1990年5月3日8时"; the
                    // minute and its suffix are handed to TextFormatter.appendAll below.
                    String sb = new StringBuilder()
                            .append(host.birthYear)
                            .append("年")
                            .append(host.birthMonth)
                            .append("月")
                            .append(host.birthDay)
                            .append("日")
                            .append(host.birthHour)
                            .append("时")
                            .toString();

                    // The record is stored on the host, replacing any earlier one, and is also
                    // passed as the baziUser extra, with cflag set to record.
                    host.smRecord = (new RespSmRecode()).new SmRecode();
                    host.smRecord.setBirthday(TextFormatter.appendAll(new StringBuilder().append(sb), host.birthMinute, "分"));
                    host.smRecord.setName("" + host.extraText);
                    host.smRecord.setSex("" + host.gender);
                    host.smRecord.setIsf("0");

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("cflag", "record");
                    intent.putExtras(bundle);

                    intent.putExtra("baziUser", host.smRecord);
                    intent.setClass(host.activity, ActivityZysmCoreTab.class);
                    host.activity.startActivity(intent);
                }
                return;
            }

            case 1: {
                StarHomeFragment host = this.host;


                // The adapter is set again each time, before the popup is shown below mImgChange.
                host.starGrid.setAdapter(host.gridAdapter);
                host.popup.showAsDropDown(host.mImgChange);
                return;
            }
            
            case 2: {
                AppSettings handler = AppSettings.instance;
                int loginIds = handler.getLoginId();
                BaseFragment fragment = host;
                // A login id of 0 sends the user to AcLogin; any other value opens AcMyDetail.
                if (loginIds != 0) {
                    Intent intent = new Intent();
                    intent.setClass(fragment.activity, AcMyDetail.class);
                    fragment.activity.startActivity(intent);
                } else {

                    Intent intent = new Intent();
                    intent.setClass(fragment.activity, AcLogin.class);
                    fragment.activity.startActivity(intent);
                }
                

                return;
            }

            case 3: {
                StarHomeFragment host = this.host;
                

                host.btn1_fortune.setSelected(true);
                host.btn2_detail.setSelected(false);
                return;
            }
            case 4: {
                Intent intent = new Intent();
                // The detail screen gets the sign kept in the static str_choise_mXX, which
                // HoroscopeFragment also updates.
                intent.putExtra("star", StarHomeFragment.str_choise_mXX);

                BaseFragment fragment = this.host;
                intent.setClass(fragment.activity, ActivityStarDetail.class);
                fragment.activity.startActivity(intent);
                return;
            }

            default: {
                BaziDialog dialog = new BaziDialog(this.host.activity);
                // The callback keeps this listener so that it can reach the host when a record is
                // picked.
                RecordPickCallback dialogCallback = new RecordPickCallback(this);
                dialog.dialogHelper = dialogCallback;

                dialog.build().show();
                return;
            }
        }
    }
}

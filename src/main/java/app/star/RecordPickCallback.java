/*
 * Receives the record picked in a BaziDialog and copies its birth date, name, sex and isf into the
 * StarHomeFragment reached through the ClickListener. It then builds a Solar for the host and
 * calls updateSign. After that it posts a BaziArgsEvent with the host's current fields, which
 * HoroscopeFragment handles, and closes the dialog.
 */
package app.star;

import android.text.TextUtils;

import app.base.LoadingDialog;
import app.ui4.SmRecordListener;
import com.nlf.calendar.Solar;
import com.galbetia.almanac.util.AppUtil;
import com.galbetia.wnl.model.resp.RespSmRecode;
import event.BaziArgsEvent;

public final class RecordPickCallback implements SmRecordListener {

    public final ClickListener listener;


    public RecordPickCallback(ClickListener listener) {
        this.listener = listener;
    }


    @Override
    public final void onRecordSelected(LoadingDialog dialog, RespSmRecode.SmRecode record) {
        // The host's record is replaced even when the pick is null; in that case the event carries
        // the host's earlier values.
        listener.host.smRecord = record;

        if (record != null) {
            String birthday = record.getBirthday();

            if (!TextUtils.isEmpty(birthday)) {

                String[] arr = AppUtil.splitNumbers(birthday);

                // Five or more parts give year, month, day, hour and minute; exactly four set the
                // minute to "0". Fewer parts leave the host's previous birth fields in place for
                // the Solar below.
                if (arr.length > 4) {
                    listener.host.birthYear = arr[0];
                    listener.host.birthMonth = arr[1];
                    listener.host.birthDay = arr[2];
                    listener.host.birthHour = arr[3];
                    listener.host.birthMinute = arr[4];
                    
                    listener.host.extraText = listener.host.smRecord.getName();
                    listener.host.gender = listener.host.smRecord.getSex();
                    // isf is parsed with Integer.parseInt, so it must be a decimal integer string.
                    listener.host.tabIndex = Integer.parseInt(listener.host.smRecord.getIsf());
                } else if (arr.length > 3) {
                    listener.host.birthYear = arr[0];
                    listener.host.birthMonth = arr[1];
                    listener.host.birthDay = arr[2];
                    listener.host.birthHour = arr[3];
                    listener.host.birthMinute = "0";

                    listener.host.extraText = listener.host.smRecord.getName();
                    listener.host.gender = listener.host.smRecord.getSex();
                    listener.host.tabIndex = Integer.parseInt(listener.host.smRecord.getIsf());
                }

                // Seconds are always 0. The values come from the host fields, so those just
                // copied, or the earlier ones, feed the Solar.
                listener.host.calendar = new Solar(
                        Integer.parseInt(listener.host.birthYear),
                        Integer.parseInt(listener.host.birthMonth),
                        Integer.parseInt(listener.host.birthDay),
                        Integer.parseInt(listener.host.birthHour),
                        Integer.parseInt(listener.host.birthMinute), 0);

                listener.host.updateSign();
            }
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new BaziArgsEvent(listener.host.birthYear, listener.host.birthMonth, listener.host.birthDay, listener.host.birthHour, listener.host.birthMinute, listener.host.extraText, listener.host.gender, listener.host.tabIndex, listener.host.titleText, listener.host.subtitle));
        dialog.dismiss();
    }
}

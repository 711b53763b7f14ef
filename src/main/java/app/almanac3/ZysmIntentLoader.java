/*
 * Fills ActivityZysmCore's birth and person fields from its launch Intent and then loads the
 * result. When "cflag" is non-empty, the values come from the serialized "baziUser" record by
 * splitting its birthday string. Otherwise they come from separate extras. In both cases longitude
 * is cleared and loadAndShowResult is called with "".
 */
package app.almanac3;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.ui.zysm.ActivityZysmCore;
import com.galbetia.almanac.util.AppUtils;

public final class ZysmIntentLoader implements Runnable {
    public final ActivityZysmCore activity;

    public ZysmIntentLoader(ActivityZysmCore activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityZysmCore a = activity;
        Intent intent = a.getIntent();
        // The intent must carry extras; if getExtras returns null, getString throws
        // NullPointerException.
        BaseBundle bundle = intent.getExtras();
        a.sourceType = bundle.getString("cflag");
        if (!TextUtils.isEmpty(a.sourceType)) {
            a.smRecord = (RespSmRecode.SmRecode) intent
                    .getSerializableExtra("baziUser");
            if (a.smRecord != null) {
                String birthStr = a.smRecord.getBirthday();
                if (!TextUtils.isEmpty(birthStr)) {
                    String[] date = AppUtils.splitDate(birthStr);
                    // With five or more parts the first five are used. With exactly four,
                    // birthMinute becomes "0". With fewer, no field is set, yet the result is
                    // still loaded below.
                    if (date.length > 4) {
                        a.birthYear = date[0];
                        a.birthMonth = date[1];
                        a.birthDay = date[2];
                        a.birthHour = date[3];
                        a.birthMinute = date[4];
                        a.userName = a.smRecord.getName();
                        a.sexText = a.smRecord.getSex();
                        // isf must parse as an int; otherwise Integer.parseInt throws
                        // NumberFormatException, which nothing here catches.
                        a.danFu = Integer.parseInt(a.smRecord.getIsf());
                    } else if (date.length > 3) {
                        a.birthYear = date[0];
                        a.birthMonth = date[1];
                        a.birthDay = date[2];
                        a.birthHour = date[3];
                        a.birthMinute = "0";
                        a.userName = a.smRecord.getName();
                        a.sexText = a.smRecord.getSex();
                        a.danFu = Integer.parseInt(a.smRecord.getIsf());
                    }
                }
            }
        } else {
            a.birthYear = bundle.getString("syear");
            a.birthDay = bundle.getString("sday");
            a.birthMonth = bundle.getString("smonth");
            a.birthHour = bundle.getString("shour");
            a.birthMinute = bundle.getString("sminute");
            a.userName = bundle.getString("mName");
            a.sexText = bundle.getString("mSex");
            // getInt returns 0 when "danfu" is missing, while missing string extras come back
            // null.
            a.danFu = bundle.getInt("danfu");
        }
        // longitude is reset to "" on every run, whichever path supplied the other fields.
        a.longitude = "";
        ActivityZysmCore.loadAndShowResult(a, "");
    }
}

/*
 * Orders SmRecode records by the Gregorian birthday stored in getBirthdayG as "&"-separated year,
 * month, day, hour and minute, latest first. Each side is split on "&": five or more fields give
 * all five values, and exactly four give minute 0. Both sides become Solar values and are compared
 * with isBefore. A non-numeric field makes Integer.parseInt throw NumberFormatException.
 */
package comparator;

import android.text.TextUtils;

import com.nlf.calendar.Solar;
import com.galbetia.wnl.model.resp.RespSmRecode;

import java.util.Comparator;

public final class BirthdayComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        RespSmRecode.SmRecode msm = (RespSmRecode.SmRecode) first;
        RespSmRecode.SmRecode msm1 = (RespSmRecode.SmRecode) second;
        String birthdayG = msm.getBirthdayG();
        String birthdayG1 = msm1.getBirthdayG();

        // These defaults apply to a side with fewer than four fields. A side with an empty
        // birthday keeps the defaults.
        String year = "2024";
        String month = "8";
        String day = "9";
        String hour = "8";
        String minute = "30";
        String year1 = "2024";
        String month1 = "8";
        String day1 = "9";
        String hour1 = "8";
        String minute1 = "30";
        if (!TextUtils.isEmpty(birthdayG)) {
            String[] split = birthdayG.split("&");
            if (split.length > 4) {
                year = split[0];
                month = split[1];
                day = split[2];
                hour = split[3];
                minute = split[4];
            } else if (split.length > 3) {
                year = split[0];
                month = split[1];
                day = split[2];
                hour = split[3];
                minute = "0";
            }

        }
        if (!TextUtils.isEmpty(birthdayG1)) {
            String[] split1 = birthdayG1.split("&");

            if (split1.length > 4) {
                year1 = split1[0];
                month1 = split1[1];
                day1 = split1[2];
                hour1 = split1[3];
                minute1 = split1[4];
            } else if (split1.length > 3) {
                year1 = split1[0];
                month1 = split1[1];
                day1 = split1[2];
                hour1 = split1[3];
                minute1 = "0";
            }

        }
        // Seconds are always 0, so two birthdays in the same minute compare as equal.
        Solar calendar = new Solar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute), 0);
        Solar calendar1 = new Solar(Integer.parseInt(year1), Integer.parseInt(month1), Integer.parseInt(day1), Integer.parseInt(hour1), Integer.parseInt(minute1), 0);
        // Equal times give 0, so the order stays consistent for Collections.sort.
        return calendar.isBefore(calendar1) ?1:calendar1.isBefore(calendar) ?-1:0;//晚的靠前
    }
}

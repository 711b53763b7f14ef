/*
 * Static helpers for membership and display flags, read from a login response or from
 * AppSettings.instance and its PreferenceStore, plus a time stamp string. vipExpiryText and
 * isVipValid apply one expiry rule to a LoginBean. Paid users with buyMonth 0 never expire, and
 * other paid users expire buyMonth times 31 days after the payment time. Several flags use a
 * stored default when a preference is unset, and isExtraEnabled simply returns shouldShowWarning.
 */
package com.galbetia.almanac.util;

import android.text.TextUtils;

import app.camera.CommonHelpers;
import app.core.PrefsTaskHandler;
import prefs.PreferenceStore;
import com.galbetia.wnl.model.resp.RespLogin;
import settings.AppSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class TimeAndVipUtil {
    /**
     * Gives 17 digits: four for the year, two each for month, day, hour, minute and second, then
     * three for milliseconds.
     */
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);

    static {
        new SimpleDateFormat("ssSSS", Locale.CHINA);
    }

    public static String currentTimestamp() {
        return timestampFormat.format(new Date());
    }

    public static String vipExpiryText(RespLogin.LoginBean loginBean) {
        String stringBuilder;
        int isPay = loginBean.getIsPay();
        int buyMonth = loginBean.getBuyMonth();
        if (isPay == 1) {
            String isPayTime = loginBean.getIsPayTime();
            // A missing payment time counts as a payment 365 days ago. With that, buyMonth 12 adds
            // 372 days and expires 7 days ahead, while buyMonth 11 has already expired.
            if (TextUtils.isEmpty(isPayTime)) {
                isPayTime = AppUtil.addDays(-365, AppUtil.today());
            }
            if (buyMonth == 0) {
                stringBuilder = "有效期：终身会员！";
            } else {
                // Each month counts as 31 days, so buyMonth 3 adds 93 days.
                String expiryDate = AppUtil.addDays(buyMonth * 31, isPayTime);
                if (AppUtil.isAfter(expiryDate, AppUtil.today())) {
                    stringBuilder = CommonHelpers.concat("会员到期时间：", expiryDate);
                } else {
                    stringBuilder = CommonHelpers.concat("会员已过期，到期时间：", expiryDate);
                }
            }
        } else {
            // Users whose isPay is not 1 get an empty string, not a message.
            stringBuilder = "";
        }
        return stringBuilder;
    }

    public static boolean isFreeActivation() {
        // An unset activation defaults to 1, so only a stored 0 makes this true.
        return ((String) ((PreferenceStore) AppSettings.instance.store).getPreference("1", "activation")).equals("0");
    }

    /**
     * Whether the signed-in user is a member: the client-side flag ("activation" is "0") that the
     * login callbacks set from the server's answer with {@link #isVipValid}.
     */
    public static boolean isVip() {
        return "0".equals(AppSettings.instance.getActivation());
    }

    public static boolean isCaiyunShown() {
        AppSettings prefsTaskHandler = AppSettings.instance;
        int loginId = prefsTaskHandler.getLoginId();
        String showCaiyun = (String) ((PreferenceStore) prefsTaskHandler.store).getPreference("", "showCaiyun");
        if (loginId != 0) {
            // This is a plain substring test on the decimal login id, so id 42 also matches a
            // value containing 1042.
            return !TextUtils.isEmpty(showCaiyun) && (showCaiyun.contains("caiyunapp") || showCaiyun.contains("" + loginId));
        } else {
            // With loginId 0, only the caiyunapp token counts.
            return !TextUtils.isEmpty(showCaiyun) && showCaiyun.contains("caiyunapp");
        }
    }

    public static boolean shouldShowGoodComment() {
        AppSettings prefsTaskHandler = AppSettings.instance;
        int startCount = ((Integer) ((PreferenceStore) prefsTaskHandler.store).getPreference(Integer.valueOf(0), "StartCount")).intValue();
        // True on start counts 8, 16, 24 and so on while GoodComment is unset or 1; the at-least-8
        // test keeps a count of 0 out.
        return ((String) ((PreferenceStore) prefsTaskHandler.store).getPreference("1", "GoodComment")).equals("1") && startCount >= 8 && startCount % 8 == 0;
    }

    /**
     * Whether the extra entries (mini program, QQ group on the about page) are shown: the same
     * long-time-user test as {@link #shouldShowWarning}, which gates the tip buttons of the weather
     * pages.
     */
    public static boolean isExtraEnabled() {
        return shouldShowWarning();
    }

    public static boolean shouldShowWarning() {
        AppSettings prefsTaskHandler = AppSettings.instance;
        int point = prefsTaskHandler.getPoint();
        int goldCoin = prefsTaskHandler.getGoldCoin();
        PreferenceStore store = (PreferenceStore) prefsTaskHandler.store;
        long startTime = ((Long) store.getPreference(Long.valueOf(0), "StartTime")).longValue();
        String sCode = (String) store.getPreference("", "sCode");
        long currentTimeMillis = System.currentTimeMillis();
        int minutesLimit = ((Integer) store.getPreference(Integer.valueOf(3000), "zysmTime")).intValue();
        // Counts whole minutes since StartTime, rounded down; the default limit of 3000 is 50
        // hours, and an unset StartTime of 0 never qualifies.
        boolean usedLongEnough = startTime != 0 && (currentTimeMillis - startTime) / 60000 >= minutesLimit;
        // Matches any of three fixed codes exactly.
        boolean hasSpecialCode = !TextUtils.isEmpty(sCode) && (sCode.equals("158899") || sCode.equals("778899") || sCode.equals("168899"));
        PreferenceStore.sync();
        // Any one condition is enough; for example, 150 points plus 60 gold coins gives 210, which
        // is above 200.
        return point + goldCoin > 200 || usedLongEnough || hasSpecialCode;
    }

    public static boolean isVipValid(RespLogin.LoginBean loginBean) {
        int isPay = loginBean.getIsPay();
        int buyMonth = loginBean.getBuyMonth();
        if (isPay != 1) {
            return false;
        }
        String isPayTime = loginBean.getIsPayTime();
        if (TextUtils.isEmpty(isPayTime)) {
            isPayTime = AppUtil.addDays(-365, AppUtil.today());
        }
        // Same rule as vipExpiryText, including the 365-day fallback and 31-day months, so a
        // change to one needs the same change in the other.
        return buyMonth == 0 || AppUtil.isAfter(AppUtil.addDays(buyMonth * 31, isPayTime), AppUtil.today());
    }
}

/*
 * Handles two clicks on BaziFragment, chosen by kind. Kind 0 opens a normal page titled 精准测算. Any
 * other kind submits the Bazi form: without a user id it opens login; otherwise it reads and
 * checks the name, sex, zwZishi mode and name-length rules, then validates the birth fields. It
 * finally calls startAnalysis, first converting a calendarType 1 date through
 * ShareTextBuilder.toSolarCalendar.
 */
package app.almanac3;

import android.text.TextUtils;
import android.view.View;

import app.net.callback.UserApi;
import settings.AppSettings;
import app.work.migration.ToastUtil;
import bazi.ShareTextBuilder;
import com.galbetia.almanac.util.AdNavigator;
import settings.AppSettings;

import java.util.Calendar;
import java.util.regex.Pattern;

public final class SubmitClickListener implements View.OnClickListener {
    public final int kind;
    public final BaziFragment owner;

    public SubmitClickListener(BaziFragment bf2, int i){
        kind = i;
        owner = bf2;
    }

    @Override
    public final void onClick(View view){
        switch (kind){
            case 0:
                AdNavigator.openNormalPage(owner.activity, "精准测算");
                return;

            default:
                BaziFragment baziFragment = owner;
                baziFragment.getClass();
                AppSettings session = AppSettings.instance;
                // A user id of 0 sends the user to openLogin and nothing else is read.
                if(session.getUserId() != 0){
                    String inputName = baziFragment.mNameET.getText().toString().trim();
                    baziFragment.userName = inputName;
                    // UserApi.userInfo is cleared even when validation fails below.
                    UserApi.userInfo = null;
                    if (TextUtils.isEmpty(inputName)) {
                        ToastUtil.show("请输入姓名");
                        return;
                    }
                    if(baziFragment.userName != null){
                        // The pattern strips every whitespace character, so a name entered as "a
                        // b" becomes "ab"; the length rules below count the stripped name.
                        baziFragment.userName = Pattern.compile("\\s*|\t|\r|\n").matcher(baziFragment.userName).replaceAll("");
                    } else{
                        baziFragment.userName = "";
                    }
                    String sex = "男";
                    if(!baziFragment.radioButton01.isChecked()){
                        sex = "女";
                    }
                    baziFragment.sex = sex;
                    // Mode is 2 when radioZw1 is checked and 1 otherwise, stored in
                    // session.preferences with the key "zwZishi".
                    int zishiMode = 1;
                    if(baziFragment.radioZw1.isChecked()){
                        zishiMode = 2;
                    }
                    session.preferences.put(Integer.valueOf(zishiMode), "zwZishi");
                    // genderIndex is the inverse of radioButton03: checked gives 0, unchecked
                    // gives 1.
                    int checked = baziFragment.radioButton03.isChecked() ? 1 : 0;
                    baziFragment.genderIndex = checked ^ 1;
                    // With radioButton03 checked, the stripped name needs at least 2 characters; a
                    // 1-character name stops here with a toast.
                    if(checked != 0 && baziFragment.userName.length()<2){
                        ToastUtil.show("单姓时姓名长度不能小于2");
                        return;
                    }
                    // With radioButton03 unchecked, the name needs at least 3 characters; a
                    // 2-character name falls to the toast in the else branch.
                    if(baziFragment.genderIndex != 1 || baziFragment.userName.length() >= 3){
                        String yearText = baziFragment.birthYear;
                        String monthText = baziFragment.birthMonth;
                        String dayText = baziFragment.birthDay;
                        String hourText = baziFragment.birthHour;
                        // The minute is fixed at "30", so its range check always passes.
                        String minuteText = "30";
                        // error is cleared only when every field is present and in range: year
                        // 1936 to 2099, month 0 to 12, day 0 to 31, hour 0 to 23. A year of 2100
                        // keeps the date prompt, which is shown as a toast.
                        String error = "请选择出生日期";
                        if(yearText != null && yearText.length() != 0){
                            // Non-numeric text here or in the later fields throws
                            // NumberFormatException, which nothing in this method catches.
                            int year = Integer.parseInt(yearText);
                            if(year <= 2099 && year >= 1936)
                            {   if(monthText != null && monthText.length() != 0){
                                int month = Integer.parseInt(monthText);
                                if(month <= 12 && month >= 0){
                                    if(dayText != null && dayText.length() != 0){
                                        int day = Integer.parseInt(dayText);
                                        if(day <= 31 && day >= 0){
                                            if(hourText != null && hourText.length() != 0){
                                                int hour = Integer.parseInt(hourText);
                                                if(hour <= 23 && hour >= 0){
                                                    int minute = Integer.parseInt(minuteText);
                                                    if(minute <= 59 && minute >= 0){
                                                        error = null;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            }
                        }
                        if(!TextUtils.isEmpty(error)){
                            ToastUtil.show(error);
                            return;
                        }

                        if(baziFragment.calendarType == 1)
                        {
                            try {
                                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH;
                                // MONTH is zero-based, hence the + 1.
                                Calendar calendar = ShareTextBuilder.toSolarCalendar(Integer.parseInt(baziFragment.birthYear), Integer.parseInt(baziFragment.birthMonth), Integer.parseInt(baziFragment.birthDay), baziFragment.isLeapMonth);
                                baziFragment.startAnalysis(String.valueOf(calendar.get(1)), String.valueOf(calendar.get(2) + 1), String.valueOf(calendar.get(5)), true);
                            }
                            catch(Exception exception){
                                // A failed conversion only prints the stack trace; the user sees
                                // no message.
                                exception.printStackTrace();
                                return;
                            }
                        } else{
                        // Other calendar types pass the entered strings unchanged, with false.
                        baziFragment.startAnalysis(baziFragment.birthYear, baziFragment.birthMonth, baziFragment.birthDay, false);
                    }
                    }else{
                        ToastUtil.show("复姓时姓名长度不能小于3");
                        return;
                    }
                }else{
                    baziFragment.openLogin();
                    return;
                }
        }
    }
}

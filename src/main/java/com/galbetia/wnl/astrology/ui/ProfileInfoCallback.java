/*
 * Fills UserDetailFragment's profile screen from a login-info response. onSuccess first ends the
 * fragment's pending request, then validates the response and takes the first LoginBean. A null
 * response toasts a parse error; an unsuccessful one toasts the server message. A second pass
 * writes the sex icon, avatar, follow and fan counts, nickname, certification block, VIP badge,
 * star sign, work, marriage, birthday with age, signature and total score into the fragment's
 * views and fields. onError toasts the error and also ends the request.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import bazi.ShareTextBuilder;
import callback.ResultCallback;
import compat.ColorCompat;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import error.ErrorInfo;
import app.work.migration.ToastUtil;

import java.util.Calendar;

public final class ProfileInfoCallback implements ResultCallback {
    public final UserDetailFragment fragment;

    public ProfileInfoCallback(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        UserDetailFragment f = fragment;
        // endRequest runs before the activity check, so the request state is cleared even when the
        // screen is already closing.
        f.endRequest();
        if (f.getActivity() == null || f.getActivity().isFinishing()) return;

        RespLogin.LoginBean bean;
        try {
            RespLogin loginInfo = (RespLogin) result;
            // The response is stored on the fragment even when it is null or unsuccessful,
            // replacing any earlier one.
            f.loginInfo = loginInfo;
            if (loginInfo == null) {
                ToastUtil.show("数据解析错误");
                return;
            }
            if (!loginInfo.isResult()) {
                ToastUtil.show(f.loginInfo.getMsg());
                return;
            }

            // Only the first entry is used. An empty list throws here and is caught below, which
            // returns without touching any view.
            bean = (RespLogin.LoginBean) f.loginInfo.getDataList().get(0);
            if (bean == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            String sex = bean.getSex();
            // Any sex value other than "男" shows the female icon, while a missing value falls back
            // to the male icon.
            if (!TextUtils.isEmpty(sex)) {
                if (sex.equals("男")) {
                    f.sexImage.setBackgroundResource(R.drawable.bv_man);
                } else {
                    f.sexImage.setBackgroundResource(R.drawable.icon_women);
                }
            } else {
                f.sexImage.setBackgroundResource(R.drawable.bv_man);
            }

            f.avatarUrl = bean.getHeadPath();
            // A null or empty head path skips the image load.
            if (!TextUtils.isEmpty(f.avatarUrl)) {
                AppUtils.loadImage(f.avatarUrl, f.headImage);
            }

            // gcount is kept in loadState and shown as the follow count, and bcount is kept in
            // adFlag as the fan count. For example, gcount 12 shows "关注 12".
            f.loadState = bean.getGcount();
            f.attentionButton.setText("关注 " + f.loadState);

            f.adFlag = bean.getBcount();
            f.fansButton.setText("粉丝 " + f.adFlag);

            // Only the label depends on isAttention; the button stays clickable in both cases.
            if (bean.getIsAttention() == 0) {
                f.attentionTAButton.setText("关注");
                f.attentionTAButton.setClickable(true);
            } else {
                f.attentionTAButton.setText("已关注");
                f.attentionTAButton.setClickable(true);
            }

            String nickName = bean.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                String phone = bean.getPhone();
                // When the nickname equals the phone number, the regex masks the middle four
                // digits in both text views, so 13812345678 becomes 138****5678. A string that is
                // not 3+4+4 digits passes through unchanged. An empty nickname leaves both views
                // as they were.
                if (!TextUtils.isEmpty(phone) && nickName.equals(phone)) {
                    // Mask the middle digits when the nickname is the phone number
                    String masked = nickName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    f.nickNameText.setText(masked);
                    f.usernameText.setText(masked);
                } else {
                    f.nickNameText.setText(nickName);
                    f.usernameText.setText("占友");
                }
            }

            // The certification block is shown only when auth is exactly 1; any other value hides
            // all of it.
            if (bean.getAuth() == 1) {
                f.certLayout.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(bean.getAutoLevel())) {
                    f.autoLevelLayout.setVisibility(View.VISIBLE);
                    f.autoLevelText.setText(bean.getAutoLevel() + "级");
                } else {
                    f.autoLevelLayout.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(bean.getSkill())) {
                    f.skillLayout.setVisibility(View.VISIBLE);
                    // Old tags are removed before the new ones are added, so repeated loads do not
                    // stack them. Skills are split on the Chinese enumeration comma, so "八字、风水"
                    // yields two tags.
                    f.skillTagLayout.removeAllViews();
                    for (String skill : bean.getSkill().split("、")) {
                        View skillView = f.inflater2.inflate(R.layout.view_skill, f.skillTagLayout, false);
                        ((TextView) skillView.findViewById(R.id.tv_skill)).setText(skill);
                        f.skillTagLayout.addView(skillView);
                    }
                } else {
                    f.skillLayout.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(bean.getIntroduce())) {
                    f.introduceLayout.setVisibility(View.VISIBLE);
                    f.introduceText.setText("" + bean.getIntroduce());
                } else {
                    f.introduceLayout.setVisibility(View.GONE);
                }
            } else {
                f.certLayout.setVisibility(View.GONE);
            }

            if (TimeAndVipUtil.isVipValid(bean)) {
                f.vipImage.setBackgroundResource(R.drawable.vp_vip_yes);
            } else {
                f.vipImage.setBackgroundResource(R.drawable.vp_vip_no);
            }

            // With a star sign, the text is highlighted and opens MultiActionClickListener action
            // 13 on click. Without one, it shows "暂无" in the normal color and starLine is hidden.
            if (!TextUtils.isEmpty(bean.getStar())) {
                f.star2Text.setText(bean.getStar());
                f.starLine.setVisibility(View.VISIBLE);
                f.star2Text.setTextColor(ColorCompat.getColor(f.getContext(), R.color.left7));
                f.star2Text.setOnClickListener(new MultiActionClickListener(13, this, bean));
            } else {
                f.star2Text.setTextColor(ColorCompat.getColor(f.getContext(), R.color.txtcolor));
                f.star2Text.setText("暂无");
                f.starLine.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getWork())) {
                f.workText.setText(bean.getWork());
            } else {
                f.workText.setText("暂无");
            }

            if (!TextUtils.isEmpty(bean.getMarry())) {
                f.marryText.setText(bean.getMarry());
            } else {
                f.marryText.setText("暂无");
            }

            String birthday = bean.getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                // A solar birthday, marked with "公历", goes to getAge with that marker removed.
                if (birthday.contains("公历")) {
                    f.birthdayText.setText(bean.getBirthday() + "   "
                            + AppUtils.getAge(birthday.replace("公历", "")) + "岁");
                } else {
                    // Otherwise the birthday is treated as lunar, with "闰" marking a leap month.
                    // Its year, month and day parts are converted to a solar date and rebuilt with
                    // the hour part, for example as 1990年5月20日8时, for getAge.
                    boolean isLeap = birthday.contains("闰");
                    String solar = AppUtils.toDateParts(birthday);
                    String[] parts = solar.split("-");
                    // Four or more "-" separated parts are needed. With fewer, the raw birthday is
                    // shown without an age.
                    if (parts != null && parts.length > 3) {
                        Calendar cal;
                        try {
                            cal = ShareTextBuilder.lunarToSolar(
                                    Integer.parseInt(parts[0]),
                                    Integer.parseInt(parts[1]),
                                    Integer.parseInt(parts[2]),
                                    isLeap);
                        } catch (Exception e) {
                            // A part that fails to parse, or a failed conversion, returns from
                            // onSuccess. The signature and score below are then left unfilled.
                            return;
                        }
                        int year = cal.get(Calendar.YEAR);
                        // Calendar months are zero-based, hence the +1.
                        int month = cal.get(Calendar.MONTH) + 1;
                        int day = cal.get(Calendar.DAY_OF_MONTH);
                        String hour = parts[3];

                        StringBuilder solarBirthday = new StringBuilder();
                        solarBirthday.append(year).append("年");
                        solarBirthday.append(month).append("月");
                        solarBirthday.append(day).append("日");
                        solarBirthday.append(hour).append("时");
                        f.birthdayText.setText(bean.getBirthday() + "   "
                                + AppUtils.getAge(solarBirthday.toString()) + "岁");
                    } else {
                        f.birthdayText.setText(bean.getBirthday());
                    }
                }
            } else {
                f.birthdayText.setText("暂无");
            }

            if (!TextUtils.isEmpty(bean.getSignature())) {
                f.signatureText.setText(bean.getSignature());
            } else {
                f.signatureText.setText("缘主很懒^_^，没留下任何签名");
            }

            int points = bean.getPoints();
            int coins = bean.getGoldCoin();
            // Points and gold coins are summed for both the score text and the level. For example,
            // 120 points and 30 coins show "150分".
            f.pointsText.setText((points + coins) + "分");
            AppUtils.showLevel(f.levelText, points + coins);
        } catch (Exception ignored) {
            // any failure while filling the views skips the remaining fields
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        // Shows the error's string form as a toast, then ends the request just as onSuccess does.
        String msg = error.toString();
        ToastUtil.show(msg);
        fragment.endRequest();
    }
}

/*
 * Handles the sign-in answer for AcSign. A successful, non-empty response supplies the consecutive
 * sign count. The count drives the count text, the points shown, the calendar marks, and, when
 * showAd is set, an ad and an occasional membership prompt. It then shows or hides a hint about
 * reaching 210 total points, and may top the points up through UserApi. Failed responses and
 * request errors redraw the calendar with no records.
 */
package com.galbetia.wnl.astrology.ui;

import java.util.ArrayList;

import android.view.View;

import app.dispatch3.MultiCallback;
import callback.ResultCallback;
import settings.AppSettings;
import app.ui4.ConfirmDialog;
import app.ui2.TextFormatter;
import error.ErrorInfo;
import app.net.callback.UserApi;
import settings.AppSettings;
import storage.KeyValueStore;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.model.resp.RespSign;

/**
 * 签到结果回调
 */
public final class SignCallback3 implements ResultCallback {

    public final AcSign activity;
    public final boolean showAd;

    public SignCallback3(AcSign activity, boolean showAd) {
        super();
        this.activity = activity;
        this.showAd = showAd;
    }

    @Override
    public final void onSuccess(Object obj) {
        AcSign activity = this.activity;

        ArrayList<RespSign.SignInfo> signInfoList;
        activity.hideLoading();
        // Loading is hidden before the finishing check, so the spinner is cleared even when the
        // rest is skipped.
        if(activity.isFinishing()) {
            return;
        }
        activity.signResp = (RespSign)obj;
        if(activity.signResp != null) {
            if(activity.signResp.isResult() && activity.signResp.getDataList() != null && activity.signResp.getDataList().size() > 0) {
                // 从响应中获取签到天数
                int signCount = ((RespSign.Sign) activity.signResp.getDataList().get(0)).getSignCount();
                // 保存登录信息中的签到天数，并根据签到天数更新奖励点显示
                AppSettings prefs = AppSettings.instance;
                // The value stored under "SignCount" comes from the activity's loginBean, which
                // must be non-null at this point.
                Integer i = activity.loginBean.getSignCount();
                ((KeyValueStore) prefs.store).put(i, "SignCount");
                activity.numView.setText(signCount + "");
                // Reward tiers: 1 to 2 days show 1, 3 to 4 show 2, 5 to 6 show 3, and 7 or more
                // show 5. A count of 0 or below reaches the default branch and shows 1.
                switch (signCount)
                {
                    case 1:
                    case 2: {
                        activity.pointView.setText("1");
                        break;
                    }
                    case 3:
                    case 4: {
                        activity.pointView.setText("2");
                        break;
                    }
                    case 5:
                    case 6: {
                        activity.pointView.setText("3");
                        break;
                    }
                    default: {
                        if(signCount >= 7 ) {
                            activity.pointView.setText("5");
                        } else {
                            activity.pointView.setText("1");
                        }
                        break;
                    }
                }
                // 使用签到记录列表刷新日历
                signInfoList = activity.signResp.getDataList().get(0).get_list();
                AcSign.refreshCalendar(activity, activity.requestId, signInfoList);
                // With showAd set, the ad slot name depends on TimeAndVipUtil.shouldShowWarning().
                // Without it, no ad and no membership prompt appear.
                if(this.showAd) {
                    if (TimeAndVipUtil.shouldShowWarning()) {
                        activity.showAd("signad2_zysm");
                    } else {
                        activity.showAd("wnl_signad2");
                    }
                    // 会员弹窗：仅非会员，签到超过20天且天数为3的倍数时展示
                    if (!TimeAndVipUtil.isFreeActivation() && signCount > 20 && signCount % 3 == 0) {
                        // Example: a non-member at 21 or 24 days sees this dialog, but not at 22
                        // or 18. The message places the count between two text parts.
                        ConfirmDialog dialog = new ConfirmDialog(
                                activity,
                                TextFormatter.joinNumber(signCount, "您已连续签到", "天，非常感谢您的支持，如果您觉得示例日历还不错的话，加个会员支持我们一下吧！感谢"),
                                ""
                        );
                        // The dialog's button result is routed through a MultiCallback bound to
                        // this callback.
                        dialog.listener = new MultiCallback(17, this);
                        dialog.build().show();
                    }
                }
                // Posted whether or not showAd is set, and runs 100 ms later.
                TextFormatter.postDelayed(activity, new EmptyAdRunnable(), 100L);
                // 处理连续签到8天奖励提示
                int totalPoints = prefs.getPoint() + prefs.getGoldCoin();
                // Points plus gold coins are compared with 210. Example: a total of 150 at 9 days
                // calls addPoints for 60, with a request id made of uid, "_" and the current time.
                // A total of 150 at 5 days shows a hint with 3 days left. A total of 210 or more
                // hides the hint.
                if (totalPoints < 210) {
                    if (signCount >= 8) {
                        // 已连续签到8天，显示奖励信息
                        activity.secondAlertView.setVisibility(View.VISIBLE);
                        // 补足积分至210
                        UserApi.addPoints(
                                activity,
                                activity,
                                activity.uid,
                                activity.uid + "_" + System.currentTimeMillis(),
                                210 - totalPoints,
                                "连续签到8天，总积分将达到210积分！"
                        );
                    } else {
                        // 显示再签到X天的提示
                        activity.secondAlertView.setVisibility(View.VISIBLE);
                        String remainDays = (8 - signCount) + "";
                        activity.secondAlertView.setText("再签到" + remainDays + "天，总积分将达到210积分！更多功能");
                    }
                } else {
                    // 已有足够积分，隐藏提示
                    activity.secondAlertView.setVisibility(View.GONE);
                }
            }else {
                // Reached only for a non-null response that failed or had no entries. A null
                // response skips the calendar refresh entirely.
                AcSign.refreshCalendar(activity, activity.requestId, null);
            }

        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        AcSign activity = this.activity;
        activity.hideLoading();
        // Errors clear loading and redraw the calendar with null records, the same as a failed
        // response.
        AcSign.refreshCalendar(activity, activity.requestId, null);
    }
}

/*
 * Handler whose kind decides what a message means. Kind 1 drives an ad countdown button and kind 2
 * drives a verification-code countdown button, both through static fields. Kinds 0 and 3 take no
 * action. Any other kind reads a payment result map and forwards it to PaymentLauncher.callback.
 * In the countdown kinds, msg.what carries the seconds left, and 0 ends the countdown by stopping
 * the shared timer or scheduler and restoring the button.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.galbetia.almanac.util.AdCountdown;
import com.galbetia.almanac.util.CountdownUtil;
import com.galbetia.wnl.R;

import payment.PaymentLauncher;

import java.util.Map;
import java.util.Set;

public final class ResultHandler extends Handler {
    /**
     * Fixed at construction, so one handler instance serves a single purpose.
     */
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (kind) {
            case 0: {
                int what = msg.what;
                break;
            }

            case 1:
                if (msg.what == 0) {
                    // The timer is cancelled and set to null so that a later countdown can start a
                    // new one. The button is then reset to enabled and hidden.
                    if (AdCountdown.timer != null) {
                        AdCountdown.timer.cancel();
                        AdCountdown.timer = null;
                    }
                    AdCountdown.button.setText("");
                    AdCountdown.button.setEnabled(true);
                    AdCountdown.button.setBackgroundResource(R.drawable.shape_sms1);
                    AdCountdown.button.setTextColor(0xffffffff);
                    AdCountdown.button.setVisibility(View.GONE);
                } else {
                    // Example: what=5 shows "5秒后点击" on a disabled button with grey text.
                    AdCountdown.button.setText(msg.what+"秒后点击");
                    AdCountdown.button.setEnabled(false);
                    AdCountdown.button.setBackgroundResource(R.drawable.shape_sms2);
                    AdCountdown.button.setTextColor(0xff8f8f8f);
                }
                super.handleMessage(msg);
                break;

            case 2:
                if (msg.what == 0) {
                    // Shutting the scheduler down stops further ticks; setting it to null lets the
                    // next countdown create a new one.
                    if(CountdownUtil.scheduler!=null) {
                        CountdownUtil.scheduler.shutdown();
                        CountdownUtil.scheduler=null;
                    }
                    CountdownUtil.button.setText("获取验证码");
                    CountdownUtil.button.setEnabled(true);
                    CountdownUtil.button.setBackgroundResource(R.drawable.shape_sms1);
                    CountdownUtil.button.setTextColor(0xffffffff);
                } else {
                    // Example: what=30 shows "30s" and keeps the button disabled until a message
                    // with 0 arrives.
                    CountdownUtil.button.setText(msg.what+"s");
                    CountdownUtil.button.setEnabled(false);
                    CountdownUtil.button.setBackgroundResource(R.drawable.shape_sms2);
                    CountdownUtil.button.setTextColor(0xff8f8f8f);
                }
                super.handleMessage(msg);
                break;

            case 3: {
                int what = msg.what;
                break;
            }

            default:
                // Only what==1 carries a payment result; other message codes are ignored in this
                // kind.
                if (msg.what == 1) {
                    @SuppressWarnings("unchecked")
                    Map result = (Map) msg.obj;
                    String resultStatus = null;
                    String resultInfo = null;
                    String memo = null;
                    if (result != null) {
                        Set keys = result.keySet();
                        // Walking the keys picks out the three known entries and skips the rest; a
                        // null map leaves all three values null.
                        for (Object key0 : keys) {
                            String key = (String) key0;

                            if (TextUtils.equals(key, "resultStatus")) {
                                resultStatus = (String) result.get(key);
                            } else if (TextUtils.equals(key, "result")) {
                                resultInfo = (String) result.get(key);
                            } else if (TextUtils.equals(key, "memo")) {
                                memo = (String) result.get(key);
                            }
                        }
                    }

                    int statusCode;

                    try {
                        // A null or non-numeric status throws NumberFormatException and becomes
                        // -1, so the callback always receives an int; for example, "9000" gives
                        // 9000.
                        statusCode = Integer.parseInt(resultStatus);
                    } catch (NumberFormatException ex) {
                        statusCode = -1;
                    }

                    PaymentLauncher.callback.onPayResult(statusCode, memo);
                }
                break;
        }
    }
}

package payment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.callback.ValueCallback2;

/**
 * Starts an Alipay payment of {@code amount} (in cents) for an order and reports the result to a
 * {@link ValueCallback2}: Alipay's status code (9000 paid, anything else not paid) with the reason.
 *
 * <p>The Alipay SDK is not part of this build, so no payment can be made: every order is
 * answered "not paid" (Alipay's 4000, "order failed"). The answer goes through {@link #callback}
 * on the main thread, as the SDK's result handler would deliver it.
 */
public final class PaymentLauncher {

    /** Alipay's result code of a paid order. */
    public static final int RESULT_PAID = 9000;
    /** Alipay's result code of a failed order. */
    public static final int RESULT_FAILED = 4000;

    /** Receives the raw Alipay result of the current order. */
    public interface PayCallback {
        void onPayResult(int statusCode, String memo);
    }

    /** The result receiver of the order in progress. */
    public static PayCallback callback;

    private PaymentLauncher() {
    }

    /**
     * Pays order {@code orderNo} titled {@code subject}. The caller's callback hears Alipay's
     * status code (its callers test for 9000, paid) with its memo.
     */
    public static void pay(Context context, String subject, String orderNo, int amount, ValueCallback2 resultCallback) {
        callback = (statusCode, memo) -> {
            if (resultCallback == null) {
                return;
            }
            if (statusCode == RESULT_PAID) {
                resultCallback.onResult(statusCode, memo);
            } else {
                resultCallback.onResult(statusCode, memo == null || memo.isEmpty() ? "支付未完成" : memo);
            }
        };
        final PayCallback current = callback;
        new Handler(Looper.getMainLooper()).post(
                () -> current.onPayResult(RESULT_FAILED, "当前版本不支持支付宝支付"));
    }
}

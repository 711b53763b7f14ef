/*
 * Handles a server reply for UserApi requests. Both outcomes first dismiss the shared
 * UserApi.limiter dialog. A success reply is acted on only while the activity is still alive: the
 * SuccessListener is called when the reply's result flag is true, and otherwise the reply's
 * message is shown as a toast. A static helper also turns strings into quoted, escaped byte
 * strings for an okio Options set.
 */
package app.net.callback;

import android.app.Activity;

import app.work.migration.ToastUtil;

import com.galbetia.wnl.model.resp.BaseRespBean;

import error.ErrorInfo;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

import java.io.IOException;

public final class ResultCallback implements callback.ResultCallback {

    /**
     * Stored as Object and cast to Activity in onSuccess.
     */
    public final Object activity;
    public final Object listener;

    public ResultCallback(Object activity, Object listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response) {
        UserApi.limiter.dismissDialog();
        Activity activity = (Activity) this.activity;
        if (activity != null && !activity.isFinishing()) {
            // The response must be a BaseRespBean; addPoints arranges this by asking for replies
            // parsed into that class.
            BaseRespBean baseResp = (BaseRespBean) response;
            if (baseResp.isResult()) {
                SuccessListener cb = (SuccessListener) this.listener;
                if (cb != null) {
                    cb.onSuccess();
                }
            } else {
                ToastUtil.showToast(baseResp.getMsg());
            }
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // An error only closes the dialog: the listener is not called and nothing is shown.
        UserApi.limiter.dismissDialog();
    }

    public static ResultCallback quoteStrings(String... strings) {
        try {
            ByteString[] data = new ByteString[strings.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < strings.length; ++i) {
                String value = strings[i];
                // Indexed by chars below 128; a null entry means the char is written unchanged.
                String[] replacements = z2.d_2.e;
                // Write the string as a quoted, escaped JSON string
                buffer.writeByte(34);
                int length = value.length();
                int last = 0;
                for (int index = 0; index < length; index++) {
                    char ch = value.charAt(index);
                    String replacement;
                    if (ch < 128) {
                        replacement = replacements[ch];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (ch == 8232) {
                        replacement = "\\u2028";
                    } else {
                        if (ch != 8233) {
                            continue;
                        }
                        replacement = "\\u2029";
                    }
                    if (last < index) {
                        buffer.writeUtf8(value, last, index);
                    }
                    buffer.writeUtf8(replacement);
                    last = index + 1;
                }

                if (last < length) {
                    buffer.writeUtf8(value, last, length);
                }

                buffer.writeByte(34);
                // Drops the opening quote, so each entry holds the escaped text plus the closing
                // quote. Reading the full size then empties the buffer for the next string.
                buffer.readByte();
                data[i] = buffer.readByteString(buffer.size());
            }

            return new ResultCallback(strings.clone(), Options.of(data));
        } catch (IOException e) {
            // The Buffer works in memory, so the IOException is not expected and is rethrown as an
            // AssertionError.
            throw new AssertionError(e);
        }
    }
}

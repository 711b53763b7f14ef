package app.misc;

import android.os.Handler;

import java.io.IOException;

import callback.ResultCallback;
import error.ErrorInfo;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp callback that hands the raw body of a reply, as a String, to {@link #callback} on
 * {@link #handler}'s thread (the main thread), without parsing it. A failed call or an
 * unsuccessful or empty reply goes to {@code onError} with code -1.
 */
public final class HandlerCallback implements Callback {
    public final int kind;
    /** Whether the body is trimmed before it is handed over. */
    public final boolean trim;
    public ResultCallback callback;
    public Handler handler;

    public HandlerCallback(int kind, boolean trim) {
        this.kind = kind;
        this.trim = trim;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliverError(new ErrorInfo(-1, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try (ResponseBody body = response.body()) {
            String text = body == null ? null : body.string();
            if (!response.isSuccessful() || text == null || text.isEmpty()) {
                deliverError(new ErrorInfo(-1, "HTTP " + response.code()));
                return;
            }
            String result = trim ? text.trim() : text;
            post(() -> callback.onSuccess(result));
        } catch (IOException e) {
            onFailure(call, e);
        }
    }

    private void deliverError(ErrorInfo error) {
        post(() -> callback.onError(error));
    }

    private void post(Runnable task) {
        if (callback == null) {
            return;
        }
        if (handler != null) {
            handler.post(task);
        } else {
            task.run();
        }
    }
}

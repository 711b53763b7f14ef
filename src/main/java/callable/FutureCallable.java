package callable;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

import util.future.Futures;

/**
 * Resolver for CallbackToFutureAdapter.getFuture. kind 5 (Futures.nonCancellable): the new future
 * follows target's result, but cancelling it does not cancel target.
 * kind 4: the gender picker of the almanac panel ({@link app.ads.AlmanacFragment}); the picked
 * "男"/"女" becomes the user's gender (the "Sex" setting, stored as its text like the profile page
 * does) and the panel's pillars are shown again.
 */
public final class FutureCallable implements CallbackToFutureAdapter.Resolver<Object>, app.tabs.FirstDayListener {
    public final int kind;
    public final Object target;

    public FutureCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        ListenableFuture future = (ListenableFuture) target;
        Executor direct = Runnable::run;
        Futures.addCallbackOn(false, future, completer, direct);
        return "nonCancellationPropagating[" + future + "]";
    }

    @Override
    public void onItemSelected(int position, Object item) {
        if (kind != 4 || item == null) {
            return;
        }
        app.ads.AlmanacFragment fragment = (app.ads.AlmanacFragment) target;
        String gender = item.toString();
        settings.AppSettings.instance.setSex(gender);
        app.work.migration.ToastUtil.show("已选择：" + gender);
        fragment.updateGanZhi(fragment.year, fragment.month, fragment.day, fragment.hour, fragment.minute);
    }
}

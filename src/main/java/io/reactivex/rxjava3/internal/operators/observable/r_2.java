package io.reactivex.rxjava3.internal.operators.observable;

import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.wnl.util.recyclerViewScrollBar.RecyclerViewScrollBar;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.ui4.YearCalendarDialog;
import app.ui4.YearNavClickListener;
import util.future.ChainedFuture;
import util.future.Futures;

/**
 * Small posted tasks of the app, told apart by {@link #a}:
 * <ul>
 * <li>11: a {@link RecyclerViewScrollBar} (b) follows the RecyclerView (c);</li>
 * <li>13 / 14: the year calendar page (c) moved by a {@link YearNavClickListener} (b) is filled
 * with the year before / after the selected one;</li>
 * <li>15 / 16: the loading dialog of a {@link BaseActivity} / {@link BaseFragment} (b) is shown
 * with the message c, if a request is still pending;</li>
 * <li>17: a {@link ChainedFuture} (b) takes the result of the future (c) that its function gave.</li>
 * </ul>
 */
public final class r_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public r_2(int kind, Object owner, Object argument) {
        this.a = kind;
        this.b = owner;
        this.c = argument;
    }

    @Override
    public void run() {
        switch (a) {
            case 11: {
                RecyclerViewScrollBar bar = (RecyclerViewScrollBar) b;
                RecyclerView recyclerView = (RecyclerView) c;
                bar.recyclerView = recyclerView;
                recyclerView.addOnScrollListener(bar.helper);
                bar.updateScrollInfo();
                return;
            }
            case 13:
            case 14: {
                YearCalendarDialog dialog = ((YearNavClickListener) b).picker;
                int year = a == 13 ? dialog.selectedYear - 1 : dialog.selectedYear + 1;
                YearCalendarDialog.loadYearMonths(dialog, (WrapRecyclerView) c, year);
                return;
            }
            case 15: {
                BaseActivity activity = (BaseActivity) b;
                // hideLoading may have run in the 200 ms before this: then nothing is shown.
                if (activity.loadingCount <= 0 || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Each showing builds its window: one shown again keeps its first word, and its picture stops turning when it goes.
                if (activity.loadingDialog == null || !activity.loadingDialog.isShowing()) {
                    activity.loadingDialog = new app.ui4.LoadingDialog(activity, (String) c).create();
                }
                if (!activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.show();
                }
                return;
            }
            case 16: {
                BaseFragment fragment = (BaseFragment) b;
                if (fragment.pendingRequests <= 0 || !fragment.isAdded() || fragment.getActivity() == null) {
                    return;
                }
                if (fragment.loadingDialog == null || !fragment.loadingDialog.isShowing()) {
                    fragment.loadingDialog = new app.ui4.LoadingDialog(fragment.getActivity(), (String) c).create();
                }
                if (!fragment.loadingDialog.isShowing()) {
                    fragment.loadingDialog.show();
                }
                return;
            }
            case 17: {
                ChainedFuture chained = (ChainedFuture) b;
                ListenableFuture output = (ListenableFuture) c;
                try {
                    Object value = Futures.getUninterruptibly(output);
                    if (chained.listener != null) {
                        chained.listener.set(value);
                    }
                } catch (CancellationException e) {
                    chained.cancel(false);
                } catch (ExecutionException e) {
                    if (chained.listener != null) {
                        chained.listener.setException(e.getCause());
                    }
                } finally {
                    chained.delegateFuture = null;
                }
                return;
            }
            default:
                throw new IllegalStateException("unknown kind " + a);
        }
    }
}

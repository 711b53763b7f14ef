/*
 * Bundles many small jobs into one Runnable: the task id picks a branch in run and the target
 * field holds whatever object that branch works on. The jobs include stopping a refresh spinner,
 * looping a progress animation, showing loading dialogs, loading calendar grids and clearing
 * futures. Several branches wrap another TaskRunnable or a listener and reach the real object
 * through it, for example 20 posting 19 and 12 handing itself to a GeocodeListener. The helper
 * methods act on an ImmersiveBar target (process, detach, refresh) or on a TaskExecutor target
 * (drainQueue). Because target is cast per id, pairing an id with the wrong target type throws
 * ClassCastException.
 */
package app.star;

import android.app.Activity;
import android.os.Handler;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import anim.ItemEntry;
import app.picture.anim.ItemRegistry;
import app.api.WnlApi;
import chart.BirthChartUtil;
import app.ui4.AddCodeDialog;
import app.ui4.AdLoadCallback2;
import app.ui4.ClassicsDialog;
import app.ui4.DivinationDialog;
import app.ui4.GeocodeListener;
import app.ui4.HomeDialog;
import app.ui4.IntegralExchangeDialog;
import app.ui4.LoadingDialog;
import app.ui4.UiTimerTask;
import app.ui4.UserMenuDialog;
import app.ui4.WeatherListDialog;
import app.ui4.YearCalendarDialog;
import app.ui4.YearNavClickListener;
import app.main.Dispatcher;
import executor.HandlerFuture;
import executor.RunState;
import executor.TaskExecutor;
import util.future.CombinedFuture;
import app.location.LocationHelper;
import app.misc.TaggedDispatcher;
import app.misc.TaskHolder;
import preview.ViewerState;
import com.mikhaellopez.circularprogressbar.CircularProgressBar.ProgressDirection;
import app.listener.OnResultListener;
import screen.ScreenInfo;
import statusbar.BarConfig;
import statusbar.BarDimensions;
import statusbar.BarHelper;
import statusbar.BarMode;
import statusbar.BarRegistry;
import statusbar.ImmersiveBar;
import statusbar.LayoutListener;
import statusbar.ViewFlags;
import app.ui2.TextFormatter;
import theme.ThemeHolder;
import app.work.migration.ToastUtil;
import viewholder.ItemHolder;

import com.google.common.util.concurrent.ListenableFuture;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.link.foldtextviewlibrary.FoldTextView;
import app.picture.magical.MagicalView;
import com.luck.picture.lib.photoview.PhotoView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbetia.wnl.astrology.ui.TaskRunner;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.DragFloatActionButton;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; ids 0 to 26 have their own branch and any other id is treated as
     * a ViewPager task.
     */
    public final int taskId;
    /**
     * Untyped on purpose of the dispatch: its real type is fixed by taskId. It is mutable because
     * detach sets it to null and the Activity constructor fills it in.
     */
    public Object target;

    public TaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Does anything only while the bar is still attached, and then only reads its config.
     */
    public void checkAndRelease() {
        ImmersiveBar bar = (ImmersiveBar)target;
        if(bar != null && bar.attached) {
            bar.config.getClass();
        }
    }

    /**
     * Decides between destroying the bar and reapplying its theme. Without the alternate mode the
     * bar is destroyed outright. With it, the theme is reapplied only for a live, attached,
     * full-screen bar, and every other case is destroyed.
     */
    public void process() {
        ImmersiveBar bar = (ImmersiveBar)target;
        if(bar != null) {
            if(!ToastUtil.shouldUseAlt()) {
                bar.destroy();
            }
            else if(bar.attached && !bar.destroyed && bar.config.fullScreen) {
                bar.applyTheme();
            }
            else {
                bar.destroy();
            }

            this.checkAndRelease();
        }
    }

    /**
     * Tears the bar down and unhooks it. It removes its global layout listener if registered,
     * drops it from the registry's active list, and, when needsRestore is set, hands the saved
     * flag back to the parent bar and reapplies the parent's fallback unless the parent shows the
     * bar. Clearing target last keeps the bar readable for all earlier steps; afterwards process,
     * refresh and run id 4 see null and do nothing.
     */
    public void detach() {
        ImmersiveBar bar = (ImmersiveBar)this.target;
        if(bar != null) {
            if (bar.activity != null) {
                LayoutListener layoutListener = bar.layoutListener;
                if (layoutListener != null) {
                    // Removal runs only if registered, and the flag is reset so a second detach
                    // does not try to remove the listener again.
                    if (layoutListener.registered) {
                        layoutListener.view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                        layoutListener.registered = false;
                    }

                    bar.layoutListener = null;
                }

                int flags = ViewFlags.flags;
                ArrayList barList = BarRegistry.INSTANCE.activeBars;
                if (barList != null) {
                    // Removes this bar from the shared list so it is no longer treated as active.
                    barList.remove(bar);
                }

                int screenValue = ScreenInfo.value;
                ScreenInfo screenInfo = BarHelper.INSTANCE;
                bar.config.getClass();
                screenInfo.getClass();
            }

            if (bar.needsRestore) {
                ImmersiveBar parentBar = bar.parent;
                if (parentBar != null) {
                    BarConfig config = parentBar.config;
                    config.savedFlag = parentBar.savedFlag;
                    if (config.mode != BarMode.FLAG_SHOW_BAR) {
                        parentBar.applyFallback();
                    }
                }
            }

            bar.attached = false;
            this.target = null;
        }
    }

    /**
     * Reapplies styling to a bar that is live, attached and configured. The alternate mode with
     * altMode set uses the theme path, and otherwise the fallback runs unless the mode is
     * FLAG_SHOW_BAR.
     */
    public void refresh() {
        ImmersiveBar bar = (ImmersiveBar)this.target;
        if(bar != null && !bar.destroyed && bar.attached && bar.config != null) {
            if(ToastUtil.shouldUseAlt() && bar.config.altMode) {
                bar.applyTheme();
            }
            else if(bar.config.mode != BarMode.FLAG_SHOW_BAR) {
                bar.applyFallback();
            }
        }
    }

    // Runs the queued tasks one after another until the queue is empty.
    public void drainQueue() {
        // started makes the RUNNING check and the count increment happen once per drain, on the
        // first pass only.
        boolean started = false;
        boolean interrupted = false;
        try {
            while(true) {
                Runnable task;
                // State and queue are read and changed under the queue's own lock, so checking
                // RUNNING, claiming the queue and polling happen together.
                synchronized(((TaskExecutor)this.target).queue) {
                    if(!started) {
                        TaskExecutor taskExecutor = (TaskExecutor)this.target;
                        RunState state = taskExecutor.state;
                        RunState running = RunState.RUNNING;
                        // Another drain already owns the queue, so this one leaves without taking
                        // anything.
                        if(state == running) {
                            return;
                        }

                        taskExecutor.count += 1L;
                        taskExecutor.state = running;
                        started = true;
                    }

                    task = ((TaskExecutor)this.target).queue.poll();
                    // An empty queue ends the drain and resets the state to IDLE inside the lock,
                    // so the state and the empty queue change together.
                    if(task == null) {
                        ((TaskExecutor)this.target).state = RunState.IDLE;
                        return;
                    }
                }

                // The interrupt flag is cleared before each task so one task's interrupt does not
                // leak into the next; any flag seen is remembered and restored in finally.
                interrupted |= Thread.interrupted();
                try {
                    task.run();
                }
                catch(RuntimeException e) {
                    // A RuntimeException from one task is logged and the loop carries on; an Error
                    // is not caught here and propagates to run id 23.
                    BirthChartUtil.logError("SequentialExecutor", "Exception while executing runnable " + task, e);
                }
            }
        }
        finally {
            if(interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch(this.taskId) {
            case 0: {
                ((StarYearFragment2) ((TaskRunner) this.target).target).swipeRefresh.setRefreshing(false);
                return;
            }
            case 1: {
                // Drives the indeterminate animation loop: each run reschedules itself 1500 ms
                // ahead, flips the direction and animates over 1500 ms. If the direction becomes
                // TO_RIGHT the progress goes to 0, otherwise to the maximum. The loop stops once
                // indeterminate mode is off or the view has no handler.
                CircularProgressBar progressBar = (CircularProgressBar)this.target;
                if(progressBar.getIndeterminateMode()) {
                    Handler handler = progressBar.getHandler();
                    if(handler != null) {
                        // Reposting happens before the animation starts, so the next step is
                        // already queued when this one begins.
                        handler.postDelayed(this, 1500L);
                    }

                    progressBar.setProgressDirection(progressBar.getProgressDirection() == ProgressDirection.TO_RIGHT ? ProgressDirection.TO_LEFT : ProgressDirection.TO_RIGHT);
                    progressBar.invalidate();
                    if(progressBar.getProgressDirection() == ProgressDirection.TO_RIGHT) {
                        progressBar.setProgressWithAnimation(0f, 1500L);
                        return;
                    }

                    progressBar.setProgressWithAnimation(progressBar.getProgressMax(), 1500L);
                }

                return;
            }
            case 2: {
                Activity activity = (Activity)this.target;
                // Recreating a finishing or destroyed activity is skipped, so a late post after
                // the activity ends does nothing.
                if(!(activity.isFinishing()) && !activity.isDestroyed()) {
                    activity.recreate();
                }

                return;
            }
            case 3: {
                ThemeHolder themeHolder = (ThemeHolder)this.target;
                // Clearing pending after the apply lets the holder tell that the queued
                // application has run.
                ThemeHolder.apply(themeHolder);
                themeHolder.pending = false;
                return;
            }
            case 4: {
                ImmersiveBar immersiveBar = (ImmersiveBar)this.target;
                // Copies the current status bar and navigation bar heights into the bar's insets;
                // after detach clears target this does nothing.
                if(immersiveBar != null && immersiveBar.activity != null) {
                    BarDimensions dimensions = new BarDimensions(immersiveBar.activity);
                    immersiveBar.topInset = dimensions.statusBarHeight;
                    immersiveBar.bottomInset = dimensions.navigationBarHeight;
                }

                return;
            }
            case 5: {
                PullToRefreshListView pullToRefreshListView = (PullToRefreshListView)this.target;
                pullToRefreshListView.requestLayout();
                return;
            }
            case 6: {
                FoldTextView foldTextView = (FoldTextView)this.target;
                // Stores the view's height beyond its inner text, e.g. a 300 px view around a 240
                // px text gives 60.
                foldTextView.extraHeight = foldTextView.getHeight() - foldTextView.textView.getHeight();
                return;
            }
            case 7: {
                DragFloatActionButton dragFloatActionButton = (DragFloatActionButton)this.target;
                dragFloatActionButton.setAlpha(0.9F);
                return;
            }
            case 8: {
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout)this.target;
                // Hands the load-more event to the registered listener; without one, the layout is
                // told to finish loading after a 2000 ms delay, marked successful with more data
                // still available.
                OnResultListener listener = smartRefreshLayout.getOnLoadMoreListener();
                if(listener != null) {
                    listener.onResult(smartRefreshLayout);
                }
                else {
                    smartRefreshLayout.finishLoadMore(2000, true, false);
                }

                return;
            }
            case 9: {
                AddCodeDialog addCodeDialog = (AddCodeDialog)this.target;
                // Shows a loading dialog only while the pending id is positive and the owning
                // activity exists and is not finishing. The dialog is built once and reused, and
                // it is not shown again while it is already showing; ids 13 and 15 follow the same
                // pattern.
                if(addCodeDialog.pendingId > 0 && TextFormatter.getActivity(addCodeDialog) != null && !(TextFormatter.getActivity(addCodeDialog).isFinishing())) {
                    if(addCodeDialog.presenter == null) {
                        addCodeDialog.presenter = new LoadingDialog(TextFormatter.getActivity(addCodeDialog), "").build();
                    }

                    if(!addCodeDialog.presenter.isShowing()) {
                        addCodeDialog.presenter.show();
                    }
                }

                return;
            }
            case 10: {
                ToastUtil.showToast("正在切换到测算版");
                // The invite code is read from the AddCodeDialog held in the dispatcher's second
                // slot.
                AppUtils.saveInviteCode(((AddCodeDialog)((TaggedDispatcher)this.target).second).inviteCode);
                return;
            }
            case 11: {
                ((WeatherListDialog)((GeocodeListener)this.target).host.target).reload();
                return;
            }
            case 12: {
                WeatherListDialog weatherListDialog = (WeatherListDialog)this.target;
                weatherListDialog.getClass();
                // Passes this task into the listener, so the location result can lead back to the
                // same dialog.
                LocationHelper.getInstance(TextFormatter.getActivity(weatherListDialog)).requestLocation(new GeocodeListener(this));
                return;
            }
            case 13: {
                ClassicsDialog classicsDialog = (ClassicsDialog)this.target;
                if(classicsDialog.loadCount > 0 && TextFormatter.getActivity(classicsDialog) != null && !(TextFormatter.getActivity(classicsDialog).isFinishing())) {
                    if(classicsDialog.dialog == null) {
                        classicsDialog.dialog = new LoadingDialog(TextFormatter.getActivity(classicsDialog), "").build();
                    }

                    if(!classicsDialog.dialog.isShowing()) {
                        classicsDialog.dialog.show();
                    }
                }

                return;
            }
            case 14: {
                UserMenuDialog userMenuDialog = (UserMenuDialog)this.target;
                userMenuDialog.getClass();
                WnlApi wnlApi = WnlApi.getInstance();
                AdLoadCallback2 callback = new AdLoadCallback2(userMenuDialog);
                wnlApi.getClass();
                // Requests the advert list for a fixed key, with the callback bound to this menu
                // dialog.
                WnlApi.getAdvertList("zysmgoods", callback);
                return;
            }
            case 15: {
                IntegralExchangeDialog integralExchangeDialog = (IntegralExchangeDialog)this.target;
                // Same lazy loading-dialog pattern as id 9, gated on a positive amount and with a
                // fixed message.
                if(integralExchangeDialog.amount > 0 && TextFormatter.getActivity(integralExchangeDialog) != null && !(TextFormatter.getActivity(integralExchangeDialog).isFinishing())) {
                    if(integralExchangeDialog.callback == null) {
                        integralExchangeDialog.callback = new LoadingDialog(TextFormatter.getActivity(integralExchangeDialog), "兑换处理中").build();
                    }

                    if(!integralExchangeDialog.callback.isShowing()) {
                        integralExchangeDialog.callback.show();
                    }
                }

                return;
            }
            case 16: {
                HomeDialog homeDialog = (HomeDialog)this.target;
                WnlApi wnlApi = WnlApi.getInstance();
                Dispatcher dispatcher = new Dispatcher(11, homeDialog);
                wnlApi.getClass();
                // Requests the advert list for a different fixed key and routes the result to a
                // Dispatcher with task 11 and this home dialog.
                WnlApi.getAdvertList("wnl_exit2", dispatcher);
                return;
            }
            case 17: {
                ((android.app.Dialog)this.target).dismiss();
                return;
            }
            case 18: {
                // Each run fills the three labels with independent random picks: two from the
                // trigrams array and one from the numerals array.
                UiTimerTask timerTask = (UiTimerTask)this.target;
                ((DivinationDialog)timerTask.owner.target).shangText.setText(((DivinationDialog)timerTask.owner.target).trigrams[new Random().nextInt(((DivinationDialog)timerTask.owner.target).trigrams.length)]);
                ((DivinationDialog)timerTask.owner.target).xiaText.setText(((DivinationDialog)timerTask.owner.target).trigrams[new Random().nextInt(((DivinationDialog)timerTask.owner.target).trigrams.length)]);
                ((DivinationDialog)timerTask.owner.target).dongText.setText(((DivinationDialog)timerTask.owner.target).numerals[new Random().nextInt(((DivinationDialog)timerTask.owner.target).numerals.length)]);
                return;
            }
            case 19: {
                // Target is the id 20 task that posted this one, so its own target is the same
                // YearCalendarDialog. For a selected year Y, the first grid gets Y - 1 and the
                // third grid gets Y + 1.
                TaskRunnable outer = (TaskRunnable)this.target;
                YearCalendarDialog.loadYearMonths(((YearCalendarDialog)outer.target), ((YearCalendarDialog)outer.target).firstGrid, ((YearCalendarDialog)outer.target).selectedYear - 1);
                YearCalendarDialog.loadYearMonths(((YearCalendarDialog)outer.target), ((YearCalendarDialog)outer.target).thirdGrid, ((YearCalendarDialog)outer.target).selectedYear + 1);
                return;
            }
            case 20: {
                // Loads the selected year into the middle grid right away and posts the
                // neighbouring years as id 19 to run afterwards.
                YearCalendarDialog yearCalendarDialog = (YearCalendarDialog)this.target;
                YearCalendarDialog.loadYearMonths(yearCalendarDialog, yearCalendarDialog.secondGrid, yearCalendarDialog.selectedYear);
                yearCalendarDialog.post(new TaskRunnable(19, this));
                return;
            }
            case 21: {
                androidx.appcompat.view.menu.YearPagesFill navHolder = (androidx.appcompat.view.menu.YearPagesFill)this.target;
                WrapRecyclerView previousGrid = (WrapRecyclerView)navHolder.previous;
                // Both pickers are read from the same listener, so both neighbour years are based
                // on a single selected year.
                YearCalendarDialog previousPicker = ((YearNavClickListener)navHolder.listener).picker;
                // The grid in field previous gets the previous year and the grid in field next gets the next
                // year, both relative to the picker's selected year.
                YearCalendarDialog.loadYearMonths(previousPicker, previousGrid, previousPicker.selectedYear - 1);
                WrapRecyclerView nextGrid = ((WrapRecyclerView)navHolder.next);
                YearCalendarDialog nextPicker = ((YearNavClickListener)navHolder.listener).picker;
                YearCalendarDialog.loadYearMonths(nextPicker, nextGrid, nextPicker.selectedYear + 1);
                return;
            }
            case 22: {
                TaskHolder holder = (TaskHolder)this.target;
                // getAndSet(null) clears the completer atomically, so only the first run that
                // finds it set removes the posted callbacks, and later runs do nothing.
                if(((HandlerFuture)holder.owner).completerRef.getAndSet(null) != null) {
                    ((Handler)holder.target).removeCallbacks(((HandlerFuture)holder.owner));
                }

                return;
            }
            case 23: {
                try {
                    this.drainQueue();
                    return;
                }
                catch(Error error) {
                    // An Error from a task would leave the executor marked RUNNING and block all
                    // later drains, so the state is reset to IDLE under the lock before
                    // rethrowing.
                    synchronized(((TaskExecutor)this.target).queue) {
                        ((TaskExecutor)this.target).state = RunState.IDLE;
                    }

                    throw error;
                }
            }
            case 24: {
                MagicalView magicalView = (MagicalView)this.target;
                // The delayed transition is started before any size or position change below, so
                // those changes animate over 250 ms.
                TransitionManager.beginDelayedTransition(((ViewGroup)magicalView.p.getParent()), new TransitionSet().setDuration(250L).addTransition(new ChangeBounds()).addTransition(new ChangeTransform()).addTransition(new ChangeImageTransform()));
                ViewerState viewerState = (ViewerState)magicalView.w.target;
                // In reverse mode the entry after the current index is used.
                ItemEntry info = ItemRegistry.getEntry((viewerState.reverse ? viewerState.currentIndex + 1 : viewerState.currentIndex));
                if(info != null) {
                    // The photo view is resized to the entry's size and center-cropped only when
                    // both the entry and its holder exist.
                    ItemHolder itemHolder = viewerState.holders.findHolder(viewerState.itemInfo.index);
                    if(itemHolder != null) {
                        PhotoView photoView = itemHolder.photoView;
                        photoView.getLayoutParams().width = info.width;
                        photoView.getLayoutParams().height = info.height;
                        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                magicalView.p.setTranslationX(0f);
                magicalView.p.setTranslationY(0f);
                magicalView.r.setFrameWidth(magicalView.e);
                magicalView.r.setFrameHeight(magicalView.d);
                int margin = magicalView.c;
                magicalView.r.first.topMargin = margin;
                ((FrameLayout)magicalView.r.second).setLayoutParams(magicalView.r.first);
                margin = magicalView.b;
                magicalView.r.first.leftMargin = margin;
                ((FrameLayout)magicalView.r.second).setLayoutParams(magicalView.r.first);
                magicalView.b(true);
                return;
            }
            case 25: {
                ListenableFuture listenableFuture = (ListenableFuture)this.target;
                // Cancels with interruption allowed.
                listenableFuture.cancel(true);
                return;
            }
            case 26: {
                CombinedFuture combinedFuture = (CombinedFuture)this.target;
                // Drops references to collected values and input futures.
                combinedFuture.values = null;
                combinedFuture.futures = null;
                return;
            }
        }

        // Every id without a branch above lands here and treats target as a ViewPager: it ends any
        // fake drag, then requests a layout.
        ViewPager viewPager = (ViewPager)this.target;
        if (viewPager.isFakeDragging()) viewPager.endFakeDrag();
        viewPager.requestLayout();
    }

    // Creates the status bar helper for the given activity.
    public TaskRunnable(Activity activity) {
        // Fixes the id to 4, so running this object later refreshes the bar's insets.
        this.taskId = 4;
        if(activity instanceof Activity) {
            // target is still null at this point, so a new bar is always built here; a null
            // activity skips setup and leaves target null.
            ImmersiveBar immersiveBar = (ImmersiveBar)this.target;
            if(immersiveBar == null) {
                immersiveBar = new ImmersiveBar();
                immersiveBar.destroyed = false;
                immersiveBar.pendingShow = false;
                immersiveBar.needsRestore = false;
                immersiveBar.topInset = 0;
                immersiveBar.bottomInset = 0;
                immersiveBar.layoutListener = null;
                new HashMap<>();
                immersiveBar.attached = false;
                immersiveBar.savedFlag = false;
                immersiveBar.mask1 = 0;
                immersiveBar.mask2 = 0;
                immersiveBar.mask3 = 0;
                immersiveBar.activity = activity;
                // The window is initialised only after all flags and masks are reset, so
                // initWindow starts from a clean state.
                immersiveBar.initWindow(activity.getWindow());
                this.target = immersiveBar;
            }
        }
    }
}

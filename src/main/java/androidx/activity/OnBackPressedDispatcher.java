package androidx.activity;

import android.app.Activity;

import androidx.fragment.app.n0_2;
import androidx.fragment.app.v0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.AcHome;
import com.galbetia.wnl.astrology.ui.HomeAdLoader;
import com.galbetia.wnl.astrology.ui.ScrollRunnable;
import com.galbetia.almanac.util.AppUtil;
import com.galbetia.almanac.util.TimeAndVipUtil;

import migration.DialogCallback;
import app.work.migration.ToastUtil;

import java.util.ArrayDeque;
import java.util.Iterator;

import tasks.DialogTask;

import app.ui4.HomeDialog;

import app.ui2.TextFormatter;

import core.CoreBackHandler;

/**
 * Each press goes to the newest enabled callback in b. The fallback a runs only when none is
 * enabled.
 */
public final class OnBackPressedDispatcher
{
    public final d_2 a;
    public final ArrayDeque b = new ArrayDeque();

    public OnBackPressedDispatcher(d_2 fallback)
    {
        this.a = fallback;
    }

    public final void addCallback(LifecycleOwner lifecycleOwner, n0_2 onBackPressedCallback)
    {
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        // A callback added after the owner is destroyed is ignored and never registered.
        if (((LifecycleRegistry) lifecycle).b == androidx.lifecycle.k_2.DESTROYED)
            return;

        OnBackPressedDispatcher$LifecycleOnBackPressedCancellable lifecycleOnBackPressedCancellable = new OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(this, lifecycle, onBackPressedCallback);
        // The cancellable is only recorded on the callback; nothing is added to b here.
        onBackPressedCallback.b.add(lifecycleOnBackPressedCancellable);
    }

    public final void onBackPressed()
    {
        // Descending order visits the newest callback first, so later registrations take
        // precedence over earlier ones.
        Iterator descendingIterator = b.descendingIterator();
        while (descendingIterator.hasNext())
        {
            n0_2 onBackPressedCallback = (n0_2) descendingIterator.next();
            // Disabled callbacks are skipped. The first enabled one handles the press, and no
            // other callback or the fallback runs after it.
            if (onBackPressedCallback.a)
            {
                switch (onBackPressedCallback.c)
                {
                    case 0:
                    {
                        v0_2 fragmentManager = (v0_2) onBackPressedCallback.d;
                        fragmentManager.t(true);
                        if (fragmentManager.h.a)
                            fragmentManager.G();
                        else
                            fragmentManager.g.b();
                        break;
                    }
                    case 1:
                    {
                        // Each step below ends the press. One press therefore does at most one of
                        // these: scroll back, collapse the header, show the exit dialog, move to
                        // the background, or show a toast.
                        AcHome acHome = (AcHome) onBackPressedCallback.d;
                        if (acHome.selectedTab == acHome.tabSyLayout)
                        {
                            if (acHome.homeFragment != null)
                            {
                                if (acHome.homeFragment.isBackToCalendarShown())
                                {
                                    // The scroll is posted to run later on the container's queue
                                    // instead of running inside this call.
                                    acHome.homeFragment.scrollContainer.post(
                                            new ScrollRunnable(acHome.homeFragment, 1));
                                    return;
                                }
                                // Collapse the pulled-down header first
                                if ((acHome.homeFragment.pullHeadLayout != null) &&
                                        (acHome.homeFragment.pullHeadLayout.pullView.getTop() > 0))
                                {
                                    // Animates the header from its current top to 0.
                                    if (acHome.homeFragment.pullHeadLayout.pullView.getTop() > 0)
                                        acHome.homeFragment.pullHeadLayout.animateTo(
                                                acHome.homeFragment.pullHeadLayout.pullView.getTop(),
                                                0);
                                    return;
                                }
                            }
                        }
                        // The exit dialog appears only when both conditions hold.
                        if (TimeAndVipUtil.shouldShowWarning() && TimeAndVipUtil.shouldShowGoodComment())
                        {
                            HomeDialog exitDialog = new HomeDialog(acHome);
                            exitDialog.setTheme(R.style.TransparentWindowBackground);
                            exitDialog.setContentView(R.layout.dialog_exit2);
                            exitDialog.feedbackView = (TintTextView) exitDialog.findViewById(R.id.feedback);
                            exitDialog.goodCommentView = (TintTextView) exitDialog.findViewById(R.id.goodComment);
                            exitDialog.vipView = (TintTextView) exitDialog.findViewById(R.id.tvVip);
                            exitDialog.exitView = (TintTextView) exitDialog.findViewById(R.id.exit);
                            exitDialog.bannerView = (BannerViewPager) exitDialog.findViewById(R.id.bvpBanner);
                            exitDialog.setAnimStyle(R.style.ScaleAnimStyle);
                            // 17 is Gravity.CENTER.
                            exitDialog.setGravity(17);
                            Activity activity = exitDialog.activity;
                            // The dialog width is 19/20 of the screen width; for example, 1080 px
                            // gives 1026 px.
                            exitDialog.setWidth(AppUtil.getScreenWidth(activity) * 19 / 20);
                            AppUtil.getScreenWidth(activity);
                            exitDialog.feedbackView.setOnClickListener(exitDialog);
                            exitDialog.goodCommentView.setOnClickListener(exitDialog);
                            exitDialog.exitView.setOnClickListener(exitDialog);
                            exitDialog.vipView.setOnClickListener(exitDialog);
                            exitDialog.postDelayed(new DialogTask(16, exitDialog), 800L);
                            exitDialog.listener = new DialogCallback(5);
                            exitDialog.create().show();
                            break;
                        }
                        if (AppUtil.shouldMoveToBack())
                        {
                            // Passing false means the task moves back only if this activity is the
                            // task's root.
                            acHome.moveTaskToBack(false);
                            // HomeAdLoader runs 300 ms later.
                            TextFormatter.runDelayed(
                                    acHome,
                                    new HomeAdLoader(0),
                                    300L);
                            break;
                        }
                        // As a last resort, only a toast is shown and the activity stays open.
                        ToastUtil.show("再按一次退出");
                        break;
                    }
                    default:
                        ((CoreBackHandler) onBackPressedCallback.d).handleBack();
                }
                return;
            }
        }
        // Reached only when b is empty or every callback in it is disabled.
        d_2 fallback = a;
        if (fallback != null)
            fallback.run();
    }
}

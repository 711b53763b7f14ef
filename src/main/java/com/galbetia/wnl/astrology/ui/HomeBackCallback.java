/*
 * Routes back presses for the activity: kind 1 runs the home screen's steps in a fixed order, and
 * every other kind forwards the press to a CoreBackHandler. On the home tab, a press first scrolls
 * back to the calendar if that is offered, and otherwise collapses a pulled-down header. Only when
 * neither applies does it go on to the exit dialog, then moving the task to the back, then the
 * hint toast. At most one of these steps runs per press.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.view.Gravity;

import androidx.activity.OnBackPressedCallback;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtil;
import com.galbetia.almanac.util.TimeAndVipUtil;

import migration.DialogCallback;
import app.work.migration.ToastUtil;

import app.star.TaskRunnable;

import app.ui4.HomeDialog;

import app.ui2.TextFormatter;

import core.CoreBackHandler;

/**
 * The app's back-key callbacks, registered on the activity's (library) OnBackPressedDispatcher.
 * kind 1: the home screen's back handling ({@link AcHome}); any other kind hands the press to a
 * {@link CoreBackHandler}. The lines came from the app's copy of OnBackPressedDispatcher, which is
 * left out so that the library's class is built.
 */
public final class HomeBackCallback extends OnBackPressedCallback
{
    /** Which back handling this is: 1 = AcHome, other = CoreBackHandler. */
    public final int c;
    /** The activity or handler that the press goes to. */
    public final Object d;

    public HomeBackCallback(int kind, Object target)
    {
        // Passing true enables the callback at once, so the dispatcher hands back presses here
        // instead of its default handling.
        super(true);
        this.c = kind;
        this.d = target;
    }

    @Override
    public final void handleOnBackPressed()
    {
        switch (c)
        {
            case 1:
            {
                AcHome acHome = (AcHome) d;
                // The scroll and header steps apply only while the home tab is selected; on any
                // other tab the press goes straight to the exit steps.
                if (acHome.selectedTab == acHome.tabSyLayout)
                {
                    if (acHome.homeFragment != null)
                    {
                        if (acHome.homeFragment.isBackToCalendarShown())
                        {
                            // Posting onto the scroll container runs the scroll on the UI thread
                            // after pending layout; returning keeps the exit steps from running on
                            // the same press.
                            acHome.homeFragment.scrollContainer.post(
                                    new ScrollRunnable(acHome.homeFragment, 1));
                            return;
                        }
                        // Collapse the pulled-down header first
                        if ((acHome.homeFragment.pullHeadLayout != null) &&
                                (acHome.homeFragment.pullHeadLayout.pullView.getTop() > 0))
                        {
                            // Animates the header from its current top offset down to 0, closing
                            // it, and the press ends there.
                            if (acHome.homeFragment.pullHeadLayout.pullView.getTop() > 0)
                                acHome.homeFragment.pullHeadLayout.animateTo(
                                        acHome.homeFragment.pullHeadLayout.pullView.getTop(),
                                        0);
                            return;
                        }
                    }
                }
                // The exit dialog is shown only when both TimeAndVipUtil checks pass; its break
                // skips the move-to-back and toast steps.
                if (TimeAndVipUtil.shouldShowWarning() && TimeAndVipUtil.shouldShowGoodComment())
                {
                    HomeDialog exitDialog = new HomeDialog(acHome);
                    exitDialog.setTheme(R.style.TransparentWindowBackground);
                    exitDialog.setContentView(R.layout.dialog_exit2);
                    exitDialog.feedbackText = exitDialog.findViewById(R.id.feedback);
                    exitDialog.commentText = exitDialog.findViewById(R.id.goodComment);
                    exitDialog.vipText = exitDialog.findViewById(R.id.tvVip);
                    exitDialog.exitText = exitDialog.findViewById(R.id.exit);
                    exitDialog.banner = exitDialog.findViewById(R.id.bvpBanner);
                    exitDialog.setAnimStyle(R.style.ScaleAnimStyle);
                    exitDialog.setGravity(Gravity.CENTER);
                    Activity activity = exitDialog.activity;
                    // The dialog is 19/20 of the screen width in integer pixels, e.g. a 1080 px
                    // wide screen gives 1080 * 19 / 20 = 1026 px.
                    exitDialog.setWidth(AppUtil.getScreenWidth(activity) * 19 / 20);
                    AppUtil.getScreenWidth(activity);
                    exitDialog.feedbackText.setOnClickListener(exitDialog);
                    exitDialog.commentText.setOnClickListener(exitDialog);
                    exitDialog.exitText.setOnClickListener(exitDialog);
                    exitDialog.vipText.setOnClickListener(exitDialog);
                    // Kind 16 asks for the "wnl_exit2" ads, which fill the dialog's banner.
                    exitDialog.postDelayed(new TaskRunnable(16, exitDialog), 800L);
                    exitDialog.dialogListener = new DialogCallback(5);
                    exitDialog.create().show();
                    break;
                }
                if (AppUtil.shouldMoveToBack())
                {
                    // With false, the task moves back only if this activity is its root;
                    // HomeAdLoader kind 0 is then scheduled 300 ms later for the home fragment.
                    acHome.moveTaskToBack(false);
                    TextFormatter.runDelayed(
                            acHome,
                            new HomeAdLoader(acHome.homeFragment, 0),
                            300L);
                    break;
                }
                // With neither condition met, the press only shows this hint; nothing in this step
                // finishes the activity.
                ToastUtil.show("再按一次退出");
                break;
            }
            // Any kind other than 1 lands here, so for those kinds the target must be a
            // CoreBackHandler or the cast throws.
            default:
                ((CoreBackHandler) d).handleBack();
        }
    }
}

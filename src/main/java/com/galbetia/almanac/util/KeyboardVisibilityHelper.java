/*
 * Watches the root view's layout to decide whether the soft keyboard is open, hiding the home
 * screen's bottom bar while it is and showing it again afterwards. The fields home, activity and
 * rootView must be set before the helper is added as a layout listener and a lifecycle callback.
 * When the tracked activity is destroyed, it removes both registrations and drops its references.
 */
package com.galbetia.almanac.util;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.galbetia.wnl.astrology.ui.AcHome;

public final class KeyboardVisibilityHelper implements ViewTreeObserver.OnGlobalLayoutListener, Application.ActivityLifecycleCallbacks
{
    public AcHome home;
    public AcHome activity;
    /**
     * Remembers the last decided state so the bar changes only on a transition, not on every
     * layout pass.
     */
    public boolean keyboardShown = false;
    public View rootView;


    @Override
    public final void onActivityDestroyed(Activity activity)
    {
        // Lifecycle callbacks arrive for every activity in the application; only the tracked one
        // triggers cleanup.
        if (this.activity != activity)
        {
            return;
        }

        this.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        this.activity = null;
        this.rootView = null;
        this.home = null;
    }

    @Override
    public final void onActivityPaused(Activity activity)
    {

    }

    @Override
    public final void onActivityResumed(Activity activity)
    {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {

    }

    @Override
    public final void onActivityStarted(Activity activity)
    {

    }

    @Override
    public final void onActivityStopped(Activity activity)
    {

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {

    }

    @Override
    public final void onGlobalLayout()
    {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // The keyboard is treated as shown once it covers more than a quarter of the root view
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        // Example: root height 2000 and a visible frame of 1200 give a difference of 800, which is
        // above 2000/4 = 500, so the bar is hidden. A difference of exactly 500 changes nothing in
        // either direction.
        if (!keyboardShown && heightDiff > rootView.getRootView().getHeight() / 4)
        {
            keyboardShown = true;

            if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN)
            {
                // home may be null, in which case only the flag is updated.
                if (home != null)
                {
                    home.bottomBar.setVisibility(View.GONE);
                }
            }
            else
            {
                if (home != null)
                {
                    home.bottomBar.setVisibility(View.GONE);
                }
            }
        }
        else if (keyboardShown && heightDiff < rootView.getRootView().getHeight() / 4)
        {
            keyboardShown = false;
            if (home != null)
            {
                home.bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }
}

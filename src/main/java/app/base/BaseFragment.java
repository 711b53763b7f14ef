/*
 * Base for the app's fragments. onCreateView inflates getLayoutId once and keeps that root in
 * viewRef and rootView. It calls the subclass's initView only when a new root was inflated, so a
 * fragment whose view is recreated gets its old root back without being set up again. onAttach and
 * onDetach bound the period when activity is set, handler posts may run and EventBus registration
 * is held (only for fragments that usesEventBus selects). scheduleMessage and endRequest share
 * pendingRequests to decide when loadingDialog is dismissed. The startActivity overrides add a
 * slide transition to every launch, including openActivity's.
 */
package app.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.WeatherFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import banner.IndicatorAdapter;
import app.emoji.EmojiMap;
import app.ui2.TextFormatter;
import host.ActivityHost;
import app.host.UiHandlerHolder;
import host.VisibilityAware;
import presenter.Presenter;

@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment implements UiHandlerHolder, VisibilityAware, ActivityHost {
    public final int delayMillis;
    public LayoutInflater inflater;
    /**
     * Set at the end of onCreateView and cleared in onDetach; LazyFragment forwards user-visible
     * hints only once it is true.
     */
    public boolean viewCreated = false;
    public boolean needsRefresh;
    public FragmentActivity activity;
    public Presenter presenter;
    public LoadingDialog loadingDialog;
    /**
     * Holds the inflated root; onCreateView reuses it while it is still reachable instead of
     * inflating again.
     */
    public WeakReference viewRef;
    /** Keeps the inflated root reachable: otherwise only the weak reference holds it while initView runs. */
    public View rootView;
    /**
     * Raised by scheduleMessage and lowered by endRequest, which keeps it from going below zero.
     */
    public int pendingRequests;
    public boolean viewRecreated = false;
    /** True from onAttach to onDetach: a host may show the fragment again instead of adding it. */
    public boolean added;

    public BaseFragment() {
        delayMillis = 300;
    }

    public final void openActivity(Class cls) {
        Intent intent = new Intent(this.activity, cls);
        startActivity(intent);
    }

    @Override
    public final boolean postAtTime(Runnable runnable, long uptimeMillis) {
        // Passes this fragment as the token, the same token onDetach gives to
        // removeCallbacksAndMessages, so posts made here can be removed by it.
        return UiHandlerHolder.UI_HANDLER.postAtTime(runnable, this, uptimeMillis);
    }

    /**
     * Looks the id up inside the kept root; returns null before the first onCreateView or once the
     * root is no longer reachable.
     */
    public final <T extends View> T findViewById2(int id) {
        WeakReference weakReference = this.viewRef;
        if (weakReference == null || weakReference.get() == null) {
            return null;
        }
        return ((View) this.viewRef.get()).findViewById(id);
    }

    /** The view with this id in the fragment's root view (see findViewById2). */
    public final <T extends View> T findViewById(int id) {
        return findViewById2(id);
    }

    /** The view with this id in the fragment's root view (see findViewById2). */
    public final <T extends View> T findView(int id) {
        return findViewById2(id);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public final FragmentActivity attachedActivity() {
        return this.activity;
    }

    public View createTabView(String title) {
        // inflater is assigned only in onCreateView, so this must not run earlier; a null parent
        // with attachToRoot false returns the tab view unattached.
        final View inflate = this.inflater.inflate(R.layout.view_tablayout_line, null, false);
        ((TextView) inflate.findViewById(R.id.tv_tab_item)).setText(title);
        return inflate;
    }

    public final boolean postRunnable(Runnable runnable) {
        return TextFormatter.postDelayed(this, runnable, 0);
    }

    public final int getColor2(int colorRes) {
        return androidx.core.content.ContextCompat.getColor(getContext(), colorRes);
    }

    /**
     * Raises pendingRequests at once, then posts the task delayMillis (300 ms) later;
     * loadingDialog stays open until endRequest calls bring the count back to zero.
     */
    public final void scheduleMessage(String str) {
        this.pendingRequests++;
        TextFormatter.postDelayed(this, new io.reactivex.rxjava3.internal.operators.observable.r_2(16, this, str), (long) this.delayMillis);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = requireActivity();
        this.added = true;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // isRegistered keeps a repeated onCreate on the same instance from registering twice.
        if (usesEventBus() && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // The first call fills the shared emoji map; later calls only remove two entries from it.
        EmojiMap.initEmojiMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater2, ViewGroup viewGroup, Bundle bundle) {
        this.inflater = inflater2;
        View view;
        if (this.viewRef == null || this.viewRef.get() == null) {
            view = inflater2.inflate(getLayoutId(), viewGroup, false);
            this.viewRef = new WeakReference(view);
            this.rootView = view;
            this.viewRecreated = true;
        } else {
            // A reused root may still sit in the container of its previous view; it is detached
            // first because Android refuses to add a view that already has a parent.
            ViewGroup viewGroup2 = (ViewGroup) ((View) this.viewRef.get()).getParent();
            if (viewGroup2 != null) {
                viewGroup2.removeView((View) this.viewRef.get());
            }
            this.viewRecreated = false;
        }
        // initView runs only for a freshly inflated root, so listeners and state set there are not
        // applied twice to a reused one.
        if (this.viewRecreated) {
            initView();
        }
        this.viewCreated = true;
        return (View) this.viewRef.get();
    }

    @Override
    public final void onDetach() {
        // Posts tokened with this fragment are removed before activity is cleared, so none can run
        // afterwards against a null activity.
        UiHandlerHolder.UI_HANDLER.removeCallbacksAndMessages(this);
        this.activity = null;
        this.added = false;
        super.onDetach();
        if (usesEventBus() && org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        this.viewCreated = false;
    }

    public final FragmentManager childOrParentFragmentManager() {
        return getChildFragmentManager() != null ? getChildFragmentManager() : getFragmentManager();
    }

    /**
     * Lowers the count but never below zero. Example: two scheduleMessage calls give 2; the first
     * endRequest leaves 1 and the dialog open; the second gives 0 and dismisses it; a third keeps
     * 0.
     */
    public final void endRequest() {
        int i = this.pendingRequests;
        if (i > 0) {
            this.pendingRequests = i - 1;
        }
        // 计数归零时关闭加载对话框
        if (this.pendingRequests == 0) {
            Dialog dialog = this.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        }
    }

    /** The name callers use for endRequest. */
    public void dismissLoading() {
        endRequest();
    }

    /** The name callers use for endRequest. */
    public void hideLoading() {
        endRequest();
    }

    public final View getRootView() {
        WeakReference weakReference = this.viewRef;
        if (weakReference != null && weakReference.get() != null) {
            return (View) this.viewRef.get();
        }
        return null;
    }

    /**
     * Only WeatherFragment instances register with EventBus unless a subclass overrides this.
     * onCreate and onDetach both consult it, so it must give the same answer for the fragment's
     * whole life.
     */
    public boolean usesEventBus() {
        return this instanceof WeatherFragment;
    }

    /**
     * Binds the banner to this fragment's lifecycle, styles its indicator, sets a 5000 ms interval
     * and a click listener, then calls create with the items last, after every setting is in
     * place.
     */
    public final void setupBanner(BannerViewPager bannerViewPager, ArrayList arrayList) {
        bannerViewPager.setVisibility(View.VISIBLE);
        bannerViewPager.setIndicatorStyle(4);
        bannerViewPager.setIndicatorSliderColor(getColor2(R.color.red_normal_color), getColor2(R.color.red_checked_color));
        bannerViewPager.setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.dimen5), getResources().getDimensionPixelOffset(R.dimen.dimen5));
        Lifecycle lifecycle = getLifecycle();
        lifecycle.addObserver(bannerViewPager);
        bannerViewPager.setLifecycleRegistry(lifecycle);
        bannerViewPager.setAdapter(new IndicatorAdapter());
        bannerViewPager.setOnPageClickListener(new BannerPageListener(this, bannerViewPager));
        bannerViewPager.setInterval(5000);
        // Page margin and reveal width are set only for two or more items; a single item gets
        // neither.
        if (arrayList.size() > 1) {
            bannerViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dimen10));
            bannerViewPager.setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.dimen10));
        }
        bannerViewPager.create(arrayList);
    }

    @Override
    public final void startActivity(Intent intent) {
        super.startActivity(intent);
        // Uses the cached activity, so launching works only while the fragment is attached,
        // between onAttach and onDetach.
        this.activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        this.activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
    }
}

/*
 * Common base for the app's screens. onCreate checks the app's sentinel, sets the layout and
 * registers with EventBus when usesEventBus allows it. It then finds the first TitleBar in the
 * content view, wires the bar's clicks back to this activity, sets up the window bars and pads the
 * title bar by statusBarHeight. Subclasses supply getLayoutId and may override the empty
 * callbacks. Screen transitions, banners, a counted loading dialog and callbacks posted on the
 * shared UiHandlerHolder handler with this activity as token are handled here. onDestroy removes
 * those callbacks, the dialog and the EventBus registration.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.emoji.EmojiMap;
import host.ActivityHost;
import app.host.ItemClickListener;
import app.host.UiHandlerHolder;
import app.theme.ThemeColors;
import banner.IndicatorAdapter;
import app.ui2.TextFormatter;
import com.galbetia.almanac.util.PageState;

import com.hjq.bar.TitleBar;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.AcEventDetail;
import com.galbetia.almanac.util.AppUtil;

import compat.ColorCompat;

import io.reactivex.rxjava3.internal.operators.observable.r_2;

import java.util.ArrayList;

public abstract class BaseActivity extends FragmentActivity implements UiHandlerHolder, ActivityHost, ItemClickListener {
    public TitleBar titleBar;
    public LoadingDialog loadingDialog;
    public PageState pageState;

    /**
     * A value of zero or less makes onCreate skip setContentView, so the content view then holds
     * no TitleBar for getTitleBar to find.
     */
    public abstract int getLayoutId();

    @Override
    public void onReady() {
    }

    @Override
    public void onTitleBarClick(TitleBar titleBar) {
    }

    @Override
    public void onClick(View v) {
    }

    public final int delayMs = 500;

    /**
     * Number of showLoadingDelayed calls not yet matched by hideLoading; the dialog is dismissed
     * only when this count drops back to zero.
     */
    public int loadingCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every screen builds its pages (kept in its fields) anew below; pages restored from the saved state would
        // stand beside them, unfilled, while the fields' copies stay unattached. So no saved state goes to super.
        // The views' own state (typed text, a pager's page) still comes back after onCreate: a pager whose
        // adapter would ask for its saved pages (MultiPageAdapter) saves none, and the home's tabs follow its page.
        super.onCreate(null);

        // A sentinel of -1 sends the app to AppUtil.restartApp and returns before any layout,
        // EventBus or title bar setup, so titleBar stays null.
        if (ApplicationWnl.sentinel == -1) {
            AppUtil.restartApp(this);
            return;
        }

        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }

        // EventBus rejects a second registration of the same subscriber, so the check comes first;
        // onDestroy uses the same test before unregistering.
        if (usesEventBus() && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        EmojiMap.initEmojiMap();

        // getTitleBar also caches the found bar in titleBar, and the padding step below and
        // setTitle both read that field.
        if (getTitleBar() != null) {
            TitleBar bar = getTitleBar();
            // This activity becomes the bar's listener and the bar handles clicks on its title,
            // left and right views, so all three clicks reach this activity through the bar.
            bar.setOnTitleBarListener(this);
            bar.titleView.setOnClickListener(bar);
            bar.leftView.setOnClickListener(bar);
            bar.rightView.setOnClickListener(bar);
        }

        s4.j_2 immersionBar = s4.j_2.k(this);
        s4.c_2 barParams = immersionBar.k;
        barParams.c = 0.0f;
        s4.c_2 barParams1 = immersionBar.k;
        int navigationMode = barParams1.m;
        barParams1.l = true;
        barParams1.m = navigationMode;
        immersionBar.q = true;
        int navigationColor = ColorCompat.getColor(immersionBar.a, R.color.navigationBarColor);
        immersionBar.k.a = navigationColor;
        immersionBar.f();
        immersionBar.d();

        // Reads the field that getTitleBar filled in above; when no bar was found, the padding
        // step is skipped.
        TitleBar topBar = this.titleBar;
        if (topBar != null) {
            View[] views = {topBar};
            int statusBarHeight = new s4.a_2(this).a;
            // A negative statusBarHeight is treated as zero.
            if (statusBarHeight < 0) {
                statusBarHeight = 0;
            }
            View view = views[0];
            if (view != null) {
                // The tag remembers the padding already added, so it is applied only once
                int tagKey = R.id.immersion_fits_layout_overlap;
                Integer tag = (Integer) view.getTag(tagKey);
                if (tag == null) {
                    tag = 0;
                }
                // Only the change since the last call is applied. With a tag of 0, statusBarHeight
                // 72 and a fixed height of 120, the height becomes 192, the top padding grows by
                // 72 and the tag becomes 72. A repeat call with 72 changes nothing.
                if (tag.intValue() != statusBarHeight) {
                    view.setTag(tagKey, Integer.valueOf(statusBarHeight));
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    int height = layoutParams.height;
                    // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, which have no fixed height to
                    // add to, so the work is handed to s4.h_2 with the same values and posted on
                    // the view.
                    if (height != -2 && height != -1) {
                        layoutParams.height = statusBarHeight - tag.intValue() + height;
                        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight - tag.intValue(),
                                view.getPaddingRight(), view.getPaddingBottom());
                        view.setLayoutParams(layoutParams);
                    } else {
                        view.post(new s4.h_2(layoutParams, view, statusBarHeight, tag));
                    }
                }
            }
        }
    }

    /**
     * Searches depth-first in child order and returns the first TitleBar met, so a bar nested in
     * an earlier child wins over a later sibling; returns null when there is none.
     */
    public final TitleBar findTitleBar(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);

            if (childAt instanceof TitleBar) {
                return (TitleBar) childAt;
            }

            if (childAt instanceof ViewGroup) {
                TitleBar tempTitleBar = findTitleBar((ViewGroup) childAt);
                if (tempTitleBar != null) {
                    return tempTitleBar;
                }
            }
        }
        return null;
    }

    /**
     * Only AcEventDetail instances register with EventBus, unless a subclass overrides this
     * method.
     */
    public boolean usesEventBus() {
        return this instanceof AcEventDetail;
    }

    /**
     * 复写attachBaseContext方法
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every callback and message posted with this activity as token, which includes
        // each runnable sent through postAtTime, so none of them runs after destruction.
        UiHandlerHolder.handler.removeCallbacksAndMessages(this);

        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // With the field cleared, a later hideLoading finds no dialog to dismiss.
        loadingDialog = null;
        if (usesEventBus() && org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        super.setTitle(title);
        // Reads the field instead of calling getTitleBar, so before onCreate's lookup only the
        // window title changes.
        if (titleBar != null) {
            titleBar.titleView.setText(title);
        }
    }

    @Override
    public final void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every start from these screens, openActivity included, uses the right-side enter and
        // exit animations; finish uses the left-side pair.
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
    }

    public final void openActivity(Class aClass) {
        this.startActivity(new Intent(this, aClass));
    }

    public final View createTabView(String tabStr) {
        // Inflated with no parent and left unattached; the caller adds the view where it is
        // needed.
        View inflate = getLayoutInflater().inflate(R.layout.view_tablayout_line, null, false);
        TextView tabItemBg = inflate.findViewById(R.id.tv_tab_item);
        tabItemBg.setText(tabStr);
        return inflate;
    }

    public final TitleBar getTitleBar() {
        if (titleBar == null) {
            // The bar is looked up lazily and cached; a null result is searched for again on the
            // next call.
            titleBar = findTitleBar(((ViewGroup) findViewById(android.R.id.content)));
        }
        return titleBar;
    }

    /**
     * Each element of list must be a RespAd.AdMsg, because BannerPageListener casts the clicked
     * item to that type.
     */
    public final void setupBanner(BannerViewPager bannerViewPager, ArrayList list) {
        bannerViewPager.setVisibility(View.VISIBLE);
        bannerViewPager.setIndicatorStyle(4);
        bannerViewPager.setIndicatorSliderColor(ThemeColors.getIndicatorNormalColor(this), ThemeColors.getIndicatorCheckedColor(this));
        bannerViewPager.setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.dimen5), getResources().getDimensionPixelOffset(R.dimen.dimen5));
        androidx.lifecycle.Lifecycle lifecycle = getLifecycle();
        // The pager is added as an observer of this activity's lifecycle and is also handed that
        // same lifecycle.
        lifecycle.addObserver(bannerViewPager);
        bannerViewPager.setLifecycleRegistry(lifecycle);
        bannerViewPager.setAdapter(new IndicatorAdapter());
        bannerViewPager.setOnPageClickListener(new BannerPageListener(this, bannerViewPager));
        bannerViewPager.setInterval(5000);
        // Page margin and reveal width are set only when there are two or more items.
        if (list.size() > 1) {
            bannerViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dimen10));
            bannerViewPager.setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.dimen10));
        }
        // create is called last so that it runs with all the settings above already in place.
        bannerViewPager.create(list);
    }

    @Override
    public final boolean postAtTime(Runnable r, long uptimeMillis) {
        // Posting with this activity as token lets onDestroy remove all such callbacks in a single
        // call.
        return UiHandlerHolder.handler.postAtTime(r, this, uptimeMillis);
    }

    public final void showLoadingDelayed(String s) {
        // The count rises at once, while the posted r_2 step runs after 200 ms; each call needs
        // one matching hideLoading.
        this.loadingCount++;
        TextFormatter.postDelayed(this, new r_2(15, this, s), 200L);
    }

    public final void hideLoading() {
        // The count never goes below zero, so extra hideLoading calls are ignored. With two
        // pending shows, the first hide leaves the count at 1 and the dialog up, and the second
        // dismisses it.
        if (this.loadingCount > 0) {
            this.loadingCount--;
        }
        if (this.loadingCount == 0 && this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    public final void setTitleBarText(String text) {
        if (getTitleBar() != null) {
            // Sets the text of the bar's right-hand view, not its title.
            getTitleBar().rightView.setText(text);
        }
    }

    public final void setTitleBarBackground(int drawableId) {
        if (getTitleBar() != null) {
            TitleBar titleBar = getTitleBar();
            Context context = titleBar.getContext();
            // The drawable is loaded with the bar's own context theme, so themed attributes in the
            // drawable resolve against it.
            Drawable drawable = context.getResources().getDrawable(drawableId, context.getTheme());
            titleBar.setBackground(drawable);
        }
    }
}

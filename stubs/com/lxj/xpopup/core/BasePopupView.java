/*
 * Stand-in for XPopup's BasePopupView (library not served by any registry): the root of every
 * popup. It is a full-screen FrameLayout that is shown in a transparent Dialog over the activity,
 * dims the screen behind its content (unless the subclass or PopupInfo says not to), puts its
 * content in place, fades it in and out, dismisses on back and on a touch outside the content
 * (as PopupInfo allows), and runs its own Lifecycle (CREATE on first show, START/RESUME while
 * shown, STOP on dismiss, DESTROY with the host activity).
 *
 * Subclasses give the content layout (getImplLayoutId) and fill it (onCreate); the typed
 * subclasses (CenterPopupView, BottomPopupView, AttachPopupView, ...) give the container and where
 * it sits (getContentContainer, placeContent).
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner, LifecycleEventObserver {
    /** Colour of the dimmed screen behind a popup's content. */
    public static final int SHADOW_COLOR = 0x7F000000;

    /** The options the caller set; show() fails without them. */
    public PopupInfo popupInfo;
    /** Where the popup is between show() and dismiss(). */
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    /** True while the content is moved up for a soft keyboard. */
    public boolean hasMoveUp;
    /** The popup's own lifecycle. */
    public final LifecycleRegistry lifecycleRegistry;
    /** The dialog the popup is shown in, made on the first show(). */
    public Dialog dialog;

    private boolean contentAdded;
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
        lifecycleRegistry = new LifecycleRegistry(this);
        setId(View.generateViewId());
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The layout resource of the popup's content, or 0 for none. */
    public int getImplLayoutId() {
        return 0;
    }

    /** Called once, on the first show(), after the content layout was inflated. */
    public void onCreate() {
    }

    /** Called before the popup is shown (each time). */
    public void beforeShow() {
    }

    /** Called once the popup is fully shown. */
    public void onShow() {
    }

    /** Called once the popup is gone. */
    public void onDismiss() {
    }

    /** The view group the content layout goes into; the subclasses give their container. */
    protected ViewGroup getContentContainer() {
        return this;
    }

    /** Puts the content where the popup type wants it; called once the popup is laid out. */
    protected void placeContent() {
    }

    /** Whether the screen behind the content is dimmed. */
    protected boolean dimsBehind() {
        return popupInfo == null || PopupInfo.isTrue(popupInfo.hasShadowBg);
    }

    /** Inflates the content layout into the container (once). */
    public void addInnerContent() {
        if (contentAdded) {
            return;
        }
        contentAdded = true;
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(getContext()).inflate(layoutId, getContentContainer(), true);
        }
    }

    /** The popup's content view: the container, or the first child when the popup has none. */
    public View getPopupImplView() {
        ViewGroup container = getContentContainer();
        if (container != this) {
            return container;
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** The outermost view of the content (the container). */
    public View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** The activity the popup belongs to, or null. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The window the popup shows in: its dialog's, or the activity's before the first show. */
    public Window getHostWindow() {
        if (dialog != null) {
            return dialog.getWindow();
        }
        Activity activity = getActivity();
        return activity == null ? null : activity.getWindow();
    }

    /** Length of the show and dismiss animations in milliseconds. */
    public int getAnimationDuration() {
        return 250;
    }

    public boolean isShow() {
        return popupStatus == PopupStatus.Show || popupStatus == PopupStatus.Showing;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    /** Shows the popup over its activity; does nothing while it is already showing. */
    public BasePopupView show() {
        if (popupInfo == null) {
            throw new IllegalArgumentException("popupInfo must be set before show()");
        }
        if (isShow()) {
            return this;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);
        }
        popupStatus = PopupStatus.Showing;
        init();
        if (dialog == null) {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setCancelable(false);
            dialog.setOnKeyListener((d, keyCode, event) -> processKeyEvent(keyCode, event));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        post(new ShowTask(0));
        return this;
    }

    /** The show steps, run once the popup is laid out in its dialog (or after a few tries). */
    private final class ShowTask implements Runnable {
        private final int tries;

        ShowTask(int tries) {
            this.tries = tries;
        }

        @Override
        public void run() {
            if (popupStatus != PopupStatus.Showing || getHostWindow() == null) {
                return;
            }
            if ((!isLaidOut() || getWidth() == 0) && tries < 10) {
                post(new ShowTask(tries + 1));
                return;
            }
            beforeShow();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            focusAndProcessBackPress();
            initAnimator();
            doShowAnimation();
            doAfterShow();
        }
    }

    /** Adds the content and runs onCreate on the first show. */
    public void init() {
        if (!created) {
            created = true;
            addInnerContent();
            onCreate();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
    }

    /** Takes focus so that the back key reaches processKeyEvent. */
    public void focusAndProcessBackPress() {
        setFocusableInTouchMode(true);
        requestFocus();
        setOnKeyListener((v, keyCode, event) -> processKeyEvent(keyCode, event));
    }

    /** Puts the content in place and makes it ready to fade in. */
    public void initAnimator() {
        placeContent();
        View content = getPopupContentView();
        if (content != null) {
            content.setAlpha(0f);
        }
        setBackgroundColor(Color.TRANSPARENT);
    }

    /** Fades the content (and the dimmed screen) in. */
    public void doShowAnimation() {
        View content = getPopupContentView();
        if (content != null) {
            content.animate().alpha(1f).setDuration(getAnimationDuration()).start();
        }
        if (dimsBehind()) {
            setBackgroundColor(SHADOW_COLOR);
            setAlpha(1f);
        }
    }

    /** Marks the popup shown once the show animation has run. */
    public void doAfterShow() {
        postDelayed(() -> {
            if (popupStatus != PopupStatus.Showing) {
                return;
            }
            popupStatus = PopupStatus.Show;
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            onShow();
        }, getAnimationDuration());
    }

    /** Fades the popup out and then closes its dialog. */
    public void dismiss() {
        if (popupStatus == PopupStatus.Dismissing || popupStatus == PopupStatus.Dismiss) {
            return;
        }
        popupStatus = PopupStatus.Dismissing;
        clearFocus();
        doDismissAnimation();
        postDelayed(this::doAfterDismiss, getAnimationDuration());
    }

    /** Fades the content out. */
    public void doDismissAnimation() {
        View content = getPopupContentView();
        if (content != null) {
            content.animate().alpha(0f).setDuration(getAnimationDuration()).start();
        }
    }

    /** Ends a dismiss: lifecycle STOP, onDismiss, and the dialog closes. */
    public void doAfterDismiss() {
        if (popupStatus == PopupStatus.Dismiss) {
            return;
        }
        popupStatus = PopupStatus.Dismiss;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Handles the back key: dismisses when PopupInfo allows it. Returns true when it used the key. */
    public boolean processKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP && popupInfo != null
                && PopupInfo.isTrue(popupInfo.isDismissOnBackPressed)) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View content = getPopupContentView();
            Rect rect = new Rect();
            boolean inside = false;
            if (content != null) {
                content.getHitRect(rect);
                rect.offset(Math.round(content.getTranslationX()), Math.round(content.getTranslationY()));
                inside = rect.contains(Math.round(event.getX()), Math.round(event.getY()));
            }
            if (!inside && popupInfo != null && PopupInfo.isTrue(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        }
        return true;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** Follows the host activity: its destruction closes the popup at once. */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            if (popupStatus != PopupStatus.Dismiss) {
                popupStatus = PopupStatus.Dismissing;
                doAfterDismiss();
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            }
        }
    }

    /** A child container of the given id and layout, added to this popup. */
    protected <T extends ViewGroup> T addContainer(T container, int id, FrameLayout.LayoutParams params) {
        container.setId(id);
        addView(container, params);
        return container;
    }

    /** Applies PopupInfo.maxHeight to the container, once it is measured. */
    protected void applyMaxHeight(View container) {
        if (popupInfo != null && popupInfo.maxHeight > 0 && container.getHeight() > popupInfo.maxHeight) {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = popupInfo.maxHeight;
            container.setLayoutParams(params);
        }
    }
}

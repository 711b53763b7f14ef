/*
 * Drives a popup through its life cycle by posting one instance of this task per step, in this
 * order: action 0 builds or reuses the popup's Dialog, shows it and registers a keyboard listener
 * under the popup's id in the shared KeyboardHeightUtil.listeners. Action 3 runs before show,
 * action 4 marks it shown, and action 5 marks it dismissed and closes the dialog. The Lifecycle
 * events go ON_START, ON_RESUME, ON_STOP. Action 4 writes the keyboard height into the static
 * KeyboardHelper.keyboardHeight and posts an action 6 task. That task reads the static value and
 * slides the popup's first child up.
 */
package popup.task;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.galbetia.wnl.astrology.ui.MultiCallback2;

import app.ui.layout.KeyboardHelper;
import app.ui.layout.KeyboardHeightUtil;
import app.ui.layout.KeyboardVisibilityListener;

import com.lxj.xpopup.enums.PopupStatus;

import ui.resources.PopupStyles;
import ui.resources.ThemeColors;

import java.util.ArrayList;

/**
 * Runs one step of a popup's life cycle, picked by action: 0 shows it in a dialog and watches the
 * keyboard, 1 and 2 call init(), 3 runs before show, 4 runs after show, and 5 dismisses. Any other
 * value moves the content clear of the keyboard.
 */
public final class PopupLifecycleTask implements Runnable {
    public final int action;
    public final BasePopupView popup;

    public PopupLifecycleTask(BasePopupView popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public void run() {
        switch (action) {
            case 1:
                popup.init();
                break;
            case 2:
                popup.init();
                break;
            case 3:
                // Without a host window the whole step is skipped, and ON_START is not sent.
                if (popup.getHostWindow() != null) {
                    Log.d("tag","beforeShow" );
                    popup.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    // Full-screen popups skip focusAndProcessBackPress() here and get it in action 4,
                    // once shown.
                    if (!(popup instanceof FullScreenPopupView)) popup.focusAndProcessBackPress();
                    // Attach, bubble, position and part-shadow popups return here, so initAnimator(),
                    // doShowAnimation() and doAfterShow() run only for other types.
                    if (popup instanceof AttachPopupView || popup instanceof BubbleAttachPopupView || popup instanceof PositionPopupView || popup instanceof PartShadowPopupView) {
                        return;
                    }
                    popup.initAnimator();
                    popup.doShowAnimation();
                    popup.doAfterShow();
                }
                break;
            case 4: //显示结束
                // The status is set to Show before ON_RESUME, so observers of that event already
                // see the shown state.
                popup.popupStatus = PopupStatus.Show;
                popup.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                popup.getClass();
                Log.d("tag", "onShow");
                if (popup instanceof FullScreenPopupView) popup.focusAndProcessBackPress();
                // The popup moves only if the keyboard is already open and it has not moved yet.
                // The height goes into the static field first, because the posted action 6 task
                // reads it from there.
                if (popup.getHostWindow() != null && KeyboardHelper.getKeyboardHeight(popup.getHostWindow()) > 0 && !popup.hasMoveUp) {
                    KeyboardHelper.keyboardHeight = KeyboardHelper.getKeyboardHeight(popup.getHostWindow());
                    popup.post(new PopupLifecycleTask(popup, 6));
                }
                break;
            case 5: //隐藏弹窗
                // The status and ON_STOP are applied before the popupInfo check, so a popup
                // without info still counts as dismissed.
                popup.popupStatus = PopupStatus.Dismiss;
                popup.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                // With a null popupInfo, dismiss stops after ON_STOP and the dialog is not dismissed.
                if (popup.popupInfo == null) return;
                popup.onDismiss();
                int color = ThemeColors.darkBackgroundColor;
                popup.popupInfo.getClass();
                popup.popupInfo.getClass();
                popup.popupInfo.getClass();
                Dialog dialog = popup.dialog;
                // onDismiss() runs before the dialog closes; with no dialog, only the state
                // changes happen.
                if (dialog != null) dialog.dismiss();
                break;
            case 0: //显示弹窗并监听键盘
                // A null popupInfo here fails with IllegalArgumentException. The message says a reused
                // popup must not set isDestroyOnDismiss(true).
                if (popup.popupInfo == null) throw new IllegalArgumentException("如果弹窗对象是复用的，则不要设置isDestroyOnDismiss(true)");
                // The popup observes the host's lifecycle only when its context is a
                // FragmentActivity.
                if (popup.getContext() instanceof FragmentActivity) {
                    ((FragmentActivity) popup.getContext()).getLifecycle().addObserver(popup);
                }
                popup.init();
                popup.popupInfo.getClass();
                // The dialog is made once and kept in popup.dialog. The popup is first removed from any old
                // parent, since a view can have only one parent.
                if (popup.dialog == null) {
                    PopupDialog popupDialog = new PopupDialog(popup.getContext(), PopupStyles._XPopup_TransparentDialog);
                    if (popup.getParent() != null) ((ViewGroup) popup.getParent()).removeView(popup);
                    popupDialog.popupView = popup;
                    popup.dialog = popupDialog;
                }
                Activity hostActivity = popup.getActivity();
                // The dialog is shown only if the host activity exists, is not finishing and the
                // dialog is not already showing, so repeated action 0 runs do not show it twice.
                if (hostActivity != null && !hostActivity.isFinishing()) {
                    if (!popup.dialog.isShowing()) popup.dialog.show();
                }
                Window window = popup.getHostWindow();
                MultiCallback2 keyboardCallback = new MultiCallback2(15, popup);
                SparseArray<KeyboardVisibilityListener> array = KeyboardHeightUtil.listeners;
                if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
                FrameLayout contentView = window.findViewById(android.R.id.content);
                // A one-element array carries the starting height from getInvisibleHeight(window)
                // into the listener.
                int[] previousVisibleContentHeight = {KeyboardHeightUtil.getInvisibleHeight(window)};

                KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardVisibilityListener(window, previousVisibleContentHeight, keyboardCallback);
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardVisibilityListener);
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardVisibilityListener);
                // The listener is stored under the popup's view id in a static SparseArray shared
                // by all popups.
                KeyboardHeightUtil.listeners.append(popup.getId(), keyboardVisibilityListener);
                break;
            default: //实现弹窗随着键盘的高度移动
                int keyboardHeight = KeyboardHelper.keyboardHeight;
                // Position, attach and bubble popups are never moved for the keyboard, and nothing
                // moves without popupInfo.
                if (popup.popupInfo == null) return;
                if (popup instanceof PositionPopupView) return;
                if (popup instanceof AttachPopupView || popup instanceof BubbleAttachPopupView) return;
                ArrayList<EditText> editTextList = new ArrayList<>();
                KeyboardHelper.collectEditTexts(editTextList, popup);
                EditText focused = null;
                // The first EditText in the collected order that has focus decides the shift.
                for (EditText editText : editTextList) {
                    if (editText.isFocused()) {
                        focused = editText;
                        break;
                    }
                }
                // Uses the first child's size, capped by getPopupImplView()'s measured size when it is not null.
                int popupHeight = popup.getChildAt(0).getHeight();
                int popupWidth = popup.getChildAt(0).getWidth();
                if (popup.getPopupImplView() != null) {
                    popupHeight = Math.min(popupHeight, popup.getPopupImplView().getMeasuredHeight());
                    popupWidth = Math.min(popupWidth, popup.getPopupImplView().getMeasuredWidth());
                }
                int rootHeight = popup.getMeasuredHeight();
                int focusedTop, shift;
                if (focused != null) {
                    int[] locations = new int[2];
                    focused.getLocationInWindow(locations);
                    focusedTop = locations[1];
                    // shift starts as the focused field's bottom edge in window coordinates, or 0
                    // with no focused field.
                    shift = focusedTop + focused.getMeasuredHeight();
                } else {
                    focusedTop = shift = 0;
                }
                if (popup instanceof FullScreenPopupView || popup instanceof DrawerPopupView) {
                    // The shift is how far the field's bottom plus the keyboard reaches past the
                    // root, less any earlier translation. For example, bottom 1500, keyboard 800,
                    // root 2000 and no translation give 300. A value of zero or less, or no
                    // focused field, leaves the popup in place.
                    shift = (int) (shift + keyboardHeight - rootHeight - popup.getChildAt(0).getTranslationY());
                    if (focused == null || shift <= 0) shift = 0;
                } else if (popup instanceof CenterPopupView) {
                    // A centered popup's bottom sits at (popupHeight + rootHeight) / 2. For
                    // example, popup 600, root 2000 and keyboard 800 give 1300 + 800 - 2000 = 100,
                    // and a negative result is clamped to 0.
                    shift = Math.max(0, (popupHeight + rootHeight) / 2 + keyboardHeight - rootHeight);
                } else if (popup instanceof BottomPopupView) {
                    // A bottom popup rises by the full keyboard height, whether or not a field is
                    // focused.
                    shift = keyboardHeight;
                } else if (popup instanceof PartShadowPopupView) {
                    shift = (int) (shift + keyboardHeight - rootHeight - popup.getChildAt(0).getTranslationY());
                    if (focused == null || shift <= 0) shift = 0;
                } else {
                    shift = 0;
                }
                // A negative translationY moves the content up, animated over 180 ms.
                popup.getChildAt(0).animate().translationY(-shift).setDuration(180).setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator()).start();
                break;
        }
    }
}

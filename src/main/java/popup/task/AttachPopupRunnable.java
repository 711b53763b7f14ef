/*
 * Wraps an AttachPopupView so its doAttach() can run later as a Runnable, for example when posted
 * to a view; every kind value, 0 or any other, calls doAttach().
 */
package popup.task;

import com.lxj.xpopup.core.AttachPopupView;

public final class AttachPopupRunnable implements Runnable {
    public final AttachPopupView popupView;
    public final int kind;

    public AttachPopupRunnable(AttachPopupView popupView, int kind) {
        this.kind = kind;
        this.popupView = popupView;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                popupView.doAttach();
                break;
            default:
                popupView.doAttach();
                break;
        }
    }
}

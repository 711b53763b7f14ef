package app.host;

import android.app.Activity;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * Hears the events of a screen: view clicks, its title bar (back on the left, the screen's own
 * action on the right) and when its views are set up.
 */
public interface ItemClickListener extends View.OnClickListener, OnTitleBarListener {
    /** Called once the content view and the title bar are set up. */
    void onReady();

    /** The title bar's action (its right view) was clicked. */
    void onTitleBarClick(TitleBar titleBar);

    /** The title bar's back view goes back, like the back key. */
    @Override
    default void onLeftClick(TitleBar titleBar) {
        if (this instanceof Activity) {
            ((Activity) this).onBackPressed();
        }
    }

    @Override
    default void onRightClick(TitleBar titleBar) {
        onTitleBarClick(titleBar);
    }
}

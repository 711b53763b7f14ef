package app.host;

import android.view.View;

import com.hjq.bar.TitleBar;

/** Hears clicks on views and on the title bar of a screen. */
public interface ItemClickListener extends View.OnClickListener {
    /** The title bar was clicked (its back button, title or action). */
    void onTitleBarClick(TitleBar titleBar);
}

package app.almanac;

import android.app.Activity;
import android.view.View;

/**
 * Click on a page's own button, told apart by kind. Kind 3: the close button of a full-screen
 * page (the image browser) finishes that page.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Activity page;

    public ViewClickDispatcher(int kind, Activity page) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.finish();
    }
}

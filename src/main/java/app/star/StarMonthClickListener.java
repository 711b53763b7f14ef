/*
 * Click handler shared by StarMonthFragment views and chosen by mode: 0 scrolls the page back to
 * the top, and any other value shares an image of the page.
 */
package app.star;

import android.view.View;

import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareTask;

public final class StarMonthClickListener implements View.OnClickListener
{
    public final StarMonthFragment fragment;
    public final int mode;
    
    public StarMonthClickListener(final StarMonthFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                this.fragment.scrollView.scrollTo(0, 0);
                return;
            }
            default: {
                // Captures topLayout, adds a title bar built from the current sign and runs a
                // ShareTask with a fixed message. The sign is read at click time, so it reflects
                // the latest event.
                new ShareTask(this.fragment.activity, ShareImageUtil.addTitleBar(this.fragment.getContext(), ShareImageUtil.captureView(this.fragment.topLayout, true), "\u672c\u6708" + this.fragment.sign + "\u8fd0\u52bf"), "\u9009\u597d\u65e5\u5b50\u5c31\u4e0a\u793a\u4f8b\u65e5\u5386\uff0c\u793a\u4f8b\u65e5\u5386\u6709\u667a\u6167\u66f4\u61c2\u4f60\uff01\u70b9\u51fb\u4e0b\u8f7d\uff1ahttp://www.calendar.example/app.html").execute(new String[] { "" });
                return;
            }
        }
    }
}

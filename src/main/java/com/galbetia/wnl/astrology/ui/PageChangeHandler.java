/*
 * Reacts to pager events for one of four hosts, chosen by pageMode. It either syncs AcHome's tabs
 * to the selected page, or writes a position/count indicator for the image browser or the photo
 * dialog. Only page selection changes anything visible; the scroll-state and scroll callbacks
 * leave the UI as it is. The host must match the mode, because each branch casts it to that mode's
 * type, and a mismatch throws ClassCastException on the first event.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.github.demono.AutoScrollViewPager;

import app.ui4.PhotoViewDialog;
import androidx.viewpager.widget.PagerAdapter;
import pager.PageChangeCallback;

import java.util.Iterator;
import java.util.Map;

public final class PageChangeHandler implements PageChangeCallback {
    // 0: home tabs, 1: image browser, 2: auto-scroll pager, other: photo dialog
    public final int				pageMode;
    public final KeyEvent.Callback  host;

    /**
     * Both values are final, so one handler serves one host in one mode for its whole life.
     */
    public PageChangeHandler(KeyEvent.Callback  self, int mode)  {
        pageMode = mode;

        host = self;
    }

    private final void onHomeScrollStateChanged(int state) {}

    private final void onBrowserScrollStateChanged(int state) {}

    private final void onPopupScrollStateChanged(int state) {}

    private final void onHomePageScrolled(int position, float offset, int pixels) {}

    private final void onBrowserPageScrolled(int position, float offset, int pixels) {}

    private final void onAutoPagerScrolled(int position, float offset, int pixels) {}

    private final void onPopupPageScrolled(int position, float offset, int pixels) {}

    private final void onAutoPagerSelected(int position) {}

    @Override
    public final void onPageSelected(int newPosition) {

        switch (pageMode)  {
            case 0:
            {
                // The host is AcHome here; its tabIndexMap maps each tab view to its page index.
                AcHome	self = (AcHome)host;

                View	targetTab = null;
                // Linear scan of the tab-to-index map. The first tab whose index equals the new
                // page is selected (also as selectedTab, so a page swiped to or brought back by a
                // turn is the one a tap on 首页 leaves), and if no tab matches, the tabs are left unchanged.
                Iterator	tabIterator = self.tabIndexMap.entrySet().iterator();
                while (true) {
                    if (!tabIterator.hasNext())
                        break;
                    Map.Entry	eachEntry = (Map.Entry)tabIterator.next();
                    if (((Integer)eachEntry.getValue()).intValue() == newPosition) {
                        targetTab = (View)eachEntry.getKey();
                        break;
                    }
                }
                if (targetTab != null) {
                    self.selectedTab = targetTab;
                    self.updateTabSelection(targetTab);
                }

                return;
            }
            case 1:
            {
                StringBuilder indicator = new StringBuilder();
                // The indicator is started from newPosition, 1 and the separator through UiHelper,
                // and the adapter's page count is appended after it.
                UiHelper.appendSumAndString(newPosition,1,

                        "/",indicator);
                AcImageBrower  theHost = (AcImageBrower ) host;
                // The count is read at each selection, so it follows changes in the adapter's
                // size.
                String pageText = indicator.append(theHost.pager.getAdapter().getCount()).append("").toString();
                theHost.indicator.setText(pageText);
                return;
            }
            // In the auto-scroll pager mode, selection makes no change.
            case 2:
                break;
            default: {
                PhotoViewDialog dialog;
                dialog = (PhotoViewDialog)host;
                TextView textView = dialog.pageIndicator;
                StringBuilder indicatorText = new StringBuilder();
                UiHelper.appendSumAndString(newPosition, 1, "/", indicatorText);
                // Here the count is the size of the dialog's photoViews list, not an adapter
                // count.
                textView.setText(indicatorText.append(dialog.photoViews.size()).toString());
                break;
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

        switch (pageMode)  {
            case 0:
            case 1:
                break;

            case 2:
                // State 0 is ViewPager's idle state; in this mode only that state reaches the
                // adapter lookup.
                if (state == 0) {
                    PagerAdapter adapter = ((AutoScrollViewPager) host).getAdapter();
                }
                break;
            default:
                return;
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int pixels) {
        // No mode acts on scroll offsets.
        int mode = pageMode;
    }
}

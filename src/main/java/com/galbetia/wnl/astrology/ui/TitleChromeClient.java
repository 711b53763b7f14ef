/*
 * Keeps the AcWeb2Native title in step with its web view. On each received title it reads the
 * current entry of the web view's back-forward history and uses that entry's title rather than the
 * string passed in. With no current entry, the title is left unchanged.
 */
package com.galbetia.wnl.astrology.ui;

import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

/**
 * 设置标题栏文字
 */
public final class TitleChromeClient extends WebChromeClient {

    public final AcWeb2Native activity;

    public TitleChromeClient(AcWeb2Native acWeb2Native) {
        activity = acWeb2Native;
    }

    @Override
    public final void onReceivedTitle(WebView webView, String str) {


        int i = AcWeb2Native.DEFAULT_CODE;

        // 使用当前历史记录项的标题
        WebBackForwardList copyBackForwardList = activity.webView.copyBackForwardList();
        WebHistoryItem itemAtIndex = copyBackForwardList.getCurrentItem();

        if (itemAtIndex != null) {
            activity.setTitle(itemAtIndex.getTitle());
        }
    }


}

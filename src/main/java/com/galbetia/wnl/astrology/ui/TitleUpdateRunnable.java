/*
 * Runnable that shows a birthday record's title info, parsed from HTML, in the activity's fold
 * text view. The view is flagged for relayout before its text changes, and it is hidden when the
 * parsed text is empty.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.link.foldtextviewlibrary.FoldTextView;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.model.resp.RespBrithdayPwd;

public final class TitleUpdateRunnable implements Runnable {
    public final BirthdayPwdCallback parent;
    public final RespBrithdayPwd.BrithdayPwd item;
    
    public TitleUpdateRunnable(BirthdayPwdCallback parent, RespBrithdayPwd.BrithdayPwd item) {
        this.parent = parent;
        this.item=item;
    }
    
    @Override
    public void run() {
        FoldTextView foldTextView = parent.activity.titleInfoView;
        Spanned titleInfo = AppUtils.fromHtml(item.getTitleinfo());
        foldTextView.relayoutNeeded = true;
        foldTextView.textView.setText(titleInfo);
        // This touches views, so it has to run on the main thread.
        foldTextView.setVisibility(TextUtils.isEmpty(titleInfo) ? View.GONE : View.VISIBLE);
    }
}

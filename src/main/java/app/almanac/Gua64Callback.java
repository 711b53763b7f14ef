/*
 * Receives the hexagram list response and shows, on the FolkAlmanacFragment, the entry whose
 * ganzhi equals the one given at construction. onSuccess does nothing when the activity is null or
 * finishing, when the response or its data is null or empty, or when
 * TimeAndVipUtil.shouldShowWarning() is false. Otherwise it makes the hexagram layout visible,
 * then scans for a match and sets its name, image and a click listener that opens the entry's
 * page. Errors are ignored.
 */
package app.almanac;

import android.app.Activity;
import android.view.View;

import callback.ResultCallback;
import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import error.ErrorInfo;

import java.util.ArrayList;
import java.util.Iterator;

public final class Gua64Callback implements ResultCallback {

    public final Activity activity;

    public final FolkAlmanacFragment folk;

    public final String ganzhi;

    public Gua64Callback(FolkAlmanacFragment folk, Activity activity, String ganzhi) {
        this.folk = folk;
        this.activity = activity;
        this.ganzhi = ganzhi;
    }

    @Override
    public final void onSuccess(Object t) {
        if (this.activity != null && !this.activity.isFinishing()) {
            Gua64Bean resp = (Gua64Bean)t;
            if (resp != null) {
                ArrayList data = resp.getData();
                // The layout becomes visible before the scan, so it appears even if no entry
                // matches, keeping whatever text and image it already had.
                if (data != null && data.size() > 0 && TimeAndVipUtil.shouldShowWarning()) {
                    this.folk.gua64Layout.setVisibility(View.VISIBLE);
                    Iterator iterator = data.iterator();

                    while(iterator.hasNext()) {
                        Gua64Bean.Data item = (Gua64Bean.Data)iterator.next();
                        // Only the first matching entry is applied; the break ends the scan.
                        if (item.getGanzhi().equals(this.ganzhi)) {
                            // 设置卦名
                            this.folk.gua64Text.setText(item.getName());
                            //  设置周易64卦
                            AppUtils.showImage(item.getImg(), this.folk.guaImage, 0);
                            // The listener keeps this callback so it can reach the activity when
                            // opening the page.
                            this.folk.gua64Layout.setOnClickListener(new Gua64ItemClickListener(this, item));
                            break;
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void onError(ErrorInfo error) {
    }
}

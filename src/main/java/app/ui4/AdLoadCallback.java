/*
 * Fills an AlertDg's title and content views from an ad response. On success, and only while the
 * dialog's activity exists and is not finishing, the first ad message supplies the title and, when
 * its remark is non-empty, formatted content. An empty list, a failed result or an exception
 * during the update shows a fixed no-content placeholder instead, and onError shows the same
 * placeholder.
 */
package app.ui4;

import android.text.TextUtils;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;
import app.ui2.TextFormatter;
import error.ErrorInfo;

import java.util.ArrayList;

public final class AdLoadCallback implements ResultCallback {
    public final AlertDg host;

    public AdLoadCallback(AlertDg host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object o) {
        AlertDg h = host;
        // The finishing check keeps the views untouched while the activity is going away. A null
        // response also leaves them as they were.
        if (TextFormatter.getActivity(h) != null && !TextFormatter.getActivity(h).isFinishing()) {
            RespAd resp = (RespAd) o;
            try {
                if (resp != null) {
                    if (resp.isResult()) {
                        ArrayList<RespAd.AdMsg> itemArray = resp.getDataList();
                        if (itemArray != null && itemArray.size() > 0) {
                            RespAd.AdMsg msg = itemArray.get(0);
                            String title = msg.getRemark();
                            h.titleView.setText(msg.getTitle() + "");
                            // An empty remark leaves contentView with whatever text it already
                            // had.
                            if (!TextUtils.isEmpty(title)) {
                                h.contentView.setText(AppUtils.formatText(title));
                            }
                        } else {
                            h.contentView.setText("暂无内容");
                        }
                    } else {
                        h.contentView.setText("暂无内容");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                h.contentView.setText("暂无内容");
            }
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        host.contentView.setText("暂无内容");
    }
}

/*
 * Fills a ContactDialog's title and content views from the result of an ad request. On success it
 * first stops if the dialog's activity is gone or finishing, then shows the first ad entry's title
 * and its remark rendered as HTML. A false result flag, an empty list, an exception while binding,
 * or an error callback each put the same fixed HTML notice into the content view instead. A null
 * result leaves both views as they were.
 */
package app.ui4;

import android.text.TextUtils;

import error.ErrorInfo;
import app.ui2.TextFormatter;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

//加载广告信息回调
public final class AdInfoCallback implements ResultCallback {
    public AdInfoCallback(ContactDialog contactDialog) {
        this.owner = contactDialog;
    }

    @Override
    public void onSuccess(Object result) {
        // Both activity checks run before any view is touched, so a callback that arrives while
        // the screen is closing changes nothing.
        if (TextFormatter.getActivity(this.owner) == null) {
            return;
        }
        if (TextFormatter.getActivity(this.owner).isFinishing()) {
            return;
        }
        RespAd ad = (RespAd) result;
        if (ad != null) {
            try {
                if (ad.isResult()) {
                    ArrayList<RespAd.AdMsg> dataList = ad.getDataList();
                    if (dataList != null && dataList.size() > 0) {
                        RespAd.AdMsg msg = dataList.get(0);
                        String des = msg.getRemark();
                        String title = msg.getTitle();
                        // Appending an empty string makes a null title show as the text null
                        // instead of passing null to setText.
                        this.owner.titleView.setText(title + "");
                        // An empty or null remark keeps whatever text the content view already
                        // holds, while the title is still replaced.
                        if (!TextUtils.isEmpty(des)) {
                            this.owner.contentView.setText(AppUtils.fromHtml(des));
                        }
                    } else {
                        this.owner.contentView.setText(AppUtils.fromHtml("本应用部分信息来源于互联网，如果无意中侵犯了您的版权，请与我们联系，我们将在3个工作日内删除相关内容。<br>联系邮箱service@mail.example"));
                    }
                } else {
                    this.owner.contentView.setText(AppUtils.fromHtml("本应用部分信息来源于互联网，如果无意中侵犯了您的版权，请与我们联系，我们将在3个工作日内删除相关内容。<br>联系邮箱service@mail.example"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.owner.contentView.setText(AppUtils.fromHtml("本应用部分信息来源于互联网，如果无意中侵犯了您的版权，请与我们联系，我们将在3个工作日内删除相关内容。<br>联系邮箱service@mail.example"));
            }
        }
    }

    @Override
    public void onError(ErrorInfo info) {
        this.owner.contentView.setText(AppUtils.fromHtml("本应用部分信息来源于互联网，如果无意中侵犯了您的版权，请与我们联系，我们将在3个工作日内删除相关内容。<br>联系邮箱service@mail.example"));
    }

    public final ContactDialog owner;
}

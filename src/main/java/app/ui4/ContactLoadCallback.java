/*
 * Updates ContactDialog from the "alert2" ad response. The first ad message supplies the title
 * and, when its remark is not empty, the HTML body. An unsuccessful result, an empty list, an
 * exception or an error puts the built-in contact text back into the body. Nothing happens when
 * the activity is gone or finishing, or when the response is null.
 */
package app.ui4;

import android.app.Activity;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import error.ErrorInfo;
import app.ui2.TextFormatter;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

public final class ContactLoadCallback implements ResultCallback {
    public final ContactDialog owner;

    public ContactLoadCallback(ContactDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object callbackObject) {
        ContactDialog dialog = this.owner;

        Activity activity = TextFormatter.getActivity(dialog);
        if ((activity != null)) {
          activity = TextFormatter.getActivity(dialog);
          if (!activity.isFinishing()) {
            RespAd response = (RespAd) callbackObject;
            if (response != null) {
              try {
                if (response.isResult()) {
                  ArrayList<RespAd.AdMsg> list = response.getDataList();
                  if (list != null && list.size() > 0) {
                    // Only the first entry is used; further entries are ignored.
                    RespAd.AdMsg msg = list.get(0);
                    String content = msg.getRemark();

                    TextView titleView = dialog.titleView;
                    // A null title is shown as an empty string, so the title view is always
                    // overwritten here.
                    titleView.setText(msg.getTitle() == null ? "" : msg.getTitle());

                    // With a non-empty list but an empty or null remark, the title is still
                    // replaced while the body keeps the text it already had.
                    if (!TextUtils.isEmpty(content)) {
                      TextView view = dialog.contentView;
                      Spanned html = AppUtils.toHtml(content);
                      view.setText(html);
                      return;
                    }
                  }
                  else {
                    // Reached for a null or empty list; the title is left unchanged.
                    TextView view = dialog.contentView;
                    String def = "如您在使用过程中遇到问题请联系客服<br>微信：12300000000<br>邮箱：service@mail.example";
                    Spanned html2 = AppUtils.toHtml(def);
                    view.setText(html2);
                    return;
                  }
                }
                else {
                  TextView view = dialog.contentView;
                  Spanned html = AppUtils.toHtml("如您在使用过程中遇到问题请联系客服<br>微信：12300000000<br>邮箱：service@mail.example");
                  view.setText(html);
                }
              }
              catch (Exception e) {
                // Covers failures while reading the response, converting HTML or updating views.
                e.printStackTrace();
                TextView view = dialog.contentView;
                Spanned html = AppUtils.toHtml("如您在使用过程中遇到问题请联系客服<br>微信：12300000000<br>邮箱：service@mail.example");
                view.setText(html);
              }
            }
          }
      }
    }

    @Override
    public final void onError(ErrorInfo error) {
        // Errors skip the activity check and write the default text directly.
        TextView contentPanel = this.owner.contentView;
        (contentPanel).setText(AppUtils.toHtml("如您在使用过程中遇到问题请联系客服<br>微信：12300000000<br>邮箱：service@mail.example"));
    }
}

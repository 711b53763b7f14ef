/*
 * Shares an ad entry through ShareTask on click. When the message has a non-empty URL, the shared
 * text is its title followed directly by the URL with no separator. Otherwise a fixed promotional
 * text is shared together with the qrImage view.
 */
package app.ui4;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.ShareTask;
import app.ui2.TextFormatter;

public final class ShareItemClickListener implements View.OnClickListener {
    public final AdDialog owner;
    public final ImageView qrImage;
    public final RespAd.AdMsg msg;

    public ShareItemClickListener(AdDialog owner, RespAd.AdMsg msg, ImageView qrImage) {
        this.owner = owner;
        this.msg = msg;
        this.qrImage = qrImage;
    }

    @Override
    public void onClick(View v) {
        RespAd.AdMsg adMsg = msg;
        if (!TextUtils.isEmpty(adMsg.getUrl())) {
            AdDialog h = owner;
            Activity activity = TextFormatter.getActivity(h);
            String content = adMsg.getTitle() + adMsg.getUrl();
            // execute runs the task with one empty-string argument; the content reaches the task
            // through its constructor.
            new ShareTask(activity,content).execute("");
        } else {
            AdDialog h = owner;
            Activity activity = TextFormatter.getActivity(h);
            String content = "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：http://www.sample.example/app.html";
            new ShareTask(activity,content,qrImage).execute("");
        }
    }
}

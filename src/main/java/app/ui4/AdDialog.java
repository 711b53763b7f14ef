/*
 * Builds a centred, cancellable ad popup that loads the ad picture into a banner, wires the
 * banner, share and close clicks, and starts a countdown timer in the constructor. The countdown
 * length comes from the ad remark when it is numeric and is six seconds otherwise. Dismiss also
 * cancels the timer so it cannot outlive the dialog.
 */
package app.ui4;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import app.base.BaseDialog;
import widget.icon.AdCountdownTimer;

// dialog_zysm_alert — 广告弹窗，带倒计时
public final class AdDialog extends BaseDialog implements View.OnClickListener {

    public int countdownSeconds = 6;
    public final TextView closeView;
    public final AdCountdownTimer countdownTimer;

    public AdDialog(FragmentActivity activity, RespAd.AdMsg data) {
        super(activity);
        setWindowStyle(R.style.TransparentWindowBackground);
        setContentLayout(R.layout.dialog_zysm_alert);
        setGravity(Gravity.CENTER);
        setCancelable(true);
        setDismissOnOutside();
        // Width is six sevenths of the screen with integer division, e.g. 1080 px gives 6480 / 7 =
        // 925 px.
        setWidth((AppUtils.getScreenWidth(this.context) * 6) / 7);

        ImageView bannerView = (ImageView) findView(R.id.mContentBanner);
        closeView = (TextView) findView(R.id.tvClose);
        LinearLayout shareLayout = (LinearLayout) findView(R.id.llShare);

        closeView.setOnClickListener(new OwnerEmptyClickListener(this));

        // The share row becomes visible only when the title is non-empty and contains "分享";
        // otherwise it keeps its layout visibility.
        if (!TextUtils.isEmpty(data.getTitle()) && data.getTitle().contains("分享")) {
            shareLayout.setVisibility(View.VISIBLE);
        }
        bannerView.setVisibility(View.VISIBLE);

        AppUtils.loadImage(data.getPicUrl(), bannerView);

        bannerView.setOnClickListener(new AdClickListener2(this, data));
        shareLayout.setOnClickListener(new ShareItemClickListener(this, data, bannerView));

        // The remark, when numeric, overrides the countdown length in seconds.
        if (!TextUtils.isEmpty(data.getRemark()) && AppUtils.isNumeric(data.getRemark())) {
            countdownSeconds = Integer.parseInt(data.getRemark());
        }

        // The timer takes milliseconds, so a remark of "10" gives 10 * 1000 = 10000 ms.
        countdownTimer = new AdCountdownTimer(this, countdownSeconds * 1000);
        countdownTimer.start();
    }

    @Override
    public final void onClick(View v) {}

    @Override
    public final void dismiss() {
        super.dismiss();
        AdCountdownTimer timer = countdownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }
}

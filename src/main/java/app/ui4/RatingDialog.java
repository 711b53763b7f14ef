/*
 * Centered rating dialog at nine tenths of the screen width that shows the given text with rate,
 * cancel, help and membership buttons. Each button gets a RatingDialogAction with its own action
 * code, and that action reads type to decide how rating works. The dialog also serves as the
 * success callback handed to UserApi.addPoints. It then records the rating, posts a PointsHolder
 * event and closes.
 */
package app.ui4;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseDialog;
import app.main.Dispatcher;
import app.net.callback.SuccessListener;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.TimeAndVipUtil;
import event.PointsHolder;
import settings.AppSettings;
import android.view.Gravity;

public final class RatingDialog extends BaseDialog implements View.OnClickListener, SuccessListener
{
    public final int type;

    public RatingDialog(int type, Activity activity, String content)
    {
        super(activity);
        this.type = type;

        setContentLayout(R.layout.dialog_comment);
        setAnimStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.CENTER);

        int viewId = R.id.tv_comment;
        TextView commentPanel = (TextView) findView(viewId);

        viewId = R.id.yes;
        Button yesBtn = (Button) findView(viewId);

        viewId = R.id.no;
        View noBtn = (Button) findView(viewId);

        viewId = R.id.help;
        View helpBtn = (TextView) findView(viewId);

        viewId = R.id.vip;
        View vipBtn = (TextView) findView(viewId);

        // The help button is hidden but still receives its click handler below.
        helpBtn.setVisibility(View.GONE);

        // The membership button shows only when free activation is off; 8 and 0 are View.GONE and
        // View.VISIBLE.
        boolean freeVip = TimeAndVipUtil.isFreeActivation();
        if (freeVip) {
            vipBtn.setVisibility(8);
        }
        else {
            vipBtn.setVisibility(0);
        }

        commentPanel.setText(content);

        DisplayMetrics metrics = new DisplayMetrics();
        Object sysService = this.context.getSystemService("window");
        WindowManager windowManager = (WindowManager) sysService;
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        // For example, 1080 pixels gives 972.
        setWidthPixels(9 * metrics.widthPixels / 10);

        yesBtn.setText("评分");
        yesBtn.setOnClickListener(new RatingDialogAction(this, 0));
        noBtn.setOnClickListener(new RatingDialogAction(this, 1));

        helpBtn.setOnClickListener(new RatingDialogAction(this, 2));
        vipBtn.setOnClickListener(new RatingDialogAction(this, 3));
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void onSuccess() {
        Dispatcher dispatcher = AppSettings.instance.dispatcher;
        // Writes "0" and "GoodComment" through putPreference before the event is posted.
        dispatcher.putPreference("0", "GoodComment");
        // Posted on the default EventBus with a null payload, so every PointsHolder subscriber is
        // notified.
        org.greenrobot.eventbus.EventBus.getDefault().post(new PointsHolder(null));
        dismiss();
    }
}

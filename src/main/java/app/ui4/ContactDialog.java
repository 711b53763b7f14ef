/*
 * Centered contact dialog at nine tenths of the screen width. The FragmentActivity constructor
 * shows a title and a built-in HTML contact text at once. It then requests the "alert2" ad list so
 * ContactLoadCallback can replace the title and text when the response arrives. Clicks on the
 * close and content views come back to onClick.
 */
package app.ui4;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import app.api.WnlApi;
import app.base.BaseDialog;
import callback.ResultCallback;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;
import android.view.Gravity;

public final class ContactDialog extends BaseDialog implements View.OnClickListener {
    public final int type;
    public TextView titleView;
    public TextView closeView;
    public TextView contentView;

    /**
     * Only stores type; it neither inflates a layout nor assigns titleView, closeView or
     * contentView.
     */
    public ContactDialog(Activity activity, int type) {
      super(activity);
      this.type = type;
    }

    @Override
    public final void onClick(View view) {
      int id = this.type;
      // All three branches behave the same: only a click on closeView dismisses, and clicks on
      // contentView are ignored.
      switch (id) {
        case 0: {
          TextView closeBtn = closeView;
          if (view == closeBtn) {
            dismiss();
          }
          return;
        }
        case 1: {
          TextView closeBtn = closeView;
          if (view == closeBtn) {
            dismiss();
          }
          return;
        }
        default: {
          TextView closeBtn = closeView;
          if (view == closeBtn) {
            dismiss();
          }
          return;
        }
      }
    }

    public ContactDialog(FragmentActivity activity) {
        super(activity);
        this.type = 0;

        setContentLayout(R.layout.dialog_alert);
        setAnimStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.CENTER);

        int viewId = R.id.tv_title;
        TextView titlePanel = (TextView) findView(viewId);
        titleView = titlePanel;

        viewId = R.id.tv_close;
        TextView closeBtn = (TextView) findView(viewId);
        closeView = closeBtn;

        closeBtn.setOnClickListener(this);

        viewId = R.id.content;
        TextView contentPanel = (TextView) findView(viewId);
        contentView = contentPanel;
        contentPanel.setOnClickListener(this);

        DisplayMetrics metrics = new DisplayMetrics();
        Object sysService = this.context.getSystemService("window");
        WindowManager windowManager = (WindowManager) sysService;
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        // Multiplying before dividing keeps integer precision; a width of 1080 pixels gives 9720 /
        // 10 = 972.
        setWidthPixels(9 * metrics.widthPixels / 10);

        titlePanel.setText("联系客服");

        // Default text shown until the request below answers; it is HTML, so the br tags become
        // line breaks.
        contentPanel.setText(AppUtils.toHtml("如您在使用过程中遇到问题请联系客服<br>微信：12300000000<br>邮箱：service@mail.example"));

        WnlApi service = WnlApi.getInstance();
        ResultCallback listener = new ContactLoadCallback(this);
        service.getClass();
        WnlApi.getAdvertList("alert2", listener);
    }
}

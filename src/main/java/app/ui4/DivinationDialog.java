/*
 * Centered dialog with three text views (shangText, xiaText, dongText), a tappable yao row and two
 * buttons that report the user's choice to a PayListener. The constructor inflates the layout,
 * looks up the views, routes both buttons to this class's onClick and hands the yao row to a
 * PopupClickHandler. The timer and timerTask fields let work run on a Timer thread reach this
 * dialog, which UiTimerTask reads back from the handler's target.
 */
package app.ui4;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import app.base.BaseDialog;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import popup.task.PopupClickHandler;

import java.util.Timer;
import android.view.Gravity;

public final class DivinationDialog extends BaseDialog implements View.OnClickListener {
    public final TextView xiaText;
    public final LinearLayout yaoLayout;
    /**
     * Eight entries, so valid indexes run from 0 to 7. The numerals array below has six, 0 to 5.
     */
    public final String[] trigrams;
    public final String[] numerals;
    public final TextView shangText;
    public final TextView dongText;
    public final Button noButton;
    public final TintButton yesButton;
    /**
     * Until this is set, both buttons do nothing and the dialog stays open.
     */
    public PayListener listener;
    public Timer timer;
    public UiTimerTask timerTask;

    public DivinationDialog(FragmentActivity context) {
        super(context);
        trigrams = new String[]{"乾", "兑", "离", "震", "巽", "坎", "艮", "坤"};
        numerals = new String[]{"壹", "贰", "叁", "肆", "伍", "陆"};
        setContentLayout(R.layout.dialog_touziyaogua);
        setAnimationStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.CENTER);
        TintLinearLayout titleLayout = (TintLinearLayout) findView(com.alipay.sdk.R.id.title);
        TextView tvName = (TextView) findView(com.galbetia.wnl.R.id.tv_title);
        yaoLayout = (LinearLayout) findView(com.galbetia.wnl.R.id.llYao);
        shangText = (TextView) findView(com.galbetia.wnl.R.id.tvShang);
        xiaText = (TextView) findView(com.galbetia.wnl.R.id.tvXia);
        dongText = (TextView) findView(com.galbetia.wnl.R.id.tvDong);
        TextView textView = (TextView) findView(com.galbetia.wnl.R.id.content);
        noButton = (Button) findView(com.galbetia.wnl.R.id.no);
        yesButton = (TintButton) findView(com.galbetia.wnl.R.id.yes);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager win = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        win.getDefaultDisplay().getMetrics(displayMetrics);
        // Width is nine tenths of the screen width in integer pixels, e.g. 1080 * 9 / 10 = 972.
        setWidth(displayMetrics.widthPixels * 9 / 10);
        yaoLayout.setOnClickListener(new PopupClickHandler(20,this));
    }

    @Override
    public void onClick(View v) {
        // In both branches close() runs before the listener is called.
        if (listener != null) {
            if (v == noButton) {
                close();
                listener.onPaySelected(dialog);
            } else if (v == yesButton) {
                close();
                // The three strings are read from the views at tap time, so the listener gets
                // their current text.
                listener.onPayInfoReady(shangText.getText().toString(), xiaText.getText().toString(), dongText.getText().toString());
            }
        }
    }

}

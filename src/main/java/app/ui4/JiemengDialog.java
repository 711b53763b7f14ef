/*
 * Dialog without a title bar that renders the given content as HTML in its text view. It registers
 * a pre-draw listener on the content layout, passing this dialog to DrawListener, and closes when
 * the user touches outside it.
 */
package app.ui4;

import android.app.Dialog;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;
import viewtree.DrawListener;

public final class JiemengDialog extends Dialog implements View.OnClickListener
{
    public final TextView contentText;
    public final LinearLayout contentLayout;

    public JiemengDialog(FragmentActivity activity, String content)
    {
        super(activity, R.style.BaseDialogTheme);

        // Must come before setContentView; Android throws if a window feature is requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int dim = R.layout.dialog_jiemeng;
        setContentView(dim);
        int rank = R.id.content;
        contentText = findViewById(rank);
        rank = R.id.ll_content;
        contentLayout = findViewById(rank);
        Spanned html = AppUtils.toHtml(content);
        contentText.setText(html);

        contentLayout.getViewTreeObserver().addOnPreDrawListener(new DrawListener(1, this));

        setCanceledOnTouchOutside(true);
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
    }
}

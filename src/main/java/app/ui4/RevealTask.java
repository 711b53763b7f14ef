package app.ui4;

import android.view.View;
import android.widget.ImageView;

import com.galbetia.almanac.util.ShareTask;

import app.ui2.TextFormatter;

/**
 * The two delayed steps of the share button of the add-bazi dialog (see
 * {@link MultiActionClickListener}): step 0, once the poster image is laid out, shares it as a
 * picture; step 1 hides the image again so the dialog looks as before.
 */
public final class RevealTask implements Runnable {
    public final MultiActionClickListener listener;
    public final int step;

    public RevealTask(MultiActionClickListener listener, int step) {
        this.listener = listener;
        this.step = step;
    }

    @Override
    public void run() {
        ActionDialog dialog = listener.target;
        ImageView image = (ImageView) dialog.inputView;
        if (image == null) {
            return;
        }
        if (step == 0) {
            new ShareTask(TextFormatter.getActivity(dialog), image, true).execute("");
        } else {
            image.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a loading dialog with no title, a transparent background and no dimming, and runs a
 * LoadingTimer while it is up. onCreateView sets up the window and inflates the layout.
 * onViewCreated finds the text view and starts the timer. onStop, onCancel and onDismiss each run
 * the same null-checked cancel, so the timer field is null after any of them.
 */
package app.ui4;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galbetia.wnl.R;

import timer.LoadingTimer;

public class LoadingDialogFragment extends DialogFragment {

    public TextView loadingText;

    public LoadingTimer timer;

    public View loadingView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is non-null only while the fragment is shown as a dialog, and the title
        // feature must be requested before content is attached, so these settings come before the
        // view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000)); //背景透明
        getDialog().getWindow().setDimAmount(0); //背景不变暗;
        getDialog().setOnKeyListener(new BackKeyListener());
        View view = inflater.inflate(R.layout.loading_timer, container, false);
        this.loadingView = view;
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadingView was stored by onCreateView, which runs first, so it is the view passed in
        // here.
        this.loadingText = loadingView.findViewById(R.id.tv_loading);
        this.loadingText.setVisibility(View.VISIBLE);
        setCancelable(false);
        // The null check keeps one timer per showing, and each teardown callback nulls the field
        // so a later view creation starts a new timer.
        if (this.timer == null) {
            this.timer = new LoadingTimer(this);
            this.timer.start();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }
}

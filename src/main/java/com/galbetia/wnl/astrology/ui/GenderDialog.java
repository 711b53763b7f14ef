/*
 * Gender-choice dialog built from dialog_selectsex, with one constructor for AcMyDetail2 and one
 * for AcMyDetail. Both inflate the layout, look up the male and female buttons and centre the
 * window with zero offsets. Both size the dialog from the context's display metrics in portrait,
 * allow dismissal by touching outside, and give each button a click listener tagged 0 for male and
 * 1 for female. The constructors differ only in the listener class they create.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Dialog;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.galbetia.wnl.R;
import app.base.BaseActivity;

public final class GenderDialog extends Dialog {
    /**
     * Holds the owner argument of whichever constructor ran; the context argument instead supplies
     * the theme, window, display metrics and orientation.
     */
    public final BaseActivity activity;
    public final Button femaleButton;
    public final Button maleButton;

    public GenderDialog(AcMyDetail2 owner, AcMyDetail2 context) {
        super(context, R.style.BaseDialogTheme);
        this.activity = owner;
        // The feature must be requested before setContentView, or the
        // call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.dialog_selectsex);
        this.maleButton = findViewById(R.id.male);
        this.femaleButton = findViewById(R.id.female);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills displayMetrics with the default display's size; only widthPixels is read, for the
        // portrait sizing.
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        attributes.gravity = Gravity.CENTER;
        attributes.x = 0;
        attributes.y = 0; // centred on the screen (heightPixels - height put the sheet below it)
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.BaseDialogTheme);
        // In portrait the dialog spans the full display width and wraps
        // its height.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            attributes.width = displayMetrics.widthPixels;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        setCanceledOnTouchOutside(true);
        // Tag 0 goes with the male button and tag 1 with the female one, matching the ids looked
        // up above.
        this.maleButton.setOnClickListener(new GenderDialogClickListener(this, 0));
        this.femaleButton.setOnClickListener(new GenderDialogClickListener(this, 1));
    }

    /**
     * Same setup as the AcMyDetail2 constructor, except that its buttons use GenderClickListener.
     */
    public GenderDialog(AcMyDetail owner, AcMyDetail context) {
        super(context, R.style.BaseDialogTheme);
        this.activity = owner;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_selectsex);
        this.maleButton = findViewById(R.id.male);
        this.femaleButton = findViewById(R.id.female);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        attributes.gravity = Gravity.CENTER;
        attributes.x = 0;
        attributes.y = 0; // centred on the screen (heightPixels - height put the sheet below it)
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.BaseDialogTheme);
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            attributes.width = displayMetrics.widthPixels;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        setCanceledOnTouchOutside(true);
        this.maleButton.setOnClickListener(new GenderClickListener(this, 0));
        this.femaleButton.setOnClickListener(new GenderClickListener(this, 1));
    }
}

/*
 * Full-width, centered privacy prompt that builds and shows itself inside its constructor. It
 * fills in the permission message and takes its width from the display metrics. Each clickable
 * view is wired to a small listener holding this dialog: PrivacyClickListener codes 0, 1 and 2 for
 * the body and the two decline buttons, toggle listeners for the login button and its check text,
 * and link listeners for the agreement and privacy texts. The dialog's own onClick does nothing.
 */
package app.ui4;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseDialog;

import com.jolky.magicasakurax.widgets.TintButton;
import com.galbetia.wnl.R;

public final class PrivacyAgreementDialog extends BaseDialog
        implements View.OnClickListener {

    public final LinearLayout checkLayout;
    /**
     * Not set in the constructor; it stays null until assigned from outside.
     */
    public ConfirmListener listener;
    public final TintButton loginButton;
    /**
     * Starts false each time the dialog is built.
     */
    public boolean agreed = false;

    public PrivacyAgreementDialog(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        setWindowStyle(R.style.TransparentWindowBackground);
        setContentView(R.layout.dialog_privacyagreement);
        setWindowAnimations(R.style.IOSAnimStyle);
        setGravity(Gravity.CENTER);
        LinearLayout dialogBodyLayout = findViewById(R.id.yes);
        TextView noExitButton = findViewById(R.id.tvNoExit);
        TextView noGoButton = findViewById(R.id.tvNoGo);
        TextView messageTextView = findViewById(R.id.tvTitle);
        TextView agreementClickView = findViewById(R.id.tv_agreement);
        TextView privacyClickView = findViewById(R.id.tv_PrivacyAgreement);
        TextView loginCheckTextView = findViewById(R.id.cb_logintxt);
        this.loginButton = findViewById(R.id.btnLogin);
        this.checkLayout = findViewById(R.id.llCb);
        messageTextView.setText("　　感谢您的使用，为了正常使用相关功能，在您使用过程中可能会向您申请以下权限，同时遵循最小必要原则，仅申请当前功能所必须的权限：");
        // The width comes from the default display in pixels, so the dialog spans the full screen
        // width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        setWidth(displayMetrics.widthPixels);
        dialogBodyLayout.setOnClickListener(new PrivacyClickListener(this, 0));
        noGoButton.setOnClickListener(new PrivacyClickListener(this, 1));
        noExitButton.setOnClickListener(new PrivacyClickListener(this, 2));
        this.loginButton.setOnClickListener(new ToggleClickListener(this));
        loginCheckTextView.setOnClickListener(new ToggleClickListener2(this));
        agreementClickView.setOnClickListener(new AgreementClickListener(this));
        privacyClickView.setOnClickListener(new PrivacyLinkClickListener(this));
        // Outside taps do not close the prompt, so it can only be left through one of the wired
        // views.
        setCanceledOnTouchOutside(false);
        // Because show runs here, callers receive a dialog that is already on screen.
        show();
    }

    @Override
    public final void onClick(View view) {
    }
}

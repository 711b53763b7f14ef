/*
 * On click, dismisses the owning AdDialog only when closeView's text equals one fixed string. With
 * any other text the click does nothing.
 */
package app.ui4;

import android.view.View;

public final class OwnerEmptyClickListener implements View.OnClickListener {
    public final AdDialog owner;

    public OwnerEmptyClickListener(AdDialog adDialog) {
        this.owner = adDialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.owner.closeView.getText().equals("")) {
            this.owner.dismiss();
        }
    }
}

/*
 * Closes the owning IntegralExchangeDialog whenever the view this listener is set on is clicked;
 * it keeps no other state.
 */
package app.ui4;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
        public final IntegralExchangeDialog owner;

        public CloseClickListener(IntegralExchangeDialog dialog) {
            this.owner = dialog;
        }

        @Override
        public final void onClick(View view) {
            this.owner.dismiss();
        }
    }

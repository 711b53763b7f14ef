/*
 * Click handler for a DetailDialog action row, chosen by the index fixed at construction: index 0
 * shares the dialog's card layout, and any other index opens a SignDialog.
 */
package app.ui4;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galbetia.almanac.util.ShareTask;

import helper.DialogHelper;

public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final DetailDialog owner;

    public ActionClickListener(DetailDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                new ShareTask(DialogHelper.getActivity(owner), "", owner.cardLayout).execute("");
                return;
            default:
                // The host activity is cast to FragmentActivity, so this branch needs one.
                new SignDialog((FragmentActivity) DialogHelper.getActivity(owner)).build().show();
        }
    }
}

/*
 * Opens an ActionDialog directly from the given activity. Id 0 titles it "天干留意" and any other id
 * "地支留意". The body is read from the StringBuffer at click time, so later appends are included.
 */
package app.almanac3;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui4.ActionDialog;

public final class NoteDialogClickListener implements View.OnClickListener {
	public final int id;
	public final FragmentActivity activity;
	public final StringBuffer sb;

	public NoteDialogClickListener(FragmentActivity fragmentActivity, StringBuffer stringBuffer, int id) {
		this.id = id;
		this.activity = fragmentActivity;
		this.sb = stringBuffer;
	}

	public final void onClick(View view) {
		switch (this.id) {
			case 0:
				ActionDialog actionDialog = new ActionDialog(this.activity, "天干留意", "", this.sb.toString());
				actionDialog.build().show();
				return;
			default:
				ActionDialog actionDialog2 = new ActionDialog(this.activity, "地支留意", "", this.sb.toString());
				actionDialog2.build().show();
				return;
		}
	}
}

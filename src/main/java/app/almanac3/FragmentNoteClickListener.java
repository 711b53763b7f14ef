/*
 * Opens an ActionDialog from the note fragment's activity. Id 0 titles it "天干留意" and any other id
 * "地支留意". The body is the StringBuffer's text at click time, so text appended after construction
 * still shows.
 */
package app.almanac3;

import android.view.View;

import app.ui4.ActionDialog;

public final class FragmentNoteClickListener implements View.OnClickListener {
	public final int id;
	public final BaziRenderTask noteFragment;
	public final StringBuffer sb;

	public FragmentNoteClickListener(BaziRenderTask fragment, StringBuffer stringBuffer, int id) {
		this.id = id;
		this.noteFragment = fragment;
		this.sb = stringBuffer;
	}

	public final void onClick(View view) {
		switch (this.id) {
			case 0:
				ActionDialog actionDialog = new ActionDialog(this.noteFragment.fragment.getActivity(), "天干留意", "", this.sb.toString());
				actionDialog.build().show();
				return;
			default:
				ActionDialog actionDialog2 = new ActionDialog(this.noteFragment.fragment.getActivity(), "地支留意", "", this.sb.toString());
				actionDialog2.build().show();
				return;
		}
	}
}

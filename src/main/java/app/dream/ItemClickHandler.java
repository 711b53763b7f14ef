package app.dream;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;

import app.data.DreamItem;
import app.ui4.StarSelectDialog;

/**
 * One listener for three targets, chosen by type. 0 is the dream search list, 1 is a spinner, and
 * anything else is a star dialog. target must match the type.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int type;
    public final Object target;

    public ItemClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent;
        switch (this.type) {
            case 0:
                intent = new Intent();
                intent.putExtra("flag", "解梦详情");
                DreamSearchFragment fragment = (DreamSearchFragment) this.target;
                // position indexes the adapter's DreamItem array directly. The title is sent as
                // "key".
                intent.putExtra("key", ((DreamItem[])fragment.adapter.data)[position].getTitle());
                intent.setClass(fragment.getActivity(), AcNormalFragment.class);
                fragment.startActivity(intent);
                return;
            case 1:
                MaterialSpinner spinner = (MaterialSpinner) this.target;
                // This kind is the spinner's own list handler: a position at or after the shown
                // item is shifted up by one when the shown item is left out of the list (no hint,
                // more than one item); the item becomes the spinner's text, the popup closes and
                // the spinner's OnItemSelectedListener hears it. The library's listener does this.
                AdapterView.OnItemClickListener spinnerListener = spinner.getListView().getOnItemClickListener();
                if (spinnerListener != null && spinnerListener != this) {
                    spinnerListener.onItemClick(parent, view, position, id);
                }
                return;
            default:
                StarSelectDialog dialog = (StarSelectDialog) this.target;
                // Without a listener, the click does nothing, and notifySelection is not called
                // either.
                if (dialog.listener != null) {
                    dialog.listener.onSelected(position);
                    dialog.dismiss();
                }
        }
    }
}

package action;

import android.view.View;

import app.api.WnlApi;
import app.ui4.AreaQueryCallback;
import app.ui4.CitySelectDialog;

import com.galbetia.wnl.astrology.ui.ModeListAdapter;

/**
 * Click on a list item, told apart by {@link #kind}. 26: a province of the city picker
 * ({@link ModeListAdapter} of a {@link CitySelectDialog}): its areas are asked for, and the
 * answer opens the area wheel.
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ItemClickHandler(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        if (kind == 26) {
            CitySelectDialog dialog = (CitySelectDialog) ((ModeListAdapter) owner).host;
            WnlApi.getArea((String) payload, new AreaQueryCallback(dialog));
        }
    }
}

/*
 * Bottom sheet showing a grid of star choices, full screen width, using the bottom animation
 * style. The grid is backed by a StarChoiceAdapter, and item clicks go to an ItemClickHandler of
 * kind 2 bound to this dialog. The listener field is not set here.
 */
package app.ui4;

import android.view.LayoutInflater;
import android.widget.GridView;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.R;

import androidx.fragment.app.FragmentActivity;
import app.base.BaseDialog;
import app.dream.ItemClickHandler;
import android.view.Gravity;

public final class StarSelectDialog extends BaseDialog {
    public OnSelectListener listener;

    public StarSelectDialog(FragmentActivity activity) {
        super(activity);
        this.setContentLayout(R.layout.dialog_selectstar);
        this.setAnimStyle(R.style.BottomAnimStyle);
        this.setGravity(Gravity.BOTTOM);
        this.setWidth(AppUtils.getScreenWidth(activity));
        GridView gridView = (GridView) this.findView(R.id.starGridView);
        StarChoiceAdapter adapter = new StarChoiceAdapter();
        // The adapter's inflater is assigned before setAdapter, because the grid can request item
        // views as soon as it has an adapter.
        adapter.inflater = LayoutInflater.from(activity);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ItemClickHandler(2, this));
    }
}

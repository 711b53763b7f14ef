/*
 * Screen for reordering home modules: a single-column list backed by AdModuleAdapter. An
 * ItemTouchHelper wraps the adapter so drags and swipes call its move and dismiss methods. The
 * submit area dispatches clicks through a ClickDispatcher holding this fragment.
 */
package app.ads;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.almanac2.ClickDispatcher;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import app.touch.ItemTouchCallback;

import com.galbetia.wnl.R;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

public class ModuleHomeFragment extends LazyFragment implements OnAdapterPositionListener {
    public AdModuleAdapter adapter;
    public LinearLayout submitLayout;
    public WrapRecyclerView recyclerView;
    @Override
    public final int getLayoutId() {
        return R.layout.admodulehome2;
    }
    @Override
    public final void initView() {
        submitLayout = (LinearLayout) findViewById2(R.id.llSubmit);
        recyclerView = (WrapRecyclerView) findViewById2(R.id.wrvModules);
        // A grid with span count 1 lays rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        adapter = new AdModuleAdapter(getActivity());
        adapter.setOnItemListener(this);
        recyclerView.setAdapter(adapter);
        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        // The adapter is set before the helper is attached, so drag callbacks always find a live
        // adapter.
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
        submitLayout.setOnClickListener(new ClickDispatcher(11, this));
    }
    @Override
    public final void onPositionBound(RecyclerView recyclerView, int position) { }
}

/*
 * Dialog page that holds the views and state for a searchable, pull-to-refresh list: a search
 * input, an action button and a title, a WrapRecyclerView backed by a JiriAdapter, the current
 * keyword and a raw list of items.
 */
package app.ui4;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.almanac2.JiriAdapter;
import app.base.BaseDialog;

import com.jolky.magicasakurax.widgets.TintButton;
import com.galbetia.wnl.widget.ClearEditText;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import java.util.ArrayList;

public final class SearchListPage extends BaseDialog implements View.OnClickListener {
    public WrapRecyclerView recyclerView;
    public JiriAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public ClearEditText searchInput;
    public TintButton actionButton;
    public String keyword;
    public TextView titleView;
    public ArrayList items;

    @Override
    public final void onClick(View v) {
        v.getId();
    }

    public SearchListPage(Activity activity) {
        super(activity);
    }
}

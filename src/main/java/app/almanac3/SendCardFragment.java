/*
 * Lazily loaded fragment that shows cards in a two-column vertical staggered grid. initView binds
 * the list, adapter and pull-to-refresh, which goes to RefreshListener(this, 5). Each time the
 * fragment becomes visible it reads the current session id and requests the card list for the
 * fixed type, with the reply handled by MultiCallback(6, this). Item clicks reach onPositionBound,
 * which does nothing.
 */
package app.almanac3;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.WnlApi;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import settings.AppSettings;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.wnl.astrology.ui.MultiCallback;
import com.galbetia.wnl.astrology.ui.RefreshListener;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

public class SendCardFragment extends LazyFragment
        implements OnAdapterPositionListener {

    /**
     * This fixed card type is sent with every list request.
     */
    public final int cardType = 68;

    public WrapRecyclerView cardList;
    public SwipeRefreshLayout refreshLayout;
    public LifuAdapter cardAdapter;
    public RespLifuList lifuList;
    public int sessionId;

    @Override
    public final void onVisibleChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {

            // The session id is read again on every show, so each request uses the current
            // session.
            sessionId = AppSettings.instance.getSessionId();
            scheduleMessage("");

            WnlApi.getInstance().getMagicList(cardType, sessionId, new MultiCallback(6, this));

        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_sendcard;
    }

    @Override
    public final void initView() {


        cardList = (WrapRecyclerView) findViewById2(R.id.rvCards);
        refreshLayout = (SwipeRefreshLayout) findViewById2(R.id.swipeRefreshLayout);

        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        cardList.setLayoutManager(layoutManager);

        cardAdapter = new LifuAdapter(this, getActivity());
        // Routes item clicks to onPositionBound, which ignores them.
        cardAdapter.setOnItemListener(this);
        cardList.setAdapter(cardAdapter);

        refreshLayout.setOnRefreshListener(new RefreshListener(this, 5));
    }

    @Override
    public final void onPositionBound(RecyclerView recyclerView, int position) {

    }
}

/*
 * Dialog holding a paged list of the current user's items. loadData hides the list view, reads the
 * user id from AppSettings and asks WnlApi for the given page, sending the response to a
 * Dispatcher built with code 13 and this dialog. The adapter, refresh layout, paging counters and
 * last response are fields this class does not set itself.
 */
package app.ui4;

import android.app.Activity;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.WnlApi;
import app.base.BaseDialog;
import settings.AppSettings;
import app.ui2.Dispatcher;
import com.jolky.magicasakurax.widgets.TintButton;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.wnl.astrology.ui.LuoPanRef;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

public final class LifuFragment extends BaseDialog implements View.OnClickListener {
    public WrapRecyclerView recyclerView;

    public int userId;
    public LifuAdapter adapter;

    public SwipeRefreshLayout refreshLayout;
    public TintButton loadMoreButton;
    public int lastIndex, totalCount;
    /** Which sheet this is; the compass screen opens it as type 67. */
    public int dialogType;

    public LuoPanRef page;

    public RespLifuList lifuList;

    public LifuFragment(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    //按页请求当前用户的列表数据
    public final void loadData(int page) {
        // The list stays hidden until the request's callback deals with it.
        this.recyclerView.setVisibility(View.GONE);
        // The user id is read again on every call, so a change to the stored id between pages is
        // picked up.
        this.userId = AppSettings.instance.getUserId();
        WnlApi.getInstance().getMagicList(page, this.userId, new Dispatcher(13, this));
    }

}

/*
 * Shows a pull-to-refresh list fed by a paged attention-list request. initView wires the list,
 * adapter and refresh listener, then at once requests page 1 in refresh mode. requestAttentionList
 * builds the JSON body and hands the response, parsed as RespLogin, to LoginListCallback2 through
 * the callback wrappers.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.WnlApi;
import app.base.BaseFragment;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;
import settings.AppSettings;
import net.jalvovia.HttpClient;

public class AttentionListFragment extends BaseFragment implements View.OnClickListener {
    public ListView listView;
    public PullToRefreshListView refreshList;
    public int pageNum = 1;
    public int flag = 1;
    /**
     * Not assigned in this class, so unless it is set from outside, the request sends the int
     * default 0.
     */
    public int gid;
    public FansListAdapter adapter;
    public RefreshType mode = RefreshType.LOAD_MORE;
    public RespLogin loginInfo;

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.personfragment;
    }

    @Override
    public final void initView() {
        this.refreshList = (PullToRefreshListView) this.findViewById2(R.id.pull_refresh_list);
        this.listView = this.refreshList.getRefreshableView();
        this.adapter = new FansListAdapter(this, this.getActivity());
        this.listView.setAdapter(this.adapter);
        // Mode BOTH enables both pull-down and pull-up gestures, which reach the refresh listener.
        this.refreshList.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        this.refreshList.setOnRefreshListener(new DispatchCallback(1, this));
        AppSettings.instance.getUserId();
        this.pageNum = 1;
        // Page and mode are reset before the first request, so that request is marked as a refresh
        // rather than a page load.
        this.mode = RefreshType.REFRESH;
        this.requestAttentionList(1, this.gid, this.flag);
    }

    /**
     * 请求关注列表
     */
    public final void requestAttentionList(int pageNum, int gid, int flag) {
        this.scheduleMessage("");
        WnlApi.getInstance();
        LoginListCallback2 callback = new LoginListCallback2(AttentionListFragment.this);

        JSONObject params = new JSONObject();
        JSONObject item = new JSONObject();
        JSONArray dataList = new JSONArray();
        // If any put fails, the exception is only printed and the request is still sent with
        // whatever fields were set by then.
        try {
            params.put("serviceid", "GetAttentionList");
            // Each page asks for 20 rows, and pageNum, starting at 1, selects which slice.
            params.put("pageSize", 20);
            params.put("pageNum", pageNum);
            item.put("gid", gid);
            item.put("flag", flag);
            // The gid and flag filter sits inside a one-element array at index 0 under dataList,
            // not at the top level.
            dataList.put(0, item);
            params.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "http://api.example/app/reportsCatacory/GetAttentionList.action?";

        HttpClient.getInstance().enqueueRequest(RequestBuilder.buildRequestWithInfo(params, url),
                new CallbackWrapper(new ActionDispatcher(callback, RespLogin.class, 11, false)));
    }
}

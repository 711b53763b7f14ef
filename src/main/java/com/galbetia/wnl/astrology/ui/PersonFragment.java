/*
 * Shows a pull-to-refresh list whose rows come from a RankListAdapter. It also builds a JSON
 * service request whose reply goes to a LoginListCallback bound to this fragment. initView wires
 * the list and routes refresh gestures to an ActionDispatcher, while the static requestData makes
 * the network call for a given url and service id.
 */
package com.galbetia.wnl.astrology.ui;

import android.widget.ListView;

import app.api.WnlApi;
import app.base.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;
import app.dispatch3.ActionDispatcher;
import net.jalvovia.HttpClient;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import app.net.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonFragment extends BaseFragment {
    public String token;
    public String userId;
    public PullToRefreshListView refreshList;
    public ListView listView;
    public RankListAdapter listAdapter;
    public RespLogin user;

    /**
     * serviceId is sent as "serviceid", and url goes to RequestBuilder.build. dataList always holds one
     * empty object at index 0. The reply is parsed as RespLogin, and a JSONException only prints
     * its stack trace, so the request is still sent.
     */
    public static void requestData(PersonFragment personFragment, String url, String serviceId) {
        personFragment.scheduleMessage("");
        WnlApi.getInstance();
        LoginListCallback callback = new LoginListCallback(personFragment);
        JSONObject request = new JSONObject();
        JSONObject item = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", serviceId);
            dataList.put(0, item);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance().enqueue(RequestBuilder.build(request, url), new CallbackWrapper(new CallbackWrapper(callback, RespLogin.class, 11, false)));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.personfragment;
    }

    @Override
    public final void initView() {
        this.refreshList = (PullToRefreshListView) this.findViewById2(R.id.pull_refresh_list);
        // The adapter goes on the ListView inside the pull-to-refresh wrapper, not on the wrapper
        // itself.
        this.listView = this.refreshList.getRefreshableView();
        this.listAdapter = new RankListAdapter(this, this.getActivity());
        this.listView.setAdapter(this.listAdapter);

        // BOTH enables a refresh from a pull at the top of the list and from a pull at the bottom.
        this.refreshList.setMode(PullToRefreshBase.Mode.BOTH);

        // Refresh gestures from either end go to one ActionDispatcher built with code 29 and this
        // fragment.
        this.refreshList.setOnRefreshListener(new ActionDispatcher(29, this));
    }
}

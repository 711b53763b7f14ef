/*
 * Looks up an interpretation for the keyword field through a remote service and shows its parts in
 * dialogs. onViewCreated builds a JSON request of the form {serviceid: getDream, dataList: [{key:
 * keyword}]} and enqueues it on the shared HttpClient. The reply goes through CallbackWrapper and
 * ActionDispatcher to a DreamCallback that holds this fragment, typed as RespDream. The three
 * buttons wired in initView read the response field in onClick, so it has to hold a parsed reply
 * before any of them is tapped.
 */
package app.dream;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespDream;

import app.api.WnlApi;
import app.base.BaseFragment;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;
import app.ui4.JiemengDialog;
import net.jalvovia.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class DreamResultFragment extends BaseFragment {
    public TextView contentText;
    public Button alButton, xlButton, zyButton;
    public TextView sizeText;
    /**
     * Each button reads the first entry of its data list, so the list needs at least one element.
     */
    public RespDream response;
    /**
     * Read only once, in onViewCreated; set it before the view is created, since later changes
     * send no new request.
     */
    public String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.jiemengresult2;
    }

    @Override
    public void initView() {
        contentText = findViewById(R.id.content_1);
        sizeText = findViewById(R.id.size);
        zyButton = findViewById(R.id.zyjm);
        zyButton.setOnClickListener(this);
        xlButton = findViewById(R.id.xlxjm);
        xlButton.setOnClickListener(this);
        alButton = findViewById(R.id.alfx);
        alButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String key = this.keyword;
        scheduleMessage("");
        WnlApi.getInstance();
        DreamCallback callback = new DreamCallback(this);
        JSONObject request = new JSONObject();
        JSONObject params = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "getDream");
            params.put("key", key);
            dataList.put(0, params);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance().enqueue(
                RequestBuilder.build(request, "http://api.calendar.example/app/News/getDream.action?"),
                new CallbackWrapper(new ActionDispatcher(callback, RespDream.class, 11, false)));
    }

    // 解梦
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zyjm:
                // 周易解梦
                new JiemengDialog(getActivity(),
                        response.getDataList().get(0).getContent_zy()).show();
                break;
            case R.id.xlxjm:
                // 心理学解梦
                new JiemengDialog(getActivity(),
                        response.getDataList().get(0).getContent_xl()).show();
                break;
            case R.id.alfx:
                // 案例分析
                new JiemengDialog(getActivity(),
                        response.getDataList().get(0).getContent_al()).show();
                break;
            default:
                break;
        }
    }
}

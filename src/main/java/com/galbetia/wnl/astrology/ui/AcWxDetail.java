package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespWx;
import com.galbetia.wnl.model.resp.RespWxType;
import com.just.agentweb.AgentWeb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.BaseActivity;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;
import net.jalvovia.HttpClient;
import settings.AppSettings;

/**
 * One reading of a menu entry (e.g. a "喜忌"/"五行" topic): the entry comes in the "wxType" extra
 * ({@link RespWxType.WxType}) and the user's sex in "sex" (default: the stored sex). The text is
 * asked from the server and shown in a web view ({@link WxDetailCallback}); an entry whose reply
 * is a page URL opens that page.
 */
public class AcWxDetail extends BaseActivity {

    public RespWxType.WxType wxType;
    /** "男" or "女": which part of the reading is shown. */
    public String sex = "男";
    public AgentWeb agentWeb;
    public LinearLayout webContainer;

    @Override
    public final int getLayoutId() {
        return R.layout.webactivity2;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        wxType = (RespWxType.WxType) getIntent().getSerializableExtra("wxType");
        String sexExtra = getIntent().getStringExtra("sex");
        if (sexExtra == null) {
            sexExtra = "1".equals(AppSettings.instance.getSex()) || "男".equals(AppSettings.instance.getSex()) ? "男" : "女";
        }
        sex = sexExtra;
        setTitle(wxType != null ? wxType.getTitle() : "数据加载中...");
        webContainer = findViewById(R.id.ll_web);
        ((android.view.View) findViewById(R.id.imgRefresh).getParent()).setVisibility(android.view.View.GONE); // no refresh on this page
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3)
                .setAgentWebWebSettings(new WebSettingsConfig(1, this))
                .setWebViewClient(new ExternalLinkWebClient(1, this))
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb().ready().get();
        if (wxType != null) {
            loadDetail();
        }
    }

    /** Asks the reading of {@link #wxType} for {@link #sex}; the reply goes to WxDetailCallback. */
    public final void loadDetail() {
        showLoadingDelayed("");
        JSONObject request = new JSONObject();
        JSONObject item = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "GetWx");
            item.put("id", wxType.getId());
            item.put("type", wxType.getType());
            item.put("sex", sex);
            dataList.put(0, item);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance().enqueueRequest(
                RequestBuilder.buildRequestWithInfo(request, "http://api.calendar.example/svc/reportsCatacory/GetWx.action?"),
                new CallbackWrapper(new CallbackWrapper(new WxDetailCallback(this), RespWx.class, 11, false)));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}

/*
 * Shows a web page inside the fragment with AgentWeb. The page comes from the "adMsg" Serializable
 * argument. initView takes the URL from that AdMsg and appends today's month and day when the
 * remark contains "今天". It also creates the web view that onVisibleChanged later wraps in an
 * AgentWeb. The page is loaded with the URL passed through ServerConfig.rewrite. onDestroyView
 * ends the AgentWeb life cycle when one was built.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.base.LazyFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.NestedScrollAgentWebView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import event.ConfigEvent;
import app.almanac.ClickDispatcher;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WebFragment extends LazyFragment {
    public FrameLayout webContainer;
    public NestedScrollAgentWebView webView;
    public AgentWeb agentWeb;
    /**
     * Starts empty, so without an AdMsg argument the rewritten empty string is what gets loaded.
     */
    public String url = "";
    public ImageView refreshImg;
    public Handler mainHandler;
    public RespAd.AdMsg adMsg;
    /**
     * Created once with the fragment and given to each AgentWeb built on it.
     */
    public final ExternalLinkWebClient webViewClient = new ExternalLinkWebClient(2, this);


    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_web;
    }

    @Override
    public final void initView() {
        this.webContainer = findViewById(R.id.flMain);
        this.refreshImg = findViewById(R.id.imgRefresh);
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        Bundle args = getArguments();
        if (args != null) {
            this.adMsg = (RespAd.AdMsg) args.getSerializable("adMsg");
        }
        if (this.adMsg != null) {
            this.url = this.adMsg.getUrl();
        }

        this.webView = new NestedScrollAgentWebView(this.activity);
        if (this.adMsg != null && !TextUtils.isEmpty(this.adMsg.getRemark()) && this.adMsg.getRemark().contains("今天")) {
            // The pattern gives the month and day without leading zeros. The result is appended
            // straight to the URL with no separator.
            this.url += new SimpleDateFormat("M月d日").format(new Date());
        }
        this.refreshImg.setOnClickListener(new ClickDispatcher(20, this));
    }

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            // True only on the first visit after the view is created, so the AgentWeb is built once
            // per view around the webView that initView made; onDestroyView destroys it.
            this.agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(this.webContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator().setAgentWebWebSettings(new WebSettingsConfig(2, this))
                    .setWebViewClient(this.webViewClient).setWebView(this.webView)
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                    .interceptUnkownUrl()
                    .createAgentWeb()
                    .ready()
                    .go(net.jalvovia.ServerConfig.rewrite(this.url));
        }
    }

    @Override
    public final void onLazyInvisible() {
    }

    @Override
    public final void onDestroyView() {
        // agentWeb is still null when the view is destroyed before it was ever shown, which is why
        // it is checked.
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigEvent ev) {
        // 无需处理
    }
}

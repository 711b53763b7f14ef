/*
 * Loads a URL passed in the intent into an AgentWeb view and lets the user share a link to the
 * page. onCreate replaces "weathertime" in the URL with today's date and builds the AgentWeb with
 * its own clients and settings. It shows a share action in the title bar unless the URL is one of
 * two fixed pages. buildPageUrl appends a "from" parameter for both share paths, and the
 * lifecycle, key and back events are passed to the AgentWeb created in onCreate.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.ShareTask;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.base.BaseActivity;
import app.almanac.ClickDispatcher;

/**
 * 用于加载网站
 */
public class AcWeb2 extends BaseActivity implements View.OnClickListener
{
    public AgentWeb agentWeb;
    public String url;
    public String title = "";
    public LinearLayout webContainer;
    public TextView closeText;
    public ImageView refreshIcon;
    public Handler mainHandler;
    /**
     * Both clients are created along with the activity and handed to the AgentWeb builder in
     * onCreate.
     */
    public final ExternalLinkWebClient webViewClient = new ExternalLinkWebClient(0, this);
    public final WebTitleClient webChromeClient = new WebTitleClient(this);

    @Override
    public final int getLayoutId()
    {
        return R.layout.webactivity2;
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            // The close text is hidden in onCreate, so this branch runs only once it is made
            // visible elsewhere.
            case R.id.tv_close: //关闭页面
                finish();
                break;
            case R.id.ll_share:
                // The shared text puts a fixed prefix before the link produced by buildPageUrl.
                String url = buildPageUrl().toString();
                String shareTitle = "精彩分享，点击查看：" + url;
                new ShareTask(this, shareTitle, url).execute("");
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        closeText = findViewById(R.id.tv_close);
        webContainer = findViewById(R.id.ll_web);
        LinearLayout mainLL = findViewById(R.id.mainLL);
        TintLinearLayout toolBarLL = findViewById(R.id.ll_toolbar);
        refreshIcon = findViewById(R.id.imgRefresh);
        mainHandler = new Handler(Looper.getMainLooper());
        // This placeholder is replaced straight away by the intent title or by a second
        // placeholder.
        setTitle("文章加载中...");
        closeText.setOnClickListener(this);
        closeText.setVisibility(View.GONE);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if(url != null)
            url = url.replace("weathertime", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        if(!TextUtils.isEmpty(title))
            setTitle(title);
        else
            setTitle("数据加载中...");
        // The web view fills the container and uses the default progress indicator, strict
        // security checks, and a prompt before opening other apps; the URL passes through
        // ServerConfig.rewrite before it loads.
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                .useDefaultIndicator(-1, 3)// 使用默认进度条
                .setAgentWebWebSettings(new WebSettingsConfig(0, this))
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl().createAgentWeb().ready().go(net.jalvovia.ServerConfig.rewrite(url));
        // Because && binds tighter than ||, this reads as "the URL is empty, or it is neither of
        // the two fixed pages"; only those two pages go without the share button.
        if(TextUtils.isEmpty(url) || !url.equals("http://h5.calendar-app.example:8182/m/user/privacy-wnl.html") && !url.equals("http://h5.calendar-app.example:8182/m/user/agreement-wnl.html"))
        {
            setTitleBarBackground(R.drawable.mg_share);
            setTitleBarText("分享");
        }
        refreshIcon.setOnClickListener(new ClickDispatcher(5, this));
    }

    @Override
    public final void onTitleBarClick(TitleBar titleBar)
    {
        // Matches the check in onCreate: on the two fixed pages a title bar tap does nothing.
        if(!TextUtils.isEmpty(url) && (url.equals("http://h5.calendar-app.example:8182/m/user/privacy-wnl.html") || url.equals("http://h5.calendar-app.example:8182/m/user/agreement-wnl.html")))
            return;
        // This local hides the url field; if the title extra was missing, the text starts with
        // "null".
        StringBuffer url = buildPageUrl();
        String shareTitle = title + "，点击查看：" + url;
        new ShareTask(this, shareTitle, url.toString()).execute("");
    }

    public final StringBuffer buildPageUrl()
    {
        String packageName = getPackageName();
        StringBuffer buffer = new StringBuffer();
        // For example, "a?b=1" becomes "a?b=1&from=<package>" and "a" becomes "a?from=<package>";
        // an empty URL gives the fixed download page with no from parameter.
        if(!TextUtils.isEmpty(url))
        {
            buffer.append(url);
            if(url.contains("?"))
                buffer.append("&from=" + packageName);
            else
                buffer.append("?from=" + packageName);
        }
        else
            buffer.append("http://www.calendar-app.example/wnl.html");
        return buffer;
    }

    @Override
    public final void onDestroy()
    {
        // The web view is torn down before the superclass finishes destroying the activity.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // AgentWeb gets the key first (for example, back through its page history); only keys it
        // does not consume reach the default handling.
        if(agentWeb.handleKeyEvent(keyCode, event))
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onLeftClick(TitleBar titleBar)
    {
        // back() returns false when there is no page to return to, and then the activity closes.
        if(!agentWeb.back())
            finish();
    }

    @Override
    public final void onPause()
    {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }
}

/*
 * Shows a detail screen whose title and address come from the launching intent. onCreate sets the
 * title and the title bar text, shows a delayed loading indicator, and passes the address to
 * WnlApi.getByUrl with a MultiActionHandler built from this activity. The title bar action shares
 * the app with the content view attached.
 */
package com.galbetia.wnl.ui.zyxz.lorletro;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.WnlApi;
import app.base.BaseActivity;

import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;
import com.galbetia.almanac.util.ShareTask;

public class ActivityStarDetails extends BaseActivity {
    public LinearLayout content;

    public TextView tvDetail;

    public String title = "";

    public String url = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TintLinearLayout layout = findViewById(R.id.ll_toolbar);

        content = findViewById(R.id.ll_content);
        tvDetail = findViewById(R.id.tv_star_detail);

        // getStringExtra returns null for a missing extra, so title and url lose their
        // empty-string defaults when the intent lacks them.
        title= this.getIntent().getStringExtra("title");
        url =  this.getIntent().getStringExtra("url");

        ActivityStarDetails.this.setTitle(title);
        setTitleBarText("分享");
        showLoadingDelayed("");
        WnlApi.getInstance().getByUrl(url,new MultiActionHandler(26,this));
    }

    // The title bar action shares the app together with the content view
    @Override
    public final void onTitleBarClick(TitleBar titleBar) {
        // The content view found in onCreate is passed along, so this relies on onCreate having
        // run and on ll_content having been found by id.
        new ShareTask(ActivityStarDetails.this, "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：http://www.calendar.example/app.html", content).execute(new String[]{""});
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.ac_stardetails;
    }
}

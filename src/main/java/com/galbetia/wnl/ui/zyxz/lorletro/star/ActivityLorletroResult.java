/*
 * Shows the result of a star sign pairing. onCreate finds the eight text views, takes two sign
 * names from the "result" extra, and fetches the star pairing list. The list is parsed as
 * RespStarList and handed, with this activity, to LorletroResultCallback. A delayed loading
 * indicator is shown before the request is queued, and the options menu shares the app or closes
 * the screen.
 */
package com.galbetia.wnl.ui.zyxz.lorletro.star;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.WnlApi;
import app.base.BaseActivity;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;
import app.prilator.LorletroResultCallback;

import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.pair.RespStarList;
import com.galbetia.almanac.util.ShareTask;

import net.jalvovia.HttpClient;

/**
 * 星星配对
 *
 */
public class ActivityLorletroResult extends BaseActivity {
    public TextView targetText;
    public TextView naturalFateText;
    public TextView pleadedText;
    public TextView foreverText;
    public TextView matchIndexText;
    public TextView result1Text;
    public TextView result2Text;
    public TextView precautionsText;

    /**
     * Set in onCreate from the "result" extra before the request is queued, so they are in place
     * whenever the reply arrives.
     */
    public String firstSign = "";
    public String secondSign = "";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout rlmain = this.findViewById(R.id.rlmain);
        TintLinearLayout layout = findViewById(R.id.ll_toolbar);
        targetText = this.findViewById(R.id.tv_Target);
        naturalFateText = this.findViewById(R.id.tv_NaturalFate);
        pleadedText = this.findViewById(R.id.tv_Pleaded);
        foreverText = this.findViewById(R.id.tv_Forever);
        matchIndexText = this.findViewById(R.id.tv_MatchIdex);
        result1Text = this.findViewById(R.id.tv_Result1);
        result2Text = this.findViewById(R.id.tv_Result2);
        precautionsText = this.findViewById(R.id.tv_Precautions);

        setTitle("星座配对");

        // getExtras returns null when the intent has no extras, so the screen must be launched
        // with a "result" string holding two dash-separated parts.
        String result = getIntent().getExtras().getString("result");
        String parts[] = result.split("-");
        // Keeps the first two characters of each half, so "水瓶座-双鱼座" gives 水瓶 and 双鱼. A half
        // shorter than two characters throws here, and a string without a second half throws on
        // the next line.
        firstSign = parts[0].substring(0, 2);
        secondSign = parts[1].substring(0, 2);
        showLoadingDelayed("");
        WnlApi.getInstance();
        HttpClient.getInstance().enqueue(RequestBuilder.build(null, "http://api.calendar.example/m/pair/starList.json"),
                new CallbackWrapper(new ActionDispatcher(new LorletroResultCallback(this), RespStarList.class, 11, false)));

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.share:
                new ShareTask(ActivityLorletroResult.this, "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：" +
                        "http://www.calendar.example/app.html").execute(new String[]{""});
                break;
            case android.R.id.home:
                this.finish();
                break;
        }
        // Every branch reaches this line, so share and home still report the superclass's result.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.zstarloveresult;
    }

}

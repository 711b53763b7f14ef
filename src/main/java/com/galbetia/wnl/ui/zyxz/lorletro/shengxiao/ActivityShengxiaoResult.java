/*
 * Shows the result of a Chinese zodiac pairing. onCreate finds the eight text views, splits the
 * "result" extra into two sign names, and fetches the animal pairing list. The list is parsed as
 * RespAnimalList and handed, with this activity, to ShengxiaoResultCallbackHolder. A delayed
 * loading indicator is shown before the request goes out, and the options menu shares the app or
 * closes the screen.
 */
package com.galbetia.wnl.ui.zyxz.lorletro.shengxiao;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import animalpair.ShengxiaoResultCallbackHolder;
import app.api.WnlApi;
import app.base.BaseActivity;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;

import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.pair.RespAnimalList;
import com.galbetia.almanac.util.ShareTask;

import net.jalvovia.HttpClient;

public class ActivityShengxiaoResult extends BaseActivity {

    /**
     * Bound by id in onCreate; they are null until it runs.
     */
    public TextView targetText;
    public TextView naturalFateText;
    public TextView pleadedText;
    public TextView foreverText;
    public TextView matchIndexText;
    public TextView result1Text;
    public TextView result2Text;
    public TextView precautionsText;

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

        setTitle("生肖配对");

        // getExtras returns null when the intent has no extras, and the string is split at once,
        // so the screen must be started with a "result" string.
        String result = getIntent().getExtras().getString("result");
        String parts[] = result.split("-");
        // Each half drops its first character, so "子鼠-丑牛" gives 鼠 and 牛. A string with no second
        // half throws on the next line, because split drops trailing empty strings. An empty first
        // half throws here, because substring(1) of an empty string is out of range.
        firstSign = parts[0].substring(1);
        secondSign = parts[1].substring(1);
        showLoadingDelayed("");
        WnlApi.getInstance();
        // The signs are set before the request is queued, so they are in place whenever the reply
        // arrives.
        HttpClient.getInstance().enqueue(RequestBuilder.build(null, "http://api.calendar.example/m/pair/animalList.json"),
                new CallbackWrapper(new ActionDispatcher(new ShengxiaoResultCallbackHolder(this), RespAnimalList.class, 11, false)));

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
                new ShareTask(ActivityShengxiaoResult.this, "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：" +
                        "http://www.calendar.example/app.html").execute(new String[]{""});
                break;
            case android.R.id.home:
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.zshengxiaoresult;
    }


}

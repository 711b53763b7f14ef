/*
 * Lets the user choose two star signs from a pair of spinners and submit them for a pairing
 * reading. onCreate sizes the top banner from the screen width and fills both spinners with the
 * same twelve sign names. It gives each spinner and the submit button its own handler built from
 * this activity. The options menu shares the app or finishes the screen.
 */
package com.galbetia.wnl.ui.zyxz.lorletro.star;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.dispatch.DispatchCallback;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;

import popup.task.PopupClickHandler;

/**
 * 星星配对
 *
 */
public class ActivityLorletro extends BaseActivity {

    public RelativeLayout topImageLayout;
    public MaterialSpinner boySpinner;
    public MaterialSpinner girlSpinner;
    public TextView submitButton;

    /**
     * Nothing in this class writes these; they stay empty until code outside it assigns them.
     */
    public String firstSign = "";
    public String secondSign = "";
    /**
     * Stored as a field rather than a local, so it stays readable after onCreate, which sets it
     * once.
     */
    public int screenWidth;

    /**
     * Twelve signs from Aquarius round to Capricorn. Both spinners use this one array, so an index
     * names the same sign in each.
     */
    public final String[] starNames = {"水瓶座", "双鱼座", "白羊座", "金牛座",
            "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座",
            "摩羯座"};


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TintLinearLayout layout = findViewById(R.id.ll_toolbar);
        topImageLayout = this.findViewById(R.id.rl_top_img);
        boySpinner = this.findViewById(R.id.boyspinner);
        girlSpinner = this.findViewById(R.id.grilspinner);

        setTitle("星座配对");

        screenWidth = AppUtils.getScreenWidth(this);
        // Width is multiplied before the integer division so the 234:750 ratio survives: a
        // 1080-pixel-wide screen gives 1080*234/750 = 336 high.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth,
                screenWidth * 234 / 750);
        topImageLayout.setLayoutParams(lp);

        submitButton = this.findViewById(R.id.submit);

        boySpinner.setSaveEnabled(false); // the fields they set start anew on a turn, so do their picks (a restored pick calls no listener)
        girlSpinner.setSaveEnabled(false);
        boySpinner.setItems(starNames);
        boySpinner.setOnItemSelectedListener(new DispatchCallback(1, this));

        girlSpinner.setItems(starNames);
        girlSpinner.setOnItemSelectedListener(new LoadMoreListener(29, this));

        submitButton.setOnClickListener(new PopupClickHandler(11, this));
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
                new ShareTask(ActivityLorletro.this, "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：" +
                        "http://www.calendar.example/app.html").execute(new String[]{""});
                break;
            case android.R.id.home:
                this.finish();
                break;
        }
        // Share and home also fall through to here, so the superclass's return value is reported
        // for every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.zstarloveactivity;
    }

}

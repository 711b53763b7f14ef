/*
 * Lets the user choose two Chinese zodiac animals from a pair of spinners and submit them for a
 * pairing reading. onCreate sizes the top banner to the screen width and fills both spinners with
 * the same twelve names. It gives each spinner and the submit button its own handler built from
 * this activity. The options menu offers sharing the app and going back.
 */
package com.galbetia.wnl.ui.zyxz.lorletro.shengxiao;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.base.BaseActivity;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.MultiCallback;
import com.galbetia.wnl.astrology.ui.MultiCallback2;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;

import popup.task.PopupClickHandler;

public class ActivityShengxiao extends BaseActivity {
    public RelativeLayout mTop;
    public MaterialSpinner boy, girl;
    public TintTextView submit;

    /**
     * Nothing in this class writes these; they stay empty until code outside it assigns them.
     */
    public String firstSign = "";
    public String secondSign = "";

    public final String[] shengxiaoname = {"子鼠", "丑牛", "寅虎", "卯兔",
            "辰龙", "巳蛇", "午马", "未羊", "申猴", "酉鸡", "戌狗", "亥猪"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("生肖配对");
        TintLinearLayout layout = findViewById(R.id.ll_toolbar);
        mTop = this.findViewById(R.id.mTop);
        boy = this.findViewById(R.id.boyspinner);
        girl = this.findViewById(R.id.grilspinner);
        submit = this.findViewById(R.id.submit);

        int screenWidth = AppUtils.getScreenWidth(this);
        // Multiplying before dividing keeps the 373:1080 ratio under integer division: a
        // 720-pixel-wide screen gives 720*373/1080 = 248, whereas 720/1080 first would give 0.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, screenWidth * 373 / 1080);
        mTop.setLayoutParams(lp);

        boy.setSaveEnabled(false); // the fields they set start anew on a turn, so do their picks (a restored pick calls no listener)
        girl.setSaveEnabled(false);
        // Both spinners share one array, so an index means the same animal in either list.
        boy.setItems(shengxiaoname);
        boy.setOnItemSelectedListener(new MultiCallback2(29,this));
        girl.setItems(shengxiaoname);
        girl.setOnItemSelectedListener(new MultiCallback(27,this));
        submit.setOnClickListener(new PopupClickHandler(10, this));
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
                new ShareTask(ActivityShengxiao.this, "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：" +
                        "http://www.calendar.example/app.html").execute(new String[]{""});
                break;
            case android.R.id.home:
                this.finish();
                break;
        }
        // Share and home also fall through to here, so the superclass's return value is what this
        // reports for every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.zshengxiaoactivity;
    }
}

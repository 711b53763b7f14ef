/*
 * Lists the lunar double-hour entries of one day from the lunar calendar library's Lunar.getTimes,
 * then scrolls to the entry for the chosen moment. The moment comes from the "selectTime" extra as
 * dash-separated year, month, day, hour and minute, and falls back to the current date and time.
 * That moment becomes a Solar, then a Lunar. The entries go into ModeListAdapter, and the title
 * bar's right button shares the list view through ShareTask.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import app.base.BaseActivity;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.wnl.R;

import java.util.ArrayList;
import java.util.List;

public class AcWnlSc extends BaseActivity {
    /**
     * Overwritten in onCreate by the "selectTime" extra, or by the current date and time
     * (year-month-day-hour-minute) when that extra is empty.
     */
    public String selectedTime = AppUtils.getCurrentDate();
    public ListView timesListView;
    public ModeListAdapter timesAdapter;
    public List timesList;
    public LunarTime lunarTime;

    private void initViews() {
        TintLinearLayout ll_toolbar = findViewById(R.id.ll_toolbar);
        timesListView = findViewById(R.id.lv_sc);
        setTitle("时辰宜忌");
        setTitleBarText("分享");
    }

    @Override
    public final void onRightClick(TitleBar titleBar) {
        new ShareTask(AcWnlSc.this,
                "选好日子就上晨星万年历，晨星万年历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html", timesListView).execute(new String[]{""});
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        selectedTime = getIntent().getStringExtra("selectTime");
        if (TextUtils.isEmpty(selectedTime)) {
            selectedTime = AppUtils.getCurrentDateTime();
        }
        // Five parts are required; a plain year-month-day value has only three, so the title keeps
        // its initViews text and the list stays empty.
        String[] sTime = selectedTime.split("-");
        if (null != sTime && sTime.length > 4) {
            setTitle(sTime[0] + "-" + sTime[1] + "-" + sTime[2] + " 时辰宜忌");
            // Seconds are fixed at 0; the hour and minute decide which double hour lunar.getTime
            // returns.
            Solar solar = new Solar(Integer.parseInt(sTime[0]), Integer.parseInt(sTime[1]), Integer.parseInt(sTime[2]), Integer.parseInt(sTime[3]), Integer.parseInt(sTime[4]), 0);
            Lunar lunar = solar.getLunar();
            timesList = lunar.getTimes();
            lunarTime = lunar.getTime();
            timesAdapter = new ModeListAdapter(AcWnlSc.this, AcWnlSc.this);
            timesListView.setAdapter(timesAdapter);
            timesAdapter.items = (ArrayList) timesList;
            // The items are assigned after setAdapter, so this refresh is what makes the list draw
            // them.
            timesAdapter.notifyDataSetChanged();
            int index = 0;
            // 定位到当前时辰
            for (LunarTime time : (List<LunarTime>) timesList) {
                String gz = time.getGanZhi();
                if (gz.equals(lunarTime.getGanZhi())) {
                    timesListView.setSelection(index);
                    timesListView.smoothScrollToPosition(index);
                    break;
                }
                index++;
            }
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.wnlscactivity;
    }
}

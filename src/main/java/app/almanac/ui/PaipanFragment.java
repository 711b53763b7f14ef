/*
 * A chart screen built from a birth date and time. The date, time, name and sex arrive as strings,
 * either from the fragment arguments in initView or later from a BaziArgsEvent, and each time the
 * fragment becomes visible they are parsed into a Solar date-time shown in tvSelect. The previous
 * and next buttons shift that date-time by two hours, show a waiting message, and post a
 * ChartUpdateTask one second later with the shifted values. The fragment also listens on the event
 * bus for login events and then requests the user's info. The result panel starts hidden.
 */
package app.almanac.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;

import app.ganzhi.BaZiCalculator;
import app.ganzhi.BaZiInput;

import app.ui2.TextFormatter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.BaziArgsEvent;
import event.LoginHolder;

import app.base.LazyFragment;

import app.api.WnlApi;
import settings.AppSettings;

public class PaipanFragment extends LazyFragment implements View.OnClickListener {
    /**
     * Nine images for the three-column grid, with index 4 as the centre image. The tri numbers
     * follow the same sequence as wuxingOrder, with 5 replaced by bg_center.
     */
    public static final int[] triImages = {R.mipmap.tri4, R.mipmap.tri9, R.mipmap.tri2, R.mipmap.tri3, R.mipmap.bg_center, R.mipmap.tri7, R.mipmap.tri8, R.mipmap.tri1, R.mipmap.tri6};
    /**
     * These defaults survive only when the fragment has no arguments. With arguments, each missing
     * key overwrites its default with null.
     */
    public String yearText = "2017", monthText = "10", dayText = "18", hourText = "12", minuteText = "18", personName = "", sex = "男";
    public LinearLayout llResult, baseInfoLayout;
    public TextView tvDate, tvSelect, tvYearStem, tvMonthStem, tvDayStem, tvHourStem, tvYearBranch, tvMonthBranch, tvDayBranch, tvHourBranch, tvExplain;
    public RecyclerView recyclerView;
    public ChipGroup cgType, cgWsLg;
    public Chip toggle;
    public final String career = "事业";
    public TintTextView tvLast, tvNext;
    /**
     * Holds a Solar date-time, not a Lunar one. It stays null until a non-empty year has been
     * parsed, and onClick needs it to be set.
     */
    public Solar lunarDate;
    /**
     * Laid out three per row, this gives the rows 4 9 2, 3 5 7 and 8 1 6.
     */
    public final int[] wuxingOrder = new int[]{4, 9, 2, 3, 5, 7, 8, 1, 6};
    public RespLogin loginResp;
    public RespLogin.LoginBean loginBean;
    public Lunar calendarInfo;
    public CalendarAdapter infoCache;
    public BaZiInput resultInfo;
    public TintButton btnPaipan;
    public String dateTitle;
    public BaZiCalculator hourData;

    @Override
    public final int getLayoutId() {
        return R.layout.ac_paipan;
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void initView() {
        // Bundle.getString returns null for an absent key. If "years" is absent, yearText becomes
        // null and onVisibleChanged then skips building the date.
        Bundle arg = getArguments();
        if (arg != null) {
            yearText = arg.getString("years");
            monthText = arg.getString("months");
            dayText = arg.getString("days");
            hourText = arg.getString("hours");
            minuteText = arg.getString("minutes");
            personName = arg.getString("mName");
            int danfu = arg.getInt("danfu");
            sex = arg.getString("mSex");
            String lon = arg.getString("lon");
            String lat = arg.getString("lat");
        }
        TintLinearLayout llContent = (TintLinearLayout) findViewById2(R.id.llContent);

        tvSelect = (TextView) findViewById2(R.id.tvSelect2);
        recyclerView = (RecyclerView) findViewById2(R.id.recyclerview);
        tvLast = (TintTextView) findViewById2(R.id.tvlast);
        tvNext = (TintTextView) findViewById2(R.id.tvnext);
        tvDate = (TextView) findViewById2(R.id.tvdate);
        tvYearStem = (TextView) findViewById2(R.id.niangan);
        tvMonthStem = (TextView) findViewById2(R.id.yuegan);
        tvDayStem = (TextView) findViewById2(R.id.rigan);
        tvHourStem = (TextView) findViewById2(R.id.shigan);
        tvYearBranch = (TextView) findViewById2(R.id.nianzhi);
        tvMonthBranch = (TextView) findViewById2(R.id.yuezhi);
        tvDayBranch = (TextView) findViewById2(R.id.rizhi);
        tvHourBranch = (TextView) findViewById2(R.id.shizhi);
        tvExplain = (TextView) findViewById2(R.id.tvJieXi);
        cgType = (ChipGroup) findViewById2(R.id.cg_type);
        Chip Cpshiganyy = (Chip) findViewById2(R.id.cpShiGanKeYing);
        Chip Cpbamenyy = (Chip) findViewById2(R.id.cpBaMenKeYing);
        Chip Cpbamenjy = (Chip) findViewById2(R.id.cpBaMenJingYing);
        Chip Cpbamendy = (Chip) findViewById2(R.id.cpBaMenDongYing);
        Chip Cpxingmenyy = (Chip) findViewById2(R.id.cpXingMenKeYing);
        Chip Cpjiuxingsy = (Chip) findViewById2(R.id.cpJiuXingShiYing);
        Chip cpBase = (Chip) findViewById2(R.id.cpBase);
        RelativeLayout rlBase = (RelativeLayout) findViewById2(R.id.rlBase);
        baseInfoLayout = (LinearLayout) findViewById2(R.id.llGanzhi);
        cgWsLg = (ChipGroup) findViewById2(R.id.cgWsLg);
        toggle = (Chip) findViewById2(R.id.cpWs);
        Chip cpLg = (Chip) findViewById2(R.id.cpLg);
        btnPaipan = (TintButton) findViewById2(R.id.btnPaipan);
        llResult = (LinearLayout) findViewById2(R.id.llResult);
        llResult.setVisibility(View.GONE);//盘信息默认隐藏
        // This runs before the group's listener is attached at the line below, so the initial
        // selection does not reach ChipRefreshListener.
        cgWsLg.check(R.id.cpWs);
        baseInfoLayout.setVisibility(View.VISIBLE);//显示干支信息

        tvLast.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // Three spans turn nine items into a 3x3 grid, matching the nine-entry arrays above.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // The same listener class serves btnPaipan and tvSelect, told apart only by the integer
        // argument.
        btnPaipan.setOnClickListener(new BirthClickListener(this, 0));

        tvSelect.setOnClickListener(new BirthClickListener(this, 1));

        cgWsLg.setOnCheckedChangeListener(new ChipRefreshListener(this));

        // 分类切换监听
        cgType.setOnCheckedChangeListener(new ChipFilterListener(this));


    }

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        // The date is rebuilt from the stored text fields on every show. Any two-hour stepping
        // done in onClick is therefore lost when the fragment becomes visible again.
        if (isVisible) {
            if (!TextUtils.isEmpty(yearText)) {
                // Seconds are fixed at 0. Integer.parseInt throws if any stored field is not
                // numeric, including a null month when the year is present.
                lunarDate = new Solar(Integer.parseInt(yearText), Integer.parseInt(monthText), Integer.parseInt(dayText), Integer.parseInt(hourText), Integer.parseInt(minuteText), 0);
                tvSelect.setText(lunarDate.toYmdHms());
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvlast:
                // nextHour returns a shifted copy. For example, 2017-10-18 12:18 becomes 10:18,
                // and 00:30 becomes 22:30 on the previous day, so year, month and day are re-read
                // after the shift.
                lunarDate = lunarDate.nextHour(-2);
                int year_ = lunarDate.getYear();
                int month_ = lunarDate.getMonth();
                int day_ = lunarDate.getDay();
                int hour_ = lunarDate.getHour();
                int minutes_ = lunarDate.getMinute();
                int seconds_ = lunarDate.getSecond();
                String itemName_ = personName;
                String gender_ = sex;
                String assetReq_ = career;
                // The message is shown first, and the task runs 1000 ms later. The task receives
                // the values read now, so a further tap shifts lunarDate again and queues its own
                // task rather than changing this one.
                scheduleMessage("静气凝神，清除杂念...");
                TextFormatter.postDelayed(this, new ChartUpdateTask(this,
                        year_, month_, day_, hour_,
                        minutes_, seconds_, gender_, itemName_, assetReq_),
                        1000L);
                break;
            case R.id.tvnext:
                // This mirrors the tvlast branch two hours forward. Each tap queues a separate
                // delayed task.
                lunarDate = lunarDate.nextHour(2);
                int year = lunarDate.getYear();
                int month = lunarDate.getMonth();
                int day = lunarDate.getDay();
                int hour = lunarDate.getHour();
                int minutes = lunarDate.getMinute();
                int seconds = lunarDate.getSecond();
                String itemName = personName;
                String gender = sex;
                String assetReq = career;
                scheduleMessage("静气凝神，清除杂念...");
                TextFormatter.postDelayed(this, new ChartUpdateTask(this,
                        year, month, day, hour,
                        minutes, seconds, gender, itemName, assetReq),
                        1000L);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder holder) {
        // A user id of 0 means nobody is logged in, so no request is made. The same id is passed
        // for both of getUserInfo's id arguments.
        int user_id = AppSettings.instance.getUserId();
        if (0 != user_id) {
            WnlApi.getInstance().getUserInfo(user_id, user_id, new LoginResponseHandler(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaziArgsEvent event) {
        yearText = event.year;
        monthText = event.month;
        dayText = event.day;
        hourText = event.hour;
        minuteText = event.minute;
        personName = event.name;
        sex = event.sex;
        // The type selection is cleared and the result panel hidden before the new date is
        // applied, so a chart for the previous data does not stay on screen.
        cgType.clearCheck();//清除分类选择
        llResult.setVisibility(View.GONE);//隐藏盘信息

        if (!TextUtils.isEmpty(yearText)) {
            lunarDate = new Solar(Integer.parseInt(yearText), Integer.parseInt(monthText), Integer.parseInt(dayText), Integer.parseInt(hourText), Integer.parseInt(minuteText), 0);
            tvSelect.setText(lunarDate.toYmdHms());
        }
    }

}

/*
 * Shows a birthday reading for one month and day inside a lazily loaded fragment. initView binds
 * the views and turns the "day" argument into an MM-dd string in date, falling back to today's
 * date. Each time the fragment becomes visible, onVisibleChanged sends that string to the
 * BrithdayPwd service through loadBirthdayPwd, and the reply goes to a BirthdayPwdCallback built
 * on this fragment. The time button opens a TimePickerDialog preset from the stored year, month,
 * day and hour when year is set, or from the current clock otherwise. The picked time is sent back
 * through an ActionDispatcher of kind 20.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.link.foldtextviewlibrary.FoldTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespBrithdayPwd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.WnlApi;
import app.base.LazyFragment;
import app.ui4.TimePickerDialog;
import app.dispatch3.ActionDispatcher;
import net.jalvovia.HttpClient;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;

public class BirthdayPwdFragment extends LazyFragment {
    /**
     * Holds MM-dd once the view is initialised and is sent as-is in the request.
     */
    public String date;//接收传递的日期为0000-00-00格式，此为修改后的变量接收mm-dd
    public boolean autoLoad = true;
    /**
     * Picker mode handed straight to TimePickerDialog; lunar is passed along only when year is
     * set, and false is passed otherwise.
     */
    public int type = 0;
    public boolean lunar;
    /**
     * Last chosen time as decimal strings; once year is non-empty, onClick parses all four, so
     * month, day and hour must then hold numbers too or parseInt throws.
     */
    public String year;
    public String month;
    public String day;
    public String hour;
    public ScrollView scrollContainer;
    public TintTextView birthdayView;

    public TextView titleView;
    public FoldTextView titleInfoView;
    /** Fold state of titleInfoView and its text view, reported when a fold animation ends. */
    public boolean foldExpanded;
    public TextView foldTextView;
    public TextView goodView;
    public TextView badView;
    public TextView aqyView;
    public TextView jqyView;
    public TextView syyView;
    public TextView jkyView;
    public TextView xyszView;
    public TextView srhView;
    public TextView srhHyView;
    public TextView dssView;
    public TextView dssCsView;
    public TextView tlpView;
    public TextView jsyView;
    public TextView jyView;
    public TextView mrView;
    public TextView ladxFView;
    public TextView ladxMView;
    public TintButton timeButton;

    public RespBrithdayPwd response;
    public TextView extraView;
    public ArrayList itemList;

    @Override
    public final int getLayoutId() {
        return R.layout.fra_brithdaypwd;
    }

    @Override
    public final void initView() {

        scrollContainer = (ScrollView) findViewById2(R.id.sv_container);
        birthdayView = (TintTextView) findViewById2(R.id.tvBrithDay);
        titleView = (TextView) findViewById2(R.id.tvtitle);
        titleInfoView = (FoldTextView) findViewById2(R.id.tvtitleinfo);
        goodView = (TextView) findViewById2(R.id.tvyoudian);
        badView = (TextView) findViewById2(R.id.tvquedian);

        aqyView = (TextView) findViewById2(R.id.tvaqy);
        jqyView = (TextView) findViewById2(R.id.tvjqy);
        syyView = (TextView) findViewById2(R.id.tvsyy);
        jkyView = (TextView) findViewById2(R.id.tvjky);
        xyszView = (TextView) findViewById2(R.id.tvxysz);
        srhView = (TextView) findViewById2(R.id.tvsrh);
        srhHyView = (TextView) findViewById2(R.id.tvsrh_hy);
        dssView = (TextView) findViewById2(R.id.tvdss);
        dssCsView = (TextView) findViewById2(R.id.tvdss_cs);
        tlpView = (TextView) findViewById2(R.id.tvtlp);
        jsyView = (TextView) findViewById2(R.id.tvjsy);
        jyView = (TextView) findViewById2(R.id.tvjy);
        mrView = (TextView) findViewById2(R.id.tvmr);
        ladxFView = (TextView) findViewById2(R.id.tvladx_f);
        ladxMView = (TextView) findViewById2(R.id.tvladx_m);

        timeButton = (TintButton) findViewById2(R.id.btnTime);


        Bundle bundle = getArguments();
        if (bundle != null) {
            // Keeps the last two dash-separated parts: "2024-05-09" splits into three and gives
            // "05-09", "05-09" splits into two and stays "05-09", and text with no dash gives one
            // part and leaves date empty.
            String sourceDate = bundle.getString("day");
            if (!TextUtils.isEmpty(sourceDate)) {
                String[] dateParam = sourceDate.split("-");
                if (dateParam != null && dateParam.length > 2) {
                    date = dateParam[1] + "-" + dateParam[2];
                } else if (dateParam != null && dateParam.length > 1) {
                    date = dateParam[0] + "-" + dateParam[1];
                }
            }
        }

        // Reached when there was no argument or it could not be split; on 9 May this yields
        // "05-09", the same shape as the argument path.
        if (TextUtils.isEmpty(date)) {
            Date now = new Date();
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("MM-dd");
            date = sdf.format(now);
        }
        // The fragment itself receives the click in onClick.
        timeButton.setOnClickListener(this);
    }


    @Override
    public final void onVisibleChanged(boolean isVisible) {
        // Refetches with the stored date every time the fragment becomes visible again, not just
        // the first time.
        if (isVisible) {
            loadBirthdayPwd(date);
        }
    }

    public final void loadBirthdayPwd(String date) {
        scheduleMessage("");
        WnlApi.getInstance();
        BirthdayPwdCallback callback = new BirthdayPwdCallback(this);
        // Builds {"serviceid":"BrithdayPwd","dataList":[{"date":"MM-dd"}]}; a JSONException is
        // only printed, and the request is still sent with whatever fields were set.
        JSONObject request = new JSONObject();
        JSONObject param = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "BrithdayPwd");
            // Concatenating with the empty string sends the text "null" for a null argument
            // instead of dropping the field.
            param.put("date", "" + date);
            dataList.put(0, param);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Enqueued asynchronously; the wrappers parse the reply into RespBrithdayPwd before
        // BirthdayPwdCallback sees it.
        HttpClient.getInstance()
                .enqueue(RequestBuilder.build(request, "http://api.calendar-app.example/Sm/BrithdayPwd.action?"),
                new CallbackWrapper(new CallbackWrapper(callback, RespBrithdayPwd.class, 11, false)));
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnTime) {
            // A non-empty year means a time was picked before, so the dialog reopens on that time
            // and calendar mode.
            if (!TextUtils.isEmpty(year)) {
                //设置默认值
                int yr = Integer.parseInt(year);
                int mt = Integer.parseInt(month);
                int day = Integer.parseInt(this.day);
                int hr = Integer.parseInt(hour);

                // The day field is shadowed here by a local, which is why the field is read
                // through this.day.
                TimePickerDialog pickerDialog = new TimePickerDialog(this.activity, yr, mt, day, hr, type, lunar);
                pickerDialog.listener = new ActionDispatcher(20, this);
                pickerDialog.build().show();
            } else {
                Calendar calendar = Calendar.getInstance();
                int yearint = calendar.get(Calendar.YEAR);
                // 加1是返回的月数是从0开始计数的
                int monthint = calendar.get(Calendar.MONTH) + 1;
                int dayint = calendar.get(Calendar.DAY_OF_MONTH);
                int houint = calendar.get(Calendar.HOUR_OF_DAY);
                TimePickerDialog pickerDialog = new TimePickerDialog(this.activity, yearint, monthint, dayint, houint, type, false);
                pickerDialog.listener = new ActionDispatcher(20, this);
                pickerDialog.build().show();
            }
        }

    }


}

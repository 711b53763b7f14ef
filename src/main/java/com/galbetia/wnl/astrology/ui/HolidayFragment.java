package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.wnl.model.resp.RespJieri;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.base.BaseFragment;

/**
 * 首页节日: the home card of coming festivals. The festivals (solar and lunar festivals and the
 * 24 solar terms, from today on) are computed with the lunar calendar library and handed to
 * {@link JieriCallback}, which shows them in {@link #adapter}; {@link #contentLayout} stays hidden
 * until there is something to show.
 */
public class HolidayFragment extends BaseFragment {
    /** How many coming festivals are listed. */
    public static final int COUNT = 12;
    /** How many days ahead are searched at most. */
    public static final int MAX_DAYS = 400;

    public LinearLayout contentLayout;
    public TextView titleText;
    public RecyclerView listView;
    public HomeAdAdapter adapter;

    /** The layout is built in code ({@link #onCreateView}); there is no layout resource. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.inflater = inflater;
        if (viewRef == null || viewRef.get() == null) {
            contentLayout = new LinearLayout(inflater.getContext());
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setVisibility(View.GONE);
            titleText = new TextView(inflater.getContext());
            titleText.setText("节日");
            titleText.setTextSize(16);
            int pad = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
            titleText.setPadding(pad, pad, pad, pad / 2);
            contentLayout.addView(titleText);
            listView = new RecyclerView(inflater.getContext());
            listView.setNestedScrollingEnabled(false);
            contentLayout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewRef = new WeakReference(contentLayout);
            viewRecreated = true;
            initView();
        } else {
            View old = (View) viewRef.get();
            if (old.getParent() instanceof ViewGroup) {
                ((ViewGroup) old.getParent()).removeView(old);
            }
            viewRecreated = false;
        }
        viewCreated = true;
        return (View) viewRef.get();
    }

    @Override
    public void initView() {
        adapter = new HomeAdAdapter(getContext());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        loadFestivals();
    }

    /** Computes the coming festivals from today and shows them. */
    public void loadFestivals() {
        RespJieri resp = new RespJieri();
        resp.setRet(0);
        resp.setData(comingFestivals(resp, Solar.fromDate(new java.util.Date()), COUNT));
        new JieriCallback(this).onSuccess(resp);
    }

    /** The first count festivals on or after today (several on one day come in one row each). */
    public static ArrayList<RespJieri.Jieri> comingFestivals(RespJieri owner, Solar today, int count) {
        ArrayList<RespJieri.Jieri> result = new ArrayList<>();
        Solar day = today;
        for (int offset = 0; offset < MAX_DAYS && result.size() < count; offset++, day = day.next(1)) {
            Lunar lunar = day.getLunar();
            LinkedHashSet<String> names = new LinkedHashSet<>();
            addAll(names, day.getFestivals());
            addAll(names, lunar.getFestivals());
            String jieqi = lunar.getJieQi();
            if (jieqi != null && !jieqi.isEmpty()) {
                names.add(jieqi);
            }
            for (String name : names) {
                if (result.size() >= count) {
                    break;
                }
                RespJieri.Jieri item = owner.new Jieri();
                item.setName(name);
                item.setTimedesc(day.getMonth() + "月" + day.getDay() + "日 星期" + day.getWeekInChinese()
                        + " 农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
                item.setHaveday(offset == 0 ? "今天" : offset + "天");
                result.add(item);
            }
        }
        return result;
    }

    private static void addAll(LinkedHashSet<String> names, List<String> list) {
        if (list != null) {
            for (String s : list) {
                if (s != null && !s.isEmpty()) {
                    names.add(s);
                }
            }
        }
    }
}

/*
 * Two-tab screen for working between a zodiac sign and an age. initView looks up the views, routes
 * their clicks to this fragment, selects the first tab and stores the current date and hour.
 * onClick then switches tabs, changing which input area shows, or opens a picker. Picked values go
 * to DispatchingCallback and CallbackRouter objects built with this fragment, so results come back
 * through code that holds this instance rather than through onClick.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.almanac2.JiriAdapter;
import app.base.LazyFragment;
import app.dispatch2.DispatchingCallback;
import app.ui.callback.CallbackRouter;
import app.ui4.TimePickerDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.galbetia.wnl.R;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import event.LoginHolder;
import compat.ColorCompat;
import picker.PickerDialog;
import theme.ColorUtil;

import java.util.Calendar;

import net.csdn.roundview.RoundTextView;

// 生肖推算年龄 / 年龄推算生肖
@SuppressLint("NewApi")
public class ShengxiaoFragment extends LazyFragment {

    /**
     * First tab: shows the age input area and the alert for working out an age from a sign; drawn
     * in the theme color while active.
     */
    public RoundTextView tabByAge;
    /**
     * Second tab: shows the birth input area and the alert for working out a sign from an age.
     */
    public RoundTextView tabByBirthYear;
    public TextView tvAlert;
    public LinearLayout llAgeInput;
    public ImageView imgShengxiao;
    public TextView tvShengxiao;
    public LinearLayout llBirthInput;
    public WrapRecyclerView rvShengxiao;
    public TextView tvBirthPicker;
    public ImageView imgShengxiao2;
    public TextView tvShengxiao2;

    public String shengxiaoName;
    /**
     * Start value for the birth time picker, together with month, day and hour; initView fills all
     * four from the device clock, with month in the range 1 to 12.
     */
    public int year;
    public int month;
    public int day;
    public int hour;

    /**
     * Adapter for the vertical list, built in initView with this fragment, the activity and the
     * value 3.
     */
    public JiriAdapter shengxiaoAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder event) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_countshengxiao;
    }

    @Override
    public final void initView() {
        tabByAge = (RoundTextView) findViewById2(R.id.tvTime1);
        tabByBirthYear = (RoundTextView) findViewById2(R.id.tvTime2);
        tvAlert = (TextView) findViewById2(R.id.tvAlert);
        llAgeInput = (LinearLayout) findViewById2(R.id.llTime1);
        imgShengxiao = (ImageView) findViewById2(R.id.imgShengxiao);
        tvShengxiao = (TextView) findViewById2(R.id.tvShengxiao);
        llBirthInput = (LinearLayout) findViewById2(R.id.llTime2);
        rvShengxiao = (WrapRecyclerView) findViewById2(R.id.wrvShengxiao);
        tvBirthPicker = (TextView) findViewById2(R.id.tvBirth2);
        imgShengxiao2 = (ImageView) findViewById2(R.id.imgShengxiao2);
        tvShengxiao2 = (TextView) findViewById2(R.id.tvShengxiao2);

        // All four views route to onClick below, which tells them apart by reference.
        tabByAge.setOnClickListener(this);
        tabByBirthYear.setOnClickListener(this);
        imgShengxiao.setOnClickListener(this);
        tvBirthPicker.setOnClickListener(this);

        // Both tabs are first reset to the neutral look and then the first tab is highlighted;
        // onClick uses the same two steps, so only the chosen tab ends up highlighted.
        refreshTabColors();
        tabByAge.setBackgroundColor(ColorUtil.getThemeColor(getActivity(), R.color.theme_color_primary));
        tabByAge.setTextColor(ColorCompat.getColor(getContext(), R.color.white));
        tvAlert.setText("根据您的生肖推算出年龄");

        tvShengxiao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        rvShengxiao.setLayoutManager(layoutManager1);
        shengxiaoAdapter = new JiriAdapter(this, getActivity(), 3);
        rvShengxiao.setAdapter(shengxiaoAdapter);

        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added: January becomes 1.
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        hour = cal.get(Calendar.HOUR_OF_DAY);

        // The starting visibility matches the first tab, the one highlighted above.
        llAgeInput.setVisibility(View.VISIBLE);
        llBirthInput.setVisibility(View.GONE);
    }

    /**
     * Puts both tabs in the unselected look, window background with hint text color; callers
     * recolor the chosen tab afterwards, so this must run before that.
     */
    public final void refreshTabColors() {
        tabByAge.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.windowBackground));
        tabByBirthYear.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.windowBackground));
        tabByAge.setTextColor(ColorCompat.getColor(getContext(), R.color.txthintcolor));
        tabByBirthYear.setTextColor(ColorCompat.getColor(getContext(), R.color.txthintcolor));
    }

    /**
     * Each branch compares the clicked view by identity with a stored field; a view matching none
     * of the four does nothing.
     */
    @Override
    public final void onClick(View v) {
        if (v == tabByAge) {
            llAgeInput.setVisibility(View.VISIBLE);
            llBirthInput.setVisibility(View.GONE);
            refreshTabColors();
            tabByAge.setBackgroundColor(ColorUtil.getThemeColor(getActivity(), R.color.theme_color_primary));
            tabByAge.setTextColor(ColorCompat.getColor(getContext(), R.color.white));
            tvAlert.setText("根据您的生肖推算出年龄");
        } else if (v == tabByBirthYear) {
            llAgeInput.setVisibility(View.GONE);
            llBirthInput.setVisibility(View.VISIBLE);
            // Reset before the highlight; calling it afterwards would wipe the new selection's
            // colors.
            refreshTabColors();
            tabByBirthYear.setBackgroundColor(ColorUtil.getThemeColor(getActivity(), R.color.theme_color_primary));
            tabByBirthYear.setTextColor(ColorCompat.getColor(getContext(), R.color.white));
            tvAlert.setText("根据您的年龄推算出生肖");
        } else if (v == imgShengxiao) {
            // Sign picker: theme-colored header, white title and buttons, and the twelve signs in
            // order from 鼠. The picked item goes to a DispatchingCallback made with code 19 and
            // this fragment.
            PickerDialog dialog = new PickerDialog(activity);
            dialog.headerView.setBackgroundColor(ColorUtil.getThemeColor(activity, R.color.theme_color_primary));
            dialog.cancelView.setTextColor(0xffffffff);
            dialog.okView.setTextColor(0xffffffff);
            dialog.titleView.setText("请选择生肖");
            dialog.titleView.setTextColor(0xffffffff);
            dialog.setup();
            dialog.setItems("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪");
            dialog.onPickedListener = new DispatchingCallback(19, this);
            dialog.wheelLayout.wheelView.setMinimumHeight(50);
            dialog.show();
        } else if (v == tvBirthPicker) {
            // The birth picker starts at the stored year, month, day and hour, with a final
            // argument of 0. Its result goes to a CallbackRouter made with code 18 and this
            // fragment.
            TimePickerDialog dialog = new TimePickerDialog(activity, year, month, day, hour, 0);
            dialog.listener = new CallbackRouter(18, this);
            dialog.create().show();
        }
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

}

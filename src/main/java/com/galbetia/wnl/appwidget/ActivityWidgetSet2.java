package com.galbetia.wnl.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.AppHelpers;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.ThemeColor;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import app.almanac.ItemAdapter;
import app.base.BaseActivity;
import app.base.OnAdapterPositionListener;
import app.ui4.ConfirmDialog;
import app.widget.listeners.SeekBarListener;
import app.widget.listeners.WidgetButtonListener;

import event.ThemeConfig;

import java.util.ArrayList;

import net.csdn.roundview.RoundButton;

/**
 * Style screen of the second day widget (AppWidgetDayProvider2): the size of the day number
 * ({@code width}), the size of the other lines ({@code textSize}) and the colour of the number
 * ({@code accentColor}). Choices are written to the shared "widgetmoduledata" file at once and
 * the day widgets are told to redraw. As on ActivityWidgetSet, only the first colours are free;
 * the others need membership (or the free activation period).
 */
public class ActivityWidgetSet2 extends BaseActivity implements OnAdapterPositionListener {

    public View topView;
    public AppCompatSeekBar widthSeekBar;
    public AppCompatSeekBar textSizeSeekBar;
    public WrapRecyclerView colorRecycler;
    public RoundButton submitButton;
    public RoundButton resetButton;
    public ItemAdapter colorAdapter;
    public ThemeConfig settings = new ThemeConfig();
    /** Shown when a colour that needs membership is picked; "确定" opens the membership page. */
    public static final String MEMBER_NOTICE = "亲，此颜色为会员专享，开通会员后即可使用全部小组件颜色。";

    @Override
    public int getLayoutId() {
        return R.layout.ac_appwidgetset2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.topView = findViewById(R.id.vTop);
        this.widthSeekBar = findViewById(R.id.sbWidth);
        this.textSizeSeekBar = findViewById(R.id.sbTextSize);
        this.colorRecycler = findViewById(R.id.wrvColor);
        this.submitButton = findViewById(R.id.rbSubmit);
        this.resetButton = findViewById(R.id.rbReset);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.colorRecycler.setLayoutManager(layoutManager);
        this.colorAdapter = new ItemAdapter(this, 4);
        this.colorAdapter.setOnItemListener(this);
        this.colorRecycler.setAdapter(this.colorAdapter);

        this.settings = AppDataStore.getWidgetConfig(this);
        // Saved values are shown before the listeners are attached, so loading does not save.
        this.widthSeekBar.setProgress(this.settings.width);
        this.textSizeSeekBar.setProgress(this.settings.textSize);

        ArrayList colors = new ArrayList();
        // The third argument is the price: 0 is free, anything else needs membership.
        colors.add(new ThemeColor("朱砂", "#d04040", 0));
        colors.add(new ThemeColor("纯黑", "#000000", 0));
        colors.add(new ThemeColor("纯白", "#FFFFFF", 0));
        colors.add(new ThemeColor("竹青", "#19b563", 1));
        colors.add(new ThemeColor("莓紫", "#7d6fc2", 1));
        colors.add(new ThemeColor("酡粉", "#ff94c6", 1));
        colors.add(new ThemeColor("酞蓝", "#4e6fcb", 1));
        colors.add(new ThemeColor("金色", "#c37e00", 1));
        this.colorAdapter.setItems(colors);

        this.widthSeekBar.setOnSeekBarChangeListener(new SeekBarListener(0, this));
        this.textSizeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(1, this));
        this.topView.setOnClickListener(new WidgetButtonListener(this, 0));
        this.resetButton.setOnClickListener(new WidgetButtonListener(this, 1));
        this.submitButton.setOnClickListener(new WidgetButtonListener(this, 2));
    }

    @Override
    public void onPositionBound(RecyclerView recyclerView, int position) {
        ThemeColor color = (ThemeColor) this.colorAdapter.items.get(position);
        // Paid colours stay behind the membership gate: the notice offers the membership page.
        if (!TimeAndVipUtil.isFreeActivation() && color.getPrice() != 0) {
            ConfirmDialog dialog = new ConfirmDialog(this, MEMBER_NOTICE, "");
            dialog.listener = new MultiActionHandler(10, this);
            dialog.build().show();
            return;
        }
        this.settings.accentColor = color.getColor();
        AppDataStore.writeFile(this, AppHelpers.toJson(this.settings), "widgetmoduledata");
        refreshAllWidgets();
    }

    /** Tells the placed day widgets to redraw with the saved settings. */
    public final void refreshAllWidgets() {
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        sendRefresh(manager, AppWidgetDayProvider2.class, AppWidgetDayProvider2.ACTION_REFRESH);
        sendRefresh(manager, AppWidgetDayProvider.class, AppWidgetDayProvider.ACTION_REFRESH);
    }

    private void sendRefresh(AppWidgetManager manager, Class<?> provider, String action) {
        int[] ids = manager.getAppWidgetIds(new ComponentName(this, provider));
        if (ids != null && ids.length > 0) {
            Intent intent = new Intent(this, provider);
            intent.setAction(action);
            sendBroadcast(intent);
        }
    }
}

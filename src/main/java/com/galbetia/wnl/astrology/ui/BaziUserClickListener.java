/*
 * Handles clicks on a FraBaziUser screen, using one listener class for several controls; the
 * integer action code given at construction picks the behaviour. Codes 0 and 1 hand name or time
 * sorting to the fragment, 2 to 4 open AcMyDetail, 5 filters records by name, 6 finishes the host
 * activity, 7 opens a normal page, and any other code re-sorts with the fragment's date
 * comparator. The listener reads and replaces the fragment's allRecords, sortedRecords, adapter
 * and views directly, so those must be set up before the first click.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.almanac.util.AdNavigator;

import java.util.ArrayList;
import java.util.Collections;

import theme.ColorUtil;
import app.work.migration.ToastUtil;

/**
 * 点击事件监听器（整合点击逻辑）
 */
public final class BaziUserClickListener implements View.OnClickListener {

    /**
     * Fixed per listener instance; each view gets its own listener with the code that selects its
     * branch in onClick.
     */
    public final int action;
    public final FraBaziUser owner;

    public BaziUserClickListener(FraBaziUser fraBaziUser, int i) {
        action = i;
        owner =  fraBaziUser;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // 按姓名排序
                owner.showSortedByName(owner.sortedRecords);

                break;
            case 1:
                // 按时间排序
                owner.showSortedByTime(owner.sortedRecords);
                break;
            case 2:
                Intent intent = new Intent(owner.activity, AcMyDetail.class);
                owner.activity.startActivity(intent);
                break;
            case 3:
                Intent detailIntent = new Intent(owner.activity, AcMyDetail.class);
                owner.activity.startActivity(detailIntent);
                break;
            case 4:
                Intent intent3 = new Intent(owner.activity, AcMyDetail.class);
                owner.activity.startActivity(intent3);
                break;
            case 5:
                //查询按钮
                String name = owner.etSearch.getText().toString();
                // A missing or empty full list ends the search with a hint before any
                // reassignment, so sortedRecords and the adapter keep what they showed.
                if (owner.allRecords == null || owner.allRecords.isEmpty()) {
                    ToastUtil.show("暂无测算记录，请先点击新增");
                    return;
                }

                if (TextUtils.isEmpty(name)) {
                    // An empty query resets the shown list to every record and redraws it, undoing
                    // an earlier filter.
                    owner.sortedRecords = owner.allRecords;
                    ToastUtil.show("请输入查询姓名");
                    owner.adapter.setItems(owner.sortedRecords);
                    return;
                }

                ArrayList<RespSmRecode.SmRecode> results = new ArrayList<>();
                for (RespSmRecode.SmRecode record : (ArrayList<RespSmRecode.SmRecode>) owner.allRecords) {
                    // Substring match: the query "a" keeps every record whose name contains "a".
                    // Records with an empty or null name are skipped rather than matched.
                    if (!TextUtils.isEmpty(record.getName()) && record.getName().contains(name)) {
                        results.add(record);
                    }
                }

                if (!results.isEmpty()) {
                    owner.sortedRecords = results;
                    owner.adapter.setItems(owner.sortedRecords);
                } else {
                    owner.sortedRecords = owner.allRecords;
                    ToastUtil.show("未查询到：" + name);
                    owner.adapter.setItems(owner.sortedRecords);
                }
                break;
            case 6:
                owner.getActivity().finish();
                break;

            case 7:
                AdNavigator.openNormalPage(owner.activity,"八字排盘");

                break;

            default:
                // 恢复默认排序
                ArrayList sorted = owner.sortedRecords;
                owner.sideBar.setVisibility(View.GONE);
                owner.resetSortTextColors();
                owner.tvSortDefault.setTextColor(ColorUtil.getColor(owner.activity, R.color.theme_color_primary));
                owner.tvSortDefault.setTypeface(null, Typeface.BOLD);

                // A null or empty list skips the sort, but the sidebar is still hidden and the
                // default sort label still highlighted. The adapter is refreshed only when it
                // exists.
                if (sorted != null && !sorted.isEmpty()) {
                    Collections.sort(sorted, owner.dateFormatHolder);
                    if (owner.adapter != null) {
                        owner.adapter.setItems(sorted);
                        owner.recyclerView.scrollToPosition(0);
                    }
                }

                break;
        }
    }
}

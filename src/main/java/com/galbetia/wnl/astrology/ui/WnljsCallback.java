/*
 * Turns a day-reading response into one inflated row per entry, appended to the given container,
 * for the home fragment held by the dispatch task. Success and error both call endRequest on the
 * fragment first. Success then goes on only if the page is active, bazi2Layout and the container
 * exist, and the activity is alive and not finishing. Entries whose name has fewer than three "-"
 * parts produce no row, and the title view gets a click dispatcher after the loop.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.almanac.ClickDispatcher;
import callback.ResultCallback;
import error.ErrorInfo;
import util.future.DispatchTask;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespWnljs;

import java.util.ArrayList;

public final class WnljsCallback implements ResultCallback {
    public final LinearLayout container;
    public final DispatchTask fragment;
    public final TextView titleView;

    public WnljsCallback(DispatchTask fragment, LinearLayout container, TextView titleView) {
        this.fragment = fragment;
        this.container = container;
        this.titleView = titleView;
    }

    @Override
    public final void onSuccess(Object result) {
        ((WnlHomeFragment) this.fragment.target).endRequest();
        if (!((WnlHomeFragment) this.fragment.target).isPageActive() || ((WnlHomeFragment) this.fragment.target).bazi2Layout == null || this.container == null || ((WnlHomeFragment) this.fragment.target).getActivity() == null || ((WnlHomeFragment) this.fragment.target).getActivity().isFinishing()) {
            return;
        }
        RespWnljs resp = (RespWnljs) result;
        // The fragment's dayCells are replaced only by a non-empty list. An empty list keeps the
        // earlier cells and adds no rows.
        if (resp.getDataList() != null && resp.getDataList().size() > 0) {
            ((WnlHomeFragment) this.fragment.target).dayCells = resp.getDataList();
            if (((WnlHomeFragment) this.fragment.target).dayCells != null && ((WnlHomeFragment) this.fragment.target).dayCells.size() > 0) {
                for (RespWnljs.Wnljs item : (ArrayList<RespWnljs.Wnljs>) ((WnlHomeFragment) this.fragment.target).dayCells) {
                    String[] date = item.getName().split("-");
                    // The third part of the name is the label. For example, a name "a-b-c" shows
                    // "c" after the fixed prefix, while "a-b" is skipped.
                    if (date != null && date.length > 2) {
                        WnlHomeFragment baziFragment = (WnlHomeFragment) this.fragment.target;
                        // The row is inflated with bazi2Layout as the parent for its layout
                        // parameters but is not attached there; addView below puts it into the
                        // container.
                        View itemView = baziFragment.inflater.inflate(R.layout.view_shuji, baziFragment.bazi2Layout, false);
                        TextView condition = itemView.findViewById(R.id.condition);
                        TextView tv_content = itemView.findViewById(R.id.tvContent);
                        condition.setText("今日十神：" + date[2]);
                        // The annotation is trimmed and indented by four spaces, and a line break
                        // plus indent is inserted before each "吉象" and "凶象", which splits the text
                        // into paragraphs.
                        tv_content.setText("    " + item.getAnnotation().trim().replace("吉象", "\n    吉象").replace("凶象", "\n    凶象"));
                        // Rows are appended and never cleared here, so a second successful
                        // response adds another set of rows below the first.
                        this.container.addView(itemView);
                    }
                }
                // Set whenever the cell list is non-empty, even if no entry produced a row.
                this.titleView.setOnClickListener(new ClickDispatcher(16, this));
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        ((WnlHomeFragment) this.fragment.target).endRequest();
    }
}

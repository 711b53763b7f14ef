/*
 * Handles clicks on the habit list screen, chosen by kind: 0 adds a habit, 1 opens the habit
 * check-in page and any other value opens the habit edit activity. Adding is open without limit to
 * users with free activation; others are capped at five habits and are sent to the member page at
 * the limit. Each add dialog reports back through a dispatcher built with this listener.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import app.almanac.IndexedDispatcher;
import app.dispatch3.MultiCallback;
import app.ui4.AddHabitDialog;
import app.work.migration.ToastUtil;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;

public final class AddFriendClickListener implements View.OnClickListener {
    public final int kind;
    public final HabitListFragment fragment;

    public AddFriendClickListener(HabitListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                if (TimeAndVipUtil.isFreeActivation()) {
                    AddHabitDialog dialog = new AddHabitDialog(fragment.activity, null);
                    dialog.listener = new IndexedDispatcher(21, this);
                    dialog.build().show();
                } else {
                    // The count comes from the list adapter: with 4 habits a fifth can still be
                    // added, while with 5 or more the toast shows and the member page opens
                    // instead of the dialog.
                    if (this.fragment.adapter.countItems() >= 5) {
                        HabitListFragment fraActivity = this.fragment;
                        ToastUtil.show("非会员最多只能添加5条，请开通会员");
                        AdNavigator.openNormalPage(fraActivity.activity, "我的会员");
                    } else {
                        AddHabitDialog dialog = new AddHabitDialog(fragment.activity, null);
                        dialog.listener = new MultiCallback(22, this);
                        dialog.build().show();
                    }
                }

                break;
            case 1:
                HabitListFragment activity = this.fragment;
                AdNavigator.openNormalPage(activity.activity, "习惯打卡");
                break;
            default:
                activity = this.fragment;
                activity.openActivity(AcHabitEdit.class);
                break;
        }
    }
}

package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.GridView;

import app.almanac.ActionDispatcher;
import app.ui.callback.CallbackRouter;
import app.ui4.AddTodoDialog;
import com.galbetia.almanac.util.AppUtils;
import app.calendar.CalendarUtils;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final TodoFragment owner;

    public ActionClickListener(TodoFragment actionFragment, int action) {
        this.action = action;
        owner = actionFragment;
    }

    @Override
    public final void onClick(View view) {
        TodoFragment owner = this.owner;
        switch (this.action) {
            case 0: {

                // The dialog starts from the owner's todayDate as it stands at click time.
                AddTodoDialog addTodoDialog = new AddTodoDialog(owner.activity, owner.todayDate, null);
                addTodoDialog.listener = new CallbackRouter(28, this);
                addTodoDialog.build().show();

                return;
            }
            case 1: {

                int firstDayOfWeek = CalendarUtils.firstDayOfWeek;
                // centerPosition is reset before the binds below because they derive their pages
                // from it, giving 497, 498 and 499.
                owner.centerPosition = 498;

                owner.todayDate = AppUtils.getToday();
                owner.btnToday.setVisibility(View.GONE);

                // Assumes the pager holds its previous, current and next month grids as children
                // 0, 1 and 2, in that order.
                GridView prevMonth = (GridView) owner.monthPager.getChildAt(0);
                GridView currentMonth = (GridView) owner.monthPager.getChildAt(1);
                GridView nextMonth = (GridView) owner.monthPager.getChildAt(2);

                owner.bindMonthGrid(prevMonth, owner.centerPosition - 1, 1);
                owner.bindMonthGrid(currentMonth, owner.centerPosition, -7);
                owner.bindMonthGrid(nextMonth, owner.centerPosition + 1, 1);

                return;
            }
            default: {
                AddTodoDialog addTodoDialog = new AddTodoDialog(owner.activity, owner.todayDate, null);
                addTodoDialog.listener = new ActionDispatcher(29, this);
                addTodoDialog.build().show();
                return;
            }
        }
    }
}

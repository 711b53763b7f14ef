package com.galbetia.wnl.astrology.ui;

import android.content.DialogInterface;

import app.api.WnlApi;
import app.countdown.CountdownItem;
import app.countdown.TodoItem;
import app.misc.ActionDispatcher;
import app.misc.TaggedDispatcher;
import app.ui.callback.CallbackRouter;
import org.greenrobot.eventbus.EventBus;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.model.resp.RespSmRecode;
import event.TodoChangedEvent;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final Object payload;
    public final Object target;
    public final int kind;

    public DialogClickListener2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                AcHabitEdit ac = (AcHabitEdit) ((ComplexColorHolder) target).owner;
                ac.habitDao.deleteHabit((CountdownItem) payload);
                // Reloading right after the delete keeps the edit screen in step with the DAO
                // contents.
                ac.loadHabits();
                break;
            }
            case 1: {
                SmRecodeViewHolder holder = (SmRecodeViewHolder) target;
                FraBaziUser fragment = holder.adapter.userFragment;
                RespSmRecode.SmRecode recode = (RespSmRecode.SmRecode) payload;

                String id = recode.getId();
                fragment.scheduleMessage("");
                WnlApi api = WnlApi.getInstance();
                int userId = fragment.userId;
                api.deleteSmRecord(userId, new CallbackRouter(17, fragment), id);
                // The dialog is cancelled as soon as the request is sent; the outcome is handled
                // by the CallbackRouter built on the fragment.
                dialog.cancel();
                break;
            }
            case 2: {
                ComplexColorHolder listener = (ComplexColorHolder) target;
                EventBean bean = (EventBean) payload;

                int id = bean.getId();
                EventListFragment fragment = (EventListFragment) listener.owner;
                WnlApi api = WnlApi.getInstance();
                // The dialog is passed to the callback together with the fragment and is not
                // closed in this method.
                ActionDispatcher callback = new ActionDispatcher(8, fragment, dialog);

                api.deleteEvent(id, callback);
                break;
            }
            case 3: {
                HabitListFragment fragment = (HabitListFragment) ((ComplexColorHolder) target).owner;
                fragment.habitDao.deleteHabit((CountdownItem) payload);
                fragment.loadHabits();
                break;
            }
            case 4: {
                ComplexColorHolder v = (ComplexColorHolder) target;
                EventBean bean = (EventBean) payload;

                FraEventList fragment = (FraEventList) v.owner;
                int id = bean.getId();
                WnlApi api = WnlApi.getInstance();
                TaggedDispatcher callback = new TaggedDispatcher(fragment, dialog, 8, false);

                api.deleteEvent(id, callback);
                break;
            }
            default: {
                TodoFragment fragment = (TodoFragment) ((ComplexColorHolder) target).owner;
                TodoItem todo = (TodoItem) payload;

                fragment.todoDao.delete(todo);
                EventBus.getDefault().post(new TodoChangedEvent());
                fragment.loadTodos(fragment.todayDate);
                break;
            }
        }

    }
}

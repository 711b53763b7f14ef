package com.galbetia.wnl.astrology.ui;

import app.callback2.ResultCallback;
import app.misc.TaskHolder;
import app.work.migration.ToastUtil;

/**
 * Hears the end of the save stream started by AcFamilyAdd (kind 24: spouse or child added, 25:
 * parent added, 26: brother or sister added). On success the add screen reports the saved member
 * back and closes; a failure is shown as a toast and the screen stays open. Nothing happens when
 * the screen is already gone.
 */
public class SpouseSaveHandler implements ResultCallback<Object> {

    public final int kind;
    public final TaskHolder presenter;

    public SpouseSaveHandler(int kind, TaskHolder presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        AcFamilyAdd activity = (AcFamilyAdd) presenter.extra;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (result instanceof Throwable) {
            ToastUtil.show(kind == 25 ? "添加父母失败" : kind == 26 ? "添加兄弟姐妹失败" : "保存失败");
            return;
        }
        activity.onFamilySaved();
    }
}

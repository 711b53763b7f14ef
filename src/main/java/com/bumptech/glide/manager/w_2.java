package com.bumptech.glide.manager;

import app.callback2.ResultCallback;
import app.misc.CallbackWrapper;
import app.work.migration.ToastUtil;

import com.galbetia.wnl.astrology.ui.FamilyTreeFragment;
import com.galbetia.wnl.core.family.model.FamilyBean;

/**
 * A value with a flag, used in two places: as a stem definition of the career analysis
 * ({@link #d} the stem, {@link #c} whether it is strong), and as the observer of the first family
 * member saved by the family tree ({@link #b} the tree presenter, {@link #d} the member,
 * {@link #c} whether the tree goes back to its start position). As observer it draws the tree
 * around the saved member, or shows why saving failed.
 */
public final class w_2 implements ResultCallback<Object> {

    public final Object b;
    public final Object d;
    public final boolean c;

    public w_2(Object b, Object d, boolean c) {
        this.b = b;
        this.d = d;
        this.c = c;
    }

    @Override
    public void onResult(Object result) {
        FamilyTreeFragment fragment = (FamilyTreeFragment) ((CallbackWrapper) b).fragment;
        if (fragment == null) {
            return;
        }
        if (result instanceof Throwable) {
            ToastUtil.show("家谱保存失败");
            return;
        }
        fragment.renderFamily((FamilyBean) d, c);
    }
}

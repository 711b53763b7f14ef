package com.bumptech.glide.manager;

import app.callback2.ResultCallback;
import app.misc.CallbackWrapper;
import app.work.migration.ToastUtil;

import com.galbetia.wnl.astrology.ui.FamilyTreeFragment;
import com.galbetia.wnl.core.family.model.FamilyBean;

/**
 * A value with a flag, used in two places: as a stem definition of the career analysis
 * ({@link #value} the stem, {@link #flag} whether it is strong), and as the observer of the first family
 * member saved by the family tree ({@link #owner} the tree presenter, {@link #value} the member,
 * {@link #flag} whether the tree goes back to its start position). As observer it draws the tree
 * around the saved member, or shows why saving failed.
 */
public final class FlaggedValue implements ResultCallback<Object> {

    public final Object owner;
    public final Object value;
    public final boolean flag;

    public FlaggedValue(Object owner, Object value, boolean flag) {
        this.owner = owner;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void onResult(Object result) {
        FamilyTreeFragment fragment = (FamilyTreeFragment) ((CallbackWrapper) owner).fragment;
        if (fragment == null) {
            return;
        }
        if (result instanceof Throwable) {
            ToastUtil.show("家谱保存失败");
            return;
        }
        fragment.renderFamily((FamilyBean) value, flag);
    }
}

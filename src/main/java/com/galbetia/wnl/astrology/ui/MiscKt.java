package com.galbetia.wnl.astrology.ui;

import java.util.List;

/** Small list helpers. */
public final class MiscKt {
    private MiscKt() {
    }

    /** Adds a, b and c to list, in this order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void addThree(List list, Object a, Object b, Object c) {
        list.add(a);
        list.add(b);
        list.add(c);
    }
}

package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 佛历: the Buddhist calendar page ({@link HomeCalendarFragment}, Buddhist days and festivals) as
 * a page of its own or as a tab. As a page ({@link #showStatusBar} true, the default) its content
 * starts below the translucent status bar; as a tab inside another page it starts at the top.
 */
public class BuddhistCalendarFragment extends HomeCalendarFragment {
    /** True when the page is shown on its own and must leave room for the status bar. */
    public boolean showStatusBar = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        StatusBarSpace.apply(view, showStatusBar);
        return view;
    }
}

package com.galbetia.almanac.util;

import com.galbetia.wnl.astrology.ui.AcNormalFragment;

import app.base.BaseFragment;

import java.util.ArrayList;

/**
 * Mutable holder with no logic. Fields stay null or 0 until assigned: the activity whose container
 * shows the pages, the container's view id, the pages added so far and the page now shown.
 */
public final class PageState {
    public AcNormalFragment activity;
    public BaseFragment current;
    public ArrayList fragments;
    public int containerId;
}

package com.galbetia.almanac.util;

import com.galbetia.wnl.astrology.ui.AcNormalFragment;

import app.base.BaseFragment;

import java.util.ArrayList;

/**
 * Mutable holder with no logic. Fields stay null or 0 until assigned.
 */
public final class PageState {
    public AcNormalFragment fragment;
    public BaseFragment detail;
    public ArrayList items;
    public int position;
}

/*
 * Orders palaces by the first value of their decadal range, lowest first. A palace with a null or
 * empty range compares equal to any other.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.IztroAll;

import java.util.Comparator;

public final class PalaceDecadalComparator implements Comparator<IztroAll.AstrolabeBean.PalacesBean> {
    public PalaceDecadalComparator() {
    }

    @Override
    public final int compare(IztroAll.AstrolabeBean.PalacesBean left, IztroAll.AstrolabeBean.PalacesBean right) {
        int result = 0;
        if (left.getDecadal().getRange() != null && left.getDecadal().getRange().size() > 0 && right.getDecadal().getRange() != null && right.getDecadal().getRange().size() > 0) {
            // With ranges starting at 2 and 12, Integer.compare gives a negative value, so the
            // palace starting at 2 sorts first.
            result = Integer.compare(left.getDecadal().getRange().get(0).intValue(), right.getDecadal().getRange().get(0).intValue());
        }
        return result;
    }
}

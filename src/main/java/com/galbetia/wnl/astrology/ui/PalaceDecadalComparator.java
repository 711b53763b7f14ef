package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.IztroAll;

import java.util.Comparator;

public final class PalaceDecadalComparator implements Comparator<IztroAll.AstrolabeBean.PalacesBean> {
    public PalaceDecadalComparator() {
    }

    @Override
    public final int compare(IztroAll.AstrolabeBean.PalacesBean palacesBean, IztroAll.AstrolabeBean.PalacesBean palacesBean2) {
        int i = 0;
        if (palacesBean.getDecadal().getRange() != null && palacesBean.getDecadal().getRange().size() > 0 && palacesBean2.getDecadal().getRange() != null && palacesBean2.getDecadal().getRange().size() > 0) {
            i = Integer.compare(palacesBean.getDecadal().getRange().get(0).intValue(), palacesBean2.getDecadal().getRange().get(0).intValue());
        }
        return i;
    }
}

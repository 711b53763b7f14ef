/*
 * Orders ad messages ascending by selectPos; positions 3 and 5 give minus 2, so the 3 sorts first.
 */
package com.galbetia.almanac.util;

import com.galbetia.wnl.model.resp.RespAd;

import java.util.Comparator;

public final class AdSelectPosComparator implements Comparator<RespAd.AdMsg> {
    @Override
    public int compare(RespAd.AdMsg first, RespAd.AdMsg second) {
        return first.getSelectPos() - second.getSelectPos();
    }
}

/*
 * Checks that each of two ad comparators sorts four ads by ascending select position and keeps ads
 * with equal positions in their input order.
 */
package com.galbetia.almanac.util;

import static org.junit.Assert.assertEquals;

import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

/** Ad slot ordering (CacheUtil): ascending select position, equal positions keep their order. */
public class AdSelectPosComparatorTest {

    private static void check(Comparator<RespAd.AdMsg> comparator) {
        RespAd resp = new RespAd();
        RespAd.AdMsg[] ads = new RespAd.AdMsg[4];
        int[] pos = {2, 0, 2, 1};
        for (int i = 0; i < ads.length; i++) {
            // AdMsg is an inner class, so each instance needs an enclosing RespAd.
            ads[i] = resp.new AdMsg();
            ads[i].setSelectPos(pos[i]);
        }
        List<RespAd.AdMsg> list = new ArrayList<>(Arrays.asList(ads));
        Collections.sort(list, comparator);
        // Positions 2,0,2,1 sort to ads[1], ads[3], then ads[0] before ads[2]; Collections.sort is
        // stable, so the two ads at 2 keep this order only if the comparator returns 0 for them.
        assertEquals(Arrays.asList(ads[1], ads[3], ads[0], ads[2]), list);
    }

    @Test
    public void bothComparatorsSortBySelectPos() {
        check(new AdSelectPosComparator());
        check(new AdSelectPosOrderComparator());
    }
}

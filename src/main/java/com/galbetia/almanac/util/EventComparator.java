/*
 * Orders EventBean items for sorting, with the key picked by mode: 0 uses the edate text read as
 * year-month-day, 1 uses the text of the creation time, and 2 or any other value uses the absolute
 * count. With ascending 0 the smaller key comes first; any other value reverses the order.
 */
package com.galbetia.almanac.util;

import android.text.TextUtils;

import com.nlf.calendar.Solar;
import com.galbetia.wnl.model.resp.EventBean;

import java.util.Comparator;

public final class EventComparator implements Comparator {

    public final int mode;
    public final int ascending;

    public EventComparator(int ascending, int mode) {
        this.mode = mode;
        this.ascending = ascending;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (mode) {
            case 0:
                return compare11(o1, o2);
            case 1:
                return compare12(o1, o2);
            case 2:
            default:
                return compare13(o1, o2);
        }
    }

    private int compare11(Object o1, Object o2) {
        EventBean item1 = (EventBean) o1;
        EventBean item2 = (EventBean) o2;
        // Both dates start as today's date, so a missing or malformed edate on an item leaves that
        // item at today's date.
        Solar now = new Solar();
        Solar date1 = Solar.fromYmd(now.getYear(), now.getMonth(), now.getDay());
        Solar date2 = date1;
        String edate1 = item1.getEdate();
        String edate2 = item2.getEdate();
        if (!TextUtils.isEmpty(edate1)) {
            // Only the first three dash-separated parts are read, so a value like "y-m-d-x" still
            // parses; a non-numeric part makes parseInt throw NumberFormatException.
            String[] firstDate = edate1.split("-");
            if (firstDate != null && firstDate.length > 2) {
                date1 = Solar.fromYmd(Integer.parseInt(firstDate[0]), Integer.parseInt(firstDate[1]), Integer.parseInt(firstDate[2]));
            }
        }
        if (!TextUtils.isEmpty(edate2)) {
            String[] secondDate = edate2.split("-");
            if (secondDate != null && secondDate.length > 2) {
                date2 = Solar.fromYmd(Integer.parseInt(secondDate[0]), Integer.parseInt(secondDate[1]), Integer.parseInt(secondDate[2]));
            }
        }

        // Equal dates give 0, so the order stays consistent for Collections.sort.
        if (!date1.isBefore(date2) && !date2.isBefore(date1)) return 0;
        // When the dates differ, ascending 0 returns -1 if date1 is earlier; any other value
        // returns -1 if date1 is later, so the newest events come first.
        boolean b = ascending == 0 ? date1.isBefore(date2) : !date1.isBefore(date2);
        return b ? -1 : 1;
    }

    private int compare12(Object o1, Object o2) {
        EventBean item1 = (EventBean) o1;
        EventBean item2 = (EventBean) o2;
        // Compares the toString text character by character, so the order follows the text rather
        // than a number; e.g. "9" sorts after "10" with ascending 0.
        return ascending == 0 ? item1.getCreatetime().toString().compareTo(item2.getCreatetime().toString()) : item2.getCreatetime().toString().compareTo(item1.getCreatetime().toString());
    }

    private int compare13(Object o1, Object o2) {
        EventBean t = (EventBean) o1;
        EventBean t1 = (EventBean) o2;

        // Compares absolute values. With ascending 0, counts -5 and 3 give 1, so 3 sorts first.
        // Equal magnitudes give 0, so the order stays consistent for Collections.sort.
        if (Math.abs(t.getCount()) == Math.abs(t1.getCount())) return 0;
        // For other ascending values the smaller magnitude gets 1, so counts 3 and -5 return 1 and
        // -5 sorts first.
        boolean b = ascending == 0 ? Math.abs(t.getCount()) > Math.abs(t1.getCount()) : Math.abs(t.getCount()) <= Math.abs(t1.getCount());
        return b ? 1 : -1;
    }
}

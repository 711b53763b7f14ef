package com.galbetia.almanac.util;

import static org.junit.Assert.assertEquals;

import com.galbetia.wnl.model.resp.EventBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Reminder list ordering (DateUtils.getEdateSort / getCreatetimeSort / getCountSort). */
public class EventComparatorTest {

    private static EventBean event(String edate, String createtime, int count) {
        EventBean e = new EventBean();
        e.setEdate(edate);
        e.setCreatetime(createtime);
        e.setCount(count);
        return e;
    }

    private static List<EventBean> sorted(int ascending, int mode, EventBean... events) {
        List<EventBean> list = new ArrayList<>(Arrays.asList(events));
        Collections.sort(list, new EventComparator(ascending, mode));
        return list;
    }

    /** Mode 0 compares edate as a date (2024-10-1 after 2024-9-30), ascending 0 = earliest first. */
    @Test
    public void byEdate() {
        EventBean oct = event("2024-10-1", "", 0);
        EventBean sep = event("2024-9-30", "", 0);
        EventBean old = event("2023-12-31", "", 0);
        assertEquals(Arrays.asList(old, sep, oct), sorted(0, 0, oct, old, sep));
        assertEquals(Arrays.asList(oct, sep, old), sorted(1, 0, sep, old, oct));
        // an event without a date stands at today's date, after these
        EventBean undated = event("", "", 0);
        assertEquals(Arrays.asList(old, sep, oct, undated), sorted(0, 0, undated, oct, old, sep));
    }

    /** Mode 1 compares createtime text; ascending 1 reverses it. */
    @Test
    public void byCreatetime() {
        EventBean a = event("", "2024-01-02 10:00", 0);
        EventBean b = event("", "2024-03-01 09:00", 0);
        assertEquals(Arrays.asList(a, b), sorted(0, 1, b, a));
        assertEquals(Arrays.asList(b, a), sorted(1, 1, a, b));
    }

    /** Mode 2 orders by days left ignoring sign (past events have negative counts). */
    @Test
    public void byCountMagnitude() {
        EventBean past = event("", "", -5);
        EventBean soon = event("", "", 3);
        EventBean far = event("", "", 40);
        assertEquals(Arrays.asList(soon, past, far), sorted(0, 2, far, past, soon));
        assertEquals(Arrays.asList(far, past, soon), sorted(1, 2, soon, far, past));
    }

    /** Equal dates and equal day counts compare as 0, as Collections.sort's contract needs. */
    @Test
    public void tiesCompareAsZero() {
        EventBean a = event("2024-9-30", "", -5);
        EventBean b = event("2024-9-30", "", 5);
        assertEquals(0, new EventComparator(0, 0).compare(a, b));
        assertEquals(0, new EventComparator(1, 0).compare(b, a));
        assertEquals(0, new EventComparator(0, 2).compare(a, b));
        assertEquals(0, new EventComparator(1, 2).compare(b, a));
    }
}

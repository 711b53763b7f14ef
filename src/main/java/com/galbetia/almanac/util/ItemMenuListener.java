package com.galbetia.almanac.util;

/**
 * The birth data of a chart whose birthplace is being picked: when {@link AreaPickCallback}
 * receives the place, it posts these fields with the place's coordinates as a BaziArgsEvent.
 */
public class ItemMenuListener {
    /** 1 for male, anything else female. */
    public int sex = 1;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public String name = "";
    /** "1" when the chart is a single person's reading (单福), else "0". */
    public String danfu = "0";
}

/*
 * A single string identifier constant for the bar, in an abstract holder.
 */
package app.resources;

public abstract class BarStringIds {
    public static final int bar_string_placeholder = 2131886154;
}

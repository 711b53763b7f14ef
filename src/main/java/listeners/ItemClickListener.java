package listeners;

/**
 * Look of the month widget, taken from the widget's saved configuration: colour strings
 * ("#RRGGBB") for the background and text, resolved colour ints for the day kinds, and sizes.
 * padding is also used as the day-number text size and cornerRadius as the lunar text size.
 */
public class ItemClickListener {
    public int margin;
    public String backgroundColor;
    public String textColor;
    public int padding;
    public int cornerRadius;
    public boolean showShadow;
    public boolean showBorder;
    public int weekColor;
    public int workColor;
    public int restColor;
    public int eventColor;
    public int jieqiColor;
    public int festivalColor;
    public int zhaiColor;
}

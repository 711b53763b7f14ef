package androidx.coordinatorlayout.widget;

import android.util.Size;

import com.galbetia.wnl.model.resp.EventBean;

import java.util.Comparator;
import java.util.Map;

import app.countdown.CountdownItem;
import app.countdown.TodoItem;

/**
 * The app's sort orders, told apart by the kind given to the constructor:
 * <ul>
 * <li>3, 5, 6: habits, by the start of their sign-in window ("HH:mm"), then by id;</li>
 * <li>4, 7: to-dos, open ones first, then higher priority, then earlier start;</li>
 * <li>9: camera sizes, by area (the smallest first);</li>
 * <li>10: events, by note type, then by the days left until the event;</li>
 * <li>11, 12: map entries with a numeric value, the largest value first.</li>
 * </ul>
 */
public final class ListComparator implements Comparator<Object> {

    public final int kind;

    public ListComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 3:
            case 5:
            case 6: {
                CountdownItem x = (CountdownItem) a;
                CountdownItem y = (CountdownItem) b;
                int c = nullSafe(x.getSignStartTime()).compareTo(nullSafe(y.getSignStartTime()));
                return c != 0 ? c : Integer.compare(x.getId(), y.getId());
            }
            case 4:
            case 7: {
                TodoItem x = (TodoItem) a;
                TodoItem y = (TodoItem) b;
                if (x.isshow != y.isshow) {
                    return Integer.compare(y.isshow, x.isshow);
                }
                if (x.priority != y.priority) {
                    return Integer.compare(y.priority, x.priority);
                }
                return nullSafe(x.startTime).compareTo(nullSafe(y.startTime));
            }
            case 9: {
                Size x = (Size) a;
                Size y = (Size) b;
                return Long.compare((long) x.getWidth() * x.getHeight(), (long) y.getWidth() * y.getHeight());
            }
            case 10: {
                EventBean x = (EventBean) a;
                EventBean y = (EventBean) b;
                int c = Integer.compare(x.getNotetype(), y.getNotetype());
                return c != 0 ? c : Integer.compare(x.getCount(), y.getCount());
            }
            case 11:
            case 12: {
                double x = ((Number) ((Map.Entry<?, ?>) a).getValue()).doubleValue();
                double y = ((Number) ((Map.Entry<?, ?>) b).getValue()).doubleValue();
                return Double.compare(y, x);
            }
            default:
                throw new IllegalStateException("ListComparator kind " + kind);
        }
    }

    private static String nullSafe(String s) {
        return s == null ? "" : s;
    }
}

package app.wheel.format;

import wheel.listener.WheelTextFormatter;

/**
 * Shows the whole numbers of a wheel without decimals (80.0 as "80"); other items as their text.
 */
public final class NumberFormatter implements WheelTextFormatter {

    @Override
    public String format(Object data) {
        if (data instanceof Number) {
            return String.valueOf(((Number) data).longValue());
        }
        return String.valueOf(data);
    }
}

package span;

import android.text.style.ForegroundColorSpan;

/**
 * A coloured span of a tweet-like text (a tag, a mention or a date) that handles touches itself:
 * a {@code TweetTextView} does not pass a touch on it to the movement method.
 */
public class CalendarViewHolder extends ForegroundColorSpan {
    public CalendarViewHolder(int color) {
        super(color);
    }
}

package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

/**
 * Stand-in for emoji2's EmojiSpan (emoji2 is not on the class path): the span an emoji is drawn
 * with, looked up by {@link app.misc.ActionDispatcher#deleteSpanOnKey} so a key press removes the
 * whole emoji. No app caller builds such spans.
 */
public abstract class EmojiSpan extends ReplacementSpan {
}

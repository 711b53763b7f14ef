/*
 * Wraps an int index and orders instances ascending by it, e.g. 3 before 31; comparing with
 * another type throws ClassCastException.
 */
package app.emoji;

public final class EmojiIndex implements Comparable {

    public final int index;

    public EmojiIndex(int index) {
        this.index = index;
    }

    @Override
    public final int compareTo(Object object) {
        EmojiIndex emojiIndex = (EmojiIndex) object;
        int own = this.index;
        int other = emojiIndex.index;
        if (own > other) {
            return 1;
        }
        return own == other ? 0 : -1;
    }

}

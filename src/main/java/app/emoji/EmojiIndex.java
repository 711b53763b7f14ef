package app.emoji;

public final class EmojiIndex implements Comparable {

    public final int index;

    public EmojiIndex(int index) {
        this.index = index;
    }

    @Override
    public final int compareTo(Object object) {
        EmojiIndex emojiIndex = (EmojiIndex) object;
        int i = this.index;
        int i2 = emojiIndex.index;
        if (i > i2) {
            return 1;
        }
        return i == i2 ? 0 : -1;
    }

}

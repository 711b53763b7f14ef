package androidx.emoji2.text;

import app.view.HashMapIterator;

/**
 * Stand-in for emoji2's EmojiMetadata (R8 name m_2; emoji2 is not on the class path): one emoji's
 * metadata table and its cached glyph state. No app caller builds the case that uses it.
 */
public final class m_2 {
    /** Glyph state: 0 = not checked yet, 1 = missing, 2 = present. */
    public int c;
    /** The metadata table of this emoji. */
    private final HashMapIterator table;

    public m_2(HashMapIterator table) {
        this.table = table;
    }

    /** The metadata table of this emoji. */
    public HashMapIterator c() {
        return table;
    }
}

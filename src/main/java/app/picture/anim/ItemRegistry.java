/*
 * Shared static list of ItemEntry objects; getEntry returns null past the end, but a negative
 * position throws.
 */
package app.picture.anim;

import java.util.ArrayList;

import anim.ItemEntry;

public abstract class ItemRegistry {
    public static final ArrayList entries = new ArrayList();

    public static ItemEntry getEntry(int position) {
        ArrayList deathItems = ItemRegistry.entries;
        return (deathItems.size() > position) ? (ItemEntry) deathItems.get(position) : null;
    }
}

package app.picture.anim;

import java.util.ArrayList;

public abstract class ItemRegistry {
    public static final ArrayList entries = new ArrayList();

    public static Config getEntry(int position) {
        ArrayList deathItems = ItemRegistry.entries;
        return (deathItems.size() > position) ? (Config) deathItems.get(position) : null;
    }
}

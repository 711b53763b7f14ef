package preview;

import java.util.ArrayList;
import java.util.List;

import viewholder.ItemHolder;

/*
 * Stand-in for the state of PictureSelector's preview fragment (a library internal): the current
 * page, whether pages run in reverse, the page holders and the item being shown. Read only by
 * app.star.TaskRunnable kind 24, a copy of the library's private MagicalView back-to-min step that
 * no app caller builds.
 */
public class ViewerState {
    public boolean reverse;
    public int currentIndex;
    public final Holders holders = new Holders();
    public final ItemInfo itemInfo = new ItemInfo();

    /** The item being shown. */
    public static class ItemInfo {
        public int index;
    }

    /** The page holders, by position. */
    public static class Holders {
        public final List<ItemHolder> items = new ArrayList<>();

        public ItemHolder findHolder(int position) {
            return position >= 0 && position < items.size() ? items.get(position) : null;
        }
    }
}

package listener;

import model.Item;

/** Hears changes of the items of a list. */
public interface ItemListener {
    void onItemChanged(Item item);

    void onItemRemoved(Item item);
}

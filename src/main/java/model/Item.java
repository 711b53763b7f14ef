package model;

/** An item of a list that an {@link listener.ItemListener} hears about; it declares no members. */
public interface Item {
}

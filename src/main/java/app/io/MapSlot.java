/*
 * Plain mutable holder pairing a value with a hash and an index.
 */
package app.io;

public final class MapSlot {
  public int hash;
  public int index;
  public Object value;
}

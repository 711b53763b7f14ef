/*
 * Lists two swipe directions, each mapped by getValue to the integer code 1 or 2.
 */
package orientation;

public enum SwipeDirection
{
   TO_RIGHT(1),
   TO_LEFT(2);

   private final int value;
   private SwipeDirection(final int value)
   {
      this.value = value;
   }

   public final int getValue()
   {
      return this.value;
   }
}

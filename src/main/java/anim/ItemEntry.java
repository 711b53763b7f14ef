package anim;

/**
 * Where a thumbnail sat on screen (left, top, width, height in px), so that the full-screen
 * preview can grow out of it and shrink back into it.
 */
public class ItemEntry {
    public int left;
    public int top;
    public int width;
    public int height;

    public ItemEntry(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}

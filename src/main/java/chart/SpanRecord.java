package chart;

/**
 * Reusable record of one placed span: its position, the objects it starts and ends at, and its
 * scale (overall and per axis). One instance is refilled for every span.
 */
public class SpanRecord {
    public float x;
    public float y;
    public Object start;
    public Object end;
    public float scaleX;
    public float scaleY;
    public float scale;

    public SpanRecord set(float x, float y, Object start, Object end, float scaleX, float scaleY, float scale) {
        this.x = x;
        this.y = y;
        this.start = start;
        this.end = end;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.scale = scale;
        return this;
    }
}

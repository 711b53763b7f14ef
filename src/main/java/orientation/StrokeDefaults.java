/*
 * Groups two stroke-width constants for static use; the class is abstract and is never
 * instantiated.
 */
package orientation;

// dimension resource ids
public abstract class StrokeDefaults
{
	public static final int default_stroke_width = 2131165282;
	public static final int default_background_stroke_width = 2131165280;
}

package drawing;

import android.graphics.Canvas;

/**
 * Implementers draw onto the canvas they are given; a single method, so a lambda fits.
 */
public interface CanvasDrawable {

	/**
	 * 绘制
	 *
	 * @param canvas 画布
	 */
	void draw(Canvas canvas);
}

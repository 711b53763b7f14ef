/*
 * Stand-in for ShapeBlurView's blur implementation (net.center.blurview; library not served by any
 * registry): blurs a small bitmap in plain Java (three box-blur passes, close to a Gaussian).
 */
package net.center.blurview;

import android.content.Context;
import android.graphics.Bitmap;

public class BlurEngine {
    private int radius;
    private int[] pixels;
    private int[] buffer;

    /** Gets ready to blur bitmaps of input's size with radius (1..25); false when it cannot. */
    public boolean prepare(Context context, Bitmap input, float radius) {
        if (input == null || input.getWidth() == 0 || input.getHeight() == 0) {
            return false;
        }
        this.radius = Math.max(1, Math.min(25, Math.round(radius)));
        int size = input.getWidth() * input.getHeight();
        if (pixels == null || pixels.length != size) {
            pixels = new int[size];
            buffer = new int[size];
        }
        return true;
    }

    /** Writes input, blurred, into output (same size). */
    public void blur(Bitmap input, Bitmap output) {
        int w = input.getWidth();
        int h = input.getHeight();
        if (pixels == null || pixels.length != w * h) {
            prepare(null, input, radius == 0 ? 10 : radius);
        }
        input.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, r, true);
            boxBlur(buffer, pixels, w, h, r, false);
        }
        output.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** One box-blur pass along rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, green = 0, blue = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                int k = Math.max(0, Math.min(length - 1, i));
                int c = src[index(line, k, w, horizontal)];
                a += c >>> 24; red += (c >> 16) & 0xFF; green += (c >> 8) & 0xFF; blue += c & 0xFF;
                count++;
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, w, horizontal)] = (int) (a / count) << 24 | (int) (red / count) << 16
                        | (int) (green / count) << 8 | (int) (blue / count);
                int out = src[index(line, Math.max(0, i - r), w, horizontal)];
                int in = src[index(line, Math.min(length - 1, i + r + 1), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                green += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                blue += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    public void release() {
        pixels = null;
        buffer = null;
    }
}

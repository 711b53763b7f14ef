package androidx.camera.core.impl;

import android.util.Size;

import java.util.Comparator;
import java.util.Map;

import media.MediaItem;

/**
 * Sort orders of the app, told apart by the kind given to the constructor:
 * 1: media, the newest first; 3: map entries with a numeric value, the largest first;
 * 4: sizes, by area, the smallest first.
 */
public final class SortOrder implements Comparator<Object> {

    public final int kind;

    public SortOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 1:
                return Long.compare(((MediaItem) b).dateAddedTime, ((MediaItem) a).dateAddedTime);
            case 3: {
                double x = ((Number) ((Map.Entry<?, ?>) a).getValue()).doubleValue();
                double y = ((Number) ((Map.Entry<?, ?>) b).getValue()).doubleValue();
                return Double.compare(y, x);
            }
            case 4: {
                Size x = (Size) a;
                Size y = (Size) b;
                return Long.compare((long) x.getWidth() * x.getHeight(), (long) y.getWidth() * y.getHeight());
            }
            default:
                throw new IllegalStateException("SortOrder kind " + kind);
        }
    }
}

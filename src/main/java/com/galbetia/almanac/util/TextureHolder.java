package com.galbetia.almanac.util;

/**
 * Stand-in for CameraX's TextureView preview implementation (CameraX is not on the class path):
 * holds the preview's surface state. No app caller builds the case that reads it.
 */
public final class TextureHolder {
    /** The preview's surface state ({@link preview.SurfaceState}). */
    public Object state;

    public TextureHolder(Object state) {
        this.state = state;
    }
}

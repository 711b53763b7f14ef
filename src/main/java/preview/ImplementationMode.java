package preview;

/**
 * Stand-in for CameraX's PreviewView.ImplementationMode: a SurfaceView (PERFORMANCE) or a
 * TextureView (COMPATIBLE) shows the preview. CameraX is not on the class path and no app caller builds the case that uses it.
 */
public enum ImplementationMode {
    PERFORMANCE, COMPATIBLE
}

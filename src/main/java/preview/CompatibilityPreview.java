package preview;

import android.view.TextureView;
import android.view.View;

import androidx.camera.view.PreviewView;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for CameraX's TextureViewImplementation: the preview shown in a TextureView.
 * CameraX is not on the class path and no app caller builds the case that uses it.
 */
public class CompatibilityPreview extends PreviewImplementation {

    /** Whether the texture's surface has been released. */
    public boolean surfaceReleased;
    /** The callback waiting for the next frame, if any. */
    public AtomicReference<Object> nextFrameRef = new AtomicReference<>();
    private TextureView textureView;

    public CompatibilityPreview(PreviewView previewView, Object transform) {
        super(previewView, transform);
    }

    @Override
    public View getPreview() {
        if (textureView == null) {
            textureView = new TextureView(previewView.getContext());
        }
        return textureView;
    }
}

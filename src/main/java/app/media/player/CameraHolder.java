package app.media.player;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.luck.lib.camerax.widget.FocusImageView;

/**
 * Stand-in for PictureSelector camerax's camera view state: the camera provider once it is ready,
 * what it binds the use cases to, and the focus ring. No app caller builds the DispatchTask cases
 * that use it.
 */
public class CameraHolder {
    /** Set once the provider future completes. */
    public ProcessCameraProvider cameraProvider;
    public final FocusImageView focusView;
    private final Object lifecycleOwner;
    private final Object cameraSelector;
    private final Object[] useCases;

    public CameraHolder(FocusImageView focusView, Object lifecycleOwner, Object cameraSelector, Object... useCases) {
        this.focusView = focusView;
        this.lifecycleOwner = lifecycleOwner;
        this.cameraSelector = cameraSelector;
        this.useCases = useCases;
    }

    /** Unbinds whatever was bound and binds the use cases to the lifecycle owner. */
    public void bindCamera() {
        cameraProvider.unbindAll();
        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, useCases);
    }
}

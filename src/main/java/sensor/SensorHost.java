package sensor;

import android.view.ViewGroup;

/**
 * Stand-in for PictureSelector's interface of an activity that hosts its camera view (the camera
 * screen implements it). PictureSelector's internals are private and no app caller builds the
 * case that uses it.
 */
public interface SensorHost {

    /** The camera view the activity shows. */
    ViewGroup getCustomCameraView();
}

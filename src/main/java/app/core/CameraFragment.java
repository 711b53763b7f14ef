package app.core;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.dispatch2.CaptureTask;

/**
 * Stand-in for PictureSelector's private base fragment as its camera capture uses it: the capture
 * settings and the permission request. PictureSelector's internals are private and no app caller
 * builds the case that uses it.
 */
public class CameraFragment extends Fragment {

    /** Request code of the camera permission request. */
    public static final int REQUEST_PERMISSIONS = 910;

    /** The capture settings. */
    public CaptureTask task = new CaptureTask();

    /** Clears the output of an earlier capture before a new one starts. */
    public void prepareCapture() {
        task.outputPath = "";
    }

    /** The application context. */
    public Context getAppContext() {
        return requireContext().getApplicationContext();
    }

    /** Asks for permissions with this fragment's request code. */
    public void requestPermissions(String[] permissions) {
        requestPermissions(permissions, REQUEST_PERMISSIONS);
    }
}

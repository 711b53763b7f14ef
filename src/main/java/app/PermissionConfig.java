package app;

import android.Manifest;

/** Permissions the in-app photo and video capture ask for. */
public final class PermissionConfig {

    /** Taking a photo needs the camera. */
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    /** Recording a video needs the camera and the microphone. */
    public static final String[] VIDEO_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private PermissionConfig() {
    }
}

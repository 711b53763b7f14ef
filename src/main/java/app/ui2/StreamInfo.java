package app.ui2;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.util.Log;

import androidx.camera.core.impl.j1_2;

import app.misc.ActionDispatcher;
import app.state.StateError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for CameraX's Camera2CameraImpl as the copied camera cases read it: the camera's info,
 * its state, its open device, the attached session configs, the registry of its state observers
 * and its log. CameraX is not on the class path and no app caller builds the cases that use it.
 */
public class StreamInfo {

    /** What is known of the camera: its id and characteristics. */
    public static final class CameraInfo {
        public final String id;
        public final CameraCharacteristics characteristics;

        public CameraInfo(String id, CameraCharacteristics characteristics) {
            this.id = id;
            this.characteristics = characteristics;
        }

        /** The sensor's mounting rotation in degrees (0 when unknown). */
        public int sensorDegrees() {
            Integer value = characteristics == null ? null : characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            return value == null ? 0 : value;
        }

        /** Whether the camera faces the user. */
        public boolean isFrontFacing() {
            Integer facing = characteristics == null ? null : characteristics.get(CameraCharacteristics.LENS_FACING);
            return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
        }

        /** The rotation in degrees of the sensor image relative to a target rotation in degrees. */
        public int resolve(int targetDegrees) {
            int sensor = sensorDegrees();
            return isFrontFacing() ? (sensor + targetDegrees) % 360 : (sensor - targetDegrees + 360) % 360;
        }

        /** As {@link #resolve}, for a display rotation given as Surface.ROTATION_0..ROTATION_270. */
        public int degreesFor(int surfaceRotation) {
            return resolve((surfaceRotation & 3) * 90);
        }
    }

    /** The session configs of the use cases attached to the camera. */
    public static final class Sessions {
        public final List<j1_2> configs = new ArrayList<>();

        public Collection<j1_2> getSessionConfigs() {
            return configs;
        }
    }

    public final CameraInfo cameraInfo;
    /** The same camera info, under the names other copied cases read it by. */
    public final CameraInfo info, rotationSource;
    public final Sessions sessions = new Sessions();
    /** State observers of the camera, each with its registration (in {@code secondary}). */
    public final ActionDispatcher dispatcher = new ActionDispatcher(21, new HashMap<>(), null);
    public CameraState state = CameraState.INITIALIZED;
    /** The error recorded with the last state change, or null. */
    public StateError stateError;
    /** The open camera device, or null. */
    public CameraDevice device;
    /** How many times the camera is being opened now. */
    public int openCount;
    /** Futures of closing work still running. */
    public final Set<Object> pendingFutures = new LinkedHashSet<>();

    public StreamInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
        this.info = cameraInfo;
        this.rotationSource = cameraInfo;
    }

    /** Whether the device can be let go: no closing work is still running. */
    public boolean needsRelease() {
        return pendingFutures.isEmpty();
    }

    /** Logs a message tagged with the camera id. */
    public void logError(String message, Throwable error) {
        Log.d("Camera2CameraImpl", "{Camera@" + cameraInfo.id + "} " + message, error);
    }

    /** Moves the camera to state, recording error with it. */
    public void setState(CameraState state, StateError error, boolean notify) {
        this.state = state;
        this.stateError = error;
        if (notify) {
            logError("Transitioning camera internal state to " + state, null);
        }
    }
}

package cameracore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a CameraX capture-result holder (CameraX is not on the class path; no app caller
 * builds the capture case that reads it): the results gathered for one capture.
 */
public class AdAdapter4 {
    public final List<Object> results = new ArrayList<>();
}

package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CameraX's SessionConfig (an R8 name): the surfaces a capture session draws into
 * and the listeners told when the session fails. CameraX is not on the class path and no app
 * caller builds the case that uses it.
 */
public class j1_2 {

    /** The session's surfaces. */
    public final List<h0_2> surfaces = new ArrayList<>();
    /** Listeners told when the session config fails. */
    public final List<g1_2> e = new ArrayList<>();

    /** The session's surfaces. */
    public List<h0_2> b() {
        return surfaces;
    }
}

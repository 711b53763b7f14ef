package quirk;

import android.os.Build;
import android.util.Size;

import java.util.Comparator;

/**
 * Stand-in for CameraX's repeating-surface size quirk (CameraX is not on the class path): on one
 * Huawei model repeating surfaces smaller than {@link #MIN_SIZE} are not supported.
 * No app caller builds the TaskHolder case that uses it.
 */
public final class SizeQuirk {
    /** Smallest repeating surface the quirky device supports. */
    public static final Size MIN_SIZE = new Size(320, 240);
    /** Orders sizes by area, smallest first. */
    public static final Comparator<Size> AREA_COMPARATOR =
            (a, b) -> Long.compare((long) a.getWidth() * a.getHeight(), (long) b.getWidth() * b.getHeight());

    /** The quirk when this device has it, or null. */
    public final CameraQuirk enabledQuirk;

    public SizeQuirk() {
        boolean affected = "Huawei".equalsIgnoreCase(Build.BRAND) && "mha-l29".equalsIgnoreCase(Build.MODEL);
        this.enabledQuirk = affected ? new CameraQuirk(MIN_SIZE) : null;
    }
}

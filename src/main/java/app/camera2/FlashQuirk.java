/*
 * Decides at construction whether one device quirk applies and offers flash helpers around it. The
 * int constructor picks the registry lookup that sets flashSupported; both check methods return
 * false unless that flag and the caller's enabled argument are true, then scan lists of
 * CaptureRequest objects. The static applyFlashOff does not read the flag and rebuilds a capture
 * configuration with flash forced off.
 */
package app.camera2;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.h0_2;
import androidx.camera.core.impl.w0_2;
import androidx.camera.core.impl.x_2;
import androidx.camera.core.impl.y_2;
import androidx.camera.core.impl.z0_2;

import corequirk.CoreQuirkRegistry;
import corequirk.SurfaceOrderQuirk;

import option.Camera2Option;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import quirk.AeFlashQuirk;
import quirk.QuirkRegistry;
import quirk.TorchFlashQuirk;

public final class FlashQuirk {
    /**
     * The no-arg constructor leaves this false, so both check methods then return false.
     */
    public boolean flashSupported;

    public FlashQuirk() {
    }

    public FlashQuirk(int kind) {
        // Kind 1 looks up TorchFlashQuirk and kind 2 AeFlashQuirk in QuirkRegistry; any other
        // kind, such as 0, looks up SurfaceOrderQuirk in CoreQuirkRegistry.
        switch (kind) {
            case 1:
                TorchFlashQuirk torchQuirk = (TorchFlashQuirk) QuirkRegistry.quirks.get(TorchFlashQuirk.class);
                this.flashSupported = torchQuirk != null;
                return;
            case 2:
                this.flashSupported = QuirkRegistry.quirks.get(AeFlashQuirk.class) != null;
                return;
            default:
                this.flashSupported = CoreQuirkRegistry.quirks.get(SurfaceOrderQuirk.class) != null;
                return;
        }
    }

    public static y_2 applyFlashOff(y_2 config) {
        // Copies field c, the entries of list a into the builder's HashSet (so repeats collapse)
        // and the options b, then adds FLASH_MODE = 0, FLASH_MODE_OFF, as one more option before
        // building.
        x_2 builder = new x_2();
        builder.a = config.c;
        Iterator<h0_2> iterator = Collections.unmodifiableList(config.a).iterator();
        while (iterator.hasNext()) {
            ((HashSet) builder.c).add(iterator.next());
        }
        builder.c(config.b);
        w0_2 options = w0_2.b();
        CaptureRequest.Key<Integer> key = CaptureRequest.FLASH_MODE;
        Integer flashOff = 0;
        options.g(Camera2Option.createOption(key), flashOff);
        builder.c(new Camera2Option(9, z0_2.a(options)));
        return builder.d();
    }

    // True if any request sets FLASH_MODE to torch.
    public boolean isTorchRequested(ArrayList requests, boolean enabled) {
        if (!this.flashSupported || !enabled) {
            return false;
        }
        Iterator iterator = requests.iterator();
        while (iterator.hasNext()) {
            Integer flashMode = ((CaptureRequest) iterator.next()).get(CaptureRequest.FLASH_MODE);
            // 2 is FLASH_MODE_TORCH; a request with no FLASH_MODE value is skipped, not counted.
            if (flashMode != null && flashMode.intValue() == 2) {
                return true;
            }
        }
        return false;
    }

    // True if any request uses an auto-flash or always-flash AE mode.
    public boolean usesAeFlash(ArrayList requests, boolean enabled) {
        if (!this.flashSupported || !enabled) {
            return false;
        }
        Iterator iterator = requests.iterator();
        while (iterator.hasNext()) {
            int intValue = ((CaptureRequest) iterator.next()).get(CaptureRequest.CONTROL_AE_MODE).intValue();
            // 2 and 3 are CONTROL_AE_MODE_ON_AUTO_FLASH and CONTROL_AE_MODE_ON_ALWAYS_FLASH; the
            // scan stops at the first match.
            if (intValue == 2 || intValue == 3) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Static helpers that apply fixed settings to platform objects: the allocator and memory policy of
 * an ImageDecoder, and the semantic action of a notification action builder.
 */
package app.imaging;

import android.app.Notification;
import android.graphics.ImageDecoder;

abstract public class ImageDecoderHelper {
    public static void castToSource(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    /**
     * Calling this and useSoftwareAllocator on one decoder leaves whichever ran last in effect.
     */
    public static void useHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void useSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void applyDefaultMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_DEFAULT);
    }

    public static void applyDefaultSemanticAction(Notification.Action.Builder builder) {
        builder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE);
    }
}

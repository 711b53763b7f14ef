package app.camera2;

import android.media.MediaCodec;

import androidx.camera.core.impl.f_2;

import java.util.Comparator;

import usecase.PreviewUseCase;
import usecase.VideoUseCase;

public final class UseCaseComparator implements Comparator {
    public final FlashQuirk quirks;

    public UseCaseComparator(FlashQuirk flashQuirk) {
        this.quirks = flashQuirk;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        f_2 first = (f_2) obj;
        f_2 second = (f_2) obj2;
        // Preview surfaces sort first, video encoder surfaces last.
        Class<?> cls = first.a.f;
        int priority = (cls == MediaCodec.class || cls == VideoUseCase.class) ? 2 : cls == PreviewUseCase.class ? 0 : 1;
        Class<?> cls2 = second.a.f;
        return priority - ((cls2 == MediaCodec.class || cls2 == VideoUseCase.class) ? 2 : cls2 == PreviewUseCase.class ? 0 : 1);
    }
}

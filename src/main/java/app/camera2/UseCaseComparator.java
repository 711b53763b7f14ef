/*
 * Sorts surface entries by the class held in each entry's a.f: preview first, video encoder last,
 * all others between.
 */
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
        Class<?> firstType = first.a.f;
        // Rank 0 for PreviewUseCase, 2 for MediaCodec or VideoUseCase, 1 otherwise; the result is
        // the rank difference, e.g. preview against video gives 0 - 2 = -2, so preview sorts
        // ahead, and two entries of equal rank compare as 0.
        int priority = (firstType == MediaCodec.class || firstType == VideoUseCase.class) ? 2 : firstType == PreviewUseCase.class ? 0 : 1;
        Class<?> secondType = second.a.f;
        return priority - ((secondType == MediaCodec.class || secondType == VideoUseCase.class) ? 2 : secondType == PreviewUseCase.class ? 0 : 1);
    }
}

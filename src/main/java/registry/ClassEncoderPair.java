/*
 * Immutable pair of a model class and a Glide Encoder, set once by the constructor with no null
 * checks.
 */
package registry;

import com.bumptech.glide.load.Encoder;

/**
 * 数据类与编码器的绑定
 */
public final class ClassEncoderPair {
    public final Class modelClass;
    public final Encoder encoder;

    public ClassEncoderPair(Class modelClass, Encoder encoder) {
        this.modelClass = modelClass;
        this.encoder = encoder;
    }
}

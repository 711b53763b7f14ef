/*
 * Immutable triple of a data class, a resource class and the ResourceDecoder between them; all
 * three final fields are set by the constructor without null checks.
 */
package registry;

import com.bumptech.glide.load.ResourceDecoder;

/**
 * 数据类、数据资源类和数据解码器的绑定
 */
public final class TypeTriple {
    public final Class dataClass, resourceClass;
    public final ResourceDecoder decoder;

    public TypeTriple(Class dataClass, Class resourceClass, ResourceDecoder decoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.decoder = decoder;
    }
}

/*
 * Immutable pair of a data class and a DataRewinder.Factory, assigned once in the constructor with
 * no null checks.
 */
package registry;

import com.bumptech.glide.load.data.DataRewinder;

/**
 * 数据类与工厂的绑定
 */
public final class ClassFactoryPair {
    public final Class dataClass;
    public final DataRewinder.Factory factory;

    public ClassFactoryPair(Class dataClass, DataRewinder.Factory factory) {
        this.dataClass = dataClass;
        this.factory = factory;
    }
}

package registry;

import codec.DataFactory;

/**
 * 数据类与工厂的绑定
 */
public final class ClassFactoryPair {
    /**
     * Both fields are final and assigned only here. Null is not rejected for either field.
     */
    public final Class dataClass;
    public final DataFactory factory;

    public ClassFactoryPair(Class dataClass, DataFactory factory) {
        this.dataClass = dataClass;
        this.factory = factory;
    }
}

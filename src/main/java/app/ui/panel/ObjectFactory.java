package app.ui.panel;

import com.bumptech.glide.util.pool.FactoryPools;

/** Makes a new object when a pool (see {@link PanelFactory}) is empty. */
public interface ObjectFactory extends FactoryPools.Factory<Object> {
}

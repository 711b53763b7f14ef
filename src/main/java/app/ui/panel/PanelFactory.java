/*
 * Builds TaskHolder instances, each with a new synchronized pool whose capacity is viewKind, the
 * given factory, one DefaultPanelState shared by every holder, and the fixed value 11.
 */
package app.ui.panel;

import androidx.core.util.Pools;

import app.misc.TaskHolder;
import panel.DefaultPanelState;

import com.bumptech.glide.util.pool.FactoryPools;

public abstract class PanelFactory {

    public static final DefaultPanelState sharedHelper = new DefaultPanelState();

    public static TaskHolder createPanel(int viewKind, FactoryPools.Factory host) {
        // The pool constructor rejects a viewKind of zero or less with an
        // IllegalArgumentException.
        Pools.SimplePool config = new Pools.SynchronizedPool(viewKind);
        DefaultPanelState lifecycleHelper = sharedHelper;

        return new TaskHolder(config, host, lifecycleHelper, 11);
    }
}

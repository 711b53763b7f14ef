package resource;

import android.content.res.Resources;

/**
 * Resources that forward to a base Resources object, so a wrapper can change what some lookups
 * answer while everything else stays as the base gives it.
 */
public class ResourceWrapper extends Resources {
    public final Resources base;

    @SuppressWarnings("deprecation")
    public ResourceWrapper(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.base = base;
    }

    public Resources getBase() {
        return base;
    }
}

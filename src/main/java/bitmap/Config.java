package bitmap;

import android.content.res.Resources;

import resource.ResourceWrapper;

/**
 * A resource wrapper stacked on another one: lookups use the given Resources, and inner keeps
 * the wrapper it replaced so it can be unwrapped again.
 */
public class Config extends ResourceWrapper {
    public final ResourceWrapper inner;

    public Config(Resources resources, ResourceWrapper inner) {
        super(resources);
        this.inner = inner;
    }

    public ResourceWrapper unwrap() {
        return inner;
    }
}

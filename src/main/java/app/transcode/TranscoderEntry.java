package app.transcode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * One registered transcoder: it turns resources of resourceClass into transcodeClass.
 */
public final class TranscoderEntry {
    public final Class resourceClass;
    public final Class transcodeClass;
    public final ResourceTranscoder transcoder;

    public TranscoderEntry(Class resourceClass, Class transcodeClass, ResourceTranscoder transcoder) {
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.transcoder = transcoder;
    }

    /** True when this entry converts from (a subclass of) from into (a superclass of) to. */
    public boolean handles(Class from, Class to) {
        return resourceClass.isAssignableFrom(from) && to.isAssignableFrom(transcodeClass);
    }
}

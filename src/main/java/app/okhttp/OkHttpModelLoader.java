package app.okhttp;

import app.options.Options;

import okhttp3.OkHttpClient;

import app.model.GlideUrl;
import app.model.LoadData;
import app.model.ModelLoader;

public final class OkHttpModelLoader implements ModelLoader {
    public final OkHttpClient client;

    /**
     * Creates a new instance.
     */
    public OkHttpModelLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public final boolean handles(Object url) {
        // Accepts every model. buildLoadData then casts to GlideUrl, so any other model type
        // throws ClassCastException there.
        return true;
    }

    @Override
    public final LoadData buildLoadData(Object url, int width, int height, Options options) {
        GlideUrl glideUrl = (GlideUrl) url;
        return new LoadData(glideUrl, new OkHttpStreamFetcher(client, glideUrl));
    }
}

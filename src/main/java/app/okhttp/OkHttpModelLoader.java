/*
 * Glide model loader that turns each model into load data fetched by an OkHttp stream fetcher,
 * using the client passed in by its factory.
 */
package app.okhttp;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.Options;

import okhttp3.OkHttpClient;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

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
        // Claims every model, while buildLoadData requires the model to be a GlideUrl because it
        // casts to that type.
        return true;
    }

    @Override
    public final LoadData buildLoadData(Object url, int width, int height, Options options) {
        GlideUrl glideUrl = (GlideUrl) url;
        return new LoadData(glideUrl, new OkHttpStreamFetcher(client, glideUrl));
    }
}

package app.okhttp;

import okhttp3.OkHttpClient;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class OkHttpLoaderFactory implements ModelLoaderFactory {
    /**
     * The singleton instance.
     */
    public static volatile OkHttpClient sharedClient;

    public final OkHttpClient client;

    /**
     * Creates a new instance using singleton okhttp client.
     */
    public OkHttpLoaderFactory() {
        // Double-checked locking on the volatile field: every factory shares one client, and
        // concurrent constructors create at most one.
        if (sharedClient == null) {
            synchronized (OkHttpLoaderFactory.class) {
                if (sharedClient == null) {
                    sharedClient = new OkHttpClient.Builder().addInterceptor(net.jalvovia.ServerConfig.INTERCEPTOR).build();
                }
            }
        }
        client = sharedClient;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new OkHttpModelLoader(client);
    }

    @Override
    public final void teardown() {
        // The client is shared by every factory (sharedClient), so it stays open here.
    }
}

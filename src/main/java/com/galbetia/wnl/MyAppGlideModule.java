/*
 * Configures Glide for the whole app through the @GlideModule annotation. applyOptions makes the
 * AUTOMATIC disk cache strategy the default for every request, and registerComponents sends
 * loading of GlideUrl to InputStream through OkHttpLoaderFactory.
 */
package com.galbetia.wnl;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;

import app.misc.StemLookup;
import app.okhttp.OkHttpLoaderFactory;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

@GlideModule
public final class MyAppGlideModule extends StemLookup {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        BaseRequestOptions options = new RequestOptions();
        options = options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // diskCacheStrategy is typed to return the base options class, so the result is cast back
        // to RequestOptions for the builder.
        builder.setDefaultRequestOptions((RequestOptions) options);
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // replace, rather than append, makes this factory take the place of the existing GlideUrl
        // loaders instead of sitting beside them.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpLoaderFactory());
    }
}

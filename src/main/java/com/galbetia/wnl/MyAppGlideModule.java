package com.galbetia.wnl;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import app.dispatch3.ActionDispatcher;
import app.misc.StemLookup;
import app.okhttp.OkHttpLoaderFactory;

import cache.CacheMode;

import request.BaseImageOptions;
import request.ImageOptions;

/**
 * Glide module that sets default request options and hands an OkHttpLoaderFactory to the registry.
 */
public final class MyAppGlideModule extends StemLookup {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        BaseImageOptions options = new ImageOptions();
        // The options built here use the PREFERRED cache mode.
        options.setCacheStrategy(CacheMode.PREFERRED);
        builder.m = new ActionDispatcher(7, options);
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        registry.l(new OkHttpLoaderFactory());
    }
}

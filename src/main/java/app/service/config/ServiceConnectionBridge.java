package app.service.config;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galbetia.wnl.astrology.ui.ApiCallbackTask;

import app.misc.ConnectionArgs;

import app.download.OkHttpDownloader;

import binder.ServiceBinder;

import json.JsonParser;

public final class ServiceConnectionBridge implements ServiceConnection {
    public final ConnectionArgs args;

    public ServiceConnectionBridge(ConnectionArgs args) {
        this.args = args.bind();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The casts assume the binder is in this process. They also assume args holds the settings
        // in first, the callback task in second and the downloader in third. Any other layout
        // throws ClassCastException.
        ServiceBinder binder = (ServiceBinder) service;
        ParcelableSettings settings = (ParcelableSettings) args.first;
        OkHttpDownloader downloader = (OkHttpDownloader) args.third;
        ApiCallbackTask callbackTask = (ApiCallbackTask) args.second;
        JsonParser parser = new JsonParser(11);
        binder.service.start(settings, downloader, callbackTask, parser);
    }

    /**
     * Nothing is released or reset on disconnect.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}

package app.service.config;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galbetia.wnl.astrology.ui.MultiCallback2;

import app.misc.ConnectionArgs;

import app.download.OkHttpDownloader;

import com.king.app.updater.UpdateConfig;
import com.king.app.updater.service.DownloadService;

import json.JsonParser;

public final class ServiceConnectionBridge implements ServiceConnection {
    public final ConnectionArgs args;

    public ServiceConnectionBridge(ConnectionArgs args) {
        this.args = args.bind();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The casts assume the binder is in this process. They also assume args holds the settings
        // in first, the progress callback (UpdateClickListener's MultiCallback2) in second and the downloader in third. Any other layout
        // throws ClassCastException.
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
        ParcelableSettings settings = (ParcelableSettings) args.first;
        OkHttpDownloader downloader = (OkHttpDownloader) args.third;
        com.galbetia.wnl.astrology.ui.MultiCallback2 callbackTask = (com.galbetia.wnl.astrology.ui.MultiCallback2) args.second;
        JsonParser parser = new JsonParser(11);
        // app-updater's DownloadService takes its own UpdateConfig; the settings carry its fields
        // under their own names (see ParcelableSettings). The service downloads with its own HTTP
        // manager (the app's OkHttpDownloader has the older download signature, not 1.1.4's
        // IHttpManager) and reports through its notification and the callback.
        UpdateConfig config = new UpdateConfig();
        config.setUrl(settings.title);
        config.setPath(settings.subtitle);
        config.setFilename(settings.message);
        config.setShowNotification(settings.targetSdkVersion);
        config.setInstallApk(settings.interfaceCache);
        config.setNotificationId(settings.requestCode);
        config.setReDownload(settings.showNotification);
        config.setReDownloads(settings.retryLimit);
        config.setShowPercentage(settings.displayChannelId);
        config.setSupportCancelDownload(settings.allowManualMode);
        config.setDeleteCancelFile(settings.printTrace);
        binder.start(config, null, callbackTask);
    }

    /**
     * Nothing is released or reset on disconnect.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}

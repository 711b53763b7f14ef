package net.jalvovia;

import android.content.Context;

import app.main.Dispatcher;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Points every app host that the code names (the {@code *.example} hosts and the Caiyun weather
 * host {@code api.caiyunapp.com}, http or https, any port) at one base address, so that runs and
 * tests reach a server on this machine.
 *
 * <p>The base address is read from the system property {@code wnl.server}, then from the key
 * {@code wnl.server} of the app's "zzwnl_sp" settings, and is {@code http://localhost:8080}
 * when neither is set. The base address's path, if any, is put before the request's path; the
 * host that the code named goes along in the header {@code X-Wnl-Host}, because the same path
 * is served by different hosts.
 */
public final class ServerConfig {
    public static final String PROPERTY = "wnl.server";
    public static final String DEFAULT_SERVER = "http://localhost:8080";
    public static final String HOST_HEADER = "X-Wnl-Host";

    /** Rewrites the URL of every request to an app host; other requests pass unchanged. */
    public static final Interceptor INTERCEPTOR = chain -> chain.proceed(redirect(chain.request()));

    private ServerConfig() {
    }

    /** The base address that every app host stands for. */
    public static String server() {
        String server = System.getProperty(PROPERTY);
        if ((server == null || server.isEmpty()) && Dispatcher.app != null) {
            server = Dispatcher.app.getSharedPreferences("zzwnl_sp", Context.MODE_PRIVATE).getString(PROPERTY, null);
        }
        return server == null || server.isEmpty() ? DEFAULT_SERVER : server;
    }

    /** Whether host is one of the app's own hosts or the Caiyun host. */
    public static boolean isAppHost(String host) {
        return host != null && (host.equals("example") || host.endsWith(".example") || host.equals("api.caiyunapp.com"));
    }

    /** url with an app host replaced by the base address; other URLs (and non-URLs) unchanged. */
    public static String rewrite(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null || !isAppHost(parsed.host()) ? url : rewrite(parsed).toString();
    }

    /** url on the base address: its scheme, host and port, its path before url's path. */
    public static HttpUrl rewrite(HttpUrl url) {
        if (!isAppHost(url.host())) {
            return url;
        }
        HttpUrl base = HttpUrl.get(server());
        HttpUrl.Builder builder = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port());
        String prefix = base.encodedPath().endsWith("/")
                ? base.encodedPath().substring(0, base.encodedPath().length() - 1) : base.encodedPath();
        return builder.encodedPath(prefix + url.encodedPath()).build();
    }

    /** request sent to the base address when its host is an app host. */
    public static Request redirect(Request request) {
        HttpUrl url = request.url();
        if (!isAppHost(url.host())) {
            return request;
        }
        return request.newBuilder().url(rewrite(url)).header(HOST_HEADER, url.host()).build();
    }
}

/*
 * Holds one lazily created, process-wide OkHttpClient with 30-second connect, write and read
 * timeouts, redirect following and the ServerConfig interceptor, and enqueues requests on it. Each
 * call is added to activeCalls and handed with the callback to a TaskHolder that receives the
 * result.
 */
package net.jalvovia;

import app.misc.CallbackWrapper;
import app.misc.TaskHolder;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 网络请求客户端的封装，对OkHttp进行了封装
 */
public final class HttpClient {

    /**
     * volatile so the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    public static volatile HttpClient instance;

    /**
     * 保存已加入队列的请求
     */
    public final Set<Call> activeCalls;

    public final OkHttpClient client;

    public HttpClient() {
        // Weak keys let a Call leave the set once nothing else references it, and the synchronized
        // wrapper lets calls be added from any thread.
        activeCalls = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.followRedirects(true);
        builder.addInterceptor(ServerConfig.INTERCEPTOR);
        client = builder.build();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public final void enqueueRequest(Request request, CallbackWrapper callback) {
        Call call = client.newCall(request);
        activeCalls.add(call);
        // TaskHolder gets this client, the callback, the call and code 3.
        call.enqueue(new TaskHolder(this, callback, call, 3));
    }

    /** Same as {@link #enqueueRequest}, the name most callers use. */
    public final void enqueue(Request request, CallbackWrapper callback) {
        enqueueRequest(request, callback);
    }

    /** Same as {@link #enqueueRequest}. */
    public final void request(Request request, CallbackWrapper callback) {
        enqueueRequest(request, callback);
    }
}

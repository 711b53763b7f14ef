/*
 * Launch screen that gates startup on the stored PrivacyAgreement flag, initialises the app and
 * then moves on to AcHome. onCreate shows a PrivacyAgreementDialog when the flag reads true, its
 * default, and otherwise calls initApp directly. initApp runs three ThemeResolver startup tasks on
 * the main thread and installs the crash handler, lifecycle callbacks and widget time receiver. It
 * then compares the SHA-1 of the signing certificate with a fixed value. A match updates start
 * counters, posts optional pop-ups, requests the launch ads and calls gotoHome, which opens AcHome
 * after 600 ms; a mismatch shows a dialog that cannot be cancelled.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.api.WnlApi;
import appstate.NineStarResources;
import appwidget.receiver.WidgetBroadcastReceiver;
import appwidget.receiver.WidgetPrefs;
import collect.IndexSet;
import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.CrashHandler;
import com.galbetia.almanac.util.OpenSiteAndExitListener;
import com.galbetia.almanac.util.TimeAndVipUtil;
import app.ui4.PrivacyAgreementDialog;
import graph.Graph;
import launcher.LauncherStarter;
import app.misc.CallbackWrapper;
import settings.AppSettings;
import runner.DispatchRunnable;
import settings.AppSettings;
import sorter.TaskSorter;
import theme2.ThemeResolver;
import storage.KeyValueStore;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.csdn.roundview.RoundTextView;

public class Welcome extends FragmentActivity {

    public static final int NONE = 0;
    public RoundTextView versionView;
    public boolean stopped;
    public boolean privacyAgreed;
    public RespAd.AdMsg adMsg;


    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.welcome);
        LinearLayout parent = findViewById(R.id.ll_bottom);
        versionView = findViewById(R.id.tvVersion);


        ApplicationWnl.sentinel = 0;

        AppSettings appSettings = AppSettings.instance;
        Boolean defaultValue = Boolean.TRUE;
        // The assignment records the stored flag in privacyAgreed; true shows the dialog with a
        // WelcomeCallback as its listener, and false starts the app at once.
        if (privacyAgreed = (Boolean) ((KeyValueStore) appSettings.store).get(defaultValue, "PrivacyAgreement")) {
            PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(this);
            dialog.listener = new WelcomeCallback(this);
            dialog.build().show();
        } else {
            initApp();
        }


    }

    @Override
    public final void onResume() {
        // The stopped check keeps the first resume from navigating, since onStop has not run yet;
        // a later return goes home when the flag was or has become false.
        if (!privacyAgreed) {
            if (stopped) {
                // 返回此页则跳转
                gotoHome();
            }
        } else {
            AppSettings appSettings = AppSettings.instance;
            Boolean defaultValue = Boolean.TRUE;
            if (!(privacyAgreed = (Boolean) ((KeyValueStore) appSettings.store).get(defaultValue, "PrivacyAgreement"))
                    && stopped) {
                // 已同意隐私政策则跳转
                gotoHome();
            }
        }
        super.onResume();

    }

    @Override
    public final void onStop() {
        super.onStop();
        // Set on every stop, so each resume after the first one can navigate.
        stopped = true;
    }


    /**
     * Must run on the main thread: the check before sorting throws otherwise.
     */
    public final void initApp() {

        ApplicationWnl app = ApplicationWnl.instance;

        // 注册初始化任务并排序执行
        LauncherStarter.initialized = true;
        LauncherStarter.isMainThread = Looper.getMainLooper() == Looper.myLooper();
        if (!LauncherStarter.initialized) {
            throw new RuntimeException("must call LauncherStarter.init first");
        }
        LauncherStarter starter = new LauncherStarter();
        new ArrayList<>();
        starter.tasks = new ArrayList<>();
        starter.cachedTasks = new ArrayList<>();
        starter.mainThreadTasks = new ArrayList<>();
        AtomicInteger needWaitCount = starter.needWaitCount = new AtomicInteger();
        new ArrayList<>();
        new ArrayList<>(100);
        starter.taskMap = new HashMap<>();
        AtomicInteger startCount = new AtomicInteger();
        ApplicationWnl app2 = ApplicationWnl.instance;
        // Tasks are added in the order 2, 0, 1; the run order is whatever TaskSorter returns.
        ThemeResolver task2 = new ThemeResolver(2);
        task2.app = app2;
        starter.addTask(task2);
        ApplicationWnl app0 = ApplicationWnl.instance;
        ThemeResolver task0 = new ThemeResolver(0);
        task0.app = app0;
        starter.addTask(task0);
        ApplicationWnl app1 = ApplicationWnl.instance;
        ThemeResolver task1 = new ThemeResolver(1);
        task1.app = app1;
        starter.addTask(task1);
        System.currentTimeMillis();
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("must be called from UiThread");
        }
        if (starter.tasks.size() > 0) {
            startCount.getAndIncrement();
            needWaitCount.get();
            ArrayList tasks = starter.tasks;
            ArrayList previous = TaskSorter.sortedTasks;
            ArrayList list;
            synchronized (TaskSorter.class) {
                System.currentTimeMillis();
                IndexSet visited = new IndexSet(0);
                int size = tasks.size();
                // Each task gets a vertex with an empty adjacency list, and no edges are added
                // here before the order is computed.
                Graph graph = new Graph(5);
                graph.vertexCount = size;
                graph.adjacency = new ArrayList[size];
                for (int i = 0; i < graph.vertexCount; i++) {
                    ((List[]) graph.adjacency)[i] = new ArrayList<>();
                }
                for (int i = 0; i < tasks.size(); i++) {
                    boolean started = ((ThemeResolver) tasks.get(i)).started;
                }
                list = TaskSorter.sort(tasks, visited, graph.topologicalOrder());
                System.currentTimeMillis();
                for (ThemeResolver sortedTask : (ArrayList<ThemeResolver>) list) {
                }
            }
            // The sorted list replaces the original task list before anything runs.
            starter.tasks = list;
            int waitCount = starter.needWaitCount.get();
            starter.latch = new CountDownLatch(waitCount);
            for (ThemeResolver sortedTask : (ArrayList<ThemeResolver>) starter.tasks) {
                // isMainThread was set from the looper check above, so here every task lands in
                // mainThreadTasks and is marked started.
                if (LauncherStarter.isMainThread) {
                    starter.mainThreadTasks.add(sortedTask);
                }
                sortedTask.started = true;
            }
            System.currentTimeMillis();
            System.currentTimeMillis();
            for (ThemeResolver mainTask : (ArrayList<ThemeResolver>) starter.mainThreadTasks) {
                System.currentTimeMillis();
                // Each main-thread task runs synchronously, one after another, inside a
                // DispatchRunnable of kind 29.
                new DispatchRunnable(29, mainTask, starter).run();
                System.currentTimeMillis();
            }
            System.currentTimeMillis();
        }
        System.currentTimeMillis();
        try {
            // Waits at most 10 ms and only when some task must be awaited; an interruption is
            // printed and startup continues.
            if (starter.needWaitCount.get() > 0) {
                starter.latch.await(10L, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        // crash handler
        CrashHandler crashHandler = CrashHandler.INSTANCE;
        crashHandler.app = app;
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The handler is installed only once, keeping the previous default in defaultHandler, so a
        // second call cannot make it its own fallback.
        if (currentHandler != crashHandler) {
            crashHandler.defaultHandler = currentHandler;
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }

        app.fontScale = AppSettings.instance.getFontScale();

        // app lifecycle
        app.unregisterActivityLifecycleCallbacks(app);
        app.registerActivityLifecycleCallbacks(app);


        // setup app widgets
        boolean widgetEnabled = WidgetPrefs.of(ApplicationWnl.instance).isEnabled();
        boolean showWarning = TimeAndVipUtil.shouldShowWarning();
        if (widgetEnabled || showWarning) {
            // The static receiver makes the registration happen once per process; it fires on
            // time, date, timezone, screen-on and unlock events.
            if (NineStarResources.receiver == null) {
                NineStarResources.receiver = new WidgetBroadcastReceiver(0);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
                intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
                intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                intentFilter.addAction(Intent.ACTION_USER_PRESENT);
                intentFilter.setPriority(999);

                // From API 33 registerReceiver needs an export flag, so the newer overload is used
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    app.registerReceiver(NineStarResources.receiver, intentFilter, Context.RECEIVER_EXPORTED);
                } else {
                    app.registerReceiver(NineStarResources.receiver, intentFilter);
                }

            }
            WidgetPrefs prefs = WidgetPrefs.of(app);
            if (!prefs.registered) {
                prefs.register();
            }
        }

        // 效验签名

        CallbackWrapper callback = new CallbackWrapper(7);
        String actualHash = null;
        callback.actualHash = null;
        callback.activity = this;
        callback.expectedHash = "38:E1:7F:A9:63:BE:1D:E1:64:32:78:54:AC:9F:29:C6:C6:99:D0:7E";
        PackageManager packageManager = getPackageManager();
        String packageName = getPackageName();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        // The hash covers the DER encoding of the first signing certificate, computed with SHA-1
        // and turned into text by toHexString.
        byte[] signatureBytes = packageInfo.signatures[0].toByteArray();
        ByteArrayInputStream stream = new ByteArrayInputStream(signatureBytes);
        CertificateFactory factory;
        try {
            factory = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
            factory = null;
        }
        Certificate certificate;
        try {
            certificate = (X509Certificate) factory.generateCertificate(stream);
        } catch (Exception e) {
            e.printStackTrace();
            certificate = null;
        }
        try {
            actualHash = CallbackWrapper.toHexString(MessageDigest.getInstance("SHA1").digest(certificate.getEncoded()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        callback.actualHash = actualHash;


        // Both sides are trimmed before the comparison; a missing expected value logs an error and
        // falls through to the failure dialog.
        if ((String) callback.expectedHash != null) {
            callback.actualHash = actualHash.trim();
            String expectedHash = (String) (callback.expectedHash = ((String) callback.expectedHash).trim());
            if (((String) callback.actualHash).equals(expectedHash)) {
                AppSettings appSettings = AppSettings.instance;
                Integer defaultCount = 0;
                // Counts successful starts: a stored 0 becomes 1 on the first launch.
                Integer count = ((Integer) ((KeyValueStore) appSettings.store).get(defaultCount, "StartCount")).intValue() + 1;
                ((KeyValueStore) appSettings.store).put(count, "StartCount");
                Long defaultTime = 0L;
                // StartTime is written only while it is still 0, so it keeps the time of the first
                // successful start.
                if (((Long) ((KeyValueStore) appSettings.store).get(defaultTime, "StartTime")).longValue() == 0L) {
                    Long startTime = System.currentTimeMillis();
                    ((KeyValueStore) appSettings.store).put(startTime, "StartTime");
                }

                if (getIntent() != null) {
                    // An ad message from a widget intent takes priority; otherwise a non-empty
                    // "flag" extra becomes a new AdMsg with that code, which gotoHome forwards.
                    adMsg = (RespAd.AdMsg) getIntent().getSerializableExtra("wnl_appwidgetad");
                    if (adMsg == null) {
                        String source = getIntent().getStringExtra("flag");
                        if (!TextUtils.isEmpty(source)) {
                            RespAd ad = new RespAd();
                            adMsg = ad.new AdMsg();
                            adMsg.setCode(source);

                        }
                    }
                }

                Boolean defaultValue = Boolean.TRUE;
                privacyAgreed = (Boolean) ((KeyValueStore) appSettings.store).get(defaultValue, "PrivacyAgreement");
                int popad = appSettings.getPopAd();
                // A non-zero pop-ad setting posts a ValueTask of kind 4 to this thread's handler,
                // so it runs after initApp returns.
                if (popad != 0) {
                    new Handler().post(new androidx.emoji2.text.ValueTask(
                            popad, 4, this));

                }
                if (TimeAndVipUtil.shouldShowWarning()) {
                    new Handler().post(new TaskRunnable(17, this));
                }

                versionView.setText("当前版本V：" + AppUtils.getVersionName(this) + "\n苏ICP备12345678号-1");
                WnlApi.getInstance().getAdvertList("wnl_zysmTime", new WelcomeAdCallback(this));
                // Returning here skips the failure dialog below.
                gotoHome();
                return;
            }
        } else {
            Log.e("SignCheck", "未给定真实的签名 SHA-1 值");
        }

        // Reached when the hashes differ or no expected value is set; the dialog cannot be
        // dismissed except through its button.
        Welcome owner = (Welcome) callback.activity;
        new AlertDialog.Builder(owner)
                .setTitle("签名校验失败")
                .setMessage("存在签名异常，您可能下载的是盗版软件，请在官方下载最新的APP！http://www.calendar-app.example")
                .setCancelable(false)
                .setPositiveButton("确定", new OpenSiteAndExitListener(callback))
                .show();

    }

    public final void gotoHome() {
        Intent intent = new Intent();
        intent.setClass(this, AcHome.class);
        RespAd.AdMsg msg = adMsg;
        // The ad message is passed to AcHome only when one was found.
        if (msg != null) {
            intent.putExtra("wnl_appwidgetad", msg);
        }
        // The Timer runs LaunchTimerTask 600 ms later on its own background thread, not on the
        // main thread.
        new Timer().schedule(new LaunchTimerTask(this, intent), 600L);
    }


}

/*
 * Implements many small helper roles in one class, with the final field kind choosing how the
 * shared interface methods act and three untyped slots (target, extra, owner) holding each role's
 * collaborators. Roles include driving a pull-to-refresh layout, handling profile, registration
 * and weather network results, reading image headers and bitmaps from a ByteBuffer or a file
 * descriptor, pooling objects through a factory and resetter, forwarding OkHttp callbacks,
 * building lunar calendar month grids, appending XML text, running a WorkManager statement,
 * dispatching lifecycle events and preparing a camera metering surface. Each constructor fixes
 * kind and fills the slots that role's methods cast back, so a method is only valid on an instance
 * built for its role.
 */
package app.misc;

import android.app.Activity;
import android.content.ClipDescription;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.h0_2;
import androidx.camera.core.impl.r0_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.work.impl.WorkDatabase_Impl;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.common.util.concurrent.ListenableFuture;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;
import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.RespRegister;
import com.galbetia.wnl.astrology.ui.AcFamilyAdd;
import com.galbetia.wnl.astrology.ui.AcMyDetail;
import com.galbetia.wnl.astrology.ui.AcMyDetail2;
import com.galbetia.wnl.astrology.ui.AcRegister2;
import com.galbetia.wnl.astrology.ui.DispatchCallback;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;
import com.galbetia.wnl.astrology.ui.HomeYijiFragment;
import com.galbetia.almanac.util.OnChangedListener;
import com.galbetia.almanac.util.OnDoneListener;
import com.galbetia.almanac.util.WeatherUtil;

import app.ime.InputContentInfoWrapper;
import com.bumptech.glide.util.ByteBufferUtil;
import app.io.Preconditions;
import app.main.Dispatcher;
import app.weather.model.AirQuality;
import app.weather.model.DailyStat;
import app.weather.model.DailyWeather;
import app.weather.model.RealtimeWeather;
import app.weather.model.SunTimes;
import app.weather.model.WeatherResponse;
import app.weather.model.WeatherResult;

import error.ErrorInfo;
import callback.ResultCallback;
import camera.FutureCancelledException;
import capture.CameraControlSession;
import capture.RepeatingConfig;
import capture.Strings;
import capture.SurfaceSizeProvider;

import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import bazi.DayItem;
import bazi.CalendarMonthData;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import concurrent.CompleterResolver;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.ui4.DialogListener;
import event.LabelHolder;
import event.TextPairHolder;
import event.ValueHolder;
import event.WeatherEvent;
import org.greenrobot.eventbus.EventBus;
import executor.DirectExecutor;
import executor.HandlerFuture;
import executor.MainExecutor;
import com.bumptech.glide.util.pool.FactoryPools.Factory;
import factory.Poolable;
import com.bumptech.glide.util.pool.FactoryPools.Resetter;
import util.future.CallbackListener;
import futures.FutureHandler;
import util.future.Futures;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import image.ImageDataReader;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import log.Logger;
import net.jalvovia.HttpClient;
import app.permission.PermissionDescription;
import app.permission.PermissionInterceptor2;
import permission.PermissionResultCallback;
import pool.Pool;
import androidx.core.util.Pools.SimplePool;
import settings.AppSettings;
import quirk.SizeQuirk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import session.CaptureRequestTracker;
import app.star.TaskRunnable;
import app.work.migration.ToastUtil;
import androidx.work.impl.utils.SerialExecutor;
import xml.ChildList;
import xml.Document;
import xml.DocumentInfo;
import xml.Node;
import xml.ParentNode;
import xml.TextNode;
import xml.XmlConfig;
import xml.XmlHandler;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

import okhttp3.Callback;

/**
 * Methods that serve several roles switch on kind and fall to a default branch for the rest, so a
 * wrong kind or a slot of the wrong type ends in a ClassCastException rather than a quiet result.
 */
public final class TaskHolder implements Callback, ResultCallback, InputContentInfoWrapper, FutureHandler, Pool, XmlHandler, ImageDataReader, DialogListener, CompleterResolver {
    public static TaskHolder sInstance;
    /** Selects which of the roles below this instance plays. */
    public final int kind;
    /**
     * Role slot: the refresh layout for wrap, the ByteBuffer for kind 20, the ArrayPool for kind
     * 21, the edited birthday or the user name for kinds 4 to 6, the SerialExecutor for kind 18,
     * the LifecycleRegistry for kind 2, the deferrable surface for kind 19 and the month data for
     * buildCalendarMonth.
     */
    public Object target;
    /**
     * Role slot: the parser list for kinds 20 and 21, the in-memory Document for kind 12, the last
     * month GanZhi during buildCalendarMonth, the Handler for kinds 2 and 18, a WorkStatement for
     * kind 0 and the built session config for kind 19.
     */
    public Object extra;
    /**
     * Role slot: the descriptor rewinder for kind 21, the screen for kinds 4 to 6, the HttpClient
     * for the OkHttp callbacks, the pending lifecycle runnable for kind 2, the MainExecutor for
     * kind 18 and the repeating config for kind 19.
     */
    public Object owner;
    /** Kind 13: the Lunar of today, set by the month page before buildCalendarMonth. */
    public Object payload;

    /**
     * Builds the kind 12 XML holder: an empty Document marked with source "MEMORY" sits in extra,
     * and owner stays null, so toString returns null until a DocumentInfo is stored there.
     */
    public TaskHolder() {
        this.kind = 12;
        this.target = null;
        Document document = new Document();
        document.root = null;
        // Calling getClass discards its result but throws a NullPointerException if DEFAULT is
        // null.
        XmlConfig.DEFAULT.getClass();
        new ChildList(null);
        document.nodes = new Vector<>();
        document.source = "MEMORY";
        this.extra = document;
        this.owner = null;
    }

    private final void prepare() {
    }

    private final void cleanup() {
    }

    /**
     * Returns a kind 8 holder; a null layout leaves target null, and every refresh method then
     * checks target and does nothing.
     */
    public static TaskHolder wrap(RefreshLayout refreshLayout) {
        TaskHolder taskHolder = new TaskHolder(8);
        taskHolder.extra = null;
        taskHolder.owner = null;
        // The cast below needs the layout to be a SmartRefreshLayout; any other RefreshLayout
        // throws ClassCastException.
        if (refreshLayout != null) {
            taskHolder.target = refreshLayout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
            smartRefreshLayout.setManualNestedScrolling(true);
            smartRefreshLayout.setNestedScrollingEnabled(true);
            smartRefreshLayout.setEnableOverScrollBounce(true);
        }
        return taskHolder;
    }

    private final void ignoreError(ErrorInfo errorInfo) {
    }

    /**
     * Throws an Error rather than an Exception on API 29 and above, so ordinary catch (Exception)
     * blocks do not stop it.
     */
    public static void requireApiBelow29() {
        if (Build.VERSION.SDK_INT >= 29) {
            throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
        }
    }

    /**
     * Switches only over-scroll dragging; pull-to-refresh itself is switched by setLoadListener.
     */
    public void setRefreshEnabled(boolean enabled) {
        RefreshLayout refreshLayout = (RefreshLayout) this.target;
        if (refreshLayout != null) {
            ((SmartRefreshLayout) refreshLayout).setEnableOverScrollDrag(enabled);
        }
    }

    /**
     * Stores the listener in owner so the load-more callback built with this holder can reach it
     * later; load-more stays manual in both branches.
     */
    public void setDataSource(OnDoneListener onDoneListener) {
        RefreshLayout refreshLayout = (RefreshLayout) this.target;
        if (refreshLayout != null) {
            this.owner = onDoneListener;
            // A null listener switches load-more off instead of leaving a listener that has
            // nothing to call.
            if (onDoneListener == null) {
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
                smartRefreshLayout.setManualLoadMore(true);
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
                smartRefreshLayout.setManualLoadMore(true);
                smartRefreshLayout.setEnableLoadMore(true);
                smartRefreshLayout.setOnLoadMoreListener(new LoadMoreListener(3, this));
            }
        }
    }

    /**
     * Overwrites extra with the listener, so on a wrap holder extra holds the refresh listener
     * after this call.
     */
    public void setLoadListener(OnChangedListener onChangedListener) {
        RefreshLayout refreshLayout = (RefreshLayout) this.target;
        if (refreshLayout != null) {
            this.extra = onChangedListener;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setOnRefreshListener(new DispatchCallback(4, this));
        }
    }

    /**
     * Ends both gestures as successful; startRefresh is the failed counterpart.
     */
    public void finishLoading() {
        RefreshLayout refreshLayout = (RefreshLayout) this.target;
        if (refreshLayout != null) {
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onConfirm() {
        // target must be an Activity; the permission result goes to a PermissionResultCallback
        // built with code 16 and this holder, and onCancel below undoes the switch when the user
        // declines.
        XXPermissions.with((Activity) this.target).permission(PermissionLists.getPostNotificationsPermission())
                .interceptor(new PermissionInterceptor2()).description(new PermissionDescription())
                .request(new PermissionResultCallback(16, this));
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        // Kind 20 reads from the ByteBuffer in target; every other kind goes through the
        // descriptor rewinder in owner, as the kind 21 constructor sets up.
        switch (this.kind) {
            case 20: {
                ByteBuffer byteBuffer = ByteBufferUtil.rewind((ByteBuffer) this.target);
                return BitmapFactory.decodeStream(ByteBufferUtil.toStream(byteBuffer), null, options);
            }
            default:
                // rewindAndGet puts the descriptor back at its start first, so decoding is
                // unaffected by earlier header reads on the same descriptor.
                return BitmapFactory.decodeFileDescriptor(
                        ((com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) this.owner).rewindAndGet().getFileDescriptor(), null, options);
        }
    }

    @Override
    public ClipDescription getDescription() {
        // As an input content wrapper the description sits in extra, the content Uri in target and
        // the link Uri in owner.
        return (ClipDescription) this.extra;
    }

    @Override
    public boolean release(Object instance) {
        // The released flag is set before reset and the return to the pool; acquire clears it
        // again, so each object shows whether it is currently checked out.
        if (instance instanceof Poolable) {
            ((Poolable) instance).getVerifier().isReleased = true;
        }
        ((Resetter) this.extra).reset(instance);
        // SimplePool returns false when the pool is already full, in which case the object is
        // simply dropped; releasing the same object twice makes SimplePool throw.
        return ((SimplePool) this.owner).release(instance);
    }

    @Override
    public Object getInfo() {
        return null;
    }

    @Override
    public void stopGrowingBuffers() {
        int currentKind = this.kind;
    }

    @Override
    public void onSuccess(Object response) {
        // Kinds 4 to 6 answer profile and registration requests, 7 a weather request, 10 a capture
        // request, and the default chains a surface future into a completer.
        switch (this.kind) {
            case 4: {
                AcMyDetail acMyDetail = (AcMyDetail) this.owner;
                // Loading is hidden before the finishing check, so the spinner goes even when the
                // screen is closing.
                acMyDetail.hideLoading();
                if (!acMyDetail.isFinishing()) {
                    BaseRespBean baseRespBean = (BaseRespBean) response;
                    acMyDetail.baseRespBean = baseRespBean;
                    if (baseRespBean != null) {
                        if (baseRespBean.isResult()) {
                            String birthday = (String) this.target;
                            // A non-empty birthday in target marks a birthday update: the star
                            // text, two EventBus events and the Birthday and star settings all
                            // change together; otherwise the request was a gender update taken
                            // from extra.
                            if (!TextUtils.isEmpty(birthday)) {
                                acMyDetail.starText.setText(acMyDetail.pendingText);
                                EventBus.getDefault().post(new LabelHolder(birthday));
                                EventBus eventBus = EventBus.getDefault();
                                String pendingText = acMyDetail.pendingText;
                                eventBus.post(new ValueHolder(pendingText));
                                AppSettings appSettings = AppSettings.instance;
                                (appSettings.preferences).putPreference(birthday, "Birthday");
                                appSettings.setStar(acMyDetail.pendingText);
                                ToastUtil.show("生日星座更新成功");
                            } else {
                                String gender = (String) this.extra;
                                // Gender comes from extra, which must be non-null here; an empty
                                // gender changes nothing and shows no toast.
                                if (!gender.equals("")) {
                                    acMyDetail.genderText.setText(gender);
                                    (AppSettings.instance.preferences).putPreference(gender, "Sex");
                                    ToastUtil.show("性别更新成功");
                                }
                            }
                        } else {
                            ToastUtil.show(acMyDetail.baseRespBean.getMsg());
                        }
                    } else {
                        ToastUtil.show("数据解析错误");
                    }
                }
                return;
            }
            // Same flow as kind 4, using the AcMyDetail2 screen's own fields.
            case 5: {
                AcMyDetail2 acMyDetail2 = (AcMyDetail2) this.owner;
                acMyDetail2.hideLoading();
                if (!acMyDetail2.isFinishing()) {
                    BaseRespBean baseRespBean = (BaseRespBean) response;
                    acMyDetail2.baseResp = baseRespBean;
                    if (baseRespBean != null) {
                        if (baseRespBean.isResult()) {
                            String birthday = (String) this.target;
                            if (!TextUtils.isEmpty(birthday)) {
                                acMyDetail2.starView.setText(acMyDetail2.defaultValue);
                                EventBus.getDefault().post(new LabelHolder(birthday));
                                EventBus eventBus = EventBus.getDefault();
                                String pendingText = acMyDetail2.defaultValue;
                                eventBus.post(new ValueHolder(pendingText));
                                AppSettings appSettings = AppSettings.instance;
                                (appSettings.preferences).putPreference(birthday, "Birthday");
                                appSettings.setStar(acMyDetail2.defaultValue);
                                ToastUtil.show("生日星座更新成功");
                            } else {
                                String gender = (String) this.extra;
                                if (!gender.equals("")) {
                                    acMyDetail2.genderView.setText(gender);
                                    (AppSettings.instance.preferences).putPreference(gender, "Sex");
                                    ToastUtil.show("性别更新成功");
                                }
                            }
                        } else {
                            ToastUtil.show(acMyDetail2.baseResp.getMsg());
                        }
                    } else {
                        ToastUtil.show("数据解析错误");
                    }
                }
                return;
            }
            case 6: {
                AcRegister2 acRegister2 = (AcRegister2) this.owner;
                acRegister2.hideLoading();
                // On success the user name in target and the password in extra are posted as one
                // event before the screen closes, so a listening login screen can fill them in.
                if (acRegister2 != null && !acRegister2.isFinishing()) {
                    RespRegister respRegister = (RespRegister) response;
                    acRegister2.registerResp = respRegister;
                    if (respRegister != null) {
                        if (respRegister.isResult()) {
                            ToastUtil.show("注册成功，请登录O(∩_∩)O");
                            EventBus eventBus = EventBus.getDefault();
                            String username = (String) this.target;
                            String password = (String) this.extra;
                            // The event carries the user name first and the password second.
                            eventBus.post(new TextPairHolder(username, password));
                            acRegister2.finish();
                        } else {
                            String msg = acRegister2.registerResp.getMsg();
                            ToastUtil.show(msg);
                        }
                    } else {
                        ToastUtil.show("数据解析错误");
                    }
                }
                return;
            }
            // Kind 7 fills the weather panel; nothing is drawn once its activity is gone or
            // finishing.
            case 7: {
                HomeYijiFragment weatherPanel = (HomeYijiFragment) this.owner;
                Activity activity = weatherPanel.activity;
                if (activity != null && !activity.isFinishing()) {
                    ApplicationWnl application = ApplicationWnl.instance;
                    WeatherResponse weatherResponse = (WeatherResponse) response;
                    // The response is stored globally before the null checks, so a null response
                    // also clears the stored weather.
                    application.dataStore = weatherResponse;
                    if (weatherResponse != null) {
                        WeatherResult result = weatherResponse.getResult();
                        if (result != null) {
                            EventBus eventBus = EventBus.getDefault();
                            String province = weatherPanel.provinceName;
                            String city = weatherPanel.cityName;
                            String district = weatherPanel.countyName;
                            WeatherResponse currentWeather = ApplicationWnl.instance.dataStore;
                            String targetText = (String) this.target;
                            String extraText = (String) this.extra;
                            // Note the argument order: extra is passed before target.
                            eventBus.post(new WeatherEvent(province, city, district, extraText, targetText, currentWeather));
                            DailyWeather daily = result.getDaily();
                            RealtimeWeather realtime = result.getRealtime();
                            AirQuality airQuality = realtime.getAir_quality();
                            // The text is built as sky condition, two spaces, then today's min/max
                            // with a degree sign and two spaces when daily temperatures exist.
                            StringBuffer buffer = new StringBuffer();
                            weatherPanel.tempText.setText(WeatherUtil.formatTemperature("" + realtime.getTemperature()) + "°");
                            String skyconText = WeatherUtil.getSkyconText(realtime.getSkycon());
                            buffer.append(skyconText);
                            buffer.append("  ");
                            if (daily != null) {
                                ArrayList temperature = (ArrayList) daily.getTemperature();
                                ArrayList<SunTimes> astro = (ArrayList) daily.getAstro();
                                if (temperature != null && temperature.size() > 0) {
                                    buffer.append(WeatherUtil.formatTemperature("" + ((DailyStat) temperature.get(0)).getMin()) + "/"
                                            + WeatherUtil.formatTemperature("" + ((DailyStat) temperature.get(0)).getMax()) + "°");
                                    buffer.append("  ");
                                }
                                // The icon uses only the first day's sunrise and sunset; with no
                                // astro data the icon is left as it was.
                                if (astro != null && astro.size() > 0) {
                                    SunTimes sunTimes = astro.get(0);
                                    String sunrise = sunTimes.getSunrise().getTime();
                                    String sunset = sunTimes.getSunset().getTime();
                                    WeatherUtil.setWeatherIcon(weatherPanel.weatherIcon, skyconText, sunrise, sunset);
                                }
                            }
                            String aqiLevel = WeatherUtil.getAqiLevel(airQuality.getAqi().getChn());
                            weatherPanel.aqiText.setText(aqiLevel);
                            // Six level strings map to six background shapes; any other level
                            // string leaves the background unchanged.
                            switch (aqiLevel) {
                                case "中污":
                                    weatherPanel.aqiText.setBackgroundResource(R.drawable.shape_aqi_4);
                                    break;
                                case "优质":
                                    weatherPanel.aqiText.setBackgroundResource(R.drawable.shape_aqi_1);
                                    break;
                                case "爆表":
                                    weatherPanel.aqiText.setBackgroundResource(R.drawable.shape_aqi_6);
                                    break;
                                case "良好":
                                    weatherPanel.aqiText.setBackgroundResource(R.drawable.shape_aqi_2);
                                    break;
                                case "轻污":
                                    weatherPanel.aqiText.setBackgroundResource(R.drawable.shape_aqi_3);
                                    break;
                                case "重污":
                                    weatherPanel.aqiText.setBackgroundResource(R.drawable.shape_aqi_5);
                                    break;
                                default:
                                    break;
                            }
                            weatherPanel.tempDescText.setText(buffer.toString());
                            weatherPanel.weatherDescText.setText(result.getForecast_keypoint());
                            // Focus plus selection is what lets a marquee-ellipsized TextView
                            // scroll, if the view uses one.
                            weatherPanel.weatherDescText.setFocusable(true);
                            weatherPanel.weatherDescText.setSelected(true);
                        }
                    }
                }
                return;
            }
            // The capture request has finished, so the tracker no longer holds a pending future.
            case 10: {
                Void unused = (Void) response;
                ((CaptureRequestTracker) this.owner).pendingFuture = null;
                return;
            }
            // The Surface result is not used; the future in target is linked to the completer in
            // extra on the calling thread.
            default: {
                Surface surface = (Surface) response;
                Completer completer = (Completer) this.extra;
                DirectExecutor executor = DirectExecutor.INSTANCE;
                Futures.addCallbackOn(true, (ListenableFuture) this.target, completer, executor);
                return;
            }
        }
    }

    @Override
    public Uri getContentUri() {
        return (Uri) this.target;
    }

    @Override
    public void requestPermission() {
    }

    @Override
    public int getImageOrientation() throws IOException {
        // Both branches ask each parser in list order and return the first result other than -1;
        // an empty list or a null buffer gives -1.
        switch (this.kind) {
            case 20: {
                ByteBuffer byteBuffer = ByteBufferUtil.rewind((ByteBuffer) this.target);
                ArrayPool bufferPool = (ArrayPool) this.owner;
                int orientation = -1;
                if (byteBuffer != null) {
                    ArrayList parsers = (ArrayList) this.extra;
                    int size = parsers.size();
                    // The finally block below resets the buffer position to 0 even when a parser
                    // throws, so each parser and the caller see the buffer from its start.
                    for (int index = 0; index < size; index++) {
                        ImageHeaderParser parser = (ImageHeaderParser) parsers.get(index);
                        int result;
                        try {
                            result = parser.getOrientation(byteBuffer, bufferPool);
                        } finally {
                            ((Buffer) byteBuffer).position(0);
                        }
                        if (result != -1) {
                            return result;
                        }
                    }
                    return orientation;
                }
                return orientation;
            }
            // Kind 21 reads through a fresh buffered stream over the rewound descriptor for each
            // parser, sharing bufferPool for its byte arrays.
            default: {
                com.bumptech.glide.load.data.ParcelFileDescriptorRewinder rewinder = (com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) this.owner;
                ArrayPool bufferPool = (ArrayPool) this.target;
                ArrayList parsers = (ArrayList) this.extra;
                int size = parsers.size();
                int index = 0;
                while (true) {
                    int orientation = -1;
                    if (index >= size) {
                        return orientation;
                    }
                    ImageHeaderParser parser = (ImageHeaderParser) parsers.get(index);
                    RecyclableBufferedInputStream stream = null;
                    try {
                        // Each parser reads a fresh stream over the same descriptor. The stream is
                        // released and rewinder.rewindAndGet() is called on both the normal and the throwing
                        // path, before moving on or rethrowing.
                        stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), bufferPool);
                        orientation = parser.getOrientation(stream, bufferPool);
                    } catch (Throwable throwable) {
                        if (stream != null) {
                            stream.release();
                        }
                        rewinder.rewindAndGet();
                        throw throwable;
                    }
                    stream.release();
                    rewinder.rewindAndGet();
                    if (orientation != -1) {
                        return orientation;
                    }
                    index++;
                }
            }
        }
    }

    @Override
    public Uri getLinkUri() {
        return (Uri) this.owner;
    }

    @Override
    public String attachCompleter(Completer completer) {
        // A cancellation listener built with code 22 is added on the calling thread, and the
        // completer is stored in the HandlerFuture so it can be resolved later.
        TaskRunnable taskRunnable = new TaskRunnable(22, this);
        DirectExecutor executor = DirectExecutor.INSTANCE;
        completer.addCancellationListener(taskRunnable, executor);
        ((HandlerFuture) this.owner).completerRef.set(completer);
        // The returned string is the tag the future adapter shows in its toString, built from the
        // wrapped Callable.
        return "HandlerScheduledFuture-" + ((Callable) this.extra).toString();
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (this.kind) {
            // The ByteBuffer is rewound before the type check, whatever position earlier reads
            // left it at.
            case 20: {
                ByteBuffer byteBuffer = ByteBufferUtil.rewind((ByteBuffer) this.target);
                return ImageHeaderParserUtils.getType((ArrayList) this.extra, byteBuffer);
            }
            default: {
                com.bumptech.glide.load.data.ParcelFileDescriptorRewinder rewinder = (com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) this.owner;
                ArrayPool bufferPool = (ArrayPool) this.target;
                ArrayList parsers = (ArrayList) this.extra;
                int size = parsers.size();
                int index = 0;
                while (true) {
                    ImageHeaderParser.ImageType imageType;
                    // When no parser recognises the data, or the list is empty, the result is
                    // UNKNOWN.
                    if (index >= size) {
                        imageType = ImageHeaderParser.ImageType.UNKNOWN;
                        return imageType;
                    }
                    ImageHeaderParser parser = (ImageHeaderParser) parsers.get(index);
                    RecyclableBufferedInputStream stream = null;
                    try {
                        stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), bufferPool);
                        imageType = parser.getType(stream);
                    } catch (Throwable throwable) {
                        if (stream != null) {
                            stream.release();
                        }
                        rewinder.rewindAndGet();
                        throw throwable;
                    }
                    stream.release();
                    rewinder.rewindAndGet();
                    // The first parser that returns a known type wins; later parsers are not
                    // asked.
                    if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                        return imageType;
                    }
                    index++;
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Kind 10 drops the capture request; the default resolves the completer in extra.
        switch (this.kind) {
            case 10: {
                ((CaptureRequestTracker) this.owner).pendingFuture = null;
                ArrayList pending = (ArrayList) this.target;
                // Every waiting callback goes to the session, and the list is cleared so none is
                // handled twice.
                if (!pending.isEmpty()) {
                    for (androidx.camera.core.impl.i_2 callback : (ArrayList<androidx.camera.core.impl.i_2>) pending) {
                        ((CameraControlSession) this.extra).handleCallback(callback);
                    }
                    pending.clear();
                }
                return;
            }
            default: {
                boolean cancelled = throwable instanceof CancellationException;
                Completer completer = (Completer) this.extra;
                // Only cancellation becomes an exception, with owner's text plus " cancelled." as
                // message; checkState fails if the completer was already resolved, and any other
                // failure completes the completer with null.
                if (cancelled) {
                    androidx.core.util.Preconditions.checkState(completer.setException(new FutureCancelledException(Strings.concat(new StringBuilder(), (String) this.owner, " cancelled."), throwable)), null);
                } else {
                    completer.set(null);
                }
                return;
            }
        }
    }

    @Override
    public Object acquire() {
        // Takes a pooled object first; the factory in target is called only when the pool in owner
        // is empty, with a verbose log when that tag is loggable.
        Object objO = ((SimplePool) this.owner).acquire();
        if (objO == null) {
            objO = ((Factory) this.target).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new ".concat(String.valueOf(objO.getClass())));
            }
        }
        // Marks the object as checked out, the counterpart of release.
        if (objO instanceof Poolable) {
            ((Poolable) objO).getVerifier().isReleased = false;
        }
        return objO;
    }

    @Override
    public void onCancel() {
        // Declining the notification request turns the switch in extra off and writes true to the
        // permission-notify setting.
        SwitchButton switchButton = (SwitchButton) this.extra;
        switchButton.setChecked(false);
        AppSettings.instance.setPermissionNotify(true);
    }

    /**
     * Removes the call from the client's active set before anything else, so finished and
     * cancelled calls never stay tracked.
     */
    @Override
    public void onFailure(okhttp3.Call call, java.io.IOException iOException) {
        ((HttpClient) this.owner).activeCalls.remove(call);
        // A call cancelled by WnlApi.cancelAll (its page is gone) reaches no callback.
        if (call.isCanceled()) {
            return;
        }
        // A null delegate swallows the failure.
        Callback callback = (Callback) this.target;
        if (callback != null) {
            callback.onFailure(call, iOException);
        }
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws java.io.IOException {
        ((HttpClient) this.owner).activeCalls.remove(call);
        // Unlike onFailure, there is no cancellation check here; the response goes to the
        // delegate, which then owns reading and closing it.
        Callback callback = (Callback) this.target;
        if (callback != null) {
            callback.onResponse(call, response);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Kinds 4 to 6 hide loading and show the error text; other kinds ignore errors.
        switch (this.kind) {
            case 4:
                ((AcMyDetail) this.owner).hideLoading();
                ToastUtil.show(errorInfo.toString());
                return;
            case 5:
                ((AcMyDetail2) this.owner).hideLoading();
                ToastUtil.show(errorInfo.toString());
                return;
            case 6:
                ((AcRegister2) this.owner).hideLoading();
                ToastUtil.show(errorInfo.toString());
                return;
            default:
                return;
        }
    }

    /**
     * Builds one grid cell. The lunar text is the day name, replaced by the month name on lunar
     * day 1, and replaced again by the month GanZhi when it differs from the previous call's. The
     * solar text is the day number, then "N月" on solar day 1, then the first other festival, then
     * the first main festival, then the solar term; each later one wins. For example, a solar day
     * 1 that is also a solar term shows the term name. extra must hold a non-null String, and
     * payload must hold the Lunar for today.
     */
    public DayItem toCalendarDay(Lunar lunar) {
        DayItem dayItem = new DayItem();
        String dayInChinese = lunar.getDayInChinese();
        if (lunar.getDay() == 1) {
            dayInChinese = lunar.getMonthInChinese() + "月";
        }
        String monthInGanZhi = lunar.getMonthInGanZhi();
        // Show the month's GanZhi on the first day of a new GanZhi month.
        if (!((String) this.extra).isEmpty() && !((String) this.extra).equals(monthInGanZhi)) {
            dayInChinese = monthInGanZhi;
        }
        this.extra = monthInGanZhi;
        dayItem.lunarText = dayInChinese;
        Solar solar = lunar.getSolar();
        // Example: solar March 1 shows "3月", and a festival or solar term on that day replaces it.
        String string = String.valueOf(solar.getDay());
        if (solar.getDay() == 1) {
            string = solar.getMonth() + "月";
        }
        List<String> otherFestivals = lunar.getOtherFestivals();
        if (otherFestivals != null && !otherFestivals.isEmpty()) {
            string = otherFestivals.get(0);
            dayItem.highlighted = true;
        }
        List<String> festivals = lunar.getFestivals();
        if (festivals != null && !festivals.isEmpty()) {
            string = festivals.get(0);
            dayItem.highlighted = true;
        }
        JieQi currentJieQi = lunar.getCurrentJieQi();
        if (currentJieQi != null) {
            string = currentJieQi.getName();
            dayItem.highlighted = true;
            // The isJie and isQi results are discarded; the cell does not tell the two kinds of
            // term apart.
            currentJieQi.isJie();
            currentJieQi.isQi();
        }
        dayItem.solarText = string;
        // Today is matched by comparing the lunar date texts, so payload must hold a Lunar for
        // today or a NullPointerException follows.
        if (lunar.toString().equals(((Lunar) this.payload).toString())) {
            dayItem.today = true;
        }
        return dayItem;
    }

    /**
     * target must be a ParentNode; text chunks arriving back to back merge into one node, so "ab"
     * then "cd" gives a single text node "abcd".
     */
    public void appendChars(char[] chars, int length) {
        ParentNode parentNode = (ParentNode) this.target;
        Node lastChild = parentNode.lastChild;
        if (lastChild instanceof TextNode) {
            TextNode textNode = (TextNode) lastChild;
            textNode.text.append(chars, 0, length);
            // Clearing the cached hash makes it recomputed from the new text.
            textNode.hashCache = 0;
            Document document = textNode.document;
            if (document != null) {
                document.markChanged();
                return;
            }
            return;
        }
        parentNode.appendChild(new TextNode(new String(chars, 0, length)));
    }

    /**
     * Runs the kind 0 statement held in extra with one parameter at index 1.
     */
    public void bindDup(String str) {
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.target;
        // Fails before any work if called from inside a suspending transaction.
        workDatabase_Impl.assertNotSuspendingTransaction();
        WorkStatement workStatement = (WorkStatement) this.extra;
        SupportSQLiteStatement statement = workStatement.acquire();
        // A null argument is bound as SQL NULL rather than passed to bindString.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // If the update throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // change back; the statement always returns to its holder in finally.
        workDatabase_Impl.beginTransaction();
        try {
            statement.executeUpdateDelete();
            workDatabase_Impl.setTransactionSuccessful();
        } finally {
            workDatabase_Impl.endTransaction();
            workStatement.release(statement);
        }
    }

    /**
     * The kind 18 SerialExecutor runs tasks one at a time in submission order on the wrapped
     * service.
     */
    public void executeOnExecutor(Runnable runnable) {
        ((SerialExecutor) this.target).execute(runnable);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 12:
                // Kind 12 gives "BuildDoc: " plus the document name, or null when owner holds no
                // DocumentInfo.
                return (DocumentInfo) this.owner != null
                        ? new StringBuffer("BuildDoc: ").append(((DocumentInfo) this.owner).name).toString() : null;
            default:
                return super.toString();
        }
    }

    public void startRefresh() {
        RefreshLayout refreshLayout = (RefreshLayout) this.target;
        if (refreshLayout != null) {
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
            // A zero delay with success false ends the refresh at once as failed, and load-more is
            // also ended as failed.
            smartRefreshLayout.finishRefresh(0, false, null);
            smartRefreshLayout.finishLoadMore(false);
        }
    }

    /** Same as startRefresh: ends the refresh and the load-more as failed (callers' other name). */
    public void finishRefreshFailed() {
        startRefresh();
    }

    /** Same as finishLoading: ends the refresh and the load-more as done (callers' other name). */
    public void finishRefresh() {
        finishLoading();
    }

    /**
     * True only when extra holds a screen reference.
     */
    public boolean hasContext() {
        return ((AcFamilyAdd) this.extra) != null;
    }

    /**
     * Kind 2: first runs any dispatch still waiting from the last call, so events keep their order
     * even when the Handler has not yet run it.
     */
    public void attachLifecycle(androidx.lifecycle.Lifecycle.Event event) {
        Runnable pending = (Runnable) this.owner;
        // Example: ON_START then ON_RESUME in quick succession; the second call runs the ON_START
        // runnable inline, and when the Handler later reaches it, it does nothing.
        if (pending != null) {
            pending.run();
        }
        LifecycleRegistry registry = (LifecycleRegistry) this.target;
        // Each runnable is run both by the Handler and possibly by the next call; the executed
        // flag makes it deliver its event at most once.
        Runnable dispatch = new Runnable() {
            private boolean executed;

            @Override
            public void run() {
                if (!executed) {
                    registry.handleLifecycleEvent(event);
                    executed = true;
                }
            }
        };
        // Kept in owner so the next call can flush it; posted at the front so it runs before other
        // queued messages.
        this.owner = dispatch;
        ((Handler) this.extra).postAtFrontOfQueue(dispatch);
    }

    /**
     * Builds a seven-column grid for the lunar month in target; payload must hold today's Lunar
     * first, since toCalendarDay reads it.
     */
    public void buildCalendarMonth() {
        // Clearing the last month GanZhi means the first cell never shows a GanZhi; only a later
        // change within the month does.
        this.extra = "";
        CalendarMonthData monthItem = (CalendarMonthData) this.target;
        LunarMonth lunarMonth = LunarMonth.fromYm(monthItem.year, monthItem.month);
        if (lunarMonth == null) {
            return;
        }
        int dayCount = lunarMonth.getDayCount();
        ArrayList list = new ArrayList<>();
        int year = monthItem.year;
        int month = monthItem.month;
        int day = 1;
        // The grid starts at lunar day 1 of the month and steps forward one day at a time with
        // next.
        Lunar firstDay = Lunar.fromYmd(year, month, 1);
        int week = firstDay.getWeek();
        int padding = 0;
        // Empty cells before the first day of the month.
        for (int i = 0; i < week; i++) {
            // One blank cell per weekday before the first day; a first day with week 3 gets 3
            // blanks.
            list.add(new DayItem());
        }
        list.add(toCalendarDay(firstDay));
        int lastWeek = 0;
        // day starts at 1 because day 1 is already added, so the loop adds days 2 to dayCount.
        for (; day < dayCount; day++) {
            Lunar next = firstDay.next(day);
            lastWeek = next.getWeek();
            list.add(toCalendarDay(next));
        }
        // Empty cells after the last day of the month.
        for (; padding < 6 - lastWeek; padding++) {
            // Pads the last row to seven cells: a last day with week 4 gets 2 blanks.
            list.add(new DayItem());
        }
        monthItem.days = list;
        firstDay.getYearInChinese();
        // Header fields come from the first day's lunar year and month, while dayLabel takes the
        // month's own GanZhi.
        monthItem.yearGanZhi = firstDay.getYearInGanZhi();
        monthItem.yearLabel = firstDay.getYearShengXiao();
        monthItem.monthLabel = firstDay.getMonthInChinese();
        monthItem.dayLabel = lunarMonth.getGanZhi();
    }

    /**
     * Leaves all three slots null for the caller to fill.
     */
    public TaskHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Takes owner, target, extra in that order, unlike the constructor below.
     */
    public TaskHolder(Object owner, Object target, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Takes target, extra, owner; flag is ignored.
     */
    public TaskHolder(Object target, Object extra, Object owner, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.owner = owner;
    }

    /**
     * Kind 0: the statement in extra is the one bindDup runs.
     */
    public TaskHolder(WorkDatabase_Impl workDatabase_impl) {
        this.kind = 0;
        this.target = workDatabase_impl;
        new WorkInsertAdapter(workDatabase_impl, 4);
        this.extra = new WorkStatement(workDatabase_impl, 2);
        this.owner = new WorkStatement(workDatabase_impl, 3);
    }

    /**
     * Kind 18: a main-thread Handler in extra, a main executor built on this holder in owner, and
     * a serial executor over the given service in target.
     */
    public TaskHolder(ExecutorService executorService) {
        this.kind = 18;
        this.extra = new Handler(Looper.getMainLooper());
        this.owner = new MainExecutor(this);
        this.target = new SerialExecutor(executorService);
    }

    /**
     * Kind 2: the registry starts empty and gets events only through attachLifecycle.
     */
    public TaskHolder(LifecycleOwner lifecycleOwner) {
        this.kind = 2;
        this.target = new LifecycleRegistry(lifecycleOwner);
        // Handler() binds to the calling thread's Looper, so this constructor needs a thread that
        // has one.
        this.extra = new Handler();
    }

    /**
     * Kind 19 builds a small repeating camera output: it picks a size, backs a Surface with a
     * SurfaceTexture of that size and builds the session config held in extra.
     */
    public TaskHolder(androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat characteristics, SurfaceSizeProvider sizeProvider) {
        this.kind = 19;
        SizeQuirk sizeQuirk = new SizeQuirk();
        this.owner = new RepeatingConfig();
        SurfaceTexture texture = new SurfaceTexture(0);
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size size;
        // Picks the largest output size not above min(preview area, 640x480).
        sizeSelection: {
            if (map == null) {
                Logger.warn("MeteringRepeating", "Can not retrieve SCALER_STREAM_CONFIGURATION_MAP.");
                size = new Size(0, 0);
            } else {
                Size[] outputSizes;
                // Older APIs query sizes by SurfaceTexture class, newer ones by format number.
                if (Build.VERSION.SDK_INT < 23) {
                    outputSizes = map.getOutputSizes(SurfaceTexture.class);
                } else {
                    outputSizes = map.getOutputSizes(34);
                }
                if (outputSizes != null) {
                    // On the single device matched by brand and model, and only when the quirk is
                    // on, sizes below MIN_SIZE by area are dropped first.
                    if (sizeQuirk.enabledQuirk != null && "Huawei".equalsIgnoreCase(Build.BRAND)
                            && "mha-l29".equalsIgnoreCase(Build.MODEL)) {
                        ArrayList filtered = new ArrayList<>();
                        int length = outputSizes.length;
                        for (int i = 0; i < length; i++) {
                            Size candidate = outputSizes[i];
                            if (SizeQuirk.AREA_COMPARATOR.compare(candidate, SizeQuirk.MIN_SIZE) >= 0) {
                                filtered.add(candidate);
                            }
                        }
                        outputSizes = (Size[]) filtered.toArray(new Size[0]);
                    }
                    // The list is backed by the array, so sorting it also reorders outputSizes
                    // that the loop below walks.
                    List list = Arrays.asList(outputSizes);
                    Collections.sort(list, new androidx.camera.core.impl.SortOrder(4));
                    Size previewSize = sizeProvider.getPreviewSize();
                    // The cap is the preview area or 307200 (640 times 480), whichever is smaller;
                    // a 1920x1080 preview gives 307200.
                    long maxArea = Math.min((long) previewSize.getWidth() * previewSize.getHeight(), 307200L);
                    int length = outputSizes.length;
                    Size previous = null;
                    int i = 0;
                    // Walks the sorted sizes: an exact area match wins; otherwise the last size
                    // seen before the first one above the cap wins.
                    while (i < length) {
                        size = outputSizes[i];
                        long area = (long) size.getWidth() * size.getHeight();
                        if (area == maxArea) {
                            break sizeSelection;
                        }
                        if (area <= maxArea) {
                            i++;
                            previous = size;
                            continue;
                        }
                        // Example in sorted order 320x240, 800x600 with a 307200 cap: 76800 is
                        // kept, 480000 exceeds it, so 320x240 is chosen.
                        if (previous != null) {
                            size = previous;
                            break sizeSelection;
                        }
                        break;
                    }
                    // Reached when the first size already exceeds the cap or none exceeds it; the
                    // first sorted entry is used.
                    size = (Size) list.get(0);
                } else {
                    Logger.warn("MeteringRepeating", "Can not get output size list.");
                    size = new Size(0, 0);
                }
            }
        }
        Logger.debug("MeteringRepeating", "MeteringSession SurfaceTexture size: " + size);
        // A missing size map or size list leaves 0x0 here.
        texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        Surface surface = new Surface(texture);
        androidx.camera.core.impl.f1_2 builder = androidx.camera.core.impl.f1_2.d((RepeatingConfig) this.owner);
        builder.b.a = 1;
        h0_2 deferrableSurface = new r0_2(surface);
        this.target = deferrableSurface;
        // The wrapped future cannot be cancelled by callers, so the listener with the surface and
        // texture always runs when the surface terminates.
        ListenableFuture future = Futures.nonCancellable(deferrableSurface.e);
        ActionDispatcher resourceCallback = new ActionDispatcher(surface, texture, 22, false);
        DirectExecutor executor = DirectExecutor.INSTANCE;
        future.addListener(new CallbackListener(0, future, resourceCallback), executor);
        builder.b((r0_2) this.target);
        // The built config is kept in extra, while target keeps the deferrable surface.
        this.extra = builder.c();
    }

    public TaskHolder(ParcelFileDescriptor parcelFileDescriptor, ArrayList parsers, ArrayPool bufferPool) {
        this.kind = 21;
        // Both arguments are checked before storing, so a null pool or parser list fails here
        // rather than during header reads.
        Preconditions.checkNotNull(bufferPool, "Argument must not be null");
        this.target = bufferPool;
        Preconditions.checkNotNull(parsers, "Argument must not be null");
        this.extra = parsers;
        this.owner = new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }
}

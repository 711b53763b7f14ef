/*
 * Gathers many unrelated callbacks into one object. It covers Glide request-manager and options
 * building, an EventBus logger that writes to Logcat, media data-source setup from a
 * ParcelFileDescriptor, a rounded message view, a switch listener that writes a setting, and a
 * success listener that posts an event. Static helpers check runtime permissions and request the
 * missing ones, passing the outcome to a PermissionCallback. Most other interface members return
 * fixed values or do nothing. getInstance lazily creates the single shared object, while onSuccess
 * posts a fresh instance purely as an event.
 */
package app;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.core.impl.f1_2;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.h0_2;

import app.core.PermissionHost;
import app.core.PrefsTaskHandler;
import app.main.Dispatcher;
import app.net.callback.SuccessListener;
import app.ui.ViewFactory;
import app.ui2.ConvertActivity;

import capture.CaptureResultListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;
import com.suke.widget.SwitchButton;
import com.galbetia.wnl.astrology.ui.UiHelper;

import compat.ColorCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

import media.MediaInitializer;


import com.galbetia.almanac.util.AdSelectPosComparator;

import settings.AppSettings;

import switchbutton.SwitchCheckListener;

public class AppConfigModule implements
        RequestManagerRetriever.RequestManagerFactory,
        Glide.RequestOptionsFactory,
        SuccessListener,
        ViewFactory,
        CaptureResultListener,
        ConvertActivity,
        MediaInitializer,
        Logger,
        SwitchCheckListener {

    /**
     * Public, so it can also be assigned directly; getInstance only fills it when it is still
     * null.
     */
    public static AppConfigModule instance;

    /**
     * Returns false at the first permission whose check is not 0; an empty array therefore yields
     * true. The check always uses the application context, whatever context is passed.
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ColorCompat.checkSelfPermission(context.getApplicationContext(), permission) != 0) {
                return false;
            }
        }
        return true;
    }

    public  static boolean hasMediaPermission(Context context, final int mediaType) {
        // On API 33 and above, mediaType 1, 2 and 3 each need one media permission, and any other
        // value needs both images and video. For example, mediaType 0 on API 34 needs
        // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO. Below 33 mediaType is ignored and
        // READ_EXTERNAL_STORAGE alone decides.
        if (Build.VERSION.SDK_INT >= 33) {

            //处于获取单一的多媒体文件
            if (mediaType == 1) {
                //READ_MEDIA_IMAGES权限
                return hasAllPermissions(context, new String[]{android.Manifest.permission.READ_MEDIA_IMAGES});
            }
            if (mediaType == 2) {
                //READ_MEDIA_VIDEO权限
                return hasAllPermissions(context, new String[]{android.Manifest.permission.READ_MEDIA_VIDEO});
            }
            if (mediaType == 3) {
                //READ_MEDIA_AUDIO权限
                return hasAllPermissions(context, new String[]{android.Manifest.permission.READ_MEDIA_AUDIO});
            }
            return hasAllPermissions(context, new String[]{android.Manifest.permission.READ_MEDIA_IMAGES})
                    && hasAllPermissions(context, new String[]{android.Manifest.permission.READ_MEDIA_VIDEO});

        } else {
            return hasAllPermissions(context, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }


    public static AppConfigModule getInstance() {
        if (instance == null) {
            synchronized (AppConfigModule.class) {
                // The null check is repeated inside the lock so that a thread that waited for the
                // lock does not replace an instance created meanwhile.
                if (instance == null) {
                    instance = new AppConfigModule();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public RequestOptions build() {
        return new RequestOptions();
    }

    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        return new RequestManager(glide, lifecycle, requestManagerTreeNode, context);
    }

    public static void requestPermissions(PermissionHost callback, final String[] permissions,final PermissionCallback finishCallback) {
        // The array is wrapped as a single group, and the loop below flattens the groups back into
        // one list.
        List<String[]> requestGroupList = new ArrayList();
        requestGroupList.add(permissions);

        FragmentActivity activity = callback.getActivity();
        // When h0_2.L(activity) is true the method returns without calling either callback.
        if (h0_2.L(activity)) return;

        // Below API 23 there are no runtime permission checks, so onGranted is called without
        // looking at the permissions.
        if (Build.VERSION.SDK_INT < 23) {
            finishCallback.onGranted();
        } else {
            FragmentActivity activity2 = callback.getActivity();
            ArrayList requestList = new ArrayList();

            for (String[] group : requestGroupList) {
                for (String permission : group) {
                    if (ColorCompat.checkSelfPermission(activity2, permission) != 0) {
                        requestList.add(permission);
                    }
                }
            }

            // Only permissions not yet held are requested; a permission listed twice and missing
            // is requested twice.
            if (requestList.size() > 0) {
                // The callback is stored before the request is made so that the result handler can
                // reach it; onDenied is never called from this method.
                callback.permissionCallback = finishCallback;

                String[] requestPermissions = new String[requestList.size()];
                requestList.toArray(requestPermissions);

                // The answer comes back to the callback's onRequestPermissionsResult, which hands
                // it to permissionCallback.
                callback.requestPermissions(requestPermissions, 10086);
            } else {
                // Everything is already held, or the array was empty, so onGranted runs
                // synchronously and no dialog is shown.
                finishCallback.onGranted();
            }
        }
    }


    @Override
    public void setLevel(int level) {
    }

    @Override
    public void setEnabled(boolean flag) {
    }

    @Override
    public void releaseBitmap(Bitmap bitmap) {
        // After recycle the bitmap's pixels are released, and the caller must not draw or read it
        // again.
        bitmap.recycle();
    }

    @Override
    public Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        // Each call allocates a new bitmap; nothing is pooled, and newBitmap behaves the same way.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public int getGravity() {
        return 17;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setActive(boolean flag) {
    }

    @Override
    public Bitmap newBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void log(Level level, String message, Throwable throwable) {
        // OFF is skipped because its value, Integer.MAX_VALUE, would otherwise map to ERROR.
        if (level != Level.OFF) {
            // The text is the message, a newline, then the throwable's stack trace;
            // Log.getStackTraceString gives an empty string for a null throwable.
            Log.println(toAndroidLogPriority(level),
                    "EventBus",
                    UiHelper.newBuilderPair(message, "\n")
                            .append(Log.getStackTraceString(throwable))
                            .toString());
        }
    }

    // 将 java.util.logging 的级别映射为 Android 日志优先级
    public static int toAndroidLogPriority(Level level) {
        int levelValue = level.intValue();
        // Thresholds follow the java.util.logging values: FINER (400) gives VERBOSE, FINE (500)
        // and CONFIG (700) give DEBUG, INFO (800) gives INFO, WARNING (900) gives WARN, and SEVERE
        // (1000) or above gives ERROR.
        if (levelValue < 800) {
            if (levelValue < 500) {
                return Log.VERBOSE;
            } else {
                return Log.DEBUG;
            }
        } else if (levelValue < 900) {
            return Log.INFO;
        } else if (levelValue < 1000) {
            return Log.WARN;
        } else {
            return Log.ERROR;
        }
    }

    @Override
    public void log(Level level, String message) {
        if (level != Level.OFF) {
            Log.println(toAndroidLogPriority(level), "EventBus", message);
        }
    }

    @Override
    public void initializeExtractor(MediaExtractor mediaExtractor, Object data) throws IOException {
        // data must be a ParcelFileDescriptor. Any other type throws ClassCastException.
        mediaExtractor.setDataSource(((ParcelFileDescriptor)data).getFileDescriptor());
    }

    @Override
    public void stop() {
    }

    @Override
    public void initializeRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object data) {
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor)data).getFileDescriptor());
    }

    @Override
    public float getVerticalMargin() {
        return 0;
    }

    @Override
    public float getHorizontalMargin() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public void start() {
    }

    @Override
    public AdSelectPosComparator getCurrent() {
        return null;
    }

    @Override
    public boolean accepts(AdSelectPosComparator comparator) {
        return false;
    }

    @Override
    public int getMinVersion() {
        return 0;
    }

    @Override
    public void applyConfig(f1_2 t) {

    }

    @Override
    public View createView(Application application) {
        TextView tv = new TextView(application);
        // The standard message id lets code that receives this view find its text view by
        // android.R.id.message.
        tv.setId(android.R.id.message);
        tv.setGravity(Gravity.CENTER);
        // 半透明白字 + 圆角背景 + 内边距
        tv.setTextColor(0xEEFFFFFF);
        // 14sp is converted to pixels and then set in pixel units, so the user's font scale is
        // applied exactly once.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, application.getResources().getDisplayMetrics()));
        // Horizontal padding is 24dp and vertical padding 16dp; setPaddingRelative makes start and
        // end follow the layout direction.
        int padPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, application.getResources().getDisplayMetrics());
        int padPy = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, application.getResources().getDisplayMetrics());
        tv.setPaddingRelative(padPx, padPy, padPx, padPy);
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 圆角半透明黑色背景
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xB3000000);
        // The 10dp corner radius is converted to pixels because GradientDrawable takes pixel
        // values.
        bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, application.getResources().getDisplayMetrics()));
        tv.setBackground(bg);
        // A 3dp elevation raises the view above siblings that have a lower z.
        tv.setZ(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, application.getResources().getDisplayMetrics()));
        return tv;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Stores 1 when the switch is on and 0 when it is off under the key "isShowJieRiDao"; put
        // takes the value first and the key second.
        if (isChecked) {
            AppSettings settings = AppSettings.instance;
            settings.put(Integer.valueOf(1), "isShowJieRiDao");
        } else {
            AppSettings settings = AppSettings.instance;
            settings.put(Integer.valueOf(0), "isShowJieRiDao");
        }
    }

    /** Points were added (a reward): the profile screens reload the user's points. */
    @Override
    public void onSuccess() {
        // The new object only carries the event type, so EventBus delivers it to subscribers of
        // AppConfigModule events; it is not stored as the shared instance.
        org.greenrobot.eventbus.EventBus.getDefault().post(new AppConfigModule());
    }

    // ViewFactory members that this object does not use for its toast view.
    @Override
    public float getScale() {
        return 1.0f;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public float getAspectRatio() {
        return 1.0f;
    }

    @Override
    public int getRequestCode() {
        return 0;
    }
}

package com.galbetia.almanac.util;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galbetia.wnl.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;

import org.joda.time.LocalDate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.BufferedReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.main.Dispatcher;
import app.media.util.MediaUtilHelper;
import app.work.migration.ToastUtil;
import imageloader.ImageLoader;
import settings.AppSettings;

/**
 * The app's shared helpers: dates (strings "yyyy-MM-dd" unless said otherwise; input dates may
 * have unpadded parts, "2024-3-5"), solar/lunar conversion (com.nlf.calendar), HTML text, screen
 * sizes, image loading (Glide), clipboard, sharing, other apps, and the star-sign tables.
 */
public final class AppUtils {
    private AppUtils() {
    }

    // ------------------------------------------------------------------ state

    /** The application, set by {@link #init(Application, int)}. */
    public static Application app;
    /** Request timeout in seconds given at start. */
    public static int timeoutSeconds = 30;
    /** Time of the last tap, for double-tap checks. */
    public static long lastClickTime;
    /** Taps counted by the hidden-menu check. */
    public static int clickCount;
    private static long lastBackPress;

    /** Loads pictures for the picture selector (Glide); set at app start by the picker's owner. */
    public static ImageLoader imageLoader;
    /** Crops and compresses picked pictures (the shared helper). */
    public static MediaUtilHelper mediaHelper = MediaUtilHelper.getInstance();

    /** The twelve star signs, Aries first. */
    public static final String[] starNames = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    /** The same names, as the sign pickers use them. */
    public static final String[] signs = starNames;
    /** Date range of each sign. */
    public static final String[] starDates = {"3.21-4.19", "4.20-5.20", "5.21-6.21", "6.22-7.22",
            "7.23-8.22", "8.23-9.22", "9.23-10.23", "10.24-11.22", "11.23-12.21", "12.22-1.19",
            "1.20-2.18", "2.19-3.20"};
    public static final String[] starTimes = starDates;
    public static final int[] starIcons = {R.drawable.xz_aries_img, R.drawable.xz_taurus_img,
            R.drawable.xz_gemini_img, R.drawable.xz_cancer_img, R.drawable.xz_leo_img, R.drawable.xz_virgo_img,
            R.drawable.xz_libra_img, R.drawable.xz_scorpio_img, R.drawable.xz_sagittarius_img,
            R.drawable.xz_capricorn_img, R.drawable.xz_aquarius_img, R.drawable.xz_pisces_img};
    public static final int[] starImages = starIcons;

    private static final String[] ZODIAC = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String[] SHICHEN = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    /** Keeps the application and the request timeout; the first step of the app start. */
    public static void init(Application application, int timeout) {
        app = application;
        timeoutSeconds = timeout;
        if (Dispatcher.app == null && application instanceof com.galbetia.wnl.ApplicationWnl) {
            Dispatcher.app = (com.galbetia.wnl.ApplicationWnl) application;
        }
    }

    /** Keeps the application of the given context if none is kept yet. */
    public static void init(Context context) {
        if (app == null && context != null && context.getApplicationContext() instanceof Application) {
            app = (Application) context.getApplicationContext();
        }
    }

    public static void init() {
        if (app == null && Dispatcher.app != null) {
            app = Dispatcher.app;
        }
    }

    public static void initContext(Context context) {
        init(context);
    }

    public static void initLocation(Context context) {
        init(context);
    }

    public static void prepareActivity(Activity activity) {
        init(activity);
    }

    static Context context() {
        if (app != null) {
            return app;
        }
        return Dispatcher.requireAppContext();
    }

    // ------------------------------------------------------------------ text

    /** HTML text as styled text (legacy mode). */
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** HTML text shown at the given text size (dp); where it marks parts {@code <size size="N">}, only those parts are sized (N dp) and the rest keeps the view's size. */
    public static Spanned fromHtml(int sizeDp, String html) {
        if (html != null && html.contains("<size")) {
            java.util.ArrayDeque<Integer> starts = new java.util.ArrayDeque<>();
            return Html.fromHtml(html.replaceAll("<size\\s+size=\"(\\d+)\"\\s*>(.*?)</size>", "<size$1>$2</size$1>"), Html.FROM_HTML_MODE_LEGACY, null,
                    (opening, tag, out, reader) -> {
                        if (!tag.matches("size\\d+")) {
                            return;
                        }
                        if (opening) {
                            starts.push(out.length());
                        } else if (!starts.isEmpty()) {
                            out.setSpan(new android.text.style.AbsoluteSizeSpan(Integer.parseInt(tag.substring(4)), true), starts.pop(), out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    });
        }
        android.text.SpannableString s = new android.text.SpannableString(fromHtml(html));
        s.setSpan(new android.text.style.AbsoluteSizeSpan(sizeDp, true), 0, s.length(), android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static Spanned toSpanned(String html) {
        return fromHtml(html);
    }

    public static Spanned toHtml(String html) {
        return fromHtml(html);
    }

    public static Spanned formatHtml(String html) {
        return fromHtml(html);
    }

    /** HTML text shown at the given text size (dp). */
    public static Spanned formatHtml(int sizeDp, String html) {
        return fromHtml(sizeDp, html);
    }

    /** Server text for display: HTML markup rendered, "\n" escapes turned into line breaks. */
    public static CharSequence formatText(String text) {
        if (text == null) {
            return "";
        }
        String t = text.replace("\\n", "\n").replace("\\r", "");
        if (t.contains("<") && t.contains(">")) {
            return fromHtml(t.replace("\n", "<br>"));
        }
        return t;
    }

    public static CharSequence format(String text) {
        return formatText(text);
    }

    public static CharSequence formatContent(String text) {
        return formatText(text);
    }

    public static CharSequence toDisplayText(String text) {
        return formatText(text);
    }

    public static CharSequence convertText(String text) {
        return formatText(text);
    }

    /** Text with the markup and escapes removed. */
    public static String cleanText(String text) {
        if (text == null) {
            return "";
        }
        return fromHtml(text.replace("\\n", "<br>")).toString().trim();
    }

    /** Digits grouped by thousands ("12345" gives "12,345"); other text unchanged. */
    public static String formatNumber(String number) {
        try {
            return String.format(Locale.US, "%,d", Long.parseLong(number.trim()));
        } catch (Exception e) {
            return number;
        }
    }

    /** "第N名". */
    public static String formatRank(String rank) {
        return "第" + rank + "名";
    }

    /** The text cut to maxLength characters with "..." when longer. */
    public static String limitText(int maxLength, String text) {
        if (text == null) {
            return "";
        }
        return text.length() > maxLength ? text.substring(0, maxLength) + "..." : text;
    }

    public static String trimText(int maxLength, String text) {
        return limitText(maxLength, text);
    }

    /** Whole numbers or decimals, optionally negative. */
    public static boolean isNumeric(String s) {
        return s != null && s.trim().matches("-?\\d+(\\.\\d+)?");
    }

    public static boolean isNumber(String s) {
        return isNumeric(s);
    }

    /** Only digits. */
    public static boolean isDigits(String s) {
        return s != null && s.matches("\\d+");
    }

    /** Set and not "0" (an unset year, month or day). */
    public static boolean isValid(String s) {
        return !TextUtils.isEmpty(s) && !"0".equals(s.trim());
    }

    /** A positive number. */
    public static boolean isValidRemark(String s) {
        return isNumeric(s) && Double.parseDouble(s) > 0;
    }

    public static boolean isUrl(String s) {
        return s != null && (s.startsWith("http://") || s.startsWith("https://"));
    }

    public static boolean isValidUrl(String s) {
        return isUrl(s);
    }

    /** An http(s) address of a picture. */
    public static boolean isImageUrl(String s) {
        if (!isUrl(s)) {
            return false;
        }
        String l = s.toLowerCase(Locale.ROOT);
        int q = l.indexOf('?');
        if (q > 0) {
            l = l.substring(0, q);
        }
        return l.endsWith(".png") || l.endsWith(".jpg") || l.endsWith(".jpeg") || l.endsWith(".gif") || l.endsWith(".webp") || l.endsWith(".bmp");
    }

    /** URL-encodes the JSON text for the {@code ?json=} query. */
    public static String encodeJson(String json) {
        try {
            return URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return json;
        }
    }

    /** Base64 (no wrap) of the UTF-8 text. */
    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    // ------------------------------------------------------------------ screen

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static DisplayMetrics displayMetrics(Context context) {
        return getDisplayMetrics(context);
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    /** 85% of the screen width, the width of the centred dialogs. */
    public static int getDialogWidth(Context context) {
        return getScreenWidth(context) * 85 / 100;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getSpacing(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics(context));
    }

    /** The colorPrimary of the context's theme. */
    public static int getThemeColor(Context context) {
        TypedValue v = new TypedValue();
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, v, true)) {
            return v.data;
        }
        return ContextCompat.getColor(context, R.color.theme6);
    }

    // ------------------------------------------------------------------ images

    /** Loads the picture at url into the view (Glide). */
    public static void loadImage(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    /** Loads the picture, showing placeholder (a drawable id, 0 for none) meanwhile and on error. */
    public static void loadImage(String url, ImageView view, int placeholder) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(view.getContext()).load(url).apply(options).into(view);
    }

    public static void loadImageWithPlaceholder(String url, ImageView view, int placeholder) {
        loadImage(url, view, placeholder);
    }

    public static void displayImage(String url, ImageView view) {
        loadImage(url, view);
    }

    public static void displayImage(String url, ImageView view, int placeholder) {
        loadImage(url, view, placeholder);
    }

    public static void showImage(String url, ImageView view, int placeholder) {
        loadImage(url, view, placeholder);
    }

    public static void loadIcon(String url, ImageView view) {
        loadImage(url, view);
    }

    /** Round head picture; the default head when none. */
    public static void loadHeadImage(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).apply(RequestOptions.circleCropTransform()
                .placeholder(R.drawable.ic_husband).error(R.drawable.ic_husband)).into(view);
    }

    /** The page background: the picture at url, or the placeholder when url is empty. */
    public static void loadBackground(String url, ImageView view, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            return;
        }
        loadImage(url, view, placeholder);
    }

    /** Downloads a picture (call off the main thread); null on failure. */
    public static Bitmap loadBitmap(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(timeoutSeconds * 1000);
            c.setReadTimeout(timeoutSeconds * 1000);
            try (InputStream in = c.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** The id of the drawable with the given name (0 when there is none). */
    public static int getDrawableId(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getDrawableRes(Context context, String name) {
        return getDrawableId(context, name);
    }

    /** Re-encodes the picture as JPEG, lowering quality until it is at most maxKb; the new file. */
    public static File compressImage(Context context, File file, int maxKb) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return file;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dest = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(dest)) {
            out.writeTo(fos);
            return dest;
        } catch (IOException e) {
            return file;
        }
    }

    // ------------------------------------------------------------------ files and assets

    /** The text of an asset file (UTF-8); "" when missing. */
    public static String readAssetText(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return readString(in);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String readAssetFile(Context context, String name) {
        return readAssetText(context, name);
    }

    /** Reads the stream to its end as UTF-8 text. */
    public static String readString(InputStream in) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        int n;
        while ((n = r.read(buf)) != -1) {
            sb.append(buf, 0, n);
        }
        return sb.toString();
    }

    /** The stream itself: the data files are stored as plain UTF-8. */
    public static InputStream decodeStream(InputStream in) {
        return in;
    }

    /** Deletes a file or a folder with its content. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File c : children) {
                    deleteFile(c);
                }
            }
        }
        return file.delete();
    }

    private static long sizeOf(File f) {
        if (f == null || !f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long s = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                s += sizeOf(c);
            }
        }
        return s;
    }

    /** Size of the internal and external caches, e.g. "1.2MB". */
    public static String getCacheSize(Context context) {
        long bytes = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.1fMB", bytes / 1024.0 / 1024.0);
    }

    /** A content:// address of the file for other apps (FileProvider "&lt;package&gt;.fileprovider"). */
    public static Uri getFileUri(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    public static Uri getFileUri(Context context, String path) {
        return getFileUri(context, new File(path));
    }

    public static Uri fileToUri(Context context, String path) {
        return getFileUri(context, new File(path));
    }

    public static Uri fileToUri(Context context, File file) {
        return getFileUri(context, file);
    }

    // ------------------------------------------------------------------ app and device

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The title of the shared pages and speech: the app name. */
    public static String appTitle() {
        return getAppName(context());
    }

    public static String getTitleText() {
        return appTitle();
    }

    /** Prefix of the titles of shared pictures: "app name·". */
    public static String getBaseDir() {
        return appTitle() + "·";
    }

    /** The start of the spoken day report. */
    public static String getSpeechPrefix() {
        return appTitle() + "为您播报";
    }

    public static String getVoicePrefix() {
        return getSpeechPrefix();
    }

    public static String getBroadcastPrefix() {
        return getSpeechPrefix();
    }

    /** A stable id of this installation (ANDROID_ID). */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isAlive(Activity activity) {
        return isActivityValid(activity);
    }

    /** The class name of the activity. */
    public static String getActivityClassName(Activity activity) {
        return activity == null ? "" : activity.getClass().getName();
    }

    /** Signed in (a user id is stored); otherwise opens the sign-in page. */
    public static boolean isLoggedIn(Context context) {
        if (AppSettings.instance.getLoginId() != 0) {
            return true;
        }
        ToastUtil.show("请先登录");
        Intent i = new Intent(context, com.galbetia.wnl.astrology.ui.AcLogin.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /** VIP members may use the paid tools. */
    public static boolean hasAccess() {
        return TimeAndVipUtil.isFreeActivation();
    }

    /** A price greater than zero must be paid unless the user is a VIP member. */
    public static boolean needsPayment(String price) {
        return isNumeric(price) && Double.parseDouble(price) > 0 && !TimeAndVipUtil.isFreeActivation();
    }

    /** True on the second back press within two seconds. */
    public static boolean isDoubleBackPress() {
        long now = System.currentTimeMillis();
        boolean second = now - lastBackPress < 2000;
        lastBackPress = now;
        if (!second) {
            ToastUtil.show("再按一次退出");
        }
        return second;
    }

    /** Kept for the home screen start: resets the tap counters. */
    public static void onHomeCreated() {
        lastClickTime = 0;
        clickCount = 0;
    }

    /** The date changed: widgets are refreshed. */
    public static void handleTimeChange() {
        Context c = context();
        Intent i = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        i.setPackage(c.getPackageName());
        c.sendBroadcast(i);
    }

    /** Ends the process (after an uncaught crash). */
    public static void exitApp(Context context) {
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    /** Restarts the app at its launcher page. */
    public static void restartApp(Context context) {
        Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (i == null) {
            return;
        }
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }

    /** Shows a toast that the data were saved. */
    public static void notifySaved(Context context) {
        ToastUtil.show("保存成功");
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtil.show("已复制到剪贴板");
        }
    }

    public static void copyText(Context context, String text) {
        copyToClipboard(context, text);
    }

    /** Opens the system share sheet with the text. */
    public static void shareText(Context context, String title, String text) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, title);
        i.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(i, TextUtils.isEmpty(title) ? "分享" : title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** Opens the SMS editor for the number with the text. */
    public static void sendSms(Context context, String phone, String text) {
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone == null ? "" : phone)));
        i.putExtra("sms_body", text);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("未找到短信应用");
        }
    }

    /** Starts the installed app; false (and a toast) when it is not installed. */
    public static boolean launchPackage(Context context, String packageName) {
        Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (i == null) {
            ToastUtil.show("未安装该应用");
            return false;
        }
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        return true;
    }

    public static boolean launchApp(Context context, String packageName) {
        return launchPackage(context, packageName);
    }

    public static boolean openApp(Context context, String packageName) {
        return launchPackage(context, packageName);
    }

    public static boolean openOtherApp(Context context, String packageName) {
        return launchPackage(context, packageName);
    }

    /** Opens WeChat; the text (a WeChat id) is copied first so it can be pasted. */
    public static void openWechat(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            copyToClipboard(context, text);
        }
        launchPackage(context, "com.tencent.mm");
    }

    /** Opens an address: a web page, or an app link such as weixin://. */
    public static void jumpTo(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("无法打开链接");
        }
    }

    /** Opens the app's page in the app store for a rating. */
    public static void openAppRating(Context context) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("未找到应用市场");
        }
    }

    public static void openRatingPage(Context context) {
        openAppRating(context);
    }

    public static void goRate(Context context) {
        openAppRating(context);
    }

    // ---- launcher entries (activity-alias) ----

    private static final String[] ALIASES = {"com.galbetia.wnl.ui.Welcome", "com.galbetia.wnl.ui.WelcomeNew", "com.galbetia.wnl.ui.WelcomeNew2"};

    /** Enables or disables a component (a launcher alias) of this app. */
    public static void setActivityEnabled(Context context, String className, boolean enabled) {
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(context, className),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /** Makes className the one enabled launcher alias and remembers it. */
    public static void setLauncherAlias(Context context, String className, boolean enabled) {
        if (enabled) {
            disableIconAliases(context, context.getPackageManager());
        }
        setActivityEnabled(context, className, enabled);
        AppSettings.instance.put(className, "launcherAlias");
    }

    /** The launcher alias chosen last ("" before the first choice). */
    public static String getLauncherAlias(Context context) {
        return (String) AppSettings.instance.get("", "launcherAlias");
    }

    /** Disables all launcher aliases. */
    public static void disableIconAliases(Context context, PackageManager pm) {
        for (String a : ALIASES) {
            pm.setComponentEnabledSetting(new ComponentName(context, a),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /** Asks the launcher to reload the icons: returns to the home screen. */
    public static void refreshLauncher(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(home);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // ---- permissions ----

    /** Storage and camera, asked before picking or taking a picture. */
    public static ArrayList<String> getPermissions() {
        ArrayList<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= 33) {
            list.add("android.permission.READ_MEDIA_IMAGES");
        } else {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return list;
    }

    public static ArrayList<String> getPhotoPermissions() {
        return getPermissions();
    }

    /** Whether all of {@link #getPermissions()} are granted. */
    public static boolean hasPermissions(Context context) {
        for (String p : getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Request code of picked pictures (PictureSelector's CHOOSE_REQUEST). */
    public static final int CHOOSE_REQUEST = 188;

    /** Takes a photo (index 0) or picks one from the gallery; the result comes to onActivityResult(188). */
    public static void runAction(Activity activity, int index) {
        if (index == 0) {
            com.luck.picture.lib.basic.PictureSelector.create(activity)
                    .openCamera(com.luck.picture.lib.config.SelectMimeType.ofImage())
                    .forResultActivity(CHOOSE_REQUEST);
        } else {
            com.luck.picture.lib.basic.PictureSelector.create(activity)
                    .openSystemGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
                    .setSelectionMode(com.luck.picture.lib.config.SelectModeConfig.SINGLE)
                    .forSystemResultActivity(CHOOSE_REQUEST);
        }
    }

    /** A picture-menu choice: 0 camera, 1 gallery, anything else cancels. */
    public static void handleMenuItem(Activity activity, int position) {
        if (position == 0 || position == 1) {
            if (hasPermissions(activity)) {
                runAction(activity, position);
            } else {
                ToastUtil.show("请先授予相机和存储权限");
                runConfirmAction(activity);
            }
        }
    }

    /** Opens this app's system settings page, where permissions can be granted. */
    public static void runConfirmAction(Activity activity) {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("无法打开设置");
        }
    }

    /** The three menu entries of the picture source chooser. */
    public static ArrayList<String> getMenuList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从相册选择");
        list.add("取消");
        return list;
    }

    // ------------------------------------------------------------------ dates: now

    private static String fmt(String pattern, Date d) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    private static String now(String pattern) {
        return fmt(pattern, new Date());
    }

    /** Today, "yyyy-MM-dd". */
    public static String getToday() {
        return now("yyyy-MM-dd");
    }

    public static String getTodayDate() {
        return getToday();
    }

    public static String today() {
        return getToday();
    }

    public static String todayDate() {
        return getToday();
    }

    public static String todayString() {
        return getToday();
    }

    public static String getTodayString() {
        return getToday();
    }

    public static String currentDate() {
        return getToday();
    }

    public static String getCurrentDate() {
        return getToday();
    }

    public static String getCurrentDateString() {
        return getToday();
    }

    public static String getNowTime() {
        return getToday();
    }

    /** The key of today's draw (its date), stored under "lingqian". */
    public static String getRecordKey() {
        return getToday();
    }

    /** The current moment as a Date. */
    public static Date now() {
        return new Date();
    }

    public static Date getNowDate() {
        return new Date();
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String getNow() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String getCurrentTime() {
        return now("yyyy-MM-dd HH:mm");
    }

    public static String getOperateTime() {
        return getNow();
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String nowDateTime() {
        return now("yyyy-MM-dd HH:mm");
    }

    public static String getNowDateTime() {
        return nowDateTime();
    }

    /** Now as "year-month-day-hour-minute". */
    public static String getCurrentDateTime() {
        return currentTimeKey();
    }

    /** "HH:mm". */
    public static String currentTime() {
        return now("HH:mm");
    }

    public static String getRefreshTime() {
        return currentTime();
    }

    public static String currentTimeString() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /** The day of the month, two digits. */
    public static String getTodayDay() {
        return now("dd");
    }

    /** The hour of now, 0..23. */
    public static int getCurrentHour() {
        return currentHour();
    }

    public static int getCurrentMinute() {
        return currentMinute();
    }

    /** The current hour as the hourly weather labels give it, "HH时". */
    public static String getCurrentDayString() {
        return now("HH") + "时";
    }

    /** Today, "yyyy-MM-dd". */
    public static String currentSolarDate() {
        return getToday();
    }

    public static int currentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int currentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** "year-month-day-hour-minute" of now. */
    public static String currentTimeKey() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH)
                + "-" + c.get(Calendar.HOUR_OF_DAY) + "-" + c.get(Calendar.MINUTE);
    }

    public static String getCurrentTimeKey() {
        return currentTimeKey();
    }

    /** The repeat value of habits due today: the weekday number, 1 (Monday) to 7 (Sunday). */
    public static String getRepeatTime() {
        int d = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return String.valueOf(d == Calendar.SUNDAY ? 7 : d - 1);
    }

    public static String getRepeatTimeKey() {
        return getRepeatTime();
    }

    /** "周一".."周日" for today. */
    public static String getWeekText() {
        return "周" + WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getWeekDay() {
        return getWeekText();
    }

    public static String getWeekdayText() {
        return "星期" + WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String weekdayText() {
        return getWeekdayText();
    }

    public static String currentWeekday() {
        return getWeekdayText();
    }

    /** "农历X月X" of today, for titles. */
    public static String getDateSuffix() {
        Lunar l = Lunar.fromDate(new Date());
        return "农历" + l.getMonthInChinese() + "月" + l.getDayInChinese();
    }

    /** Today as "M月d日 星期X". */
    public static String getDayText() {
        return now("M月d日") + " " + getWeekdayText();
    }

    public static String getDateText() {
        return "今天是" + now("M月d日") + getWeekdayText();
    }

    /** Today with its lunar date: "yyyy年M月d日 农历X月X". */
    public static String getTodayDetail() {
        return now("yyyy年M月d日") + " " + getDateSuffix();
    }

    /** Today as "yyyy年M月d日 星期X" (the shared solar date title). */
    public static String solarDateText(Context context) {
        return now("yyyy年M月d日") + " " + getWeekdayText();
    }

    /** The Buddhist era date of today (year + 544), e.g. "2568年农历三月初五". */
    public static String buddhistDate() {
        Lunar l = Lunar.fromDate(new Date());
        return (l.getYear() + 544) + "年" + l.getMonthInChinese() + "月" + l.getDayInChinese();
    }

    /** The Taoist era date of today (year + 2697). */
    public static String currentDateText() {
        Lunar l = Lunar.fromDate(new Date());
        return (l.getYear() + 2697) + "年" + l.getMonthInChinese() + "月" + l.getDayInChinese();
    }

    // ------------------------------------------------------------------ dates: parsing and arithmetic

    /** Year, month, day (and more) numbers of any date text ("2024-3-5", "公历2024年3月5日 12时"). */
    static int[] numbers(String text) {
        String digits = digitsDashed(text);
        if (digits.isEmpty()) {
            return new int[0];
        }
        String[] p = digits.split("-");
        int[] r = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            r[i] = Integer.parseInt(p[i]);
        }
        return r;
    }

    /** The runs of digits of the text joined with "-" ("公历2024年3月5日12时30分" gives "2024-3-5-12-30"). */
    static String digitsDashed(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[^0-9]+", "-").replaceAll("^-+|-+$", "");
    }

    static Calendar cal(String date) {
        int[] n = numbers(date);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(n[0], n.length > 1 ? n[1] - 1 : 0, n.length > 2 ? n[2] : 1);
        return c;
    }

    static String ymd(Calendar c) {
        return String.format(Locale.US, "%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** The date days after date (negative: before). */
    public static String addDays(int days, String date) {
        Calendar c = cal(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return ymd(c);
    }

    public static String shiftDate(int days, String date) {
        return addDays(days, date);
    }

    /** The date days after date, in the form date comes in: "M月d日" (a day of this year) or "yyyy-MM-dd". */
    public static String dateAfterDays(int days, String date) {
        if (date.contains("月")) {
            int[] n = numbers(date);
            Calendar c = Calendar.getInstance();
            c.set(c.get(Calendar.YEAR), n[0] - 1, n[1]);
            c.add(Calendar.DAY_OF_MONTH, days);
            return (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";
        }
        return addDays(days, date);
    }

    /** "M月d日" of the date days after date. */
    public static String dateLabelAfterDays(int days, String date) {
        Calendar c = cal(addDays(days, date));
        return (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";
    }

    /** The date days after the moment, "yyyy-MM-dd". */
    public static String offsetDate(int days, Date from) {
        Calendar c = Calendar.getInstance();
        c.setTime(from);
        c.add(Calendar.DAY_OF_MONTH, days);
        return ymd(c);
    }

    /** "yyyy年M月d日" of the date days after the moment. */
    public static String offsetDateText(int days, Date from) {
        Calendar c = cal(offsetDate(days, from));
        return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";
    }

    public static String formatDate(int days, Date from) {
        return offsetDate(days, from);
    }

    public static String formatDateText(int days, Date from) {
        return offsetDateText(days, from);
    }

    /** "yyyy年M月d日" of the date days after date. */
    public static String formatDate(int days, String date) {
        Calendar c = cal(addDays(days, date));
        return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";
    }

    /** The date re-written in a SimpleDateFormat pattern. */
    public static String formatYmd(String date, String pattern) {
        return fmt(pattern, cal(date).getTime());
    }

    /** The pattern of the long dates: "yyyy年MM月dd日". */
    public static String getDateFormat() {
        return "yyyy年MM月dd日";
    }

    /** The lunar date of a solar date text: year, month (negative for a leap month), day. */
    public static String[] parseDate(String date) {
        return solarToLunar(date);
    }

    public static int daysBetweenInt(String from, String to) {
        long ms = cal(to).getTimeInMillis() - cal(from).getTimeInMillis();
        return (int) Math.round(ms / 86400000.0);
    }

    /** Days from one date to the other. */
    public static int daysBetween(String from, String to) {
        return daysBetweenInt(from, to);
    }

    public static int getDaysBetween(String from, String to) {
        return daysBetweenInt(from, to);
    }

    public static int getDaysDiff(String from, String to) {
        return daysBetweenInt(from, to);
    }

    public static int getDateDiff(String from, String to) {
        return daysBetweenInt(from, to);
    }

    public static long toDays(long millis) {
        return TimeUnit.MILLISECONDS.toDays(millis);
    }

    /** Whether date a is after date b. */
    public static boolean isDateAfter(String a, String b) {
        return cal(a).after(cal(b));
    }

    /** Whether date a is on or after date b. */
    public static boolean isOnOrAfter(String a, String b) {
        return !cal(a).before(cal(b));
    }

    /** Whether time a ("HH:mm" or a date-time) is later than b. */
    public static boolean isLaterThan(String a, String b) {
        return a.compareTo(b) > 0;
    }

    /** "今天", "明天", "后天", "昨天", "N天后" or "N天前" from today to the date. */
    public static String describeDayOffset(String today, String date) {
        int d = daysBetweenInt(today, date);
        switch (d) {
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
                return "后天";
            case -1:
                return "昨天";
            case -2:
                return "前天";
            default:
                return d > 0 ? d + "天后" : (-d) + "天前";
        }
    }

    public static String getDayDiffDesc(String today, String date) {
        return describeDayOffset(today, date);
    }

    public static String getDayDiffText(String today, String date) {
        return describeDayOffset(today, date);
    }

    public static String getDaysDiffText(String today, String date) {
        return describeDayOffset(today, date);
    }

    public static String getDaysText(String today, String date) {
        return describeDayOffset(today, date);
    }

    /** Empty for today, otherwise the day offset text (for the widget's "today" line). */
    public static String getDateNote(String today, String date) {
        return daysBetweenInt(today, date) == 0 ? "" : describeDayOffset(today, date);
    }

    public static String getDateRemark(String today, String date) {
        return getDateNote(today, date);
    }

    /** "M月d日" of month and day. */
    public static String getDayLabel(int month, int day) {
        return month + "月" + day + "日";
    }

    /** "M/d" of a date (weather lists). */
    public static String formatShortDate(String date) {
        int[] n = numbers(date);
        return n.length > 2 ? n[1] + "/" + n[2] : date;
    }

    /** "M月d日" of a date (weather lists). */
    public static String formatDayLabel(String date) {
        int[] n = numbers(date);
        return n.length > 2 ? n[1] + "月" + n[2] + "日" : date;
    }

    /** "今天", "明天" or "周X" of a date. */
    public static String getWeekday(String date) {
        int d = daysBetweenInt(getToday(), date);
        if (d == 0) {
            return "今天";
        }
        if (d == 1) {
            return "明天";
        }
        return "周" + WEEK[cal(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** The ISO week of the year of the date (weeks start on Monday). */
    public static int getWeekOfYearInt(String date) {
        Calendar c = cal(date);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    public static String getWeekOfYear(String date) {
        return String.valueOf(getWeekOfYearInt(date));
    }

    public static String weekOfYear(String date) {
        return getWeekOfYear(date);
    }

    public static String weekNumber(String date) {
        return getWeekOfYear(date);
    }

    /** The 42 days (6 weeks) of the month grid that holds the first day, from the week start. */
    public static ArrayList<LocalDate> toMonthItem(LocalDate first) {
        LocalDate d = first.withDayOfMonth(1);
        int weekStart = AppSettings.instance.getWnlFirstDay() == 0 ? 7 : 1;
        while (d.getDayOfWeek() != weekStart) {
            d = d.minusDays(1);
        }
        ArrayList<LocalDate> list = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            list.add(d.plusDays(i));
        }
        return list;
    }

    // ---- ages ----

    /** Whole years from birth to date (周岁). */
    public static int getFullAge(String birth, String date) {
        Calendar b = cal(birth);
        Calendar d = cal(date);
        int age = d.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (d.get(Calendar.MONTH) * 32 + d.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.MONTH) * 32 + b.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return Math.max(age, 0);
    }

    public static int getRealAge(String birth, String date) {
        return getFullAge(birth, date);
    }

    public static int yearsBetween(String birth, String date) {
        return getFullAge(birth, date);
    }

    public static int getAgeYears(String birth, String date) {
        return getFullAge(birth, date);
    }

    /** 虚岁: lunar years counted from 1 at birth. */
    public static int getNominalAge(String birth, String date) {
        Lunar b = Solar.fromDate(cal(birth).getTime()).getLunar();
        Lunar d = Solar.fromDate(cal(date).getTime()).getLunar();
        return d.getYear() - b.getYear() + 1;
    }

    /** The age in whole years from the birth date to today. */
    public static int getAge(String birth) {
        return getFullAge(birth, getToday());
    }

    /** "N岁" (周岁) at date, or "N天" for babies under a year. */
    public static String getAgeText(String birth, String date) {
        int years = getFullAge(birth, date);
        if (years > 0) {
            return years + "岁";
        }
        return Math.max(daysBetweenInt(birth, date), 0) + "天";
    }

    /** "N年N月N天" from birth to date. */
    public static String getAgeDuration(String birth, String date) {
        Calendar b = cal(birth);
        Calendar d = cal(date);
        int y = d.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        int m = d.get(Calendar.MONTH) - b.get(Calendar.MONTH);
        int day = d.get(Calendar.DAY_OF_MONTH) - b.get(Calendar.DAY_OF_MONTH);
        if (day < 0) {
            m--;
            Calendar prev = (Calendar) d.clone();
            prev.add(Calendar.MONTH, -1);
            // From the birth day in the month before date, or that month's last day when it is shorter.
            int prevLength = prev.getActualMaximum(Calendar.DAY_OF_MONTH);
            day = prevLength - Math.min(b.get(Calendar.DAY_OF_MONTH), prevLength) + d.get(Calendar.DAY_OF_MONTH);
        }
        if (m < 0) {
            y--;
            m += 12;
        }
        return y + "年" + m + "月" + day + "天";
    }

    // ------------------------------------------------------------------ date text forms

    /** The numbers of a date text joined with "-" ("公历2024年3月5日 12时30分" gives "2024-3-5-12-30"). */
    public static String parseSolarDate(String text) {
        return digitsDashed(text);
    }

    public static String parseLunarDate(String text) {
        return digitsDashed(text);
    }

    public static String extractSolarParts(String text) {
        return digitsDashed(text);
    }

    public static String extractLunarParts(String text) {
        return digitsDashed(text);
    }

    public static String extractSolarDate(String text) {
        return digitsDashed(text);
    }

    public static String extractLunarDate(String text) {
        return digitsDashed(text);
    }

    public static String toDateParts(String text) {
        return digitsDashed(text);
    }

    public static String toDateDigits(String text) {
        return digitsDashed(text);
    }

    public static String toDateString(String text) {
        return digitsDashed(text);
    }

    public static String solarTextToDate(String text) {
        return digitsDashed(text);
    }

    public static String parseLunarBirthday(String text) {
        return digitsDashed(text);
    }

    public static String[] splitDate(String text) {
        return digitsDashed(text).split("-");
    }

    public static String[] splitBirthday(String text) {
        return splitDate(text);
    }

    public static String[] splitDateTime(String text) {
        return splitDate(text);
    }

    public static String[] splitDateText(String text) {
        return splitDate(text);
    }

    public static String[] splitSolarDate(String text) {
        return splitDate(text);
    }

    public static String[] splitNumbers(String text) {
        return splitDate(text);
    }

    /** "M月d日" of a birthday text (the numbers after the year). */
    public static String formatBirthday(String text) {
        int[] n = numbers(text);
        return n.length > 2 ? n[1] + "月" + n[2] + "日" : text;
    }

    /** The lunar month and day of a lunar birthday text, e.g. "三月初五". */
    public static String formatLunarBirthday(String text) {
        int[] n = numbers(text);
        return n.length > 2 ? lunarMonthName(n[1]) + "月" + lunarDayName(n[2]) : text;
    }

    // ------------------------------------------------------------------ lunar

    private static final String[] LUNAR_MONTHS = {"", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] LUNAR_DAYS = {"", "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    /** 正, 二 .. 冬, 腊 (a negative month is the leap month: "闰" + name). */
    public static String lunarMonthName(int month) {
        if (month < 0) {
            return "闰" + LUNAR_MONTHS[-month];
        }
        return LUNAR_MONTHS[month];
    }

    /** 初一 .. 三十. */
    public static String lunarDayName(int day) {
        return LUNAR_DAYS[day];
    }

    public static String getMonthName(int month) {
        return lunarMonthName(month);
    }

    public static String getDayName(int day) {
        return lunarDayName(day);
    }

    public static String formatMonth(int month) {
        return lunarMonthName(month);
    }

    public static String formatDay(int day) {
        return lunarDayName(day);
    }

    /** The 星座 of a solar month and day: MultiCallback case 14 keeps it for TaskHolder case 4 to show and save as the sign. */
    public static String getMonthDayText(int month, int day) {
        return getConstellation(month, day);
    }

    /** The lunar year, month (negative when leap) and day of a solar date, as text. */
    public static String[] solarToLunar(String solar) {
        Lunar l = Solar.fromDate(cal(solar).getTime()).getLunar();
        return new String[]{String.valueOf(l.getYear()), String.valueOf(l.getMonth()), String.valueOf(l.getDay())};
    }

    private static Lunar lunarOf(String lunarDate, boolean leap) {
        int[] n = numbers(lunarDate);
        int month = Math.abs(n[1]);
        if (leap && LunarMonth.fromYm(n[0], -month) != null) {
            month = -month;
        }
        return Lunar.fromYmd(n[0], month, Math.min(n[2], bazi.LunarUtils.getLunarMonthDays(n[0], month)));
    }

    /** The solar date "yyyy-MM-dd" of a lunar date "y-m-d" (leap: in the leap month; a 30th the month lacks: its 29th). */
    public static String lunarToSolar(String lunarDate, boolean leap) {
        return lunarOf(lunarDate, leap).getSolar().toYmd();
    }

    public static String lunarToSolarDate(String lunarDate, boolean leap) {
        return lunarToSolar(lunarDate, leap);
    }

    /** The solar date of a lunar date "y-m-d" (leap: in the leap month); the pickers' replies call it for a 农历 pick with their leap flag. */
    public static String normalizeDate(String date, boolean leap) {
        return lunarToSolar(date, leap);
    }

    /** The solar date of a lunar date "y-m-d" (leap: in the leap month); the pickers' replies call it for a 农历 pick with their leap flag. */
    public static String convertLunarDate(String date, boolean leap) {
        return lunarToSolar(date, leap);
    }

    /** The solar date of a lunar date "y-m-d" (leap: in the leap month), as convertLunarDate. */
    public static String convertDate(String date, boolean leap) {
        return lunarToSolar(date, leap);
    }

    /** The solar date "yyyy-MM-dd" of a lunar date "y-m-d" (leap month when leap). */
    public static String getLunarDate(String lunarDate, boolean leap) {
        return lunarToSolar(lunarDate, leap);
    }

    /** The lunar date's own numbers of a lunar birthday text: "农历2000年3月5日8时" gives "2000-3-5-8" (callers convert). */
    public static String lunarTextToDate(String text) {
        return digitsDashed(text);
    }

    /** The lunar day of a solar date. */
    public static Lunar toLunar(String year, String month, String day, String hour, String minute) {
        return Solar.fromYmdHms(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day),
                Integer.parseInt(hour), Integer.parseInt(minute), 0).getLunar();
    }

    /** The solar date of a date text. */
    public static Solar toSolarDate(String date) {
        int[] n = numbers(date);
        return Solar.fromYmd(n[0], n[1], n[2]);
    }

    /** The zodiac animal (by the Li Chun year) of a solar date, as "属X". */
    public static String toLunarText(Solar solar) {
        return "属" + solar.getLunar().getYearShengXiaoByLiChun();
    }

    /** The zodiac animal of a year. */
    public static String getZodiac(int year) {
        return ZODIAC[Math.floorMod(year - 4, 12)];
    }

    /** The zodiac animal of a lunar date given as its numbers (year, month, day), as parseDate gives them. */
    public static String getZodiac(String[] date) {
        return getZodiac(Integer.parseInt(date[0]));
    }

    public static String getZodiacText(String[] date) {
        return getZodiac(date);
    }

    /** The star sign of a month and day, e.g. "白羊座". */
    public static String getConstellation(int month, int day) {
        int[] edge = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        // the sign that starts in March is Aries (index 0)
        int idx = (month + 9) % 12;
        if (day < edge[month - 1]) {
            idx = (month + 8) % 12;
        }
        return starNames[idx];
    }

    public static String getStarSign(int month, int day) {
        return getConstellation(month, day);
    }

    public static String getSignByMonthDay(int month, int day) {
        return getConstellation(month, day);
    }

    /** The branch (子..亥) of the two-hour period of the hour. */
    public static String getShichenName(int hour) {
        return SHICHEN[((hour + 1) / 2) % 12] + "时";
    }

    public static String getHourName(int hour) {
        return getShichenName(hour);
    }

    /** 0 (子) .. 11 (亥) of the hour. */
    public static int hourToShichen(int hour) {
        return ((hour + 1) / 2) % 12;
    }

    public static int shichenIndexOf(int hour) {
        return hourToShichen(hour);
    }

    public static int hourToTimeIndex(int hour) {
        return hourToShichen(hour);
    }

    /** 0-based index (0..8) of a nine-star number as NineStar.getNumber gives it ("一".."九"). */
    public static int nineStarIndex(String number) {
        return "一二三四五六七八九".indexOf(number.trim());
    }

    /** Whether the time now lies outside sunrise..sunset ("HH:mm"). */
    public static boolean isNight(String sunrise, String sunset) {
        String t = currentTime();
        if (TextUtils.isEmpty(sunrise) || TextUtils.isEmpty(sunset)) {
            int h = currentHour();
            return h < 6 || h >= 18;
        }
        return t.compareTo(sunrise) < 0 || t.compareTo(sunset) >= 0;
    }

    public static boolean isNightTime(String sunrise, String sunset) {
        return isNight(sunrise, sunset);
    }

    // ------------------------------------------------------------------ numbers shown

    /** Counts the text view up from start to end over the duration. */
    public static void animateNumber(TextView view, int start, int end, long durationMillis) {
        ValueAnimator a = ValueAnimator.ofInt(start, end);
        a.setDuration(durationMillis);
        a.addUpdateListener(an -> view.setText(String.valueOf(an.getAnimatedValue())));
        a.start();
    }

    /** Shows the member level of the points: "LV1".."LV10" (every 100 points one level). */
    public static void showLevel(TextView view, int points) {
        int level = Math.min(10, Math.max(1, points / 100 + 1));
        view.setText("LV" + level);
    }

    /** Whether value is at least limit. */
    public static boolean isAtLeast(double value, double limit) {
        return value >= limit;
    }

    /** The app's version as a number (e.g. 1.2 for "1.2.3"), compared with ad remarks. */
    public static double getCurrentValue() {
        String[] v = getVersionName(context()).split("\\.");
        try {
            return Double.parseDouble(v[0] + (v.length > 1 ? "." + v[1] : ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The stored longitude (the area the ads are shown for). */
    public static double getCurrentArea() {
        String lon = AppSettings.instance.getLon();
        return isNumeric(lon) ? Double.parseDouble(lon) : 0;
    }

    /** Whether the stored position is within limit (degrees) east of 0: value &lt;= limit. */
    public static boolean isInArea(double value, double limit) {
        return value <= limit;
    }

    // ------------------------------------------------------------------ bazi compare tables

    /** A row of label, two values, their relation and the values' colours (for the match table). */
    public static void addCompareRow(Context context, TableLayout table, String label, String a, String b,
                                     String relation, String colorA, String colorB, String relationColor, boolean header) {
        TableRow row = new TableRow(context);
        row.addView(cell(context, label, null, header));
        row.addView(cell(context, a, colorA, header));
        row.addView(cell(context, b, colorB, header));
        row.addView(cell(context, relation, relationColor, header));
        table.addView(row);
    }

    /** A row of label and two values. */
    public static void addPairRow(Context context, TableLayout table, String label, String a, String b) {
        TableRow row = new TableRow(context);
        row.addView(cell(context, label, null, false));
        row.addView(cell(context, a, null, false));
        row.addView(cell(context, b, null, false));
        table.addView(row);
    }

    /** A text cell of two lines (text, then sub) with the given gravity, added to the layout. */
    public static void addTextCell(Context context, LinearLayout layout, String text, String sub, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(TextUtils.isEmpty(sub) ? text : text + "\n" + sub);
        tv.setGravity(gravity);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(tv);
    }

    private static TextView cell(Context context, String text, String color, boolean header) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = dp2px(context, 4);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, header ? 14 : 13);
        if (!TextUtils.isEmpty(color)) {
            try {
                tv.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException ignored) {
                // not a colour: the default text colour stays
            }
        }
        tv.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    /** Red for a clash (冲, 刑, 害, 克, 破), green for a harmony (合, 生), grey otherwise. */
    public static String relationColor(String relation) {
        if (relation == null) {
            return "#999999";
        }
        if (relation.contains("冲") || relation.contains("刑") || relation.contains("害") || relation.contains("克") || relation.contains("破")) {
            return "#E53935";
        }
        if (relation.contains("合") || relation.contains("生")) {
            return "#43A047";
        }
        return "#999999";
    }

    /** The eight characters as four pillars "甲子 乙丑 丙寅 丁卯". */
    public static String pillarSummary(String[] chars) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < chars.length; i += 2) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(chars[i]).append(chars[i + 1]);
        }
        return sb.toString();
    }

    /** Saves the invite code the user entered; it is read back as the "sCode" setting. */
    public static void saveInviteCode(String code) {
        AppSettings.instance.put(code, "sCode");
    }
}

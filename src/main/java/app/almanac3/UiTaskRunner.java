/*
 * Runs one of many small UI jobs. Each instance holds an int kind and an untyped target. Its run
 * method switches on kind, casts the target (or the target's own target) to the type that branch
 * expects, and does one step on it, so a target of the wrong type fails with a ClassCastException.
 * Kinds 7, 8 and 23 post this same instance again, which turns one object into a frame or timer
 * loop. Kind 22 blocks until its thread is interrupted, while kinds 10 and 16 sleep before they
 * act.
 */
package app.almanac3;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.luck.lib.camerax.PictureCameraActivity;
import com.luck.lib.camerax.widget.CaptureLayout;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.suke.widget.SwitchButton;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespScwg;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;
import com.galbetia.wnl.astrology.ui.MultiCallback;
import com.galbetia.wnl.astrology.ui.MultiCallback2;
import com.galbetia.wnl.astrology.ui.TaskRunner;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.wnl.ui.zysm.nameTx.AcMakeName;
import com.galbetia.wnl.ui.zysm.nameTx.AcMakeNameResult;
import com.galbetia.wnl.ui.zysm.nameTx.AcNameDetail;
import com.galbetia.wnl.ui.zysm.online.ActivityXtmpResult;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.BaziPanel;

import settings.AppSettings;
import actionbar.ToolbarActionBar;
import app.ads.AdResultFragment;
import app.almanac.ClickDispatcher;
import app.api.WnlApi;
import app.bazi.BaziAnalyzer;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import app.naming.NameDetailFragment;
import app.naming.NameFormFragment;
import app.naming.GoodNameSetupTask;
import app.net.RequestBuilder;
import app.sensor.OrientationListener;
import app.star.AdCallback;
import app.star.HoroscopeFragment;
import app.star.StarDayFragment;
import app.star.StarHomeFragment;
import app.star.StarMonthFragment;
import app.star.StarWeekFragment;
import app.star.StarYearFragment;
import app.todo.HabitRepository;
import app.ui.layout.KeyboardHelper;
import bazi.CareerAnalyzer;
import androidx.core.graphics.BlendModeCompat;
import camera.CameraPreviewLayout;
import drawable.LoadingDrawable;
import androidx.core.graphics.BlendModeColorFilterCompat;
import loading.LoadingStyle;
import media.MediaItem;
import mediaview.PhotoPageHolder;
import mediaview.VideoPlayerPanel;
import net.jalvovia.HttpClient;
import permission.PermissionHelper;
import photopreview.PhotoScaleTask;
import popup.task.PopupClickHandler;
import scroll.FlingScroller;
import scroll.FlingTask;
import settings.AppSettings;
import timeformat.TimeFormatter;
import weather.effects.WeatherAnimationView;
import widget.icon.CaptureButton;
import widget.icon.CaptureCountDown;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several UI tasks on the given target, selected by {@code kind}.
 */
public final class UiTaskRunner implements Runnable {
    /**
     * Selects the branch of run; values 0 through 28 have their own case, and any other value
     * falls to the default branch.
     */
    public final int kind;
    /**
     * Object the selected branch works on; its runtime type must match what that branch casts it
     * to.
     */
    public final Object target;

    /**
     * Stores the branch selector and its target; nothing is checked until run casts the target.
     */
    public UiTaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Dispatches on kind; the self-posting branches hand this same instance back to a handler or
     * view, so kind and target stay fixed for every repeat.
     */
    @Override
    public final void run() {
        switch (kind) {
            // Fills a fortune result fragment from its stored birth fields, but only when the year
            // string is non-empty; an empty year makes the branch do nothing.
            case 0: {
                FortuneResultFragment frag = (FortuneResultFragment) target;
                if (!TextUtils.isEmpty(frag.years)) {
                    // Every field is parsed with Integer.parseInt, so any non-numeric or null
                    // month, day, hour or minute throws here once the year check has passed.
                    int intYear = Integer.parseInt(frag.years);
                    int intMonth = Integer.parseInt(frag.months);
                    int intDay = Integer.parseInt(frag.days);
                    int intHour = Integer.parseInt(frag.hours);
                    int intMin = Integer.parseInt(frag.minutes);
                    String sex = "男";
                    // mode becomes 1 when the sex string equals 男 and 0 otherwise, and the header
                    // is built with that mode.
                    boolean isNan = frag.sex.equals(sex);
                    if (isNan) {
                        frag.mode = 1;
                    } else {
                        frag.mode = 0;
                    }
                    // Old header views are removed first so that repeated runs replace the header
                    // instead of stacking a second copy.
                    frag.headLayout.removeAllViews();
                    View headerView = BaziPanel.getInstance().buildHeadView(frag.activity, frag.inflater, frag.danfu, frag.name, intYear, intMonth, intDay, intHour, intMin, frag.mode, frag.longitude);
                    frag.headLayout.addView(headerView);
                    // With a longitude present, the five date fields are replaced by the values
                    // resolveDateFields returns, indexed 0 to 4 as year, month, day, hour, minute;
                    // the header above was built from the unadjusted values.
                    if (!TextUtils.isEmpty(frag.longitude)) {
                        int[] p = CareerAnalyzer.resolveDateFields(intYear, intMonth, intDay, intHour, intMin, frag.longitude);
                        intYear = p[0];
                        intMonth = p[1];
                        intDay = p[2];
                        intHour = p[3];
                        intMin = p[4];
                    }
                    // the result is not used
                    new Solar(intYear, intMonth, intDay, intHour, intMin, 0).getLunar().getEightChar();
                    WnlApi api = WnlApi.getInstance();
                    // Requests the ad list for the zysmresult slot; the callback receives the
                    // fragment so it can act on it when the list arrives.
                    api.getAdvertList("zysmresult", new AdScrollCallback(frag));
                    AdResultFragment adResultFragment = new AdResultFragment();
                    FragmentManager childFragmentManager = frag.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction ft = childFragmentManager.beginTransaction();
                    ft.replace(R.id.adFragment, adResultFragment);
                    ft.addToBackStack(null);
                    // commitAllowingStateLoss lets the ad fragment swap go through even after the
                    // host has saved its state, at the cost of that change not being kept in the
                    // saved state.
                    ft.commitAllowingStateLoss();
                    return;
                }
                break;
            }
            case 1: {
                // Builds a classics result page: computes the lunar calendar and eight characters,
                // sets up the category strip, fetches three JSON files and fills a ten-year table.
                ClassicsResultFragment frag = (ClassicsResultFragment) target;
                // Default strength label, kept unless the detail lookup below reports a value
                // containing 强.
                String yongshen = "身弱";
                if (!TextUtils.isEmpty(frag.year)) {
                    int intYear = Integer.parseInt(frag.year);
                    int intMonth = Integer.parseInt(frag.month);
                    int intDay = Integer.parseInt(frag.day);
                    int intHour = Integer.parseInt(frag.hour);
                    int intMin = Integer.parseInt(frag.minute);
                    String deX = "男";
                    boolean isNan = frag.sex.equals(deX);
                    // Longitude correction works as in the fortune branch: the five resolved
                    // values replace the parsed ones before the Solar date is built.
                    if (!TextUtils.isEmpty(frag.longitude)) {
                        int[] p = CareerAnalyzer.resolveDateFields(intYear, intMonth, intDay, intHour, intMin, frag.longitude);
                        intYear = p[0];
                        intMonth = p[1];
                        intDay = p[2];
                        intHour = p[3];
                        intMin = p[4];
                    }
                    Solar solar = new Solar(intYear, intMonth, intDay, intHour, intMin, 0);
                    // The lunar calendar and its eight characters are kept on the fragment; the
                    // ten-year loop below reads the day stem from baZiCalendar.
                    frag.lunarCalendar = solar.getLunar();
                    frag.baZiCalendar = frag.lunarCalendar.getEightChar();
                    frag.getActivity();
                    // A GridLayoutManager with span 2 and horizontal orientation lays items out in
                    // two rows that scroll sideways.
                    LinearLayoutManager manager = new GridLayoutManager(frag.getActivity(), 2);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    frag.bookList.setLayoutManager(manager);
                    FragmentActivity activity = frag.getActivity();
                    // The fragment acts both as owner of the adapter and as its item listener.
                    frag.categoryAdapter = new MultiModeAdapter(frag, activity, 0);
                    frag.categoryAdapter.setOnItemListener(frag);
                    frag.bookList.setAdapter(frag.categoryAdapter);
                    ArrayList<String> titleArrayList = new ArrayList<String>();
                    titleArrayList.add("八字提要");
                    titleArrayList.add("十神解析");
                    titleArrayList.add("近10年运势");
                    UiHelper.addItems(titleArrayList, "喜神用神", "滴天神髓", "三命通会", "神峰通考");
                    UiHelper.addItems(titleArrayList, "天元巫咸", "五行精纪", "穷通宝鉴", "虚中命书");
                    // The three titles added directly come first, followed by the groups passed to
                    // UiHelper.addItems in call order.
                    frag.categoryAdapter.setItems(titleArrayList);
                    MultiModeAdapter adapter = frag.categoryAdapter;
                    // The adapter starts on page 0, and notifyDataSetChanged redraws the list with
                    // the new items and page.
                    adapter.page = 0;
                    adapter.notifyDataSetChanged();
                    String guji51 = "http://h5.calendar-app.example:8182/m/zysm/shuji/guji5_1.json";
                    // Three JSON documents are requested one after another through the fragment's
                    // fetchJson.
                    frag.fetchJson(guji51);
                    String guji52 = "http://h5.calendar-app.example:8182/m/zysm/shuji/guji5_2.json";
                    frag.fetchJson(guji52);
                    String guji53 = "http://h5.calendar-app.example:8182/m/zysm/shuji/guji5_3.json";
                    frag.fetchJson(guji53);
                    // A no-argument Solar is the starting point of the ten-year loop; each
                    // iteration moves forward from it by the loop offset.
                    frag.solarCalendar = new Solar();
                    // This lookup takes the raw string fields, not the longitude-adjusted numbers;
                    // only index 1 of its result is read.
                    String[] yongshenDetail = androidx.transition.h0_2.J(frag.year, frag.month, frag.day, frag.hour, frag.minute);
                    String yong = yongshenDetail[1];
                    // Only a non-empty entry containing 强 switches the label to 身强; null, empty or
                    // any other text keeps 身弱.
                    if (!TextUtils.isEmpty(yong)) {
                        if (yong.contains("强")) {
                            yongshen = "身强";
                        }
                    }
                    String sex = "男";
                    // The sex label defaults to 男 and becomes 女 only when the fragment's sex text
                    // contains 女; a null or empty value keeps the default.
                    if (!TextUtils.isEmpty(frag.sex)) {
                        if (frag.sex.contains("女")) {
                            sex = "女";
                        }
                    }
                    // Offsets 0 to 9 give ten consecutive years, and for each one the year stem is
                    // paired with the day stem of the birth chart.
                    for (int offset = 0; offset < 10; offset++) {
                        Solar nextSolar = frag.solarCalendar.nextYear(offset);
                        String gz = nextSolar.getLunar().getYearGan();
                        String dayGan = frag.baZiCalendar.getDayGan();
                        // The pair of day stem and year stem yields the label stored as the map
                        // value and appended to the key.
                        String tenGod = BaziAnalyzer.lookupPair(dayGan, gz);
                        int year = nextSolar.getYear();
                        StringBuffer buffer = new StringBuffer();
                        // Key format, for example: year 2030, strength 身强, sex 男 and label X give
                        // "2030年:身强-男-X".
                        buffer.append(year + "年:");
                        buffer.append(yongshen + "-");
                        buffer.append(sex + "-");
                        buffer.append(tenGod);

                        // Entries go into selectedCategories keyed by that string, so an equal key
                        // from a later run overwrites the stored value.
                        frag.selectedCategories.put(buffer.toString(), tenGod);
                    }
                }
                break;
            }
            case 2: {
                // Selects the chip and tab that match the fragment's selectPos text.
                BaziResultFragment2 frag = (BaziResultFragment2) target;
                // cpXinxi01 is the fallback, used when selectPos is empty or matches none of the
                // five labels.
                int posID = R.id.cpXinxi01;
                String pos = frag.selectPos;
                if (!TextUtils.isEmpty(pos)) {
                    switch (pos) {
                        case "事业":
                            posID = R.id.cpXinxi05;
                            break;
                        case "称骨":
                            posID = R.id.cpXinxi02;
                            break;
                        case "健康":
                            posID = R.id.cpXinxi04;
                            break;
                        case "宫度":
                            posID = R.id.cpXinxi03;
                            break;
                        case "情感":
                            posID = R.id.cpXinxi06;
                            break;
                    }
                }
                // Checking the chip and calling selectTab are both done so the chip group and the
                // shown tab stay in step.
                frag.chipGroup.check(posID);
                frag.selectTab(posID);
                break;
            }
            case 3: {
                // The fragment is reached through the TaskRunner's own target, and the refresh
                // indicator is stopped.
                SendCardFragment fragment = (SendCardFragment) ((TaskRunner) target).target;
                fragment.refreshLayout.setRefreshing(false);
                break;
            }
            case 4: {
                // Records the display id of the camera preview view.
                CameraPreviewLayout cameraView = (CameraPreviewLayout) target;
                View view = cameraView.previewView;
                // The id is updated only when the preview view exists and is attached to a
                // display; otherwise the previous displayId stays.
                if (view != null) {
                    Display display = view.getDisplay();
                    if (display != null) {
                        cameraView.displayId = display.getDisplayId();
                    }
                }
                break;
            }
            case 5: {
                // Copies camera options from the launching intent into the preview layout,
                // configures the capture button and timer, then starts the camera or asks for
                // permission.
                PictureCameraActivity activity = (PictureCameraActivity) target;
                CameraPreviewLayout cameraView = activity.o;
                Intent intent = activity.getIntent();
                Bundle extras = intent.getExtras();
                // Without extras nothing is configured and the camera is not started by this
                // branch.
                if (extras != null) {
                    // read the camera options passed in the intent
                    boolean cameraAroundState = extras.getBoolean("com.luck.lib.camerax.CameraAroundState", false);
                    cameraView.cameraMode = extras.getInt("com.luck.lib.camerax.CameraMode", 0);
                    // cameraFacing is 1 when the around-state flag is false or absent, and 0 when
                    // it is true.
                    cameraView.cameraFacing = !cameraAroundState ? 1 : 0;
                    cameraView.outputPathDir = extras.getString("com.luck.lib.camerax.OutputPathDir");
                    cameraView.cameraFileName = extras.getString("com.luck.lib.camerax.CameraFileName");
                    cameraView.videoFrameRate = extras.getInt("com.luck.lib.camerax.VideoFrameRate");
                    cameraView.videoBitRate = extras.getInt("com.luck.lib.camerax.VideoBitRate");
                    cameraView.manualFocus = extras.getBoolean("com.luck.lib.camerax.isManualFocus");
                    cameraView.zoomPreview = extras.getBoolean("com.luck.lib.camerax.isZoomPreview");
                    boolean autoRotation = extras.getBoolean("com.luck.lib.camerax.isAutoRotation");
                    cameraView.autoRotation = autoRotation;
                    // Despite the name, this value and the minimum are handled as milliseconds by
                    // the TimeUnit conversions below; the default is 60500 and the minimum
                    // defaults to 1500.
                    int recordVideoMaxSecond = extras.getInt("com.luck.lib.camerax.RecordVideoMaxSecond", 60500);
                    cameraView.recordMinSecond = extras.getInt("com.luck.lib.camerax.RecordVideoMinSecond", 1500);
                    cameraView.imageFormat = extras.getString("com.luck.lib.camerax.CameraImageFormat", ".jpeg");
                    cameraView.imageFormatForQ = extras.getString("com.luck.lib.camerax.CameraImageFormatForQ", "image/jpeg");
                    cameraView.videoFormat = extras.getString("com.luck.lib.camerax.CameraVideoFormat", ".mp4");
                    cameraView.videoFormatForQ = extras.getString("com.luck.lib.camerax.CameraVideoFormatForQ", "video/mp4");
                    int captureLoadingColor = extras.getInt("com.luck.lib.camerax.CaptureLoadingColor", -8552961);
                    cameraView.displayRecordChangeTime = extras.getBoolean("com.luck.lib.camerax.DisplayRecordChangeTime", false);
                    CaptureLayout captureLayout = cameraView.captureLayout;
                    int cameraMode = cameraView.cameraMode;
                    CaptureButton captureButton = captureLayout.e;
                    captureButton.mode = cameraMode;
                    captureLayout.k.setText(captureLayout.a());
                    // A maximum of zero or less leaves the button's existing duration and
                    // countdown unchanged.
                    if (recordVideoMaxSecond > 0) {
                        CaptureButton button = cameraView.captureLayout.e;
                        button.maxDuration = recordVideoMaxSecond;
                        // The countdown tick is the maximum divided by 360 with integer division,
                        // so 60500 gives a tick of 168.
                        button.countDownTimer = new CaptureCountDown(button, recordVideoMaxSecond, recordVideoMaxSecond / 360);
                    }
                    // A minimum of zero or less leaves the button's own minimum untouched.
                    if (cameraView.recordMinSecond > 0) {
                        cameraView.captureLayout.e.minDuration = cameraView.recordMinSecond;
                    }
                    // Splits the maximum into minutes and leftover seconds: for 60500 ms, minutes
                    // is 1 and seconds is 60 minus 60, which is 0, so the timer shows "01:00".
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(recordVideoMaxSecond);
                    long toSeconds = TimeUnit.MILLISECONDS.toSeconds(recordVideoMaxSecond) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(recordVideoMaxSecond));
                    String minute = String.format(Locale.getDefault(), "%02d:%02d", minutes, toSeconds);
                    cameraView.timeView.setText(minute);
                    // The orientation listener is created and enabled only when auto-rotation is
                    // requested and the camera mode is not 2; the layout itself receives
                    // orientation changes.
                    if (autoRotation && cameraView.cameraMode != 2) {
                        OrientationListener orientationListener = new OrientationListener(cameraView.getContext());
                        orientationListener.orientation = 0;
                        orientationListener.listener = cameraView;
                        cameraView.orientationListener = orientationListener;
                        orientationListener.enable();
                    }
                    // SRC_IN tinting recolors the progress indicator with the loading color, and
                    // the capture button is given the same color.
                    ColorFilter filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(captureLoadingColor, BlendModeCompat.SRC_IN);
                    cameraView.captureLayout.d.getIndeterminateDrawable().setColorFilter(filter);
                    cameraView.captureLayout.e.loadingColor = captureLoadingColor;
                    // With the camera permission already granted the camera starts at once;
                    // otherwise a MultiCallback of kind 8 holding the layout receives the
                    // permission result.
                    if (PermissionHelper.hasPermissions(cameraView.getContext(), new String[]{"android.permission.CAMERA"})) {
                        cameraView.startCamera();
                    } else {
                        PermissionHelper.getInstance().requestPermissions(cameraView.hostActivity, new String[]{"android.permission.CAMERA"}, new MultiCallback(8, cameraView));
                    }
                }
                break;
            }
            case 6: {
                // Rebuilds the toolbar's menu through the window callback.
                ToolbarActionBar bar = (ToolbarActionBar) target;
                android.view.Window.Callback windowCallback = bar.windowCallback;
                Menu actionMenu = bar.ensureMenu();
                MenuBuilder menuBuilder = null;
                if (actionMenu instanceof MenuBuilder) {
                    menuBuilder = (MenuBuilder) actionMenu;
                }
                if (menuBuilder != null) {
                    // Item-change dispatch is paused so that clearing and refilling the menu does
                    // not notify listeners once per change.
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    actionMenu.clear();
                    // When either callback returns false the menu is cleared again, so a
                    // half-built menu is not shown.
                    if (!windowCallback.onCreatePanelMenu(0, actionMenu) ||
                            !windowCallback.onPreparePanel(0, null, actionMenu)) {
                        actionMenu.clear();
                    }
                } finally {
                    // Dispatch is resumed in the finally block, so it restarts even if a callback
                    // throws.
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
                break;
            }
            case 7: {
                // One frame of a fling-style auto scroll; the branch keeps reposting itself until
                // the scroller runs out or the view can no longer fling.
                FlingTask task = (FlingTask) target;
                if (task.running) {
                    // On the first frame after a start request, the scroller's clock is
                    // initialized: start and last time become now, endTime of -1 marks it as not
                    // stopping, and velocity is 0.5.
                    if (task.startPending) {
                        task.startPending = false;
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        FlingScroller scroller = task.scroller;
                        scroller.startTime = now;
                        scroller.endTime = -1;
                        scroller.lastTime = now;
                        scroller.velocity = 0.5f;
                    }
                    FlingScroller scroller = task.scroller;
                    // Frames continue while no end time is set, or while now is still within
                    // duration after endTime, and canFling agrees; otherwise running is cleared
                    // and no new frame is posted.
                    if ((scroller.endTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller.duration + scroller.endTime) && task.canFling()) {
                        // A single cancel event, action 3 (ACTION_CANCEL), is sent to the target
                        // view at most once per start, so a touch gesture already in progress is
                        // dropped before scrolling.
                        if (task.sendCancel) {
                            task.sendCancel = false;
                            long nowMs = SystemClock.uptimeMillis();
                            MotionEvent event = MotionEvent.obtain(nowMs, nowMs, 3, 0, 0, 0);
                            task.targetView.onTouchEvent(event);
                            event.recycle();
                        }
                        long lastTime = scroller.lastTime;
                        // A zero lastTime means the scroller clock was never set, so the delta
                        // cannot be computed.
                        if (lastTime == 0l) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.interpolate(currentTime);
                        scroller.lastTime = currentTime;
                        float distance = scroller.scaleFactor;
                        // The curve -4v²+4v is 0 at v=0 and v=1 and peaks at 1 for v=0.5; at the
                        // peak, a 16 ms frame with scaleFactor 10 scrolls by 160.
                        int dy = (int) ((currentTime - lastTime) * (-4 * value * value + 4 * value) * distance);
                        task.recyclerView.scrollListBy(dy);
                        WeakHashMap tags = new WeakHashMap();
                        // Reposting on the next animation frame keeps the loop running with this
                        // same instance.
                        androidx.core.view.ViewCompat.postOnAnimation(task.targetView, this);
                    } else {
                        // Clearing running stops the loop; a later run only repeats the work if
                        // running is set again.
                        task.running = false;
                    }
                }
                break;
            }
            case 8: {
                // Draws one frame of the weather animation on the view's canvas and schedules the
                // next.
                WeatherAnimationView view = (WeatherAnimationView) target;
                // Locking on the view serializes canvas access with other code that synchronizes
                // on the same view.
                synchronized (view) {
                    try {
                        Canvas canvas = view.lockCanvas();
                        // lockCanvas can return null, for example when the surface is not ready;
                        // that frame is skipped but the next is still scheduled.
                        if (canvas != null) {
                            // Filling the canvas with the view's variant color first clears the
                            // previous frame, then the frame is drawn and the animation is
                            // advanced.
                            canvas.drawColor(view.variant);
                            view.drawFrame(canvas);
                            view.step();
                            view.unlockCanvasAndPost(canvas);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                WeatherAnimationView animationView = (WeatherAnimationView) target;
                // The next frame is posted whatever happened in the drawing step, including a
                // caught exception, so the loop continues at getFrameDelay intervals.
                animationView.handler.postDelayed(this, animationView.getFrameDelay());
                break;
            }
            case 9: {
                LoadingDrawable drawable = (LoadingDrawable) target;
                // Marks the drawable as running and invalidates it so it is drawn again with that
                // state.
                drawable.setRunning(true);
                drawable.invalidateSelf();
                break;
            }
            case 10: {
                try {
                    // The calling thread pauses for 1500 ms before the form is read; an interrupt
                    // only logs and continues.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ClickDispatcher dispatcher = (ClickDispatcher) target;
                AcMakeName activity = (AcMakeName) dispatcher.target;
                activity.surnameText = activity.surnameEdit.getText().toString();
                // 1 means the single-character option is checked and 2 means it is not; the value
                // goes out as strDanShuang.
                if (activity.danRadio.isChecked()) {
                    activity.pendingName = "1";
                } else {
                    activity.pendingName = "2";
                }
                // danfuFlag is 0 for a one-character name and 1 otherwise; with an empty or null
                // name it keeps its previous value.
                if (!TextUtils.isEmpty(activity.nameText)) {
                    if (activity.nameText.length() == 1) {
                        activity.danfuFlag = "0";
                    } else {
                        activity.danfuFlag = "1";
                    }
                }
                // The loading indicator is hidden before the result screen starts.
                activity.hideLoading();
                Intent intent = new Intent();
                // The name is sent under both strXing and mName, and the surname text under
                // strSelect.
                intent.putExtra("strXing", activity.nameText);
                intent.putExtra("strSelect", activity.surnameText);
                intent.putExtra("strDanShuang", activity.pendingName);
                intent.putExtra("strFive", activity.wuxingCode);
                intent.putExtra("syear", activity.birthYear);
                intent.putExtra("sday", activity.birthDay);
                intent.putExtra("smonth", activity.birthMonth);
                intent.putExtra("shour", activity.birthHour);
                intent.putExtra("sminute", activity.minute);
                intent.putExtra("mName", activity.nameText);
                intent.putExtra("mSex", activity.typeCode);
                intent.putExtra("danfu", activity.danfuFlag);
                intent.setClass(activity, AcMakeNameResult.class);
                activity.startActivity(intent);
                break;
            }
            case 11: {
                // Reloads the detail tabs, skipping the call when the adapter has not been
                // created.
                AcNameDetail acNameDetail = (AcNameDetail) target;
                if (acNameDetail.tabsAdapter != null) {
                    acNameDetail.tabsAdapter.reload();
                }
                break;
            }
            case 12: {
                // Opens the spinner's dropdown.
                MaterialSpinner spinner = (MaterialSpinner) target;
                spinner.expand();
                break;
            }
            case 13: {
                CaptureButton btn = (CaptureButton) target;
                // State 3 is set before the permission check, so it is in place for the animation
                // path.
                btn.state = 3;
                // With audio permission held, the outer circle grows by outsideAddSize and the
                // inner circle shrinks by insideReduceSize.
                if (PermissionHelper.hasPermissions(btn.getContext(), new String[]{"android.permission.RECORD_AUDIO"})) {
                    float p = btn.outsideRadius + btn.outsideAddSize;
                    float p2 = btn.insideRadius;
                    btn.animateDrag(btn.outsideRadius, p, btn.insideRadius, p2 - btn.insideReduceSize);
                } else {
                    // Without permission the button is reset first, then audio permission is
                    // requested with a callback that holds this runner.
                    btn.resetState();
                    PermissionHelper.getInstance().requestPermissions(btn.hostView, new String[]{"android.permission.RECORD_AUDIO"}, new LoadMoreListener(13, this));
                }
                break;
            }
            case 14: {
                // Slides a popup's first child back to translation 0 over 100 ms with a linear
                // interpolator.
                BasePopupView basePopupView = (BasePopupView) ((MultiCallback2) target).target;
                // Position, attach and bubble-attach popups are skipped, and so are full-screen
                // popups whose first child has transient state.
                if (!(basePopupView instanceof PositionPopupView)
                        && !(basePopupView instanceof AttachPopupView)
                        && !(basePopupView instanceof BubbleAttachPopupView)
                        && (!(basePopupView instanceof FullScreenPopupView)
                        || !basePopupView.getChildAt(0).hasTransientState())) {
                    basePopupView.getChildAt(0).animate().translationY(0f).setInterpolator(new LinearInterpolator()).setDuration(100L).start();
                }
                break;
            }
            // Runs the show animation of a position popup.
            case 15: {
                int p = PositionPopupView.ANIMATION_DURATION;
                // initAnimator runs before doShowAnimation, and both are skipped while popupInfo
                // is null.
                if (((PositionPopupView) target).popupInfo != null) {
                    ((PositionPopupView) target).initAnimator();
                    ((PositionPopupView) target).doShowAnimation();
                }
                break;
            }
            case 16: {
                try {
                    // Waits 500 ms on the calling thread before reading the form; an interrupt is
                    // only logged.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                PopupClickHandler click = (PopupClickHandler) target;
                // The form fragment is reached through the click handler's target, which must be a
                // GoodNameSetupTask.
                NameFormFragment fragment = ((GoodNameSetupTask) click.target).fragment;
                fragment.surname = fragment.surnameEdit.getText().toString();
                // The same 1/2 encoding is used as in the activity-based naming branch.
                if (fragment.danRadio.isChecked()) {
                    fragment.mingName = "1";
                } else {
                    fragment.mingName = "2";
                }
                // danfu is 0 for a one-character name, 1 for longer names, and unchanged when the
                // name is empty or null.
                if (!TextUtils.isEmpty(fragment.name)) {
                    if (fragment.name.length() == 1) {
                        fragment.danfu = "0";
                    } else {
                        fragment.danfu = "1";
                    }
                }
                fragment.hideLoading();

                Intent intent = new Intent();
                intent.putExtra("strXing", fragment.name);
                intent.putExtra("strSelect", fragment.surname);
                intent.putExtra("strDanShuang", fragment.mingName);
                intent.putExtra("strFive", fragment.fortuneFlag);
                intent.putExtra("syear", fragment.year);
                intent.putExtra("sday", fragment.day);
                intent.putExtra("smonth", fragment.month);
                intent.putExtra("shour", fragment.hour);
                intent.putExtra("sminute", fragment.minute);
                intent.putExtra("mName", fragment.name);
                intent.putExtra("mSex", fragment.sexCode);
                intent.putExtra("danfu", fragment.danfu);
                // The fragment's activity is the intent's context, so a detached fragment yields a
                // null context here.
                intent.setClass(fragment.getActivity(), AcMakeNameResult.class);
                fragment.startActivity(intent);
                break;
            }
            case 17: {
                // Sends a name info request for the fragment's surname and name.
                NameDetailFragment fragment = (NameDetailFragment) target;
                String xing = fragment.surname;
                String ming = fragment.name;
                // An empty message is scheduled on the fragment before the request goes out.
                fragment.scheduleMessage("");
                WnlApi wnlApi = WnlApi.getInstance();
                // The response is delivered to a MultiCallback of kind 19 holding the fragment.
                MultiCallback callback = new MultiCallback(19, fragment);
                JSONObject object = new JSONObject();
                JSONObject item = new JSONObject();
                JSONArray array = new JSONArray();
                // Builds a body of the form {"serviceid": ..., "dataList": [{"surname": ...,
                // "name": ...}]}; a JSONException is only logged and the request is still sent.
                try {
                    object.put("serviceid", "QmOtherInfo");
                    item.put("surname", xing);
                    item.put("name", ming);
                    array.put(0, item);
                    object.put("dataList", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpClient client = HttpClient.getInstance();
                Request request = RequestBuilder.build(object, "http://api.calendar-app.example/svc/Sm/QmOtherInfo.action?");
                // The inner wrapper parses the reply as RespScwg and passes it to the callback,
                // and the outer wrapper is what the client enqueues.
                CallbackWrapper parser = new CallbackWrapper(callback, RespScwg.class, 11, false);
                client.enqueue(request, new CallbackWrapper(parser));
                break;
            }
            case 18: {
                // Chooses the scale type for the photo page at the task's position.
                PhotoScaleTask task = (PhotoScaleTask) target;
                PhotoPageHolder holder = task.adapter.findHolder(task.position);
                // With no holder bound for the position, for example one scrolled off screen, the
                // scale type is left alone.
                if (holder != null) {
                    MediaItem item = null;
                    if (task.position <= task.adapter.items.size()) {
                        item = task.adapter.items.get(task.position);
                    }
                    // FIT_CENTER is used only when both fitType and fitFlag are 0; any other
                    // combination crops to fill.
                    if (item.fitType == 0
                            && item.fitFlag == 0) {
                        holder.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        holder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
                break;
            }
            case 19: {
                int state = SwitchButtonInternals.ANIMATE_STATE_PENDING_DRAG;
                // Starts the switch's drag-pending animation by reading and writing its fields by
                // name.
                SwitchButton switchButton = (SwitchButton) target;
                int mAnimationState = (Integer) SwitchButtonInternals.get(switchButton, "animateState");
                // Only a switch whose animation state is 0 and whose touch is down is changed; in
                // every other case nothing happens.
                if (mAnimationState == 0) {
                    if (mAnimationState == 0 && (Boolean) SwitchButtonInternals.get(switchButton, "isTouchingDown")) {
                        // An animation already running is cancelled before the new one starts.
                        if (((android.animation.ValueAnimator) SwitchButtonInternals.get(switchButton, "valueAnimator")).isRunning()) {
                            ((android.animation.ValueAnimator) SwitchButtonInternals.get(switchButton, "valueAnimator")).cancel();
                        }
                        // The state becomes 1 before the states are set up and the animator
                        // starts.
                        SwitchButtonInternals.set(switchButton, "animateState", 1);

                        // beforeState and afterState are synced with the current viewState before
                        // afterState is adjusted.
                        SwitchButtonInternals.copy(SwitchButtonInternals.get(switchButton, "beforeState"), SwitchButtonInternals.get(switchButton, "viewState"));
                        SwitchButtonInternals.copy(SwitchButtonInternals.get(switchButton, "afterState"), SwitchButtonInternals.get(switchButton, "viewState"));

                        // A checked switch targets the checked color and buttonMaxX, and the line
                        // color follows that color.
                        if (switchButton.isChecked()) {
                            SwitchButtonInternals.set(SwitchButtonInternals.get(switchButton, "afterState"), "checkStateColor", SwitchButtonInternals.get(switchButton, "checkedColor"));
                            SwitchButtonInternals.set(SwitchButtonInternals.get(switchButton, "afterState"), "buttonX", SwitchButtonInternals.get(switchButton, "buttonMaxX"));
                            Object viewState = SwitchButtonInternals.get(switchButton, "afterState");
                            SwitchButtonInternals.set(viewState, "checkedLineColor", SwitchButtonInternals.get(viewState, "checkStateColor"));
                        } else {
                            // An unchecked switch targets the uncheck color and buttonMinX, and
                            // also resets the radius to viewRadius.
                            SwitchButtonInternals.set(SwitchButtonInternals.get(switchButton, "afterState"), "checkStateColor", SwitchButtonInternals.get(switchButton, "uncheckColor"));
                            SwitchButtonInternals.set(SwitchButtonInternals.get(switchButton, "afterState"), "buttonX", SwitchButtonInternals.get(switchButton, "buttonMinX"));
                            SwitchButtonInternals.set(SwitchButtonInternals.get(switchButton, "afterState"), "radius", SwitchButtonInternals.get(switchButton, "viewRadius"));
                        }
                        ((android.animation.ValueAnimator) SwitchButtonInternals.get(switchButton, "valueAnimator")).start();
                        return;
                    }
                }
                break;
            }
            case 20: {
                try {
                    ActivityXtmpResult result = (ActivityXtmpResult) target;
                    // Fills the result layouts; any exception thrown while doing so is dropped.
                    result.fillLayouts();
                } catch (Exception ignored) {
                }
                break;
            }
            case 21: {
                int u = LoadingPopupView.ANIMATION_DURATION;
                // Hides the popup's title and shows either the progress view or the spinner,
                // animating the change.
                LoadingPopupView popupView = (LoadingPopupView) target;
                // The delayed transition fades views and animates bounds over the popup's own
                // duration, covering the visibility changes made just after it.
                androidx.transition.TransitionSet transitionSet = new androidx.transition.TransitionSet();
                transitionSet.setDuration(popupView.getAnimationDuration());
                transitionSet.addTransition(new androidx.transition.Fade());
                transitionSet.addTransition(new androidx.transition.ChangeBounds());
                androidx.transition.TransitionManager.beginDelayedTransition(popupView.contentBox, transitionSet);
                KeyboardHelper.setVisible(popupView.titleView, false);
                // When LoadingStyle.Spinner is null the spinner is shown instead of the progress
                // view; otherwise the progress view is shown.
                if (LoadingStyle.Spinner == null) {
                    KeyboardHelper.setVisible(popupView.progressView, false);
                    KeyboardHelper.setVisible(popupView.spinnerView, true);
                } else {
                    KeyboardHelper.setVisible(popupView.progressView, true);
                    KeyboardHelper.setVisible(popupView.spinnerView, false);
                }
                break;
            }
            case 22: {
                // Loops forever, waiting on the repository's reference queue and cleaning up each
                // reference as it arrives.
                HabitRepository repository = (HabitRepository) target;
                while (true) {
                    try {
                        ReferenceQueue referenceQueue = (ReferenceQueue) repository.inputAllocation;
                        // remove blocks until a reference is enqueued, so this branch holds its
                        // thread for good.
                        l3.b_2 reference = (l3.b_2) referenceQueue.remove();
                        repository.cleanupReference(reference);
                    } catch (InterruptedException e) {
                        // On interrupt the flag is restored and the loop ends; it is the only way
                        // this branch returns.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 23: {
                // Updates the player's time label and progress, then schedules the next update.
                VideoPlayerPanel panel = (VideoPlayerPanel) target;
                long currentPosition = panel.player.getCurrentPosition();
                String timeString = TimeFormatter.formatMillis(currentPosition);
                // The views change only when the formatted text differs from what is shown, so
                // repeated runs within the same second leave them untouched.
                if (!TextUtils.equals(timeString, panel.timeText.getText())) {
                    panel.timeText.setText(timeString);
                    // When more than 1000 ms remain the bar shows the current position; in the
                    // last second it jumps to the full duration.
                    if (panel.player.getDuration() - currentPosition > 1000) {
                        panel.progressBar.setProgress((int) currentPosition);
                    } else {
                        panel.progressBar.setProgress(panel.player.getDuration());
                    }
                }
                // schedule the next update at the next full second
                long delay = 1000 - (currentPosition % 1000);
                // The update is reposted unconditionally, so it keeps running until the handler's
                // callbacks are removed.
                panel.handlerView.postDelayed(this, delay);

                break;
            }
            case 24: {
                // Stops the pull-to-refresh indicator of the fragment held by the TaskRunner's
                // target.
                HoroscopeFragment fragment = (HoroscopeFragment) ((TaskRunner) target).target;
                fragment.swipeContainer.setRefreshing(false);
                break;
            }
            case 25: {
                StarDayFragment fragment = (StarDayFragment) ((TaskRunner) target).target;
                fragment.swipeRefresh.setRefreshing(false);
                break;
            }
            case 26: {
                // Fills the star home fragment from the logged-in user's profile, then updates the
                // sign and requests ads.
                StarHomeFragment fragment = (StarHomeFragment) target;
                AppSettings userInfo = AppSettings.instance;
                // A login id of 0 skips the profile part entirely; the sign update and ad request
                // still run.
                if (userInfo.getLoginId() != 0) {
                    try {
                        String birthday = userInfo.getBirthday();
                        fragment.extraText = userInfo.getRealName();
                        fragment.gender = userInfo.getSex();
                        if (!TextUtils.isEmpty(birthday)) {
                            // Only a birthday containing 年, 月 and 日 is parsed; the branch chosen
                            // depends on whether it is marked 公历 or 农历.
                            if (birthday.contains("年") && birthday.contains("月") && birthday.contains("日")) {
                                if (birthday.contains("公历")) {
                                    String gongli = AppUtils.parseSolarDate(birthday);
                                    // The parsed date must split on '-' into at least three parts,
                                    // taken as year, month and day.
                                    String[] calendarParts = gongli.split("-");
                                    if (!TextUtils.isEmpty(gongli) && calendarParts != null && calendarParts.length > 2) {
                                        fragment.calendar = new Solar(Integer.parseInt(calendarParts[0]), Integer.parseInt(calendarParts[1]), Integer.parseInt(calendarParts[2]));
                                    }
                                } else if (birthday.contains("农历")) {
                                    // A leap month is detected from 闰 in the original text,
                                    // because the parsed date carries no leap marker.
                                    boolean leapMonth = birthday.contains("闰");
                                    String nongli = AppUtils.parseLunarDate(birthday);
                                    String[] calendarParts = nongli.split("-");
                                    if (!TextUtils.isEmpty(birthday) && calendarParts != null && calendarParts.length > 2) {
                                        // a leap month is given as a negative month
                                        if (leapMonth) {
                                            fragment.calendar = new Lunar(Integer.parseInt(calendarParts[0]), -Integer.parseInt(calendarParts[1]), Integer.parseInt(calendarParts[2])).getSolar();
                                        } else {
                                            fragment.calendar = new Lunar(Integer.parseInt(calendarParts[0]), Integer.parseInt(calendarParts[1]), Integer.parseInt(calendarParts[2])).getSolar();
                                        }
                                    }
                                }
                                // The birth fields are read from whatever calendar the fragment
                                // holds; if none was ever set, the exception is swallowed below
                                // and the fields keep their old values.
                                fragment.birthYear = fragment.calendar.getYear() + "";
                                fragment.birthMonth = fragment.calendar.getMonth() + "";
                                fragment.birthDay = fragment.calendar.getDay() + "";
                                fragment.birthHour = fragment.calendar.getHour() + "";
                                fragment.birthMinute = fragment.calendar.getMinute() + "";
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                // updateSign runs whether or not the profile parse succeeded.
                fragment.updateSign();
                WnlApi wnlApi = WnlApi.getInstance();
                // The ad list for the wnl_jzcs2 slot is requested with a callback that holds the
                // fragment.
                wnlApi.getAdvertList("wnl_jzcs2", new AdCallback(fragment));
                break;
            }
            case 27: {
                StarMonthFragment fragment = (StarMonthFragment) ((TaskRunner) target).target;
                fragment.refreshLayout.setRefreshing(false);
                break;
            }
            case 28: {
                StarWeekFragment fragment = (StarWeekFragment) ((TaskRunner) target).target;
                fragment.swipeRefresh.setRefreshing(false);
                break;
            }
            // Catches every kind without its own case, and stops the refresh indicator of the
            // StarYearFragment held by the TaskRunner's target.
            default: {
                StarYearFragment fragment = (StarYearFragment) ((TaskRunner) target).target;
                fragment.swipeRefresh.setRefreshing(false);
                break;
            }
        }
    }
}

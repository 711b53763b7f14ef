/*
 * One class fills many unrelated roles, chosen by the int type fixed at construction and by what
 * is stored in the untyped primary and secondary slots. The roles are camera2 session and manager
 * calls, a Room query on work dependencies, a key-to-hex digest cache, a grouped linked map of
 * pooled values, a blocking linked queue, int values with float positions, emoji glyph checks and
 * deletion, and result callbacks for network, payment, login, picker and dialog flows. Each method
 * casts the slots to whatever its matching constructor stored, so an instance used for another
 * role fails at a cast or reads the wrong data. Only onSuccess, onFailure2, onError and toString
 * branch on type; the other methods assume their layout without checking. All state lives in the
 * two slots: the queue methods replace them, and the other methods mutate the objects inside them.
 */
package app.misc;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.emoji2.text.EmojiSpan;
import androidx.fragment.app.FragmentManager;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase_Impl;

import app.AppConfigModule;
import app.almanac3.MeihuaResultFragment;
import app.base.LoadingDialog;
import app.callback.ValueCallback2;
import app.camera.CommonHelpers;
import app.core.PrefsTaskHandler;
import app.dispatch.DivinationFragment;
import app.io.HexUtil;
import app.io.TimedCache;
import app.media.util.MediaUtilHelper;
import app.net.callback.UserApi;
import app.ui.panel.PanelFactory;
import app.ui2.AvailabilityListener;
import app.ui2.StreamInfo;
import app.ui2.TextFormatter;
import app.ui4.DataCallback;
import app.ui4.LoadingDialogFragment;
import app.ui4.SettingsDialog;
import app.ui4.ClassicsDialog;
import app.view.HashMapIterator;
import app.work.migration.ToastUtil;

import bazi.ConditionData;
import bazi.ConditionItem;

import org.greenrobot.eventbus.EventBus;
import bus.QueueEntry;

import callback.ResultCallback;

import camera.ConvertCallback;
import camera.RotationHandler;
import camera.SurfaceResult;

import chart.SpanRecord;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.WeixinMsg;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.RespEventBean;
import com.galbetia.wnl.astrology.ui.AcEventDetail;
import com.galbetia.wnl.astrology.ui.AcRecharge;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.wnl.astrology.ui.EventListFragment;
import com.galbetia.wnl.astrology.ui.LifeProgressFragment;
import com.galbetia.almanac.util.AppUtil;
import com.galbetia.almanac.util.TextureHolder;
import com.galbetia.wnl.wxapi.WXEntryActivity;

import compat.ColorCompat;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import digest.DigestHolder;

import event.EventHolder;
import event.LabelHolder;
import event.TripleTextHolder;
import event.ValueHolder;

import executor.TaskExecutor;


import com.bumptech.glide.load.Key;

import logging.BirthChartUtil;

import media.MediaItem;
import media.SizeResult;

import picker.PickerListener;

import pool.Node;
import pool.Poolable;

import settings.AppSettings;

import preview.SurfaceState;

import error.ErrorInfo;

import settings.AppSettings;

import sizing.SizeCallback;

import text.TextMeasure;

import util.future.FutureCallback;

import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The callback interfaces let one instance be passed as a picker, future, size, data or first-day
 * listener. Which of those methods can actually run depends on the constructor used, because each
 * casts primary and secondary to its own expected types.
 */
public class ActionDispatcher implements ResultCallback, ValueCallback2, PickerListener, FutureCallback, SizeCallback, DataCallback, app.tabs.FirstDayListener {
    /**
     * Role selector, never changed after construction. Constructors that take no type argument
     * hard-code one (0, 1, 2, 4, 5, 20 or 23); the others accept any value.
     */
    public final int type;
    /**
     * First untyped slot. For example it holds the CameraManager for type 2, the queue head for
     * the queue role, the sentinel Node for type 18, or the request source string for the
     * ClassicsDialog callback.
     */
    public Object primary;
    /**
     * Second untyped slot, usually the owner that receives a result (activity, fragment or dialog)
     * or a helper paired with primary, such as the key-to-node HashMap or the queue tail.
     */
    public Object secondary;

    /**
     * Type 20 keeps the activity only through a SoftReference, so this object alone does not keep
     * it reachable. Secondary is an empty SoftReference rather than null.
     */
    public ActionDispatcher(Activity activity) {
        this.type = 20;
        this.primary = new SoftReference<>(activity);
        this.secondary = new SoftReference<>(null);
    }

    /**
     * Note the argument order: second goes to secondary and first to primary. This is the reverse
     * of the four-argument constructor, so swapping them silently puts the owner in the wrong
     * slot.
     */
    public ActionDispatcher(int type, Object second, Object first) {
        this.type = type;
        this.secondary = second;
        this.primary = first;
    }

    /**
     * The switch prepares both slots for roles that need fresh objects. Every branch returns, so
     * only the default case runs for types it does not list.
     */
    public ActionDispatcher(int type) {
        this.type = type;
        switch (type) {
            // The SpanRecord is created once and reused: obtainSpanRecord overwrites its fields on
            // each call.
            case 5:
                this.primary = new SpanRecord();
                this.secondary = null;
                return;
            // Two lookup tables in which row 0 is a header and column 0 is the row key. Primary is
            // 11 by 11 and secondary is 11 by 13. Find a cell by matching the first cell of a row
            // and the header of a column: primary[2][3] is the entry for row key primary[2][0]
            // under header primary[0][3].
            case 15:
                this.primary = new String[][]{new String[]{"日/干", "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"}, new String[]{"甲", "比肩", "劫财", "食神", "伤官", "偏财", "正财", "七杀", "正官", "偏印", "正印"}, new String[]{"乙", "劫财", "比肩", "伤官", "食神", "正财", "偏财", "正官", "七杀", "正印", "偏印"}, new String[]{"丙", "偏印", "正印", "比肩", "劫财", "食神", "伤官", "偏财", "正财", "七杀", "正官"}, new String[]{"丁", "正印", "偏印", "劫财", "比肩", "伤官", "食神", "正财", "偏财", "正官", "七杀"}, new String[]{"戊", "七杀", "正官", "偏印", "正印", "比肩", "劫财", "食神", "伤官", "偏财", "正财"}, new String[]{"己", "正官", "七杀", "正印", "偏印", "劫财", "比肩", "伤官", "食神", "正财", "偏财"}, new String[]{"庚", "偏财", "正财", "七杀", "正官", "偏印", "正印", "比肩", "劫财", "食神", "伤官"}, new String[]{"辛", "正财", "偏财", "正官", "七杀", "正印", "偏印", "劫财", "比肩", "伤官", "食神"}, new String[]{"壬", "食神", "伤官", "偏财", "正财", "七杀", "正官", "偏印", "正印", "比肩", "劫财"}, new String[]{"癸", "伤官", "食神", "正财", "偏财", "正官", "七杀", "正印", "偏印", "劫财", "比肩"}};
                // The rows of this table are in a different order from those in primary (the first
                // column reads 甲, 丙, 戊, 庚, 壬, then 乙, 丁 and so on), so look a row up by its first
                // cell rather than reusing a row index from primary.
                this.secondary = new String[][]{new String[]{"天干", "长生", "沐浴", "冠带", "临官", "帝旺", "衰", "病", "死", "墓", "绝", "胎", "养"}, new String[]{"甲", "亥", "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌"}, new String[]{"丙", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑"}, new String[]{"戊", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑"}, new String[]{"庚", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰"}, new String[]{"壬", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰", "巳", "午", "未"}, new String[]{"乙", "午", "巳", "辰", "卯", "寅", "丑", "子", "亥", "戌", "酉", "申", "未"}, new String[]{"丁", "酉", "申", "未", "午", "巳", "辰", "卯", "寅", "丑", "子", "亥", "戌"}, new String[]{"己", "酉", "申", "未", "午", "巳", "辰", "卯", "寅", "丑", "子", "亥", "戌"}, new String[]{"辛", "子", "亥", "戌", "酉", "申", "未", "午", "巳", "辰", "卯", "寅", "丑"}, new String[]{"癸", "卯", "寅", "丑", "子", "亥", "戌", "酉", "申", "未", "午", "巳", "辰"}};
                return;
            // Type 18 is the grouped linked map. Primary is a sentinel Node with a null key that
            // the loops in removeEldest and toString treat as the head of a circular list, and
            // secondary maps each Poolable key to its Node. put2, pollEntry, removeEldest and
            // toString rely on this layout.
            case 18:
                this.primary = new Node(null);
                this.secondary = new HashMap<>();
                return;
            case 19:
                // getOrCompute uses this TimedCache as its key-to-string cache. digestToHex casts
                // secondary to TaskHolder to borrow a DigestHolder, so secondary must satisfy that
                // cast when either method is used.
                this.primary = new TimedCache(1000L);
                this.secondary = PanelFactory.createPanel(10, new MediaUtilHelper(10));
                return;
            // Type 24 leaves both slots null.
            case 24:
                return;
            // Any unlisted type, including one of the hard-coded role values passed here, gets an
            // a0_2 instance and an empty HashMap.
            default:
                this.primary = new androidx.lifecycle.a0_2();
                this.secondary = new HashMap<>();
                return;
        }
    }

    /**
     * Type 0 wraps a Room WorkDatabase. getDependentWorkIds queries through primary, and secondary
     * is a TransactionHelper built over the same database.
     */
    public ActionDispatcher(WorkDatabase_Impl workDatabase) {
        this.type = 0;
        this.primary = workDatabase;
        this.secondary = new TransactionHelper(workDatabase, 0);
    }

    public ActionDispatcher(Object first, Object second, int type, boolean flag) {
        this.type = type;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Type 23 built from two parallel lists: element i of list becomes primary[i] and element i of
     * list2 becomes secondary[i]. list2 must be at least as long as list or get throws
     * IndexOutOfBoundsException, and a null element throws NullPointerException on unboxing.
     */
    public ActionDispatcher(ArrayList list, ArrayList list2) {
        this.type = 23;
        int size = list.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int index = 0; index < size; index++) {
            ((int[]) this.primary)[index] = (Integer) list.get(index);
            ((float[]) this.secondary)[index] = (Float) list2.get(index);
        }
    }

    /**
     * Two values placed at the ends: (a, b) gives primary {a, b} and secondary {0.0f, 1.0f}.
     */
    public ActionDispatcher(int first, int second) {
        this.type = 23;
        this.primary = new int[]{first, second};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * Three values at 0, 0.5 and 1, so the middle value sits exactly halfway between the other
     * two.
     */
    public ActionDispatcher(int first, int middle, int last) {
        this.type = 23;
        this.primary = new int[]{first, middle, last};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * getClass() serves as a null check: a null session throws NullPointerException before
     * anything is stored. The field a of sessionCompat is later passed as the last argument of
     * setRepeatingRequest and captureBurst.
     */
    public ActionDispatcher(CameraCaptureSession cameraCaptureSession, androidx.camera.camera2.internal.compat.q_2 sessionCompat) {
        this.type = 1;
        cameraCaptureSession.getClass();
        this.primary = cameraCaptureSession;
        this.secondary = sessionCompat;
    }

    /**
     * Type 2 stores the system camera service. Secondary must be a TaggedDispatcher whose first
     * slot is a HashMap and whose second slot is a Handler, because the camera methods below cast
     * them that way.
     */
    public ActionDispatcher(Context context, TaggedDispatcher taggedDispatcher) {
        this.type = 2;
        this.primary = (CameraManager) context.getSystemService("camera");
        this.secondary = taggedDispatcher;
    }

    /**
     * Type 4: hasEmojiGlyph casts secondary to n_2 and takes the Paint it measures with from that
     * object's field a.
     */
    public ActionDispatcher(ConnectionArgs connectionArgs, AppConfigModule config, androidx.emoji2.text.n_2 glyphChecker) {
        this.type = 4;
        this.primary = connectionArgs;
        this.secondary = glyphChecker;
    }

    /**
     * Type 5 with an owner: obtainSpanRecord refills the SpanRecord in primary, and getRecord
     * returns the DivinationFragment held in secondary.
     */
    public ActionDispatcher(DivinationFragment divinationFragment) {
        this.type = 5;
        this.primary = new SpanRecord();
        this.secondary = divinationFragment;
    }

    // Deletes a whole emoji span when the cursor sits at or inside it.
    public static boolean deleteSpanOnKey(Editable editable, KeyEvent keyEvent, boolean forward) {
        // A key pressed with any modifier is left to default handling and reports false.
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor qualifies. A range selection, or no selection at all (-1),
        // returns false without looking at spans.
        if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
            EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
            if (spans != null && spans.length > 0) {
                for (EmojiSpan emojiSpan : spans) {
                    int spanStart = editable.getSpanStart(emojiSpan);
                    int spanEnd = editable.getSpanEnd(emojiSpan);
                    // Forward deletion needs the span to start at the cursor, and backward
                    // deletion needs it to end there; a cursor strictly inside a span matches
                    // either way. Example: span 4..6 with cursor 6 is deleted going backward, but
                    // going forward it does not match, since 6 is neither its start nor strictly
                    // inside.
                    if (forward && spanStart == selectionStart || !forward && spanEnd == selectionStart
                            || selectionStart > spanStart && selectionStart < spanEnd) {
                        // The whole span range is removed at once, only the first matching span is
                        // handled, and true reports the deletion.
                        editable.delete(spanStart, spanEnd);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Never returns null. A null intent, or an intent with no extra_result_media list, yields a
     * new empty list; otherwise the list from the intent is returned as is.
     */
    public static ArrayList getResultMedia(Intent intent) {
        if (intent == null) {
            return new ArrayList();
        }
        ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("extra_result_media");
        if (parcelableArrayListExtra != null) {
            return parcelableArrayListExtra;
        }
        return new ArrayList();
    }

    private final void ignoreError(Throwable th) {
    }

    /**
     * Requires the type 1 layout. The executor and callback are passed to a new l_2 before
     * reaching the platform session, and the platform's sequence id is returned.
     * CameraAccessException propagates unchanged.
     */
    public final int setRepeatingRequest2(CaptureRequest captureRequest, TaskExecutor taskExecutor, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        return ((CameraCaptureSession) this.primary).setRepeatingRequest(captureRequest, new androidx.camera.camera2.internal.compat.l_2(taskExecutor, captureCallback), ((androidx.camera.camera2.internal.compat.q_2) this.secondary).a);
    }

    /**
     * The platform only ever received the wrapper made in registerAvailabilityCallback2, never the
     * raw callback, so the wrapper has to be found in the shared map. It is removed there and a()
     * is called on it before it is passed to unregisterAvailabilityCallback. A null callback skips
     * the map lookup entirely.
     */
    public final void unregisterAvailabilityCallback2(CameraManager.AvailabilityCallback availabilityCallback) {
        androidx.camera.camera2.internal.compat.z_2 availabilityWrapper;
        if (availabilityCallback != null) {
            TaggedDispatcher taggedDispatcher = (TaggedDispatcher) this.secondary;
            // The map is shared with registerAvailabilityCallback2, and both methods lock on it,
            // so a register and an unregister running on different threads cannot interleave their
            // map updates.
            synchronized (((HashMap) taggedDispatcher.first)) {
                availabilityWrapper = (androidx.camera.camera2.internal.compat.z_2) ((HashMap) taggedDispatcher.first).remove(availabilityCallback);
            }
        } else {
            availabilityWrapper = null;
        }
        if (availabilityWrapper != null) {
            availabilityWrapper.a();
        }
        ((CameraManager) this.primary).unregisterAvailabilityCallback(availabilityWrapper);
    }

    @Override
    public final void onItemSelected(int index, Object item) {
        // Picker role: primary is the TextView to fill, secondary supplies the Context for
        // colours, and item must be a String. Text containing 少阳 gets R.color.mu and all other
        // text gets R.color.jin.
        TextView textView = (TextView) this.primary;
        MeihuaResultFragment meihuaResultFragment = (MeihuaResultFragment) this.secondary;
        String text = (String) item;
        textView.setText(text);
        if (text.contains("少阳")) {
            textView.setTextColor(ColorCompat.getColor(meihuaResultFragment.getContext(), R.color.mu));
        } else {
            textView.setTextColor(ColorCompat.getColor(meihuaResultFragment.getContext(), R.color.jin));
        }
    }

    public final String digestToHex(Key key) {
        // Borrows a pooled DigestHolder, feeds the key into its digest and hex-encodes the bytes.
        // Each byte becomes two characters, high nibble first.
        DigestHolder digestHolder = (DigestHolder) ((TaskHolder) this.secondary).acquire();
        String hex;
        try {
            key.updateDiskCacheKey(digestHolder.digest);
            byte[] digest = digestHolder.digest.digest();
            char[] hexBuffer = HexUtil.buffer;
            // HexUtil.buffer is one shared static array, so the lock keeps concurrent callers from
            // interleaving writes. The String is built inside the lock, and because it copies the
            // whole buffer, the buffer length must be exactly twice the digest length.
            synchronized (hexBuffer) {
                for (int i = 0; i < digest.length; i++) {
                    // Masking with 255 turns a signed byte into 0..255: -89 becomes 167, whose
                    // nibbles 167 >>> 4 = 10 and 167 & 15 = 7 select hexDigits[10] and
                    // hexDigits[7].
                    int value = digest[i] & 255;
                    int index = i * 2;
                    char[] hexDigits = HexUtil.digits;
                    hexBuffer[index] = hexDigits[value >>> 4];
                    hexBuffer[index + 1] = hexDigits[value & 15];
                }
                hex = new String(hexBuffer);
            }
        } finally {
            ((TaskHolder) this.secondary).release(digestHolder);
        }
        return hex;
    }

    @Override
    public final void onPaySelected(LoadingDialog loadingDialog) {
        ((SettingsDialog) this.secondary).notifySwitch.setChecked(false);
    }

    public final int captureBurst2(ArrayList list, TaskExecutor taskExecutor, androidx.camera.camera2.internal.compat.l_2 captureCallback) throws CameraAccessException {
        // Same wrapping as setRepeatingRequest2 but for a burst. The incoming captureCallback is
        // already an l_2 and is wrapped again together with the executor.
        return ((CameraCaptureSession) this.primary).captureBurst(list, new androidx.camera.camera2.internal.compat.l_2(taskExecutor, captureCallback), ((androidx.camera.camera2.internal.compat.q_2) this.secondary).a);
    }

    @Override
    public final void onResult2(Object obj) {
        // Merges a measured size into the MediaItem in primary, where only positive dimensions
        // overwrite. Example: item 100x200 with result (0, 300) becomes 100x300, and the
        // SizeCallback in secondary receives {100, 300}. The callback always fires, even when
        // nothing changed.
        SizeResult sizeResult = (SizeResult) obj;
        MediaItem item = (MediaItem) this.primary;
        final SizeCallback callback = (SizeCallback) this.secondary;
        int width = sizeResult.width;
        if (width > 0) {
            item.width = width;
        }
        int height = sizeResult.height;
        if (height > 0) {
            item.height = height;
        }
        callback.onResult2(new int[]{item.width, item.height});
    }

    @Override
    public final void onSuccess(LoadingDialog loadingDialog) {
        // Opens the permission settings screen for the post-notifications permission. Primary must
        // hold the Activity itself for the cast to succeed.
        IPermission[] permissions = {PermissionLists.getPostNotificationsPermission()};
        XXPermissions.startPermissionActivity((Activity) this.primary, permissions);
    }

    @Override
    public final void onSuccess(Object result) {
        // Success handler for network calls and futures. type selects the owner in secondary and
        // the class the result is cast to. Any type not listed falls to the ClassicsDialog branch
        // at the end.
        switch (this.type) {
            case 6:
                AcEventDetail acEventDetail = (AcEventDetail) this.secondary;
                // A null or finishing activity skips everything, including hideLoading, so no
                // views are touched once it is going away.
                if (acEventDetail != null && !acEventDetail.isFinishing()) {
                    acEventDetail.hideLoading();
                    RespEventBean respEventBean = (RespEventBean) result;
                    if (respEventBean != null) {
                        if (respEventBean.isResult()) {
                            // A successful result posts an EventHolder on the default EventBus,
                            // dismisses the dialog in primary, and schedules a DelayedStep tagged
                            // 10 on this object after the activity's delayMs.
                            EventBus.getDefault().post(new EventHolder(null));
                            ((DialogInterface) this.primary).dismiss();
                            TextFormatter.postDelayed(acEventDetail, new androidx.activity.DelayedStep(10, this), acEventDetail.delayMs);
                        }
                        // The server message is shown whether or not isResult is true; only a null
                        // response shows nothing.
                        ToastUtil.show(respEventBean.getMsg());
                        return;
                    }
                    return;
                }
                return;
            case 8:
                // Same flow as type 6 but for EventListFragment, with no delayed step afterwards.
                // endRequest runs only while the activity is alive.
                final EventListFragment eventListFragment = (EventListFragment) this.secondary;
                if (eventListFragment.activity != null && !eventListFragment.activity.isFinishing()) {
                    eventListFragment.endRequest();
                    RespEventBean respEventBean2 = (RespEventBean) result;
                    if (respEventBean2 != null) {
                        if (respEventBean2.isResult()) {
                            EventBus.getDefault().post(new EventHolder(null));
                            ((DialogInterface) this.primary).dismiss();
                        }
                        ToastUtil.show(respEventBean2.getMsg());
                        return;
                    }
                    return;
                }
                return;
            case 9:
                LifeProgressFragment lifeProgressFragment = (LifeProgressFragment) this.secondary;
                // Unlike the other branches, endRequest runs before the activity check, so the
                // request state is cleared even when the screen is finishing.
                lifeProgressFragment.endRequest();
                if (lifeProgressFragment.activity != null && !lifeProgressFragment.activity.isFinishing()) {
                    // The response is stored on the fragment before it is checked. A null response
                    // shows a parse-error toast, and a failed result shows the server message.
                    lifeProgressFragment.baseResp = (BaseRespBean) result;
                    if (lifeProgressFragment.baseResp != null) {
                        if (lifeProgressFragment.baseResp.isResult()) {
                            // Primary holds the new birthday string. An empty string ends the
                            // branch after a successful result with no event, no saved preference
                            // and no toast.
                            String birthday = (String) this.primary;
                            if (!TextUtils.isEmpty(birthday)) {
                                EventBus.getDefault().post(new LabelHolder(birthday));
                                EventBus.getDefault().post(new ValueHolder(lifeProgressFragment.rawBirth));
                                AppSettings prefs = AppSettings.instance;
                                (prefs.target).putPreference(birthday, "Birthday");
                                prefs.setStar(lifeProgressFragment.rawBirth);
                                ToastUtil.show("生日星座更新成功");
                                String[] splitDate = AppUtil.splitDate(lifeProgressFragment.solarBirth);
                                // splitDate must yield more than three parts; otherwise the birth
                                // fields and total age stay as they were. Example: parts 1990, 5,
                                // 12, 8 set birthHour to 8 and count days from "1990-5-12" to
                                // today.
                                if (splitDate.length > 3) {
                                    lifeProgressFragment.birthYear = splitDate[0];
                                    lifeProgressFragment.birthMonth = splitDate[1];
                                    lifeProgressFragment.birthDay = splitDate[2];
                                    lifeProgressFragment.birthHour = splitDate[3];
                                    lifeProgressFragment.daysSinceBirth = AppUtil.daysBetween(lifeProgressFragment.birthYear + "-" + lifeProgressFragment.birthMonth + "-" + lifeProgressFragment.birthDay, AppUtil.today());
                                    lifeProgressFragment.showTotalAge(lifeProgressFragment.daysSinceBirth);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        ToastUtil.show(lifeProgressFragment.baseResp.getMsg());
                        return;
                    }
                    ToastUtil.show("数据解析错误");
                    return;
                }
                return;
            case 12:
                // checkState throws when resultCode is 3, which its message describes as the
                // surface being provided twice. Otherwise the SurfaceTexture in primary is
                // released and the holder's surface reference is dropped.
                androidx.core.util.Preconditions.checkState(((SurfaceResult) result).resultCode != 3, "Unexpected result from SurfaceRequest. Surface was provided twice.");
                BirthChartUtil.log("TextureViewImpl", "SurfaceTexture about to manually be destroyed");
                ((SurfaceTexture) this.primary).release();
                SurfaceState surfaceState = (SurfaceState) ((TextureHolder) this.secondary).state;
                // The null check only skips a redundant write; both paths end with surface null.
                if (surfaceState.surface != null) {
                    surfaceState.surface = null;
                    return;
                }
                return;
            case 14:
                // Login result: a non-null message posts the profile fields with the success text,
                // and a null one posts empty fields with the failure text. The entry activity
                // finishes in both cases.
                WeixinMsg weixinMsg = (WeixinMsg) result;
                WXEntryActivity entryActivity = (WXEntryActivity) this.secondary;
                if (weixinMsg != null) {
                    // An empty sex value becomes 0, and a non-empty one must parse as an int
                    // before intConcat turns it back into text. Primary supplies the value passed
                    // in the fourth position.
                    EventBus.getDefault().post(new TripleTextHolder(weixinMsg.getNickname(), CommonHelpers.intConcat(!TextUtils.isEmpty(weixinMsg.getSex()) ? Integer.parseInt(weixinMsg.getSex()) : 0, ""), weixinMsg.getHeadimgurl(), (String) this.primary, "登录成功"));
                    entryActivity.finish();
                    return;
                }
                EventBus.getDefault().post(new TripleTextHolder("", "", "", "", "登录失败，请选择其他登录方式"));
                entryActivity.finish();
                return;
            case 21:
                ((StreamInfo) this.secondary).pendingFutures.remove(this.primary);
                switch (((StreamInfo) this.secondary).state) {
                    // Reopening with openCount 0 stops here; with a nonzero count it falls through
                    // to the closing check.
                    case REOPENING:
                        if (((StreamInfo) this.secondary).openCount == 0) {
                            break;
                        }
                        // falls through
                    case CLOSING:
                    case RELEASING:
                        // When needsRelease is true, the device is passed to a_2.a and the field
                        // is cleared, so a later completion does not see it again.
                        if (((StreamInfo) this.secondary).needsRelease()) {
                            CameraDevice cameraDevice = ((StreamInfo) this.secondary).device;
                            if (cameraDevice != null) {
                                androidx.camera.camera2.internal.compat.a_2.a(cameraDevice);
                                ((StreamInfo) this.secondary).device = null;
                            }
                        }
                        break;
                    default:
                        break;
                }
                return;
            case 22:
                ((Surface) this.primary).release();
                ((SurfaceTexture) this.secondary).release();
                return;
            case 25:
                ((RotationHandler) this.secondary).rotate();
                return;
            case 26:
                // set returns false if the Completer was already completed or cancelled, and
                // checkState then throws.
                androidx.core.util.Preconditions.checkState(((Completer) this.primary).set(null), null);
                return;
            default:
                // ClassicsDialog branch: loading is hidden first, and the rest runs only while the
                // host activity is alive and the data is non-null.
                ClassicsDialog shujiDialog = (ClassicsDialog) this.secondary;
                shujiDialog.hideLoading();
                if (!(TextFormatter.getActivity(shujiDialog) == null || TextFormatter.getActivity(shujiDialog).isFinishing())) {
                    ConditionData conditionData = (ConditionData) result;
                    if (conditionData != null) {
                        // The row is inflated without attaching so that each branch can add it to
                        // its own container. A source string that matches no branch inflates the
                        // row but never adds it.
                        View inflate = shujiDialog.inflater.inflate(R.layout.view_shuji, shujiDialog.contentLayout, false);
                        TextView tvCondition = inflate.findViewById(R.id.condition);
                        TextView tvKey = inflate.findViewById(R.id.key);
                        TextView tvContent = inflate.findViewById(R.id.tvContent);
                        // Primary is the request source string. The branches differ only in which
                        // eight-char parts a key must contain and which container receives the
                        // row.
                        if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji1.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem : conditionData.getData()) {
                                String key = conditionItem.getKey();
                                // The key must contain both getMonthZhi() and getDayGan(). Only
                                // the first matching item fills tvKey and tvContent; if none
                                // matches, the row is still added with just the condition label.
                                if (!(TextUtils.isEmpty(conditionItem.getKey()) || !key.contains(shujiDialog.lunarDate.getEightChar().getMonthZhi()) || !key.contains(shujiDialog.lunarDate.getEightChar().getDayGan()))) {
                                    UiHelper.appendContentAndSet(conditionItem, UiHelper.setConcatText(key, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            shujiDialog.contentLayout.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji2.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem2 : conditionData.getData()) {
                                String key2 = conditionItem2.getKey();
                                // This source matches on getDayGan() alone.
                                if (!(TextUtils.isEmpty(conditionItem2.getKey()) || !key2.contains(shujiDialog.lunarDate.getEightChar().getDayGan()))) {
                                    UiHelper.appendContentAndSet(conditionItem2, UiHelper.setConcatText(key2, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            shujiDialog.contentLayout.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji3_1.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem3 : conditionData.getData()) {
                                String key3 = conditionItem3.getKey();
                                // This source requires both the day and the time pillar text in
                                // the key.
                                if (!(TextUtils.isEmpty(conditionItem3.getKey()) || !key3.contains(shujiDialog.lunarDate.getEightChar().getDay()) || !key3.contains(shujiDialog.lunarDate.getEightChar().getTime()))) {
                                    UiHelper.appendContentAndSet(conditionItem3, UiHelper.setConcatText(key3, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            shujiDialog.contentLayout.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji3_2.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem4 : conditionData.getData()) {
                                String key4 = conditionItem4.getKey();
                                if (!(TextUtils.isEmpty(conditionItem4.getKey()) || !key4.contains(shujiDialog.lunarDate.getEightChar().getDayGan()))) {
                                    UiHelper.appendContentAndSet(conditionItem4, UiHelper.setConcatText(key4, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            // Same day-stem rule as the second source, but the row goes to
                            // bookBox1 instead of contentLayout.
                            shujiDialog.bookBox1.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji3_3.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem5 : conditionData.getData()) {
                                String key5 = conditionItem5.getKey();
                                if (!(TextUtils.isEmpty(conditionItem5.getKey()) || !key5.contains(shujiDialog.lunarDate.getEightChar().getMonthZhi()) || !key5.contains(shujiDialog.lunarDate.getEightChar().getDayGan()))) {
                                    UiHelper.appendContentAndSet(conditionItem5, UiHelper.setConcatText(key5, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            shujiDialog.bookBox2.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji3_4.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem6 : conditionData.getData()) {
                                String key6 = conditionItem6.getKey();
                                // Only the first character of getDayWuXing() is matched, together
                                // with getMonthZhi(); for a two-character value, substring(0, 1)
                                // keeps just the first.
                                if (!(TextUtils.isEmpty(conditionItem6.getKey()) || !key6.contains(shujiDialog.lunarDate.getEightChar().getMonthZhi()) || !key6.contains(shujiDialog.lunarDate.getEightChar().getDayWuXing().substring(0, 1)))) {
                                    UiHelper.appendContentAndSet(conditionItem6, UiHelper.setConcatText(key6, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            shujiDialog.bookBox3.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji4_1.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem7 : conditionData.getData()) {
                                String key7 = conditionItem7.getKey();
                                // The same two parts as the first source, in a different order;
                                // the contains checks are ANDed, so order does not matter.
                                if (!(TextUtils.isEmpty(conditionItem7.getKey()) || !key7.contains(shujiDialog.lunarDate.getEightChar().getDayGan()) || !key7.contains(shujiDialog.lunarDate.getEightChar().getMonthZhi()))) {
                                    UiHelper.appendContentAndSet(conditionItem7, UiHelper.setConcatText(key7, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            shujiDialog.contentLayout.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji4_2.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem8 : conditionData.getData()) {
                                String key8 = conditionItem8.getKey();
                                if (!(TextUtils.isEmpty(conditionItem8.getKey()) || !key8.contains(shujiDialog.lunarDate.getEightChar().getDayGan()))) {
                                    UiHelper.appendContentAndSet(conditionItem8, UiHelper.setConcatText(key8, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            shujiDialog.bookBox1.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji4_3.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem9 : conditionData.getData()) {
                                String key9 = conditionItem9.getKey();
                                // This source matches on the month part alone and adds its row to
                                // bookBox2.
                                if (!(TextUtils.isEmpty(conditionItem9.getKey()) || !key9.contains(shujiDialog.lunarDate.getEightChar().getMonthZhi()))) {
                                    UiHelper.appendContentAndSet(conditionItem9, UiHelper.setConcatText(key9, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            shujiDialog.bookBox2.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji5_1.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem10 : conditionData.getData()) {
                                String key10 = conditionItem10.getKey();
                                if (!(TextUtils.isEmpty(conditionItem10.getKey()) || !key10.contains(shujiDialog.lunarDate.getEightChar().getDay()))) {
                                    UiHelper.appendContentAndSet(conditionItem10, UiHelper.setConcatText(key10, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            shujiDialog.contentLayout.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji5_2.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem11 : conditionData.getData()) {
                                String key11 = conditionItem11.getKey();
                                // Day stem and time are both required, and the row goes to
                                // bookBox1.
                                if (!(TextUtils.isEmpty(conditionItem11.getKey()) || !key11.contains(shujiDialog.lunarDate.getEightChar().getDayGan()) || !key11.contains(shujiDialog.lunarDate.getEightChar().getTime()))) {
                                    UiHelper.appendContentAndSet(conditionItem11, UiHelper.setConcatText(key11, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            shujiDialog.bookBox1.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji5_3.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem12 : conditionData.getData()) {
                                String key12 = conditionItem12.getKey();
                                if (!(TextUtils.isEmpty(conditionItem12.getKey()) || !key12.contains(shujiDialog.lunarDate.getEightChar().getDayGan()))) {
                                    UiHelper.appendContentAndSet(conditionItem12, UiHelper.setConcatText(key12, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            shujiDialog.bookBox2.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji6.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem13 : conditionData.getData()) {
                                String key13 = conditionItem13.getKey();
                                // The strictest rule: month, day stem and time must all appear in
                                // the key.
                                if (!(TextUtils.isEmpty(conditionItem13.getKey()) || !key13.contains(shujiDialog.lunarDate.getEightChar().getMonthZhi()) || !key13.contains(shujiDialog.lunarDate.getEightChar().getDayGan()) || !key13.contains(shujiDialog.lunarDate.getEightChar().getTime()))) {
                                    UiHelper.appendContentAndSet(conditionItem13, UiHelper.setConcatText(key13, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            shujiDialog.contentLayout.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji7_1.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem14 : conditionData.getData()) {
                                String key14 = conditionItem14.getKey();
                                // The inner parentheses make this an OR, so either the day or the
                                // year pillar is enough, unlike the AND rules elsewhere.
                                if (!(TextUtils.isEmpty(conditionItem14.getKey()) || !(key14.contains(shujiDialog.lunarDate.getEightChar().getDay()) || key14.contains(shujiDialog.lunarDate.getEightChar().getYear())))) {
                                    UiHelper.appendContentAndSet(conditionItem14, UiHelper.setConcatText(key14, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            shujiDialog.contentLayout.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji7_2.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem15 : conditionData.getData()) {
                                String key15 = conditionItem15.getKey();
                                if (!(TextUtils.isEmpty(conditionItem15.getKey()) || !key15.contains(shujiDialog.lunarDate.getEightChar().getDayGan()))) {
                                    UiHelper.appendContentAndSet(conditionItem15, UiHelper.setConcatText(key15, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            shujiDialog.bookBox1.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji7_3.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem16 : conditionData.getData()) {
                                String key16 = conditionItem16.getKey();
                                // Matches on the first character of getDayWuXing() alone.
                                if (!(TextUtils.isEmpty(conditionItem16.getKey()) || !key16.contains(shujiDialog.lunarDate.getEightChar().getDayWuXing().substring(0, 1)))) {
                                    UiHelper.appendContentAndSet(conditionItem16, UiHelper.setConcatText(key16, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            shujiDialog.bookBox2.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji7_4.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem17 : conditionData.getData()) {
                                String key17 = conditionItem17.getKey();
                                // Either the day or the time pillar is enough here.
                                if (!(TextUtils.isEmpty(conditionItem17.getKey()) || !(key17.contains(shujiDialog.lunarDate.getEightChar().getDay()) || key17.contains(shujiDialog.lunarDate.getEightChar().getTime())))) {
                                    UiHelper.appendContentAndSet(conditionItem17, UiHelper.setConcatText(key17, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            shujiDialog.bookBox3.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji7_5.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem18 : conditionData.getData()) {
                                String key18 = conditionItem18.getKey();
                                if (!(TextUtils.isEmpty(conditionItem18.getKey()) || !key18.contains(shujiDialog.lunarDate.getEightChar().getMonthZhi()))) {
                                    UiHelper.appendContentAndSet(conditionItem18, UiHelper.setConcatText(key18, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            // The only branch that fills bookBox4.
                            shujiDialog.bookBox4.addView(inflate);
                        } else if (((String) this.primary).equals("http://h5.almanac.example:8182/m/zysm/shuji/guji8_1.json")) {
                            tvCondition.setText(conditionData.getCondition() + "：");
                            for (ConditionItem conditionItem19 : conditionData.getData()) {
                                String key19 = conditionItem19.getKey();
                                // Same day-or-year rule as the earlier OR branch, with the row
                                // added to contentLayout.
                                if (!(TextUtils.isEmpty(conditionItem19.getKey()) || !(key19.contains(shujiDialog.lunarDate.getEightChar().getDay()) || key19.contains(shujiDialog.lunarDate.getEightChar().getYear())))) {
                                    UiHelper.appendContentAndSet(conditionItem19, UiHelper.setConcatText(key19, "", tvKey), "", tvContent);
                                    break;
                                }
                            }
                            shujiDialog.contentLayout.addView(inflate);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onResult(int resultCode, String memo) {
        // Payment callback: loading is hidden first. Code 9000 credits totalPoints through
        // UserApi.addPoints, using an order id made of userId, an underscore and the current
        // millis; user 42 at 123456 ms gives "42_123456". Any other code only shows memo.
        AcRecharge acRecharge = (AcRecharge) this.secondary;
        acRecharge.hideLoading();
        if (resultCode == 9000) {
            UserApi.addPoints(acRecharge, acRecharge, acRecharge.userId, acRecharge.userId + "_" + System.currentTimeMillis(), acRecharge.totalPoints, (String) this.primary);
            // The countdown dialog is added only while the activity is alive, and
            // commitAllowingStateLoss does not throw if state was already saved. The DelayedStep
            // tagged 16 is posted after 3500 ms in either case.
            if (!acRecharge.isFinishing()) {
                LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
                FragmentManager supportFragmentManager = acRecharge.getSupportFragmentManager();
                supportFragmentManager.getClass();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                fragmentTransaction.add(loadingDialogFragment, "dialogCountDownTimer");
                fragmentTransaction.commitAllowingStateLoss();
            }
            TextFormatter.postDelayed(acRecharge, new androidx.activity.DelayedStep(16, this), 3500L);
            return;
        }
        ToastUtil.show(memo);
    }

    /**
     * Appends to a singly linked queue with the head in primary and the tail in secondary, then
     * wakes every thread waiting in take. A null tail with a non-null head means the slots are out
     * of sync, and the call throws instead of losing entries.
     */
    public final synchronized void enqueue(QueueEntry queueEntry) {
        QueueEntry tail = (QueueEntry) this.secondary;
        if (tail != null) {
            // The old tail is linked to the new entry before the tail moves, so poll can walk to
            // it.
            tail.next = queueEntry;
            this.secondary = queueEntry;
        } else {
            if (((QueueEntry) this.primary) == null) {
                this.secondary = queueEntry;
                this.primary = queueEntry;
            } else {
                throw new IllegalStateException("Head present, but no tail");
            }
        }
        notifyAll();
    }

    /**
     * Finds the group for poolable and creates an empty node if there is none. For an existing
     * key, offer() is called on the passed key, since the node keeps the key it was created with.
     * The node then moves next to the sentinel, and the last value of its list is removed and
     * returned, or null when the group is empty.
     */
    public final Object pollEntry(Poolable poolable) {
        HashMap hashMap = (HashMap) this.secondary;
        Node node = (Node) hashMap.get(poolable);
        if (node == null) {
            node = new Node(poolable);
            hashMap.put(poolable, node);
        } else {
            poolable.offer();
        }
        // The node is unlinked from its current neighbours before being relinked.
        Node nextNode = node.next;
        nextNode.prev = node.prev;
        node.prev.next = nextNode;
        Node head = (Node) this.primary;
        // It is relinked just before the sentinel, the end that removeEldest reaches last, so
        // recently polled groups are evicted after the others.
        node.next = head;
        node.prev = head.prev;
        node.prev.next = node;
        node.next.prev = node;
        ArrayList arrayList = node.values;
        int size = 0;
        if (arrayList != null) {
            size = arrayList.size();
        }
        Object removed = null;
        // Values come from the end of the list, so within one group the last value stored comes
        // out first: put2 of v1 then v2, then pollEntry, returns v2.
        if (size > 0) {
            ArrayList values = node.values;
            removed = values.remove(values.size() - 1);
        }
        return removed;
    }

    /**
     * Converts the platform CameraAccessException into CameraAccessExceptionCompat, so callers
     * deal with one exception type.
     */
    public final CameraCharacteristics getCameraCharacteristics2(String cameraId) throws CameraAccessExceptionCompat {
        try {
            return ((CameraManager) this.primary).getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }

    public final ArrayList getDependentWorkIds(String id) {
        // Returns the work_spec_id of each dependency row that names id as its prerequisite, in
        // cursor order. A null id binds SQL NULL, which = never matches, so the list comes back
        // empty.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        RoomDatabase workDatabase = (WorkDatabase_Impl) this.primary;
        // Room rejects this blocking query while a suspending transaction is active on the calling
        // thread.
        workDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(workDatabase, acquire, false, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Null column values are kept as null entries rather than skipped.
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query released on every path, including when
            // reading throws.
            query.close();
            acquire.release();
        }
    }

    public final String getOrCompute(Key key) {
        // The cache is read under its lock, the digest is computed outside the lock on a miss, and
        // the value is stored under the lock again. Two threads missing the same key may both
        // compute it, and the later put overwrites. A hit is put back as well.
        String safeKey;
        synchronized (((TimedCache) this.primary)) {
            safeKey = (String) ((TimedCache) this.primary).get(key);
        }
        if (safeKey == null) {
            safeKey = digestToHex(key);
        }
        synchronized (((TimedCache) this.primary)) {
            ((TimedCache) this.primary).put(key, safeKey);
        }
        return safeKey;
    }

    @Override
    public final void onFailure2(Throwable th) {
        // Failure side of the future callbacks. Types 12 and 22 turn any failure into an
        // IllegalStateException, and type 21 ignores it.
        switch (this.type) {
            case 12:
                throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", th);
            case 21:
                return;
            case 22:
                throw new IllegalStateException("Future should never fail. Did it get completed by GC?", th);
            case 25:
                // The rotation runs before the Completer fails, matching the success path, which
                // also rotates.
                RotationHandler rotationHandler = (RotationHandler) this.secondary;
                rotationHandler.rotate();
                ((Completer) this.primary).setException(th);
                return;
            default:
                // A ConvertCallback failure cancels the Future in secondary without interrupting
                // it. Any other throwable completes the Completer in primary with null, not with
                // the exception. Both checkState calls throw if their target was already done.
                if (th instanceof ConvertCallback) {
                    androidx.core.util.Preconditions.checkState(((java.util.concurrent.Future) this.secondary).cancel(false), null);
                } else {
                    androidx.core.util.Preconditions.checkState(((Completer) this.primary).set(null), null);
                }
                return;
        }
    }

    public final Object getRecord(SpanRecord spanRecord) {
        return (DivinationFragment) this.secondary;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Error side of the network callbacks, with the same type-to-owner mapping as onSuccess.
        // Types 6, 8 and 9 end their loading state and show errorInfo's text, type 14 posts the
        // login failure and finishes, and any other type only hides the ClassicsDialog loading.
        switch (this.type) {
            case 6:
                ((AcEventDetail) this.secondary).hideLoading();
                ToastUtil.show(errorInfo.toString());
                return;
            case 8:
                ((EventListFragment) this.secondary).endRequest();
                ToastUtil.show(errorInfo.toString());
                return;
            case 9:
                ((LifeProgressFragment) this.secondary).endRequest();
                ToastUtil.show(errorInfo.toString());
                return;
            case 14:
                EventBus.getDefault().post(new TripleTextHolder("", "", "", "", "登录失败，请选择其他登录方式"));
                ((WXEntryActivity) this.secondary).finish();
                return;
            default:
                ((ClassicsDialog) this.secondary).hideLoading();
                return;
        }
    }

    public final Object obtainSpanRecord(float x, float y, Object start, Object end, float scaleX, float scaleY, float scale) {
        // The single SpanRecord in primary is overwritten in place, so values from an earlier call
        // do not survive. The result comes from getRecord, which is the owner held in secondary.
        SpanRecord spanRecord = (SpanRecord) this.primary;
        spanRecord.x = x;
        spanRecord.y = y;
        spanRecord.start = start;
        spanRecord.end = end;
        spanRecord.scaleX = scaleX;
        spanRecord.scaleY = scaleY;
        spanRecord.scale = scale;
        return getRecord(spanRecord);
    }

    // Glyph state is cached on the metadata: 0 = not checked yet, 1 = missing, 2 = present.
    public final boolean hasEmojiGlyph(CharSequence charSequence, int start, int end, androidx.emoji2.text.m_2 emojiMetadata) {
        boolean z = true;
        // The measurement runs only the first time for a given metadata; later calls just read the
        // cached state.
        if (emojiMetadata.c == 0) {
            androidx.emoji2.text.n_2 holder = (androidx.emoji2.text.n_2) this.secondary;
            HashMapIterator table = emojiMetadata.c();
            // readShort(8) yields an offset into the table. A zero offset gives sdkAdded 0 without
            // reading the buffer, so the SDK gate below always passes.
            int offset = table.readShort(8);
            short sdkAdded = offset != 0 ? ((ByteBuffer) table.map).getShort(offset + table.nextIndex) : (short) 0;
            int sdkInt = Build.VERSION.SDK_INT;
            boolean hasGlyph;
            glyphCheck:
            {
                // From API 23 the check always runs. Below that, an emoji whose sdkAdded is above
                // the device SDK is marked missing without measuring; on API 21 with sdkAdded 24,
                // hasGlyph is false.
                if (sdkInt >= 23 || sdkAdded <= sdkInt) {
                    ThreadLocal threadLocal = androidx.emoji2.text.n_2.b;
                    // One StringBuilder per thread is reused to copy the chars from start to end -
                    // 1, avoiding an allocation on each call.
                    if (threadLocal.get() == null) {
                        threadLocal.set(new StringBuilder());
                    }
                    StringBuilder sb = (StringBuilder) threadLocal.get();
                    sb.setLength(0);
                    while (start < end) {
                        sb.append(charSequence.charAt(start));
                        start++;
                    }
                    Paint paint = holder.a;
                    String text = sb.toString();
                    ThreadLocal measureCache = TextMeasure.cache;
                    // API 23 and later ask Paint.hasGlyph directly. Older versions fall back to
                    // width and bounds comparisons against the reference string and the letter
                    // "m".
                    if (Build.VERSION.SDK_INT >= 23) {
                        hasGlyph = paint.hasGlyph(text);
                    } else {
                        int length = text.length();
                        // A single whitespace character counts as present without any measuring.
                        if (length != 1 || !Character.isWhitespace(text.charAt(0))) {
                            float missingWidth = paint.measureText("\udb3f\udffd");
                            float letterWidth = paint.measureText("m");
                            float textWidth = paint.measureText(text);
                            float sumWidth = 0.0f;
                            // Zero width means nothing is drawn, so the glyph counts as missing.
                            if (textWidth == 0.0f) {
                                hasGlyph = false;
                            } else {
                                // A multi-codepoint sequence wider than two "m" widths counts as
                                // missing; with letterWidth 10, a textWidth of 25 exceeds 20.
                                // Next, if the whole is at least as wide as its codepoints
                                // measured one by one (say pieces 8 and 9 against a whole of 17),
                                // it also counts as missing.
                                if (text.codePointCount(0, text.length()) > 1) {
                                    if (textWidth > letterWidth * 2.0f) {
                                        hasGlyph = false;
                                        break glyphCheck;
                                    }
                                    int next;
                                    for (int index = 0; index < length; index = next) {
                                        next = Character.charCount(text.codePointAt(index)) + index;
                                        sumWidth += paint.measureText(text, index, next);
                                    }
                                    if (textWidth >= sumWidth) {
                                        hasGlyph = false;
                                        break glyphCheck;
                                    }
                                }
                                // A width equal to the reference string's width is ambiguous, so
                                // the text bounds are compared, and bounds identical to the
                                // reference mean missing. Any other width counts as present.
                                if (textWidth == missingWidth) {
                                    ThreadLocal rectCache = TextMeasure.cache;
                                    // A per-thread pair of Rects is reused, and both are cleared
                                    // on reuse so stale bounds cannot affect the comparison.
                                    androidx.core.util.Pair rectPair = (androidx.core.util.Pair) rectCache.get();
                                    if (rectPair == null) {
                                        rectPair = new androidx.core.util.Pair(new Rect(), new Rect());
                                        rectCache.set(rectPair);
                                    } else {
                                        ((Rect) rectPair.first).setEmpty();
                                        ((Rect) rectPair.second).setEmpty();
                                    }
                                    Rect rect = (Rect) rectPair.first;
                                    paint.getTextBounds("\udb3f\udffd", 0, 2, rect);
                                    Object obj = rectPair.second;
                                    paint.getTextBounds(text, 0, length, (Rect) obj);
                                    hasGlyph = !rect.equals(obj);
                                } else {
                                    hasGlyph = true;
                                }
                            }
                        } else {
                            hasGlyph = true;
                        }
                    }
                } else {
                    hasGlyph = false;
                }
            }
            emojiMetadata.c = hasGlyph ? 2 : 1;
        }
        return emojiMetadata.c != 2 ? false : z;
    }

    @Override
    public final String toString() {
        // Type 18 lists groups starting from head.prev, the group pollEntry touched last, as
        // {key:count}. Two groups print as "GroupedLinkedMap( {b:1}, {a:2} )". The trailing ", "
        // is trimmed only when something was printed, so an empty map prints "GroupedLinkedMap(
        // )".
        switch (this.type) {
            case 18:
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                Node node = (Node) this.primary;
                boolean hadAtLeastOneItem = false;
                for (Node current = node.prev; !current.equals(node); current = current.prev) {
                    hadAtLeastOneItem = true;
                    sb.append('{');
                    sb.append(current.key);
                    sb.append(':');
                    ArrayList arrayList = current.values;
                    sb.append(arrayList != null ? arrayList.size() : 0);
                    sb.append("}, ");
                }
                if (hadAtLeastOneItem) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public final void openCamera2(String cameraId, TaskExecutor taskExecutor, CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat {
        // The getClass() calls reject a null executor or callback with NullPointerException before
        // the camera is touched. The callback reaches the platform wrapped with the executor in
        // u_2, and the Handler comes from the TaggedDispatcher's second slot.
        taskExecutor.getClass();
        stateCallback.getClass();
        androidx.camera.camera2.internal.compat.u_2 cameraDeviceStateCallbackWrapper = new androidx.camera.camera2.internal.compat.u_2(taskExecutor, stateCallback);
        TaggedDispatcher taggedDispatcher = (TaggedDispatcher) this.secondary;
        try {
            ((CameraManager) this.primary).openCamera(cameraId, cameraDeviceStateCallbackWrapper, (Handler) taggedDispatcher.second);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }

    /**
     * Removes and returns the head, or returns null when the queue is empty. When the last entry
     * is removed, the tail is cleared too, so enqueue sees an empty queue and sets both slots.
     */
    public final synchronized QueueEntry poll() {
        QueueEntry queueEntry;
        queueEntry = (QueueEntry) this.primary;
        if (!(queueEntry == null || (this.primary = queueEntry.next) != null)) {
            this.secondary = null;
        }
        return queueEntry;
    }

    /**
     * Waits at most 1000 ms, and only once, when the queue is empty, then polls. It can still
     * return null if nothing arrived or the thread woke for another reason, so callers must handle
     * null. notifyAll in enqueue ends the wait early.
     */
    public final synchronized QueueEntry take() throws InterruptedException {
        if (((QueueEntry) this.primary) == null) {
            wait(1000);
        }
        return poll();
    }

    /**
     * Adds value to the group for poolable. A new key gets a node inserted right after the
     * sentinel, where removeEldest looks first; an existing key calls offer() on the passed key
     * and keeps the stored one.
     */
    public final void put2(Poolable poolable, Object value) {
        HashMap hashMap = (HashMap) this.secondary;
        Node node = (Node) hashMap.get(poolable);
        if (node == null) {
            node = new Node(poolable);
            node.next = node;
            Node head = (Node) this.primary;
            node.next = head.next;
            node.prev = head;
            head.next = node;
            node.next.prev = node;
            hashMap.put(poolable, node);
        } else {
            poolable.offer();
        }
        // The value list is created on first insert, which is why readers treat a null list as
        // size 0.
        if (node.values == null) {
            node.values = new ArrayList();
        }
        // Values are appended at the end, so pollEntry and removeEldest, which both take from the
        // end, return the newest value first.
        node.values.add(value);
    }

    /**
     * The wrapper already stored for this listener is reused, so registering the same listener
     * twice hands the CameraManager the same wrapper. A new listener gets a z_2 built from the
     * executor and the listener. The map lock pairs with the one in
     * unregisterAvailabilityCallback2.
     */
    public final void registerAvailabilityCallback2(TaskExecutor taskExecutor, AvailabilityListener availabilityListener) {
        androidx.camera.camera2.internal.compat.z_2 availabilityWrapper;
        TaggedDispatcher taggedDispatcher = (TaggedDispatcher) this.secondary;
        synchronized (((HashMap) taggedDispatcher.first)) {
            availabilityWrapper = (androidx.camera.camera2.internal.compat.z_2) ((HashMap) taggedDispatcher.first).get(availabilityListener);
            if (availabilityWrapper == null) {
                availabilityWrapper = new androidx.camera.camera2.internal.compat.z_2(taskExecutor, availabilityListener);
                ((HashMap) taggedDispatcher.first).put(availabilityListener, availabilityWrapper);
            }
        }
        ((CameraManager) this.primary).registerAvailabilityCallback(availabilityWrapper, (Handler) taggedDispatcher.second);
    }

    /**
     * Walks from head.next, the group least recently used, and returns the last value of the first
     * group that yields one. Each empty group passed on the way is unlinked, removed from the map
     * and has its key offered. Returns null only after every group has been pruned.
     */
    public final Object removeEldest() {
        Node node = (Node) this.primary;
        for (Node current = node.next; !current.equals(node); current = current.next) {
            ArrayList arrayList = current.values;
            Object removed = null;
            int size = arrayList != null ? arrayList.size() : 0;
            if (size > 0) {
                ArrayList values = current.values;
                removed = values.remove(values.size() - 1);
            }
            if (removed != null) {
                return removed;
            }
            // After unlinking, current.next still points into the list, so the loop can continue
            // from it.
            Node nextNode = current.next;
            nextNode.prev = current.prev;
            current.prev.next = nextNode;
            ((HashMap) this.secondary).remove(current.key);
            current.key.offer();
        }
        return null;
    }
}

/*
 * Holds four untyped fields that different groups of methods cast to different types, so one
 * instance serves whichever role its fields were filled for: camera digital zoom, a RenderScript
 * blur, a map of keyed resource references, Room access to the Habit table, or ViewPager2 page
 * accessibility actions. For zoom, b computes a centred crop and parks a completer, and a, fed
 * each capture result, completes it once that crop comes back; f copies the crop into the next
 * request, and i fails any waiting completer. For blur, k must succeed before h runs, and c
 * releases everything so that k can start over. A method whose casts do not match what the fields
 * hold throws ClassCastException.
 */
package app.todo;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.viewpager2.widget.ViewPager2;

import app.countdown.CountdownItem;
import app.misc.CountdownDao;
import app.misc.TodoInsertAction;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.galbetia.wnl.room.MyDataBase_Impl;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import l3.p_2;
import l3.v_2;

import app.ui2.r1_2;

import v.k_2;


public final class HabitRepository implements nd.a_2, r1_2
{
    /**
     * Set only in k, and only when RenderScript creation fails while a context is at hand; it is
     * static, so every instance shares the first value read.
     */
    public static Boolean debuggable;
    /**
     * Holds the camera characteristics for zoom, the RenderScript context for blur, the Room
     * database for habit work, or the next-page command for the pager, depending on the role.
     */
    public Object holder;
    /**
     * Holds the current crop Rect for zoom, the blur intrinsic, the key-to-reference HashMap, the
     * insert DAO, or the previous-page command.
     */
    public Object blurScript;
    /**
     * Holds the pending zoom Completer, the blur input Allocation, the ReferenceQueue given to
     * each new reference, or the delete handler.
     */
    public Object inputAllocation;
    /**
     * Holds the crop Rect a pending zoom waits for, the blur output Allocation, the listener told
     * of released resources, the update handler, or the ViewPager2.
     */
    public Object outputAllocation;

    /**
     * Runs on every capture result. It completes the waiting zoom with null and clears both
     * pending fields, so later results do nothing. A result whose request is null, or whose
     * request used another crop, leaves the completer waiting.
     */
    @Override
    public void a(TotalCaptureResult result)
    {
        if (this.inputAllocation != null)
        {
            final CaptureRequest request = result.getRequest();
            final Rect cropRegion = request == null ? null : request.get(CaptureRequest.SCALER_CROP_REGION);
            final Rect pendingRegion = (Rect) this.outputAllocation;
            // the pending zoom is done once a result carries its crop region
            if (pendingRegion != null && pendingRegion.equals(cropRegion))
            {
                ((Completer) this.inputAllocation).set(null);
                this.inputAllocation = null;
                this.outputAllocation = null;
            }
        }
    }

    /**
     * Shrinks the sensor's active array by zoomRatio around its centre. For a 4000x3000 array and
     * a ratio of 2.0, width is 2000, height 1500, left 1000 and top 750, giving Rect(1000, 750,
     * 3000, 2250). The new Rect becomes both the current crop and the awaited one.
     */
    @Override
    public void b(float zoomRatio, Completer completer)
    {
        final Rect activeArray = ((CameraCharacteristicsCompat) this.holder).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // Throws NullPointerException if the camera reports no active array size.
        Objects.requireNonNull(activeArray);
        final float width = activeArray.width() / zoomRatio;
        final float height = activeArray.height() / zoomRatio;
        final float left = (activeArray.width() - width) / 2.0F;
        final float top = (activeArray.height() - height) / 2.0F;
        this.blurScript = new Rect((int) left, (int) top, (int) (left + width), (int) (top + height));
        // Any completer still waiting is failed before being replaced, so only the most recent
        // zoom request can ever complete.
        final Completer previous = (Completer) this.inputAllocation;
        if (previous != null)
        {
            previous.setException(new k_2("There is a new zoomRatio being set"));
        }
        this.outputAllocation = (Rect) this.blurScript;
        this.inputAllocation = completer;
    }

    /**
     * Releases the blur resources in this order: the input, the output, the intrinsic, then the
     * RenderScript context. Each field is nulled, so a repeated call skips what is already gone
     * and k rebuilds from nothing.
     */
    @Override
    public void c()
    {
        final Allocation input = (Allocation) this.inputAllocation;
        if (input != null)
        {
            input.destroy();
            this.inputAllocation = null;
        }
        final Allocation output = (Allocation) this.outputAllocation;
        if (output != null)
        {
            output.destroy();
            this.outputAllocation = null;
        }
        final ScriptIntrinsicBlur blur = (ScriptIntrinsicBlur) this.blurScript;
        if (blur != null)
        {
            blur.destroy();
            this.blurScript = null;
        }
        final RenderScript renderScript = (RenderScript) this.holder;
        if (renderScript != null)
        {
            renderScript.destroy();
            this.holder = null;
        }
    }

    /**
     * Before any zoom is set, or after i cleared it, this falls back to the full active array,
     * which must exist or NullPointerException is thrown.
     */
    @Override
    public Rect d()
    {
        Rect cropRegion = (Rect) this.blurScript;
        if (cropRegion == null)
        {
            cropRegion = ((CameraCharacteristicsCompat) this.holder).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            Objects.requireNonNull(cropRegion);
        }
        return cropRegion;
    }

    /**
     * The result is never below 1.0: a missing value gives 1.0, and so does a reported maximum
     * under 1.0.
     */
    @Override
    public float e()
    {
        final Float maxZoom = ((CameraCharacteristicsCompat) this.holder).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxZoom == null)
        {
            return 1.0F;
        }
        if (maxZoom < 1.0F)
        {
            return 1.0F;
        }
        return maxZoom;
    }

    /**
     * With no zoom set, the request is left without a crop region.
     */
    @Override
    public void f(p.a_2 builder)
    {
        final Rect cropRegion = (Rect) this.blurScript;
        if (cropRegion != null)
        {
            builder.r(CaptureRequest.SCALER_CROP_REGION, cropRegion);
        }
    }

    /**
     * Returns the constant 1.0, the same floor that e clamps to.
     */
    @Override
    public float g()
    {
        return 1.0F;
    }

    /**
     * Runs one blur pass from input into output through the allocations made by k. The bitmaps
     * must match the one k was given, since both allocations took that bitmap's type.
     */
    @Override
    public void h(Bitmap input, Bitmap output)
    {
        ((Allocation) this.inputAllocation).copyFrom(input);
        ((ScriptIntrinsicBlur) this.blurScript).setInput((Allocation) this.inputAllocation);
        ((ScriptIntrinsicBlur) this.blurScript).forEach((Allocation) this.outputAllocation);
        ((Allocation) this.outputAllocation).copyTo(output);
    }

    /**
     * Clearing the current crop makes d fall back to the full array and makes f stop adding a
     * crop.
     */
    @Override
    public void i()
    {
        this.outputAllocation = null;
        this.blurScript = null;
        final Completer pending = (Completer) this.inputAllocation;
        if (pending != null)
        {
            pending.setException(new k_2("Camera is not active."));
            this.inputAllocation = null;
        }
    }

    /**
     * Wraps the resource in a new reference registered with the queue in inputAllocation and maps
     * it under key. A reference already under that key has its c nulled and is cleared, so
     * cleanupReference later returns early for it. The lock is shared with the synchronized block
     * in cleanupReference, which edits the same map.
     */
    public synchronized void activate(Key key, v_2 resource)
    {
        final l3.b_2 reference = new l3.b_2(key, resource, (ReferenceQueue) this.inputAllocation);
        final l3.b_2 replaced = (l3.b_2) ((HashMap) this.blurScript).put(key, reference);
        if (replaced != null)
        {
            replaced.c = null;
            replaced.clear();
        }
    }

    /**
     * On first use this creates the RenderScript context and a blur intrinsic for four-channel
     * bytes. Every call then sets the radius and builds new input and output allocations from
     * bitmap. It returns false only when creation fails in an app that is not debuggable.
     */
    @Override
    public boolean k(Context context, Bitmap bitmap, float radius)
    {
        if ((RenderScript) this.holder == null)
        {
            try
            {
                final RenderScript script = RenderScript.create(context);
                this.holder = script;
                this.blurScript = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
            }
            catch (RSRuntimeException e)
            {
                // 2 is ApplicationInfo.FLAG_DEBUGGABLE: debug builds rethrow the failure
                if (HabitRepository.debuggable == null && context != null)
                {
                    HabitRepository.debuggable = (context.getApplicationInfo().flags & 2) != 0;
                }
                if (HabitRepository.debuggable.equals(Boolean.TRUE))
                {
                    throw e;
                }
                // Releasing the partial state leaves holder null, so the next call retries
                // creation.
                c();
                return false;
            }
        }
        ((ScriptIntrinsicBlur) this.blurScript).setRadius(radius);
        // The last argument is Allocation.USAGE_SCRIPT, so scripts can use the allocation made
        // from the bitmap.
        final Allocation input = Allocation.createFromBitmap((RenderScript) this.holder, bitmap,
                Allocation.MipmapControl.MIPMAP_NONE, 1);
        this.inputAllocation = input;
        // The output copies the input's type, so both have the bitmap's size and element.
        this.outputAllocation = Allocation.createTyped((RenderScript) this.holder, input.getType());
        return true;
    }

    /**
     * Handles a reference taken from the queue. Under the lock it drops the map entry for the
     * reference's key, and it returns early when b is false or c was already nulled. The listener
     * in outputAllocation is then told outside the lock, with the resource wrapped in a new v_2
     * under reference.a.
     */
    public void cleanupReference(l3.b_2 reference)
    {
        final Resource resource;
        synchronized (this)
        {
            ((HashMap) this.blurScript).remove(reference.a);
            if (!reference.b || reference.c == null)
            {
                return;
            }
            resource = reference.c;
        }
        final v_2 released = new v_2(resource, true, false, reference.a, (p_2) this.outputAllocation);
        ((p_2) this.outputAllocation).f(reference.a, released);
    }

    /**
     * Runs the handler in inputAllocation inside one Room transaction. setTransactionSuccessful is
     * reached only if handle returns, so an exception makes endTransaction roll the work back.
     */
    public void deleteHabit(final CountdownItem habit)
    {
        final RoomDatabase database = (MyDataBase_Impl) this.holder;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try
        {
            ((TodoInsertAction) this.inputAllocation).handle(habit);
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
        }
    }

    /**
     * Maps each matching row to a CountdownItem in cursor order; nullable text columns stay null.
     */
    public ArrayList<CountdownItem> findHabitsByRepeatTime(String part)
    {
        // Matches repeatTime containing part anywhere; % or _ inside part also act as wildcards. A
        // null part binds NULL, and LIKE then matches no rows.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Habit WHERE repeatTime like '%' || ? || '%' ", 1);
        if (part == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, part);
        }
        final RoomDatabase database = (MyDataBase_Impl) this.holder;
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            // Column indexes are looked up once by name, so a missing column throws
            // IllegalArgumentException before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "hname");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "htext");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "pic");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "creDate");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "signDate");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "repeatTime");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "signStartTime");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "signEndTime");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "remindTime");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "totalDays");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "curDays");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "highDays");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "isshow");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "isAlertType");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "timeType");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "totalNum");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "finishedNum");
            // The list is sized to the row count, and an empty result gives an empty list rather
            // than null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String htext;
                String pic;
                String creDate;
                String signDate;
                String repeatTime;
                String signStartTime;
                String signEndTime;
                String hname;
                String remindTime;
                // The id and the other int columns have no null check, so a SQL NULL is read by
                // getInt as 0.
                int id = query.getInt(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    hname = null;
                } else {
                    hname = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    htext = null;
                } else {
                    htext = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    pic = null;
                } else {
                    pic = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    creDate = null;
                } else {
                    creDate = query.getString(columnIndexOrThrow5);
                }
                if (query.isNull(columnIndexOrThrow6)) {
                    signDate = null;
                } else {
                    signDate = query.getString(columnIndexOrThrow6);
                }
                if (query.isNull(columnIndexOrThrow7)) {
                    repeatTime = null;
                } else {
                    repeatTime = query.getString(columnIndexOrThrow7);
                }
                if (query.isNull(columnIndexOrThrow8)) {
                    signStartTime = null;
                } else {
                    signStartTime = query.getString(columnIndexOrThrow8);
                }
                if (query.isNull(columnIndexOrThrow9)) {
                    signEndTime = null;
                } else {
                    signEndTime = query.getString(columnIndexOrThrow9);
                }
                if (query.isNull(columnIndexOrThrow10)) {
                    remindTime = null;
                } else {
                    remindTime = query.getString(columnIndexOrThrow10);
                }
                // the item takes repeatTime before signDate
                arrayList.add(new CountdownItem(id, hname, htext, pic, creDate, repeatTime, signDate, signStartTime, signEndTime, remindTime, query.getInt(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getInt(columnIndexOrThrow13), query.getInt(columnIndexOrThrow14), query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16), query.getInt(columnIndexOrThrow17), query.getInt(columnIndexOrThrow18)));
            }

            return arrayList;
        } finally {
            // Closing the cursor and returning the query to Room's pool also happen when mapping a
            // row throws.
            query.close();
            acquire.release();
        }
    }

    /**
     * Same transaction rule as deleteHabit, using the DAO in blurScript.
     */
    public void insertHabit(final CountdownItem habit)
    {
        final RoomDatabase database = (MyDataBase_Impl) this.holder;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try
        {
            ((CountdownDao) this.blurScript).insert(habit);
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
        }
    }

    /**
     * Same transaction rule as deleteHabit, but with the handler in outputAllocation rather than inputAllocation.
     */
    public void updateHabit(final CountdownItem habit)
    {
        final RoomDatabase database = (MyDataBase_Impl) this.holder;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try
        {
            ((TodoInsertAction) this.outputAllocation).handle(habit);
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
        }
    }

    /**
     * Rebuilds the pager's page-scroll accessibility actions from its state at the time of the
     * call, so a later change of page, adapter, orientation or layout direction needs another
     * call.
     */
    public void updatePageActions()
    {
        // All four page action ids are removed before any early return, so this
        // happens even when no action is added afterwards.
        final ViewPager2 pager = (ViewPager2) this.outputAllocation;
        ViewCompat.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageLeft);
        ViewCompat.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageRight);
        ViewCompat.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageUp);
        ViewCompat.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageDown);
        // No adapter, no items, or user input disabled leaves no page actions added.
        if (pager.getAdapter() == null)
        {
            return;
        }
        final int itemCount = pager.getAdapter().getItemCount();
        if (itemCount == 0)
        {
            return;
        }
        if (!pager.isUserInputEnabled())
        {
            return;
        }
        // Orientation 0 is ViewPager2.ORIENTATION_HORIZONTAL. Any other value takes the vertical
        // branch, where next is page down and previous is page up.
        final int orientation = pager.getOrientation();
        final AccessibilityViewCommand previousAction = (AccessibilityViewCommand) this.blurScript;
        final AccessibilityViewCommand nextAction = (AccessibilityViewCommand) this.holder;
        if (orientation == 0)
        {
            // in right-to-left layouts the next page lies to the left
            final boolean rightToLeft = pager.getLayoutDirection() == 1;
            final int nextId = rightToLeft ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
            final int previousId = rightToLeft ? android.R.id.accessibilityActionPageRight : android.R.id.accessibilityActionPageLeft;
            // Next is offered only before the last page and previous only after the first. With 3
            // items, page 0 gets only next, page 1 gets both, and page 2 gets only previous.
            if (pager.getCurrentItem() < itemCount - 1)
            {
                ViewCompat.replaceAccessibilityAction(pager, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(nextId, null), null, nextAction);
            }
            if (pager.getCurrentItem() > 0)
            {
                ViewCompat.replaceAccessibilityAction(pager, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(previousId, null), null, previousAction);
            }
        }
        else
        {
            if (pager.getCurrentItem() < itemCount - 1)
            {
                ViewCompat.replaceAccessibilityAction(pager, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageDown, null), null, nextAction);
            }
            if (pager.getCurrentItem() > 0)
            {
                ViewCompat.replaceAccessibilityAction(pager, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageUp, null), null, previousAction);
            }
        }
    }
}

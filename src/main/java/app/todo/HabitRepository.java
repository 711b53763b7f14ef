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

import app.view.w0_2;

import com.galbetia.wnl.room.MyDataBase_Impl;

import j0.i_2;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import l3.b0_2;
import l3.p_2;
import l3.u_2;
import l3.v_2;

import app.ui2.r1_2;

import v.k_2;

import app.dispatch3.c_2;
import app.dispatch3.d_2;

/**
 * The four Object slots change meaning with the feature in use: camera zoom, RenderScript blur,
 * the resource map, Room access or pager actions. Each method casts the slots it reads, so an
 * instance must stay with one feature's methods or the casts throw.
 */
public final class HabitRepository implements nd.a_2, r1_2
{
    public static Boolean debuggable;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    @Override
    public void a(TotalCaptureResult result)
    {
        if (this.third != null)
        {
            // A result with no request or no crop region leaves the pending zoom waiting.
            final CaptureRequest request = result.getRequest();
            final Rect cropRegion = request == null ? null : request.get(CaptureRequest.SCALER_CROP_REGION);
            final Rect pendingRegion = (Rect) this.fourth;
            // the pending zoom is done once a result carries its crop region
            if (pendingRegion != null && pendingRegion.equals(cropRegion))
            {
                ((i_2) this.third).a(null);
                this.third = null;
                this.fourth = null;
            }
        }
    }

    @Override
    public void b(float zoomRatio, i_2 completer)
    {
        final Rect activeArray = (Rect) ((CameraCharacteristicsCompat) this.first).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        Objects.requireNonNull(activeArray);
        // The crop is centred on the active array. With a 4000 x 3000 array and ratio 2 it is
        // Rect(1000, 750, 3000, 2250).
        final float width = activeArray.width() / zoomRatio;
        final float height = activeArray.height() / zoomRatio;
        final float left = (activeArray.width() - width) / 2.0F;
        final float top = (activeArray.height() - height) / 2.0F;
        this.second = new Rect((int) left, (int) top, (int) (left + width), (int) (top + height));
        // A superseded completer is failed before being replaced, so it is not left pending.
        final i_2 previous = (i_2) this.third;
        if (previous != null)
        {
            previous.b(new k_2("There is a new zoomRatio being set"));
        }
        // The pending region is the same Rect as the current crop; a() completes it once a result
        // carries an equal crop region.
        this.fourth = (Rect) this.second;
        this.third = completer;
    }

    /**
     * Allocations and the blur script are destroyed before the RenderScript context that created
     * them. Each slot is nulled, so repeated calls do nothing.
     */
    @Override
    public void c()
    {
        final Allocation input = (Allocation) this.third;
        if (input != null)
        {
            input.destroy();
            this.third = null;
        }
        final Allocation output = (Allocation) this.fourth;
        if (output != null)
        {
            output.destroy();
            this.fourth = null;
        }
        final ScriptIntrinsicBlur blur = (ScriptIntrinsicBlur) this.second;
        if (blur != null)
        {
            blur.destroy();
            this.second = null;
        }
        final RenderScript renderScript = (RenderScript) this.first;
        if (renderScript != null)
        {
            renderScript.destroy();
            this.first = null;
        }
    }

    @Override
    public Rect d()
    {
        // Without a zoom set, the full active array is the crop region.
        Rect cropRegion = (Rect) this.second;
        if (cropRegion == null)
        {
            cropRegion = (Rect) ((CameraCharacteristicsCompat) this.first).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            Objects.requireNonNull(cropRegion);
        }
        return cropRegion;
    }

    @Override
    public float e()
    {
        // An absent maximum zoom, or one below 1, is reported as 1.0.
        final Float maxZoom = (Float) ((CameraCharacteristicsCompat) this.first).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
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

    @Override
    public void f(p.a_2 builder)
    {
        // Nothing is written until a zoom is set, so the request keeps its own crop region.
        final Rect cropRegion = (Rect) this.second;
        if (cropRegion != null)
        {
            builder.r(CaptureRequest.SCALER_CROP_REGION, cropRegion);
        }
    }

    @Override
    public float g()
    {
        // Fixed at 1.0, matching the floor e() applies.
        return 1.0F;
    }

    /**
     * Requires a prior successful k(). Both allocations take the type of the bitmap given to k(),
     * so input and output should match its size and configuration.
     */
    @Override
    public void h(Bitmap input, Bitmap output)
    {
        ((Allocation) this.third).copyFrom(input);
        ((ScriptIntrinsicBlur) this.second).setInput((Allocation) this.third);
        ((ScriptIntrinsicBlur) this.second).forEach((Allocation) this.fourth);
        ((Allocation) this.fourth).copyTo(output);
    }

    @Override
    public void i()
    {
        // When the camera goes inactive, the zoom is dropped and any pending completer is failed
        // rather than left waiting.
        this.fourth = null;
        this.second = null;
        final i_2 pending = (i_2) this.third;
        if (pending != null)
        {
            pending.b(new k_2("Camera is not active."));
            this.third = null;
        }
    }

    /**
     * A replaced entry loses its resource and is cleared, so cleanupReference will not release it.
     */
    public synchronized void activate(u_2 key, v_2 resource)
    {
        final l3.b_2 reference = new l3.b_2(key, resource, (ReferenceQueue) this.third);
        final l3.b_2 replaced = (l3.b_2) ((HashMap) this.second).put(key, reference);
        if (replaced != null)
        {
            replaced.c = null;
            replaced.clear();
        }
    }

    @Override
    public boolean k(Context context, Bitmap bitmap, float radius)
    {
        // RenderScript and the blur script are created once and reused by later calls.
        if ((RenderScript) this.first == null)
        {
            try
            {
                final RenderScript script = RenderScript.create(context);
                this.first = script;
                this.second = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
            }
            catch (RSRuntimeException e)
            {
                // 2 is ApplicationInfo.FLAG_DEBUGGABLE: debug builds rethrow the failure
                if (HabitRepository.debuggable == null && context != null)
                {
                    // The flag is read from the first non-null context and kept for the rest of
                    // the process.
                    HabitRepository.debuggable = (context.getApplicationInfo().flags & 2) != 0;
                }
                if (HabitRepository.debuggable.equals(Boolean.TRUE))
                {
                    throw e;
                }
                // Releasing the partial state leaves first null, so the next call retries
                // creation.
                c();
                return false;
            }
        }
        ((ScriptIntrinsicBlur) this.second).setRadius(radius);
        // setRadius above accepts only radii above 0 and up to 25. 1 is Allocation.USAGE_SCRIPT.
        final Allocation input = Allocation.createFromBitmap((RenderScript) this.first, bitmap,
                Allocation.MipmapControl.MIPMAP_NONE, 1);
        this.third = input;
        // The output takes the input's type, so both share the bitmap's size and element.
        this.fourth = Allocation.createTyped((RenderScript) this.first, input.getType());
        return true;
    }

    /**
     * The map entry is removed under the lock, but the release callback runs outside it.
     */
    public void cleanupReference(l3.b_2 reference)
    {
        final b0_2 resource;
        synchronized (this)
        {
            ((HashMap) this.second).remove(reference.a);
            // Nothing is released when b is false or the resource was already taken, as activate
            // does for replaced entries.
            if (!reference.b || reference.c == null)
            {
                return;
            }
            resource = reference.c;
        }
        final v_2 released = new v_2(resource, true, false, reference.a, (p_2) this.fourth);
        ((p_2) this.fourth).f(reference.a, released);
    }

    /**
     * Runs the handler in its own transaction. It commits only if the handler returns; an
     * exception ends the transaction unmarked, which rolls it back.
     */
    public void deleteHabit(final CountdownItem habit)
    {
        final RoomDatabase database = (MyDataBase_Impl) this.first;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try
        {
            ((TodoInsertAction) this.third).handle(habit);
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
        }
    }

    public ArrayList<CountdownItem> findHabitsByRepeatTime(String str)
    {
        // Matches repeatTime containing str anywhere; % or _ inside str also act as wildcards. A
        // null str binds NULL, and LIKE then matches no rows.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Habit WHERE repeatTime like '%' || ? || '%' ", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        final RoomDatabase database = (MyDataBase_Impl) this.first;
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            // Throws if a column is missing; the finally block still closes the cursor and
            // releases the query.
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
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String str3;
                String str4;
                String str5;
                String str6;
                String str7;
                String str8;
                String str9;
                String str2;
                String str10;
                int i = query.getInt(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    str2 = null;
                } else {
                    str2 = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    str3 = null;
                } else {
                    str3 = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    str4 = null;
                } else {
                    str4 = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    str5 = null;
                } else {
                    str5 = query.getString(columnIndexOrThrow5);
                }
                if (query.isNull(columnIndexOrThrow6)) {
                    str6 = null;
                } else {
                    str6 = query.getString(columnIndexOrThrow6);
                }
                if (query.isNull(columnIndexOrThrow7)) {
                    str7 = null;
                } else {
                    str7 = query.getString(columnIndexOrThrow7);
                }
                if (query.isNull(columnIndexOrThrow8)) {
                    str8 = null;
                } else {
                    str8 = query.getString(columnIndexOrThrow8);
                }
                if (query.isNull(columnIndexOrThrow9)) {
                    str9 = null;
                } else {
                    str9 = query.getString(columnIndexOrThrow9);
                }
                if (query.isNull(columnIndexOrThrow10)) {
                    str10 = null;
                } else {
                    str10 = query.getString(columnIndexOrThrow10);
                }
                // the item takes repeatTime before signDate
                arrayList.add(new CountdownItem(i, str2, str3, str4, str5, str7, str6, str8, str9, str10, query.getInt(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.getInt(columnIndexOrThrow13), query.getInt(columnIndexOrThrow14), query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16), query.getInt(columnIndexOrThrow17), query.getInt(columnIndexOrThrow18)));
            }

            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Same transaction rule as deleteHabit, using the DAO in second.
     */
    public void insertHabit(final CountdownItem habit)
    {
        final RoomDatabase database = (MyDataBase_Impl) this.first;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try
        {
            ((CountdownDao) this.second).insert(habit);
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
        }
    }

    /**
     * Same transaction rule as deleteHabit, but with the handler in fourth rather than third.
     */
    public void updateHabit(final CountdownItem habit)
    {
        final RoomDatabase database = (MyDataBase_Impl) this.first;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try
        {
            ((TodoInsertAction) this.fourth).handle(habit);
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
        }
    }

    public void updatePageActions()
    {
        // All four page action ids go through w0_2.m and h before any early return, so this
        // happens even when no action is added afterwards.
        final ViewPager2 pager = (ViewPager2) this.fourth;
        w0_2.m(android.R.id.accessibilityActionPageLeft, pager);
        w0_2.h(0, pager);
        w0_2.m(android.R.id.accessibilityActionPageRight, pager);
        w0_2.h(0, pager);
        w0_2.m(android.R.id.accessibilityActionPageUp, pager);
        w0_2.h(0, pager);
        w0_2.m(android.R.id.accessibilityActionPageDown, pager);
        w0_2.h(0, pager);
        // No adapter, no items, or r unset leaves no page actions added.
        if (pager.j.getAdapter() == null)
        {
            return;
        }
        final int itemCount = pager.j.getAdapter().getItemCount();
        if (itemCount == 0)
        {
            return;
        }
        if (!pager.r)
        {
            return;
        }
        final int orientation = pager.g.getOrientation();
        final d_2 previousAction = (d_2) this.second;
        final c_2 nextAction = (c_2) this.first;
        // Orientation 0 uses left and right actions; any other value uses down for next and up for
        // previous.
        if (orientation == 0)
        {
            // in right-to-left layouts the next page lies to the left
            final boolean rightToLeft = pager.g.getLayoutDirection() == 1;
            final int nextId = rightToLeft ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
            final int previousId = rightToLeft ? android.R.id.accessibilityActionPageRight : android.R.id.accessibilityActionPageLeft;
            // Next is offered only before the last page and previous only after the first. With 3
            // items, page 0 gets only next and page 2 only previous.
            if (pager.d < itemCount - 1)
            {
                w0_2.o(pager, new d1.c_2(nextId, (String) null), nextAction);
            }
            if (pager.d > 0)
            {
                w0_2.o(pager, new d1.c_2(previousId, (String) null), previousAction);
            }
        }
        else
        {
            if (pager.d < itemCount - 1)
            {
                w0_2.o(pager, new d1.c_2(android.R.id.accessibilityActionPageDown, (String) null), nextAction);
            }
            if (pager.d > 0)
            {
                w0_2.o(pager, new d1.c_2(android.R.id.accessibilityActionPageUp, (String) null), previousAction);
            }
        }
    }
}

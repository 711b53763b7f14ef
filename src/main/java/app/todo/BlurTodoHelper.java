package app.todo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.base.IPermission;
import com.galbetia.wnl.room.MyDataBase_Impl;

import app.misc.CountdownDao;
import app.misc.TodoInsertAction;
import app.countdown.TodoItem;
import app.permission.PermissionInterceptor2;
import app.blur.BlurEngine;



import java.util.ArrayList;
import java.util.List;

public final class BlurTodoHelper implements OnPermissionCallback, BlurEngine {

    /**
     * Cast to MyDataBase_Impl by the database methods, to RenderScript by the blur methods and to
     * Activity by onResult; initBlur replaces it only when it is null.
     */
    public Object owner;

    /**
     * Holds the blur script after initBlur, a CountdownDao for update, or the requested permission
     * list for onResult.
     */
    public Object blurScript;

    public Object inputAllocation;

    public Object outputAllocation;

    /**
     * Static, so shared by all instances; stays null until a RenderScript failure with a non-null
     * context sets it from FLAG_DEBUGGABLE, then is reused.
     */
    public static Boolean debuggable;

    /**
     * Stores the arguments as given; a method called on an instance whose fields do not match its
     * casts fails with ClassCastException.
     */
    public BlurTodoHelper(Object provider, Object renderScript, Object inputAlloc, Object outputAlloc) {
        owner = provider;
        blurScript = renderScript;
        inputAllocation = inputAlloc;
        outputAllocation = outputAlloc;
    }

    public void insert(TodoItem todoItem) {
        final MyDataBase_Impl __db = (MyDataBase_Impl) owner;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // endTransaction in finally commits only if setTransactionSuccessful was reached, so an
        // exception from the handler rolls the write back.
        try {
            ((TodoInsertAction) inputAllocation).handle(todoItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public ArrayList findByStartTime(String time) {
        // The argument is wrapped in % so it matches anywhere in startTime: "09:3" matches "09:30"
        // and "09:35". A null argument makes the concatenation NULL in SQLite, so no row matches.
        final String _sql = "SELECT * FROM Todo WHERE startTime like '%' || ? || '%' ";
        // The pooled statement has one argument slot and is released in the finally block only
        // after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (time == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, time);
        }
        final MyDataBase_Impl __db = (MyDataBase_Impl) owner;
        __db.assertNotSuspendingTransaction();
        // No cursor copy and no cancellation signal are requested.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up once by name; a missing column throws IllegalArgumentException
            // before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfIsshow = CursorUtil.getColumnIndexOrThrow(_cursor, "isshow");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfIsAlerted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlerted");
            final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
            // Sized from the cursor count; an empty result gives an empty list, never null.
            final ArrayList<TodoItem> _result = new ArrayList<TodoItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TodoItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpTitle;
                // Text columns keep SQL NULL as Java null, while the integer columns are read
                // directly with getInt.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                final String _tmpStartTime;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmpStartTime = null;
                } else {
                    _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                }
                final String _tmpEndTime;
                if (_cursor.isNull(_cursorIndexOfEndTime)) {
                    _tmpEndTime = null;
                } else {
                    _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                }
                final int _tmpIsshow;
                _tmpIsshow = _cursor.getInt(_cursorIndexOfIsshow);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                final int _tmpIsAlerted;
                _tmpIsAlerted = _cursor.getInt(_cursorIndexOfIsAlerted);
                final int _tmpIsRepeat;
                _tmpIsRepeat = _cursor.getInt(_cursorIndexOfIsRepeat);
                _item = new TodoItem();
                _item.id = _tmpId;
                _item.title = _tmpTitle;
                _item.content = _tmpContent;
                _item.startTime = _tmpStartTime;
                _item.isshow = _tmpIsshow;
                _item.endTime = _tmpEndTime;
                _item.type = _tmpType;
                _item.priority = _tmpPriority;
                _item.isAlerted = _tmpIsAlerted;
                _item.isRepeat = _tmpIsRepeat;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released, and both happen even when
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void release() {
        // Allocations and script are destroyed before the RenderScript context that created them,
        // and each field is nulled so a repeated call does nothing and a later initBlur recreates
        // the context.
        if (inputAllocation != null) {
            ((Allocation) inputAllocation).destroy();
            inputAllocation = null;
        }
        if (outputAllocation != null) {
            ((Allocation) outputAllocation).destroy();
            outputAllocation = null;
        }
        if (blurScript != null) {
            ((ScriptIntrinsicBlur) blurScript).destroy();
            blurScript = null;
        }
        if (owner != null) {
            ((RenderScript) owner).destroy();
            owner = null;
        }
    }

    /**
     * Same transaction rules as insert: writes every column of the row with the item's id, using
     * the update statement held in blurScript.
     */
    public void update(TodoItem todoItem) {
        // Same transaction shape as insert; the row write goes to the CountdownDao held in
        // blurScript.
        final MyDataBase_Impl __db = (MyDataBase_Impl) owner;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            ((CountdownDao) blurScript).insert(todoItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void delete(final TodoItem todoItem) {
        final MyDataBase_Impl __db = (MyDataBase_Impl) owner;
        // Here the handler comes from outputAllocation, whereas insert uses the one in
        // inputAllocation.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            ((TodoInsertAction) outputAllocation).handle(todoItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }

    }

    /**
     * Needs a successful initBlur first; the allocations are typed from that call's bitmap, so
     * input and output must match its size and config. Steps run copy in, set input, blur into
     * output, copy out.
     */
    @Override
    public void blur(Bitmap input, Bitmap output) {
        ((Allocation) inputAllocation).copyFrom(input);
        ((ScriptIntrinsicBlur) blurScript).setInput(((Allocation) inputAllocation));
        ((ScriptIntrinsicBlur) blurScript).forEach(((Allocation) outputAllocation));
        ((Allocation) outputAllocation).copyTo(output);
    }

    /**
     * radius goes to ScriptIntrinsicBlur.setRadius, which accepts values above 0 up to 25.
     */
    @Override
    public boolean initBlur(Context context, Bitmap sourceBitmap, float radius) {
        // Context and U8_4 (RGBA 8888) blur script are created only once; later calls reuse them
        // and only reset the radius and allocations.
        if (((RenderScript) owner) == null) {
            try {
                owner = RenderScript.create(context);
                blurScript = ScriptIntrinsicBlur.create((RenderScript) owner, Element.U8_4((RenderScript) owner));
            }
            catch (RSRuntimeException e) {
                // In debuggable builds the RenderScript failure is rethrown; otherwise release
                // clears partial state and false tells the caller blur is unavailable.
                if (debuggable == null) {
                    if (context != null) {
                        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                    }
                }

                if (debuggable == true) {
                    throw e;
                }

                release();
                return false;
            }
        }
        ((ScriptIntrinsicBlur) blurScript).setRadius(radius);

        // The previous allocations are destroyed on every call because they are sized to the
        // previous bitmap; the new output is typed identically to the new input.
        if (inputAllocation != null) {
            ((Allocation) inputAllocation).destroy();
        }
        if (outputAllocation != null) {
            ((Allocation) outputAllocation).destroy();
        }

        inputAllocation = Allocation.createFromBitmap((RenderScript) owner, sourceBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        outputAllocation = Allocation.createTyped((RenderScript) owner, ((Allocation) inputAllocation).getType());
        return true;
    }

    @Override
    public void onResult(List<IPermission> granted, List<IPermission> denied) {
        // Rechecks which requested permissions are still denied instead of using the denied
        // argument. If any remain, the interceptor builds a message and shows a settings dialog
        // that receives the forwarded callback; otherwise the callback, when set, gets the
        // requested list with an empty denied list.
        Activity context = (Activity) owner;
        List<IPermission> permission = ((List<IPermission>) blurScript);
        List<IPermission> deniedPermi = XXPermissions.getDeniedPermissions(context, permission);
        if (!deniedPermi.isEmpty()) { // 有命令种权限处于关闭状态

            String message = ((PermissionInterceptor2) outputAllocation).buildFailMessage(context, deniedPermi, true);
            OnPermissionCallback callback = ((OnPermissionCallback) inputAllocation);
            ((PermissionInterceptor2) outputAllocation).showSettingsDialog(context, ((List<IPermission>) blurScript), deniedPermi, callback, message);
        }
        else if (((OnPermissionCallback) inputAllocation) != null) {
            ((OnPermissionCallback) inputAllocation).onResult(permission, deniedPermi);
        }
    }

    public BlurTodoHelper() {}
}

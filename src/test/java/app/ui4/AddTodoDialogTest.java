package app.ui4;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import app.countdown.TodoItem;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.astrology.ui.TodoFragment;
import com.galbetia.wnl.room.MyDataBase;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** 待办: a to-do added in the dialog is stored in ZZWNL.db, listed for today and checked off by a tap. */
@RunWith(RobolectricTestRunner.class)
public class AddTodoDialogTest {
    private AcNormalFragment page;


    /** The database is a process-wide single instance: the next test gets its own. */
    @After public void close() {
        closeDataBase(page);
    }

    /** Closes the process-wide database the page opened, so that the next test gets its own. */
    public static void closeDataBase(android.content.Context page) {
        MyDataBase.getInstance(page).close();
        MyDataBase.instance = null;
    }

    private static int exactly(int px) {
        return android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY);
    }

    @Test public void todoAddedListedAndCheckedOff() {
        TestRun.splash();
        page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "待办")).setup().get();
        TodoFragment todo = (TodoFragment) page.getSupportFragmentManager().getFragments().get(0);
        page.findViewById(R.id.addTodo).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etTitle)).setText("交电费");
        dialog.findViewById(R.id.sure).performClick();
        ShadowLooper.idleMainLooper();
        List<?> today = MyDataBase.getInstance(page).getSecondDao().findByStartTime(todo.todayDate);
        int added = java.util.stream.IntStream.range(0, todo.todoAdapter.items.size())
                .filter(i -> "交电费".equals(((TodoItem) todo.todoAdapter.items.get(i)).title)).findFirst().getAsInt();
        assertEquals(today.size(), todo.todoAdapter.getItemCount());
        todo.rvTodo.measure(exactly(1080), exactly(5000));
        todo.rvTodo.layout(0, 0, 1080, 5000);
        todo.rvTodo.findViewHolderForAdapterPosition(added).itemView.performClick();
        TodoItem stored = (TodoItem) MyDataBase.getInstance(page).getSecondDao().findByStartTime(todo.todayDate).stream()
                .filter(t -> "交电费".equals(((TodoItem) t).title)).findFirst().get();
        assertEquals(0, stored.isshow);
    }

    /** At phone size: the dialog's two fields are told apart by their hints; a to-do's start time picked on the wheels stays when it is edited (编辑); it stands as a row of its own size, and a finger's tap on its delete icon asks to delete it. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void todoRowAndDeleteAtPhoneSize() {
        TestRun.splash();
        page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "待办")).setup().visible().get();
        TodoFragment todo = (TodoFragment) page.getSupportFragmentManager().getFragments().get(0);
        page.findViewById(R.id.addTodo).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.etTitle), content = dialog.findViewById(R.id.etContent);
        org.junit.Assert.assertNotEquals(title.getHint().toString(), content.getHint().toString());
        title.setText("取快递");
        // its start time is picked: a tap two rows off the hour wheel's middle turns it to another hour
        dialog.findViewById(R.id.tvDayTime).performClick();
        app.wheel.dialog.DateTimePickerDialog picker = (app.wheel.dialog.DateTimePickerDialog) ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner;
        com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout time = (com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout) ((app.wheel.picker.WheelLayout) picker.wheelLayout).timeWheelLayout;
        android.view.View hours = time.hourWheelView;
        ShadowLooper.idleMainLooper();
        float y = time.getSelectedHour() < 12 ? hours.getHeight() - 1 : 1;
        hours.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, hours.getWidth() / 2f, y, 0));
        hours.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, hours.getWidth() / 2f, y, 0));
        for (int frame = 0; frame < 20; frame++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            ((android.view.View) hours.getParent()).draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1000, android.graphics.Bitmap.Config.ARGB_8888)));
        }
        picker.okView.performClick();
        dialog.findViewById(R.id.sure).performClick();
        ShadowLooper.idleMainLooper();
        int added = java.util.stream.IntStream.range(0, todo.todoAdapter.items.size())
                .filter(i -> "取快递".equals(((TodoItem) todo.todoAdapter.items.get(i)).title)).findFirst().getAsInt();
        String start = ((TodoItem) todo.todoAdapter.items.get(added)).startTime;
        org.junit.Assert.assertNotEquals(new AddTodoDialog(page, todo.todayDate, null).timeText, start); // not the dialog's default time
        // 编辑 from the row's long-press menu, its words changed, keeps the picked start time
        todo.rvTodo.findViewHolderForAdapterPosition(added).itemView.performLongClick();
        java.util.ArrayList<android.view.View> edit = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(edit, "编辑", android.view.View.FIND_VIEWS_WITH_TEXT);
        edit.get(0).performClick();
        android.app.Dialog editing = ShadowDialog.getLatestDialog();
        ((TextView) editing.findViewById(R.id.etContent)).setText("下午去");
        editing.findViewById(R.id.sure).performClick();
        ShadowLooper.idleMainLooper();
        TodoItem edited = (TodoItem) MyDataBase.getInstance(page).getSecondDao().findByStartTime(todo.todayDate).stream()
                .filter(t -> "取快递".equals(((TodoItem) t).title)).findFirst().get();
        assertEquals("下午去 " + start, edited.content + " " + edited.startTime);
        android.view.View row = todo.rvTodo.findViewHolderForAdapterPosition(added).itemView;
        android.view.View delete = row.findViewById(R.id.btnDelete);
        android.graphics.Rect list = new android.graphics.Rect(), r = new android.graphics.Rect();
        todo.rvTodo.getGlobalVisibleRect(list);
        org.junit.Assert.assertTrue(row.getHeight() > 0 && row.getHeight() < list.height() / 4);
        org.junit.Assert.assertTrue(delete.getGlobalVisibleRect(r) && list.contains(r) && r.width() > 0 && r.height() > 0);
        com.galbetia.wnl.astrology.ui.HabitListFragmentTest.touch(page, delete);
        assertEquals("确认删除该条记录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
    }

    /** With weeks set to start on Sunday (日历设置's 周日), the to-do page's weekday row reads from Sunday (names from java.time). */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void weekdayRowStartsOnTheChosenDay() {
        TestRun.splash();
        settings.AppSettings.instance.setWnlFirstDay(0);
        page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "待办")).setup().visible().get();
        android.view.ViewGroup names = (android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(R.id.llWeekTop)).getChildAt(0);
        assertEquals(7, names.getChildCount());
        for (int i = 0; i < 7; i++) {
            TextView name = (TextView) names.getChildAt(i);
            assertEquals(java.time.DayOfWeek.SUNDAY.plus(i).getDisplayName(java.time.format.TextStyle.NARROW, java.util.Locale.CHINA), name.getText().toString());
            org.junit.Assert.assertTrue(name.getWidth() > 0 && name.getHeight() > 0);
        }
    }
}

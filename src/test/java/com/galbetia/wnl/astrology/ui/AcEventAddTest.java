package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Rect;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.widget.wheelview.WheelView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import settings.AppSettings;

/** 新增生日 and the reminders list: a birthday saved on the server, listed under 我的备忘, its detail with the lunar date, edited from the detail, deleted. */
@RunWith(RobolectricTestRunner.class)
public class AcEventAddTest extends MembershipTakenBack {

    /** A member's new birthday: the 添加照片 box, tapped, opens the gallery once the pictures' permissions are agreed; the picked picture fills the box. */
    @Test @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void memberTakesAPhotoFromTheGallery() throws Exception {
        vipUid = com.galbetia.wnl.ui.zysm.nameTx.MakeNameTest.member(AccountSteps.newPhone());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(com.galbetia.almanac.util.AppUtils.getPermissions().toArray(new String[0]));
        AcEventAdd add = Robolectric.buildActivity(AcEventAdd.class, new Intent().putExtra("noteType", 1)).setup().visible().get();
        TextView word = (TextView) ((android.view.ViewGroup) add.photoImage.getParent()).getChildAt(0);
        assertTrue("添加照片".equals(word.getText().toString()) && word.isShown() && word.getWidth() == add.photoImage.getWidth());
        DayCalendarFragmentTest.tap(add, add.photoImage);
        // the user reads the permission note a moment (the picker drops taps within 600 ms of the clock's start)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(188, gallery.requestCode);
        java.io.File file = new java.io.File(add.getCacheDir(), "picked.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        java.util.ArrayList<media.MediaItem> picked = new java.util.ArrayList<>();
        picked.add(new media.MediaItem(file.getPath()));
        shadowOf(add).receiveResult(gallery.intent, android.app.Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        assertEquals(1, add.photoPaths.size());
        assertTrue(add.photoImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    /** Signs a new account in: registered on the backend stand-in, its id kept as the app keeps a login. */
    private static void signIn() throws Exception {
        String json = "{\"serviceid\":\"Register\",\"dataList\":[{\"loginName\":\"u" + System.nanoTime() + "\",\"password\":\"abc123\"}]}";
        URL url = new URL(TestRun.server().baseUrl() + "/svc/Register.action?json=" + URLEncoder.encode(json, "UTF-8"));
        try (InputStream in = url.openStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            AppSettings.instance.setUserId(com.google.gson.JsonParser.parseString(answer).getAsJsonObject()
                    .getAsJsonArray("dataList").get(0).getAsJsonObject().get("id").getAsInt());
        }
    }

    /** A user signed in, the app started, and its 新增 page opened for a birthday (noteType 1). */
    private static AcEventAdd newBirthdayPage() throws Exception {
        signIn();
        TestRun.splash();
        return Robolectric.buildActivity(AcEventAdd.class, new Intent().putExtra("noteType", 1)).setup().visible().get();
    }

    @Test @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void birthdaySavedListedEditedAndDeleted() throws Exception {
        AcEventAdd add = newBirthdayPage();
        // the type chips read the kinds they save; a birthday's is checked
        assertEquals("生日", ((TextView) add.findViewById(add.typeGroup.getCheckedChipId())).getText().toString());
        assertEquals("纪念日 记事 倒数日", add.commemorationChip.getText() + " " + add.noteChip.getText() + " " + add.restChip.getText());
        ((TextView) add.findViewById(R.id.et_event)).setText("张三");
        // the day wheel keeps to the month turned to: 2001-01-31 turned to 2月 is 2001-02-28
        add.findViewById(R.id.tv_day).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(2001 - 1600);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(0);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(30);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(1);
        picker.findViewById(R.id.sure).performClick();
        chipsAndBack(add, "2001-02-28"); // a 公历 pick stays as picked
        add.findViewById(R.id.btn_add).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestRun.waitUntil(add::isFinishing);

        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "我的备忘")).setup().get();
        EventListFragment all = ((EventTabFragment2) page.getSupportFragmentManager().getFragments().get(0)).allFragment;
        TestRun.waitUntil(() -> all.adapter.getItemCount() == 1);
        EventBean saved = (EventBean) all.adapter.items.get(0);
        assertEquals("张三", saved.getNoteinfo());
        assertEquals("2001-02-28 0", saved.getEdate() + " " + saved.getIsLunar());
        assertEquals(1, saved.getNotetype());

        all.recyclerView.measure(0, 0);
        all.recyclerView.layout(0, 0, 1080, 1920);
        all.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(AcEventDetail.class.getName(), detail.getComponent().getClassName());
        AcEventDetail shown = Robolectric.buildActivity(AcEventDetail.class, detail).setup().visible().get();
        // a solar birthday: its date, the lunar month and day, and the lunar year's animal
        Lunar lunar = Solar.fromYmd(Integer.parseInt(saved.getEdate().substring(0, 4)),
                Integer.parseInt(saved.getEdate().substring(5, 7)), Integer.parseInt(saved.getEdate().substring(8, 10))).getLunar();
        assertEquals(saved.getEdate() + "(" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + ")",
                shown.dayView.getText().toString());
        assertEquals("属" + lunar.getYearShengXiao(), shown.zodiacView.getText().toString());
        // back, edit and more read their words; a tap on 编辑 opens the form filled, and its change is saved
        assertEquals("返回 编辑 更多", shown.backButton.getText() + " " + shown.editButton.getText() + " " + shown.moreButton.getText());
        DayCalendarFragmentTest.tap(shown, shown.editButton);
        AcEventAdd edit = Robolectric.buildActivity(AcEventAdd.class, shadowOf(shown).getNextStartedActivity()).setup().visible().get();
        assertEquals("张三", ((TextView) edit.findViewById(R.id.et_event)).getText().toString());
        assertEquals("张三", edit.getTitleBar().titleView.getText().toString()); // titled by the event, not 新增生日
        ((TextView) edit.findViewById(R.id.et_event)).setText("张三丰");
        // solar 2017-07-31 switched to 农历 is 闰六月初九, its 闰 box ticked
        edit.findViewById(R.id.tv_day).performClick();
        picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(2017 - 1600);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(6);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(30);
        picker.findViewById(R.id.btn2).performClick();
        assertTrue(picker.findViewById(R.id.cb).isShown() && ((android.widget.CheckBox) picker.findViewById(R.id.cb)).isChecked());
        picker.findViewById(R.id.sure).performClick();
        assertEquals("2017-07-31(闰六月初九)", edit.dayView.getText().toString());
        // the lunar day wheel keeps to the leap box: 闰六月三十 unticked is 六月廿九; ticked again and turned to 七月, 七月廿九
        edit.findViewById(R.id.tv_day).performClick();
        picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(29);
        picker.findViewById(R.id.cb).performClick();
        picker.findViewById(R.id.sure).performClick();
        assertEquals("2017-07-22(六月廿九)", edit.dayView.getText().toString());
        edit.findViewById(R.id.tv_day).performClick();
        picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.cb).performClick();
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(29);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(6);
        picker.findViewById(R.id.sure).performClick();
        assertEquals("2017-09-19(七月廿九)", edit.dayView.getText().toString());
        // on 纪念日 its wheels (公历 2017-09-19) turned to 2018-03-05 with 确定: back on 生日 it is that 公历 birthday, not the 农历 pick before
        DayCalendarFragmentTest.tap(edit, edit.commemorationChip);
        DayCalendarFragmentTest.tap(edit, edit.dayView);
        picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(2018 - 1600);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(2);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(4);
        AcHomeTest.tapIn(picker, picker.findViewById(R.id.sure));
        DayCalendarFragmentTest.tap(edit, edit.birthChip);
        assertEquals("2018-03-05(正月十八)", edit.dayView.getText().toString());
        submit(edit);
        all.requestEvents(AppSettings.instance.getUserId(), 0);
        TestRun.waitUntil(() -> all.adapter.getItemCount() == 1 && "张三丰".equals(((EventBean) all.adapter.items.get(0)).getNoteinfo()));
        EventBean edited = (EventBean) all.adapter.items.get(0);
        assertEquals("2018-03-05 0 1", edited.getEdate() + " " + edited.getIsLunar() + " " + edited.getNotetype());
        edit = Robolectric.buildActivity(AcEventAdd.class, new Intent().putExtra("mEventBean", saved)).setup().get();
        edit.getTitleBar().rightView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestRun.waitUntil(edit::isFinishing);
        all.requestEvents(AppSettings.instance.getUserId(), 0);
        String empty = page.getString(R.string.event_empty);
        TestRun.waitUntil(() -> all.hintLayout.isHintShowing() && empty.equals(all.hintLayout.hintText.getText().toString()));
    }

    /**
     * At phone size the detail's 更多 opens a sheet whose 分享, 删除 and 新增 show with a size; 分享 offers a picture of the event, 删除 (confirmed) deletes it.
     * Born on Feb 29, it is listed on the 黄历 day page of a common year's Feb 28.
     */
    @Test @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void detailMoreSheetDeletesTheEvent() throws Exception {
        AcEventAdd add = newBirthdayPage();
        ((TextView) add.findViewById(R.id.et_event)).setText("李四");
        add.findViewById(R.id.tv_day).performClick(); // born on 2000-02-29: a common year's birthday is Feb 28
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(2000 - 1600);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(2 - 1);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(29 - 1);
        picker.findViewById(R.id.sure).performClick();
        submit(add);
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "我的备忘")).setup().get();
        EventListFragment all = memos(page, 1);
        java.time.LocalDate now = java.time.LocalDate.now(), next = java.time.YearMonth.of(now.getYear() + (now.getMonthValue() > 2 ? 1 : 0), 2).atEndOfMonth();
        Lunar lunar = Solar.fromYmd(next.getYear(), 2, next.getDayOfMonth()).getLunar();
        ItemViewHolder3 row = (ItemViewHolder3) all.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("还有 " + java.time.temporal.ChronoUnit.DAYS.between(now, next) + " 天 " + next + "(" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + ")",
                ((TextView) row.countText).getText() + " " + row.dateText.getText());
        int common = next.getYear(); // the 黄历 day page of the next common year's Feb 28 lists it
        while (java.time.Year.isLeap(common)) common++;
        assertEquals("今天是李四的 " + (common - 2000) + " 岁公历生日", dayEvents(common + "-02-28"));
        all.recyclerView.measure(0, 0);
        all.recyclerView.layout(0, 0, 1080, 1920);
        all.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AcEventDetail shown = Robolectric.buildActivity(AcEventDetail.class, shadowOf(page).getNextStartedActivity()).setup().visible().get();
        // 分享 shares a picture of the event's head (name, days, date) through the share sheet
        sheetItem(shown, "分享");
        TestRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                && ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof app.ui4.ShareDialog);
        assertTrue(((app.ui4.ShareDialog) ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner).shareBitmap.getHeight() > 0);
        ShadowDialog.getLatestDialog().dismiss();
        sheetItem(shown, "删除");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestRun.waitUntil(shown::isFinishing);
        all.requestEvents(AppSettings.instance.getUserId(), 0);
        String empty = page.getString(R.string.event_empty);
        TestRun.waitUntil(() -> all.hintLayout.isHintShowing() && empty.equals(all.hintLayout.hintText.getText().toString()));
    }

    /** Taps 更多 on the detail and then, where it shows in the sheet, the item reading {@code word}; all three items show with a size. */
    private static void sheetItem(AcEventDetail shown, String word) {
        DayCalendarFragmentTest.tap(shown, shown.moreButton);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        android.view.View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.view.View item = null;
        for (String each : new String[] {"分享", "删除", "新增"}) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            window.findViewsWithText(found, each, android.view.View.FIND_VIEWS_WITH_TEXT);
            assertTrue(each, found.size() == 1 && found.get(0).isShown() && found.get(0).getWidth() > 0 && found.get(0).getHeight() > 0);
            if (each.equals(word)) item = found.get(0);
        }
        int[] at = new int[2];
        item.getLocationInWindow(at);
        float x = at[0] + item.getWidth() / 2f, y = at[1] + item.getHeight() / 2f;
        assertTrue(y < window.getHeight());
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Signed out, the server refuses the save: its answer reaches the page, which stays open. */
    @Test public void saveRefusedWithoutLogin() throws Exception {
        AppSettings.instance.setUserId(0);
        TestRun.server();
        TestRun.splash();
        AcEventAdd add = Robolectric.buildActivity(AcEventAdd.class, new Intent().putExtra("noteType", 2)).setup().get();
        add.findViewById(R.id.btn_add).performClick();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_event)).setText("结婚纪念日");
        add.findViewById(R.id.btn_add).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestRun.waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }
    /** Submits the filled form and waits until it has closed. */
    private static void submit(AcEventAdd add) {
        add.findViewById(R.id.btn_add).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestRun.waitUntil(add::isFinishing);
    }

    /** 我的备忘 laid out on the screen, once it lists count events. */
    private static EventListFragment memos(AcNormalFragment page, int count) {
        EventListFragment all = ((EventTabFragment2) page.getSupportFragmentManager().getFragments().get(0)).allFragment;
        TestRun.waitUntil(() -> all.adapter.getItemCount() == count);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return all;
    }

    /**
     * 新增生日 with a lunar birth date picked on the date wheels: the detail shows the solar date, the lunar month and day, the animal and the solar day's star sign.
     * Born on a month's 30th where that month has 29 days this lunar year and in the year of the coming birthday: the row, the detail and the day lists
     * count to the month's last day, and the 黄历 day page of that day lists it as that day's. One born on a month's 1st is not listed on the 1st of a leap month of
     * that number, only on the ordinary month's. A lunar date picked on the form and kept as 倒数日 or 纪念日 by its chip reads as its solar day;
     * taken back to 生日 (on a new form or on 编辑), its date wheels opened on the other chip and closed without 确定 or not, it is the lunar birthday
     * again, a leap month's too.
     */
    @Test @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void lunarBirthdayDetailShowsTheSolarDateAndSign() throws Exception {
        Lunar today = new Lunar();
        int m = 0, y = 0, b = 1990;
        while (y == 0 || com.nlf.calendar.LunarMonth.fromYm(today.getYear(), m).getDayCount() + com.nlf.calendar.LunarMonth.fromYm(y, m).getDayCount() != 58) {
            m++; // the coming birthday is next year's once this year's month m is over
            y = today.getYear() + (Lunar.fromYmd(today.getYear(), m, 29).getSolar().toYmd().compareTo(today.getSolar().toYmd()) < 0 ? 1 : 0);
        }
        while (com.nlf.calendar.LunarYear.fromYear(b).getLeapMonth() != 0 || com.nlf.calendar.LunarMonth.fromYm(b, m).getDayCount() != 30) b--;
        signIn();
        TestRun.splash();
        AcEventAdd add = lunarForm("赵强", b, m, 30, false);
        submit(add);

        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "我的备忘")).setup().visible().get();
        EventListFragment all = memos(page, 1);
        Lunar lunar = Lunar.fromYmd(b, m, 30);
        Solar next = Lunar.fromYmd(y, m, 29).getSolar();
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(next.toYmd()));
        String date = next.toYmd() + "(" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + ")";
        ItemViewHolder3 row = (ItemViewHolder3) all.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("赵强的 " + (y - b) + " 周岁农历生日 还有 " + days + " 天 " + date,
                row.contentText.getText() + " " + ((TextView) row.countText).getText() + " " + row.dateText.getText());
        // the home and day pages' lists (their day is today)
        EventBean onToday = (EventBean) all.adapter.items.get(0);
        onToday.setCurBirthDay(null);
        com.galbetia.almanac.util.DateUtils.getNewEventBean(onToday, java.time.LocalDate.now().toString());
        assertEquals(days + " " + next.toYmd(), onToday.getCount() + " " + onToday.getCurBirthDay());
        assertEquals("今天是赵强的 " + (y - b) + " 岁农历生日", dayEvents(next.toYmd())); // its own day, though born on a 30th
        row.itemView.performClick();
        AcEventDetail shown = Robolectric.buildActivity(AcEventDetail.class, shadowOf(page).getNextStartedActivity()).setup().visible().get();
        assertEquals("赵强的 " + (y - b) + " 周岁农历生日还有 " + days + " 天 " + date, shown.topView2.getText() + " " + shown.startTimeView.getText());
        Solar solar = lunar.getSolar();
        assertEquals(solar.toYmd() + "(" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + ")", shown.dayView.getText().toString());
        assertEquals("属" + lunar.getYearShengXiao(), shown.zodiacView.getText().toString());
        assertEquals(solar.getXingZuo() + "座", shown.starView.getText().toString());
        // a tap on the date opens the birthday code of its solar month and day
        shown.dayView.performClick();
        Intent code = shadowOf(shown).getNextStartedActivity();
        assertEquals("生日密码", code.getStringExtra("flag"));
        assertEquals(String.format("赵强-%02d-%02d", solar.getMonth(), solar.getDay()), code.getStringExtra("param"));
        // 编辑: the date's wheels opened and closed without a pick, then each chip and 生日 again, it stays this lunar birthday
        DayCalendarFragmentTest.tap(shown, shown.editButton);
        add = Robolectric.buildActivity(AcEventAdd.class, shadowOf(shown).getNextStartedActivity()).setup().visible().get();
        DayCalendarFragmentTest.tap(add, add.dayView);
        ShadowDialog.getLatestDialog().onBackPressed();
        chipsAndBack(add, solar.toYmd());

        // one born on the 1st of the month whose number is a coming lunar year's leap month
        int z = today.getYear(), leap;
        while ((leap = com.nlf.calendar.LunarYear.fromYear(z).getLeapMonth()) == 0) z++;
        submit(lunarForm("钱七", b, leap, 1, false));
        memos(page, 2);
        assertEquals("今天是钱七的 " + (z - b) + " 岁农历生日", dayEvents(Lunar.fromYmd(z, leap, 1).getSolar().toYmd()));
        assertEquals("", dayEvents(Lunar.fromYmd(z, -leap, 1).getSolar().toYmd()));

        // 农历 2020 八月十五 picked on a 生日 form, tapped to 纪念日, 倒数日 or 记事 (its wheels opened there and closed) and back to 生日,
        // stays that lunar birthday: saved and listed as one
        add = lunarForm("孙八", 2020, 8, 15, false);
        Lunar mid = Lunar.fromYmd(today.getYear(), 8, 15);
        if (mid.getSolar().toYmd().compareTo(today.getSolar().toYmd()) < 0) mid = Lunar.fromYmd(today.getYear() + 1, 8, 15);
        String birthday = "孙八的 " + (mid.getYear() - 2020) + " 周岁农历生日 还有 "
                + java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(mid.getSolar().toYmd())) + " 天 " + mid.getSolar().toYmd() + "(八月十五)";
        assertEquals(birthday, preview(add));
        chipsAndBack(add, "2020-10-01");
        submit(add);
        // 2023 闰二月初十 reads as its solar day 2023-03-31 on 倒数日, its wheels opened and closed there; through 记事 back to 生日,
        // it is saved as that leap-month birthday
        add = lunarForm("周九", 2023, 2, 10, true);
        String leapBirthday = preview(add);
        DayCalendarFragmentTest.tap(add, add.restChip);
        assertEquals("2023-03-31(闰二月初十)", add.dateView.getText().toString());
        wheelsClosed(add, "2023-03-31");
        DayCalendarFragmentTest.tap(add, add.noteChip);
        DayCalendarFragmentTest.tap(add, add.birthChip);
        assertEquals(leapBirthday + " 2023-03-31(闰二月初十)", preview(add) + " " + add.dayView.getText());
        submit(add);
        // 农历 2020 八月十五 picked on a 生日 form, then the 倒数日, 生日 and 纪念日 chips tapped: it is counted, listed and shown from its solar day 2020-10-01
        add = lunarForm("结婚", 2020, 8, 15, false);
        assertEquals("2020-10-01(八月十五)", add.dayView.getText().toString());
        DayCalendarFragmentTest.tap(add, add.restChip);
        assertEquals("2020-10-01(八月十五)", add.dateView.getText().toString());
        DayCalendarFragmentTest.tap(add, add.birthChip);
        DayCalendarFragmentTest.tap(add, add.commemorationChip);
        assertEquals("从2020-10-01(八月十五)", add.dateView.getText().toString());
        submit(add);
        all = memos(page, 5);
        int at = shown(all, "孙八");
        assertEquals("2020-08-15 1", ((EventBean) all.adapter.items.get(at)).getEdate() + " " + ((EventBean) all.adapter.items.get(at)).getIsLunar());
        row = (ItemViewHolder3) all.recyclerView.findViewHolderForAdapterPosition(at);
        assertEquals(birthday, row.contentText.getText() + " " + ((TextView) row.countText).getText() + " " + row.dateText.getText());
        EventBean leapt = (EventBean) all.adapter.items.get(shown(all, "周九"));
        assertEquals("2023-02-10 1 1", leapt.getEdate() + " " + leapt.getIsLunar() + " " + leapt.getIsLeap());
        at = shown(all, "结婚");
        row = (ItemViewHolder3) all.recyclerView.findViewHolderForAdapterPosition(at);
        java.time.LocalDate wed = java.time.LocalDate.of(2020, 10, 1), on = java.time.LocalDate.of(java.time.LocalDate.now().getYear(), 10, 1);
        assertEquals("第 " + java.time.temporal.ChronoUnit.DAYS.between(wed, java.time.LocalDate.now()) + " 天 2020-10-01(八月十五)",
                ((TextView) row.countText).getText() + " " + row.dateText.getText());
        assertTrue(dayEvents(on.toString()).contains("第 " + java.time.temporal.ChronoUnit.DAYS.between(wed, on) + " 天「 结婚 」"));
    }

    /** A new 生日 form on the screen, named, with the lunar date y-m-d (in the leap month m when leap) picked on its date wheels. */
    private static AcEventAdd lunarForm(String name, int y, int m, int d, boolean leap) {
        AcEventAdd add = Robolectric.buildActivity(AcEventAdd.class, new Intent().putExtra("noteType", 1)).setup().visible().get();
        ((TextView) add.findViewById(R.id.et_event)).setText(name);
        add.findViewById(R.id.tv_day).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btn2).performClick(); // 农历
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(y - 1600);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(m - 1);
        if (leap) picker.findViewById(R.id.cb).performClick();
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(d - 1);
        picker.findViewById(R.id.sure).performClick();
        return add;
    }

    /** The form's preview, its words in a line: whose or what, the days, the date. */
    private static String preview(AcEventAdd add) {
        return add.contentView.getText() + " " + add.countView.getText() + " " + add.dateView.getText();
    }

    /**
     * On a 生日 form, 纪念日, 倒数日 and 记事 each tapped and then 生日 again, and each tapped, its date wheels opened by finger
     * (showing the 公历 day solar) and closed with back, no 确定, and then 生日 again: each time the birthday's preview and date field read as before.
     */
    private static void chipsAndBack(AcEventAdd add, String solar) {
        String before = preview(add), day = add.dayView.getText().toString();
        for (android.view.View chip : new android.view.View[] {add.commemorationChip, add.restChip, add.noteChip}) {
            for (boolean wheels : new boolean[] {false, true}) {
                DayCalendarFragmentTest.tap(add, chip);
                if (wheels) wheelsClosed(add, solar);
                DayCalendarFragmentTest.tap(add, add.birthChip);
                assertEquals(before, preview(add));
                assertEquals(day, add.dayView.getText().toString());
            }
        }
    }

    /** The form's date wheels opened by a finger on its date field, showing 公历 date, and closed with back. */
    private static void wheelsClosed(AcEventAdd add, String date) {
        DayCalendarFragmentTest.tap(add, add.dayView);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("公历 " + date, (picker.findViewById(R.id.btn1).isSelected() ? "公历 " : "农历 ") + String.format("%d-%02d-%02d",
                ((WheelView) picker.findViewById(R.id.year)).currentItem + 1600, ((WheelView) picker.findViewById(R.id.month)).currentItem + 1,
                ((WheelView) picker.findViewById(R.id.day)).currentItem + 1));
        picker.onBackPressed();
        assertFalse(picker.isShowing());
    }

    /** Where in 我的备忘's list the event named name stands, its row scrolled on screen. */
    private static int shown(EventListFragment list, String name) {
        int at = 0;
        while (!name.equals(((EventBean) list.adapter.items.get(at)).getNoteinfo())) at++;
        list.recyclerView.scrollToPosition(at);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return at;
    }

    /** The words (count, then text) of the event rows the 黄历 day page of date shows, from the list 我的备忘 last loaded. */
    private static String dayEvents(String date) {
        AcNormalFragment day = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "黄历").putExtra("param", date)).setup().visible().get();
        android.view.ViewGroup rows = day.findViewById(R.id.llEvent);
        StringBuilder words = new StringBuilder();
        for (int i = 0; rows.isShown() && i < rows.getChildCount(); i++) {
            words.append(((TextView) rows.getChildAt(i).findViewById(R.id.tvTime)).getText()).append(((TextView) rows.getChildAt(i).findViewById(R.id.tvContent)).getText());
        }
        return words.toString();
    }

    /**
     * A pinned birthday at phone size: 我的备忘's header shows it, and a finger's tap on the header's picture or on its words
     * opens its detail; there 节日祝福语 shows its word with a size, and a tap there opens the greetings page; each ad row's
     * words (the birthday slot's 八字排盘) show whole on the page, reached by the page's scroll, and a finger on them opens
     * its page.
     */
    @Test @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void detailGreetingsButtonReadsItsWord() throws Exception {
        AcEventAdd add = newBirthdayPage();
        ((TextView) add.findViewById(R.id.et_event)).setText("王五");
        add.favSwitch.setChecked(true); // 置顶
        submit(add);
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "我的备忘")).setup().visible().get();
        EventListFragment all = memos(page, 1);
        DayCalendarFragmentTest.tap(page, all.bgImage);
        assertEquals("王五", ((EventBean) shadowOf(page).getNextStartedActivity().getSerializableExtra("mEventBean")).getNoteinfo());
        DayCalendarFragmentTest.tap(page, all.topText);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals("王五", ((EventBean) detail.getSerializableExtra("mEventBean")).getNoteinfo());
        wnlserver.WnlServer ads = AcHomeTest.serverWithOneAd("wnl_event_birth", "八字排盘", 1);
        try {
            AcEventDetail shown = Robolectric.buildActivity(AcEventDetail.class, detail).setup().visible().get();
            assertEquals("节日祝福语", shown.wishView.getText().toString());
            pageScrollsTo(shown.wishView);
            DayCalendarFragmentTest.tap(shown, shown.wishView);
            assertEquals("节日祝福语", shadowOf(shown).getNextStartedActivity().getStringExtra("flag"));
            TestRun.waitUntil(() -> shown.recyclerView.getChildCount() == 1);
            for (int i = 0; i < shown.recyclerView.getChildCount(); i++) {
                TextView word = shown.recyclerView.getChildAt(i).findViewById(R.id.title);
                pageScrollsTo(word); // the list itself is not scrolled
                Rect seen = new Rect();
                assertTrue(seen.toString(), word.getGlobalVisibleRect(seen) && seen.height() > 0
                        && seen.width() == word.getWidth() && seen.height() == word.getHeight());
                String title = word.getText().toString();
                app.ui4.ShareDialog3Test.tapWord(word, title);
                assertEquals(title, shadowOf(shown).getNextStartedActivity().getStringExtra("flag"));
            }
            assertEquals("八字排盘", ((TextView) shown.recyclerView.getChildAt(0).findViewById(R.id.title)).getText().toString());
        } finally {
            ads.stop();
            TestRun.server(); // the app talks to the shared stand-in again
        }
    }

    /** The page's own scroll, if it has one, brings view's bottom on screen. */
    private static void pageScrollsTo(android.view.View view) {
        for (android.view.ViewParent p = view.getParent(); p instanceof android.view.ViewGroup; p = p.getParent()) {
            if (p instanceof androidx.core.widget.NestedScrollView || p instanceof android.widget.ScrollView) {
                Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
                ((android.view.ViewGroup) p).offsetDescendantRectToMyCoords(view, r);
                ((android.view.View) p).scrollTo(0, Math.max(0, r.bottom - ((android.view.View) p).getHeight()));
            }
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * Three events saved through the form stand as rows of their own size on one 720x1480 screen of 我的备忘; a tap on a row opens its detail.
     * Once the 生日 tab has loaded its birthdays, the 黄历 day page of their day still lists all three. A pull up past the last row of each tab loads its events again.
     */
    @Test @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void severalMemosOnOneScreen() throws Exception {
        signIn();
        TestRun.splash();
        String[] names = {"李四", "结婚纪念日", "春节"};
        for (int type = 1; type <= 3; type++) {
            AcEventAdd add = Robolectric.buildActivity(AcEventAdd.class, new Intent().putExtra("noteType", type)).setup().get();
            ((TextView) add.findViewById(R.id.et_event)).setText(names[type - 1]);
            submit(add);
        }
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "我的备忘")).setup().visible().get();
        EventListFragment all = memos(page, 3);
        Rect list = new Rect();
        all.recyclerView.getGlobalVisibleRect(list);
        for (int i = 0; i < 3; i++) {
            android.view.View row = all.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            Rect r = new Rect();
            assertTrue("row " + i, row.getGlobalVisibleRect(r) && list.contains(r) && r.height() == row.getHeight() && r.height() > 0);
        }
        // a finger's tap on the last row
        android.view.View row = all.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        android.view.View window = page.getWindow().getDecorView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(((EventBean) all.adapter.items.get(2)).getNoteinfo(), ((EventBean) detail.getSerializableExtra("mEventBean")).getNoteinfo());
        // the 生日 tab, opened, lists its own; the 黄历 day page of their day still lists all three
        EventTabFragment2 tabs = (EventTabFragment2) page.getSupportFragmentManager().getFragments().get(0);
        DayCalendarFragmentTest.tap(page, tabs.tabLayout.getTabAt(1).view);
        TestRun.waitUntil(() -> tabs.birthdayFragment.adapter.getItemCount() == 1);
        assertEquals("今天是李四的 0 岁公历生日今天「 结婚纪念日 」今天春节", dayEvents(java.time.LocalDate.now().toString()));
        // on each tab a finger drags the list up past its last row: the tab's events load again (their answer held a moment), and its rows show
        wnlserver.WnlServer server = TestRun.server();
        EventListFragment[] lists = {tabs.allFragment, tabs.birthdayFragment, tabs.memorialFragment, tabs.countdownFragment};
        for (int tab = 0; tab < 4; tab++) {
            EventListFragment tabList = lists[tab];
            String words = tab == 0 ? "李四结婚纪念日春节" : names[tab - 1];
            DayCalendarFragmentTest.tap(page, tabs.tabLayout.getTabAt(tab).view);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            tabs.viewPager.computeScroll(); // the pager's slide steps as frames are drawn, which they are not here
            tabs.viewPager.computeScroll();
            TestRun.waitUntil(() -> !tabList.hintLayout.isHintShowing());
            server.hold("EventList");
            try {
                android.view.View last = tabList.recyclerView.getChildAt(tabList.recyclerView.getChildCount() - 1);
                last.getLocationInWindow(at);
                float step = page.getResources().getDisplayMetrics().density * -40;
                for (int i = 0; i <= 7; i++) {
                    int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 7 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                    window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20 * i, action, at[0] + last.getWidth() / 2f, at[1] + last.getHeight() / 2f + step * i, 0));
                }
                TestRun.waitUntil(() -> server.waiting() == 1);
            } finally {
                server.release();
            }
            TestRun.waitUntil(() -> !tabList.hintLayout.isHintShowing());
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            StringBuilder shown = new StringBuilder();
            tabList.recyclerView.getGlobalVisibleRect(list);
            for (int i = 0; i < tabList.adapter.getItemCount(); i++) {
                Rect r = new Rect();
                android.view.View each = tabList.recyclerView.findViewHolderForAdapterPosition(i).itemView;
                assertTrue(each.getGlobalVisibleRect(r) && list.contains(r) && r.height() == each.getHeight() && r.height() > 0);
                shown.append(((EventBean) tabList.adapter.items.get(i)).getNoteinfo());
            }
            assertEquals(words, shown.toString());
        }
    }

    /** In each of the four forms the event field and the remark field are told apart by their hints, neither the catch-all 请输入. */
    @Test public void fieldsToldApartByTheirHints() {
        TestRun.splash();
        for (int type = 1; type <= 4; type++) {
            AcEventAdd add = Robolectric.buildActivity(AcEventAdd.class, new Intent().putExtra("noteType", type)).setup().get();
            String event = String.valueOf(((TextView) add.findViewById(R.id.et_event)).getHint());
            String remark = String.valueOf(((TextView) add.findViewById(R.id.et_remark)).getHint());
            assertTrue(type + ": " + event + "/" + remark, !event.equals(remark) && !remark.equals("请输入") && !remark.equals("null"));
        }
    }
}

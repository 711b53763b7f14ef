package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.base.BaseDialog;
import app.base.LoadingDialog;
import app.ui4.SettingsDialog;
import app.work.migration.ToastUtil;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.model.resp.RespAd;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import settings.AppSettings;
import storage.KeyValueStore;
import theme.ThemePickerDialog;

/** Settings: the theme picker, the launcher-icon aliases, and the member-only choices refused while unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MembershipTakenBack {
    @After
    public void reset() {
        ((KeyValueStore) AppSettings.instance.store).put(null, "themeId");
        ((KeyValueStore) AppSettings.instance.store).put(null, "launcherAlias");
        ((KeyValueStore) AppSettings.instance.store).put(null, "StartTime");
        ((KeyValueStore) AppSettings.instance.store).put(null, "ThemeBg");
    }

    /** The splash, then the settings page as the app opens it (setup lays it out in its window). */
    private static AcAbout about() {
        TestRun.splash();
        return Robolectric.buildActivity(AcAbout.class).setup().get();
    }

    private static BaseDialog lastDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((LoadingDialog) ShadowDialog.getLatestDialog()).owner;
    }

    private static ThemePickerDialog themePicker(AcAbout about) {
        RespAd.AdMsg msg = new RespAd().new AdMsg();
        msg.setCode("主题");
        AdNavigator.openAdAction(about, msg);
        return (ThemePickerDialog) lastDialog();
    }

    private static int state(AcAbout about, String alias) {
        return about.getPackageManager().getComponentEnabledSetting(new ComponentName(about, alias));
    }

    @Test
    public void pickedThemeIsStored() {
        AcAbout about = about();
        ThemePickerDialog picker = themePicker(about);
        // the two panes' buttons read what they open
        assertEquals("背景", picker.centerBgButton.getText().toString());
        picker.centerBgButton.performClick();
        assertEquals(View.VISIBLE, picker.centerBgRecycler.getVisibility());
        assertEquals("主题", picker.themeButton.getText().toString());
        picker.themeButton.performClick();
        RecyclerView grid = picker.themeRecycler;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        // the grid starts with theme 6, then theme 7
        grid.getChildAt(1).findViewById(R.id.themeBg).performClick();
        lastDialog().findViewById(R.id.sure).performClick();
        assertEquals(7, ToastUtil.getThemeId(about));
        assertFalse(picker.isShowing());
    }

    /** On a phone, the theme picker spans the screen's width: its theme tiles and its three icon choices have a size and lie on the screen. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void themePickerLaidOutOnAPhone() {
        AcAbout about = about();
        ThemePickerDialog picker = themePicker(about);
        shadowOf(Looper.getMainLooper()).idle();
        for (View view : new View[] {picker.themeRecycler.getChildAt(0).findViewById(R.id.themeBg), picker.select1Image, picker.select2Image, picker.select3Image}) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            org.junit.Assert.assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                    && at[0] >= 0 && at[0] + view.getWidth() <= 720 && at[1] + view.getHeight() <= 1480);
        }
        org.junit.Assert.assertTrue(picker.themeRecycler.getWidth() > 360);
        // a tile holds only its colour, name and member mark: no empty lines above or below them
        View tile = picker.themeRecycler.getChildAt(0);
        int[] tileAt = new int[2], colourAt = new int[2], markAt = new int[2];
        tile.getLocationInWindow(tileAt);
        tile.findViewById(R.id.themeBg).getLocationInWindow(colourAt);
        View mark = tile.findViewById(R.id.imgVipTheme);
        mark.getLocationInWindow(markAt);
        assertEquals(tileAt[1], colourAt[1]);
        assertEquals(tileAt[1] + tile.getHeight(), markAt[1] + mark.getHeight());
        // the theme in use (喜火色, the grid's last) bears its mark on its colour
        picker.themeRecycler.scrollToPosition(picker.themeRecycler.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        int marked = 0;
        for (int i = 0; i < picker.themeRecycler.getChildCount(); i++) {
            View colour = picker.themeRecycler.getChildAt(i).findViewById(R.id.themeBg), select = picker.themeRecycler.getChildAt(i).findViewById(R.id.imgSelect);
            if (!select.isShown()) continue;
            marked++;
            int[] selectAt = new int[2];
            select.getLocationInWindow(selectAt);
            colour.getLocationInWindow(colourAt);
            org.junit.Assert.assertTrue(select.getWidth() > 0 && select.getHeight() > 0 && colourAt[0] <= selectAt[0] && colourAt[1] <= selectAt[1]
                    && selectAt[0] + select.getWidth() <= colourAt[0] + colour.getWidth() && selectAt[1] + select.getHeight() <= colourAt[1] + colour.getHeight());
        }
        assertEquals(1, marked);
        picker.select3Image.performClick();
        assertEquals("我的会员", shadowOf(about).getNextStartedActivity().getStringExtra("flag"));
    }

    /** On a phone, the calendar settings' 确定 stands below the scrolling list, always on screen; the 排盘 choice shows only to a long-time user. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void settingsSureButtonBelowTheList() {
        AcAbout about = about();
        tap(about.findViewById(R.id.sb_weltime));
        SettingsDialog settings = (SettingsDialog) lastDialog();
        View list = (View) settings.wnlOrderBar.getParent().getParent(); // the scroll view around the rows
        int[] listAt = new int[2], sureAt = new int[2];
        list.getLocationInWindow(listAt);
        settings.sureButton.getLocationInWindow(sureAt);
        org.junit.Assert.assertTrue(list instanceof android.widget.ScrollView && settings.sureButton.isShown() && settings.sureButton.getHeight() > 0
                && sureAt[1] >= listAt[1] + list.getHeight() && sureAt[1] + settings.sureButton.getHeight() <= 1480);
        // the 排盘 choice (紫微排盘区分早晚子时) stays hidden from a new user, and a user of more than 3000 minutes finds it in the list
        View zishi = (View) settings.ziShiSwitch.getParent();
        assertFalse(zishi.isShown() || settings.jieRiFoSwitch.isShown() || settings.jieRiDaoSwitch.isShown());
        settings.dismiss();
        ((KeyValueStore) AppSettings.instance.store).put(System.currentTimeMillis() - 3001 * 60_000L, "StartTime");
        tap(about.findViewById(R.id.sb_weltime));
        SettingsDialog longTime = (SettingsDialog) lastDialog();
        View row = (View) longTime.ziShiSwitch.getParent();
        ((View) longTime.paipanLayout.getParent().getParent()).scrollTo(0, longTime.paipanLayout.getTop());
        app.ui4.ShareDialog3Test.seesWord(((android.view.ViewGroup) row).getChildAt(0), "紫微排盘区分早晚子时");
        // so do the festival switches, each in its bar beside its word
        ((View) longTime.paipanLayout.getParent().getParent()).scrollTo(0, longTime.jieRiFoBar.getTop());
        app.ui4.ShareDialog3Test.seesWord(longTime.jieRiFoBar.leftText, "显示佛教节日");
        org.junit.Assert.assertTrue(longTime.jieRiFoSwitch.isShown() && longTime.jieRiFoSwitch.getHeight() > 0 && longTime.jieRiDaoSwitch.isShown());
    }

    /** The launcher entries a launcher lists for the app. */
    private static java.util.List<String> launcherEntries(AcAbout about) {
        android.content.Intent main = new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .addCategory(android.content.Intent.CATEGORY_LAUNCHER).setPackage(about.getPackageName());
        java.util.List<String> names = new java.util.ArrayList<>();
        for (android.content.pm.ResolveInfo info : about.getPackageManager().queryIntentActivities(main, 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }

    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    @Test
    public void iconChoiceSwitchesTheLauncherAlias() {
        AcAbout about = about();
        assertEquals(java.util.List.of("com.galbetia.wnl.ui.Welcome"), launcherEntries(about));
        tap(about.findViewById(R.id.sb_weltime));
        SettingsDialog settings = (SettingsDialog) lastDialog();
        tap(settings.select2Image);
        assertEquals(java.util.List.of("com.galbetia.wnl.ui.WelcomeNew"), launcherEntries(about));
        assertEquals("com.galbetia.wnl.ui.WelcomeNew", com.galbetia.almanac.util.AppUtils.getLauncherAlias(about));
        tap(settings.select1Image);
        assertEquals(java.util.List.of("com.galbetia.wnl.ui.Welcome"), launcherEntries(about));
        tap(settings.select2Image);
        themePicker(about).select1Image.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(about, "com.galbetia.wnl.ui.Welcome"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(about, "com.galbetia.wnl.ui.WelcomeNew"));
        assertEquals(6, ToastUtil.getThemeId(about));
    }

    @Test
    public void memberChoicesAreRefusedWhileUnpaid() {
        AcAbout about = about();
        themePicker(about).select3Image.performClick();
        assertEquals("我的会员", shadowOf(about).getNextStartedActivity().getStringExtra("flag"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(about, "com.galbetia.wnl.ui.WelcomeNew2"));
        about.findViewById(R.id.sb_weltime).performClick();
        ((SettingsDialog) lastDialog()).fontSizeBar.performClick();
        assertEquals("我的会员", shadowOf(about).getNextStartedActivity().getStringExtra("flag"));
    }
    /** On a phone, a settings row reads across: its name at the row's start, its value at the row's end, on one line. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void settingRowNameAndValueOnOneLine() {
        AcAbout about = about();
        shadowOf(Looper.getMainLooper()).idle();
        com.galbetia.wnl.widget.layout.SettingBar bar = about.versionBar; // 检查更新 | 当前版本：V...
        int[] at = new int[2], left = new int[2], right = new int[2];
        bar.getLocationInWindow(at);
        bar.leftText.getLocationInWindow(left);
        bar.rightText.getLocationInWindow(right);
        assertEquals(at[0], left[0]);
        assertEquals(at[0] + bar.getWidth(), right[0] + bar.rightText.getWidth());
        org.junit.Assert.assertTrue(bar.rightText.getWidth() > 0 && right[0] >= left[0] + bar.leftText.getWidth());
        org.junit.Assert.assertTrue(right[1] < left[1] + bar.leftText.getHeight() && left[1] < right[1] + bar.rightText.getHeight());
    }

    /** On a phone, the 我的 tab's icons have a size, lie inside the screen and read their words (设置, 客服, 主题); 设置 opens 系统设置, 客服 the contact page. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void myTabTopIconsOpenTheirPages() {
        TestRun.splash();
        AcHome home = Robolectric.buildActivity(AcHome.class).setup().visible().get();
        home.tabPsLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyFragment my = home.gongjuFragment;
        for (View icon : new View[] {my.setImage, my.kefuImage, my.themeImage}) {
            int[] at = new int[2];
            icon.getLocationInWindow(at);
            org.junit.Assert.assertTrue(icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0
                    && at[0] >= 0 && at[1] >= 0 && at[0] + icon.getWidth() <= 720 && at[1] + icon.getHeight() <= 1480);
        }
        // each reads the word of what it opens, and a finger's tap opens it
        assertEquals("设置", DayCalendarFragmentTest.word(my.setImage));
        assertEquals("客服", DayCalendarFragmentTest.word(my.kefuImage));
        assertEquals("主题", DayCalendarFragmentTest.word(my.themeImage));
        DayCalendarFragmentTest.tap(home, my.setImage);
        assertEquals(AcAbout.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        DayCalendarFragmentTest.tap(home, my.kefuImage);
        assertEquals(AcAbout2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** 主题 → 背景, a member's own picture: the photo picked in the gallery is cut from its middle to the 500×300 that the picker asks for, and the 我的 page's top shows that cut. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the pictures' pixels as decoded
    public void memberBackgroundIsCutToItsSize() throws Exception {
        vipUid = com.galbetia.wnl.ui.zysm.nameTx.MakeNameTest.member(AccountSteps.newPhone());
        // the 我的 page is open behind the settings, showing the theme colour
        AcHome home = Robolectric.buildActivity(AcHome.class).setup().visible().get();
        home.tabPsLayout.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); // it loads its top 50 ms after it shows
        AcAbout about = Robolectric.buildActivity(AcAbout.class).setup().visible().get();
        ThemePickerDialog picker = themePicker(about);
        android.app.Dialog window = ShadowDialog.getLatestDialog();
        AcHomeTest.tapIn(window, picker.centerBgButton);
        // the user looks at the backgrounds a moment (the picker drops taps that come too fast)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        AcHomeTest.tapIn(window, picker.centerBgRecycler.getChildAt(0).findViewById(R.id.imgThemeBg)); // 自定义: the grid's first
        assertEquals(com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        // a square photo, red above and below its middle band of blue; the gallery's 完成 hands it to the app's listener
        java.io.File file = new java.io.File(about.getCacheDir(), "own.jpg");
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(1000, 1000, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(android.graphics.Color.RED);
        android.graphics.Paint blue = new android.graphics.Paint();
        blue.setColor(android.graphics.Color.BLUE);
        new android.graphics.Canvas(photo).drawRect(0, 200, 1000, 800, blue);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, out);
        }
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(about, file.getAbsolutePath()));
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        String background = (String) ((KeyValueStore) AppSettings.instance.store).get("", "ThemeBg");
        android.graphics.Bitmap stored;
        try (java.io.InputStream in = new java.io.FileInputStream(background)) {
            stored = android.graphics.BitmapFactory.decodeStream(in);
        }
        assertEquals("500x300", stored.getWidth() + "x" + stored.getHeight());
        // the 我的 page's top, told of the change, shows the cut: blue from its top edge to its bottom edge
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.widget.ImageView top = home.gongjuFragment.topImage;
        TestRun.waitUntil(() -> top.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) top.getDrawable()).getBitmap();
        for (int y : new int[] {1, shown.getHeight() / 2, shown.getHeight() - 2}) {
            int c = shown.getPixel(shown.getWidth() / 2, y);
            org.junit.Assert.assertTrue(y + ": " + Integer.toHexString(c), android.graphics.Color.blue(c) > 200 && android.graphics.Color.red(c) < 60);
        }
        org.junit.Assert.assertTrue(top.isShown() && top.getHeight() > 0);
    }
}

package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.galbetia.wnl.TestRun;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 档案: signed out, the page shows its sample person, whose age in years ticks every second. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveFragmentTest {
    @Test public void sampleAgeTicks() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcNormalFragment ac = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "档案")).setup().get();
        ArchiveFragment page = (ArchiveFragment) ac.currentFragment;
        TestRun.waitUntil(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return page.xsgSuiText.getText().length() > 0;
        });
        double years = Duration.between(LocalDateTime.of(1940, 11, 27, 21, 0), LocalDateTime.now()).getSeconds() / 31536000.0;
        assertEquals(years, Double.parseDouble(page.xsgSuiText.getText().toString()), 0.001);
        // the page's content sits inside the refresh layout, which scrolls it
        org.junit.Assert.assertSame(page.xsgSuiText, page.refreshLayout.findViewById(com.galbetia.wnl.R.id.tvXsgSui));
    }

    /**
     * 日常提醒's third tab (生日祝福) at phone size: its send buttons each say what they open (the 生日贺卡 one opens
     * that page), the age line has its title, and the counts carry their units.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void buttonsAndCountsWorded() throws Exception {
        AcNormalFragment ac = TestRun.shownPage("档案");
        ArchiveFragment page = (ArchiveFragment) ac.currentFragment;
        ShadowLooper.idleMainLooper();
        java.util.Set<String> words = new java.util.HashSet<>();
        for (android.view.ViewGroup send : new android.view.ViewGroup[] {page.sendMsgLayout, page.sendGreetingLayout, page.sendWxLayout, page.sendWishLayout}) {
            words.add(((android.widget.TextView) send.getChildAt(0)).getText().toString());
        }
        assertEquals(4, words.size());
        String greeting = ((android.widget.TextView) page.sendGreetingLayout.getChildAt(0)).getText().toString();
        page.sendGreetingLayout.performClick();
        assertEquals(greeting, org.robolectric.Shadows.shadowOf(ac).getNextStartedActivity().getStringExtra("flag"));
        org.junit.Assert.assertTrue(((android.widget.TextView) ac.findViewById(com.galbetia.wnl.R.id.tvAgeTitle)).getText().length() > 0);
        for (int id : new int[] {com.galbetia.wnl.R.id.tvAgeDays, com.galbetia.wnl.R.id.tvXsgYear, com.galbetia.wnl.R.id.tvXsgMinute}) {
            android.view.ViewGroup row = (android.view.ViewGroup) ac.findViewById(id).getParent();
            assertEquals(2, row.getChildCount());
            org.junit.Assert.assertTrue(((android.widget.TextView) row.getChildAt(1)).getText().length() > 0);
        }
        // the life span lived shows as a filled bar, not a spinner
        android.widget.ProgressBar life = ac.findViewById(com.galbetia.wnl.R.id.pbLife);
        org.junit.Assert.assertTrue(!life.isIndeterminate() && life.getWidth() > 4 * life.getHeight());
        // a pull reloads the page; its spinner stops once the reload's follow-up has run
        DayCalendarFragmentTest.pull(ac, page.refreshLayout);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        org.junit.Assert.assertFalse(page.refreshLayout.isRefreshing());
    }

    /** The header arc, which the page colours in the theme's colour, has a height on the page and draws in that colour. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void headerArcIsDrawn() throws Exception {
        AcNormalFragment ac = TestRun.shownPage("档案");
        ArchiveFragment page = (ArchiveFragment) ac.currentFragment;
        ShadowLooper.idleMainLooper();
        android.view.View arc = page.arcBackground;
        org.junit.Assert.assertTrue(arc.isShown() && arc.getWidth() > 0 && arc.getHeight() > 0);
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(arc.getWidth(), arc.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        arc.draw(new android.graphics.Canvas(drawn));
        assertEquals(theme.ColorUtil.getColor(ac, com.galbetia.wnl.R.color.theme_color_primary), drawn.getPixel(arc.getWidth() / 2, arc.getHeight() / 2));
    }

    @org.junit.After public void logout() {
        AccountSteps.logOut();
    }

    /** Signed in with a birthday saved through 新增生日 (born in a leap month): 档案's people strip shows the person as a row of its own size, name inside the tapped row, and the page counts to the lunar birthday. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void savedBirthdayIsARowOfItsOwnSize() throws Exception {
        TestRun.splash();
        AccountSteps.newUserLoggedIn(TestRun.server());
        AcEventAdd add = Robolectric.buildActivity(AcEventAdd.class, new Intent().putExtra("noteType", 1)).setup().visible().get();
        ((android.widget.TextView) add.findViewById(com.galbetia.wnl.R.id.et_event)).setText("张三丰");
        // born on solar 2020-05-25, switched to 农历: 闰四月初三, a leap month
        add.findViewById(com.galbetia.wnl.R.id.tv_day).performClick();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(com.galbetia.wnl.R.id.year)).setCurrentItem(2020 - 1600);
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(com.galbetia.wnl.R.id.month)).setCurrentItem(4);
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(com.galbetia.wnl.R.id.day)).setCurrentItem(24);
        picker.findViewById(com.galbetia.wnl.R.id.btn2).performClick();
        picker.findViewById(com.galbetia.wnl.R.id.sure).performClick();
        assertEquals("2020-05-25(闰四月初三)", add.dayView.getText().toString());
        add.findViewById(com.galbetia.wnl.R.id.btn_add).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestRun.waitUntil(add::isFinishing);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AcNormalFragment ac = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "档案")).setup().visible().get();
        ArchiveFragment page = (ArchiveFragment) ac.currentFragment;
        AccountSteps.waitWithDelays(() -> page.recyclerView.getChildCount() > 0);
        android.view.View row = page.recyclerView.getChildAt(0);
        android.widget.TextView name = row.findViewById(com.galbetia.wnl.R.id.tvName);
        assertEquals("张三丰", name.getText().toString());
        // the row is as wide as its name, so the next people fit beside it, and the name lies inside the row
        org.junit.Assert.assertTrue(row.getWidth() < page.recyclerView.getWidth() / 3 && row.isClickable());
        org.junit.Assert.assertTrue(name.getWidth() > 0 && name.getRight() <= row.getWidth() && name.getBottom() <= row.getHeight());
        // the person shows with the lunar birthday's countdown: the next 四月初三 (the ordinary month of the leap 四月)
        java.time.LocalDate today = java.time.LocalDate.now();
        com.nlf.calendar.Lunar next = null;
        for (int y = com.nlf.calendar.Solar.fromYmd(today.getYear(), today.getMonthValue(), today.getDayOfMonth()).getLunar().getYear() - 1; next == null; y++) {
            com.nlf.calendar.Lunar day = com.nlf.calendar.Lunar.fromYmd(y, 4, Math.min(3, com.nlf.calendar.LunarMonth.fromYm(y, 4).getDayCount()));
            if (!java.time.LocalDate.parse(day.getSolar().toYmd()).isBefore(today)) next = day;
        }
        long days = java.time.temporal.ChronoUnit.DAYS.between(today, java.time.LocalDate.parse(next.getSolar().toYmd()));
        assertEquals("闰四月初三", page.birthLunarText.getText().toString());
        assertEquals("距离张三丰的 " + (next.getYear() - 2020) + " 周岁农历生日 还有 " + days,
                page.birthNlTitleText.getText() + " " + page.birthNlDaysText.getText());

        // a second person born on 公历 2000-02-29, tapped in the strip: a life of 100 years ends on 2100-02-28 (2100 is a common year)
        add = Robolectric.buildActivity(AcEventAdd.class, new Intent().putExtra("noteType", 1)).setup().visible().get();
        ((android.widget.TextView) add.findViewById(com.galbetia.wnl.R.id.et_event)).setText("李四");
        add.findViewById(com.galbetia.wnl.R.id.tv_day).performClick();
        picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(com.galbetia.wnl.R.id.year)).setCurrentItem(2000 - 1600);
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(com.galbetia.wnl.R.id.month)).setCurrentItem(2 - 1);
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(com.galbetia.wnl.R.id.day)).setCurrentItem(29 - 1);
        picker.findViewById(com.galbetia.wnl.R.id.sure).performClick();
        org.junit.Assert.assertTrue(add.dayView.getText().toString().startsWith("2000-02-29"));
        add.findViewById(com.galbetia.wnl.R.id.btn_add).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestRun.waitUntil(add::isFinishing);
        AccountSteps.waitWithDelays(() -> page.recyclerView.getChildCount() > 1);
        android.view.View leapRow = null;
        for (int i = 0; i < page.recyclerView.getChildCount(); i++) {
            android.view.View r = page.recyclerView.getChildAt(i);
            if ("李四".equals(((android.widget.TextView) r.findViewById(com.galbetia.wnl.R.id.tvName)).getText().toString())) leapRow = r;
        }
        leapRow.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("02月29日", page.birthText.getText().toString());
        assertEquals(java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(2000, 2, 29), today) + "/100", page.lifeDescText.getText().toString());
        assertEquals(java.time.temporal.ChronoUnit.HOURS.between(LocalDateTime.of(2000, 2, 29, 12, 0), LocalDateTime.of(2100, 2, 28, 12, 0)), page.lifeProgress.getMax());
    }
}

package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.galbetia.wnl.TestRun;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The image browser pages through the pictures it is given, counting them in its indicator. */
@RunWith(RobolectricTestRunner.class)
public class AcImageBrowerTest {
    @Test public void pagesThroughThePictures() {
        TestRun.splash();
        ArrayList<String> urls = new ArrayList<>(List.of("http://www.upload.example/upload/a.jpg",
                "http://www.upload.example/upload/b.jpg", "http://www.upload.example/upload/c.jpg"));
        AcImageBrower browser = Robolectric.buildActivity(AcImageBrower.class,
                new Intent().putStringArrayListExtra("urls", urls).putExtra("position", 1)).setup().get();
        assertEquals("2/3", browser.indicator.getText().toString());
        assertEquals(1, browser.pager.getCurrentItem());
        browser.pager.setCurrentItem(2);
        assertEquals("3/3", browser.indicator.getText().toString());
    }

    /** At phone size the close button has a size on screen, the photos fill the page, and a finger's tap on it closes the browser. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void closedByItsButton() {
        TestRun.splash();
        ArrayList<String> urls = new ArrayList<>(List.of("http://www.upload.example/upload/a.jpg"));
        AcImageBrower browser = Robolectric.buildActivity(AcImageBrower.class,
                new Intent().putStringArrayListExtra("urls", urls)).setup().visible().get();
        android.view.View close = browser.findViewById(com.galbetia.wnl.R.id.img_close);
        android.graphics.Rect r = new android.graphics.Rect();
        org.junit.Assert.assertTrue(close.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0 && r.right <= 720 && r.bottom <= 1480);
        // the photo pager takes the page's height left by the close button and the indicator
        org.junit.Assert.assertTrue(browser.pager.getHeight() > 1480 / 2);
        HabitListFragmentTest.touch(browser, close);
        org.junit.Assert.assertTrue(browser.isFinishing());
    }
}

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
}

package com.galbetia.almanac.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcHome;
import com.galbetia.wnl.astrology.ui.HomeYijiFragment;
import com.nlf.calendar.Lunar;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The spoken day report of the home calendar tab: a tap on the voice icon reads the day aloud. */
@RunWith(RobolectricTestRunner.class)
public class SpeechManagerTest {
    /** The star tile of the home tab (filled by the stand-in's ads) does not lay out yet: this test runs offline. */
    private final String server = System.clearProperty(net.jalvovia.ServerConfig.PROPERTY);

    /** The engine is a process-wide singleton: start each run with a fresh one. */
    @org.junit.Before public void freshEngine() {
        if (SpeechManager.instance != null) {
            SpeechManager.instance.release();
        }
    }

    @After public void release() {
        if (server != null) {
            System.setProperty(net.jalvovia.ServerConfig.PROPERTY, server);
        }
        if (SpeechManager.instance != null) {
            SpeechManager.instance.release();
        }
    }

    @Test public void voiceIconReadsTheLunarDay() {
        TestRun.splash();
        AcHome home = Robolectric.buildActivity(AcHome.class).setup().get();
        HomeYijiFragment tab = (HomeYijiFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeYijiFragment).findFirst().get();
        TestRun.waitUntil(() -> tab.voicePlayer != null);
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.SIMPLIFIED_CHINESE);
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the device's engine comes up
        TestRun.waitUntil(() -> tab.voiceImage.getVisibility() == android.view.View.VISIBLE);
        home.findViewById(R.id.imgVoiceWnl).performClick();
        java.time.LocalDate today = java.time.LocalDate.now();
        Lunar lunar = com.nlf.calendar.Solar.fromYmd(today.getYear(), today.getMonthValue(), today.getDayOfMonth()).getLunar();
        String spoken = shadowOf(engine).getLastSpokenText();
        assertTrue(spoken, spoken.contains("农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese()));
        // 道历 opened and closed in between: the home reads again (stop, then read)
        android.content.Intent dao = new android.content.Intent(home, com.galbetia.wnl.astrology.ui.AcNormalFragment.class).putExtra("flag", "道历");
        Robolectric.buildActivity(com.galbetia.wnl.astrology.ui.AcNormalFragment.class, dao).setup().pause().stop().destroy();
        shadowOf(engine).clearLastSpokenText();
        home.findViewById(R.id.imgVoiceWnl).performClick();
        home.findViewById(R.id.imgVoiceWnl).performClick();
        assertEquals(spoken, shadowOf(engine).getLastSpokenText());
    }
}

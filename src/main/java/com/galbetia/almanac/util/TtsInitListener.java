/*
 * Handles the TextToSpeech init result for a SpeechManager. A failure, or no accepted language,
 * sets ttsAvailable false and initialized true and notifies false. On success the first accepted
 * language is kept, then resetDefaults runs and the target is notified true.
 */
package com.galbetia.almanac.util;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final SpeechManager engine;

    public TtsInitListener(SpeechManager engine) {
        this.engine = engine;
    }

    @Override
    public final void onInit(int status) {
        SpeechManager manager = this.engine;
        // 0 is TextToSpeech.SUCCESS; any other status, such as -1 for ERROR, skips language setup.
        if (status != 0) {
            manager.ttsAvailable = false;
            manager.initialized = true;
            manager.notifyTarget(false);
        } else {
            try {
                // tries Simplified Chinese, then the default locale, then English;
                // -1 means missing language data, -2 an unsupported language
                int result = manager.tts.setLanguage(Locale.SIMPLIFIED_CHINESE);
                boolean supported = result != -1 && result != -2;
                if (supported) {
                    manager.resetDefaults();
                    manager.notifyTarget(true);
                } else {
                    // For example, a device set to French with no Chinese data tries French here,
                    // and only if that is refused too tries English.
                    Locale locale = Locale.getDefault();
                    result = manager.tts.setLanguage(locale);
                    supported = result != -1 && result != -2;
                    if (supported) {
                        manager.resetDefaults();
                        locale.getDisplayName();
                        manager.notifyTarget(true);
                    } else {
                        result = manager.tts.setLanguage(Locale.ENGLISH);
                        supported = result != -1 && result != -2;
                        if (supported) {
                            manager.resetDefaults();
                            manager.notifyTarget(true);
                        } else {
                            manager.ttsAvailable = false;
                            manager.initialized = true;
                            manager.notifyTarget(false);
                        }
                    }
                }
            } catch (Exception e) {
                // Catches anything thrown by setLanguage, resetDefaults or notifyTarget(true), so
                // a throwing notifyTarget(true) is followed by notifyTarget(false).
                e.getMessage();
                manager.ttsAvailable = false;
                manager.initialized = true;
                manager.notifyTarget(false);
            }
        }
    }

}

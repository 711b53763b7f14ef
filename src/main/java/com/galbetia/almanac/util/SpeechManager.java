/*
 * Keeps one shared TextToSpeech engine, created through getInstance with double-checked locking on
 * the volatile instance. The constructor starts the engine with a TtsInitListener; if that throws,
 * the manager counts as initialized but unavailable. speak shows a toast instead of speaking while
 * the text is empty, initialization is pending or the engine is unavailable. One page at a time
 * registers through setTarget and is told about availability on its UI thread, at once when
 * initialization is done. release shuts the engine down and clears both the target and the
 * singleton.
 */
package com.galbetia.almanac.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import androidx.camera.core.impl.PageTag;

import app.base.BaseFragment;

import com.galbetia.wnl.astrology.ui.DispatchRunnable;
import com.galbetia.wnl.astrology.ui.HomeCalendarFragment;
import com.galbetia.wnl.astrology.ui.HomeCalendarFragment2;
import com.galbetia.wnl.astrology.ui.HomeYijiFragment;
import com.galbetia.wnl.astrology.ui.TaskRunnable;
import com.galbetia.wnl.astrology.ui.WeatherFragment2;
import com.galbetia.wnl.astrology.ui.WeatherFragment4;
import com.galbetia.wnl.astrology.ui.WnlHomeFragment;

public final class SpeechManager {

    public static volatile SpeechManager instance;

    public final Context context;
    public TextToSpeech    tts;
    public boolean         initialized;
    public boolean         ttsAvailable;
    public PageTag ttsTarget;

    public SpeechManager(Context context) {
        this.initialized  = false;
        this.ttsAvailable = true;
        // Keeping the application context means the shared instance holds no reference to a passed
        // activity.
        this.context      = context.getApplicationContext();
        try {
            tts = new TextToSpeech(this.context, new TtsInitListener(this));
        } catch (Exception e) {
            e.getMessage();
            ttsAvailable = false;
            initialized  = true;
            // ttsTarget is still null here, so no page hears this; because initialized is now
            // true, a later setTarget reports the failure.
            notifyTarget(false);
            e.printStackTrace();
        }
    }

    public static SpeechManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SpeechManager.class) {
                if (instance == null) {
                    instance = new SpeechManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Any code other than 8 to 12 falls to the default branch. Each branch posts to its page's UI
     * thread, so this may be called from the engine's thread. The page cast matches the type that
     * DispatchRunnable casts its target to (0 HomeYijiFragment, 2 HomeCalendarFragment, 4
     * WeatherFragment4, 5 WeatherFragment2).
     */
    public void notifyTarget(boolean success) {
        PageTag t = this.ttsTarget;
        if (t != null) {
            // 按回调来源在对应页面的 UI 线程上通知语音是否可用
            switch (t.kind) {
                case 8: {
                    BaseFragment page = (HomeYijiFragment) t.owner;
                    page.activity.runOnUiThread(new DispatchRunnable(page, success, 0));
                    break;
                }
                case 9: {
                    BaseFragment page = (HomeCalendarFragment2) t.owner;
                    page.activity.runOnUiThread(new DispatchRunnable(page, success, 1));
                    break;
                }
                case 10: {
                    BaseFragment page = (HomeCalendarFragment) t.owner;
                    page.activity.runOnUiThread(new DispatchRunnable(page, success, 2));
                    break;
                }
                case 11: {
                    TaskRunnable task = (TaskRunnable) t.owner;
                    ((WnlHomeFragment) task.arg).activity.runOnUiThread(new DispatchRunnable(task, success, 3));
                    break;
                }
                case 12: {
                    BaseFragment page = (WeatherFragment4) t.owner;
                    page.activity.runOnUiThread(new DispatchRunnable(page, success, 4));
                    break;
                }
                default: {
                    BaseFragment page = (WeatherFragment2) t.owner;
                    page.activity.runOnUiThread(new DispatchRunnable(page, success, 5));
                    break;
                }
            }
        }
    }

    public void speak(String text) {
        Context ctx = this.context;
        if (text == null || text.isEmpty()) {
            Toast.makeText(ctx, "播放文本不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!initialized) {
            Toast.makeText(ctx, "语音初始化中，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ttsAvailable) {
            Toast.makeText(ctx, "暂不支持语音播放", Toast.LENGTH_SHORT).show();
            return;
        }
        TextToSpeech engine = this.tts;
        if (engine != null) {
            // QUEUE_FLUSH drops whatever is playing or queued, and the current time in
            // milliseconds serves as the utterance id.
            engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(System.currentTimeMillis()));
        }
    }

    public void setTarget(PageTag target) {
        this.ttsTarget = target;
        // Before initialization ends, nothing is sent from here.
        if (initialized) {
            notifyTarget(ttsAvailable);
        }
    }

    /**
     * Puts pitch and rate back to 1.0 and marks the engine ready and available; tts must be
     * non-null.
     */
    public void resetDefaults() {
        tts.setPitch(1.0f);
        tts.setSpeechRate(1.0f);
        initialized  = true;
        ttsAvailable = true;
    }

    public void stopSpeaking() {
        TextToSpeech engine = this.tts;
        // stop is called only while the engine is speaking; a null engine after release is
        // skipped.
        if (engine != null && engine.isSpeaking()) {
            this.tts.stop();
        }
    }

    public void release() {
        stopSpeaking();
        TextToSpeech engine = this.tts;
        if (engine != null) {
            engine.shutdown();
            this.tts = null;
        }
        this.ttsTarget = null;
        // Clearing the singleton lets the next getInstance build a fresh engine.
        instance = null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Cloning is refused so that no second manager can share the engine.
        throw new CloneNotSupportedException("SystemTTS 不支持克隆");
    }
}

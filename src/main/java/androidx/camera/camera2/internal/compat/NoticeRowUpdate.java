package androidx.camera.camera2.internal.compat;

import android.app.Activity;
import android.text.TextUtils;

import com.galbetia.wnl.widget.layout.SettingBar;

/**
 * UI-thread step of the app's message check ({@code AcceptMessageCallback}), built as
 * {@code new NoticeRowUpdate(time, settingBar, activity, title, 3)}. Kind 3: the account has received
 * messages, the latest at {@code time}; the settings row is relabelled with {@code title} (for
 * example "通知公告(有新消息)") and shows that time on its right.
 */
public final class NoticeRowUpdate implements Runnable {
    public final String time;
    public final SettingBar settingBar;
    public final Activity activity;
    public final String title;
    public final int kind;

    public NoticeRowUpdate(String time, SettingBar settingBar, Activity activity, String title, int kind) {
        this.time = time;
        this.settingBar = settingBar;
        this.activity = activity;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 3) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        if (activity == null || activity.isFinishing() || settingBar == null) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            settingBar.leftText.setText(title);
        }
        settingBar.setRightText(time == null ? "" : time);
    }
}

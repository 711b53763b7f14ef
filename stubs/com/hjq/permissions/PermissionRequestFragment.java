/*
 * Part of the XXPermissions stand-in (com.hjq.permissions; library not served by any registry):
 * a hidden framework fragment that asks for runtime permissions with the framework's
 * requestPermissions and, when the answer comes, runs the given step and removes itself. It also
 * remembers which permissions were asked, so that "don't ask again" can be told apart from "never
 * asked".
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.hjq.permissions.fragment.IFragmentCallback;

@SuppressWarnings("deprecation")
public final class PermissionRequestFragment extends Fragment implements IFragmentCallback {
    private static final String TAG = "com.hjq.permissions.PermissionRequestFragment";
    private static final String PREFS = "xxpermissions_requested";
    private static final int REQUEST_CODE = 0x5A5;

    private String[] permissions;
    private Runnable onAnswer;
    private boolean asked;

    /** Asks the framework for permissions on behalf of activity; onAnswer runs once it answered. */
    public static void request(Activity activity, String[] permissions, Runnable onAnswer) {
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        fragment.permissions = permissions;
        fragment.onAnswer = onAnswer;
        SharedPreferences.Editor editor = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        for (String permission : permissions) {
            editor.putBoolean(permission, true);
        }
        editor.apply();
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Whether the app has asked for permission before. */
    static boolean wasRequested(Context context, String permission) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(permission, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            // re-created by the system without a request: nothing to ask
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        if (!asked) {
            asked = true;
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Runnable step = onAnswer;
        onAnswer = null;
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (step != null) {
            step.run();
        }
    }
}

/*
 * Shows a privacy-permission settings screen with rows for storage, phone info, location, camera
 * and, depending on the target SDK, notifications. onCreate maps some row views to IPermission
 * values in permissionMap. onResume uses that map to mark each mapped row as granted or not, with
 * a matching color. onClick looks up the tapped row in the same map and opens a ConfirmDialog
 * whose listener is a TaggedDispatcher built with that permission, code 7 and false. A row that is
 * missing from the map shows no status and opens no dialog.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.galbetia.wnl.R;
import com.galbetia.wnl.widget.layout.SettingBar;

import app.base.BaseActivity;
import compat.ColorCompat;
import app.misc.TaggedDispatcher;
import app.ui4.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ActivityPermission extends BaseActivity {
    /**
     * Keys are the SettingBar view objects themselves, so the lookup in onClick works by view
     * identity.
     */
    public final HashMap permissionMap = new HashMap<>();
    /**
     * Colors for the status text: the hint color for a granted permission and the primary color
     * for one still to be set.
     */
    public int hintColor;
    public int primaryColor;
    public SettingBar storageBar;
    public SettingBar phoneInfoBar;
    public SettingBar locationBar;
    public SettingBar cameraBar;
    public SettingBar notifyBar;

    @Override
    public final int getLayoutId() {
        return R.layout.ac_permisson;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        hintColor = ColorCompat.getColor(this, R.color.txthintcolor);
        primaryColor = ColorCompat.getColor(this, R.color.theme_color_primary);
        
        storageBar = findViewById(R.id.sbStorage);
        phoneInfoBar = findViewById(R.id.sbPhoneInfo);
        locationBar = findViewById(R.id.sbLocation);
        cameraBar = findViewById(R.id.sbCamear);
        notifyBar = findViewById(R.id.sbNotify);
        
        storageBar.setOnClickListener(this);
        phoneInfoBar.setOnClickListener(this);
        locationBar.setOnClickListener(this);
        cameraBar.setOnClickListener(this);
        
        // A target SDK of 33 or above decides whether the notification row is active. If reading
        // the application info throws, the device SDK_INT decides instead.
        boolean isAndroid13Plus = true;
        try {
            int targetSdkVersion = getApplicationContext().getApplicationInfo().targetSdkVersion;
            isAndroid13Plus = targetSdkVersion >= 33;
        } catch (Exception e) {
            isAndroid13Plus = Build.VERSION.SDK_INT >= 33;
        }
        
        if (isAndroid13Plus && notifyBar != null) {
            notifyBar.setOnClickListener(this);
        }
        
        if (notifyBar != null) {
            boolean isAndroid13OrLower = true;
            try {
                int targetSdkVersion = getApplicationContext().getApplicationInfo().targetSdkVersion;
                isAndroid13OrLower = targetSdkVersion <= 32;
            } catch (Exception e) {
                isAndroid13OrLower = Build.VERSION.SDK_INT <= 32;
            }
            
            // A target of 32 or below hides the notification row. Otherwise it is shown only when
            // the same check against 33 passes again.
            if (isAndroid13OrLower) {
                notifyBar.setVisibility(View.GONE);
            } else {
                boolean isAndroid13Plus2 = true;
                try {
                    int targetSdkVersion = getApplicationContext().getApplicationInfo().targetSdkVersion;
                    isAndroid13Plus2 = targetSdkVersion >= 33;
                } catch (Exception e) {
                    isAndroid13Plus2 = Build.VERSION.SDK_INT >= 33;
                }

                if (isAndroid13Plus2) {
                    notifyBar.setVisibility(View.VISIBLE);
                }
            }
        }
        
        // Only these rows, plus the notification row when the SDK check passes, get permissions,
        // and both onResume and onClick consult only this map.
        permissionMap.put(phoneInfoBar, PermissionLists.getReadPhoneStatePermission());
        permissionMap.put(locationBar, PermissionLists.getAccessFineLocationPermission());
        permissionMap.put(cameraBar, PermissionLists.getCameraPermission());
        
        boolean isAndroid13Plus3 = true;
        try {
            int targetSdkVersion = getApplicationContext().getApplicationInfo().targetSdkVersion;
            isAndroid13Plus3 = targetSdkVersion >= 33;
        } catch (Exception e) {
            isAndroid13Plus3 = Build.VERSION.SDK_INT >= 33;
        }
        
        if (isAndroid13Plus3 && notifyBar != null) {
            permissionMap.put(notifyBar, PermissionLists.getPostNotificationsPermission());
        }
        
        setTitle("隐私权限设置");
        setTitleBarBackground(R.drawable.touming);
    }

    @Override
    public final void onResume() {
        super.onResume();
        
        // Skips the refresh when nothing is mapped or the activity is closing.
        if (permissionMap.isEmpty() || isFinishing() || isDestroyed()) {
            return;
        }
        
        Set entrySet = permissionMap.entrySet();
        
        for (Object entry : entrySet) {
            Map.Entry mapEntry = (Map.Entry) entry;
            SettingBar settingBar = (SettingBar) mapEntry.getKey();
            IPermission permission = (IPermission) mapEntry.getValue();
            
            if (settingBar != null && permission != null) {
                // Runs on every resume, so a row updates after the user comes back from the system
                // settings page.
                if (XXPermissions.isGrantedPermission(this, permission)) {
                    settingBar.setRightText("已开启");
                    settingBar.rightText.setTextColor(hintColor);
                } else {
                    settingBar.setRightText("去设置");
                    settingBar.rightText.setTextColor(primaryColor);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        
        // A tapped view with no mapped permission ends here without a dialog.
        IPermission permission = (IPermission) this.permissionMap.get(view);
        
        if (permission == null) {
            return;
        }
        
        if (isFinishing() || isDestroyed()) {
            return;
        }
        
        String message = "请确认是否跳转到手机系统设置页面，开启对应权限？";
        
        // Views are compared by identity to pick a specific message. If none matches, the generic
        // message set above is kept.
        if (view == notifyBar) {
            message = "请确认是否跳转到系统设置页面，开启日历通知权限？";
        } else if (view == storageBar) {
            message = "请确认是否跳转到系统设置页面，开启存储权限？";
        } else if (view == cameraBar) {
            message = "请确认是否跳转到系统设置页面，开启相机权限？";
        } else if (view == locationBar) {
            message = "请确认是否跳转到系统设置页面，开启定位权限？";
        } else if (view == phoneInfoBar) {
            message = "请确认是否跳转到系统设置页面，开启手机信息权限？";
        }
        
        ConfirmDialog dialog = new ConfirmDialog(this, "权限设置提醒", message);
        TaggedDispatcher dispatcher = new TaggedDispatcher(this, permission, 7, false);
        dialog.listener = dispatcher;
        dialog.build().show();
    }
}

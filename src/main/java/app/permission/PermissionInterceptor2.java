/*
 * Intercepts the XXPermissions request flow. Request start and dispatch keep the interface's
 * default behaviour, and at the end the caller's callback receives the granted and denied lists.
 * When anything was denied, buildFailMessage picks a message from the denied permissions, the
 * Android release and the don't-ask-again state. It uses special wording for location, body-sensor
 * and health permissions, and otherwise joins the permission names. A denial that can still be
 * asked again is shown as a toast. Otherwise showSettingsDialog shows a dialog whose button
 * listener receives the request details and callback.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionDescription;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.fragment.factory.PermissionFragmentFactory;
import com.hjq.permissions.permission.base.IPermission;
import com.galbetia.wnl.R;

import app.base.BaseActivity;
import app.work.migration.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/** 权限申请拦截器实现 */
public final class PermissionInterceptor2 implements OnPermissionInterceptor {

    @Override
    public final void dispatchPermissionRequest(Activity activity, List list, PermissionFragmentFactory permissionFragmentFactory, OnPermissionDescription onPermissionDescription, OnPermissionCallback onPermissionCallback) {
        // This defers to the interface default, so dispatch works as it would without this
        // interceptor.
        OnPermissionInterceptor.super.dispatchPermissionRequest(activity, list, permissionFragmentFactory, onPermissionDescription, onPermissionCallback);
    }

    @Override
    public final void onRequestPermissionEnd(Activity activity, boolean all, List list, List successList, List failList, OnPermissionCallback callback) {
        // The callback hears the outcome before any message is shown, and it does so even when
        // nothing was denied.
        if (callback != null) {
            callback.onResult(successList, failList);
        }

        // With nothing denied there is nothing to explain. failList is used here without a null
        // check, so it must be non-null.
        if (failList.isEmpty()) {
            return;
        }

        // The library's don't-ask-again check on the denied list decides both the wording of the
        // message and how it is shown.
        boolean doNotAskAgain = XXPermissions.isDoNotAskAgainPermissions(activity, failList);

        String message = buildFailMessage(activity, failList, doNotAskAgain);

        // While the system prompt can still appear on a later request, a toast is enough.
        // Otherwise a dialog with a go-to-authorization button is shown.
        if (!doNotAskAgain) {
            ToastUtil.show(message);
            return;
        }
        showSettingsDialog(activity, list, failList, callback, message);

    }

    @Override
    public final void onRequestPermissionStart(Activity activity, List list, PermissionFragmentFactory permissionFragmentFactory, OnPermissionDescription onPermissionDescription, OnPermissionCallback onPermissionCallback) {
        // This defers to the interface default, so start-of-request handling is unchanged.
        OnPermissionInterceptor.super.onRequestPermissionStart(activity, list, permissionFragmentFactory, onPermissionDescription, onPermissionCallback);
    }

    /** 显示授权对话框 */
    public final void showSettingsDialog(Activity activity,
                                    List allPermissions,
                                    List deniedPermissions,
                                    OnPermissionCallback callback,
                                    String message) {
        // A finishing or destroyed activity can no longer host a window, so the message is dropped
        // rather than shown on it.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String assignment = activity.getString(R.string.common_permission_alert);
        String permissionDescRes = activity.getString(R.string.common_permission_go_to_authorization);
        Dialog dialog;
        if (activity instanceof BaseActivity) {
            // The positive button's listener receives this interceptor, the activity, the denied
            // list, the full requested list and the caller's callback.
            dialog = new AlertDialog.Builder(activity)
                    .setTitle(assignment)
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(permissionDescRes,
                            new PermissionSettingsClickListener(this, activity, deniedPermissions, allPermissions, callback))
                    .create();
        } else {
            dialog = new AlertDialog.Builder(activity)
                    .setTitle(assignment)
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(permissionDescRes,
                            new PermissionSettingsClickListener(this, activity, deniedPermissions, allPermissions, callback))
                    .create();
        }
        dialog.show();
        // The helper is built with the shown dialog and registered for lifecycle callbacks only
        // after show.
        DialogDismissOnDestroy dialogDismissOnDestroy = new DialogDismissOnDestroy(activity, dialog, 0);
        // Activity.registerActivityLifecycleCallbacks exists only from API 29. Before that the
        // helper registers on the Application, where it receives callbacks for every activity in
        // the process, not only this one.
        if (Build.VERSION.SDK_INT >= 29) {
            activity.registerActivityLifecycleCallbacks(dialogDismissOnDestroy);
        } else {
            Application application = activity.getApplication();
            application.registerActivityLifecycleCallbacks(dialogDismissOnDestroy);
        }
    }

    /**
     * 获取后台权限选项标签
     */
    public static String getBackgroundOptionLabel(Activity activity) {
        // From API 30 the system supplies its own label for the background option, so the message
        // matches the wording in system settings. On older releases, or when that label is empty,
        // the app's own string is used.
        PackageManager packageManager = activity.getPackageManager();
        if (packageManager != null && Build.VERSION.SDK_INT >= 30) {
            CharSequence charSequence = packageManager.getBackgroundPermissionOptionLabel();
            if (!TextUtils.isEmpty(charSequence)) {
                return charSequence.toString();
            }
        }
        return activity.getString(R.string.common_permission_allow_all_the_time_option);
    }

    public static String buildFailMessage(Activity activity,
                                           List deniedPermissions,
                                           boolean isDeniedForever) {
        // Each denied permission is counted into at most one category. The special messages below
        // apply only when a category's count equals the whole denied count.
        int backgroundLocationCount = 0;
        int bodySensorsCount = 0;
        int healthCount = 0;


        int deniedCount = deniedPermissions.size();
        Iterator iterator = deniedPermissions.iterator();
        while (iterator.hasNext()) {


            IPermission permission = (IPermission) iterator.next();
            // Permissions without a group are skipped and counted nowhere, so a list that contains
            // one never matches a category and ends at the generic message.
            String group = permission.getPermissionGroup(activity);
            if (TextUtils.isEmpty(group)) {
                continue;
            }
            if ("location_group".equals(group)) {
                backgroundLocationCount++;
            } else if ("sensors_group".equals(group)) {
                bodySensorsCount++;
            } else if (XXPermissions.isHealthPermission(permission)) {
                healthCount++;
            }
        }



        // Example: on API 31, a single denied ACCESS_FINE_LOCATION counted in location_group gives
        // a count of 1, equal to deniedCount. The background check fails and the fine-location
        // check returns hint 3 with the fine-location text and its option.
        if (backgroundLocationCount == deniedCount && Build.VERSION.SDK_INT >= 29) {
            // A single location permission that matches neither check falls through to the generic
            // message. The same happens to fine location below API 31.
            if (backgroundLocationCount == 1) {
                if (XXPermissions.equalsPermission((IPermission) deniedPermissions.get(0),
                        "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                    return activity.getString(R.string.common_permission_fail_hint_1,
                            activity.getString(R.string.common_permission_location_background),
                            getBackgroundOptionLabel(activity));
                }
                if (Build.VERSION.SDK_INT >= 31 &&
                        XXPermissions.equalsPermission((IPermission) deniedPermissions.get(0), "android.permission.ACCESS_FINE_LOCATION")) {
                    return activity.getString(R.string.common_permission_fail_hint_3, activity.getString(R.string.common_permission_location_fine),
                            activity.getString(R.string.common_permission_location_fine_option));
                }
            } else if (XXPermissions.containsPermission(deniedPermissions, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                if (Build.VERSION.SDK_INT >= 31 &&
                        XXPermissions.containsPermission(deniedPermissions, "android.permission.ACCESS_FINE_LOCATION")) {
                    return activity.getString(R.string.common_permission_fail_hint_2, activity.getString(R.string.common_permission_location),
                            getBackgroundOptionLabel(activity),
                            activity.getString(R.string.common_permission_location_fine_option));
                }
                return activity.getString(R.string.common_permission_fail_hint_1,
                        activity.getString(R.string.common_permission_location),
                        getBackgroundOptionLabel(activity));
            }
        } else if (bodySensorsCount == deniedCount && Build.VERSION.SDK_INT >= 33) {
            // A single sensors permission other than the background one falls through. Several get
            // special wording only when isDeniedForever is true.
            if (deniedCount == 1) {
                if (XXPermissions.equalsPermission((IPermission) deniedPermissions.get(0),
                        "android.permission.BODY_SENSORS_BACKGROUND")) {
                    // From API 35 the background sensor permission is described with the
                    // health-data background text and option instead of the system's background
                    // label.
                    if (Build.VERSION.SDK_INT >= 35) {
                        return activity.getString(R.string.common_permission_fail_hint_1,
                                activity.getString(R.string.common_permission_health_data_background),
                                activity.getString(R.string.common_permission_health_data_background_option));
                    }
                    return activity.getString(R.string.common_permission_fail_hint_1,
                            activity.getString(R.string.common_permission_body_sensors_background),
                            getBackgroundOptionLabel(activity));
                }
            } else if (isDeniedForever) {
                if (Build.VERSION.SDK_INT >= 35) {
                    return activity.getString(R.string.common_permission_fail_hint_1,
                            activity.getString(R.string.common_permission_health_data),
                            activity.getString(R.string.common_permission_allow_all_option));
                }
                return activity.getString(R.string.common_permission_fail_hint_1,
                        activity.getString(R.string.common_permission_body_sensors),
                        getBackgroundOptionLabel(activity));
            }

        } else if (healthCount == deniedCount && Build.VERSION.SDK_INT >= 35) {
            if (deniedCount != 1) {
                if (deniedCount != 2) {
                    // With three or more health permissions denied, the three-part message is
                    // built only when both history and background reads are among them.
                    if (XXPermissions.containsPermission(deniedPermissions, "android.permission.health.READ_HEALTH_DATA_HISTORY") &&
                            XXPermissions.containsPermission(deniedPermissions, "android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND")) {
                        return activity.getString(R.string.common_permission_fail_hint_2,
                                activity.getString(R.string.common_permission_health_data) + activity.getString(R.string.common_permission_and) + activity.getString(R.string.common_permission_health_data_past) + activity.getString(R.string.common_permission_and) + activity.getString(R.string.common_permission_health_data_background),
                                activity.getString(R.string.common_permission_allow_all_option),
                                activity.getString(R.string.common_permission_health_data_past_option) + activity.getString(R.string.common_permission_and) + activity.getString(R.string.common_permission_health_data_background_option));
                    }
                } else {
                    // With exactly two denied, history plus background gives a combined hint 3. If
                    // only one of those two is present, it is paired with plain health data.
                    // Example: history plus another read gives hint 2 naming health data and past
                    // data.
                    if (XXPermissions.containsPermission(deniedPermissions, "android.permission.health.READ_HEALTH_DATA_HISTORY") &&
                            XXPermissions.containsPermission(deniedPermissions, "android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND")) {
                        return activity.getString(R.string.common_permission_fail_hint_3,
                                activity.getString(R.string.common_permission_health_data_past) +
                                        activity.getString(R.string.common_permission_and) +
                                        activity.getString(R.string.common_permission_health_data_background),
                                activity.getString(R.string.common_permission_health_data_past_option) +
                                        activity.getString(R.string.common_permission_and) +
                                        activity.getString(R.string.common_permission_health_data_background_option));
                    }
                    if (XXPermissions.containsPermission(deniedPermissions, "android.permission.health.READ_HEALTH_DATA_HISTORY")) {
                        return activity.getString(R.string.common_permission_fail_hint_2,
                                activity.getString(R.string.common_permission_health_data) + activity.getString(R.string.common_permission_and) + activity.getString(R.string.common_permission_health_data_past),
                                activity.getString(R.string.common_permission_allow_all_option),
                                activity.getString(R.string.common_permission_health_data_background_option));
                    }
                    if (XXPermissions.containsPermission(deniedPermissions, "android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND")) {
                        return activity.getString(R.string.common_permission_fail_hint_2,
                                activity.getString(R.string.common_permission_health_data) + activity.getString(R.string.common_permission_and) + activity.getString(R.string.common_permission_health_data_background),
                                activity.getString(R.string.common_permission_allow_all_option),
                                activity.getString(R.string.common_permission_health_data_background_option));
                    }
                }
            } else {
                // A single denied history or background read gets its own hint 3. Any other single
                // health permission reaches the general hint.
                if (XXPermissions.equalsPermission((IPermission) deniedPermissions.get(0), "android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND")) {
                    return activity.getString(R.string.common_permission_fail_hint_3,
                            activity.getString(R.string.common_permission_health_data_background),
                            activity.getString(R.string.common_permission_health_data_background_option));
                }
                if (XXPermissions.equalsPermission((IPermission) deniedPermissions.get(0), "android.permission.health.READ_HEALTH_DATA_HISTORY")) {
                    return activity.getString(R.string.common_permission_fail_hint_3,
                            activity.getString(R.string.common_permission_health_data_past),
                            activity.getString(R.string.common_permission_health_data_past_option));
                }
            }
            return activity.getString(R.string.common_permission_fail_hint_1,
                    activity.getString(R.string.common_permission_health_data),
                    activity.getString(R.string.common_permission_allow_all_option));
        }

        // Every case not returned above ends here: assign hint 1 when the denial is permanent and
        // assign hint 2 otherwise, each filled with the joined permission names.
        int messageResId = isDeniedForever ? R.string.common_permission_fail_assign_hint_1 : R.string.common_permission_fail_assign_hint_2;
        String message = activity.getString(messageResId, buildPermissionNames(activity, deniedPermissions));
        return message;
    }

    /** 构造无权限的名称 */
    private static String buildPermissionNames(Activity activity, List permissions) {
        HashMap hashMap = PermissionLabels.labels;
        String label;

        ArrayList arrayList = new ArrayList();
        String string;
        for (IPermission permission : (List<IPermission>) permissions) {
            // Permissions introduced in a later Android release than the running one are left out
            // of the names.
            if (permission.getFromAndroidVersion(activity) > Build.VERSION.SDK_INT) continue;
            Integer labelId = PermissionLabels.getLabelId(activity, permission);
            // A missing or zero resource id gives an empty name, which the next check skips.
            if (labelId == null || labelId == 0){
                string = "";
            }else {
                string = activity.getString(labelId);
            }

            // Duplicates are dropped, so permissions that share a label are named once, in the
            // order first seen.
            if (TextUtils.isEmpty(string) || arrayList.contains(string)) continue;
            arrayList.add(string);
        }
        StringBuilder stringBuilder = new StringBuilder();

        Iterator iterator2 = arrayList.iterator();
        while (iterator2.hasNext()) {
            String name = (String) iterator2.next();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // The separator string goes only between names. Example: labels A, B, A give the list
            // [A, B] and the text A, then the separator, then B.
            if (stringBuilder.length() == 0) {
                stringBuilder.append(name);
                continue;
            }
            stringBuilder.append(activity.getString(R.string.common_permission_comma));
            stringBuilder.append(name);
        }
        // When no name remains, the unknown-permission string fills the slot, so the message never
        // shows an empty name.
        if (stringBuilder.length() == 0) {
            label = activity.getString(R.string.common_permission_unknown);
        } else {
            label = stringBuilder.toString();
        }
        return label;
    }
}

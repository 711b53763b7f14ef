/*
 * Stand-in for XXPermissions' IFragmentCallback (com.hjq.permissions; library not served by any
 * registry): what the hidden request fragment reports back.
 */
package com.hjq.permissions.fragment;

import android.content.Intent;

public interface IFragmentCallback {
    /** The framework's answer to a permission request. */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /** The result of a settings page the request started. */
    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

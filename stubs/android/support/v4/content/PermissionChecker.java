/*
 * REPLACEMENT for the part of the old Android support library that grantor 2.5 (the permission
 * helper) calls: the support library is not served from Maven Central, so each call is handed on
 * to its AndroidX successor.
 */
package android.support.v4.content;

import android.content.Context;

public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
    }
}

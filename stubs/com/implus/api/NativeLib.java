/*
 * STAND-IN for the loader of the board SDK's native library: it hands out the one in-memory
 * stand-in board (see ImplusApi).
 */
package com.implus.api;

import android.content.Context;

public class NativeLib {

    private static final ImplusApi sImplusApi = new ImplusApi();

    public static ImplusApi load(Context context, String libPath) {
        return sImplusApi;
    }
}

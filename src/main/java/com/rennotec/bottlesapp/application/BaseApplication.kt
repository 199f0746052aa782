/*
 * Application class that turns on MultiDex support before any other app code runs.
 */
package com.rennotec.bottlesapp.application

import android.content.Context

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

class BaseApplication : MultiDexApplication() {

    private val TAG = BaseApplication::class.java.simpleName

    override fun onCreate() {
        super.onCreate()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super in attachBaseContext so secondary dex files are loaded before onCreate.
        MultiDex.install(base)
    }
}

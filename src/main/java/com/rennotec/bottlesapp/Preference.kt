/*
 * A property delegate that stores one value under the key `name` in a private SharedPreferences
 * file. Every instance uses the same file, so each key is shared by all delegates that use it. The
 * type-specific getter or putter is chosen at runtime. Only Long, String, Int, Boolean and Float
 * are handled, and any other type throws IllegalArgumentException.
 */
package com.rennotec.bottlesapp

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

class Preference<T>(
        private val  context: Context,
        private val name: String,
        private val default: T
) {
    /**
     * Opened lazily, so the context is first used on the first read or write, not at construction.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("ZTOExpress", Context.MODE_PRIVATE)
    }

    operator fun getValue(t: Any?, property: KProperty<*>): T = findPreference(name, default)

    operator fun setValue(t: Any?, property: KProperty<*>, value: T) {
        putPreference(name, value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun findPreference(name: String, default: T): T {
        val res = with(prefs) {
            // The branch follows the default's type, so a default of -1 reads with getInt.
            when (default) {
                is Long    -> getLong(name, default)
                is String  -> getString(name, default)!!
                is Int     -> getInt(name, default)
                is Boolean -> getBoolean(name, default)
                is Float    -> getFloat(name, default)
                else -> throw IllegalArgumentException("This type can be saved into Preferences")
            }
        }

        // The cast is unchecked because T is erased; each branch returns the same type as the
        // default.
        return res as T
    }

    private fun putPreference(name: String,value: T) {
        with(prefs.edit()) {
            // The branch follows the new value's runtime type, and apply() commits the edit
            // without waiting for the disk write.
            when (value) {
                is Long     -> putLong(name,value)
                is String   -> putString(name,value)
                is Int      -> putInt(name,value)
                is Boolean  -> putBoolean(name,value)
                is Float    -> putFloat(name,value)
                else -> throw IllegalArgumentException("This type can't be saved into Preferences")
            }.apply()
        }
    }
}

/*
 * Gives an Activity typed properties for the views of the phone screen. Each getter calls
 * findViewById with its R id on every access, so nothing is cached and each read searches the
 * current view hierarchy again.
 */
package kotlinx.android.synthetic.main.activity_phone

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView

import com.rennotec.bottlesapp.R

/**
 * The views of activity_phone, as the Kotlin Android Extensions plugin generated them.
 */
val Activity.layout_back: LinearLayout get() = findViewById(R.id.layout_back)
/**
 * Each property extends any Activity, not just the phone screen. Calling one from another screen
 * still compiles and looks the id up in that screen's views.
 */
val Activity.layout_input: LinearLayout get() = findViewById(R.id.layout_input)
val Activity.tv_phone_number: TextView get() = findViewById(R.id.tv_phone_number)
val Activity.tv_confirm: TextView get() = findViewById(R.id.tv_confirm)
val Activity.tv_time: TextView get() = findViewById(R.id.tv_time)
val Activity.tv_date: TextView get() = findViewById(R.id.tv_date)
val Activity.tv_key_0: TextView get() = findViewById(R.id.tv_key_0)
val Activity.tv_key_1: TextView get() = findViewById(R.id.tv_key_1)
val Activity.tv_key_2: TextView get() = findViewById(R.id.tv_key_2)
val Activity.tv_key_3: TextView get() = findViewById(R.id.tv_key_3)
val Activity.tv_key_4: TextView get() = findViewById(R.id.tv_key_4)
val Activity.tv_key_5: TextView get() = findViewById(R.id.tv_key_5)
val Activity.tv_key_6: TextView get() = findViewById(R.id.tv_key_6)
val Activity.tv_key_7: TextView get() = findViewById(R.id.tv_key_7)
val Activity.tv_key_8: TextView get() = findViewById(R.id.tv_key_8)
val Activity.tv_key_9: TextView get() = findViewById(R.id.tv_key_9)
val Activity.tv_key_clear: TextView get() = findViewById(R.id.tv_key_clear)
val Activity.tv_key_delete: TextView get() = findViewById(R.id.tv_key_delete)

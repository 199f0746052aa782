/*
 * Converts dp to pixels by screen density, rounding positive values half up.
 */
package com.rennotec.bottlesapp.utils

import android.content.Context

object DensityUtils {

    fun dp2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}

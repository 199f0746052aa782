/*
 * Image view that acts as a button, shrinking to 90% while pressed and returning to full size when
 * released.
 */
package com.rennotec.bottlesapp.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * An image button that shrinks a little while it is pressed.
 */
class ScaleImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        // Clickable so it gets pressed states even without a click listener.
        isClickable = true
    }

    /**
     * Scales around the view's pivot, the centre unless it is changed.
     */
    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        val scale = if (pressed) 0.9f else 1f
        scaleX = scale
        scaleY = scale
    }
}

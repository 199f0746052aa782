/*
 * Provides a loading dialog that cannot be cancelled. It inflates its own layout when created,
 * sizes its window to that content, and ignores dismiss calls while hidden.
 */
package com.rennotec.bottlesapp.widget

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager

import com.rennotec.bottlesapp.R

/**
 * @Description :自定义加载框
 */

class CustomProgressDialog : ProgressDialog {
    /**
     * Also generates a one-argument constructor, which passes theme 0 to the superclass.
     */
    @JvmOverloads
    constructor(
        context: Context,
        theme: Int = 0
    ) : super(context, theme) {
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is set after super.onCreate, so this layout replaces the default progress
        // view built there.
        init(context)
    }

    private fun init(context: Context) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_loadding)
        val params = window!!.attributes
        // The window takes the size of its layout.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = params
    }

    override fun show() {
        super.show()
    }

    override fun cancel() {
        super.cancel()
    }

    override fun dismiss() {
        // Skips the superclass call when the dialog is not showing, so repeated dismiss calls do
        // nothing.
        if (isShowing) {
            super.dismiss()
        }
    }

}

/*
 * Collects Kotlin extensions used by the activities for view animation, text styling, number
 * formatting, dialogs, asset loading, keyboard handling and preferences. Most are stateless
 * wrappers around Android framework calls. The Context receivers mostly take the Context or
 * Activity they act on as an explicit argument rather than using the receiver. preference builds a
 * Preference delegate for properties such as SystemActivity's mBoardId.
 */
package com.rennotec.bottlesapp

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.text.InputType
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import com.rennotec.bottlesapp.widget.CustomProgressDialog
import java.io.IOException
import java.nio.charset.Charset
import java.text.DecimalFormat

val View.ctx: Context
    get() {
        return context
    }


/**
 * Strips the "/Date(" and ")/" wrappers, e.g. "/Date(1234)/" becomes "1234".
 */
fun View.dateFilter(date: String): String{
    return date.replace("/Date(", "").replace(")/", "")
}

var TextView.textColor: Int
    get(){
        return this.currentTextColor
    }
    set(v){
        this.setTextColor(v)
    }
fun View.slideExit() {
    // Acts only when the view is at rest, sliding it up by its own height; slideEnter undoes this
    // only while the offset is negative.
    if (this.translationY == 0f) this.animate().translationY(-this.height.toFloat())
}

fun View.slideEnter() {
    if (this.translationY < 0f) this.animate().translationY(0f)
}

fun TextView.copyText(context: Context) {
    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cm.text = this.text
}

fun Context.getProgressDialog(context: Context): CustomProgressDialog {
    return CustomProgressDialog(context, R.style.CustomProgressDialog)
}

fun android.widget.TextView.setTextMultipleColor(desc: String, colors: IntArray, startIndexs: IntArray, endIndexs : IntArray){
    val descSpannable = SpannableString(desc);
    // The three arrays are parallel: span i colours characters from startIndexs[i] up to
    // endIndexs[i] with colors[i]. A size mismatch throws before any span is set.
    if (colors.size != startIndexs.size || colors.size != endIndexs.size){
        throw Exception("colors size must = startIndexs size or endIndexs size ")
    }
    for (i in colors.indices){
        descSpannable.setSpan( ForegroundColorSpan(colors[i]), startIndexs[i], endIndexs[i], 0)
    }
    this.setText(descSpannable)
}

fun android.widget.EditText.disableEditText() {
    this.inputType = InputType.TYPE_NULL
    this.isFocusable = false
    this.isFocusableInTouchMode = false
}

val Int.length
    get() : Int {
        // log10 of 0 is negative infinity, so zero is special-cased as one digit.
        if (this == 0) {
            return 1
        } else {
            // Counts decimal digits: 345 gives log10 ≈ 2.54, truncated to 2, plus 1 = 3. abs makes
            // -45 count as 2.
            return Math.log10(Math.abs(this.toDouble())).toInt() + 1
        }
    }

fun Context.toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
   Toast.makeText(this, message, duration).show()
}

fun Context.formatMoney(price: Double): String {
    // Always keeps two decimals and groups thousands, e.g. 1234.5 becomes "1,234.50" with the
    // default locale's separators.
    val mDecimalFormat = DecimalFormat("#,##0.00")
    return mDecimalFormat.format(price)
}

fun Context.showAlert(title: String, msg: String) {
    val simpleAlert = AlertDialog.Builder(this).create()
    simpleAlert.setTitle(title)
    simpleAlert.setMessage(msg)
    // The single positive button only dismisses the dialog.
    simpleAlert.setButton(DialogInterface.BUTTON_POSITIVE, "知道了") { dialogInterface, i -> }
    simpleAlert.show()
}

fun Context.showAlert(title: String, msg: String,
                      positiveText: String, positiveClick: DialogInterface.OnClickListener,
                      negativeText: String, negativeClick: DialogInterface.OnClickListener) {
    val simpleAlert = AlertDialog.Builder(this, R.style.MyAlertDialog).create()
    simpleAlert.setTitle(title)
    simpleAlert.setMessage(msg)
    simpleAlert.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveClick)
    simpleAlert.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeClick)
    simpleAlert.show()
}

fun Context.showAlert(title: String, msg: String,
                      positiveClick: DialogInterface.OnClickListener,
                      negativeClick: DialogInterface.OnClickListener) {
    val simpleAlert = AlertDialog.Builder(this).create()
    simpleAlert.setTitle(title)
    simpleAlert.setMessage(msg)
    // Outside taps do not close this dialog, and the buttons carry fixed labels.
    simpleAlert.setCanceledOnTouchOutside(false)
    simpleAlert.setOnCancelListener {}
    simpleAlert.setButton(DialogInterface.BUTTON_POSITIVE, "确定", positiveClick)
    simpleAlert.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", negativeClick)
    simpleAlert.show()
}

fun Context.loadJSONFromAsset(context: Context, fileName: String): String? {
    var json: String? = null
    try {
        // Reads the asset in one read into a buffer sized by available(), decodes it as UTF-8 and
        // returns null on any IOException.
        val `is` = context.assets.open(fileName)
        val size = `is`.available()
        val buffer = ByteArray(size)
        `is`.read(buffer)
        `is`.close()
        json = String(buffer, Charset.forName("UTF-8"))
    } catch (ex: IOException) {
        ex.printStackTrace()
        return null
    }

    return json
}

fun Context.setupUI(activity: Activity, view: View) {
    // Every view except an EditText gets a touch listener that hides the keyboard. Returning false
    // lets the touch continue to the view's own handling.
    if (view !is EditText) {
        view.setOnTouchListener { v, event ->
            hideSoftKeyboard(activity)
            false
        }
    }

    // Recurses into every child, so a whole layout tree is covered by one call on its root.
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            val innerView = view.getChildAt(i)
            setupUI(activity, innerView)
        }
    }
}

fun Context.scrollToView(scrollView: NestedScrollView, childView: View) {
    val scrollBounds = Rect()
    scrollView.getHitRect(scrollBounds)
    // getLocalVisibleRect is true when any part of the child is visible, and then nothing scrolls.
    // Otherwise the scroll is posted to the top of the child, measured within its parent.
    if (childView.getLocalVisibleRect(scrollBounds)) {
        return
    } else {
        scrollView.post { scrollView.smoothScrollTo(0, childView.top) }
    }
}

fun Context.showProgressDialog(activity: Activity): android.app.ProgressDialog? {
    // Gives null instead of a dialog when the activity is finishing, so callers must handle null.
    if (!activity.isFinishing) {
        val dialog = android.app.ProgressDialog(activity)
        dialog.show()
        return dialog
    }
    return null
}

fun Context.hideSoftKeyboard(activity: Activity) {
    // Returns early when the activity is destroyed, when no view has focus or when the focused
    // view has no window token, since there is nothing to hide from.
    if (activity.isDestroyed) return
    // check if no view has focus:
    val view = activity.currentFocus ?: return
    if (view.windowToken == null) return
    val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
}

/**
 * Wraps Preference so it can be used as a property delegate with a default value.
 */
fun <T> Context.preference(context: Context, name: String, default: T) = Preference(context, name, default)

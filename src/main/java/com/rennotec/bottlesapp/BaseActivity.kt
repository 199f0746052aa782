package com.rennotec.bottlesapp

import android.os.CountDownTimer

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * Base of every screen: lifecycle-bound requests and the 60 s countdown of the header.
 */
open class BaseActivity : RxAppCompatActivity() {

    interface CountDownTimerListener {
        fun onTimerTick(millisUntilFinished: Long)

        fun onTimerFinish()
    }

    /**
     * Starts a 60 s countdown that ticks each second, and returns it so that it can be restarted.
     */
    fun startCountDownTimer(listener: CountDownTimerListener): CountDownTimer =
        object : CountDownTimer(60 * 1000L, 1000L) {
            // Ticks and the finish run on the looper of the thread that started the timer.
            override fun onTick(millisUntilFinished: Long) {
                listener.onTimerTick(millisUntilFinished)
            }

            // Called once when the 60 s run out, unless the returned timer is cancelled first.
            override fun onFinish() {
                listener.onTimerFinish()
            }
        }.start()
}

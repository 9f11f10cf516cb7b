/*
 * Runs one five-second countdown for a listener: start reports onStart with the given text and
 * starts counting, finishing clears the running flag and reports onFinish, and stop reports onStop
 * and cancels.
 */
package com.sdk.address.address.confirm.departure

import android.os.CountDownTimer

/**
 * 定时器类
 */
class DepartureCountDownTimer {

    var mCountDownTimerListener: CountDownTimerListener? = null

    private var mCountDownTimer: CountDownTimer? = object : CountDownTimer(TIME_TOTAL, TIME_INTERVAL) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            isCountDownTimerStart = false
            mCountDownTimerListener?.onFinish()
        }
    }
    private var isCountDownTimerStart = false

    companion object {

        const val TIME_TOTAL: Long = 5 * 1000
        const val TIME_INTERVAL: Long = 1000
    }

    /**
     * 开始定时器,5秒倒计时
     */
    fun start(resetButtonText: String) {
        // A start while already counting is ignored, so onStart fires once per run and the
        // countdown is not restarted midway.
        if (!isCountDownTimerStart) {
            isCountDownTimerStart = true
            mCountDownTimerListener?.onStart(resetButtonText)
            // 开始计时
            mCountDownTimer?.start()
        }

    }

    /**
     * 停止定时器
     */
    fun stop() {
        mCountDownTimerListener?.onStop()
        // 停止计时
        mCountDownTimer?.cancel()
        isCountDownTimerStart = false
    }

}

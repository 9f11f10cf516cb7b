/*
 * Ends the app's own process after an activity is destroyed, under set conditions. register
 * records a start time and attaches this object to the application's activity lifecycle. On each
 * destroy, the code first runs a state check, then confirms the start time is set. It then gets a
 * minimum stay from a remote switch and compares the time elapsed since register with that
 * minimum. Only when all of these pass and no top activity remains does it kill the process. The
 * other callbacks only log or do nothing.
 */
package com.peltelin.driver.app.compat

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import com.didi.sdk.business.api.AppStateService
import com.didi.sdk.business.api.ad
import com.didi.sdk.business.api.hundredeightevpqw
import com.didi.sdk.business.view.BaseRawActivity
import com.didichuxing.apollo.sdk.hundredeightjgeehgzh
import kotlin.jvm.JvmStatic

/**
 * 页面销毁后若已没有栈顶页面，且满足开关配置的系统版本与最短停留时间，则主动结束进程。
 */
internal object Android14ExitAppUtil : Application.ActivityLifecycleCallbacks {

    // API 34 对应 Android 14
    private const val MIN_API_LEVEL_FOR_KILL_BACKGROUND_PROCESS: Int = 34

    /**
     * This stays zero until register runs. onActivityDestroyed treats zero or less as unset and
     * skips the kill path.
     */
    private var entryAppTimePoint = 0L

    @JvmStatic
    fun register(app: Application) {
        // elapsedRealtime is monotonic and keeps counting through sleep, so wall-clock changes
        // cannot skew the stay measured later.
        entryAppTimePoint = SystemClock.elapsedRealtime()

        // Unregistering first stops a repeat call from adding this object twice. A repeat call
        // does restart the timer.
        app.unregisterActivityLifecycleCallbacks(this)
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) {
        hundredeightevpqw.hundredeightslvmrghc().hundredeighthtzcyi("onActivityStarted ${activity.javaClass.simpleName}")
    }

    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) {
        hundredeightevpqw.hundredeightslvmrghc().hundredeighthtzcyi("onActivityStopped ${activity.javaClass.simpleName}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        hundredeightevpqw.hundredeightslvmrghc().hundredeighthtzcyi("onActivityDestroyed ${activity.javaClass.simpleName}")

        // A true result ends handling before any timing or switch checks run.
        if (AppStateService.getInstance().hundredeightktabgcbjn()) {
            return
        }

        if (entryAppTimePoint <= 0L) {
            hundredeightevpqw.hundredeightslvmrghc()
                .hundredeighthtzcyi("ProcessKillDetectTask", "cancel for illegal entryAppTimePoint (${entryAppTimePoint})")
            return
        }

        // A negative value means the switch, its config or the system version rules the kill out.
        // A configured min_time of zero also cancels.
        val killProcessMinTime = getKillProcessMinTime()
        if (killProcessMinTime <= 0L) {
            hundredeightevpqw.hundredeightslvmrghc()
                .hundredeighthtzcyi("ProcessKillDetectTask", "cancel for illegal killProcessMinTime (${killProcessMinTime})")
            return
        }

        // For example, registered at 10,000 ms and destroyed at 12,500 ms gives 2,500. That
        // exceeds the default 2,000, so handling goes on. Exactly 2,000 still cancels, because the
        // test is <=.
        val curEntryAppTime = SystemClock.elapsedRealtime() - entryAppTimePoint
        if (curEntryAppTime <= killProcessMinTime) {
            hundredeightevpqw.hundredeightslvmrghc()
                .hundredeighthtzcyi("ProcessKillDetectTask", "cancel for limit of minTime (killProcessMinTime = $killProcessMinTime, curEntryAppTime = $curEntryAppTime)")
            return
        }

        // Only a null result here ends the process. A non-null activity leaves it running.
        val topActivity = BaseRawActivity.hundredeightktjslwpru()
        if (topActivity == null) {
            hundredeightevpqw.hundredeightslvmrghc().hundredeighthtzcyi("ProcessKillDetectTask", "run ~ topActivity is null")
            Process.killProcess(Process.myPid())
            // The runtime exit follows, so the process also ends this way if execution continues
            // past the kill.
            System.exit(0)
        }
    }

    /**
     * Returns -1 in three cases: the switch is off, it has no experiment config, or SDK_INT is
     * below the configured api_level (default 34). Otherwise it returns the min_time parameter.
     */
    private fun getKillProcessMinTime(): Long {
        val toggle = ad.hundredeightslvmrghc().hundredeightslvmrghc(
            "kfdriver_auto_kill_process"
        )
        if (!toggle.hundredeightfyofl()) {
            hundredeightevpqw.hundredeightslvmrghc().hundredeighthtzcyi("ProcessKillDetectTask", "toggle disallow")
            return -1L
        }

        val experiment: hundredeightjgeehgzh? = toggle.hundredeightktabgcbjn()
        if (experiment == null) {
            hundredeightevpqw.hundredeightslvmrghc().hundredeighthtzcyi("ProcessKillDetectTask", "experiment is null")
            return -1L
        }

        val targetLevel = experiment.hundredeightslvmrghc("api_level", MIN_API_LEVEL_FOR_KILL_BACKGROUND_PROCESS)
        if (Build.VERSION.SDK_INT < targetLevel) {
            hundredeightevpqw.hundredeightslvmrghc().hundredeighthtzcyi("ProcessKillDetectTask", "sys api-level(${targetLevel}) version")
            return -1L
        }

        // The fallback is 2,000 ms. It is compared with elapsed milliseconds in
        // onActivityDestroyed.
        return experiment.hundredeightslvmrghc("min_time", 1000 * 2).toLong()
    }
}

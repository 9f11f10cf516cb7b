/*
 * Keeps one global state for all listeners: a map from each created activity's identity hash to
 * its class name, and a count of started activities whose zero means background. Creation and
 * destruction always notify, while start and stop notify only on the count's 0 to 1 and 1 to 0
 * edges.
 */
package com.lorretro.libdynamic.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.SparseArray
import java.util.concurrent.CopyOnWriteArrayList

/** Told the open activities (by identity, with their class names) and whether the app is in the background. */
interface ActivityChangedListener {
    fun onActivityChanged(stack: SparseArray<String>, background: Boolean)
}

/**
 * Keeps the stack of open activities and the foreground state of the application it is registered
 * with, and tells each change to its listeners.
 */
object CasperActivityTracker : Application.ActivityLifecycleCallbacks {
    private val stack = SparseArray<String>()
    private val listeners = CopyOnWriteArrayList<ActivityChangedListener>()
    private var started = 0
    private var application: Application? = null

    fun register(app: Application) {
        // A different application clears the stack and count; the same one keeps them.
        if (app !== application) {
            application = app
            stack.clear()
            started = 0
        }
        // Unregistering first keeps the callbacks from being added twice when register is called
        // again.
        app.unregisterActivityLifecycleCallbacks(this)
        app.registerActivityLifecycleCallbacks(this)
    }

    fun register(app: Application, listener: ActivityChangedListener) {
        listeners.addIfAbsent(listener)
        register(app)
    }

    fun unregister(app: Application) {
        app.unregisterActivityLifecycleCallbacks(this)
    }

    /**
     * Each listener gets its own copy of the stack, so changes after the call don't reach it.
     */
    private fun changed() = listeners.forEach { it.onActivityChanged(stack.clone(), started == 0) }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        stack.put(System.identityHashCode(activity), activity.javaClass.name)
        changed()
    }

    override fun onActivityStarted(activity: Activity) {
        // E.g. a second activity starting while one is started takes the count from 1 to 2 and
        // notifies nobody.
        if (++started == 1) changed()
    }

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) changed()
    }

    override fun onActivityDestroyed(activity: Activity) {
        stack.remove(System.identityHashCode(activity))
        changed()
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}

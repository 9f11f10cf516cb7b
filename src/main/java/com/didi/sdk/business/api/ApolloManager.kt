/*
 * A singleton over the Apollo SDK. init starts the SDK, installs a request handler that adds the
 * provider's params to each fetch, and refreshes at once. refresh asks the SDK which toggle names
 * changed and calls each registration with a matching name, passing the current toggle. Listeners
 * join through the getToggle overloads that take one.
 */
package com.didi.sdk.business.api

import com.didi.sdk.foundation.apollo.hundredeightfyofl.GlobalParamsRequestHandler
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IToggle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's remote toggles, over the toggle SDK: set up with its namespace and request params,
 * fetched again on [refresh], and told to the listeners of each toggle that changed. The other
 * toggle service names of the app are this service too.
 */
class ApolloManager private constructor() {

    private class Registration(
        val name: String,
        val defaultAllow: Boolean,
        val listener: ToggleServiceProvider.OnToggleChangedListener
    )

    /**
     * Copy-on-write, so getToggle can register while refresh iterates. Nothing is removed and
     * duplicates are kept, so a listener added twice is called twice per change.
     */
    private val registrations = CopyOnWriteArrayList<Registration>()

    fun init(config: ApolloConfig) {
        Apollo.init(config.context, config.baseUrl, config.namespace)
        // The handler takes no null values: params the provider has no value for are left out.
        Apollo.addRequestHandler(GlobalParamsRequestHandler {
            // For example, {city=1, uid=null} sends only city=1.
            buildMap { config.paramsProvider().forEach { (key, value) -> if (value != null) put(key, value) } }
        })
        refresh()
    }

    fun refresh() {
        val changed = Apollo.refresh()
        for (registration in registrations) {
            if (registration.name in changed) {
                // Each listener gets the toggle under its own default, so two registrations of one
                // name can see different defaults.
                registration.listener.onToggleChanged(Apollo.getToggle(registration.name, registration.defaultAllow))
            }
        }
    }

    fun getToggle(name: String): ToggleServiceProvider.Toggle = ToggleServiceProvider.Toggle(Apollo.getToggle(name))

    fun get(name: String): ToggleServiceProvider.Toggle = getToggle(name)

    /**
     * Registers with a default of false.
     */
    fun getToggle(name: String, listener: ToggleServiceProvider.OnToggleChangedListener): IToggle =
        getToggle(name, false, listener)

    /** Returns the toggle now; the listener hears of each later change. */
    fun getToggle(name: String, defaultAllow: Boolean, listener: ToggleServiceProvider.OnToggleChangedListener): IToggle {
        registrations.add(Registration(name, defaultAllow, listener))
        return Apollo.getToggle(name, defaultAllow)
    }

    companion object {
        private val INSTANCE = ApolloManager()

        @JvmStatic
        fun getInstance(): ApolloManager = INSTANCE

        @JvmStatic
        fun get(): ApolloManager = INSTANCE
    }
}

/**
 * All five names resolve to this one class, so getInstance through any of them returns the same
 * instance.
 */
typealias ToggleService = ApolloManager
typealias ToggleServices = ApolloManager
typealias ToggleProvider = ApolloManager
typealias ToggleManager = ApolloManager
typealias ApolloServiceProvider = ApolloManager

/*
 * An immutable setup whose private constructor leaves Builder.build as the only way to create one.
 */
package com.didi.sdk.business.api

import android.app.Application

/** The toggle service's setup; [paramsProvider] is asked on every fetch. */
class ApolloConfig private constructor(
    val context: Application,
    val baseUrl: String,
    val namespace: String,
    val paramsProvider: () -> Map<String, Any?>
) {
    class Builder {
        /**
         * lateinit, so build throws UninitializedPropertyAccessException if context was never set.
         */
        private lateinit var context: Application
        /**
         * baseUrl and namespace default to empty strings, and the provider defaults to an empty
         * map.
         */
        private var baseUrl = ""
        private var namespace = ""
        private var paramsProvider: () -> Map<String, Any?> = { emptyMap() }

        fun context(context: Application) = apply { this.context = context }
        fun baseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }
        fun namespace(namespace: String) = apply { this.namespace = namespace }
        fun paramsProvider(paramsProvider: () -> Map<String, Any?>) = apply { this.paramsProvider = paramsProvider }
        fun build() = ApolloConfig(context, baseUrl, namespace, paramsProvider)
    }
}

/*
 * Exposes a map from class keys to Scene instances for lookup.
 */
package com.didi.sdk.app.scene

interface ISceneRegistry {
    fun getSceneMap(): Map<Class<*>, Scene>
}

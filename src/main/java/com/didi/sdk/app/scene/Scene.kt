package com.didi.sdk.app.scene

/**
 * A scene of the app, registered by class in an ISceneRegistry.
 */
interface Scene

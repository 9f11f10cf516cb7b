package androidx.navigation

/**
 * Marks builder functions for [NavDestination] instances.
 */
@DslMarker
public annotation class NavDestinationDsl

package com.peltelin.driver.home.banner.internal

/**
 * The tag of the popup page in its container.
 */
internal const val TAG_FRAGMENT = "PopupFragment"

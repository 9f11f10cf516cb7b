/*
 * Bundle key under which a popup page's Data argument is stored.
 */
package com.peltelin.driver.home.banner.internal.fragment

internal const val KEY_DATA = "key_data"

package com.didi.sdk.foundation.hybrid.view

import androidx.fragment.app.Fragment

/**
 * The base of the app's hybrid pages, such as the home popups.
 */
open class HybridFragment : Fragment()

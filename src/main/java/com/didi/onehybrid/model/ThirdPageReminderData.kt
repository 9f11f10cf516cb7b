package com.didi.onehybrid.model

/**
 * The "you are leaving for a third-party page" reminder; off unless the app turns it on.
 */
data class ThirdPageReminderData(
    val enabled: Boolean = false,
    val title: String = "",
    val message: String = "",
    val confirmText: String = "",
    val cancelText: String = ""
)

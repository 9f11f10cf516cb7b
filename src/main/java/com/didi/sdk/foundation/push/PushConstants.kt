/*
 * Holds string constants only: action names for the push link going online or offline, and keys
 * for two toggles.
 */
package com.didi.sdk.foundation.push

class PushConstants {

    companion object {
        const val ACTION_PUSH_CONNECTED = "action_link_state_online"
        const val ACTION_LINK_STATE_OFFLINE = "action_link_state_offline"
    }

    /**
     * Groups the toggle key strings under one name; it has no state or behavior.
     */
    class ApolloToggles {
        companion object {
            const val DRIVER_DIPUSH_CONNECT_MONITOR = "kfdriver_dipush_connect_monitor"
            const val KFDRIVER_PUSH_CONN_TIMEOUT = "kfdriver_sdk_push_conn_timeout"
        }
    }
}

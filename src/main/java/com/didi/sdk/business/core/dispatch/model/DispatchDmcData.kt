/*
 * The dispatch push body as nested Gson-readable classes. Every field is nullable, so keys missing
 * from the JSON stay null.
 */
package com.didi.sdk.business.core.dispatch.model

import com.didi.sdk.business.api.DialogServiceProvider

/** The body of a dispatch (派单) DMC push, read by Gson. */
class DispatchDmcData {

    class Data {
        /** JSON of an [ExceptionInfo]. */
        var hookInfo: String? = null
        var popInfo: PopInfo? = null
    }

    class ExceptionInfo {
        var dialogInfo: DialogServiceProvider.DialogInfo? = null
    }

    /** The envelope pop page. */
    class PopInfo {
        var url: String? = null
    }
}

/*
 * A hook supplying a loading dialog; create may return null.
 */
package com.didi.sdk.business.api.host

import android.app.Dialog

interface ILoadingDialogFactory {
    fun create(): Dialog?
}

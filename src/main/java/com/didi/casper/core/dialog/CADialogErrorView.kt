/*
 * Shows a dialog overlay inflated from one layout that switches between an error state and a
 * loading state, and passes clicks on its close view to a listener the caller supplies.
 */
package com.didi.casper.core.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.didi.casper.core.R

internal class CADialogErrorView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // Inflate before the child views below are looked up
    init {
        inflate(context, R.layout.ca_layout_dialog_retry_half, this)
    }

    /**
     * These lookups work only because Kotlin runs initializers and init blocks in declaration
     * order, after the inflate call above.
     */
    private val errorView: View = findViewById(R.id.error_view)
    private val loadingView: View = findViewById(R.id.loading_view)
    private val closeDialogView: View = findViewById(R.id.close_dialog_view)

    fun showErrView() {
        errorView.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the hidden view's space, so switching states does not
        // shift the layout.
        loadingView.visibility = View.INVISIBLE
    }

    fun showLoading() {
        errorView.visibility = View.INVISIBLE
        loadingView.visibility = View.VISIBLE
    }

    fun setCloseDialogViewClickListener(listener: View.OnClickListener) {
        // Replaces any listener set earlier.
        closeDialogView.setOnClickListener(listener)
    }
}

/*
 * Lets an implementer supply its own dialog container view; by default none is supplied.
 */
package com.didi.casper.core.dialog

import androidx.constraintlayout.widget.ConstraintLayout

interface CACasperDialogContainerViewDelegate {
    /**
     * 构造 dialog 容器视图， 注意！返回的视图最外层容器必须是 ConstraintLayout
     */
    fun createDialogContainer(): ConstraintLayout? {
        return null
    }
}

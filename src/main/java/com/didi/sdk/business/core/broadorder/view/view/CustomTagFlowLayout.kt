/*
 * Sets up a TagFlowLayout whose fixed adapter draws each tag as a TagView and binds the tag's data
 * to it. The layout also answers keyboard cluster searches with itself.
 */
package com.didi.sdk.business.core.broadorder.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.tools.widgets.tag.ITag
import com.didi.sdk.tools.widgets.tag.TagFlowLayout

class CustomTagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TagFlowLayout(context, attrs, defStyleAttr) {

    init {
        adapter = object : TagFlowLayout.ITagFlowAdapter {
            override fun onCreateView(parent: ViewGroup): View {
                return TagView(parent.context)
            }

            // The cast returns null for any view that is not a TagView, so such a view is left
            // unbound rather than throwing.
            override fun onBind(itemView: View, model: ITag) {
                ((itemView as? TagView)?.update(model))
            }
        }
    }

    /**
     * Returns this layout whatever the current cluster or direction.
     */
    override fun keyboardNavigationClusterSearch(currentCluster: View?, direction: Int): View = this
}

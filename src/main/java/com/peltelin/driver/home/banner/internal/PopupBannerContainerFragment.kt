/*
 * Runs the popup banner as a queue inside a dialog. show() puts a copy of the pages into the
 * arguments, onCreate loads them into pages, and onViewCreated shows the first one. Each
 * showNext() takes the head of the queue, wraps it in an ImageFragment with this container as its
 * listener, and swaps it into the dialog's frame. A page's onClose pulls the next page, while
 * closeAll or an empty queue dismisses the dialog.
 */
package com.peltelin.driver.home.banner.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.internal.fragment.ImageFragment
import com.peltelin.driver.home.banner.model.PopupBannerItem

/**
 * The popup container over the home page: shows the popup pages one after the other, each until
 * it is closed, and goes away after the last or when a page closes them all.
 */
internal class PopupBannerContainerFragment : DialogFragment(), ChildBannerEventListener {

    /**
     * Pages still to show; each showNext removes the head.
     */
    private val pages = ArrayList<PopupBannerItem.Data>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.KfDialog)
        // The list is read from the arguments, so a recreated container fills it again from the
        // first page.
        @Suppress("UNCHECKED_CAST")
        (arguments?.getSerializable(KEY_PAGES) as? List<PopupBannerItem.Data>)?.let { pages.addAll(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FrameLayout(inflater.context)
        // showNext replaces into this id, so the two must match.
        view.id = R.id.hh_main_popup_container
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showNext()
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart; here it spans the screen width and fits the
        // page's height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun showNext() {
        if (pages.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // With three pages, the third onClose finds the list empty, and that call dismisses the
        // dialog.
        val page = ImageFragment.newInstance(pages.removeAt(0))
        page.registerEventListener(this)
        childFragmentManager.beginTransaction().replace(R.id.hh_main_popup_container, page, TAG_FRAGMENT).commitAllowingStateLoss()
    }

    override fun onClose(data: PopupBannerItem.Data) = showNext()

    override fun closeAll() = dismissAllowingStateLoss()

    companion object {
        private const val TAG = "PopupBannerContainer"
        private const val KEY_PAGES = "key_pages"

        /** Shows the popup pages, unless there are none or the container is showing already. */
        fun show(fragmentManager: FragmentManager, popup: PopupBannerItem?) {
            val pages = popup?.data.orEmpty()
            // DialogFragment.show() commits a transaction, which throws once state is saved. The
            // tag check keeps a second container from stacking on one already showing.
            if (pages.isEmpty() || fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(TAG) != null) return
            val container = PopupBannerContainerFragment()
            container.arguments = Bundle().apply { putSerializable(KEY_PAGES, ArrayList(pages)) }
            container.show(fragmentManager, TAG)
        }
    }
}

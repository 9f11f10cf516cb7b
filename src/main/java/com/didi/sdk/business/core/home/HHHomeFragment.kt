/*
 * The HH home screen, a RecyclerView over HHHomeListAdapter. It requests HomeRepository each time
 * its view is created and on each refresh, with itself as the callback. It posts sticky loading
 * states on the default EventBus around the request. A finished request fills the adapter and
 * shows the popup banners in a child fragment manager, unless the view is already gone.
 */
package com.didi.sdk.business.core.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.peltelin.driver.home.HomeRepository
import com.peltelin.driver.home.banner.internal.PopupBannerContainerFragment
import com.peltelin.driver.home.component.mainview.widgets.header.HomeLocationRefreshButton.LoadingStatus
import org.greenrobot.eventbus.EventBus

/**
 * The HH home page: the home list, loaded from the backend when the page opens and again on each
 * refresh, and the popup banners that the home data bring.
 */
class HHHomeFragment : Fragment(), HomeRepository.Callback {

    private val adapter = HHHomeListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs each time the view is created, including when the fragment comes back from the back
        // stack.
        refresh()
    }

    /** Loads the home data again; the header's location button turns until they arrive. */
    fun refresh() {
        // Posted sticky, so a header that subscribes later still gets the latest loading state.
        EventBus.getDefault().postSticky(LoadingStatus(true))
        HomeRepository.request(this)
    }

    override fun onRequestFinish(homePageInfo: HomePageInfo) {
        // Loading is turned off before the view check, so the button stops turning even when the
        // answer comes after the view is gone.
        EventBus.getDefault().postSticky(LoadingStatus(false))
        // Drops an answer that comes after the view was destroyed, since no list or child
        // fragments remain to show it.
        if (view == null) return
        adapter.setData(homePageInfo)
        PopupBannerContainerFragment.show(childFragmentManager, homePageInfo.popup)
    }
}

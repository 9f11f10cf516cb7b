/*
 * Checks two serving utilities under Robolectric. The first is ReqRetryManager, whose retry budget
 * is read from a toggle in the toggle store and its params. The second is MaxHeightScrollView,
 * whose measured height is capped by a max height set from an XML attribute or at runtime.
 */
package com.peltelin.driver.order_serving.serving

import android.view.View
import android.view.View.MeasureSpec
import android.widget.ScrollView
import com.didi.sdk.business.api.ApolloManager
import com.peltelin.driver.R
import com.peltelin.driver.app.third.apollo.ApolloInitHelperTest.storeToggles
import com.peltelin.driver.order_serving.serving.util.ReqRetryManager
import com.peltelin.driver.order_serving.serving.view.MaxHeightScrollView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServingUtilTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Counts retries until needRetry turns false. The cap of 10 makes a retry that never ends show
     * up as 10 instead of hanging the test.
     */
    private fun retries(manager: ReqRetryManager): Int {
        var count = 0
        while (manager.needRetry() && count < 10) {
            manager.retry()
            count++
        }
        return count
    }

    @Test
    fun theRetryCountFollowsTheToggleAndItsExperiment() {
        storeToggles("""{"retry_a": {"allow": true, "params": {"times": 2}}, "retry_b": {"allow": true}}""")
        ApolloManager.getInstance().refresh()
        val withCount = ReqRetryManager("retry_a", "times")
        assertEquals(2, retries(withCount))
        // retry_a gives its times param of 2, retry_b is allowed without params and gives 5, and
        // the absent retry_off gives none.
        assertEquals(5, retries(ReqRetryManager("retry_b", "times")))
        assertEquals(0, retries(ReqRetryManager("retry_off", "times")))

        withCount.retryFinish()
        storeToggles("""{"retry_a": {"allow": false, "params": {"times": 2}}}""")
        ApolloManager.getInstance().refresh()
        // After retryFinish and with retry_a switched off, the same manager allows no further
        // retries.
        assertEquals(0, retries(withCount))
    }

    private fun measuredHeight(view: ScrollView, contentHeight: Int): Int {
        view.removeAllViews()
        view.addView(View(app).apply { minimumHeight = contentHeight })
        // Measures with an exact width of 500 and at most 1000 in height, so only the view's own
        // cap can keep it below content up to 1000.
        view.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST))
        return view.measuredHeight
    }

    @Test
    fun theScrollViewIsNeverTallerThanItsMaxHeight() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.maxHeight, "100px").build()
        val view = MaxHeightScrollView(app, attrs)
        assertEquals(50, measuredHeight(view, 50))
        assertEquals(100, measuredHeight(view, 300))
        view.setMaxHeight(200)
        assertEquals(200, measuredHeight(view, 300))
        // With max height 100px, content of 50 stays 50 and content of 300 is cut to 100.
        // setMaxHeight(200) raises the cap to 200. A view built without the attribute keeps all
        // 300.
        assertEquals(300, measuredHeight(MaxHeightScrollView(app), 300))
    }
}

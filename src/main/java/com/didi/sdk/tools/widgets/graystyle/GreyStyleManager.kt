/*
 * Holds a process-wide grey-style switch: init hands the page whitelist to a lazily built
 * strategy, applies the style to the whole app at once if storage already holds the flag, then
 * requests a fresh flag and writes the answer back to storage. hookActivity reads the stored flag
 * on each call, so a new answer only changes activities hooked later; init never reapplies the
 * app-wide style.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Activity
import android.app.Application
import com.didi.sdk.tools.widgets.graystyle.storage.GreyStyleFlagStorage
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didi.sdk.tools.widgets.graystyle.GreyStyleStrategy
import com.didi.sdk.tools.widgets.graystyle.strategy.normal.NormalGreyStyleStrategy

object GreyStyleManager {

    private val styleStrategyDelegate: Lazy<GreyStyleStrategy> = lazy {
        getGreyStyleStrategy()
    }

    private fun getGreyStyleStrategy(): NormalGreyStyleStrategy {
        return NormalGreyStyleStrategy()
    }

    private val mStyleStrategy: GreyStyleStrategy
        get() = styleStrategyDelegate.value

    private var mBizStorage: GreyStyleFlagStorage? = null

    @JvmStatic
    fun init(
        app: Application,
        bizRequest: GreyStyleFlagRequest,
        bizStorage: GreyStyleFlagStorage,
        whitePage: List<String>
    ) {
        // An empty whitelist ends init before storage is kept, so mBizStorage stays null and
        // hookActivity never hooks.
        if (whitePage.isEmpty()) return
        mStyleStrategy.setWhitePage(whitePage)
        mBizStorage = bizStorage
        if (bizStorage.isNeedApplyGreyStyle()) {
            mStyleStrategy.apply(app)
        }
        //业务去查询灰色的标记位
        bizRequest.request(object : GreyStyleFlagRequest.Callback {
            override fun onNeedApplyGreyStyle() {
                bizStorage.setNeedApplyGreyStyle(true)
            }

            override fun onNoNeedApplyGreyStyle() {
                bizStorage.setNeedApplyGreyStyle(false)
            }

        })
    }


    @JvmStatic
    fun hookActivity(activity: Activity) {
        if (mBizStorage?.isNeedApplyGreyStyle() == true) {
            mStyleStrategy.hookActivity(activity)
        }
    }

}

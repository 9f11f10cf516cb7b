/*
 * Drives a state-detection screen through three LiveData streams: an overall phase (loading,
 * success, error, timeout), the parsed detection result, and a pair of order and hot-map lists.
 * startDetect sends the detection request and arms a 20-second timeout. The actual result arrives
 * separately through handlePush, which parses the pushed JSON and cancels that timeout. The shared
 * timeout runnable is cancelled by a failed request, a parsed push or onCleared. Success is
 * published only once detection data exists, so the push should be handled before or alongside the
 * list fetch.
 */
package com.didi.sdk.business.core.statedetection.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.core.statedetection.data.CommonDataBean
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.data.StateDetectPushBean
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.business.core.statedetection.data.StatusResult
import com.didi.sdk.business.core.statedetection.net.StateDetectNet
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ThreadUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class StateDetectViewModel : ViewModel() {

    companion object {
        /**
         * 20 * 1000L = 20000 ms, i.e. 20 seconds.
         */
        private const val TIME_OUT = 20 * 1000L
        private const val TAG = "StateDetectViewModel"
    }

    private val _stateDetectCommonData = MutableLiveData<CommonDataBean>()
    val stateDetectCommonData: LiveData<CommonDataBean> = _stateDetectCommonData

    private val _stateDetectData = MutableLiveData<StateDetectBean>()
    val stateDetectData: LiveData<StateDetectBean> = _stateDetectData

    private val _stateDetectStatus = MutableLiveData<StatusResult>()
    val stateDetectStatus: LiveData<StatusResult> = _stateDetectStatus

    // Reports a timeout when no detection push arrives in time
    private val mTimeoutRunnable = Runnable {
        BusinessLogger.getInstance().info(TAG, "mTimeoutRunnable")
        // Timeout goes into the same stream as Loading, Error and Success, so observers see
        // whichever phase was set last.
        _stateDetectCommonData.value = CommonDataBean.Timeout
    }

    fun startDetect() {
        BusinessLogger.getInstance().info(TAG, "startDetect")
        // The timer starts before the request is sent. A successful network reply does not cancel
        // it; a failed request or a parsed push in handlePush does.
        ThreadUtils.postDelayed(mTimeoutRunnable, TIME_OUT)
        StateDetectNet().requestStateDetect(object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(requestId: String, response: BaseNetResponse?) {
                // A null reply or a nonzero errno counts as failure; errno 0 leaves the timer
                // running while the push is awaited.
                if (response == null || response.errno != 0) {
                    ThreadUtils.removeCallbacks(mTimeoutRunnable)
                    _stateDetectCommonData.value = CommonDataBean.Error
                }
            }

            override fun onReceiveError(requestId: String, response: BaseNetResponse?) {
                ThreadUtils.removeCallbacks(mTimeoutRunnable)
                _stateDetectCommonData.value = CommonDataBean.Error
            }
        })
    }

    fun startLoading() {
        _stateDetectCommonData.value = CommonDataBean.Loading
    }

    fun successStatus() {
        _stateDetectCommonData.value = CommonDataBean.Success
    }

    fun handlePush(msg: String) {
        try {
            BusinessLogger.getInstance().info(TAG, "handlePush msg: $msg")
            // The push is parsed twice: once into the push bean, then its strongInfo and weakInfo
            // fields are parsed again as JSON lists.
            val statePushBean =
                Gson().fromJson(msg, StateDetectPushBean::class.java)

            // A TypeToken is needed because a plain List class would lose its element type, and
            // Gson would build generic maps instead of StrongInfo objects.
            val strongInfoType = object : TypeToken<List<StateDetectBean.StrongInfo>>() {}.type
            val strongInfo =
                Gson().fromJson<List<StateDetectBean.StrongInfo>>(statePushBean.strongInfo, strongInfoType)

            val weakInfoType = object : TypeToken<List<StateDetectBean.WeakInfo>>() {}.type
            val weakInfo =
                Gson().fromJson<List<StateDetectBean.WeakInfo>>(statePushBean.weakInfo, weakInfoType)

            // copy takes these arguments by position, so their order must match StateDetectBean's
            // constructor; swapping two same-typed fields there would misassign values without a
            // compile error.
            _stateDetectData.value = StateDetectBean().copy(
                statePushBean.status,
                statePushBean.title,
                statePushBean.level,
                strongInfo,
                statePushBean.subTitle,
                statePushBean.content,
                weakInfo,
                statePushBean.timestamp
            )
            BusinessLogger.getInstance()
                .info(TAG, "handlePush _stateDetectData.value:${_stateDetectData.value}")

            // The value was just assigned a non-null bean, so whenever parsing reaches this point
            // the timer is cancelled.
            if (_stateDetectData.value != null) {
                ThreadUtils.removeCallbacks(mTimeoutRunnable)
                BusinessLogger.getInstance().info(TAG, "handlePush removeTimeoutRunnable")
            }
        } catch (e: Exception) {
            BusinessLogger.getInstance().info(TAG, "parse error")
            e.printStackTrace()
        }
    }

    fun requestCyborgOrderAndHotMapRecommend(needRequest:Boolean){
        BusinessLogger.getInstance().info(TAG, "requestCyborgOrderAndHotMapRecommend needRequest:$needRequest")
        if (needRequest) {
            viewModelScope.launch {
                // supervisorScope keeps one failed fetch from cancelling its sibling, and each
                // await has its own try, so a failure just leaves that result null.
                supervisorScope {
                    val cyborgOrderAsync = async {
                        StateDetectNet().requestCyborgOrder()
                    }
                    val hotMapRecommendAsync = async {
                        StateDetectNet().requestHotMapRecommend()
                    }

                    var orderList: StateDetectSelectorOrderListResponse? = null
                    try {
                        orderList = cyborgOrderAsync.await()
                    } catch (e: Exception) {
                        BusinessLogger.getInstance()
                            .error(TAG, "cyBorgOrder:$e")
                    }

                    var hotMapRecommend: StateDetectHotMapRecommendResponse? = null
                    try {
                        hotMapRecommend = hotMapRecommendAsync.await()
                    } catch (e: Exception) {
                        BusinessLogger.getInstance()
                            .error(TAG, "hotMapRecommend:$e")
                    }
                    // Published even when both fetches failed, in which case both lists are null.
                    _stateDetectStatus.value = StatusResult().copy(
                        orderList?.orderList,
                        hotMapRecommend?.hotMapRecommend
                    )
                    BusinessLogger.getInstance()
                        .info(TAG, "handlePush _stateDetectCommonData.value:${_stateDetectStatus.value}")
                    // If the push has not been handled yet, the lists are published but the phase
                    // stays unchanged; handlePush does not set Success itself.
                    if (_stateDetectData.value != null) {
                        _stateDetectCommonData.value = CommonDataBean.Success
                    }
                }
            }
        } else {
            // With needRequest false no network call is made; the phase only moves to Success if
            // detection data is already present.
            if (_stateDetectData.value != null) {
                _stateDetectCommonData.value = CommonDataBean.Success
            }
        }
    }


    /**
     * The outcome goes only to the caller's callback; none of this ViewModel's streams is updated.
     */
    fun requestUpdateDriverFeature(updateFeature: List<StateDetectBean.WeakInfo.DriverFeature>?, callback: NetRequestCallback<BaseNetResponse>){
        viewModelScope.launch {
            StateDetectNet().requestUpdateFeature(updateFeature, callback)
        }
    }

    override fun onCleared() {
        // Cancels a pending timeout so it cannot post Timeout after the ViewModel has been
        // cleared.
        ThreadUtils.removeCallbacks(mTimeoutRunnable)
    }
}

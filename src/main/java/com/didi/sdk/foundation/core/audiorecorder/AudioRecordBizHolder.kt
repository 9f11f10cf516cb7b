/*
 * Holds the recorder's process-wide setup: doInit stores app-level providers, API configuration
 * and business delegates, which the getters below then hand out. doInit must run before any
 * getter, because reading an unassigned lateinit field throws
 * UninitializedPropertyAccessException. Context and debuggable state are stored as lambdas and
 * evaluated on every call, while the other settings are returned as stored. The object also caches
 * the latest order, which starts as null, and one lazily created RecordFlags instance.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags

/**
 * 全局配置入口
 *
 */
internal object AudioRecordBizHolder {

    // (Application)配置
    private lateinit var _context: () -> Context
    /**
     * Kept as a function so each isDebuggable call re-reads the current value instead of a value
     * frozen at init.
     */
    private lateinit var _isDebuggable: () -> Boolean
    private lateinit var _logger: BizLoggerDelegate
    private lateinit var _eventTracker: BizEventTrackerDelegate

    // API配置
    private lateinit var _listenerDispatcher: AudioRecordListenerDispatcher
    private lateinit var _recordConfig: AudioRecordConfig

    // 业务配置
    private lateinit var _passportManager: BizPassportManagerDelegate
    private lateinit var _orderServingManager: BizOrderServingManagerDelegate
    private lateinit var _uploadService: BizAudioUploaderDelegate

    /*
     * 录音缓存
     */
    private var _latestRecordOrder: BizOrder? = null

    /**
     * 是否满足录音
     */
    private val _recordFlags: RecordFlags by lazy {
        // Built on the first getRecordFlags call, and that one instance is then shared by every
        // caller; Kotlin's default lazy initialization is synchronized.
        RecordFlags()
    }

    /**
     * 全局初始化配置
     */
    fun doInit(
        context: () -> Context,
        isDebuggable: () -> Boolean,
        logger: BizLoggerDelegate,
        eventTracker: BizEventTrackerDelegate,
        listenerDispatcher: AudioRecordListenerDispatcher,
        recordConfig: AudioRecordConfig,
        passportManager: BizPassportManagerDelegate,
        orderServingManager: BizOrderServingManagerDelegate,
        uploadService: BizAudioUploaderDelegate
    ) {
        // Assigns all nine lateinit fields in one call; a second doInit call replaces them but
        // leaves the cached order untouched.
        _context = context
        _isDebuggable = isDebuggable
        _logger = logger
        _eventTracker = eventTracker
        _listenerDispatcher = listenerDispatcher
        _recordConfig = recordConfig
        _passportManager = passportManager
        _orderServingManager = orderServingManager
        _uploadService = uploadService
    }

    /**
     * Application
     */
    fun getAppContext() : Context {
        // The provider runs on every call, so the result reflects whatever the lambda returns at
        // that moment.
        return _context.invoke()
    }

    fun isDebuggable() : Boolean {
        return _isDebuggable.invoke()
    }

    fun getLogger() : BizLoggerDelegate {
        return _logger
    }

    fun getEventTracker() : BizEventTrackerDelegate {
        return _eventTracker
    }

    /**
     * API
     */
    fun getListenerDispatcher() : AudioRecordListenerDispatcher {
        return _listenerDispatcher
    }

    fun getRecordConfig(): AudioRecordConfig {
        return _recordConfig
    }

    /**
     * 业务
     */
    fun getUserId() : String? {
        // The user getters pass the passport delegate's answers through unchanged, including null.
        return _passportManager.userId()
    }

    fun getUserToken() : String? {
        return _passportManager.userToken()
    }

    fun getUserPhone() : String? {
        return _passportManager.userPhone()
    }

    fun getUserBusinessId() : String? {
        return _passportManager.userBusinessId()
    }

    /**
     * Asks the delegate live each time, unlike getLatestRecordOrder, which returns whatever was
     * last cached.
     */
    fun isOrderServing() : Boolean {
        return _orderServingManager.isOrderServing()
    }

    fun getUploadService() : BizAudioUploaderDelegate {
        return _uploadService
    }

    /**
     * [录音缓存]
     */

    /**
     * 获取最近一次服务订单（为空的话则表示非服务状态订单）
     */
    fun getLatestRecordOrder() : BizOrder? {
        return _latestRecordOrder
    }

    /**
     * 获取最近一次服务订单id
     */
    fun getLatestRecordOrderId() : String? {
        // Null whenever no order has been cached yet.
        return _latestRecordOrder?.orderId
    }

    /**
     * 更新订单队列本地缓存
     */
    fun updateLatestRecordOrderCache(order: BizOrder) {
        // Logs every field of the incoming order before it overwrites the previous one.
        getLogger().log("AudioRecordBizHolder -> 更新订单缓存：" +
                "订单id = ${order.orderId}, 业务线id = ${order.businessId}," +
                "是否允许录音 = ${order.isRecordAllowed}," +
                "目标录音时长 = ${order.targetRecordDuration}," +
                "是否拼车单 = ${order.isCarpool}," +
                "订单是否已结束 = ${order.isOrderFinished}," +
                "行程是否已结束 = ${order.isTripFinished}")
        // The new order replaces the cached one outright, and nothing in this object resets the
        // cache back to null.
        _latestRecordOrder = order
    }

    fun getRecordFlags() : RecordFlags {
        return _recordFlags
    }

}

/*
 * Implements the audio record service: init stores the service config and wires the logger, event
 * tracker, listener dispatcher and recorder through AudioRecordBizHolder. After that, recording,
 * listener and mic permission calls are forwarded to a lazily built controller, dispatcher and
 * permission checker. Every business dependency is reached through a supplier lambda that reads
 * curServiceConfig when it is invoked, so replacing the config in init redirects them without
 * rebuilding the helpers. startRecord and the permission methods return early until the init flag
 * is set.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.RecordScene
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecorderController
import com.didichuxing.foundation.hundredeightfyofl.hundredeightslvmrghc.hundredeightslvmrghc_2
import java.util.concurrent.atomic.AtomicBoolean

// 以服务提供者身份注册到 AudioRecordServiceProvider
@hundredeightslvmrghc_2(hundredeightslvmrghc = AudioRecordServiceProvider::class)
internal class AudioRecordServiceProviderImpl : AudioRecordServiceProvider {

    // 是否已完成初始化
    private val initFlag = AtomicBoolean(false)

    // 服务配置及实际依赖的业务系统托管服务
    private var curServiceConfig: AudioRecordServiceConfig? = null

    // 回调事件分发器
    private val listenerDispatcherDelegate = lazy {
        // The dispatcher receives lambdas that read the raw bizManagers fields rather than the
        // Biz*Delegate wrappers declared below, and each lambda yields null while no config has
        // been set.
        AudioRecordListenerDispatcher(
            _acquirePassportManager = {
                curServiceConfig?.bizManagers?.passportManager
            },
            _acquireOnlineStateManager = {
                curServiceConfig?.bizManagers?.onlineStateManager
            },
            _acquireOrderServingManager = {
                curServiceConfig?.bizManagers?.orderServingManager
            },
            _acquireTtsService = {
                curServiceConfig?.bizManagers?.ttsService
            }
        )
    }

    // 业务系统托管服务本地引用

    private val eventTracker = BizEventTrackerDelegate {
        // Each supplier reads curServiceConfig when it is invoked, not when the property is built,
        // so after init swaps the config the same wrapper object reaches the new manager.
        curServiceConfig?.bizManagers?.eventTracker
    }

    private val logger = BizLoggerDelegate {
        curServiceConfig?.bizManagers?.logger
    }

    private val passportManager = BizPassportManagerDelegate {
        curServiceConfig?.bizManagers?.passportManager
    }

    private val onlineStateManager = BizOnlineStateManagerDelegate {
        curServiceConfig?.bizManagers?.onlineStateManager
    }

    private val orderServingManager = BizOrderServingManagerDelegate {
        curServiceConfig?.bizManagers?.orderServingManager
    }

    private val bizViewService = BizViewServiceDelegate {
        curServiceConfig?.bizManagers?.viewService
    }

    private val ttsService = BizTtsServiceDelegate {
        curServiceConfig?.bizManagers?.ttsService
    }

    private val uploadService = BizAudioUploaderDelegate {
        curServiceConfig?.bizManagers?.audioUploader
    }

    // 其余依赖委托管理器

    private val permissionCheckerDelegate = lazy {
        // Built on first access; the page supplier reads the activity from whatever config is
        // current, and the manager arguments are the shared wrappers declared above, not new ones.
        MicPermissionChecker(
            curPageSupplier = {
                curServiceConfig?.activity
            },
            passportManagerSupplier = passportManager,
            onlineStateManagerSupplier = onlineStateManager,
            orderServingManagerSupplier = orderServingManager,
            viewServiceSupplier = bizViewService
        )
    }

    private val recorderDelegate = lazy {
        // Passing permissionChecker reads its getter, so creating the recorder also forces the
        // permission checker to be built first.
        AudioRecorderController(
            permissionCheckerSupplier = permissionChecker,
            passportManagerSupplier = passportManager,
            onlineStateManagerSupplier = onlineStateManager,
            orderServingManagerSupplier = orderServingManager,
            ttsServiceSupplier = ttsService
        )
    }

    /**
     * These getters force the lazy values; Kotlin's default lazy is synchronized, so concurrent
     * first access still builds only one instance of each.
     */
    private val listenerDispatcher: AudioRecordListenerDispatcher
        get() = listenerDispatcherDelegate.value

    private val permissionChecker: MicPermissionChecker
        get() = permissionCheckerDelegate.value

    private val recorder: AudioRecorderController
        get() = recorderDelegate.value

    // ====================== 服务初始化相关 ======================

    @Synchronized
    override fun init(
        recordConfig: AudioRecordConfig,
        serviceConfig: AudioRecordServiceConfig
    ) {
        // This uses equals, so passing the same or an equal config again returns before any
        // logging or rewiring and leaves initFlag unchanged.
        if (curServiceConfig == serviceConfig) {
            return
        }
        // Assigned before the steps below so that any supplier lambda invoked during doInit,
        // prepare or reset already reads the new config.
        curServiceConfig = serviceConfig
        logger.log("录音服务初始化：配置刷新开始：$recordConfig")
        // The context and debug flag are lambdas over the serviceConfig parameter, so they stay
        // bound to this call's config even if a later init replaces curServiceConfig.
        AudioRecordBizHolder.doInit(
            context = {
                serviceConfig.context
            },
            isDebuggable = {
                serviceConfig.isDebugMode
            },
            logger = logger,
            eventTracker = eventTracker,
            listenerDispatcher = listenerDispatcher,
            recordConfig = recordConfig,
            passportManager = passportManager,
            orderServingManager = orderServingManager,
            uploadService = uploadService
        )
        eventTracker.setContext(serviceConfig.context)
        eventTracker.setAppContext(serviceConfig.context)
        listenerDispatcher.doInit()
        // prepare and then reset run on every config change; the first init also builds the
        // recorder and, through it, the permission checker.
        recorder.prepare()
        recorder.reset()
        eventTracker.setRecordConfig(recordConfig)
        logger.log("录音服务初始化：配置刷新结束")
        // Set last, so isInitialized reports true only after every step above has returned; if one
        // throws, curServiceConfig is already replaced but the flag keeps its previous value.
        initFlag.set(true)
    }

    override fun isInitialized(): Boolean {
        return initFlag.get()
    }

    // ====================== 录音功能相关 ======================

    override fun isRecording(): Boolean {
        // There is no init check here or in pauseRecord and stopRecord; calling them before init
        // builds the controller through its lazy delegate.
        return recorder.isRecording()
    }

    override fun startRecord() {
        // Passes 0L to the overload, so this call goes through the same permission gate.
        startRecord(0L)
    }

    override fun startRecord(durationInMillis: Long) {
        // 若未授予麦克风权限，则拒绝本次录音请求
        if (!isMicPermissionGranted()) {
            // Also reached before init, because isMicPermissionGranted returns false then; in that
            // case the recorder is not touched.
            logger.log("触发开始录音失败（无麦克风权限）")
            return
        }
        recorder.start(durationInMillis)
    }

    override fun pauseRecord() {
        recorder.pause()
    }

    override fun stopRecord() {
        recorder.stop()
    }

    /**
     * 录音时长回调
     */
    override fun registerRecordDurationListener(listener: AudioRecordDurationListener) {
        // Registration has no init check; the first call builds the dispatcher, while the
        // dispatcher's doInit runs only from init.
        listenerDispatcher.registerRecordDurationListener(listener)
    }

    override fun unregisterRecordDurationListener(listener: AudioRecordDurationListener) {
        listenerDispatcher.unregisterRecordDurationListener(listener)
    }

    /**
     * 录音异常回调
     */
    override fun registerRecordErrorListener(listener: AudioRecordErrorListener) {
        listenerDispatcher.registerRecordErrorListener(listener)
    }

    override fun unregisterRecordErrorListener(listener: AudioRecordErrorListener) {
        listenerDispatcher.unregisterRecordErrorListener(listener)
    }

    /**
     * 录音状态回调
     */
    override fun registerRecordStateListener(listener: AudioRecordStateListener) {
        listenerDispatcher.registerRecordStateListener(listener)
    }

    override fun unregisterRecordStateListener(listener: AudioRecordStateListener) {
        listenerDispatcher.unregisterRecordStateListener(listener)
    }

    /**
     * 录音上传回调
     */
    override fun registerRecordUploadListener(listener: AudioRecordUploadListener) {
        listenerDispatcher.registerAudioUploadListener(listener)
    }

    override fun unregisterRecordUploadListener(listener: AudioRecordUploadListener) {
        listenerDispatcher.unregisterAudioUploadListener(listener)
    }

    override fun resumeUploadTasks() {
        recorder.resumeUploadTasks()
    }

    override fun sliceAudioFile() {
        recorder.sliceAudioFile()
    }

    // ====================== 麦克风权限相关 ======================

    override fun isMicPermissionGranted(): Boolean {
        // Before init this returns false without creating the permission checker, which is what
        // makes startRecord refuse early calls.
        if (!isInitialized()) {
            return false
        }
        // 检查麦克风权限
        return permissionChecker.isMicPermissionGranted()
    }

    override fun checkMicPermission(
        @RecordScene scene: Int,
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        // Before init this returns without invoking the callback, so a caller waiting on it gets
        // no answer.
        if (!isInitialized()) {
            return
        }
        permissionChecker.checkMicPermission(scene, curPage, callback)
    }

    override fun requestMicPermission(
        @RecordScene scene: Int,
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        // Same guard as checkMicPermission: no request is made and the callback is never called
        // until init has finished.
        if (!isInitialized()) {
            return
        }
        permissionChecker.requestMicPermission(scene, curPage, callback)
    }

}

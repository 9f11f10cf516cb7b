/*
 * Collects the recorder's state, error, duration and upload callbacks, and the login, online,
 * trip, order and TTS events of the business managers, and re-dispatches each one to the business
 * listeners registered here. Each event kind has its own listener set with register/unregister
 * methods and one override that does the dispatching. Before dispatching, most overrides update
 * the shared record flags and event tracker from AudioRecordBizHolder. doInit must run before any
 * manager event can arrive, and deInit undoes it. Recorder and uploader callbacks come only from
 * whoever registers this object with them.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.audiorecorder.helper.AudioUploader
import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder
import com.didi.sdk.audiorecorder.model.RecordResult
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections

/**
 * 录音功能中各类事件监听的注册与分发
 */
internal class AudioRecordListenerDispatcher constructor(
        private val _acquirePassportManager: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager?,
        private val _acquireOnlineStateManager: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager?,
        private val _acquireOrderServingManager: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager?,
        private val _acquireTtsService: () -> AudioRecordServiceConfig.AudioRecordBizManagers.TtsService?
) : AudioUploader.UploadListener,
        AudioRecorder.RecordListener,
        AudioRecorder.OnErrorListener,
        AudioRecorder.DurationChangedListener,
        AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener,
        AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener,
        AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener,
        AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener,
        AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener {
    
    /**
     * 业务层监听器的懒加载 
     */
    private val recordStateListeners by lazy { Collections.synchronizedSet(LinkedHashSet<AudioRecordStateListener>()) }
    /**
     * Each set is created on first access, whether that is a register, an unregister or a
     * dispatch. LinkedHashSet ignores a second add of the same listener and keeps insertion order,
     * so callbacks run in registration order. Each add and remove goes through the synchronized
     * wrapper.
     */
    private val errorListeners by lazy { Collections.synchronizedSet(LinkedHashSet<AudioRecordErrorListener>()) }
    private val durationListeners by lazy { Collections.synchronizedSet(LinkedHashSet<AudioRecordDurationListener>()) }
    private val micPermissionChangedListeners by lazy { Collections.synchronizedSet(LinkedHashSet<MicPermissionCheckCallback>()) }
    private val audioUploadListeners by lazy { Collections.synchronizedSet(LinkedHashSet<AudioRecordUploadListener>()) }
    private val loginStateListeners by lazy { Collections.synchronizedSet(LinkedHashSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener>()) }
    private val onlineStateListeners by lazy { Collections.synchronizedSet(LinkedHashSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener>()) }
    private val servingStateListeners by lazy { Collections.synchronizedSet(LinkedHashSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener>()) }
    private val orderOrStateListeners by lazy { Collections.synchronizedSet(LinkedHashSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener>()) }
    private val ttsListeners by lazy { Collections.synchronizedSet(LinkedHashSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener>()) }
    
    /**
     * 向各业务管理器注册自身
     */
    fun doInit() {
        // Each supplier is called at this moment; a manager that is null here is skipped without
        // any log or retry, so this object will get none of its events unless doInit runs again
        // later.
        _acquirePassportManager()?.run { 
            register(this@AudioRecordListenerDispatcher)
        }
        _acquireOnlineStateManager()?.run { 
            register(this@AudioRecordListenerDispatcher)
        }
        // The order-serving supplier is invoked separately for each of its two registrations, so a
        // null result in either call skips only that one listener type.
        _acquireOrderServingManager()?.run { 
            registerTravelServingListener(this@AudioRecordListenerDispatcher)
        }
        _acquireOrderServingManager()?.run { 
            registerOrderOrStateListener(this@AudioRecordListenerDispatcher)
        }
        _acquireTtsService()?.run { 
            register(this@AudioRecordListenerDispatcher)
        }
    }

    /**
     * 从各业务管理器反注册自身
     */
    fun deInit() {
        // deInit calls the suppliers again rather than keeping the instances seen in doInit, so it
        // unregisters from whatever managers they return at this moment.
        _acquirePassportManager()?.run {
            unregister(this@AudioRecordListenerDispatcher)
        }
        _acquireOnlineStateManager()?.run {
            unregister(this@AudioRecordListenerDispatcher)
        }
        _acquireOrderServingManager()?.run {
            unregisterTravelServingListener(this@AudioRecordListenerDispatcher)
        }
        _acquireOrderServingManager()?.run {
            unregisterOrderOrStateListener(this@AudioRecordListenerDispatcher)
        }
        _acquireTtsService()?.run {
            unregister(this@AudioRecordListenerDispatcher)
        }
    }
    
    // <editor-fold desc="录音状态变化监听">

    /**
     * 注册录音状态监听器
     */
    fun registerRecordStateListener(listener: AudioRecordStateListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 注册录音状态监听：$listener")
        // A listener that is already in the set is not added again, so it still receives each
        // event only once.
        recordStateListeners.add(listener)
    }

    /**
     * 反注册录音状态监听器
     */
    fun unregisterRecordStateListener(listener: AudioRecordStateListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 反注册录音状态监听：$listener")
        // Removing a listener that was never registered leaves the set unchanged.
        recordStateListeners.remove(listener)
    }

    override fun onStart() {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已开始录音")
        AudioRecordBizHolder.getRecordFlags().start()
        // The flags are updated before the listeners run, so a listener that reads them during
        // this callback sees the new state. toList() copies the set first, so a listener that
        // registers or unregisters during its callback does not change the loop in progress.
        recordStateListeners.toList().forEach { it.onAudioRecordStart() }
    }

    override fun onResume() {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已继续开始录音")
        // A resume calls the same start() on the flags as a fresh start, and only the listener
        // method differs.
        AudioRecordBizHolder.getRecordFlags().start()
        recordStateListeners.toList().forEach { it.onAudioRecordResume() }
    }

    override fun onPause() {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已暂停录音")
        // Pause, stop and start errors all call pause() on the flags, so the flags get the same
        // call whichever of the three ended the recording.
        AudioRecordBizHolder.getRecordFlags().pause()
        recordStateListeners.toList().forEach { it.onAudioRecordPause() }
    }

    override fun onStop() {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已停止录音")
        // Stop is sent to the flags as pause(); recordStateListeners still get onAudioRecordStop
        // rather than a pause.
        AudioRecordBizHolder.getRecordFlags().pause()
        recordStateListeners.toList().forEach { it.onAudioRecordStop() }
    }
    // </editor-fold>

    // <editor-fold desc="录音启动错误监听">

    /**
     * 注册录音启动错误监听器
     */
    fun registerRecordErrorListener(listener: AudioRecordErrorListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 注册录音启动报错监听：$listener")
        errorListeners.add(listener)
    }

    /**
     * 反注册录音启动错误监听器
     */
    fun unregisterRecordErrorListener(listener: AudioRecordErrorListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 反注册录音启动报错监听：$listener")
        errorListeners.remove(listener)
    }

    override fun onError(errCode: Int) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 分发录音启动报错事件：$errCode")
        // A start error also calls pause() on the flags before the error listeners get the raw
        // errCode.
        AudioRecordBizHolder.getRecordFlags().pause()
        errorListeners.toList().forEach { it.onError(errCode) }
    }
    // </editor-fold>

    // <editor-fold desc="录音时长监听">

    /**
     * 注册录音时长变化监听器
     */
    fun registerRecordDurationListener(listener: AudioRecordDurationListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 注册录音时长监听：$listener")
        durationListeners.add(listener)
    }

    /**
     * 反注册录音时长变化监听器
     */
    fun unregisterRecordDurationListener(listener: AudioRecordDurationListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 反注册录音时长监听：$listener")
        durationListeners.remove(listener)
    }

    override fun onTimeTick(duration: Int) {
        // Tick events are passed on with the unchanged duration and touch neither the logger nor
        // the flags.
        durationListeners.toList().forEach { it.onTimeTick(duration) }
    }
    // </editor-fold>

    // <editor-fold desc="麦克风权限状态变化监听">

    /**
     * 注册麦克风状态变化监听器
     */
    fun registerMicPermissionGrantListener(listener: MicPermissionCheckCallback) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 注册麦克风授权状态变化监听：$listener")
        micPermissionChangedListeners.add(listener)
    }

    /**
     * 反注册麦克风状态变化监听器
     */
    fun unregisterMicPermissionGrantListener(listener: MicPermissionCheckCallback) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 反注册麦克风授权状态变化监听：$listener")
        micPermissionChangedListeners.remove(listener)
    }

    /**
     * 麦克风已授予
     */
    fun notifyMicPermissionGranted() {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 分发麦克风权限已授予事件")
        // The same enable() and disable() calls are made by onOnlineStateChanged, so the latest
        // mic or online event decides which of the two was called last. The tracker records true
        // here and false in the denied path.
        AudioRecordBizHolder.getRecordFlags().enable()
        AudioRecordBizHolder.getEventTracker().trackMicPermission(true)
        micPermissionChangedListeners.toList().forEach { it.onMicPermissionGranted() }
    }

    /**
     * 麦克风已关闭
     */
    fun notifyMicPermissionDenied() {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 分发麦克风权限已禁止事件")
        // Denial calls disable() and records false before the permission listeners are told.
        AudioRecordBizHolder.getRecordFlags().disable()
        AudioRecordBizHolder.getEventTracker().trackMicPermission(false)
        micPermissionChangedListeners.toList().forEach { it.onMicPermissionDenied() }
    }
    // </editor-fold>

    // <editor-fold desc="上传状态监听">

    /**
     * 注册录音上传结果监听器
     */
    fun registerAudioUploadListener(listener: AudioRecordUploadListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 注册录音上传结果监听：$listener")
        audioUploadListeners.add(listener)
    }

    /**
     * 反注册录音上传结果监听器
     */
    fun unregisterAudioUploadListener(listener: AudioRecordUploadListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 反注册录音上传结果监听：$listener")
        audioUploadListeners.remove(listener)
    }

    override fun onSuccess(recordResult: RecordResult) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 录音上传成功：$recordResult")
        AudioRecordBizHolder.getEventTracker().trackUploadSuccess(recordResult)
        // The tracker gets the full RecordResult, while convert2Simple runs inside the loop, so
        // each listener gets its own SimpleRecord. With three listeners, three copies are built;
        // with none, no copy is built.
        audioUploadListeners.toList().forEach { it.onSuccess(recordResult.convert2Simple()) }
    }

    override fun onFail(recordResult: RecordResult, errNo: Int, throwable: Throwable?) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 录音上传失败：errNo = $errNo, $recordResult")
        AudioRecordBizHolder.getEventTracker().trackUploadFail(recordResult, errNo, throwable)
        // errNo and the nullable throwable are passed to the tracker and to every listener
        // unchanged, next to a freshly converted SimpleRecord.
        audioUploadListeners.toList().forEach { it.onFail(recordResult.convert2Simple(), errNo, throwable) }
    }

    /**
     * 转为简单结构
     */
    private fun RecordResult.convert2Simple() = AudioRecordUploadListener.SimpleRecord(
            filePath = this.filePath,
            duration = this.duration,
            fileSize = this.fileSize,
            startTime = this.startTime,
            endTime = this.endTime,
            audioFormat = this.audioFormat,
            sampleRate = this.sampleRate
    )
    // </editor-fold>

    // <editor-fold desc="登录状态变化监听">

    /**
     * 注册登录状态变化监听器
     */
    fun registerLoginStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 注册登录状态变化监听：$listener")
        loginStateListeners.add(listener)
    }

    /**
     * 反注册登录状态变化监听器
     */
    fun unregisterLoginStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 反注册登录状态变化监听：$listener")
        loginStateListeners.remove(listener)
    }

    override fun onLoginStateChanged(isLogin: Boolean) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> ${if (isLogin) "已登录" else "已登出"}")
        if (isLogin) {
            // For isLogin = true the log says 已登录 and onLogin() runs; for false it says 已登出 and
            // onLogout() runs. Both then go to the tracker and the listeners.
            AudioRecordBizHolder.getRecordFlags().onLogin()
        } else {
            AudioRecordBizHolder.getRecordFlags().onLogout()
        }
        AudioRecordBizHolder.getEventTracker().trackLoginState(isLogin)
        loginStateListeners.toList().forEach { it.onLoginStateChanged(isLogin) }
    }
    // </editor-fold>

    // <editor-fold desc="出收车状态变化监听">

    /**
     * 注册出收车状态变化监听器
     */
    fun registerOnlineStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 注册出收车状态变化监听：$listener")
        onlineStateListeners.add(listener)
    }

    /**
     * 反注册出收车状态变化监听器
     */
    fun unregisterOnlineStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 反注册出收车状态变化监听：$listener")
        onlineStateListeners.remove(listener)
    }

    override fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> ${if (triggeredBySetOnline) "手动" else "被动"}${if (isOnline) "出车" else "收车"}成功")
        // The log joins two parts: triggeredBySetOnline = true with isOnline = false gives 手动收车成功,
        // and false with true gives 被动出车成功. Only isOnline decides between enable() and disable();
        // triggeredBySetOnline is only logged, tracked and forwarded.
        if (isOnline) {
            AudioRecordBizHolder.getRecordFlags().enable()
        } else {
            AudioRecordBizHolder.getRecordFlags().disable()
        }
        AudioRecordBizHolder.getEventTracker().trackOnlineState(isOnline, triggeredBySetOnline)
        onlineStateListeners.toList().forEach { it.onOnlineStateChanged(isOnline, triggeredBySetOnline) }
    }
    // </editor-fold>

    // <editor-fold desc="行程状态变化监听">

    /**
     * 注册行程服务状态变化监听器
     */
    fun registerTravelServingStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 注册订单状态变化监听：$listener")
        servingStateListeners.add(listener)
    }

    /**
     * 反注册行程服务状态变化监听器
     */
    fun unregisterTravelServingStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 反注册订单状态变化监听：$listener")
        servingStateListeners.remove(listener)
    }

    override fun onTravelBegin() {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 行程开始服务")
        // beginTravel() on the flags runs before the trip listeners get onTravelBegin.
        AudioRecordBizHolder.getRecordFlags().beginTravel()
        servingStateListeners.toList().forEach { it.onTravelBegin() }
    }

    override fun onTravelEnd() {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 行程停止服务")
        // endTravel() runs before onTravelEnd reaches the listeners.
        AudioRecordBizHolder.getRecordFlags().endTravel()
        servingStateListeners.toList().forEach { it.onTravelEnd() }
    }
    // </editor-fold>

    // <editor-fold desc="订单状态变化监听">

    /**
     * 注册订单及状态变化监听器
     */
    fun registerOrderOrStateChangeListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 注册订单或其状态变化监听：$listener")
        orderOrStateListeners.add(listener)
    }

    /**
     * 反注册订单及状态变化监听器
     */
    fun unregisterOrderOrStateChangeListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 反注册订单或其状态变化监听：$listener")
        orderOrStateListeners.remove(listener)
    }

    override fun onOrderOrStateChanged(order: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 订单或其状态已变化：${order.orderStatus}")
        // Order changes only log order.orderStatus and forward the same order object. No flags or
        // tracker call is made here.
        orderOrStateListeners.toList().forEach { it.onOrderOrStateChanged(order) }
    }
    // </editor-fold>

    // <editor-fold desc="TTS播报监听">

    /**
     * 注册 TTS 播报监听
     */
    fun registerTtsListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 注册TTS播报监听：$listener")
        ttsListeners.add(listener)
    }

    /**
     * 反注册 TTS 播报监听
     */
    fun unregisterTtsListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener) {
        AudioRecordBizHolder.getLogger().info("AudioRecordListenerDispatcher -> 反注册TTS播报监听：$listener")
        ttsListeners.remove(listener)
    }

    override fun onTtsStart(taskId: Int, ttsData: ByteArray, len: Int) {
        // The same taskId, ttsData array and len are handed to every TTS listener in turn, with no
        // logging and no flag change.
        ttsListeners.toList().forEach { it.onTtsStart(taskId, ttsData, len) }
    }

    override fun onTtsStop(taskId: Int) {
        // Stop events carry only the taskId that is forwarded, so a listener has to match it to
        // the taskId it got in onTtsStart.
        ttsListeners.toList().forEach { it.onTtsStop(taskId) }
    }
    // </editor-fold>
}

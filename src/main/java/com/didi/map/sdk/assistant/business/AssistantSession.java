/*
 * Declares the contract for one assistant conversation: flags for speaking, with or without an
 * AssistantCallback, and for being awake; getters for the page, user, session and request ids, the
 * current position and POI details; and release.
 */
package com.didi.map.sdk.assistant.business;

import com.didi.map.sdk.assistant.AssistantCallback;
import com.didi.map.sdk.assistant.orange.Latlng;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public interface AssistantSession {

    /**
     * 设置导航控制AssistantCallback
     */
    void setSpeakingWithCallback(boolean isSpeaking, AssistantCallback assistantCallback);

    /**
     * 设置正在向导航语音
     */
    void setSpeaking(boolean isSpeaking);

    void setAwake(boolean isAwake);

    /**
     * 获取页面id
     */
    String getPageId();

    /**
     * 获取当前用户id
     */
    String getUserId();

    /**
     * 获取sessionId
     */
    String getSessionId();

    /**
     * 获取本次会话访问服务端使用的RequestId
     *
     * @return requestID
     */
    String getRequestId();

    /**
     * 释放
     */
    void release();

    /**
     * @return 当前位置
     */
    Latlng getLatlng();

    /**
     * @return poi详情
     */
    RpcPoiBaseInfo getPoiInfo();
}

/*
 * Keeps the DMC push listeners: those found through SPI when the singleton is created, and those
 * registered at run time. For each push from PushService, dispatch finds the listeners whose
 * target types include the push's type, parses the bytes into a UnifyReq at most once, and hands
 * each listener a DmcMsg whose body DmcMessage reads as that listener's type.
 */
package com.didi.sdk.business.api.push;

import com.didi.sdk.business.api.LogService;
import com.didi.sdk.business.api.dmc.message.DmcMessage;
import com.didi.sdk.business.api.hundredeightfyofl.DmcDiPushListener;
import com.didi.sdk.business.api.push.model.DmcMsg;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.google.gson.JsonParseException;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The DMC push listeners, those that SPI names and those registered at run time. A DMC push is a
 * UnifyReq; each listener whose target types hold the push's type gets it with the body read as
 * its own type. A body that does not fit that type is logged and not handed on.
 */
public class DmcDiPushManager {

    private static final String TAG = "DmcDiPushManager";
    private static final DmcDiPushManager INSTANCE = new DmcDiPushManager();

    /**
     * Copy-on-write, so registering during a dispatch does not disturb the loop. Being a set, the
     * same listener added twice is kept once.
     */
    private final Set<DmcDiPushListener<?>> listeners = new CopyOnWriteArraySet<>();

    @SuppressWarnings("unchecked")
    private DmcDiPushManager() {
        // Runs once, when INSTANCE is created. The raw class literal is why the unchecked warning
        // is suppressed.
        for (DmcDiPushListener<?> listener : ServiceLoader.load(DmcDiPushListener.class)) {
            listeners.add(listener);
        }
    }

    public static DmcDiPushManager getInstance() {
        return INSTANCE;
    }

    public void register(DmcDiPushListener<?> listener) {
        // A null listener is ignored.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unregister(DmcDiPushListener<?> listener) {
        listeners.remove(listener);
    }

    /**
     * Package-private; PushService calls it for each push, after its own listeners.
     */
    void dispatch(Wire wire, int type, byte[] data) {
        // Parsed lazily: the bytes become a UnifyReq only when some listener targets this type,
        // and a successful parse is shared by every later listener.
        UnifyReq req = null;
        for (DmcDiPushListener<?> listener : listeners) {
            // A listener with no target types never matches.
            for (int target : listener.getTargetMsgTypes()) {
                if (target != type) {
                    continue;
                }
                try {
                    if (req == null) {
                        req = wire.parseFrom(data, UnifyReq.class);
                    }
                    deliver(listener, type, req);
                } catch (IOException | JsonParseException e) {
                    // If parsing fails, req stays null, so the next matching listener tries the
                    // parse again and the failure is logged once more. A body that fails to read
                    // as one listener's type does not stop the others.
                    LogService.getInstance().error(TAG, "bad DMC push of type " + type, e);
                }
                // Leaves the target loop once the types match, so a listener that lists the type
                // twice still gets the push only once.
                break;
            }
        }
    }

    /**
     * The generic helper fixes T, so the body that DmcMessage reads matches the type of DmcMsg
     * given to this listener.
     */
    private static <T> void deliver(DmcDiPushListener<T> listener, int type, UnifyReq req) {
        listener.onReceived(new DmcMsg<>(type, new DmcMessage<>(req, listener).msgBody));
    }
}

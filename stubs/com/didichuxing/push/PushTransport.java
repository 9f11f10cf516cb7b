// Stand-in for the push channel SDK (outside code). The push server can't be had: connect() keeps
// the host that the app's setting gives and reports the link up without dialling anything, and
// disconnect() reports it down. While the link is up, a caller or a test hands in a pushed message
// of a type through deliver(), which goes to the receiver, and send() takes a message up and logs it.
package com.didichuxing.push;

import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

/**
 * PushTransport is a single shared instance whose volatile fields let connect, deliver and send
 * run on any thread. Every connect or disconnect calls the state listener, even when the state
 * does not change, and send returns true without the data leaving the device.
 */
public final class PushTransport {

    public interface Receiver {
        void onMessage(int type, byte[] data);
    }

    public interface StateListener {
        void onLinkStateChanged(boolean connected);
    }

    private static final String TAG = "PushTransport";
    private static final PushTransport INSTANCE = new PushTransport();

    private volatile String host;
    private volatile boolean connected;
    private volatile Receiver receiver;
    private volatile StateListener stateListener;

    public static PushTransport getInstance() {
        return INSTANCE;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /** An empty host leaves the link down. */
    public void connect(String host, Map<String, ?> params) {
        this.host = host;
        Log.i(TAG, "connect " + host + " " + params);
        setConnected(!TextUtils.isEmpty(host));
    }

    public void disconnect() {
        setConnected(false);
    }

    public boolean isConnected() {
        return connected;
    }

    public String getHost() {
        return host;
    }

    /** A message pushed to this device; dropped while the link is down. */
    public void deliver(int type, byte[] data) {
        Receiver receiver = this.receiver;
        if (connected && receiver != null) {
            receiver.onMessage(type, data);
        }
    }

    /** Takes a message up to the push server; false while the link is down. */
    public boolean send(int type, byte[] data) {
        if (!connected) {
            return false;
        }
        Log.i(TAG, "send type " + type + ", " + data.length + " bytes to " + host);
        return true;
    }

    private void setConnected(boolean connected) {
        this.connected = connected;
        StateListener listener = stateListener;
        if (listener != null) {
            listener.onLinkStateChanged(connected);
        }
    }
}

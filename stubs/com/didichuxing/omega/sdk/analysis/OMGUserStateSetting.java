// Stand-in for the event-tracking SDK (outside code): the user's consent state that
// OmegaSDK.setUserState takes.
package com.didichuxing.omega.sdk.analysis;

public final class OMGUserStateSetting {
    private OMGUserStateSetting() {
    }

    public enum OMGUserState {
        OMGUserStatePartialAuthorized
    }
}

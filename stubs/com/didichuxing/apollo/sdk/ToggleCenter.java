// Stand-in for the remote toggle SDK (outside code): a second entry to the same toggles as Apollo.
package com.didichuxing.apollo.sdk;

public final class ToggleCenter {
    private ToggleCenter() {
    }

    public static Toggle getToggle(String name) {
        return Apollo.getToggle(name);
    }
}

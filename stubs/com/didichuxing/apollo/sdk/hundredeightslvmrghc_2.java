// Stand-in for the remote toggle SDK (outside code): the toggle lookup under its shrunk name.
package com.didichuxing.apollo.sdk;

public final class hundredeightslvmrghc_2 {
    private hundredeightslvmrghc_2() {
    }

    public static hundredeightohtgu hundredeightslvmrghc(String name) {
        return Apollo.getToggle(name);
    }
}

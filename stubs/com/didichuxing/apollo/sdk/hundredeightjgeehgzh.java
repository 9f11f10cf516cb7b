// Stand-in for the remote toggle SDK (outside code): an experiment's params, under its shrunk name.
package com.didichuxing.apollo.sdk;

public interface hundredeightjgeehgzh {
    <T> T hundredeightslvmrghc(String key, T defaultValue);
}

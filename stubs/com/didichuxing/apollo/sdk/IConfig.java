// Stand-in for the remote toggle SDK (outside code): a toggle's config values.
package com.didichuxing.apollo.sdk;

public interface IConfig {
    int getInt(String key, int defaultValue);
}

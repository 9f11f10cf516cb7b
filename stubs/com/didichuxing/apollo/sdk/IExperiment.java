// Stand-in for the remote toggle SDK (outside code): the experiment (group and params) of a toggle.
package com.didichuxing.apollo.sdk;

public interface IExperiment extends IConfig, hundredeightjgeehgzh {
    int getParam(String key, int defaultValue);

    <T> T getParam(String key, T defaultValue);

    String getStringParam(String key, String defaultValue);

    String getGroup();
}

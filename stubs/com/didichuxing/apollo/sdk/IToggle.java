// Stand-in for the remote toggle SDK (outside code): one toggle, its allow state and experiment.
package com.didichuxing.apollo.sdk;

public interface IToggle {
    boolean allow();

    boolean isAllow();

    boolean isEnable();

    IExperiment getExperiment();

    IExperiment experiment();

    IExperiment getParams();

    IConfig getConfig();

    boolean hundredeightfyofl();

    hundredeightjgeehgzh hundredeightktabgcbjn();
}

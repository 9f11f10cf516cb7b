// Stand-in for the cross-platform engine tracking SDK (outside code): one tracked engine step, and
// the fixed indicators.
package com.didi.crossplatform.track.model;

public class EngineItem {
    public String name;
    public String type;
    public boolean result;
    public long costTime;
    public String errorCode;

    public enum CommonIndicator {
        UPDATE_CONFIG, DOWNLOAD_BUNDLE, UNZIP_BUNDLE
    }
}

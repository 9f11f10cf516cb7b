// Stand-in for the cross-platform engine tracking SDK (outside code): what a PTracker reports on.
package com.didi.crossplatform.track.model;

public class TrackInfo {
    public String engineName;
    public String engineVersion;
    public String moduleName;
    public String moduleVersion;
    public String resource;
}

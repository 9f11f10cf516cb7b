// Stand-in for the cross-platform engine tracker's context (outside code).
package com.didi.crossplatform.track.model;

public class TrackModel {
    public String engineName;
    public String appId;
    public String offlineVersion;
}

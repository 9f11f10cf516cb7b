/*
 * Holds a picked point and its display name, fixed at construction. It is Serializable, so Java
 * serialization also needs the RpcPoi it holds to be serializable, or writing it throws
 * NotSerializableException.
 */
package com.didi.sdk.map.mappoiselect.model;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;

/**
 * The picked departure point and the name it is shown under.
 */
public class DepartureAddress implements Serializable {
    private final RpcPoi address;
    private final String displayName;

    public DepartureAddress(RpcPoi address, String displayName) {
        this.address = address;
        this.displayName = displayName;
    }

    public RpcPoi getAddress() {
        return address;
    }

    public String getDisplayName() {
        return displayName;
    }
}

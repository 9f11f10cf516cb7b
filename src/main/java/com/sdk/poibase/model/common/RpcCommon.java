/*
 * Carries the common-addresses reply; its list stays null unless set, a case that
 * AddressView.showAddresses accepts.
 */
package com.sdk.poibase.model.common;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

/**
 * The reply of the common addresses: the home/company switch (1 is on) and the addresses.
 */
public class RpcCommon extends HttpResultBase {
    public int homeCompanySwitch;
    public ArrayList<RpcPoi> commonAddresses;
}

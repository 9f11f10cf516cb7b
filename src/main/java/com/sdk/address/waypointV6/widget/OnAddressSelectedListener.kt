/*
 * Reports a selected RpcPoi, which may be null, with an isRec flag, and clicks on a map-select
 * entrance.
 */
package com.sdk.address.waypointV6.widget

import com.sdk.poibase.model.RpcPoi

interface OnAddressSelectedListener {

    fun onAddressSelected(address: RpcPoi?, isRec: Boolean)
    fun onMapSelectEntranceClick(entranceType: String)
}

package com.sdk.address.address.confirm.destination.card

import com.sdk.poibase.model.RpcPoi

/**
 * A recommended drop-off POI row and whether it is the selected one.
 */
class PoiAddress(var poi: RpcPoi?, var isSelected: Boolean = false)

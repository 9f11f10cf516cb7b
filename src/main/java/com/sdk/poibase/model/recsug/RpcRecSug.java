/*
 * Carries the recommend and suggest reply; rec_poi_list stays null unless the reply sets it.
 */
package com.sdk.poibase.model.recsug;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

/**
 * The reply of the recommend and suggest request: the POIs of the list.
 */
public class RpcRecSug extends HttpResultBase {
    public ArrayList<RpcPoi> rec_poi_list;
}

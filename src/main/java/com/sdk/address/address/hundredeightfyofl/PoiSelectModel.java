/*
 * Declares POI operations that take a PoiSelectParam: fetch, refresh, add, save, delete and update
 * an RpcPoi, delete a record by id, and toggle search-record batching. No method returns a value.
 */
package com.sdk.address.address.hundredeightfyofl;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

public interface PoiSelectModel {

    void getPoi(PoiSelectParam param);

    void refreshPoi(PoiSelectParam param);

    void addPoi(PoiSelectParam param, RpcPoi rpcPoi);

    void savePoi(PoiSelectParam param, RpcPoi rpcPoi);

    void deletePoi(PoiSelectParam param, RpcPoi rpcPoi);

    void updatePoi(PoiSelectParam param, RpcPoi rpcPoi);

    void deleteRecord(int recordId);

    void setSearchRecordBatch(PoiSelectParam param, String recommendSource, boolean isOpen);
}

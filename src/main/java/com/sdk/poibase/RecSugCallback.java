package com.sdk.poibase;

import com.sdk.poibase.model.RecSugResult;
import com.sdk.poibase.model.recsug.RpcRecSug;

/**
 * Delivers a RecSugResult together with the query it answers.
 */
public interface RecSugCallback {

    /**
     * Get recsug result callback
     *
     * @param query query
     * @param result callback result
     */
    void onRecSugResult(String query, RecSugResult<RpcRecSug> result);
}

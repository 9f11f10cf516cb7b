package com.sdk.poibase.model;

import com.sdk.poibase.ResultCallback;

/**
 * The result of a recommend or suggest request: a ResultCallback under the POI search's name.
 */
public interface RecSugResult<T> extends ResultCallback<T> {
}

/*
 * Lists what the POI selection logic needs from its screen: a progress dialog around loading, and
 * the recommended list.
 */
package com.sdk.address.address.view;

import com.sdk.poibase.model.recsug.RpcRecSug;

/**
 * The POI select and search screens, as the host implements them.
 */
public interface PoiSelectView {
    void showProgressDialog(boolean cancelable);

    void dismissProgressDialog();

    /** result is null when the list could not be loaded. */
    void showPoiList(RpcRecSug result);
}

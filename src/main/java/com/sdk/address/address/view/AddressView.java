/*
 * Lists what the common-address logic needs from its screen: empty or content state, the
 * home/company switch, the addresses, error toasts, resource strings and a progress dialog.
 */
package com.sdk.address.address.view;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

/**
 * The common-address screen, as the host implements it.
 */
public interface AddressView {
    void showEmptyView();

    void showContentView();

    void setHomeCompanySwitch(boolean isOpen);

    /** addresses is null when there is none to show. */
    void showAddresses(ArrayList<RpcPoi> addresses);

    void showToastError(String message);

    String getString(int resId);

    void showProgressDialog(boolean cancelable);

    void dismissProgressDialog();
}

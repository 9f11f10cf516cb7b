/*
 * Operations a view calls on its address presenter: load remotely or locally, update with an
 * operation string, and toggle the home/company switch.
 */
package com.sdk.address.address.hundredeightfyofl;

import com.sdk.poibase.AddressParam;

public interface IAddressPresenter {
    void loadAddresses(AddressParam param);

    void loadLocalAddresses(AddressParam param);

    void updateAddress(AddressParam param, String operation);

    void setHomeCompanySwitch(AddressParam param, boolean isOpen);
}

package com.sdk.address.address.hundredeightfyofl;

import com.sdk.poibase.AddressParam;

/**
 * Presenter contract for loading, updating and switching saved common addresses.
 */
public interface IAddressPresenter {
    void loadAddresses(AddressParam input);

    void loadLocalAddresses(AddressParam input);

    void updateAddress(AddressParam input, String type);

    void setHomeCompanySwitch(AddressParam param, boolean isOpen);
}

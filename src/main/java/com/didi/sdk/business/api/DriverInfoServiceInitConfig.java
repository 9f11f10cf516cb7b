/*
 * Read by DriverInfoService.initPassport on every call, which converts each law for the login
 * page.
 */
package com.didi.sdk.business.api;

import java.util.List;

/** What sign-in is set up with: the agreement links of its login page, and whether the driver has signed the privacy protocol. */
public interface DriverInfoServiceInitConfig {

    List<DriverInfoServiceProvider.Law> getLawList();

    boolean isPrivacyProtocolSigned();
}

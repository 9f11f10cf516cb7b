/*
 * App used by the tests that marks the privacy policy as agreed and then runs FreshInstallApp's
 * start-up as usual.
 */
package com.peltelin.driver;

import com.didi.sdk.business.api.ContextProviderService;
import com.peltelin.driver.other.privacy.HandlePrivacyPermisSpUtil;

/**
 * The tests' app (robolectric.properties): a driver who agreed to the privacy policy at an
 * earlier start, so the app's normal init runs at this one.
 */
public class AgreedApp extends FreshInstallApp {

    @Override
    public void onCreate() {
        // Both the context provider and the agreed flag are set before super.onCreate, so its
        // start-up already sees them.
        ContextProviderService.getInstance().init(this);
        HandlePrivacyPermisSpUtil.getInstance().setPrivacyAgreed(true);
        super.onCreate();
    }
}

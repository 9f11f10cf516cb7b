/*
 * Checks that a refresh turning on the app-process start experiment is saved to the experiment's
 * store while AppStartABTest.isNewTest still returns false, so the change takes effect only from
 * the next launch. The flag is read from the store "storage_name_app_process_ab_test" under its
 * sign key with false as the default. Before the refresh nothing is stored, so the default comes
 * back.
 */
package com.peltelin.driver.app.abtest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.ApolloManager;
import com.didi.sdk.business.api.hundredeightzmzkvbgz;
import com.peltelin.driver.app.third.apollo.ApolloInitHelperTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartABTestTest {

    @Test
    public void aToggleChangeIsSavedForTheNextLaunchOnly() throws Exception {
        hundredeightzmzkvbgz.Store store = hundredeightzmzkvbgz.hundredeightslvmrghc()
                .hundredeightslvmrghc("storage_name_app_process_ab_test", true);
        assertFalse(store.hundredeightslvmrghc("storage_key_sign_app_process_ab_test", false));

        ApolloInitHelperTest.storeToggles("{\"hhdriver_app_process_start_exp\": {\"allow\": true}}");
        ApolloManager.getInstance().refresh();

        assertTrue(store.hundredeightslvmrghc("storage_key_sign_app_process_ab_test", false));
        assertFalse(AppStartABTest.isNewTest());
    }
}

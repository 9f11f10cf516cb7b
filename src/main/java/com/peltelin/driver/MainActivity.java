/*
 * On first creation asks the service loader for the home business, adds its HH home fragment to
 * home_container and requests the listen-for-orders guide.
 */
package com.peltelin.driver;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider;
import com.didichuxing.foundation.spi.ServiceLoader;

/** The home screen: the HH home page of the home business, and its listen-for-orders guide. */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipped on re-creation, when the fragment manager restores the fragment itself; adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            HomeBusinessServiceProvider home = ServiceLoader.load(HomeBusinessServiceProvider.class).get();
            // commitNow adds it before onCreate goes on.
            getSupportFragmentManager().beginTransaction().add(R.id.home_container, home.getHHHomeFragment()).commitNow();
            home.requestListenOrderGuide();
        }
    }
}

/*
 * Makes a later Robolectric test start like a new process for PrivacyProtocolManager, whose static
 * state outlives each test's application. Before the normal onCreate runs, it clears the flag that
 * marks the receivers as registered. It also copies every instance field of a newly built
 * LocalStorage into the kept one, so the kept object uses this application.
 */
package com.peltelin.driver;

import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.other.privacy.PrivacyProtocolManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app as a new process starts it. Robolectric starts each test as a new process but keeps
 * the loaded classes: PrivacyProtocolManager, one per process, is given this app's storage and
 * registers its receivers again, as in a new process.
 */
public class FreshInstallApp extends HHDriverApplication {

    @Override
    public void onCreate() {
        // The state is reset only when getInstance already returns an application before this
        // one's onCreate; on the first start nothing is touched.
        if (getInstance() != null) {
            try {
                Field registered = PrivacyProtocolManager.class.getDeclaredField("loginReceiverRegistered");
                registered.setAccessible(true);
                registered.setBoolean(null, false);
                Field storage = PrivacyProtocolManager.class.getDeclaredField("localStorage");
                storage.setAccessible(true);
                // The kept object is updated in place rather than replaced, so anything already
                // holding it sees the new storage.
                Object kept = storage.get(null);
                Object fresh = new PrivacyProtocolManager.LocalStorage(this);
                for (Field field : PrivacyProtocolManager.LocalStorage.class.getDeclaredFields()) {
                    // Static fields belong to the class rather than to either object, so only
                    // instance fields are copied.
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(kept, field.get(fresh));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs after the reset, so the start finds the flag cleared and the storage bound to this
        // application.
        super.onCreate();
    }
}

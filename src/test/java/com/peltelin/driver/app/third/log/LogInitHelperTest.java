/*
 * Tests the app's logging setup. Lines from LogManager loggers, LogService and the storage
 * module's LogHelper are written to log/default_main.log in the files dir, and info lines also
 * reach logcat. The default config drops debug lines. A provider installed with
 * LogConfigProvider.setInstance and followed by init supplies its own config instead, and
 * dropProvider restores the default after each test.
 */
package com.peltelin.driver.app.third.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.sdk.business.api.LogConfig;
import com.didi.sdk.business.api.LogConfigProvider;
import com.didi.sdk.business.api.LogService;
import com.didi.sdk.foundation.storage.hundredeightfyofl.LogHelper;
import com.didi.sdk.logging.facade.LogManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LogInitHelperTest {

    private static String logFile() throws Exception {
        return new String(Files.readAllBytes(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "log/default_main.log").toPath()));
    }

    private static boolean inLogcat(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    @After
    public void dropProvider() {
        // Without this, a custom provider set through the static setInstance would stay in place
        // for the tests that follow.
        LogConfigProvider.setInstance(new LogConfigProvider());
    }

    @Test
    public void appLoggersWriteToLogcatAndTheLogFileOfTheDefaultConfig() throws Exception {
        LogManager.getInstance().getLogger("Home").info("home shown");
        LogService.getInstance().info("Order", "order taken");
        LogService.getInstance().d("debug detail", null);
        // the storage module's own lines go to the app's log; its logcat lines only in a debuggable build
        LogHelper.INSTANCE.d("Storage", "opened", false);
        LogHelper.INSTANCE.d("Storage", "system line", true);

        String file = logFile();
        assertTrue(file, file.contains("upload=https://log-upload.example/"));
        assertTrue(file, file.contains("I/Home: home shown") && file.contains("I/Order: order taken"));
        assertTrue(file, file.contains("Storage opened"));
        assertTrue(inLogcat("Home", "home shown") && inLogcat("Order", "order taken"));
        // Both must be false: the default config drops debug lines, and the storage module's
        // logcat line is withheld.
        assertFalse(file.contains("debug detail") || inLogcat("Storage", "system line"));
    }

    @Test
    public void aProvidedConfigIsUsedInsteadOfTheDefault() throws Exception {
        LogConfigProvider.setInstance(new LogConfigProvider() {
            @Override
            public LogConfig getLogConfig(Application app) {
                return new LogConfig.Builder().setContext(app).setDebug(true).setUid("42")
                        .setUploadUrl("https://logs.test/").build();
            }
        });
        // init is called again so the new provider's config takes effect; the app start used the
        // default one.
        LogInitHelper.init(RuntimeEnvironment.getApplication());
        LogService.getInstance().d("debug detail", null);

        String file = logFile();
        // The file records the config: uid 42, an empty phone and the given upload URL.
        assertTrue(file, file.contains("uid=42 phone= upload=https://logs.test/"));
        // With debug on, the debug line is written under the default tag.
        assertTrue(file, file.contains("D/default: debug detail"));
    }
}

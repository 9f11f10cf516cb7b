/*
 * Covers four hybrid helpers under Robolectric. ShakeUtils counts strong accelerometer readings
 * into a shake, ToggleUtils reads toggles and experiment params from a stored JSON file,
 * JsonUtil.copyFrom copies an object with one key set, and WebViewUtils detaches and destroys web
 * views. Each test builds its input through platform shadows or the app's files dir and checks
 * only the helper's visible effects.
 */
package com.didi.onehybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.FrameLayout;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.jsbridge.FusionBridge;
import com.didi.onehybrid.util.shake.ShakeUtils;
import com.didi.onehybrid.util.toggle.ToggleUtils;
import com.didi.sdk.business.api.ApolloManager;
import com.didi.sdk.foundation.hybrid.utils.JsonUtil;
import com.didi.sdk.foundation.hybrid.utils.WebViewUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.Pair;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class HybridUtilsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void shakeFiresAfterFourStrongReadings() {
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(manager).addSensor(accelerometer);
        ShakeUtils shake = new ShakeUtils(app);
        int[] shakes = {0};
        shake.setOnShakeListener(() -> shakes[0]++);
        shake.start();
        // Of 25, 1, -25, 30 and 2 on x, three readings are strong and none fires a shake. The
        // fourth strong reading, 21 on y, fires it. So weak readings in between do not reset the
        // count, a negative value counts, and a strong reading on y counts the same as one on x.
        for (float x : new float[] {25, 1, -25, 30, 2}) {
            assertEquals(0, shakes[0]);
            shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {x, 0, 9.8f}).build());
        }
        assertEquals(0, shakes[0]);
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0, 21, 9.8f}).build());
        assertEquals(1, shakes[0]);
        shake.stop();
        assertFalse(shadowOf(manager).hasListener(shake));
    }

    @Test
    public void toggleUtilsReadsTogglesAndExperiments() throws Exception {
        // The toggle file is written and refresh is called before any read, so ToggleUtils sees
        // exactly these two toggles.
        File store = new File(app.getFilesDir(), "apollo/gulf_driver.json");
        store.getParentFile().mkdirs();
        Files.write(store.toPath(), ("{\"fusion_on\": {\"allow\": true, \"group\": \"control_group\", \"params\": {\"size\": 3, \"name\": \"x\"}},"
                + "\"fusion_off\": {\"allow\": false, \"params\": {\"size\": 5}}}").getBytes(StandardCharsets.UTF_8));
        ApolloManager.getInstance().refresh();
        ToggleUtils toggles = ToggleUtils.INSTANCE;

        assertTrue(toggles.getStatus("fusion_on"));
        assertFalse(toggles.getStatus("fusion_off"));
        assertEquals(3, toggles.getApolloExperimentIntValue("fusion_on", "size", 1));
        // fusion_off is not allowed, so the default 1 comes back even though its params hold size
        // 5.
        assertEquals(1, toggles.getApolloExperimentIntValue("fusion_off", "size", 1));
        assertTrue(toggles.getApolloExperimentBoolean("fusion_on", "size", 0, 3));
        assertEquals("x", toggles.getApolloExperimentStringValue("fusion_on", "name", "d"));
        // The string lookup follows the same rule: the disallowed toggle gives the default "d".
        assertEquals("d", toggles.getApolloExperimentStringValue("fusion_off", "name", "d"));
        // Only fusion_on names control_group as its group, so only fusion_on hits the control
        // group.
        assertTrue(toggles.hitControlGroup("fusion_on"));
        assertFalse(toggles.hitControlGroup("fusion_off"));
    }

    @Test
    public void jsonCopyAddsOrReplacesOneKey() throws Exception {
        JSONObject src = new JSONObject().put("a", 1).put("b", 2);
        JSONObject copy = JsonUtil.copyFrom(src, new Pair<>("b", 3));
        assertEquals(1, copy.getInt("a"));
        assertEquals(3, copy.getInt("b"));
        // src still holds 2 after the copy got 3, so copyFrom builds a new object instead of
        // changing its source.
        assertEquals(2, src.getInt("b"));
        // A null source gives an empty object, and a null value does not add the key.
        assertFalse(JsonUtil.copyFrom(null, new Pair<>("a", null)).has("a"));
    }

    @Test
    public void destroyingAWebViewDetachesAndReleasesIt() {
        // Both helpers answer false for a null view.
        assertFalse(WebViewUtils.destroyWebView(null));
        assertFalse(WebViewUtils.destroyFusionWebView(null));
        FrameLayout parent = new FrameLayout(app);
        FusionWebView view = new FusionWebView(app);
        parent.addView(view);
        // A new FusionWebView already carries the bridge interface, so its absence after destroy
        // is a real change.
        assertTrue(shadowOf(view).getJavascriptInterface(FusionBridge.NAME) instanceof FusionBridge);

        assertTrue(WebViewUtils.destroyFusionWebView(view));
        assertNull(view.getParent());
        // Part of the teardown loads a javascript: URL into the view.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(view).wasDestroyCalled());
        // The bridge interface is removed, so page script can no longer reach FusionBridge through
        // this view.
        assertNull(shadowOf(view).getJavascriptInterface(FusionBridge.NAME));
    }
}

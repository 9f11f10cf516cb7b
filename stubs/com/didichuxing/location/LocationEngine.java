// Stand-in for the location SDK's positioning engine (outside code). It has no satellite or network
// fix: the position comes from a setting, the file files/location.txt ("latitude,longitude"), read
// when the engine starts, or from a caller or a test through setLocation().
package com.didichuxing.location;

import android.content.Context;
import android.location.Location;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public final class LocationEngine {

    private static final LocationEngine INSTANCE = new LocationEngine();

    private volatile Location lastLocation;

    public static LocationEngine getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        File setting = new File(context.getFilesDir(), "location.txt");
        if (!setting.isFile()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(setting))) {
            String[] parts = reader.readLine().split(",");
            setLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (Exception e) {
            android.util.Log.w("LocationEngine", "bad location setting " + setting, e);
        }
    }

    public void setLocation(double latitude, double longitude) {
        Location location = new Location("engine");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        lastLocation = location;
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}

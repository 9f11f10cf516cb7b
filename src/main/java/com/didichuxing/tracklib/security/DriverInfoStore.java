/*
 * Holds the current driver's identity and locale codes, refreshed from an ITrackerContext and
 * optional ExtraInfo. It stores the country and coordinate codes per driver in shared preferences
 * so a later run can tell whether they changed. Keys are driverId plus a fixed suffix passed
 * through KeyCodec, and values pass through ValueCodec. An update should run before saveToPrefs or
 * the isSame checks, because every key is built from driverId, and a null driverId concatenates as
 * "null".
 */
package com.didichuxing.tracklib.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.ExtraInfo;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.ITrackerContext;
import com.didichuxing.tracklib.apolloconfig.KeyCodec;
import com.didichuxing.tracklib.apolloconfig.PrefsHelper;
import com.kuaidadi.dss.codec.ValueCodec;

public class DriverInfoStore {
    private String token = null;
    private String driverId = null;

    /**
     * Stays -1 until an update runs with a non-null context.
     */
    private int bizType = -1;

    private String country;
    private String coordinate;
    private int dataSourceType;
    /**
     * Starts empty, so getPrefixedDriverId returns the bare id before any update.
     */
    private String appSourcePrefix = "";
    private String extraId;

    public void updateFrom(ITrackerContext context) {
        updateFromWithExtra(context, null);
    }

    public void updateFromWithExtra(ITrackerContext context, ExtraInfo extra) {
        if (context != null) {
            token = context.getToken();
            driverId = context.getDriverId();
            bizType = context.getBizType();
            dataSourceType = context.getDataSourceType();

            // A null country or coordinate keeps the previous code instead of clearing it.
            Country country = context.getCountry();
            if (country != null) {
                this.country = country.getCode();
            }

            GPSCoordinate gpsCoord = context.getGPSCoordinate();
            if (gpsCoord != null) {
                this.coordinate = gpsCoord.getCode();
            }

            // hitchhiking drivers get their id prefixed with "C", others none
            if (context.getAppSource() == AppSource.DIDI_HITCHHIKING
                    && bizType == SecurityConstants.AppSourceCodes.hitchhikingBizType) {
                // Needs both the hitchhiking app source and bizType 259; either one alone leaves
                // the prefix empty.
                this.appSourcePrefix = "C";
            } else {
                this.appSourcePrefix = "";
            }
        }

        // Extra is applied even when context is null, and a null extra keeps the earlier extraId.
        if (extra != null) {
            this.extraId = extra.getId();
        }
    }

    public String getToken() {
        return token;
    }

    public String getPrefixedDriverId() {
        // Example: prefix "C" and id "123" give "C123"; with no prefix the raw id, possibly null,
        // is returned.
        return TextUtils.isEmpty(appSourcePrefix) ? driverId : appSourcePrefix + driverId;
    }

    public String getExtraId() {
        return extraId;
    }

    public int getBizType() {
        return bizType;
    }

    public String getCountry() {
        return country;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    public void saveToPrefs(Context context) {
        SharedPreferences.Editor editor = PrefsHelper.edit(context);
        // Null or empty codes are skipped, leaving any value stored earlier for this driver in
        // place.
        if (!TextUtils.isEmpty(country)) {
            editor.putString(KeyCodec.encodeKey(driverId + SecurityConstants.driverCountryKey),
                    ValueCodec.encode(country));
        }
        if (!TextUtils.isEmpty(coordinate)) {
            editor.putString(KeyCodec.encodeKey(driverId + SecurityConstants.driverCoordinateKey),
                    ValueCodec.encode(coordinate));
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    private String loadCountry(Context context) {
        SharedPreferences preferences = PrefsHelper.getPrefs(context);
        return ValueCodec.decode(
                preferences.getString(KeyCodec.encodeKey(driverId + SecurityConstants.driverCountryKey), null));
    }

    private String loadCoordinate(Context context) {
        SharedPreferences preferences = PrefsHelper.getPrefs(context);
        return ValueCodec.decode(
                preferences.getString(KeyCodec.encodeKey(driverId + SecurityConstants.driverCoordinateKey), null));
    }

    public boolean isSameCountry(Context context) {
        // TextUtils.equals treats two nulls as equal, so with no country set and nothing decoded
        // from storage this returns true.
        return TextUtils.equals(country, loadCountry(context));
    }

    public boolean isSameCoordinate(Context context) {
        return TextUtils.equals(coordinate, loadCoordinate(context));
    }
}

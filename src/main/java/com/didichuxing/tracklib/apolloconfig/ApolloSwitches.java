/*
 * Reads feature switches and numeric limits from the apollo sdk by key, keeping no state, so every
 * call does a fresh lookup. isDistractionExempt checks its own key. The other four methods each
 * look up the object for configLimitMapKey, require it to be non-null with hundredeightfyofl()
 * true, then read one named value from what hundredeightktabgcbjn() returns. Each falls back to a
 * fixed default when any step yields null or false.
 */
package com.didichuxing.tracklib.apolloconfig;

import com.didichuxing.apollo.sdk.hundredeightjgeehgzh;
import com.didichuxing.apollo.sdk.hundredeightohtgu;
import com.didichuxing.tracklib.security.SecurityConstants;

public class ApolloSwitches {
    /**
     * All members are static, and the private constructor stops instances.
     */
    private ApolloSwitches() {}

    public static boolean isDistractionExempt() {
        hundredeightohtgu openExempt = com.didichuxing.apollo.sdk.hundredeightslvmrghc_2.hundredeightslvmrghc(
                SecurityConstants.ApolloKeys.openExemptDistractionKey);
        // A null lookup result counts as not exempt, just like a false flag.
        return openExempt != null && openExempt.hundredeightfyofl();
    }

    public static boolean isNetworkCacheEnabled() {
        hundredeightohtgu limitMapSwitch = com.didichuxing.apollo.sdk.hundredeightslvmrghc_2.hundredeightslvmrghc(
                SecurityConstants.ApolloKeys.configLimitMapKey);
        if (limitMapSwitch != null && limitMapSwitch.hundredeightfyofl()) {
            hundredeightjgeehgzh config = limitMapSwitch.hundredeightktabgcbjn();
            // Only a stored value of exactly 1 gives true; any other integer, or the 0 passed as
            // the fallback argument, gives false.
            return config != null && config.hundredeightslvmrghc(
                    SecurityConstants.ApolloKeys.networkCacheKey, 0) == 1;
        }
        return false;
    }

    public static boolean isLogEnabled() {
        hundredeightohtgu limitMapSwitch = com.didichuxing.apollo.sdk.hundredeightslvmrghc_2.hundredeightslvmrghc(
                SecurityConstants.ApolloKeys.configLimitMapKey);
        if (limitMapSwitch != null && limitMapSwitch.hundredeightfyofl()) {
            hundredeightjgeehgzh config = limitMapSwitch.hundredeightktabgcbjn();
            return config != null && config.hundredeightslvmrghc(
                    SecurityConstants.ApolloKeys.enableLogKey, 0) == 1;
        }
        return false;
    }

    public static float getHeartBeatLimit() {
        hundredeightohtgu limitMapSwitch = com.didichuxing.apollo.sdk.hundredeightslvmrghc_2.hundredeightslvmrghc(
                SecurityConstants.ApolloKeys.configLimitMapKey);
        if (limitMapSwitch != null && limitMapSwitch.hundredeightfyofl()) {
            hundredeightjgeehgzh config = limitMapSwitch.hundredeightktabgcbjn();
            // The same 0.001f comes back when the switch is off, when the config object is null,
            // or as the read's own fallback, so callers cannot tell these cases apart.
            return config != null ? config.hundredeightslvmrghc(
                    SecurityConstants.ApolloKeys.heartBeatLimitKey, 0.001f) : 0.001f;
        }
        return 0.001f;
    }

    public static float getCommonLimit() {
        hundredeightohtgu limitMapSwitch = com.didichuxing.apollo.sdk.hundredeightslvmrghc_2.hundredeightslvmrghc(
                SecurityConstants.ApolloKeys.configLimitMapKey);
        if (limitMapSwitch != null && limitMapSwitch.hundredeightfyofl()) {
            hundredeightjgeehgzh config = limitMapSwitch.hundredeightktabgcbjn();
            // 0.05f is the default for each of the three fallback paths, mirroring
            // getHeartBeatLimit.
            return config != null ? config.hundredeightslvmrghc(
                    SecurityConstants.ApolloKeys.commonLimitKey, 0.05f) : 0.05f;
        }
        return 0.05f;
    }
}

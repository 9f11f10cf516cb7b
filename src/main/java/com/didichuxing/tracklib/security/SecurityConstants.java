/*
 * Shared constants for the tracker, grouped into nested interfaces whose fields are implicitly
 * public static final. They cover result and type codes, queue limits, the apollo keys read by
 * ApolloSwitches, preference file and key names, storage names and file paths.
 */
package com.didichuxing.tracklib.security;

public class SecurityConstants {
    public interface CodeValues {
        int codeZero = 0;
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeNine = 9;
    }

    public interface ResultCodes {
        int codeMinusOne = -1;
        int codeZero = 0;
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeMinusTwo = -2;
    }

    public interface TypeValues {
        int typeZero = 0;
        int typeOne = 1;
        int typeTwo = 2;
        int typeThree = 3;
        int typeFour = 4;
        int typeFive = 5;
    }

    public interface PriorityValues {
        int priorityNone = -1;
        int priorityOne = 1;
        int priorityTwo = 2;
        int priorityThree = 3;
        int priorityFour = 4;
    }

    public interface LevelValues {
        int levelOne = 1;
        int levelTwo = 2;
        int levelThree = 3;
    }

    public interface AppSourceCodes {
        /**
         * DriverInfoStore compares this with the context's bizType when choosing the "C" driver id
         * prefix.
         */
        int hitchhikingBizType = 259;
    }

    public interface ValueRanges {
        int minRange = -200;
        int maxRange = 200;
        int zeroValue = 0;
        int upperBound = 100;
        int lowerBound = -100;
    }

    public interface ModeFlags {
        int valueOne = 1;
        int valueTwo = 2;
    }

    public interface AltModeFlags {
        int valueOne = 1;
        int valueTwo = 2;
    }

    public interface QueueLimits {
        /**
         * maxSize is BoundedQueue's default capacity, used when its constructor gets a
         * non-positive value.
         */
        int maxSize = 5000;
        int batchSize = 10;
        int retryCount = 3;
    }

    public interface ApolloKeys {
        String sensorModelConfigKey = "tracks_sensor_model_config";
        String bizConfigAndroidKey = "tracks_biz_config_android";
        String openConfigMapAndroidKey = "tracks_open_config_map_android";
        /**
         * isDistractionExempt looks this key up on its own, not through the limit map.
         */
        String openExemptDistractionKey = "tracks_open_exempt_distraction";
        /**
         * This key names the switch whose config object holds the four keys below it, which
         * ApolloSwitches reads only while that switch is on.
         */
        String configLimitMapKey = "tracks_config_limit_map";
        String networkCacheKey = "enable_network_cache";
        String enableLogKey = "enable_log";
        String heartBeatLimitKey = "omega_limit_heart_beat";
        String commonLimitKey = "omega_limit_common";
        int flagOneA = 1;
        int flagOneB = 1;
        int flagOneC = 1;
        int flagOneD = 1;
        int bufferSize16 = 16;
        int bufferSize32 = 32;
        int bufferSize4 = 4;
        int bufferSize8 = 8;
        int bufferSize1024 = 1024;
        int bufferSize512 = 512;
        int bufferSize256 = 256;
        int bufferSize128 = 128;
        int bufferSize64 = 64;
        int bufferSize2 = 2;
        int bufferSize32B = 32;
    }

    public static final String unknownValue = "-1";

    public static final String driverInfoPrefName = "SP_DRIVER_INFO";
    /**
     * These are appended to the driver id and then encoded by KeyCodec, so each driver gets
     * separate stored country and coordinate entries.
     */
    public static final String driverCountryKey = "SP_KEY_DRIVER_COUNTRY";
    public static final String driverCoordinateKey = "SP_KEY_DRIVER_COORDINATE";
    public static final String driverNameKey = "SP_DRIVER_NAME";

    public static final String callRecordKey = "SP_CALL_RECORD";
    public static final String warnDataKey = "SP_KEY_WARN_DATA";
    public static final String lastWarnCityKey = "SP_KEY_LAST_WARN_WARNING_CITY";

    public static final String eventBackgroundPrefName = "SP_EVENT_BACKGROUND";
    public static final String eventPhonePrefName = "SP_EVENT_PHONE";

    public static final String deviceIdKey = "device_id";
    public static final String deviceIdColumn = "COLUMN_DEVICE_ID";

    public static final String warnDataVersionKey = "SP_KEY_WARN_DATA_VERSION";

    public static final String securityTrackerPath = "/security_tracker/";
    public static final String deviceIdFileName = "device_id.txt";

    public static final String charsetName = "UTF-8";

    public interface MmkvStore {
        String mmkvName = "security_tracker_mmkv";
    }

    public interface StorageNames {
        String databaseName = "security_tracker_database";
        String requestsName = "security_tracker_requests";
    }

    public static final String versionString = "CJ-1.0.0";

    public static final String deviceIdProviderSuffix = ".provider.securitytracker.deviceid";
}

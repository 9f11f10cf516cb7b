/*
 * Collects string constants, mostly short field keys such as "uid" and "av", plus a log tag, two
 * directory names, a file provider suffix and a charset name. OmegaLog reads its tag from here.
 */
package com.didichuxing.afanty.feedback.common;

public class ParamKeys {

    public static final String businessId = "businessId";
    public static final String appNameKey = "an";
    public static final String appVersionName = "avn";
    public static final String appVersion = "av";
    public static final String cityId = "cityId";
    public static final String languageKey = "lang";
    public static final String countryCodeKey = "ccc";
    public static final String phoneCountryCode = "pcc";
    public static final String osType = "ot";
    public static final String osVersion = "ov";
    public static final String osVersionName = "ovn";
    public static final String modelKey = "m";
    public static final String userId = "uid";
    /**
     * Holds the same "oid" value as orderId below, so either constant names the same key.
     */
    public static final String orderIdAlias = "oid";
    public static final String flagKey = "b";
    public static final String platformKey = "pt";
    public static final String fileSequence = "f_seq";
    public static final String messageId = "msgid";
    public static final String sessionIdKey = "si";
    public static final String isDebug = "isDebug";
    public static final String requestId = "rid";
    public static final String sequence = "seq";
    /**
     * Changing it renames the tag on every OmegaLog line.
     */
    public static final String logTag = "omegasdk";
    public static final String logcatDir = "logcat";
    public static final String screenshotsDir = "screenshots";
    public static final String orderId = "oid";
    public static final String fileProviderSuffix = ".mas.feedback.fileProvider";
    public static final String customInfo = "custom_info";

    public static final String networkType = "nt";
    public static final String carrierName = "carrier";
    public static final String navigatorInfo = "nav";
    public static final String screenSize = "ss";
    public static final String mobileInfo = "mi";
    public static final String sdkMobileInfo = "smi";
    public static final String huiUserId = "huiduid";
    public static final String imsi = "imsi";

    /**
     * Standard charset name in the spelling that Java charset lookups accept.
     */
    public static final String utf8Charset = "UTF-8";
}

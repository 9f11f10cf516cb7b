/*
 * Holds the service's error codes as named string constants and turns raw codes into the outward
 * code scheme. mapErrorCode turns service codes mostly into the form 000NN and falls back to
 * prefixing a 1, while mapSdkErrorCode turns third-party SDK codes into strings that begin with 2.
 * In each method one fixed input maps to an empty string instead. Both methods are static, keep no
 * state and compare whole strings, so a code must match exactly (or, for SDK codes, up to case) to
 * take a listed mapping.
 */
package com.unionpay.tsmservice.data;

import android.text.TextUtils;

/**
 * Most names spell out their own value, but several pairs hold the same string under two names,
 * and String.equals cannot tell such a pair apart.
 */
public class ErrorCodes {
    /**
     * "0" and "0000" are different strings, so a code compared with equals matches only one of
     * code0 and code0000.
     */
    public static final String code0 = "0";
    public static final String code0000 = "0000";
    public static final String code0001 = "0001";
    public static final String code0002 = "0002";
    public static final String code0003 = "0003";
    public static final String code0004 = "0004";
    public static final String code0005 = "0005";
    public static final String code0006 = "0006";
    public static final String code0007 = "0007";
    public static final String code0008 = "0008";
    public static final String code0009 = "0009";
    public static final String code0010 = "0010";
    public static final String code0011 = "0011";
    public static final String code0012 = "0012";
    public static final String code0013 = "0013";
    public static final String code0014 = "0014";
    public static final String code0015 = "0015";
    public static final String code0016 = "0016";
    public static final String code0017 = "0017";
    public static final String code0018 = "0018";
    public static final String code0019 = "0019";
    public static final String code0020 = "0020";
    public static final String code0021 = "0021";
    public static final String code0022 = "0022";
    public static final String code0023 = "0023";
    public static final String code0024 = "0024";
    public static final String code0025 = "0025";
    public static final String code0026 = "0026";
    public static final String code0027 = "0027";
    public static final String code0028 = "0028";
    public static final String code0029 = "0029";
    public static final String code0030 = "0030";
    public static final String code0031 = "0031";
    public static final String code0032 = "0032";
    public static final String code0033 = "0033";
    public static final String code0034 = "0034";
    public static final String code0035 = "0035";
    public static final String code0036 = "0036";
    public static final String code0040 = "0040";
    /**
     * A five-digit value placed among the four-digit codes; declaration order here does not follow
     * numeric order.
     */
    public static final String code10053 = "10053";
    public static final String code0041 = "0041";
    public static final String code0042 = "0042";
    public static final String code0043 = "0043";
    public static final String code0044 = "0044";
    public static final String code0045 = "0045";
    public static final String code0046 = "0046";
    public static final String code0047 = "0047";
    public static final String code0048 = "0048";
    public static final String code0049 = "0049";
    public static final String code0050 = "0050";
    public static final String code0051 = "0051";
    public static final String code0052 = "0052";
    public static final String code0053 = "0053";
    public static final String code0054 = "0054";
    public static final String code0055 = "0055";
    public static final String code0056 = "0056";
    public static final String code1003 = "1003";
    /**
     * Same string as the value ResultHandler writes into its result bundle and checks before
     * calling the callback's onResult.
     */
    public static final String code10000 = "10000";
    public static final String code10001 = "10001";
    public static final String code10002 = "10002";
    public static final String code10003 = "10003";
    public static final String code10004 = "10004";
    public static final String code10054 = "10054";
    public static final String code10055 = "10055";
    public static final String code10056 = "10056";
    public static final String code10057 = "10057";
    public static final String code10058 = "10058";
    public static final String code10059 = "10059";
    public static final String code10060 = "10060";
    public static final String code10005 = "10005";
    public static final String code10020 = "10020";
    public static final String code10036 = "10036";
    public static final String code10049 = "10049";
    /**
     * Same value as code10001; code10000Alt, code10002Alt, code10003Alt and code10004Alt likewise
     * repeat earlier constants.
     */
    public static final String code10001Alt = "10001";
    public static final String code10016 = "10016";
    public static final String code10015 = "10015";
    public static final String code10006 = "10006";
    public static final String code10028 = "10028";
    public static final String code10031 = "10031";
    public static final String code10039 = "10039";
    public static final String code10003Alt = "10003";
    public static final String code10032 = "10032";
    public static final String code10042 = "10042";
    public static final String code10009 = "10009";
    public static final String code10010 = "10010";
    public static final String code10034 = "10034";
    public static final String code10002Alt = "10002";
    public static final String code10029 = "10029";
    public static final String code10041 = "10041";
    public static final String code10004Alt = "10004";
    public static final String code10021 = "10021";
    public static final String code10019 = "10019";
    public static final String code10018 = "10018";
    public static final String code10044 = "10044";
    public static final String code10037 = "10037";
    public static final String code10035 = "10035";
    public static final String code10008 = "10008";
    public static final String code10027 = "10027";
    public static final String code10048 = "10048";
    public static final String code10014 = "10014";
    public static final String code10050 = "10050";
    public static final String code10024 = "10024";

    public static final String code10000Alt = "10000";
    public static final String code10007 = "10007";
    public static final String code10013 = "10013";
    public static final String code10011 = "10011";
    public static final String code10030 = "10030";
    public static final String code10012 = "10012";
    public static final String code10025 = "10025";
    public static final String code10023 = "10023";
    public static final String code10022 = "10022";
    public static final String code10047 = "10047";
    public static final String code10017 = "10017";
    public static final String code10038 = "10038";
    public static final String code10043 = "10043";
    public static final String code10040 = "10040";
    public static final String code10052 = "10052";
    public static final String code10033 = "10033";
    public static final String code10026 = "10026";

    /**
     * code1 to code4 are single-digit codes, separate from the zero-padded four-digit series.
     */
    public static final String code1 = "1";

    public static final String code10061 = "10061";
    public static final String code2 = "2";
    public static final String code3 = "3";
    public static final String code4 = "4";

    /**
     * Checks run in order: null or empty gives "20000", "000000" gives an empty string, the three
     * THIRD_PARTY_SDK names give "20001", "20044" and "20045", and anything else is prefixed with
     * 2. Every match ignores case, so "third_party_sdk_0002" also yields "20044"; in the fallback,
     * "0123" becomes "20123" and "ABC" becomes "2ABC".
     */
    public static String mapSdkErrorCode(String errCode) {
        return TextUtils.isEmpty(errCode) ? "20000" : "000000".equalsIgnoreCase(errCode) ? "" : "THIRD_PARTY_SDK_0001".equalsIgnoreCase(errCode) ? "20001" : "THIRD_PARTY_SDK_0002".equalsIgnoreCase(errCode) ? "20044" : "THIRD_PARTY_SDK_0003".equalsIgnoreCase(errCode) ? "20045" : "2" + errCode;
    }

    /**
     * The equals checks below are case-sensitive and run top to bottom; the first match wins, and
     * an unmatched code falls through to a leading 1, so "10002" becomes "110002" and "0001"
     * becomes "10001". Several inputs share one output: "10001", "10004", "10010" and "10016" all
     * give "00001".
     */
    public static String mapErrorCode(String err) {
        if (!TextUtils.isEmpty(err)) {
            // "0000" maps to an empty string, which callers get instead of a 1-prefixed code;
            // other examples are "10027" giving "00033" and "10046" giving "00049".
            return "0000".equals(err) ? "" : "10001".equals(err) ? "00001" : "10017".equals(err) ? "00004" : "10019".equals(err) ? "00005" : "10022".equals(err) ? "00006" : "10023".equals(err) ? "00007" : "10018".equals(err) ? "00008" : "10024".equals(err) ? "00009" : "10021".equals(err) ? "00010" : "10020".equals(err) ? "00011" : "10028".equals(err) ? "00012" : "10004".equals(err) ? "00001" : "10010".equals(err) ? "00001" : "10016".equals(err) ? "00001" : "10027".equals(err) ? "00033" : "10029".equals(err) ? "00023" : "10030".equals(err) ? "00024" : "10031".equals(err) ? "00035" : "10032".equals(err) ? "00025" : "10033".equals(err) ? "00034" : "10034".equals(err) ? "00029" : "10035".equals(err) ? "00030" : "10036".equals(err) ? "00032" : "10037".equals(err) ? "00026" : "10038".equals(err) ? "00027" : "10039".equals(err) ? "00028" : "10040".equals(err) ? "00036" : "10042".equals(err) ? "00054" : "0045".equals(err) ? "00046" : "10052".equals(err) ? "00053" : "10048".equals(err) ? "00048" : "10046".equals(err) ? "00049" : "10047".equals(err) ? "00047" : "10049".equals(err) ? "00051" : "10050".equals(err) ? "00052" : "10051".equals(err) ? "00050" : "1" + err;
        } else {
            // Both null and empty input take this branch and return "00000", never a 1-prefixed
            // string.
            return "00000";
        }
    }
}

/*
 * Holds the shared vocabulary for data passed between components: String keys for named
 * parameters, int codes, fixed String values such as status flags and version labels, and one
 * UTF-8 Charset. Every member is static and there is no state or behavior beyond these values, so
 * callers only read them. Several constants repeat a value under another name. Code that compares
 * values cannot tell those names apart, and writing two such keys into one map stores a single
 * entry.
 */
package com.unionpay.tsmservice.mi.data;

import java.nio.charset.Charset;

/**
 * Primitive and String constants set from literals are compile-time constants, so the Java
 * compiler copies their values into each class that uses them; after a value changes here, every
 * user must be recompiled or it keeps the old value.
 */
public class ParamKeys {
    /**
     * Keys are case-sensitive and are used exactly as spelled in the literal, which is what both
     * sides of an exchange must agree on; the Java field name is never part of the data.
     */
    public static final String actionType = "actionType";
    public static final String activityPackageName = "activityPackageName";
    public static final String activityPath = "activityPath";
    public static final String appAid = "appAid";
    public static final String appIcon = "appIcon";
    public static final String appName = "appName";
    public static final String appVersion = "appVersion";
    public static final String apkDownloadUrl = "apkDownloadUrl";
    public static final String apkIcon = "apkIcon";
    public static final String apkName = "apkName";
    public static final String apkPackageName = "apkPackageName";
    public static final String apkSign = "apkSign";
    public static final String accountAbnormalNeedGuide = "accountAbnormalNeedGuide";
    public static final String accountAbnormalOtherReason = "accountAbnormalOtherReason";
    public static final String accountNormal = "accountNormal";
    public static final String accountStatus = "accountStatus";
    public static final String amount = "amount";
    /**
     * code0 and code0Alt are both 0, so a switch cannot list both as case labels (duplicate case
     * labels do not compile), and a value of 0 matches either name.
     */
    public static final int code0 = 0;
    public static final int code0Alt = 0;
    public static final int code1 = 1;
    public static final int code2 = 2;
    public static final int code3 = 3;
    /**
     * code1000Alt repeats 1000 in the same way, and value1000 further down holds 1000 as well.
     */
    public static final int code1000 = 1000;
    public static final int code1000Alt = 1000;
    public static final int code1001 = 1001;
    public static final int code1002 = 1002;
    public static final int code1003 = 1003;
    public static final int code1004 = 1004;
    public static final int code10 = 10;
    /**
     * Declaration order is not numeric (111 sits between 10 and 11), and nothing here checks that
     * codes are unique, so before adding a code, search for an existing one with the same value.
     */
    public static final int code111 = 111;
    public static final int code11 = 11;
    public static final int code12 = 12;
    public static final int code13 = 13;
    public static final int code14 = 14;
    public static final int code15 = 15;
    public static final int code16 = 16;
    public static final int code17 = 17;
    public static final int code18 = 18;
    public static final int code19 = 19;
    public static final int code2000 = 2000;
    public static final int code2001 = 2001;
    public static final int code2002 = 2002;
    /**
     * codeNone, codeMinus1 and codeMinus1Alt all equal -1; a check such as result == codeNone is
     * also true for a value produced through either codeMinus1 name.
     */
    public static final int codeNone = -1;
    public static final int code4 = 4;
    public static final int code5 = 5;
    public static final int code6 = 6;
    public static final int code7 = 7;
    public static final int code8 = 8;
    public static final int code9 = 9;
    public static final int codeMinus1 = -1;
    public static final int codeMinus1Alt = -1;
    /**
     * The negative codes run from -2 through -8 without gaps, alongside the three -1 names above.
     */
    public static final int codeMinus2 = -2;
    public static final int codeMinus3 = -3;
    public static final int codeMinus4 = -4;
    public static final int codeMinus5 = -5;
    public static final int codeMinus6 = -6;
    public static final int codeMinus7 = -7;
    public static final int codeMinus8 = -8;
    public static final String content = "content";
    public static final String confirmBtnHeight = "confirmBtnHeight";
    public static final String confirmBtnOutPaddingRight = "confirmBtnOutPaddingRight";
    public static final String confirmBtnWidth = "confirmBtnWidth";
    public static final String col = "col";
    /**
     * String.equals is case-sensitive, so a lower-case "credit" or "debit" does not match these
     * upper-case literals.
     */
    public static final String creditType = "CREDIT";
    public static final String debitType = "DEBIT";
    public static final String currencyCode = "currencyCode";
    public static final String deviceType = "deviceType";
    public static final String dpan = "dpan";
    public static final String discountAmount = "discountAmount";
    /**
     * discountValue and relValue use snake_case literals, unlike the camelCase keys around them,
     * so the literal rather than the field name sets the spelling.
     */
    public static final String discountValue = "discount_value";
    public static final String iccData = "iccData";
    public static final String issuerId = "issuerId";
    public static final String isQRCard = "isQRCard";
    public static final String info = "info";
    public static final String innerInterfaceFlag = "innerInterfaceFlag";
    public static final String interfaceId = "interfaceId";
    public static final String issuerName = "issuerName";
    public static final String height = "height";
    public static final String email = "email";
    public static final String enableLightStatusBar = "enableLightStatusBar";
    public static final String encryptData = "encryptData";
    public static final String expirationDate = "expirationDate";
    public static final String otpExpirationDate = "otpExpirationDate";
    public static final String fpan = "fpan";
    /**
     * interfaceIdAlt holds the same literal as interfaceId; putting both into one map stores one
     * entry, and the second put replaces the first value.
     */
    public static final String interfaceIdAlt = "interfaceId";
    public static final String jarVersionCode = "jarVersionCode";
    public static final String lastDigits = "lastDigits";
    public static final String label = "label";
    public static final String messageDate = "messageDate";
    public static final String messageId = "messageId";
    public static final String messagePriority = "messagePriority";
    public static final String merchantId = "merchantId";
    public static final String merchantName = "merchantName";
    public static final String orderAmount = "orderAmount";
    public static final String orderNo = "orderNo";
    public static final String orderNumber = "orderNumber";
    public static final String packageName = "packageName";
    public static final String payAmount = "payAmount";
    public static final String payWithNFCStatus = "payWithNFCStatus";
    public static final String promotionId = "promotionId";
    public static final String phoneNumber = "phoneNumber";
    public static final String quota = "quota";
    public static final String queryId = "queryId";
    public static final String relValue = "rel_value";
    public static final int maxRetry20 = 20;
    public static final String row = "row";
    public static final String result = "result";
    /**
     * resultCodeKey is the same literal as result, so the two names address one entry in any map
     * keyed by String.
     */
    public static final String resultCodeKey = "result";
    public static final String errorCode = "errorCode";
    public static final String errorDesc = "errorDesc";
    public static final String sessionId = "sessionId";
    public static final String nfcStatus = "nfcStatus";
    /**
     * The literal here is "startActivity", while startActivityFlag further down is the separate
     * key "startActivityFlag".
     */
    public static final String startActivityAction = "startActivity";
    /**
     * flagOn is the int 1, while flagTrue below is the String "1"; an Integer and a String never
     * compare equal through equals, so a lookup using one does not match a value stored as the
     * other.
     */
    public static final int flagOn = 1;
    public static final String scene = "scene";
    public static final String secureHeight = "secureHeight";
    public static final String secureWidth = "secureWidth";
    public static final String secretKey = "secretKey";
    public static final String seId = "seId";
    public static final String signKeyIndex = "signKeyIndex";
    public static final String signature = "signature";
    public static final String signedData = "signedData";
    public static final String srcPackageName = "srcPackageName";
    public static final String supportCardAttr = "supportCardAttr";
    /**
     * statusOn and statusOff are two-character strings with a leading zero; Integer.parseInt turns
     * them into 1 and 0 but drops that zero, and == tests identity rather than content.
     */
    public static final String statusOn = "01";
    public static final String statusOff = "00";
    public static final String sessionKey = "sessionKey";
    public static final String cardNumber = "cardNumber";
    public static final String cardNumberFromVendor = "cardNumberFromVendor";
    /**
     * The leading underscore is part of both literals, "_cardListStatus" and "_cardListStatusNew".
     */
    public static final String cardListStatus = "_cardListStatus";
    public static final String cardListStatusNew = "_cardListStatusNew";
    public static final String cardType = "cardType";
    public static final String cardCapability = "cardCapability";
    public static final String cardStatus = "cardStatus";
    public static final String cardInfo = "cardInfo";
    public static final String callbackFlag = "callbackFlag";
    public static final String progressCallbackFlag = "progressCallbackFlag";
    public static final String callback = "callback";
    public static final String callCenterNumber = "callCenterNumber";
    public static final String width = "width";
    public static final String windowSize = "windowSize";
    public static final String userName = "userName";
    public static final String userRealName = "userRealName";
    /**
     * The stored key is "userIDCard" with an upper-case ID, not the field's spelling.
     */
    public static final String userIdCard = "userIDCard";
    public static final String vendorPayName = "vendorPayName";
    public static final String vendorPayAliasType = "vendorPayAliasType";
    public static final String vendorPayStatus = "vendorPayStatus";
    public static final String vendorPayStatusForBankApp = "vendorPayStatusForBankApp";
    public static final String value = "value";
    public static final String website = "website";
    public static final String tokenId = "tokenId";
    public static final String token = "token";
    public static final String tag = "tag";
    public static final String isDefaultPosition = "isDefaultPosition";
    public static final String startX = "startX";
    public static final String startY = "startY";
    public static final String numSize = "numSize";
    public static final String isAudio = "isAudio";
    public static final String isVibrate = "isVibrate";
    public static final String enableOKBtn = "enableOKBtn";
    public static final String doneRight = "doneRight";
    public static final String titleDrawablePadding = "titleDrawablePadding";
    public static final String titleColor = "titleColor";
    public static final String titleSize = "titleSize";
    public static final String keyboardBgBitmap = "keyboardBgBitmap";
    public static final String titleBgBitmap = "titleBgBitmap";
    public static final String titleIconBitmap = "titleIconBitmap";
    public static final String keyboardBgNinePatch = "keyboardBgNinePatch";
    public static final String delBgNinePatch = "delBgNinePatch";
    public static final String doneBgNinePatch = "doneBgNinePatch";
    public static final String numBgNinePatch = "numBgNinePatch";
    public static final String titleBgNinePatch = "titleBgNinePatch";
    public static final String titleDropBitmap = "titleDropBitmap";
    public static final String doneForeBitmap = "doneForeBitmap";
    public static final String doneBgBitmap = "doneBgBitmap";
    public static final String delForeBitmap = "delForeBitmap";
    public static final String delBgBitmap = "delBgBitmap";
    public static final String numBgBitmap = "numBgBitmap";
    public static final String numForeBitmaps = "numForeBitmaps";
    public static final String keyboardBgColor = "keyboardBgColor";
    public static final String titleBgColor = "titleBgColor";
    public static final String doneBgColor = "doneBgColor";
    public static final String delBgColor = "delBgColor";
    public static final String numBgColor = "numBgColor";
    public static final String numberKeyColor = "numberKeyColor";
    public static final String titleFont = "titleFont";
    public static final String enableDismissOnOutsideTouch = "enableDismissOnOutsideTouch";
    public static final String enableDismissOnConfirmClick = "enableDismissOnConfirmClick";
    /**
     * The literal ends in an underscore, so prefix + "x" gives "passwordKeyBoard_x" with no
     * separator to add.
     */
    public static final String passwordKeyBoardPrefix = "passwordKeyBoard_";
    public static final int value1000 = 1000;
    public static final int value1001 = 1001;
    /**
     * phoneNumberKey repeats the literal of phoneNumber, and merchantIdKey below repeats
     * merchantId.
     */
    public static final String phoneNumberKey = "phoneNumber";
    public static final String hostPackageName = "hostPackageName";
    /**
     * The field name and its literal differ: ssoHostHash stores the key "hostHash".
     */
    public static final String ssoHostHash = "hostHash";
    public static final String extraInfo = "extraInfo";
    public static final String transDate = "transDate";
    public static final String transId = "transId";
    public static final String transType = "transType";
    public static final String available = "available";
    public static final String mac = "mac";
    public static final String macKeyIndex = "macKeyIndex";
    public static final String verifyMethod = "verifyMethod";
    public static final String verifyStatus = "verifyStatus";
    public static final String verifyMsg = "verifyMsg";
    public static final String params = "params";
    public static final String mpan = "mpan";
    public static final String mpanStatus = "mpanStatus";
    public static final String mpanId = "mpanId";
    public static final String merchantIdKey = "merchantId";
    public static final String isStartInForeground = "isStartInForeground";
    public static final String loginStatus = "loginStatus";
    public static final String outPaddingLeft = "outPaddingLeft";
    public static final String outPaddingTop = "outPaddingTop";
    public static final String outPaddingRight = "outPaddingRight";
    public static final String outPaddingBottom = "outPaddingBottom";
    public static final String innerPaddingLeft = "innerPaddingLeft";
    public static final String innerPaddingTop = "innerPaadingTop";
    public static final String innerPaddingRight = "innerPaddingRight";
    public static final String innerPaddingBottom = "innerPaddingBottom";
    public static final String title = "title";
    public static final String titleHeight = "titleHeight";
    public static final String passwordForPayStatus = "passwordForPayStatus";
    public static final String unsupportedDesc = "unsupportedDesc";
    public static final String guideType = "guideType";
    public static final String guideTypeNone = "guideTypeNone";
    public static final String guideTypeUnionPay = "guideTypeUnionPay";
    public static final String guideTypeVendorPay = "guideTypeVendorPay";
    public static final String nfcWithSE = "nfcWithSE";
    public static final String nfcWithoutSE = "nfcWithoutSE";
    public static final String noNfc = "noNfc";
    public static final String loggedIn = "loggedIn";
    public static final String notLoggedIn = "notLoggedIn";
    public static final String setupComplete = "setupComplete";
    public static final String setupInComplete = "setupInComplete";
    public static final String enabled = "enabled";
    public static final String disabled = "disabled";
    public static final String getCardInfoChannels = "getCardInfoChannels";
    /**
     * flagTrue and flagTrueAlt are both "1", and flagFalse and flagFalseAlt are both "0", so
     * equals cannot tell the paired names apart.
     */
    public static final String flagTrue = "1";
    public static final String flagFalse = "0";
    public static final String flagTrueAlt = "1";
    public static final String flagFalseAlt = "0";
    /**
     * A fixed run of '0' characters; substring(0, n) of it yields n zeros and throws
     * StringIndexOutOfBoundsException once n exceeds the literal's length.
     */
    public static final String zeroPadding = "0000000000000000000000";
    /**
     * status_on_code holds "01", the same literal as statusOn.
     */
    public static final String status_on_code = "01";
    public static final int length245 = 245;
    public static final int length47 = 47;
    public static final String delText = "Del";
    public static final String okText = "OK";
    public static final String keyboardTag = "_keyboard";
    public static final String vendorXiaomi = "Xiaomi";
    public static final String jarSuffix = ".jar";
    /**
     * The type, kind, state and mode groups each start at 0 and reuse the same small integers, so
     * an int alone does not say which group it came from; for example, type1, kind1, state1 and
     * mode1 are all 1.
     */
    public static final int type0 = 0;
    public static final int type1 = 1;
    public static final int type2 = 2;
    public static final int kind0 = 0;
    public static final int kind1 = 1;
    public static final int kind2 = 2;
    public static final int state0 = 0;
    public static final int state1 = 1;
    public static final int state2 = 2;
    public static final int state3 = 3;
    public static final int state4 = 4;
    public static final int mode0 = 0;
    public static final int mode1 = 1;
    public static final int mode2 = 2;
    public static final int mode3 = 3;
    /**
     * mode1Alt and mode2Alt equal mode1 and mode2, and count3Alt below equals count3.
     */
    public static final int mode1Alt = 1;
    public static final int mode2Alt = 2;
    public static final int count3 = 3;
    public static final int count3Alt = 3;
    public static final int count10 = 10;
    public static final int count12 = 12;
    public static final int count6 = 6;
    public static final String miuiTsmClientPackage = "com.miui.tsmclient";
    public static final String rsaEncryptSeId = "rsaEncryptSeId";
    public static final String sm2EncryptSeId = "sm2EncryptSeId";
    public static final String simNum = "simNum";
    public static final String simNo = "simNo";
    public static final String simNo2 = "simNo2";
    public static final String startActivityFlag = "startActivityFlag";
    public static final String opStatus = "opStatus";
    public static final String walletPhoneNo = "walletPhoneNo";
    /**
     * Version labels are Strings with two-digit dotted fields and are declared out of order
     * (01.00.40 before 01.00.38). String.compareTo orders them like their numbers only while every
     * field keeps its digit count: "01.00.38" sorts before "01.00.40", but "01.00.9" would sort
     * after "01.00.40".
     */
    public static final String version0102 = "01.00.02";
    public static final String rootFlag = "rootFlag";
    public static final String version0119 = "01.00.19";
    public static final String version0131 = "01.00.31";
    public static final String version0140 = "01.00.40";
    public static final String version0138 = "01.00.38";
    /**
     * Charset.forName runs once during class initialisation. The lookup ignores case, and every
     * Java platform must support UTF-8, so it cannot throw here; the result equals
     * StandardCharsets.UTF_8.
     */
    public static final Charset utf8Charset = Charset.forName("utf-8");

    /**
     * The private constructor stops instantiation, and because no other constructor exists it also
     * stops subclasses from being declared outside this class.
     */
    private ParamKeys() {
    }
}

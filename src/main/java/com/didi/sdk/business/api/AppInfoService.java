/*
 * A singleton of fixed values. The ids, channel, colours and flags are constants, while the
 * package name and debug state come from the application held by ContextProviderService. Those two
 * need ContextProviderService.init to have run first; otherwise the null context throws a
 * NullPointerException.
 */
package com.didi.sdk.business.api;

import android.content.pm.ApplicationInfo;

/**
 * The app's identity and build flavour.
 */
public class AppInfoService {

    private static final String APP_ID = "10001";
    /** The app's code with the pay platform, in its channel id. */
    private static final String APP_CODE = "hh";
    private static final String COMPANY_ID = "1";
    /** The brand colour of highlighted buttons and text. */
    private static final int HIGHLIGHT_COLOR = 0xFFFF6435;

    /** The product line and the access key id of the app's map requests. */
    private static final int BIZ_TYPE = 1;
    private static final String ACCESS_KEY_ID = "1";
    private static final String APP_MARKET_CHANNEL = "official";
    /** The login page's agreement: the Baichuan agreement, or the customer-service and privacy-policy links. */
    private static final boolean BAICHUAN_AGREEMENT_ENABLED = false;

    private static final AppInfoService INSTANCE = new AppInfoService();

    public static AppInfoService getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return APP_ID;
    }

    public String getAppCode() {
        return APP_CODE;
    }

    public String getCompanyId() {
        return COMPANY_ID;
    }

    public int getHighlightColor() {
        return HIGHLIGHT_COLOR;
    }

    /** The main colour of highlighted text, "#AARRGGBB". */
    public String getMainColor() {
        // The int is negative, but %08X prints its 8 hex digits, so 0xFFFF6435 gives "#FFFF6435".
        return String.format("#%08X", HIGHLIGHT_COLOR);
    }

    /** The brand colour as "#RRGGBB", the fill of the business chips without their own. */
    public String getPrimaryColorStr() {
        // Masking off the top byte leaves 0xFF6435, printed as "#FF6435".
        return String.format("#%06X", HIGHLIGHT_COLOR & 0xFFFFFF);
    }

    /** The app's buttons keep their round corners. */
    public boolean isRoundCornerDisabled() {
        return false;
    }

    public String getPackageName() {
        return ContextProviderService.getInstance().getAppContext().getPackageName();
    }

    public boolean isDebug() {
        ApplicationInfo info = ContextProviderService.getInstance().getAppContext().getApplicationInfo();
        // The same FLAG_DEBUGGABLE test as AppUtils.isDebuggable, run on the held application.
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public int getBizType() {
        return BIZ_TYPE;
    }

    public String getAccessKeyId() {
        return ACCESS_KEY_ID;
    }

    public String getAppMarketChannel() {
        return APP_MARKET_CHANNEL;
    }

    public int getTextCursorColor() {
        // The same value as the highlight colour, so changing HIGHLIGHT_COLOR also changes the
        // cursor.
        return HIGHLIGHT_COLOR;
    }

    public boolean isBaichuanAgreementEnabled() {
        return BAICHUAN_AGREEMENT_ENABLED;
    }

    public boolean isDebugMode() {
        return isDebug();
    }
}

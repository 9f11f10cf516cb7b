/*
 * Declares the payment contract and finds its implementation through SPI, lazily, by way of the
 * nested Holder class. Callers init it with the config, may set a param provider, then call
 * performPay with a callback for that one payment. Listeners added here hear each result by order
 * id, with a message.
 */
package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The app's payment service, found through SPI: it is set up with the app's pay config, opens the
 * cashier for an order and tells its listeners when an order is paid.
 */
public interface PayService {

    static PayService getInstance() {
        return Holder.INSTANCE;
    }

    void init(PayConfig.Provider provider);

    void setParamProvider(PayParamProvider paramProvider);

    void performPay(String outTradeId, int source, String channel, PayCallback callback);

    void addListener(PayListener listener);

    void removeListener(PayListener listener);

    /** The optional values of each payment; the theme type takes PayTheme's values. */
    interface PayParamProvider {
        String getWxAppId();

        String getTcTerminal();

        int getCityId();

        int getThemeType();
    }

    interface PayCallback {
        void onSuccess();

        void onFailure();
    }

    interface PayListener {
        void onPayResult(String oid, boolean success, String msg);
    }

    final class Holder {
        /**
         * Resolved when Holder is first touched, that is on the first getInstance call. The JVM
         * runs class initialisation once, so the SPI lookup happens a single time even across
         * threads.
         */
        private static final PayService INSTANCE = ServiceLoader.load(PayService.class).get();

        private Holder() {
        }
    }
}

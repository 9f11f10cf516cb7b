/*
 * Builds a DecryptPushMessageResult from a single chained setter.
 */
package com.unionpay.tsmservice.result;

public final class DecryptPushMessageResultBuilder {
    private String decryptMessage;

    public static DecryptPushMessageResultBuilder newBuilder() {
        return new DecryptPushMessageResultBuilder();
    }

    public DecryptPushMessageResultBuilder setDecryptMessage(String decryptMessage) {
        this.decryptMessage = decryptMessage;
        return this;
    }

    /**
     * An unset message builds a result holding null; each call returns a new result.
     */
    public DecryptPushMessageResult build() {
        return new DecryptPushMessageResult(decryptMessage);
    }
}

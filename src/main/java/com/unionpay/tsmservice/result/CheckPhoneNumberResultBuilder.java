/*
 * Collects the three strings of a phone-number check through chained setters and turns them into a
 * CheckPhoneNumberResult.
 */
package com.unionpay.tsmservice.result;

public final class CheckPhoneNumberResultBuilder {
    private String phoneNumber;
    private String verifyMsg;
    private String verifyStatus;

    public static CheckPhoneNumberResultBuilder newBuilder() {
        return new CheckPhoneNumberResultBuilder();
    }

    public CheckPhoneNumberResultBuilder setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public CheckPhoneNumberResultBuilder setVerifyMsg(String verifyMsg) {
        this.verifyMsg = verifyMsg;
        return this;
    }

    public CheckPhoneNumberResultBuilder setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
        return this;
    }

    /**
     * Fields never set pass through as null. Each call builds a new result from the current
     * values, so the builder can be changed and reused between builds.
     */
    public CheckPhoneNumberResult build() {
        return new CheckPhoneNumberResult(phoneNumber, verifyMsg, verifyStatus);
    }
}

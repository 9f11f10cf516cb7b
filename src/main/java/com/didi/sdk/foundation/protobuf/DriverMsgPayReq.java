/*
 * A Wire message with one string field. Instances come only from Builder.build(), because the
 * constructor is private.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

/**
 * The order-paid push (Wire): the id of the order that was paid.
 */
public final class DriverMsgPayReq extends Message {

    /**
     * Tag 1 is how the field is found in the bytes. Renaming the field is harmless, but changing
     * the tag breaks reading of pushes already encoded.
     */
    @ProtoField(tag = 1, type = STRING)
    public final String oid;

    /**
     * Copies the builder's value, then hands the builder to the Message base class through
     * setBuilder.
     */
    private DriverMsgPayReq(Builder builder) {
        oid = builder.oid;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DriverMsgPayReq> {
        /**
         * Null until set; build() does not check it.
         */
        public String oid;

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        @Override
        public DriverMsgPayReq build() {
            return new DriverMsgPayReq(this);
        }
    }
}

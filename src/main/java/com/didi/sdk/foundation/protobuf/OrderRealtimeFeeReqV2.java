/*
 * An immutable Wire message filled through its Builder: each setter returns the builder for
 * chaining, and build() copies the four fields as they stand. Fields left unset stay null.
 * DEFAULT_TIMESTAMP is the value a reader can fall back on when the timestamp is missing.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * The push of an order's real-time fee while it is charged (Wire): the order, when the fee was
 * taken, the fee and the pricing (plutus) data.
 */
public final class OrderRealtimeFeeReqV2 extends Message {
    /**
     * Zero as a boxed Long, to match the field's type. The constructor does not apply it, so an
     * unset timestamp stays null.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;

    @ProtoField(tag = 1, type = STRING)
    public final String oid;
    /**
     * INT64 is read into a Long. Tags 1 to 4 fix each field's place in the bytes, so renaming a
     * field is harmless but retagging one is not.
     */
    @ProtoField(tag = 2, type = INT64)
    public final Long timestamp;
    /**
     * The fee and the pricing data arrive as strings, not numbers; any parsing of them is left to
     * the receiver.
     */
    @ProtoField(tag = 3, type = STRING)
    public final String total_fee;
    @ProtoField(tag = 4, type = STRING)
    public final String plutus_data;

    /**
     * Private, so a message comes only from Builder.build().
     */
    private OrderRealtimeFeeReqV2(Builder builder) {
        oid = builder.oid;
        timestamp = builder.timestamp;
        total_fee = builder.total_fee;
        plutus_data = builder.plutus_data;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OrderRealtimeFeeReqV2> {
        public String oid;
        public Long timestamp;
        public String total_fee;
        public String plutus_data;

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder total_fee(String total_fee) {
            this.total_fee = total_fee;
            return this;
        }

        public Builder plutus_data(String plutus_data) {
            this.plutus_data = plutus_data;
            return this;
        }

        @Override
        public OrderRealtimeFeeReqV2 build() {
            return new OrderRealtimeFeeReqV2(this);
        }
    }
}

/*
 * Plain mutable order record with public fields; the getter exposes only the delayed-charge flag.
 */
package com.peltelin.driver.order_serving.serving.model;

/**
 * An order that the driver serves, as OrderServingService's store holds it: its id, its
 * destination and whether it is charged after the trip ends.
 */
public class NOrderInfo {

    public String mOrderId;

    /**
     * Destination latitude and longitude, zero until set.
     */
    public double mToLat;

    public double mToLng;

    public boolean mEndChargeDelayed;

    public boolean isEndChargeDelayed() {
        return mEndChargeDelayed;
    }
}

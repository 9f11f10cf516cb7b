/*
 * Filled by the caller before startPayActivity; the cashier sends the trade fields with every
 * request.
 */
package com.kf.universal.open.param;

/**
 * One payment: the trade and who pays it, the optional channel values and theme, and the order
 * that the pay server tells of.
 */
public class UniversalPayParams {
    public String outTradeId;
    public int source;
    public int accessKeyId;
    public String outToken;
    public String wxAppId;
    public String tcTerminal;
    /** The pay server; empty for the one the pay SDK was set up with. */
    public String host;
    /** 1 for the HH theme, 2 for KF. */
    public int theme;

    /**
     * Written by the cashier from each bill, so these hold the server's order once it loads.
     */
    public int bid;
    public String oid;
    public int orderStatus;
    public String carLevel;
    public boolean isPrepay;
}

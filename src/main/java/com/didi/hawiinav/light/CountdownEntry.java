/*
 * Pairs one countdown data record with an index into its phase data; the constructor sets both
 * public fields, which stay reassignable.
 */
package com.didi.hawiinav.light;

/**
 * 倒计时记录数据
 */
public class CountdownEntry {

    /**
     * 一个倒计时数据
     */
    public TrafficLightCountdownData data;

    /**
     * 相位数据索引
     */
    public int index;

    public CountdownEntry(TrafficLightCountdownData data, int index) {
        this.data = data;
        this.index = index;
    }
}

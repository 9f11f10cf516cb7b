/*
 * Holds countdown data for one traffic light: its ids, position, distance, version, type and a
 * list of phases. Each phase covers a window of the day, given in units that are multiplied by 60
 * before they are compared with timeOfDay. findPhase scans that list to pick the window for a
 * given time. Equality and hashing look only at type, version and phases.
 */
package com.didi.hawiinav.light;

import com.didi.map.outer.model.LatLng;

import java.util.List;
import java.util.Objects;

/**
 * 红绿灯倒计时的数据
 */
public class TrafficLightCountdownData {
    /**
     * 倒计时数据的版本
     */
    public String version;

    /**
     * 距离红绿灯的距离
     */
    public int distance;

    /**
     * 红绿灯位置点
     */
    public LatLng position;
    /**
     * 灯的 id
     */
    public long lightId;
    /**
     * 灯所在的 路口 id
     */
    public long crossingId;

    /**
     * 倒计时类型
     */
    public int type;

    /**
     * 信号灯相位
     */
    public List<Phase> phase;

    public int flag;

    /**
     * Comparing from the literal means a null version gives false rather than throwing.
     */
    public boolean isVersionOne() {
        return "1.0".equals(version);
    }

    /**
     * 查找包含给定时间的 phase 数据
     *
     * @param timeOfDay 一天内的时间
     * @return 与 timeOfDay 对应的 phase 数据，找不到时返回 null
     */
    public Phase findPhase(int timeOfDay) {
        // Returns the first phase in list order whose window holds the time, so the earlier of two
        // overlapping phases wins. An empty list returns null, and phase must not be null.
        for (Phase onePhase : phase) {
            if (onePhase.containsTime(timeOfDay))
                return onePhase;
        }
        return null;
    }

    /**
     * 获取识别该红绿灯的 key
     * @return 由 lightId 和 crossingId 组成的 key
     */
    public String getLightKey(){
        // For example, lightId 12 and crossingId 34 give "12_34".
        return lightId +"_" + crossingId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrafficLightCountdownData that = (TrafficLightCountdownData) o;
        // Distance, position, lightId, crossingId and flag are ignored, so records for two
        // different lights with the same type, phases and version are equal. List equality
        // compares the Phase elements pairwise, in order.
        return !(type != that.type || !Objects.equals(phase, that.phase) ||
                !Objects.equals(version, that.version));
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, which keeps the two consistent.
        return Objects.hash(type, phase, version);
    }

    @Override
    public String toString() {
        return "TrafficLightCountdownData{" +
                "type=" + type +
                ", phase=" + phase +
                ", V='" + version + '\'' +
                ", dis=" + distance +
                '}';
    }

    /**
     * One time-of-day window with its signal cycle and its green, red and yellow durations.
     */
    public static class Phase {

        /**
         * 起始时间
         */
        public int start;

        /**
         * 终止时间
         */
        public int end;

        /**
         * 信号周期
         */
        public int cycle;

        /**
         * 信号灯绿灯亮的时长
         */
        public int green;

        /**
         * 信号灯红灯亮的时长
         */
        public int red;

        /**
         * 信号灯黄灯亮的时长
         */
        public int yellow;

        /**
         * 信号灯偏移，加在起始时间上
         */
        public int offset;

        public int limit;

        /**
         * 通过 timeOfDay 来判断是否在当前 phase 中
         */
        public boolean containsTime(int timeOfDay) {
            // The window is half-open. With start 7 and end 9 it covers 420 to 539, so 540 falls
            // into a phase that starts at 9.
            return (start * 60 <= timeOfDay && timeOfDay < end * 60);
        }

        public int getStartTime() {
            // The offset is added after scaling, so start 7 with offset 15 gives 435.
            return (start * 60 + offset);
        }

        /**
         * 通过 timeOfDay 来判断是否在当前 phase 之外
         */
        public boolean excludesTime(int timeOfDay) {
            // The complement of containsTime's half-open range, so a timeOfDay equal to end * 60
            // is excluded.
            return timeOfDay < start * 60 || timeOfDay >= end * 60;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Phase that = (Phase) o;
            // limit is left out here and in hashCode, so phases that differ only in limit are
            // equal.
            return !(start != that.start || end != that.end || cycle != that.cycle ||
                    green != that.green || red != that.red || yellow != that.yellow ||
                    offset != that.offset);
        }

        @Override
        public int hashCode() {
            return Objects.hash(start, end, cycle, green, red, yellow, offset);
        }

        @Override
        public String toString() {
            return "TrafficLightsPhase{" +
                    "start=" + start +
                    ", end=" + end +
                    ", cycle=" + cycle +
                    ", green=" + green +
                    ", red=" + red +
                    ", yellow=" + yellow +
                    ", offset=" + offset +
                    ", L=" + limit +
                    '}';
        }
    }
}

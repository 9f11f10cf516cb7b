/*
 * Holds the event name strings used across the tracker in one place, so every sender and receiver
 * uses the same exact spelling.
 */
package com.didichuxing.tracklib.security;

/**
 * Fields in an interface are implicitly public static final, so each name is a compile-time
 * constant that is inlined where it is used.
 */
public interface DssEventNames {
    String reportCollisionEvent = "pf.dss.reportCollision";
    String heartbeatEvent = "pf.dss.heatbeat";
    String warnDataEvent = "dss.xuanwu.b.getDrivingWarnDataByLocation";
    String startDistractionEvent = "pf.dss.startDistraction";
    String endDistractionEvent = "pf.dss.endDistraction";
    String reportRiskBehaviorEvent = "pf.dss.reportRiskBehavior";
    String reportBumpAlertEvent = "dss.xuanwu.b.reportBumpAlert";
    String reportSuddenInfoEvent = "pf.dss.reportSuddenInfo";
    String reportDrivingRiskEvent = "pf.dss.reportDrivingRisk";
    String checkRuleEvent = "pf.dss.getRuleInfo";
    String uploadRiskInfoEvent = "pf.dss.uploadRiskInfo";
    String ridePointsEvent = "lj.dss.d.rideSafePoints";
    String heartbeatImuEvent = "pf.dss.heartbeatWithIMU";
    String reportDriverInfoEvent = "pf.dss.reportDriverInfo";
    String rideSafeCallEvent = "lj.dss.d.rideSafeCall";
    String kopTimeEvent = "kop.time";
    String distractionExemptEvent = "pf.dss.distractionExempt";
    String startJourneyEvent = "pf.dss.startJourney";
    String endJourneyEvent = "pf.dss.endJourney";
}

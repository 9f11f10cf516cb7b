package com.didi.sdk.business.api.serving.constants;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.ServiceCallbacks;

/**
 * Per-order data for the serving flow. It also serves as the IM service spec and as a service
 * callback.
 */
public interface ServingProvider
        extends IMServiceProvider.IMServiceSpec, ServiceCallbacks.Callback {
    /**
     * STATE_1 and STATE_1_B are both 1, so one switch cannot use both as case labels.
     */
    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_1_B = 1;

    /**
     * Redeclared from a parent interface, so one implementation serves both roles.
     */
    @Override
    int getBusinessId();

    @Override
    int getProductId();

    /**
     * @return 乘客ID
     */
    String getPassengerId();

    boolean isBooking();

    boolean isPassengerOnBoard();

    /**
     * @return 是否有效订单
     */
    boolean isOrderValid();

    /**
     * @return 服务类型
     */
    int getServiceType();

    /**
     * @return 是否在服务中
     */
    boolean isTravelling();

    /**
     * @return 是否已到终点
     */
    boolean isPreFinished();

    /**
     * @return 是否已取消
     */
    boolean isCanceled();

    /**
     * @return 司机是否已到达
     */
    boolean isDriverArrived();

    /**
     * @return 订单ID
     */
    String getOrderId();

    /**
     * @return 定时单标识
     */
    TimedFlag getTimedFlag();

    /**
     * @return 是否为特殊单
     */
    boolean isSpecial();

    /**
     * @return 是否已支付完成
     */
    boolean isFinished();

    /**
     * @return 是否安全订单
     */
    boolean isSafe();

    /**
     * @return 是否往返订单
     */
    boolean isRoundTrip();

    /**
     * @return 是否拼车订单
     */
    boolean isCarpool();

    /**
     * @return 是否VIP
     */
    boolean isVip();

    /**
     * @return 是否支持
     */
    boolean isSupported();

    /**
     * @return 是否夜单
     */
    boolean isNightMode();

    /**
     * @return 是否合乘
     */
    boolean isShared();

    /**
     * @return 起点
     */
    MapServiceProvider.Poi getStartPoi();

    /**
     * @return 终点
     */
    MapServiceProvider.Poi getEndPoi();

    /**
     * @return 是否机场订单
     */
    boolean isAirport();

    /**
     * @return 订单状态
     */
    int getOrderStatus();

    /**
     * Timed order marker returned by getTimedFlag(). This interface does not fix the unit or base
     * of getTimestamp().
     */
    interface TimedFlag {
        boolean isEnabled();

        long getTimestamp();
    }
}

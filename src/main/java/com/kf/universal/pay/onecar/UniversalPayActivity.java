/*
 * Loads the bill with the trade fields plus any coupon or deduction choice and shows it. On the
 * pay button it asks the server to prepay through UnionPay and hands the answer to that channel.
 * The params object is the very one in ParamsHolder, so order fields written into it are seen by
 * anyone reading the holder. Every end goes through close or onDestroy to
 * UniversalPayAPI.finishPay.
 */
package com.kf.universal.pay.onecar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.hybrid.view.WebActivity;
import com.google.gson.annotations.SerializedName;
import com.kf.universal.base.http.PayRequest;
import com.kf.universal.base.http.api.PayUrls;
import com.kf.universal.base.http.callback.PayServiceCallback;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.base.track.Analytics;
import com.kf.universal.base.track.AnalyticsKeys;
import com.kf.universal.base.track.ParamsHolder;
import com.kf.universal.open.UniversalPayAPI;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.method.unionpay.UnionPayMethod;

import java.util.HashMap;

/**
 * The cashier of the payment in progress: shows the bill that the pay server gives for the trade,
 * opens the pay web page to choose a coupon or deduction (the bill is then fetched again with the
 * choice), and pays with UnionPay. The payment's caller hears the outcome when the cashier closes.
 */
public class UniversalPayActivity extends FragmentActivity {

    /**
     * Both paths are appended to the chosen host by url().
     */
    static final String PATH_PAY_INFO = PayUrls.PATH_CLIENT + "getPayInfo";
    static final String PATH_PREPAY = PayUrls.PATH_CLIENT + "prepay";
    /**
     * Matched in onActivityResult so only the pay page's result reloads the bill.
     */
    private static final int REQUEST_PAY_PAGE = 1;

    /** The bill of the trade. */
    static class PayInfo {
        @SerializedName("fee_text")
        String feeText;
        @SerializedName("coupon_text")
        String couponText;
        @SerializedName("coupon_url")
        String couponUrl;
        String oid;
        int bid;
        @SerializedName("order_status")
        int orderStatus;
        @SerializedName("car_level")
        String carLevel;
        @SerializedName("is_prepay")
        boolean isPrepay;
    }

    /**
     * The pay page's choices, kept across reloads and copied into every request form, so a coupon
     * picked once also goes with the prepay.
     */
    private final HashMap<String, Object> choice = new HashMap<>();
    private UniversalPayParams params;
    private PayInfo payInfo;
    private TextView feeView;
    private TextView couponView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the cashier is opened without startPayActivity or after the payment ended;
        // then it closes before any view or request, and onDestroy reports nothing since params
        // stays null.
        params = ParamsHolder.params.getParams();
        if (params == null) {
            finish();
            return;
        }
        setContentView(R.layout.universal_pay_activity);
        feeView = findViewById(R.id.universal_pay_fee);
        couponView = findViewById(R.id.universal_pay_coupon);
        couponView.setOnClickListener(v -> openPayPage());
        findViewById(R.id.universal_pay_button).setOnClickListener(v -> pay());
        loadPayInfo();
    }

    private String url(String path) {
        // A non-empty host in the params wins; null or empty falls back to the one from init, e.g.
        // host "" gives UniversalPayAPI.getHost() + PATH_PAY_INFO.
        return (TextUtils.isEmpty(params.host) ? UniversalPayAPI.getHost() : params.host) + path;
    }

    private HashMap<String, Object> tradeParams() {
        // Starts from the choice and puts the trade fields after it, so they win over any key of
        // the same name.
        HashMap<String, Object> form = new HashMap<>(choice);
        form.put("out_trade_id", params.outTradeId);
        form.put("source", params.source);
        form.put("access_key_id", params.accessKeyId);
        form.put("out_token", params.outToken);
        return form;
    }

    private void loadPayInfo() {
        // Each call posts the current choice; success shows the bill, and failure ends the payment
        // through UiCallback.
        PayRequest.post(this, url(PATH_PAY_INFO), tradeParams(), PayInfo.class, new UiCallback<PayInfo>() {
            @Override
            void onUiSuccess(PayInfo info) {
                showPayInfo(info);
            }
        });
    }

    private void showPayInfo(PayInfo info) {
        payInfo = info;
        // Copies the order into the shared params object, overwriting it on each reload.
        params.oid = info.oid;
        params.bid = info.bid;
        params.orderStatus = info.orderStatus;
        params.carLevel = info.carLevel;
        params.isPrepay = info.isPrepay;
        feeView.setText(info.feeText);
        couponView.setText(TextUtils.isEmpty(info.couponText) ? getString(R.string.universal_pay_coupon) : info.couponText);
        // Hidden without a coupon URL, since openPayPage opens that URL.
        couponView.setVisibility(TextUtils.isEmpty(info.couponUrl) ? View.GONE : View.VISIBLE);
        Analytics.trackEvent(AnalyticsKeys.EventNames.PAY_BILL_SW);
    }

    private void openPayPage() {
        startActivityForResult(new Intent(this, WebActivity.class).putExtra(WebActivity.EXTRA_URL, payInfo.couponUrl),
                REQUEST_PAY_PAGE);
    }

    /** The pay web page's choice, as PayHybridModule gives it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled page, another request or a missing intent leaves the choice and the bill as
        // they are.
        if (requestCode != REQUEST_PAY_PAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (data.hasExtra("para_coupons_select")) {
            choice.put("coupon_id", data.getStringExtra("para_coupons_select"));
            choice.put("select_best_combination", data.getIntExtra("para_select_best_combination", 0));
        }
        if (data.hasExtra("param_change_dachejin")) {
            choice.put("deduction", data.getStringExtra("param_change_dachejin"));
        }
        // Reloads even when neither extra was present, sending the unchanged choice.
        loadPayInfo();
    }

    private void pay() {
        // Does nothing until the first bill has loaded.
        if (payInfo == null) {
            return;
        }
        Analytics.trackEvent(AnalyticsKeys.EventNames.PAY_PAYIT_CK);
        UnionPayMethod<PrepayInfo> method = new UnionPayMethod<>(this);
        // Set before the prepay request so the channel can report once doPay runs; a cancel and
        // any other failure both end the payment as failed, whatever the code.
        method.setCallBack(new PayMethod.PayCallBack() {
            @Override
            public void onSuccess() {
                Analytics.trackEvent(AnalyticsKeys.EventNames.PAY_PAYIT_SUCCESS_SW);
                close(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                close(false);
            }
        });
        HashMap<String, Object> form = tradeParams();
        // The form also carries the chosen channel's ID, from the same method object that later
        // pays.
        form.put("pay_channel", method.getChannelID());
        PayRequest.post(this, url(PATH_PREPAY), form, PrepayInfo.class, new UiCallback<PrepayInfo>() {
            @Override
            void onUiSuccess(PrepayInfo prepayInfo) {
                method.doPay(prepayInfo);
            }
        });
    }

    private void close(boolean paid) {
        // finishPay runs before finish, so by onDestroy the holder is null and the identity check
        // there skips a second report.
        UniversalPayAPI.finishPay(paid);
        finish();
    }

    /** A cashier closed before the payment ended is a failed payment. */
    @Override
    protected void onDestroy() {
        // Reports only when the holder still holds this cashier's params: after close it is null,
        // and if a newer payment has started it holds another object, which this old cashier must
        // not end.
        if (params != null && ParamsHolder.params.getParams() == params) {
            UniversalPayAPI.finishPay(false);
        }
        super.onDestroy();
    }

    /** A reply on the page's thread; a failed request shows its message and ends the payment. */
    private abstract class UiCallback<T> implements PayServiceCallback<T> {
        abstract void onUiSuccess(T response);

        @Override
        public void onSuccess(T response) {
            runOnUiThread(() -> onUiSuccess(response));
        }

        @Override
        public void onFail(Error error) {
            runOnUiThread(() -> {
                Toast.makeText(UniversalPayActivity.this, error.msg, Toast.LENGTH_SHORT).show();
                close(false);
            });
        }
    }
}

/*
 * Turns calls from a hybrid page into an Activity result that closes the hosting screen. Each
 * handler fills an Intent with extras, sets RESULT_OK on the container's Activity and finishes it,
 * so the screen that started it reads the outcome from its result. The two coupon handlers share
 * mTicketId and selectBestCombination, which must be set before finishWithResult packs them.
 */
package com.kf.universal.base.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.hundredeightikjkvmh;
import com.didi.onehybrid.jsbridge.hundredeightjgeehgzh;
import com.kf.universal.base.log.LogUtil;

import org.json.JSONObject;

public class PayHybridModule extends BaseHybridModule {

	public static final String HYBRID_MODULE_NAME = "PayHybridModule";
	private String mTicketId;
	private final String TAG = PayHybridModule.class.getSimpleName();
	private int selectBestCombination = 0;
	public PayHybridModule(HybridableContainer hybridContainer) {
		super(hybridContainer);
	}

	@hundredeightjgeehgzh(hundredeightslvmrghc = "selectedCoupon")
	public void selectedCoupon(JSONObject jsonObject, hundredeightikjkvmh jsCallBack) {
		// optString gives an empty string and optInt gives 0 when the key is absent, so a bare
		// payload reads as no coupon and no best-combination flag.
		mTicketId = jsonObject.optString("coupon_id");
		selectBestCombination = jsonObject.optInt("select_best_combination");
		finishWithResult();
	}

	@hundredeightjgeehgzh(hundredeightslvmrghc = "cancelSelectedCoupon")
	public void cancelSelectedCoupon(JSONObject jsonObject, hundredeightikjkvmh jsCallBack) {
		// Only the coupon id is cleared; selectBestCombination keeps its last value and is still
		// sent.
		mTicketId = "";
		finishWithResult();
	}

	/**
	 * 打车金选择完成后回调
	 */
	@hundredeightjgeehgzh(hundredeightslvmrghc = "selectDeduction")
	public void selectDeduction(JSONObject jsonObject, hundredeightikjkvmh jsCallBack) {
		Intent data = new Intent();
		// The whole payload is passed on unchanged as a JSON string for the caller to parse.
		data.putExtra("param_change_dachejin", jsonObject.toString());
		mHybridContainer.getActivity().setResult(Activity.RESULT_OK, data);
		mHybridContainer.getActivity().finish();
	}

	/**
	 * 重新拉取PayInfo并刷新
	 */
	@hundredeightjgeehgzh(hundredeightslvmrghc = "refreshPayInfo")
	public void refreshPayInfo(JSONObject jsonObject, hundredeightikjkvmh jsCallBack) {
		LogUtil.fi(TAG, "refreshPayInfo");
		Intent data = new Intent();
		data.putExtra("param_refresh_payinfo", true);
		mHybridContainer.getActivity().setResult(Activity.RESULT_OK, data);
		mHybridContainer.getActivity().finish();
	}

	private void finishWithResult() {
		Intent data = new Intent();
		data.putExtra("para_coupons_select", mTicketId);
		data.putExtra("para_select_best_combination", selectBestCombination);
		mHybridContainer.getActivity().setResult(Activity.RESULT_OK,data);
		mHybridContainer.getActivity().finish();
	}
}

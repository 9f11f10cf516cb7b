/*
 * Handles the server's answer to a search-record switch request made through a PoiSelectPresenter.
 * An errno of 0 is success: it shows a toast only when opening, then refreshes POIs with the same
 * param. A null result, a non-zero errno or an IOException all dismiss the dialog, reset the
 * switch to the opposite of isOpen and show the matching open or close failure toast. It reads the
 * presenter's view and context fields directly, and differs from RecordBatchSwitchCallback only in
 * calling refreshPoi instead of getPoi.
 */
package com.sdk.address.address.hundredeightfyofl;

import com.didi.sdk.util.ToastHelper;
import com.sdk.address.R;
import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RecSugResult;

import java.io.IOException;

class SearchRecordSwitchCallback implements RecSugResult<HttpResultBase> {
    final PoiSelectPresenter presenter;
    final boolean isOpen;
    final PoiSelectParam param;
    final SearchRecordSwitchView switchView;

    SearchRecordSwitchCallback(PoiSelectPresenter presenter,
                               boolean isOpen, PoiSelectParam param, SearchRecordSwitchView switchView) {
        this.presenter = presenter;
        this.isOpen = isOpen;
        this.param = param;
        this.switchView = switchView;
    }

    @Override
    public void onSuccess(HttpResultBase results) {
        this.presenter.view.dismissProgressDialog();
        // A null result counts as a failure, the same as any non-zero errno.
        if (results == null || results.errno != 0) {
            if (isOpen) {
                ToastHelper.showToast(this.presenter.context, R.string.search_record_batch_open_fail);
            } else {
                ToastHelper.showToast(this.presenter.context, R.string.search_record_batch_close_fail);
            }
            switchView.setSwitchBtn(!isOpen);
        } else {
            // When the switch is turned off successfully, no toast is shown.
            if (isOpen) {
                ToastHelper.showToast(this.presenter.context, R.string.search_record_batch_success);
            }
            // refreshPoi, not getPoi, reloads the list after the server accepts the change.
            this.presenter.refreshPoi(param);
        }
    }

    @Override
    public void onFailure(IOException e) {
        this.presenter.view.dismissProgressDialog();
        // The switch is reset even when the exception is not network related.
        switchView.setSwitchBtn(!isOpen);
        if (isOpen) {
            ToastHelper.showToast(this.presenter.context, R.string.search_record_batch_open_fail);
        } else {
            ToastHelper.showToast(this.presenter.context, R.string.search_record_batch_close_fail);
        }
    }
}

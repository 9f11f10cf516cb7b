/*
 * Connects an AddressView to an AddressModel. Each public method passes an AddressParam to the
 * model and turns the result into view calls. Remote calls answer through a ResultCallback: on
 * success the view shows its content and the addresses, and on failure
 * ExceptionUtil.isNetworkError picks a network toast or a generic one. updateAddress and
 * setHomeCompanySwitch open a progress dialog first and dismiss it in both callback branches.
 * loadLocalAddresses reads from the model synchronously and shows whatever it returns.
 */
package com.sdk.address.address.hundredeightfyofl;

import android.content.Context;

import com.sdk.address.R;
import com.sdk.address.address.model.AddressModel;
import com.sdk.address.address.model.AddressModelImpl;
import com.sdk.address.address.view.AddressView;
import com.sdk.address.util.ExceptionUtil;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.common.RpcCommon;

import java.io.IOException;

public class AddressPresenter implements IAddressPresenter {

    private AddressView view;
    /**
     * Built in the constructor from ctx and isOpenStreeted, and every method goes through this one
     * instance.
     */
    private AddressModel model = null;

    public AddressPresenter(Context ctx, AddressView view, boolean isOpenStreeted) {
        this.model = new AddressModelImpl(ctx, isOpenStreeted);
        this.view = view;
    }

    @Override
    public void loadAddresses(AddressParam param) {
        // A null param shows the empty view and sends no request, whereas updateAddress and
        // setHomeCompanySwitch return silently on null.
        if (param == null) {
            view.showEmptyView();
            return;
        }

        model.requestAddresses(param, new ResultCallback<RpcCommon>() {

            @Override
            public void onSuccess(RpcCommon results) {
                view.showContentView();
                // The switch is on only for a non-null result whose homeCompanySwitch is exactly
                // 1. A value of 0 or 2, or a null result, turns it off.
                view.setHomeCompanySwitch(results != null && results.homeCompanySwitch == 1);
                view.showAddresses(results == null ? null : results.commonAddresses);
            }

            @Override
            public void onFailure(IOException e) {
                // On any failure the empty view is shown before the toast.
                view.showEmptyView();
                if (ExceptionUtil.isNetworkError(e)) {
                    view.showToastError(view.getString(R.string.poi_one_address_error_net));
                } else {
                    view.showToastError(view.getString(R.string.poi_one_address_error_message));
                }
            }
        });
    }

    @Override
    public void loadLocalAddresses(AddressParam param) {
        // Unlike the other methods there is no null check here, so param and its
        // getUserInfoCallback must be non-null. The lookup is synchronous and keyed by user id.
        RpcCommon pointInfo = model.getLocalAddresses(param.getUserInfoCallback.getUserId());
        view.showAddresses(pointInfo == null ? null : pointInfo.commonAddresses);
    }

    @Override
    public void updateAddress(AddressParam param, String operation) {
        if (param == null) {
            return;
        }

        view.showProgressDialog(true);
        model.updateAddress(param, operation, new ResultCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon results) {
                view.dismissProgressDialog();
                view.showContentView();
                view.showAddresses(results == null ? null : results.commonAddresses);
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissProgressDialog();
                // A failed update keeps the current content view; only the dialog is dismissed and
                // a toast is shown.
                if (ExceptionUtil.isNetworkError(e)) {
                    view.showToastError(view.getString(R.string.poi_one_address_error_net));
                } else {
                    view.showToastError(view.getString(R.string.poi_one_address_error_message));
                }
            }
        });

    }

    @Override
    public void setHomeCompanySwitch(AddressParam param, final boolean isOpen) {
        if (param == null) {
            return;
        }

        view.showProgressDialog(true);
        // isOpen is final so that the anonymous callback can read it.
        model.setHomeCompanySwitch(param, isOpen, new ResultCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase results) {
                view.dismissProgressDialog();
                // errno 0 means the server took the change; a null result or any other value shows
                // a toast and sets the switch to !isOpen.
                if (results != null && results.errno == 0) {
                    // 开关回调成功再进行UI更新
                    view.setHomeCompanySwitch(isOpen);
                } else {
                    view.showToastError(view.getString(R.string.backup_server_home_company_fail));
                    view.setHomeCompanySwitch(!isOpen);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissProgressDialog();
                view.showToastError(view.getString(R.string.backup_server_home_company_fail));
                // A transport failure gets the same toast and switch reset as a change the server
                // rejects, with no check for network errors.
                view.setHomeCompanySwitch(!isOpen);
            }
        });
    }
}

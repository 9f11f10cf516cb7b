/*
 * Connects the POI search page to an AddressModel. Loading reuses PoiSelectPresenter's static
 * loadPoi, so both pages fill their list the same way. The batch switch shows a progress dialog,
 * sends the request and leaves the reply to RecordBatchSwitchCallback.
 */
package com.sdk.address.address.hundredeightfyofl;

import android.content.Context;

import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.address.address.model.AddressModel;
import com.sdk.address.address.model.AddressModelImpl;
import com.sdk.address.address.view.PoiSelectView;
import com.sdk.poibase.PoiSelectParam;

/**
 * The POI search page's presenter: loads the POIs for the param's query and sends the batch
 * search-history switch, whose reply RecordBatchSwitchCallback handles.
 */
public class PoiSearchPresenter {

    final Context context;
    final PoiSelectView view;
    final AddressModel model;

    public PoiSearchPresenter(Context context, PoiSelectView view) {
        this.context = context;
        this.view = view;
        // false makes every request this model builds send is_open_streeted as 0.
        this.model = new AddressModelImpl(context, false);
    }

    public void getPoi(PoiSelectParam param) {
        PoiSelectPresenter.loadPoi(view, model, param);
    }

    public void setSearchRecordBatch(PoiSelectParam param, String recommendSource, boolean isOpen,
                                     SearchRecordSwitchView switchView) {
        view.showProgressDialog(true);
        model.setSearchRecordSwitch(param, recommendSource, isOpen,
                new RecordBatchSwitchCallback(this, isOpen, param, switchView));
    }
}

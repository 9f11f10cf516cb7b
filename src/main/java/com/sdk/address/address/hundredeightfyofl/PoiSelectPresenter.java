/*
 * Drives the POI select page through an AddressModel. refreshPoi and PoiSearchPresenter both go
 * through the static loadPoi, which shows the recommendation result or, on failure, an empty list.
 * setSearchRecordBatch shows a progress dialog, sends the switch request and leaves the reply to
 * SearchRecordSwitchCallback.
 */
package com.sdk.address.address.hundredeightfyofl;

import android.content.Context;

import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.address.address.model.AddressModel;
import com.sdk.address.address.model.AddressModelImpl;
import com.sdk.address.address.view.PoiSelectView;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RecSugResult;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;

/**
 * The POI select page's presenter: loads the recommended POIs and sends the search-history switch,
 * whose reply SearchRecordSwitchCallback handles.
 */
public class PoiSelectPresenter {

    final Context context;
    final PoiSelectView view;
    final AddressModel model;

    public PoiSelectPresenter(Context context, PoiSelectView view) {
        this.context = context;
        this.view = view;
        // false makes every request send is_open_streeted as 0.
        this.model = new AddressModelImpl(context, false);
    }

    public void refreshPoi(PoiSelectParam param) {
        loadPoi(view, model, param);
    }

    public void setSearchRecordBatch(PoiSelectParam param, String recommendSource, boolean isOpen,
                                     SearchRecordSwitchView switchView) {
        view.showProgressDialog(true);
        model.setSearchRecordSwitch(param, recommendSource, isOpen,
                new SearchRecordSwitchCallback(this, isOpen, param, switchView));
    }

    /**
     * Static so both presenters can share it; it takes the view and model as arguments instead of
     * reading fields.
     */
    static void loadPoi(final PoiSelectView view, AddressModel model, PoiSelectParam param) {
        model.requestRecSug(param, new RecSugResult<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug result) {
                view.showPoiList(result);
            }

            @Override
            public void onFailure(IOException e) {
                // A failure reaches the view as null, so showPoiList must accept a null result.
                view.showPoiList(null);
            }
        });
    }
}

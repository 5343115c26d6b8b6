/*
 * Chains two requests. requestData asks for the countries, and the countries reply is stored in
 * mCountry before the provinces and cities are requested. The second reply hands both to the view
 * in one call. The handle type given to each request is read back from the result to route the
 * reply. A failed or empty reply at either step stops the chain and shows no data. After stop or
 * detachView clears mView, every later reply is dropped.
 */
package com.evlavo.piggy.frag.acctnew.tax;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.crs.CrsCountry;
import com.evlavo.datalib.entity.crs.CrsProvCity;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.piggy.base.BasePresenter;
import com.evlavo.piggy.base.BaseView;

/**
 * Fetches the countries, then the provinces and cities, for the tax-residency form and gives both
 * to its view at once; the view is handed this presenter when it is made.
 */
public class CountryCityPresenter implements BasePresenter<BaseView>, IReqNetFinished {
    /**
     * These handle types travel with each request and come back in result.mReqOpt.
     */
    private static final int REQ_COUNTRY = 1;
    private static final int REQ_PROV_CITY = 2;

    private CountryCityView<CountryCityPresenter> mView;
    /**
     * Holds the countries between the two replies; the view receives them only together with the
     * province and city data.
     */
    private CrsCountry mCountry;

    public CountryCityPresenter(CountryCityView<CountryCityPresenter> view) {
        mView = view;
        // The presenter registers with the view as soon as it is built.
        view.setPresenter(this);
    }

    /** Asks for the countries; the provinces and cities follow once they are in. */
    public void requestData() {
        // Nothing is requested once the view has been detached.
        if (mView == null) {
            return;
        }
        mView.startLoading();
        TmsApi.queryCountries(REQ_COUNTRY, this);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // Replies that arrive after stop, or after the page has left its activity, never touch the
        // view.
        if (mView == null || !mView.isAttached()) {
            return;
        }
        int type = result.mReqOpt.getHandleType();
        // If the countries request fails, the provinces are never requested, and loading ends here
        // instead.
        if (!result.isSuccess() || result.mData == null) {
            mView.finishLoading();
            mView.onNoData();
            if (result.mErr != null) {
                HandleErrorMgr.handTradeErr(result.mErr, true);
            }
            return;
        }
        if (type == REQ_COUNTRY) {
            mCountry = (CrsCountry) result.mData;
            // Loading stays on across both requests, and finishLoading comes only with the second
            // reply.
            TmsApi.queryProvincesCities(REQ_PROV_CITY, this);
        } else if (type == REQ_PROV_CITY) {
            mView.finishLoading();
            mView.setCountryCityData(mCountry, (CrsProvCity) result.mData);
        }
    }

    @Override
    public void start() {
        requestData();
    }

    @Override
    public void stop() {
        detachView();
    }

    @Override
    public void attachView(BaseView view) {
    }

    @Override
    public void detachView() {
        mView = null;
    }
}

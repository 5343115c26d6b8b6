/*
 * Sets out what CountryCityPresenter calls on its page. The page shows loading from startLoading
 * until finishLoading and then receives either setCountryCityData or onNoData. isAttached is
 * checked on every reply, so the page must report false once it is gone.
 */
package com.evlavo.piggy.frag.acctnew.tax;

import com.evlavo.datalib.entity.crs.CrsCountry;
import com.evlavo.datalib.entity.crs.CrsProvCity;
import com.evlavo.piggy.base.BasePresenter;

/**
 * The page that needs the country list and the province and city list of the tax-residency form;
 * its presenter (P) hands itself over through setPresenter and delivers both lists together.
 */
public interface CountryCityView<P extends BasePresenter> {

    void setPresenter(BasePresenter presenter);

    /** False once the page has left its activity: results that arrive later are dropped. */
    boolean isAttached();

    void startLoading();

    void finishLoading();

    /** Both lists arrived. */
    void setCountryCityData(CrsCountry country, CrsProvCity provCity);

    /** A list could not be had. */
    void onNoData();
}

/*
 * Web view screen that keeps pull-to-refresh off and reapplies its title on every resume. During
 * view setup it subscribes to CmbEventBus's result subject through an observer built with this
 * fragment's ClearViewModel. Each emitted result sends a success callback to the page for the
 * message pending under pendingRequestCode, or null when no messages are pending. Setup errors are
 * printed so the view still builds, and isPageVisible always reports false.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.view.View;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.VmObserverBase;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.base.AbsFragWebView;
import com.evlavo.piggy.business.bind.cmb.CmbEventBus;
import com.evlavo.piggy.html5.action.JsResultCallbacks;

public class FragWebView extends AbsFragWebView {

    @Override public void onResume() {
        super.onResume();
        setTitleSafely(title);
    }

    @Override
    protected void stepAllViews(View root, Bundle bundle) {
        super.stepAllViews(root, bundle);
        refreshLayout.setEnabled(false);
        try{
            ClearViewModel clearViewModel = ViewModelUtils.getViewModelForFragment(this, ClearViewModel.class);
            CmbEventBus.getResultSubject().subscribe(new VmObserverBase<String>(clearViewModel) {
                @Override
                public void onComplete() {

                }
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }
                @Override
                public void onNext(String t) {
                    handleCmbResult(t);
                }

                public void handleCmbResult(String res) {
                    JsResultCallbacks.handleResultCallback(true,
                            pendingMessages == null ? null : pendingMessages.get(pendingRequestCode), webView, null);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPageVisible() {
        return false;
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
    }

}

/*
 * Passes everything to SellBackDialog, adapting the TradeResultCallback into the result callback
 * it takes.
 */
package evlavo.android.piggy.dialog;

import android.content.Context;

import com.evlavo.callback.TradeResultCallback;
import com.evlavo.datalib.entity.CustCard;

/**
 * The robot's sell dialog: SellBackDialog, choosing where the money goes and taking the trade
 * password, for a ratio of a product's holding; its results go to the sell screen.
 */
public class RobotSellDialog extends SellBackDialog {

    public RobotSellDialog(Context context, CustCard custCard, String ratio, String productCode,
                           String protocolNo, TradeResultCallback callback) {
        // The method reference reads callback right away, so a null callback throws
        // NullPointerException here rather than on the first result.
        super(context, custCard, ratio, productCode, protocolNo, callback::onTradeResult);
    }
}

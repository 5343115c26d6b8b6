/*
 * Receives forwarded activity results and intents, and reports whether back navigation is enabled.
 */
package com.evlavo.piggy.business.bind;

import android.content.Intent;

public interface BindActivityHandler {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean handleIntent(Intent data);

    boolean isBackEnabled();
}

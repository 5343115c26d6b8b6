/*
 * Binds five TextView fields of a FragDebugModifyUrl to views under the given root and clears them
 * again on unbind, following the Butter Knife Unbinder contract. The constructor fails fast
 * through findRequiredViewAsType if an id is missing or points to a view of the wrong type. unbind
 * works once; a second call throws because target has already been nulled.
 */
package com.evlavo.piggy.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class FragDebugModifyUrl_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind, so it also serves as the
     * already-unbound flag.
     */
    private FragDebugModifyUrl target;

    public FragDebugModifyUrl_ViewBinding(FragDebugModifyUrl target, View source) {
        super();
        this.target = target;
        target.mTvSectTrade = Utils.findRequiredViewAsType(source, R.id.tv_sect_trade, "field 'mTvSectTrade'",
                TextView.class);
        target.mTvSectFund = Utils.findRequiredViewAsType(source, R.id.tv_sect_fund, "field 'mTvSectFund'",
                TextView.class);
        target.mTvSectCab = Utils.findRequiredViewAsType(source, R.id.tv_sect_cab, "field 'mTvSectCab'", TextView.class);
        target.mTvSectNotice = Utils.findRequiredViewAsType(source, R.id.tv_sect_notice, "field \'mTvSectNotice\'",
                TextView.class);
        target.mTvSectCgiEnv = Utils.findRequiredViewAsType(source, R.id.tv_sect_cgi_env, "field \'mTvSectCgiEnv\'",
                TextView.class);
    }

    @Override  // butterknife.Unbinder
    public void unbind() {
        FragDebugModifyUrl target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so any repeat unbind fails the null check above.
        this.target = null;
        target.mTvSectTrade = null;
        target.mTvSectFund = null;
        target.mTvSectCab = null;
        target.mTvSectNotice = null;
        target.mTvSectCgiEnv = null;
    }
}

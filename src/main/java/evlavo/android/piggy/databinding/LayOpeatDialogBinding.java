/*
 * Inflates lay_opeat_dialog and binds an image, a bottom LinearLayout and a message TextView under
 * a LinearLayout root. bind finds all three by id in the order anim, buttom_lay, msg. The first
 * one absent stops the search, and a NullPointerException names it. No field aliases the root, so
 * getRoot is the only way to reach it.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class LayOpeatDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView anim;

    @NonNull
    public final LinearLayout buttomLay;

    @NonNull
    public final TextView msg;

    /**
     * Only bind calls this, after all three lookups returned non-null views.
     */
    private LayOpeatDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView anim,
            @NonNull LinearLayout buttomLay, @NonNull TextView msg) {
        this.rootView = rootView;
        this.anim = anim;
        this.buttomLay = buttomLay;
        this.msg = msg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayOpeatDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayOpeatDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater hands back the layout root; adding it to parent is
        // done explicitly below when requested.
        View root = inflater.inflate(R.layout.lay_opeat_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayOpeatDialogBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        // Each break carries the id assigned just before it to the error path after the block.
        missingId: {
            id = R.id.anim;
            ImageView anim = rootView.findViewById(id);
            if (anim == null) {
                break missingId;
            }

            id = R.id.buttom_lay;
            LinearLayout buttomLay = rootView.findViewById(id);
            if (buttomLay == null) {
                break missingId;
            }

            id = R.id.msg;
            TextView msg = rootView.findViewById(id);
            if (msg == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout; any other root type
            // throws ClassCastException here, after all lookups have succeeded.
            return new LayOpeatDialogBinding((LinearLayout) rootView, anim, buttomLay, msg);
        }
        // Example: if anim and buttom_lay exist but msg does not, id holds R.id.msg when the break
        // lands here, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

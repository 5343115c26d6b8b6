/*
 * Wraps the item_tb_home_text_hint layout, a LinearLayout root, in a holder for two inner
 * LinearLayouts and one TextView. Both inflate methods build the view tree and end in bind. bind
 * can also be given a view inflated elsewhere. It looks up the three children by ID in a fixed
 * order and throws a NullPointerException naming the first one it cannot find, so a returned
 * holder has all three fields set.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * 首页提示文本项绑定类
 */
public final class ItemTbHomeTextHintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by ID under the root, so it is a child LinearLayout and not the root view itself.
     */
    @NonNull
    public final LinearLayout layYjfk;

    @NonNull
    public final LinearLayout layZxkf;

    @NonNull
    public final TextView tvTbHomeHint;

    private ItemTbHomeTextHintBinding(@NonNull LinearLayout rootView,
                                      @NonNull LinearLayout layYjfk,
                                      @NonNull LinearLayout layZxkf,
                                      @NonNull TextView tvTbHomeHint) {
        this.rootView = rootView;
        this.layYjfk = layYjfk;
        this.layZxkf = layZxkf;
        this.tvTbHomeHint = tvTbHomeHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTbHomeTextHintBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is detached and has no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTbHomeTextHintBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent is given only so the root's LayoutParams can be built from it. addView
        // attaches the root afterwards, so bind sees the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.item_tb_home_text_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTbHomeTextHintBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup breaks out with id still holding the ID just tried. For
        // example, if lay_zxkf is absent, id equals R.id.lay_zxkf, and the layYjfk already found
        // is dropped.
        missingId: {
            id = R.id.lay_yjfk;
            LinearLayout layYjfk = rootView.findViewById(id);
            if (layYjfk == null) {
                break missingId;
            }

            id = R.id.lay_zxkf;
            LinearLayout layZxkf = rootView.findViewById(id);
            if (layZxkf == null) {
                break missingId;
            }

            id = R.id.tv_tb_home_hint;
            TextView tvTbHomeHint = rootView.findViewById(id);
            if (tvTbHomeHint == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast requires a LinearLayout
            // root.
            return new ItemTbHomeTextHintBinding((LinearLayout) rootView, layYjfk, layZxkf,
                    tvTbHomeHint);
        }
        // Turns the ID left in id into a resource name for the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}

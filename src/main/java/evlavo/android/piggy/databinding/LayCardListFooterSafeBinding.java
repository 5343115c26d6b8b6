/*
 * Binds the lay_card_list_footer_safe layout, holding its LinearLayout root and eight child views:
 * two plain Views, a ConstraintLayout, an ImageView and four TextViews. Both inflate overloads end
 * in bind, which resolves the children in a fixed order and stops at the first one it cannot find.
 * Each field is final and set once in the private constructor, so a binding always refers to the
 * views of the one tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class LayCardListFooterSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it; the same holds for
   * spaceAdd.
   */
  @NonNull
  public final View bgAdd;

  @NonNull
  public final ConstraintLayout questionLayout;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final View spaceAdd;

  /**
   * Bound from tv_add, while textAdd below is bound from tv_text_add; the two are separate views.
   */
  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView changeCardText;

  @NonNull
  public final TextView jgBankText;

  @NonNull
  public final TextView textAdd;

  private LayCardListFooterSafeBinding(@NonNull LinearLayout rootView, @NonNull View bgAdd,
      @NonNull ConstraintLayout questionLayout, @NonNull ImageView questionIcon,
      @NonNull View spaceAdd, @NonNull TextView addText, @NonNull TextView changeCardText,
      @NonNull TextView jgBankText, @NonNull TextView textAdd) {
    this.rootView = rootView;
    this.bgAdd = bgAdd;
    this.questionLayout = questionLayout;
    this.questionIcon = questionIcon;
    this.spaceAdd = spaceAdd;
    this.addText = addText;
    this.changeCardText = changeCardText;
    this.jgBankText = jgBankText;
    this.textAdd = textAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayCardListFooterSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayCardListFooterSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation. The addView below is the only attachment and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lay_card_list_footer_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayCardListFooterSafeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_add;
      View bgAdd = rootView.findViewById(id);
      if (bgAdd == null) {
        break missingId;
      }

      // Lookups run in field order. If both cl_question and tv_jg_bank are missing, id is
      // R.id.cl_question at the break, and only that name appears in the message.
      id = R.id.cl_question;
      // The view under cl_question must be a ConstraintLayout, or this assignment throws
      // ClassCastException.
      ConstraintLayout questionLayout = rootView.findViewById(id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.icon_question;
      ImageView questionIcon = rootView.findViewById(id);
      if (questionIcon == null) {
        break missingId;
      }

      id = R.id.space_add;
      View spaceAdd = rootView.findViewById(id);
      if (spaceAdd == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView addText = rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tv_change_card;
      TextView changeCardText = rootView.findViewById(id);
      if (changeCardText == null) {
        break missingId;
      }

      id = R.id.tv_jg_bank;
      TextView jgBankText = rootView.findViewById(id);
      if (jgBankText == null) {
        break missingId;
      }

      id = R.id.tv_text_add;
      TextView textAdd = rootView.findViewById(id);
      if (textAdd == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new LayCardListFooterSafeBinding((LinearLayout) rootView, bgAdd, questionLayout,
          questionIcon, spaceAdd, addText, changeCardText, jgBankText, textAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

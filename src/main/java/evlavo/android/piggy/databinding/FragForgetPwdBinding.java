/*
 * Binds the views of the frag_forget_pwd layout, whose root is a LinearLayout, into final typed
 * fields. inflate builds the view tree from the layout resource and calls bind. bind finds nine
 * required children by id in a fixed order. It either throws a NullPointerException naming the
 * first missing id or builds the binding through the private constructor.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public final class FragForgetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * cetPhone and cetVeriy use the app's ClearableEdittext widget, so the views under cet_phone and
   * cet_veriy must be of that class, or bind throws ClassCastException.
   */
  @NonNull
  public final ClearableEdittext cetPhone;

  @NonNull
  public final ClearableEdittext cetVeriy;

  @NonNull
  public final ImageView ivIdTypeArrow;

  @NonNull
  public final LinearLayout layIdTypeContainer;

  @NonNull
  public final LinearLayout layPhoneInput;

  @NonNull
  public final LinearLayout layPhoneVeriy;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view under tv_id_type must be that
   * class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView tvIdType;

  @NonNull
  public final TextView tvVeriyTitle;

  /**
   * Stores references only; bind has already rejected any null child view.
   */
  private FragForgetPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ClearableEdittext cetPhone, @NonNull ClearableEdittext cetVeriy,
      @NonNull ImageView ivIdTypeArrow, @NonNull LinearLayout layIdTypeContainer,
      @NonNull LinearLayout layPhoneInput, @NonNull LinearLayout layPhoneVeriy,
      @NonNull AppCompatTextView tvIdType, @NonNull TextView tvVeriyTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cetPhone = cetPhone;
    this.cetVeriy = cetVeriy;
    this.ivIdTypeArrow = ivIdTypeArrow;
    this.layIdTypeContainer = layIdTypeContainer;
    this.layPhoneInput = layPhoneInput;
    this.layPhoneVeriy = layPhoneVeriy;
    this.tvIdType = tvIdType;
    this.tvVeriyTitle = tvVeriyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so that it returns the layout root itself, then adds that root to
   * parent by hand when asked. A true flag therefore needs a non-null parent.
   */
  @NonNull
  public static FragForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragForgetPwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view leaves id at the failed lookup and jumps past the return to the error code.
    // For example, a layout lacking only btn_next fails on the first step and reports btn_next.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cet_phone;
      ClearableEdittext cetPhone = rootView.findViewById(id);
      if (cetPhone == null) {
        break missingId;
      }

      id = R.id.cet_veriy;
      ClearableEdittext cetVeriy = rootView.findViewById(id);
      if (cetVeriy == null) {
        break missingId;
      }

      id = R.id.iv_id_type_arrow;
      ImageView ivIdTypeArrow = rootView.findViewById(id);
      if (ivIdTypeArrow == null) {
        break missingId;
      }

      id = R.id.lay_id_type_container;
      LinearLayout layIdTypeContainer = rootView.findViewById(id);
      if (layIdTypeContainer == null) {
        break missingId;
      }

      id = R.id.lay_phone_input;
      LinearLayout layPhoneInput = rootView.findViewById(id);
      if (layPhoneInput == null) {
        break missingId;
      }

      id = R.id.lay_phone_veriy;
      LinearLayout layPhoneVeriy = rootView.findViewById(id);
      if (layPhoneVeriy == null) {
        break missingId;
      }

      id = R.id.tv_id_type;
      AppCompatTextView tvIdType = rootView.findViewById(id);
      if (tvIdType == null) {
        break missingId;
      }

      id = R.id.tv_veriy_title;
      TextView tvVeriyTitle = rootView.findViewById(id);
      if (tvVeriyTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind gets a view that is not a LinearLayout,
      // even when every child was found.
      return new FragForgetPwdBinding((LinearLayout) rootView, btnNext, cetPhone, cetVeriy,
          ivIdTypeArrow, layIdTypeContainer, layPhoneInput, layPhoneVeriy, tvIdType, tvVeriyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the frag_idcard_scan_fail layout, whose root is a ScrollView, to one ImageButton and two
 * TextViews found by id. inflate creates the view tree and passes its root to bind, which either
 * returns a fully populated binding or throws when a required id is absent.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragIdcardScanFailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton submitButton;

  @NonNull
  public final TextView idcardInfo;

  @NonNull
  public final TextView uploadInfo;

  private FragIdcardScanFailBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton submitButton, @NonNull TextView idcardInfo,
      @NonNull TextView uploadInfo) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.idcardInfo = idcardInfo;
    this.uploadInfo = uploadInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIdcardScanFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the result is not added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIdcardScanFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, not through the inflater. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_idcard_scan_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIdcardScanFailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bt_submit, tv_idcard_info, tv_upload_info. The first one that
    // returns null ends the block and leaves its id in id for the message.
    missingId: {
      id = R.id.bt_submit;
      ImageButton submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_idcard_info;
      TextView idcardInfo = rootView.findViewById(id);
      if (idcardInfo == null) {
        break missingId;
      }

      id = R.id.tv_upload_info;
      TextView uploadInfo = rootView.findViewById(id);
      if (uploadInfo == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a layout with a different root type throws
      // ClassCastException here.
      return new FragIdcardScanFailBinding((ScrollView) rootView, submitButton, idcardInfo,
          uploadInfo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

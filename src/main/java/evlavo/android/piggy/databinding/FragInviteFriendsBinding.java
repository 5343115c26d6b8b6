/*
 * Binds the frag_invite_friends layout, rooted in a ScrollView, to one Button and three TextViews.
 * Callers either inflate the layout or pass an existing root to bind, then read the views through
 * the public final fields. bind throws on the first id it cannot find.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final TextView downloadUrl;

  @NonNull
  public final TextView specification;

  @NonNull
  public final TextView inviteFriend;

  /**
   * Private, so instances come only from bind, which makes sure every argument is non-null.
   */
  private FragInviteFriendsBinding(@NonNull ScrollView rootView, @NonNull Button inviteButton,
      @NonNull TextView downloadUrl, @NonNull TextView specification,
      @NonNull TextView inviteFriend) {
    this.rootView = rootView;
    this.inviteButton = inviteButton;
    this.downloadUrl = downloadUrl;
    this.specification = specification;
    this.inviteFriend = inviteFriend;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent. The caller adds it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater. Passing true with a null parent is
    // not allowed.
    View root = inflater.inflate(R.layout.frag_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragInviteFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Field names are independent of the layout ids (for example inviteButton is found under
    // invite_btn_sure). Renaming an id only needs a change in the matching lookup here.
    missingId: {
      id = R.id.invite_btn_sure;
      Button inviteButton = rootView.findViewById(id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.tv_download_url;
      TextView downloadUrl = rootView.findViewById(id);
      if (downloadUrl == null) {
        break missingId;
      }

      id = R.id.tv_specification;
      TextView specification = rootView.findViewById(id);
      if (specification == null) {
        break missingId;
      }

      id = R.id.tvinviteFriend;
      TextView inviteFriend = rootView.findViewById(id);
      if (inviteFriend == null) {
        break missingId;
      }

      // Casts the root to ScrollView. Any other root type throws ClassCastException.
      return new FragInviteFriendsBinding((ScrollView) rootView, inviteButton, downloadUrl,
          specification, inviteFriend);
    }
    // Example: if tv_specification is absent, the first two lookups succeed, id holds
    // R.id.tv_specification, and tvinviteFriend is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

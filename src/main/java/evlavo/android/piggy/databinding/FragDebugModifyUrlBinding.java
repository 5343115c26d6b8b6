/*
 * Holds typed references to the views of the frag_debug_modify_url layout, whose root is a
 * ScrollView. inflate builds the view tree without attaching it, adds it to the parent only when
 * asked, and passes the root to bind. bind looks up each required child by id in a fixed order and
 * either builds the binding from all of them or throws at the first lookup that comes back null.
 * Every field is final and set once by the private constructor, so a binding can only come from
 * inflate or bind and never changes afterwards.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public final class FragDebugModifyUrlBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose ScrollView return type narrows the ViewBinding
   * contract so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnH5File;

  /**
   * Bound to R.id.cgi_cgihost, an id not spelled like the field, so renaming that id in the layout
   * means editing the lookup in bind as well.
   */
  @NonNull
  public final LinearLayout cgiHostLayout;

  @NonNull
  public final ClearableEdittext edCabTrade;

  @NonNull
  public final ClearableEdittext edCgiEnv;

  @NonNull
  public final ClearableEdittext edCgiPath;

  @NonNull
  public final ClearableEdittext edFund;

  @NonNull
  public final ClearableEdittext edTrade;

  @NonNull
  public final ClearableEdittext edTradeNotice;

  /**
   * Bound to R.id.lay; likewise cgiConfigLayout and h5hostLayout come from lay_cgi_config and
   * lay_h5host, so these field names do not mirror their ids.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout cgiConfigLayout;

  @NonNull
  public final LinearLayout h5hostLayout;

  @NonNull
  public final TextView tvCustomTrade;

  @NonNull
  public final TextView tvOneSectNormal;

  @NonNull
  public final TextView tvOneSectTrade;

  @NonNull
  public final TextView tvSectCab;

  @NonNull
  public final TextView tvSectCgiEnv;

  @NonNull
  public final TextView tvSectFund;

  @NonNull
  public final TextView tvSectNotice;

  @NonNull
  public final TextView tvSectTrade;

  /**
   * Private, so instances come only from bind. The twenty arguments are positional and many share
   * a type, so swapping two in the call from bind still compiles but binds the wrong views.
   */
  private FragDebugModifyUrlBinding(@NonNull ScrollView rootView, @NonNull TextView btnH5File,
      @NonNull LinearLayout cgiHostLayout, @NonNull ClearableEdittext edCabTrade,
      @NonNull ClearableEdittext edCgiEnv, @NonNull ClearableEdittext edCgiPath,
      @NonNull ClearableEdittext edFund, @NonNull ClearableEdittext edTrade,
      @NonNull ClearableEdittext edTradeNotice, @NonNull LinearLayout layout,
      @NonNull LinearLayout cgiConfigLayout, @NonNull LinearLayout h5hostLayout,
      @NonNull TextView tvCustomTrade,
      @NonNull TextView tvOneSectNormal, @NonNull TextView tvOneSectTrade,
      @NonNull TextView tvSectCab, @NonNull TextView tvSectCgiEnv, @NonNull TextView tvSectFund,
      @NonNull TextView tvSectNotice, @NonNull TextView tvSectTrade) {
    this.rootView = rootView;
    this.btnH5File = btnH5File;
    this.cgiHostLayout = cgiHostLayout;
    this.edCabTrade = edCabTrade;
    this.edCgiEnv = edCgiEnv;
    this.edCgiPath = edCgiPath;
    this.edFund = edFund;
    this.edTrade = edTrade;
    this.edTradeNotice = edTradeNotice;
    this.layout = layout;
    this.cgiConfigLayout = cgiConfigLayout;
    this.h5hostLayout = h5hostLayout;
    this.tvCustomTrade = tvCustomTrade;
    this.tvOneSectNormal = tvOneSectNormal;
    this.tvOneSectTrade = tvOneSectTrade;
    this.tvSectCab = tvSectCab;
    this.tvSectCgiEnv = tvSectCgiEnv;
    this.tvSectFund = tvSectFund;
    this.tvSectNotice = tvSectNotice;
    this.tvSectTrade = tvSectTrade;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDebugModifyUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for the root, so the
    // root element's layout_ attributes are dropped and whoever adds the view later supplies or
    // defaults its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDebugModifyUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build LayoutParams from the parent's type
    // without adding the view; the add is then done explicitly below, so one path serves both
    // attach modes.
    View root = inflater.inflate(R.layout.frag_debug_modify_url, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if bind throws for a missing view the root has already been
    // placed in the parent.
    return bind(root);
  }

  @NonNull
  public static FragDebugModifyUrlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only one missing id is
      // reported: if ed_fund and tv_sect_trade were both absent, the message would name ed_fund.
      id = R.id.btnH5File;
      // findViewById is generic and the assignment casts to the declared type, so a view that
      // exists under this id but is not a TextView throws ClassCastException here instead of
      // reaching the null check.
      TextView btnH5File = rootView.findViewById(id);
      if (btnH5File == null) {
        break missingId;
      }

      id = R.id.cgi_cgihost;
      LinearLayout cgiHostLayout = rootView.findViewById(id);
      if (cgiHostLayout == null) {
        break missingId;
      }

      id = R.id.ed_cab_trade;
      ClearableEdittext edCabTrade = rootView.findViewById(id);
      if (edCabTrade == null) {
        break missingId;
      }

      id = R.id.ed_cgi_env;
      ClearableEdittext edCgiEnv = rootView.findViewById(id);
      if (edCgiEnv == null) {
        break missingId;
      }

      id = R.id.ed_cgi_path;
      ClearableEdittext edCgiPath = rootView.findViewById(id);
      if (edCgiPath == null) {
        break missingId;
      }

      id = R.id.ed_fund;
      ClearableEdittext edFund = rootView.findViewById(id);
      if (edFund == null) {
        break missingId;
      }

      id = R.id.ed_trade;
      ClearableEdittext edTrade = rootView.findViewById(id);
      if (edTrade == null) {
        break missingId;
      }

      id = R.id.ed_trade_notice;
      ClearableEdittext edTradeNotice = rootView.findViewById(id);
      if (edTradeNotice == null) {
        break missingId;
      }

      id = R.id.lay;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.lay_cgi_config;
      LinearLayout cgiConfigLayout = rootView.findViewById(id);
      if (cgiConfigLayout == null) {
        break missingId;
      }

      id = R.id.lay_h5host;
      LinearLayout h5hostLayout = rootView.findViewById(id);
      if (h5hostLayout == null) {
        break missingId;
      }

      id = R.id.tv_custom_trade;
      TextView tvCustomTrade = rootView.findViewById(id);
      if (tvCustomTrade == null) {
        break missingId;
      }

      id = R.id.tv_one_sect_normal;
      TextView tvOneSectNormal = rootView.findViewById(id);
      if (tvOneSectNormal == null) {
        break missingId;
      }

      id = R.id.tv_one_sect_trade;
      TextView tvOneSectTrade = rootView.findViewById(id);
      if (tvOneSectTrade == null) {
        break missingId;
      }

      id = R.id.tv_sect_cab;
      TextView tvSectCab = rootView.findViewById(id);
      if (tvSectCab == null) {
        break missingId;
      }

      id = R.id.tv_sect_cgi_env;
      TextView tvSectCgiEnv = rootView.findViewById(id);
      if (tvSectCgiEnv == null) {
        break missingId;
      }

      id = R.id.tv_sect_fund;
      TextView tvSectFund = rootView.findViewById(id);
      if (tvSectFund == null) {
        break missingId;
      }

      id = R.id.tv_sect_notice;
      TextView tvSectNotice = rootView.findViewById(id);
      if (tvSectNotice == null) {
        break missingId;
      }

      id = R.id.tv_sect_trade;
      TextView tvSectTrade = rootView.findViewById(id);
      if (tvSectTrade == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; a root of another type fails with
      // ClassCastException only after every child lookup has passed.
      return new FragDebugModifyUrlBinding((ScrollView) rootView, btnH5File, cgiHostLayout,
          edCabTrade, edCgiEnv, edCgiPath, edFund, edTrade, edTradeNotice, layout,
          cgiConfigLayout, h5hostLayout, tvCustomTrade, tvOneSectNormal, tvOneSectTrade,
          tvSectCab, tvSectCgiEnv, tvSectFund, tvSectNotice, tvSectTrade);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, and the missing view is reported as a NullPointerException instead
    // of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

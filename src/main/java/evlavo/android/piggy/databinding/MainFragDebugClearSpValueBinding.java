/*
 * Binds a screen layout with a linear root holding three buttons, a ClearableEdittext input and a
 * RecyclerView list. inflate builds the root from the layout resource. bind resolves the five
 * children in the order clear, get value, search, input, list, and throws a NullPointerException
 * naming the first id it cannot find. The returned binding keeps each view in a final field, so
 * the references stay fixed for the binding's life.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public final class MainFragDebugClearSpValueBinding implements ViewBinding {
  /**
   * Root returned by both getRoot and getRootLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button getValueButton;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final ClearableEdittext spKeyInput;

  @NonNull
  public final RecyclerView spKeyValueList;

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  private MainFragDebugClearSpValueBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button clearButton, @NonNull Button getValueButton, @NonNull Button searchButton,
      @NonNull ClearableEdittext spKeyInput, @NonNull RecyclerView spKeyValueList) {
    this.rootLayout = rootLayout;
    this.clearButton = clearButton;
    this.getValueButton = getValueButton;
    this.searchButton = searchButton;
    this.spKeyInput = spKeyInput;
    this.spKeyValueList = spKeyValueList;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static MainFragDebugClearSpValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragDebugClearSpValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the new root parent-appropriate layout params while
    // keeping root as the layout's own LinearLayout for bind.
    View root = inflater.inflate(R.layout.main_frag_debug_clear_sp_value, parent, false);
    if (attachToParent) {
      // Adding here, rather than through the inflater, keeps root pointing at the inflated layout.
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragDebugClearSpValueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups search the whole subtree under the root. If btnClear and btnGetValue exist but
    // btnSearch does not, id is R.id.btnSearch when the block exits, and the two buttons already
    // found are discarded.
    missingId: {
      id = R.id.btnClear;
      Button clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.btnGetValue;
      Button getValueButton = rootView.findViewById(id);
      if (getValueButton == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.etSpKey;
      ClearableEdittext spKeyInput = rootView.findViewById(id);
      if (spKeyInput == null) {
        break missingId;
      }

      id = R.id.spKeyValueList;
      RecyclerView spKeyValueList = rootView.findViewById(id);
      if (spKeyValueList == null) {
        break missingId;
      }

      // All five views were non-null to reach this point; only the root's cast can still fail.
      return new MainFragDebugClearSpValueBinding((LinearLayout) rootView, clearButton,
          getValueButton, searchButton, spKeyInput, spKeyValueList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

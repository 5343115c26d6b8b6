/*
 * Stand-in for androidx.viewbinding.ViewBinding (the view binding library's one interface),
 * which no registry here serves. The app's binding classes implement it.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}

/*
 * Finds every class in the databinding package by listing its source files, then inflates each
 * one's layout through whichever static entry point the class has. Every exception a binding's own
 * method throws is collected rather than failing at once, so a single run names all the broken
 * bindings. The theme is set first so theme attributes in the layouts resolve.
 */
package evlavo.android.piggy.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import evlavo.android.piggy.R;

/** Every binding class inflates its layout and finds each view it binds (the screens' own layouts). */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).get();
        host.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(host);
        List<String> failed = new ArrayList<>();
        // The path is relative, so the test must run with the module directory as working
        // directory; elsewhere list returns null and the loop throws.
        String[] sources = new File("src/main/java/evlavo/android/piggy/databinding").list();
        for (String source : sources) {
            // Each file name minus .java becomes a class in this test's own package, for example
            // ItemRowBinding.java gives evlavo.android.piggy.databinding.ItemRowBinding.
            Class<?> binding = Class.forName(getClass().getPackage().getName() + "." + source.replace(".java", ""));
            // A fresh parent per binding, so the views of one layout never sit beside another's.
            FrameLayout parent = new FrameLayout(host);
            try {
                try {
                    // The usual three-argument inflate is tried first, with attachToParent false
                    // so the parent only supplies layout params.
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException mergeRoot) {
                    try {
                        // A layout with a merge root has only a two-argument inflate, which always
                        // attaches to the parent.
                        binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                    } catch (NoSuchMethodException bindOnly) {
                        // its layout by the binding's name, as the view binding names them
                        String layout = binding.getSimpleName().replace("Binding", "")
                                .replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(java.util.Locale.ROOT);
                        // Worked name: FragAccountTaxBinding becomes FragAccountTax, then
                        // Frag_Account_Tax, then frag_account_tax. An unknown name gives id 0, and
                        // the inflate then throws outside invoke, ending the test instead of being
                        // collected.
                        int id = host.getResources().getIdentifier(layout, "layout", host.getPackageName());
                        binding.getMethod("bind", View.class).invoke(null, inflater.inflate(id, parent, false));
                    }
                }
            } catch (InvocationTargetException e) {
                // Only exceptions thrown inside a binding's method arrive wrapped here; the cause
                // is what gets reported.
                failed.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        // The failure message lists every broken binding, one per line.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
